/*
 * Holds a row's two text views. When it is given a notifier, it turns a tap on the row into a call
 * to that notifier's listener. The listener receives the row view, the notifier's state, the item
 * at the row's position in the state's buffer, and the position.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import melnotro.messagesincognito.hideseen.R;

import notifiers.AdapterNotifier;

// A row of two texts; in a chat list a tap opens the row's chat.
public final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView title;

    public final TextView text;

    public final AdapterNotifier chatList;

    public RowHolder(View view, AdapterNotifier chatList) {
        super(view);
        this.title = view.findViewById(R.id.row_title);
        this.text = view.findViewById(R.id.row_text);
        this.chatList = chatList;
        // Rows built without a notifier, as ChatListAdapter builds them, get no click listener, so
        // onClick never runs for them.
        if (chatList != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int index = getAdapterPosition();
        // The position is NO_POSITION while the row is being removed or before layout has placed
        // it; such taps are dropped.
        if (index != RecyclerView.NO_POSITION) {
            // The item is read from chatList.state.items.items at the adapter position, so that
            // list must match what the adapter shows.
            chatList.listener.onAction(view, chatList.state, chatList.state.items.items.get(index), index);
        }
    }
}
