package onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// The start screen: 0 the permission text opens the notification-access settings, 1 continue
// remembers that the screen was shown and closes it.
public final class StartClickListener implements View.OnClickListener {

    public final Activity activity;

    public final int kind;

    public StartClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                return;
            default:
                activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("KEY_SHOWN", true).apply();
                activity.finish();
        }
    }
}
