package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import melnotro.messagesincognito.hideseen.App;

public final class ChatsViewModel extends ViewModel {

    public final holders.ObservableHolder repository = new holders.ObservableHolder(App.instance.database.chatDao());
    public final y_2 liveChats = new y_2();
}
