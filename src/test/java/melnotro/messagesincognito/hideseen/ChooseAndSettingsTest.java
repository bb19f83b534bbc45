/*
 * Covers the messenger chooser and the settings screen reached from MainActivity. A first start
 * lands on the chooser with switches preset from the installed messenger packages and no back
 * icon; applying stores the choice and builds one tab per chosen messenger. Opened from the
 * drawer, the settings screen or the locker screen, the chooser shows the stored choices, and its
 * back icon returns to where it was opened. Each settings row either starts the expected intent or
 * navigates.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.clickNavigation;
import static melnotro.messagesincognito.hideseen.TestSupport.destination;
import static melnotro.messagesincognito.hideseen.TestSupport.returningUser;
import static melnotro.messagesincognito.hideseen.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import chatdb.Messenger;

import com.google.android.material.tabs.TabLayout;

import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.activities.StartingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseAndSettingsTest {

    /**
     * Sets up MainActivity and lets TestSupport.waitUntil pump once before the caller reads any
     * views.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /**
     * Reads the checked state of the SwitchCompat with the given id.
     */
    private static boolean checked(MainActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    @Test
    public void theFirstStartChoosesTheInstalledMessengers() {
        returningUser();
        // Removing firstLoad after returningUser() makes this start count as the first one, so the
        // app opens the chooser instead of the main screen.
        App.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove("firstLoad").apply();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only a WhatsApp package is installed in the shadow package manager, so only that switch
        // starts checked.
        shadowOf(App.instance.getPackageManager()).installPackage(whatsapp);
        MainActivity activity = start();

        assertEquals(R.id.selectAppsFragment, destination(activity));
        // The first-start chooser has no navigation icon. When it is reached from the drawer it
        // has one.
        assertNull(((Toolbar) activity.findViewById(R.id.settings_toolbar)).getNavigationIcon());
        assertTrue(checked(activity, R.id.whatsup_switch));
        assertFalse(checked(activity, R.id.telegram_switch));
        ((SwitchCompat) activity.findViewById(R.id.telegram_switch)).setChecked(true);

        // Applying saves the switches, sets firstLoad to false and navigates to the main screen.
        activity.findViewById(R.id.apply_button).performClick();
        waitUntil(() -> destination(activity) == R.id.mainFragment);
        assertFalse(App.instance.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("firstLoad", true));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Three tabs: ALL, then the two checked messengers, WhatsApp before Telegram.
        assertEquals(3, tabs.getTabCount());
        assertEquals("WHATSAPP", tabs.getTabAt(1).getText().toString());
        assertEquals("TELEGRAM", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void theChooserFromTheDrawerShowsTheStoredSwitchesAndGoesBack() {
        returningUser(Messenger.TELEGRAM);
        MainActivity activity = start();
        activity.findViewById(R.id.drawer_choose_messengers).performClick();
        waitUntil(() -> destination(activity) == R.id.selectAppsFragment);

        assertTrue(checked(activity, R.id.telegram_switch));
        assertFalse(checked(activity, R.id.whatsup_switch));
        Toolbar toolbar = activity.findViewById(R.id.settings_toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The back click is checked straight after, without waiting, so it has to navigate
        // synchronously.
        clickNavigation(toolbar);
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void eachSettingDoesWhatItSays() {
        returningUser();
        MainActivity activity = start();
        activity.findViewById(R.id.drawer_settings).performClick();
        waitUntil(() -> destination(activity) == R.id.settingsFragment);

        activity.findViewById(R.id.save_mode_text_view).performClick();
        // The save-mode row opens the system notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.use_text_view).performClick();
        // The use row starts StartingActivity.
        assertEquals(StartingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.change_messengers_text_view).performClick();
        waitUntil(() -> destination(activity) == R.id.selectAppsFragment);
        assertNotNull(((Toolbar) activity.findViewById(R.id.settings_toolbar)).getNavigationIcon());
        clickNavigation(activity.findViewById(R.id.settings_toolbar));
        // Opened from settings, the chooser sits on a two-deep back stack: the first back returns
        // to settings and the second to the main screen.
        assertEquals(R.id.settingsFragment, destination(activity));
        clickNavigation(activity.findViewById(R.id.settings_toolbar));
        assertEquals(R.id.mainFragment, destination(activity));
    }

    @Test
    public void theLockersDrawerReachesTheChooserAndTheSettings() {
        returningUser();
        MainActivity activity = start();
        // From the locker screen the drawer still reaches the chooser, and going back from the
        // chooser lands on the locker screen again.
        activity.findViewById(R.id.drawer_locker).performClick();
        waitUntil(() -> destination(activity) == R.id.lockerFragment);
        activity.findViewById(R.id.drawer_choose_messengers).performClick();
        waitUntil(() -> destination(activity) == R.id.selectAppsFragment);
        clickNavigation(activity.findViewById(R.id.settings_toolbar));
        assertEquals(R.id.lockerFragment, destination(activity));
        activity.findViewById(R.id.drawer_settings).performClick();
        waitUntil(() -> destination(activity) == R.id.settingsFragment);
    }
}
