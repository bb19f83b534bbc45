/*
 * Displays a list of ChatEntity messages in a RecyclerView, one chat_row per message, with the
 * text as the title and the formatted date beneath it. items is a public, untyped list that is
 * read at bind time, so its elements decide what the rows show.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chatdb.ChatEntity;

import java.util.ArrayList;
import java.util.List;

import melnotro.messagesincognito.hideseen.R;

import org.threeten.bp.format.DateTimeFormatter;

// One chat's messages: a row per message with its text and time.
public final class ChatListAdapter extends RecyclerView.Adapter<RowHolder> {

    /**
     * Pattern: day, month and four-digit year, then hours and minutes on a 24-hour clock.
     */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    public List items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No notifier is passed, so RowHolder attaches no click listener and these rows ignore
        // taps.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_row, parent, false), null);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Every element must be a ChatEntity, or this cast throws.
        ChatEntity message = (ChatEntity) items.get(position);
        holder.title.setText(message.message);
        // A message without a date shows an empty string, so format is never called on null.
        holder.text.setText(message.dateMessage == null ? "" : message.dateMessage.format(TIME));
    }
}
