package fragmentkit;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ChatListFragment;

import melnotro.messagesincognito.hideseen.fragments.LockerFragment;

// Loads a screen again: 0 a chat list pulled down, 1 the locker's refresh item, 2 the main screen's.
public final class RefreshListener implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public final int kind;

    public final Fragment fragment;

    public RefreshListener(View view, int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public RefreshListener(Fragment fragment, int kind, View view) {
        this(view, kind, fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        onRefresh();
        return true;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 0:
                ((ChatListFragment) fragment).loadChats();
                return;
            case 1:
                // Shows the stored lock state again.
                ((LockerFragment) fragment).onResumed();
                return;
            default:
                // Every tab of the main screen loads its chats again.
                for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                    if (page instanceof ChatListFragment) {
                        ((ChatListFragment) page).loadChats();
                    }
                }
        }
    }
}
