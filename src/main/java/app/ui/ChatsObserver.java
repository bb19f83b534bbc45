/*
 * Hands each new chat list straight to the ChatListAdapter, redraws it with notifyDataSetChanged,
 * and copies the first entry's volumeId into the fragment.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import melnotro.messagesincognito.hideseen.fragments.ChatFragment;

public final class ChatsObserver implements Observer {
    public final ChatFragment fragment;
    public final adapters.ChatListAdapter adapter;

    public ChatsObserver(ChatFragment fragment, adapters.ChatListAdapter adapter) {
          this.fragment = fragment;
          this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
          List it = (List) obj;
          final ChatFragment chatFragment = fragment;
          final adapters.ChatListAdapter chatListAdapter = adapter;
          chatListAdapter.items = it;
          chatListAdapter.notifyDataSetChanged();
          // An empty list leaves the fragment's previous volumeId in place.
          if (!it.isEmpty()) {
              chatFragment.volumeId = ((chatdb.ChatEntity) it.get(0)).volumeId;
          }
    }
}
