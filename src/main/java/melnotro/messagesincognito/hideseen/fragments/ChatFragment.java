/*
 * Shows one chat: reads the messenger name and chat title from the arguments, sets up the toolbar,
 * and fills a list from the view model's liveChats. It also starts a background query for that
 * chat; the query runs on the io scheduler and its result is delivered on the main thread to a
 * MultiCallback wrapping the model. A button is labelled with a prefix string plus the messenger's
 * display name and opens the app through OpenAppClickListener. viewModel is assigned in onCreated,
 * which must run before bindViews reads it.
 */
package melnotro.messagesincognito.hideseen.fragments;

import adapters.ChatListAdapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.chatdb.ObservableHolder;

import app.ui.ChatsObserver;
import app.ui.ChatsViewModel;
import app.ui.LayoutFragment;
import app.ui.NavigateUpListener;
import app.ui.OpenAppClickListener;

import callbacks.MultiCallback;

import chatdb.ChatQuery;
import chatdb.ChatRepository;
import chatdb.Messenger;

import fragmentkit.ChatMenuListener;

import holders.OperatorHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import observers.ObserverCallback;

import persistence.BoundQuery;


public class ChatFragment extends LayoutFragment {

    public ChatsViewModel viewModel;
    public String title;
    public int volumeId;

    @Override
    public final int getLayoutId() {
        return 2131492894;
    }

    @Override
    public final void bindViews(View view) {
        String messenger = arguments.getString("MESSENGER");
        String title = arguments.getString("TITLEMESSAGE");
        // valueOf throws if MESSENGER is missing or names no constant.
        Messenger messenger1 = Messenger.valueOf(messenger);
        Toolbar toolbar = (Toolbar) view.findViewById(2131296811);
        toolbar.setTitle(title);
        toolbar.setNavigationOnClickListener(new NavigateUpListener(0));
        toolbar.setOnMenuItemClickListener(new ChatMenuListener(this, messenger1, title, view));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131296678);
        ChatListAdapter adapter = new ChatListAdapter();
        recyclerView.setAdapter(adapter);
        viewModel.liveChats.observe(viewOwner(), new ChatsObserver(this, adapter));

        // Query this chat's messages on the io scheduler and deliver the result on the main thread.
        ChatsViewModel model = viewModel;
        ObservableHolder repositoryHolder = model.repository;
        ChatRepository chatDao = (ChatRepository) repositoryHolder.target;
        // Matches this messenger and title, and keeps only rows whose volumeId is the smallest of
        // some name and message group across the whole table, which drops later copies of a
        // message.
        BoundQuery query = BoundQuery.acquire("Select * From chat_entity WHERE messenger = ? AND name = ? AND volumeId IN (SELECT MIN(volumeId) FROM chat_entity GROUP BY name, message)",
                2);
        // The messenger is bound by its ordinal, so the stored messenger column must hold ordinals
        // for rows to match.
        query.bindLong(1, messenger1.ordinal());
        // bindString takes the value first and the index second, the reverse of bindLong.
        query.bindString(title, 2);
        ChatQuery chatQuery = new ChatQuery(chatDao, query, 2);
        ObservableHolder queryHolder = new ObservableHolder(chatQuery);
        OperatorHolder operator = new OperatorHolder(3, queryHolder);
        ObservableFromCallable source = new ObservableFromCallable(operator);
        Scheduler io = Schedulers.io();
        Objects.requireNonNull(io, "scheduler is null");
        // Subscription, and so the query callable, runs on the io scheduler; observeOn then moves
        // delivery to the main thread before the callback reaches the model.
        Observable subscribed = new ObservableSubscribeOn(source, io);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        Observable observed = subscribed.observeOn(mainThread);
        MultiCallback callback = new MultiCallback(model);
        observed.subscribe(new ObserverCallback(callback));

        Button justNotifyAsWhatsApp = (Button) view.findViewById(2131296377);
        // The label is the prefix string, a space, then the messenger name picked by the switch
        // below.
        StringBuilder label = new StringBuilder().append(res().getString(2131886284)).append(" ");
        Resources resources = res();
        int nameId;
        // Switches on the messenger's code, not its ordinal; any code outside 0 to 8 gets the
        // default name.
        switch (messenger1.code) {
            case 0:
                nameId = 2131886162;
                break;
            case 1:
                nameId = 2131886205;
                break;
            case 2:
                nameId = 2131886305;
                break;
            case 3:
                nameId = 2131886308;
                break;
            case 4:
                nameId = 2131886307;
                break;
            case 5:
                nameId = 2131886146;
                break;
            case 6:
                nameId = 2131886149;
                break;
            case 7:
                nameId = 2131886302;
                break;
            case 8:
                nameId = 2131886147;
                break;
            default:
                nameId = 2131886306;
                break;
        }
        justNotifyAsWhatsApp.setText(label.append(resources.getString(nameId)).toString());
        justNotifyAsWhatsApp.setOnClickListener(new OpenAppClickListener(4, this));
    }

    @Override
    public final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // Scoped to this fragment, so the model outlives view recreation and bindViews always
        // finds it set.
        viewModel = new ViewModelProvider(this).get(ChatsViewModel.class);
    }
}
