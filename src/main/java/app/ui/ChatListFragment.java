/*
 * Shows one messenger's chats in a RecyclerView with pull-to-refresh. The messenger comes from the
 * MESSENGER argument that MessengerPagerAdapter sets. Loads go through MessengerFilterViewModel,
 * whose liveChats is observed by a ChatRefreshObserver that also receives the empty view and the
 * refresh layout. bindViews and onStart use viewModel, so they rely on onCreated having set it
 * first.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chatdb.Messenger;

import fragmentkit.RefreshListener;

import itemlists.ChatListState;

import melnotro.messagesincognito.hideseen.R;

import notifiers.AdapterNotifier;

// One tab of the main screen: the newest message of each chat of one messenger, or of all.
public final class ChatListFragment extends LayoutFragment {

    /**
     * Holds the list data that AdapterNotifier displays; RowHolder reads tapped items back from
     * it.
     */
    public final ChatListState listState = new ChatListState();

    public MessengerFilterViewModel viewModel;

    public Messenger messenger;

    @Override
    public final int getLayoutId() {
        return R.layout.chat_list_fragment_layout;
    }

    @Override
    public final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // valueOf throws if the argument is missing or names no Messenger constant.
        messenger = Messenger.valueOf(arguments.getString("MESSENGER"));
        // The view model is scoped to this fragment, so each tab keeps its own.
        viewModel = new ViewModelProvider(this).get(MessengerFilterViewModel.class);
    }

    @Override
    public final void bindViews(View view) {
        RecyclerView list = view.findViewById(R.id.chat_list);
        list.setAdapter(new AdapterNotifier(listState, new OpenChatAction(view)));
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.chat_refresh);
        // Kind 0 makes a pull-down call loadChats on this fragment.
        refreshLayout.setOnRefreshListener(new RefreshListener(view, 0, this));
        viewModel.liveChats.observe(viewOwner(), new ChatRefreshObserver(this, view.findViewById(R.id.empty_view), refreshLayout));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so returning to a tab asks for the chats again.
        loadChats();
    }

    public final void loadChats() {
        viewModel.loadChats(messenger);
    }
}
