/*
 * These tests cover the first-run start screen. A fresh MainActivity starts StartingActivity,
 * whose continue button finishes it and sets "KEY_SHOWN" in "preferences". After that,
 * MainActivity starts nothing. The permission text opens the notification access settings.
 */
package melnotro.messagesincognito.hideseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.activities.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void theStartScreenShowsUntilContinueIsPressed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), started.getComponent().getClassName());

        // StartingActivity is built from the very intent MainActivity started.
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class, started).setup().get();
        start.findViewById(R.id.continue_button).performClick();
        assertTrue(start.isFinishing());
        assertTrue(App.instance.getSharedPreferences("preferences", Context.MODE_PRIVATE).getBoolean("KEY_SHOWN", false));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void thePermissionTextOpensTheNotificationAccessSettings() {
        // It is built with Robolectric's default intent, so the permission text is checked apart
        // from the MainActivity launch.
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        start.findViewById(R.id.permission_text).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
    }
}
