/*
 * Binds a ChatListState to a RecyclerView. The constructor registers itself with the state and as
 * the notifier of the state's ChatListBuffer, and marks the buffer active. Each row shows the name
 * and message of the ChatEntity held by the ChatItem at that position, and the item's identifier
 * serves as the stable id.
 */
package notifiers;

import adapters.ChatItem;
import adapters.RowHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chatdb.ChatEntity;

import functions.ItemActionListener;

import itemlists.ChatListState;

import melnotro.messagesincognito.hideseen.R;

// Shows a chat list's items, the newest message of each chat, and hands a tap to its listener.
public final class AdapterNotifier extends RecyclerView.Adapter<RowHolder> {

    public final ChatListState state;

    public final ItemActionListener listener;

    public AdapterNotifier(ChatListState state, ItemActionListener listener) {
        this.state = state;
        this.listener = listener;
        // setHasStableIds throws once observers are registered, so it is called in the
        // constructor. Each ChatItem identifier must be unique in the list and stay fixed.
        setHasStableIds(true);
        state.adapter = this;
        state.items.notifier = this;
        state.items.active = true;
    }

    // Where the list of that order starts; the adapter shows one list.
    public int offsetOf(int order) {
        return 0;
    }

    public void notifyRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    public void notifyInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    @Override
    public int getItemCount() {
        return state.items.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every element of the buffer must be a ChatItem; any other type throws ClassCastException
        // here and in onBindViewHolder.
        return ((ChatItem) state.items.items.get(position)).identifier;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ChatEntity chat = (ChatEntity) ((ChatItem) state.items.items.get(position)).model;
        holder.title.setText(chat.name);
        holder.text.setText(chat.message);
    }
}
