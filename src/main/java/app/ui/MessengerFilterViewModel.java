/*
 * Supplies chat lists, filtered by messenger, to the UI through liveChats. loadChats picks one of
 * two queries, both keeping only the row with the largest volumeId for each chat name. It runs the
 * query as an Observable subscribed on the io scheduler and observed on the Android main thread. A
 * FilteredChatsObserver then writes the result into liveChats.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import chatdb.ChatQuery;
import chatdb.ChatRepository;
import chatdb.Messenger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import persistence.BoundQuery;

import melnotro.messagesincognito.hideseen.App;

public final class MessengerFilterViewModel extends ViewModel {

    public final app.chatdb.ObservableHolder repository;
    public final MutableLiveData liveChats;

    public MessengerFilterViewModel() {
        this.repository = new app.chatdb.ObservableHolder(App.instance.database.getChatDao());
        this.liveChats = new MutableLiveData();
    }

    // Loads the newest entry of every chat, optionally limited to one messenger, into liveChats.
    public final void loadChats(Messenger messenger) {
        Messenger messenger2 = Messenger.ALL;
        final app.chatdb.ObservableHolder repository = this.repository;
        Observable observable;
        observers.ObserverCallback callback;
        if (messenger == messenger2) {
            ChatRepository chatRepository = (ChatRepository) repository.target;
            // Example: rows (A, volumeId 3), (A, 7) and (B, 5) yield the rows with volumeId 7 and
            // 5, in that order. The second argument to acquire equals the count of ? placeholders
            // in each query: 0 here, 1 below.
            BoundQuery query = BoundQuery.acquire("Select * From chat_entity WHERE volumeId IN (SELECT MAX(volumeId) FROM chat_entity GROUP BY name) ORDER BY volumeId dESC",
                    0);
            ChatQuery callable = new ChatQuery(chatRepository, query, 0);
            app.chatdb.ObservableHolder callableHolder = new app.chatdb.ObservableHolder(callable);
            holders.OperatorHolder operatorHolder = new holders.OperatorHolder(3, callableHolder);
            ObservableFromCallable source = new ObservableFromCallable(operatorHolder);
            // Subscribing on io keeps the database read off the main thread; observeOn then
            // delivers the list on the main thread, where FilteredChatsObserver calls setValue.
            Scheduler io = Schedulers.io();
            Objects.requireNonNull(io, "scheduler is null");
            Observable subscribed = new ObservableSubscribeOn(source, io);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            observable = subscribed.observeOn(mainThread);
            FilteredChatsObserver chatsObserver = new FilteredChatsObserver(this, 0);
            callback = new observers.ObserverCallback(chatsObserver);
        } else {
            ChatRepository chatRepository = (ChatRepository) repository.target;
            // The MAX(volumeId) subquery groups over all messengers, so a name appears only if its
            // newest row overall has this messenger.
            BoundQuery query = BoundQuery.acquire("Select * From chat_entity WHERE messenger = ? AND volumeId IN (SELECT MAX(volumeId) FROM chat_entity GROUP BY name) ORDER BY volumeId dESC",
                    1);
            // The messenger column is matched against the enum ordinal, so reordering Messenger
            // constants changes which rows match.
            query.bindLong(1, messenger.ordinal());
            ChatQuery callable = new ChatQuery(chatRepository, query, 1);
            app.chatdb.ObservableHolder callableHolder = new app.chatdb.ObservableHolder(callable);
            holders.OperatorHolder operatorHolder = new holders.OperatorHolder(3, callableHolder);
            ObservableFromCallable source = new ObservableFromCallable(operatorHolder);
            Scheduler io = Schedulers.io();
            Objects.requireNonNull(io, "scheduler is null");
            Observable subscribed = new ObservableSubscribeOn(source, io);
            Scheduler mainThread = AndroidSchedulers.mainThread();
            if (mainThread == null) {
                throw new NullPointerException("scheduler == null");
            }
            observable = subscribed.observeOn(mainThread);
            FilteredChatsObserver chatsObserver = new FilteredChatsObserver(this, 1);
            callback = new observers.ObserverCallback(chatsObserver);
        }
        // Nothing runs until this subscribe, which starts the query on the io scheduler.
        observable.subscribe(callback);
    }
}
