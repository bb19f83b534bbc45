/*
 * One click listener for the locker screen, with the action field picking the behaviour. Action 0
 * opens one of two destinations depending on the lock state. Action 1 toggles the start drawer, 2
 * shows a ConfirmDialog, and any other value deletes every chat and shows a toast. The lock state
 * includes the "unlocked" time that PatternCallback writes to the "prefs" preferences.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import reactive.NavHelper;

import dialogs.ConfirmDialog;

import melnotro.messagesincognito.hideseen.App;
import melnotro.messagesincognito.hideseen.fragments.LockerFragment;

public final class LockerClickListener implements View.OnClickListener {
    public final int action;
    public final LockerFragment fragment;

    public LockerClickListener(LockerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final LockerFragment fragment = this.fragment;
                // Takes the first destination only when the lock is enabled and at least 6000 ms
                // have passed since "unlocked". A missing timestamp reads as 0, so with no unlock
                // recorded the elapsed time is huge and this branch is taken.
                if (fragment.requireContext().getSharedPreferences("prefs", 0).getBoolean("enabled", false) && System.currentTimeMillis() - fragment.requireContext().getSharedPreferences("prefs", 0).getLong("unlocked", 0L) >= 6000L) {
                    NavHelper.fromFragment(fragment).navigate(2131296320, null);
                    break;
                }
                NavHelper.fromFragment(fragment).navigate(2131296319, null);
                break;
            }
            case 1: {
                final LockerFragment fragment2 = this.fragment;
                final DrawerLayout layout = fragment2.drawerLayout;
                // A null drawerLayout makes this action do nothing; otherwise an open start drawer
                // is closed and a closed one is opened.
                if (layout != null) {
                    if (layout.isDrawerOpen(GravityCompat.START)) {
                        final DrawerLayout layout2 = fragment2.drawerLayout;
                        if (layout2 != null) {
                            layout2.closeDrawers();
                            break;
                        }
                        break;
                    }
                }
                final DrawerLayout layout3 = fragment2.drawerLayout;
                if (layout3 != null) {
                    layout3.openDrawer(GravityCompat.START);
                    break;
                }
                break;
            }
            case 2: {
                final LockerFragment fragment3 = this.fragment;
                new ConfirmDialog(fragment3.requireActivity()).show();
                break;
            }
            default:
                final LockerFragment fragment4 = this.fragment;
                // deleteAll runs on the thread handling the click, which is the main thread.
                App.instance.database.getChatDao().deleteAll();
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(fragment4.getContext(), "Cleared all chats!", 1).show();
                break;
        }
    }
}
