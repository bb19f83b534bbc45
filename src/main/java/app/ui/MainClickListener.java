/*
 * Click listener for the main screen, with the action field picking the behaviour. Action 0
 * toggles the start drawer, 1 asks for notification access if needed and closes dialogYenilik, and
 * 2 shows a ConfirmDialog. Any other value deletes every chat and shows a toast.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import dialogs.ConfirmDialog;

import melnotro.messagesincognito.hideseen.App;
import melnotro.messagesincognito.hideseen.fragments.MainFragment;
import melnotro.messagesincognito.hideseen.tools.NotificationService;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainFragment fragment;

    public MainClickListener(MainFragment fragment, int action) {
          this.action = action;
          this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
          switch (action) {
              case 0: {
                  final MainFragment fragment = this.fragment;
                  // drawerLayout must be non-null before any action 0 click arrives.
                  final boolean open = fragment.drawerLayout.isDrawerOpen(GravityCompat.START);
                  final DrawerLayout layout = fragment.drawerLayout;
                  if (open) {
                      layout.closeDrawers();
                  }
                  else {
                      layout.openDrawer(GravityCompat.START);
                  }
                  break;
              }
              case 1: {
                  final MainFragment fragment2 = this.fragment;
                  // Opens the system notification-listener settings through activityLauncher only
                  // when access is missing; the dialog is dismissed either way.
                  if (!NotificationService.isNotificationAccessEnabled(fragment2.requireContext())) {
                      fragment2.activityLauncher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                  }
                  fragment2.dialogYenilik.dismiss();
                  break;
              }
              case 2: {
                  final MainFragment fragment3 = this.fragment;
                  new ConfirmDialog(fragment3.requireActivity()).show();
                  break;
              }
              default:
                  final MainFragment fragment4 = this.fragment;
                  // Runs deleteAll on the main thread, then shows a long toast.
                  App.instance.database.getChatDao().deleteAll();
                  Toast.makeText(fragment4.getContext(), "Cleared all chats!", 1).show();
                  break;
          }
    }
}
