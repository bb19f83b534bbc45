/*
 * Robolectric tests of the pattern lock cover four things: setting a pattern from the locker
 * screen, turning the lock on, re-reading the lock state from the toolbar, and the unlock overlay
 * that MainActivity shows before main. Each test marks a returning user, starts MainActivity and
 * moves it through navigation. It then checks the "prefs" file and the texts on screen. A pattern
 * is kept as its dot numbers in drawn order, so dots 0, 1, 2, 4 are stored as "0124". An unlock
 * 6000 ms old brings the overlay back, while one 5000 ms old does not.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.destination;
import static melnotro.messagesincognito.hideseen.TestSupport.returningUser;
import static melnotro.messagesincognito.hideseen.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;

import java.time.Duration;

import melnotro.messagesincognito.hideseen.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    /**
     * These are the app's lock settings, under the keys "pattern", "enabled" and "unlocked".
     * Reading them through App.instance gives the same store the app writes.
     */
    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * A waitUntil whose condition is already true idles the main looper once. Work posted during
     * setup, such as the first navigation, has then run before the caller reads the destination.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /**
     * The test fails if the navigation controller does not reach lockerFragment within waitUntil's
     * rounds.
     */
    private static MainActivity openLocker() {
        MainActivity activity = start();
        activity.findViewById(R.id.drawer_locker).performClick();
        waitUntil(() -> destination(activity) == R.id.lockerFragment);
        return activity;
    }

    // Drags a finger across the dots, given as numbers 0 to 8, row by row.
    private static void draw(MainActivity activity, int... dots) {
        PatternLockView view = activity.findViewById(R.id.pattern_lock_view);
        // Touches are mapped to cells by the view's width and height, which stay 0 until it is
        // measured and laid out. At 300 by 300 each cell is 100 pixels square.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot 4, for example, gives x = (4 % 3 + 0.5) * 100 = 150 and y = (4 / 3 + 0.5) * 100
            // = 150, the centre of the middle cell.
            float x = (dots[i] % 3 + 0.5f) * 100;
            float y = (dots[i] / 3 + 0.5f) * 100;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift hands the finished pattern to the listeners, and its position adds no dot.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 150, 150, 0));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPatternDrawnOnTheLockerIsStored() {
        returningUser();
        MainActivity activity = openLocker();
        assertEquals("Set Password", text(activity, R.id.lock_button));
        assertEquals(View.GONE, activity.findViewById(R.id.lock_status).getVisibility());

        activity.findViewById(R.id.lock_button).performClick();
        waitUntil(() -> destination(activity) == R.id.lockFragment);
        draw(activity, 0, 1, 2, 4);
        assertEquals("0124", prefs().getString("pattern", null));
        assertEquals("Successfully set!", text(activity, R.id.unlock_status));

        // This advances the main looper's clock by 800 ms. The return to the locker is expected
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(R.id.lockerFragment, destination(activity));
        assertEquals("Change Password", text(activity, R.id.lock_button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lock_status).getVisibility());
    }

    @Test
    public void theSwitchStoresTheLockAndTheButtonThenAsksToUnlock() {
        returningUser();
        MainActivity activity = openLocker();
        ((SwitchCompat) activity.findViewById(R.id.lock_switch)).setChecked(true);
        // Checking the switch writes "enabled" at once. With the lock on, the button that set the
        // password now opens the unlock overlay.
        assertTrue(prefs().getBoolean("enabled", false));

        activity.findViewById(R.id.lock_button).performClick();
        waitUntil(() -> destination(activity) == R.id.lockOverlayFragment);
        assertEquals("Unlock", text(activity, R.id.title_text));
    }

    @Test
    public void theRefreshItemReadsTheLockStateAgain() {
        returningUser();
        MainActivity activity = openLocker();
        // The pattern is written straight into "prefs" after the locker is shown. Only the refresh
        // item re-reading the lock state can turn the button to "Change Password".
        prefs().edit().putString("pattern", "048").apply();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.refresh, 0);
        assertEquals("Change Password", text(activity, R.id.lock_button));
    }

    @Test
    public void mainAsksForThePatternUntilTheRightOneIsDrawn() {
        returningUser();
        prefs().edit().putBoolean("enabled", true).putString("pattern", "0124").putLong("unlocked", System.currentTimeMillis() - 6000).apply();
        MainActivity activity = start();
        assertEquals(R.id.lockOverlayFragment, destination(activity));
        assertEquals("Draw pattern to unlock!", text(activity, R.id.unlock_status));

        draw(activity, 0, 3, 6);
        // A wrong pattern shows the pattern_wrong text and empties the view's drawn dots, while
        // the overlay stays.
        assertEquals(App.instance.getString(R.string.pattern_wrong), text(activity, R.id.unlock_status));
        assertTrue(((PatternLockView) activity.findViewById(R.id.pattern_lock_view)).s.isEmpty());
        assertEquals(R.id.lockOverlayFragment, destination(activity));

        // The time is taken just before the right pattern, so an "unlocked" value not below it
        // shows the unlock time was written anew.
        long before = System.currentTimeMillis();
        draw(activity, 0, 1, 2, 4);
        waitUntil(() -> destination(activity) == R.id.mainFragment);
        assertFalse(prefs().getLong("unlocked", 0) < before);
    }

    @Test
    public void anUnlockLessThanSixSecondsAgoStaysOnMain() {
        returningUser();
        prefs().edit().putBoolean("enabled", true).putString("pattern", "0124").putLong("unlocked", System.currentTimeMillis() - 5000).apply();
        MainActivity activity = start();
        assertEquals(R.id.mainFragment, destination(activity));
    }
}
