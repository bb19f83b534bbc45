/*
 * Holds an ObservableHolder over the chat DAO from App.instance's database, which must exist when
 * this model is built, plus an empty MutableLiveData.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import melnotro.messagesincognito.hideseen.App;

public final class ChatsViewModel extends ViewModel {

    public final app.chatdb.ObservableHolder repository = new app.chatdb.ObservableHolder(App.instance.database.getChatDao());
    public final MutableLiveData liveChats = new MutableLiveData();
}
