/*
 * Item action that opens a chat: it reads the ChatEntity inside the clicked ChatItem and navigates
 * from the stored view, passing the messenger and chat name as arguments.
 */
package app.ui;

import functions.ItemActionListener;

import android.os.Bundle;
import android.view.View;

import reactive.NavHelper;

public final class OpenChatAction implements ItemActionListener {
    public final View view;

    public OpenChatAction(View view) {
        this.view = view;
    }

    @Override
    public final Object onAction(Object view, Object state, Object item, Object index) {
        adapters.ChatItem chatItem = (adapters.ChatItem) item;

        Bundle bundle = new Bundle();
        // The messenger enum is passed by name(), which Messenger.valueOf turns back into the
        // constant.
        bundle.putString("MESSENGER", ((chatdb.ChatEntity) chatItem.model).messenger.name());
        bundle.putString("TITLEMESSAGE", ((chatdb.ChatEntity) chatItem.model).name);
        NavHelper.fromView(this.view).navigate(2131296324, bundle);
        return Boolean.TRUE;
    }
}
