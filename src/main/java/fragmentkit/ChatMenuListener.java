/*
 * Backs the chat screen's toolbar menu: any item click deletes the chat identified by its
 * messenger and name, then navigates up from the stored view.
 */
package fragmentkit;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import chatdb.Messenger;

import melnotro.messagesincognito.hideseen.App;
import melnotro.messagesincognito.hideseen.fragments.ChatFragment;

import reactive.NavHelper;

// The chat screen's delete item: deletes this chat and goes back.
public final class ChatMenuListener implements Toolbar.OnMenuItemClickListener {

    public final Messenger messenger;

    public final String name;

    public final View view;

    public ChatMenuListener(ChatFragment fragment, Messenger messenger, String name, View view) {
        this.messenger = messenger;
        this.name = name;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The delete is called here, before navigation; it removes only rows matching both
        // messenger and name.
        App.instance.database.getChatDao().deleteChat(messenger, name);
        NavHelper.fromView(view).navigateUp();
        // Returning true marks the click as handled.
        return true;
    }
}
