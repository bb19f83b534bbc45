/*
 * Opens the messenger that a chat came from. The package name is taken from the first ChatEntity
 * held by the chat screen's view model, and the package manager supplies that package's launch
 * intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import chatdb.ChatEntity;

import java.util.List;

import melnotro.messagesincognito.hideseen.fragments.ChatFragment;

public final class OpenAppClickListener implements View.OnClickListener {

    public final int kind;

    public final ChatFragment fragment;

    public OpenAppClickListener(int kind, ChatFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 4, the only one: opens the app that the chat's messages came from, when it is installed.
    @Override
    public void onClick(View view) {
        List chats = (List) fragment.viewModel.liveChats.getValue();
        // If nothing is loaded yet, or the chat has no messages, the tap does nothing.
        if (chats == null || chats.isEmpty()) {
            return;
        }
        String packageName = ((ChatEntity) chats.get(0)).packageName;
        Intent launch = fragment.requireContext().getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case nothing starts.
        if (launch != null) {
            fragment.startActivity(launch);
        }
    }
}
