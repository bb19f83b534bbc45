/*
 * Handles taps on the settings screen, choosing the action by the kind fixed at construction. Kind
 * 0 navigates within the app, and the other kinds start an activity from the fragment.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import melnotro.messagesincognito.hideseen.R;
import melnotro.messagesincognito.hideseen.activities.StartingActivity;
import melnotro.messagesincognito.hideseen.fragments.SettingsFragment;

import reactive.NavHelper;

// The settings: 0 choose messengers, 1 the notification-access settings, where saving is switched
// off or on, 2 how to use the app, which the start screen tells.
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public final int kind;

    public SettingsClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Bundle bundle = new Bundle();
                // The app-selection destination receives changeApps set to true among its
                // navigation arguments.
                bundle.putBoolean("changeApps", true);
                NavHelper.fromFragment(fragment).navigate(R.id.selectAppsFragment, bundle);
                return;
            case 1:
                // Opens the system page where notification-listener access is granted or revoked;
                // no result is awaited.
                fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                return;
            // Any kind other than 0 or 1 ends up here and starts StartingActivity.
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), StartingActivity.class));
        }
    }
}
