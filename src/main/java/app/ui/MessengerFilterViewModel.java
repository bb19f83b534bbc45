package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import reactive.NavHelper;

import melnotro.messagesincognito.hideseen.App;

public final class MessengerFilterViewModel extends ViewModel {

    public final holders.ObservableHolder repository;
    public final y_2 liveChats;

    public MessengerFilterViewModel() {
        this.repository = new holders.ObservableHolder(App.instance.database.chatDao());
        this.liveChats = new y_2();
    }

    // Loads the newest entry of every chat, optionally limited to one messenger, into liveChats.
    public final void loadChats(chatdata.Messenger messenger) {
        chatdata.Messenger messenger2 = chatdata.Messenger.ALL;
        final holders.ObservableHolder repository = this.repository;
        NavHelper observable;
        observers.ObserverCallback callback;
        if (messenger == messenger2) {
            chatdata.ChatRepository chatRepository = (chatdata.ChatRepository) repository.value;
            roomquery.PooledQuery query = roomquery.PooledQuery.acquire("Select * From chat_entity WHERE volumeId IN (SELECT MAX(volumeId) FROM chat_entity GROUP BY name) ORDER BY volumeId dESC",
                    0);
            chatdata.ChatQueryCallable callable = new chatdata.ChatQueryCallable(chatRepository, query, 0);
            holders.ObservableHolder callableHolder = new holders.ObservableHolder(callable);
            wrappers.OperatorHolder operatorHolder = new wrappers.OperatorHolder(3, callableHolder);
            sources.ObservableFromCallable source = new sources.ObservableFromCallable(operatorHolder);
            scheduling.TaskScheduler io = ioschedulers.IoSchedulers.IO;
            checks.Preconditions.requireNonNull("scheduler is null", io);
            NavHelper subscribed = new operators.ObservableObserveOn(source, io);
            mainthread.MainThreadScheduler mainThread = mainthread.MainThreadSchedulers.MAIN_THREAD;
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            observable = subscribed.observeOn(mainThread);
            FilteredChatsObserver chatsObserver = new FilteredChatsObserver(this, 0);
            callback = new observers.ObserverCallback(chatsObserver);
        } else {
            chatdata.ChatRepository chatRepository = (chatdata.ChatRepository) repository.value;
            roomquery.PooledQuery query = roomquery.PooledQuery.acquire("Select * From chat_entity WHERE messenger = ? AND volumeId IN (SELECT MAX(volumeId) FROM chat_entity GROUP BY name) ORDER BY volumeId dESC",
                    1);
            query.bindLong(1, messenger.ordinal());
            chatdata.ChatQueryCallable callable = new chatdata.ChatQueryCallable(chatRepository, query, 1);
            holders.ObservableHolder callableHolder = new holders.ObservableHolder(callable);
            wrappers.OperatorHolder operatorHolder = new wrappers.OperatorHolder(3, callableHolder);
            sources.ObservableFromCallable source = new sources.ObservableFromCallable(operatorHolder);
            scheduling.TaskScheduler io = ioschedulers.IoSchedulers.IO;
            checks.Preconditions.requireNonNull("scheduler is null", io);
            NavHelper subscribed = new operators.ObservableObserveOn(source, io);
            mainthread.MainThreadScheduler mainThread = mainthread.MainThreadSchedulers.MAIN_THREAD;
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            observable = subscribed.observeOn(mainThread);
            FilteredChatsObserver chatsObserver = new FilteredChatsObserver(this, 1);
            callback = new observers.ObserverCallback(chatsObserver);
        }
        observable.subscribe(callback);
    }
}
