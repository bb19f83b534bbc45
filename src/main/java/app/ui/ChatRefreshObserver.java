/*
 * Rebuilds one chat list section whenever a LiveData list of ChatEntity objects changes. onChanged
 * empties the section's buffer and reports the removal at the section's adapter offset. It then
 * wraps each entity in a selectable ChatItem, runs it through the state's interceptor, may give it
 * temporary ids, appends it and reports the insertion. Notifications go out only while the buffer
 * is active; finally the empty view and the refresh spinner are updated.
 */
package app.ui;

import collections.EmptyIterable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ChatRefreshObserver implements Observer {
    public final ChatListFragment owner;
    public final LinearLayout emptyView;
    public final SwipeRefreshLayout refreshLayout;

    public ChatRefreshObserver(ChatListFragment owner, LinearLayout emptyView, SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onChanged(Object it) {
        List chatEntities = (List) it;

        // Remove all existing items from the UI
        itemlists.ChatListState state = this.owner.listState;
        notifiers.AdapterNotifier adapterNotifier = state.adapter;
        // Offset of this section within the adapter, or 0 with no adapter attached; removals and
        // inserts are reported relative to it.
        int num = adapterNotifier != null ? adapterNotifier.offsetOf(state.order) : 0;
        buffers.ChatListBuffer chatListBuffer = state.items;
        List current = chatListBuffer.items;
        // The old size is read before clear so the removal notice covers every item that was
        // there.
        int size = current.size();
        current.clear();
        notifiers.AdapterNotifier removalNotifier;
        // An inactive buffer still changes its data but sends no notification.
        if (chatListBuffer.active) {
            removalNotifier = chatListBuffer.notifier;
        } else {
            removalNotifier = null;
        }
        if (removalNotifier != null) {
            removalNotifier.notifyRemoved(num, size);
        }

        // Add all new items to the UI
        for (chatdb.ChatEntity chatEntity : (List<chatdb.ChatEntity>) chatEntities) {
            adapters.ChatItem[] wrapped = new adapters.ChatItem[1];
            adapters.ChatItem chatItem = new adapters.ChatItem();
            // Starts with identifier -1L; when idsEnabled, the list is later handed to
            // assignTemporaryIds.
            chatItem.identifier = -1L;
            chatItem.selectable = true;
            chatItem.model = chatEntity;
            wrapped[0] = chatItem;
            Object[] elements = Arrays.copyOf(wrapped, 1);
            Iterable iterable;
            if (elements.length > 0) {
                iterable = Arrays.asList(elements);
            } else {
                iterable = EmptyIterable.INSTANCE;
            }
            ArrayList list = new ArrayList<>();
            for (Object element : iterable) {
                // A null result from the interceptor drops that entity.
                adapters.ChatItem intercepted = (adapters.ChatItem) state.interceptor.intercept(element);
                if (intercepted != null) {
                    list.add(intercepted);
                }
            }

            if (state.idsEnabled) {
                state.idAssigner.assignTemporaryIds(list);
            }

            // Notify the adapter of the new data
            notifiers.AdapterNotifier adapterNotifier2 = state.adapter;
            // Recomputed for each entity; e.g. offset 2 with 3 items already buffered and one new
            // item gives notifyInserted(5, 1).
            int diff = adapterNotifier2 != null ? adapterNotifier2.offsetOf(state.order) : 0;
            List buffered = chatListBuffer.items;
            int size2 = buffered.size();
            buffered.addAll(list);
            notifiers.AdapterNotifier insertNotifier;
            if (chatListBuffer.active) {
                insertNotifier = chatListBuffer.notifier;
            } else {
                insertNotifier = null;
            }
            if (insertNotifier != null) {
                insertNotifier.notifyInserted(diff + size2, list.size());
            }
        }

        // Update the visibility of the empty view and stop the refresh animation
        int visibility = chatEntities.size() == 0 ? View.VISIBLE : View.GONE;
        this.emptyView.setVisibility(visibility);
        this.refreshLayout.setRefreshing(false);
    }
}
