/*
 * The helpers are static and act on App.instance, so what they write is what the app under test
 * reads. returningUser and grantAccess set preferences and a secure setting, and save writes
 * through the chat DAO's insertion adapter. loadChats, destination and clickNavigation read state
 * back, letting posted work run first through waitUntil or a looper idle.
 */
package melnotro.messagesincognito.hideseen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.ui.MessengerFilterViewModel;

import chatdb.ChatEntity;
import chatdb.MessageDao;
import chatdb.Messenger;

import framework.FrameworkStatement;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.threeten.bp.LocalDateTime;

// Shared steps of the tests: saving a chat as NotificationService does, loading the chats as a
// tab does, and waiting for RxJava's io work to come back to the main looper.
public final class TestSupport {

    /**
     * Up to 300 rounds of idling the main looper, checking, and sleeping 10 ms give background
     * threads about three seconds before the test fails. The idle comes before the check, so even
     * a condition that is already true runs queued work once.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    public static ChatEntity save(String name, String message, Messenger messenger, String packageName, LocalDateTime date, byte[] icon) {
        ChatEntity chat = new ChatEntity(name, message, 7, messenger, date, packageName, icon);
        // The adapter's statement is acquired, bound with the chat, and its e() is called. It is
        // handed back in finally, so it is released even when binding or e() throws.
        MessageDao insertion = App.instance.database.getChatDao().insertionAdapter;
        FrameworkStatement statement = insertion.acquire();
        try {
            insertion.bind(statement, chat);
            statement.e();
        } finally {
            insertion.release(statement);
        }
        return chat;
    }

    public static ChatEntity save(String name, String message, Messenger messenger) {
        // This fills in a fixed package name, a fixed date and no icon.
        return save(name, message, messenger, "com.whatsapp", LocalDateTime.of(2026, 12, 1, 10, 30, 15, 123_000_000), null);
    }

    public static List<ChatEntity> loadChats(Messenger messenger) {
        MessengerFilterViewModel viewModel = new MessengerFilterViewModel();
        viewModel.loadChats(messenger);
        // Any non-null value, including an empty list, ends the wait. The cast back to
        // List<ChatEntity> is unchecked.
        waitUntil(() -> viewModel.liveChats.getValue() != null);
        return (List<ChatEntity>) viewModel.liveChats.getValue();
    }

    // A returning user: start screen seen, messengers chosen, notification access on.
    public static void returningUser(Messenger... enabled) {
        // With no messengers given, only KEY_SHOWN, firstLoad and notification access are set.
        // Each given messenger is flagged true under its enum name.
        Context context = App.instance;
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("KEY_SHOWN", true).apply();
        android.content.SharedPreferences.Editor settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        settings.putBoolean("firstLoad", false);
        for (Messenger messenger : enabled) {
            settings.putBoolean(messenger.name(), true);
        }
        settings.apply();
        grantAccess(true);
    }

    public static int destination(androidx.fragment.app.FragmentActivity activity) {
        return androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    public static void clickNavigation(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                // One second of looper time lets work posted with a delay after the click run.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return;
            }
        }
        fail("the toolbar has no navigation button");
    }

    public static void grantAccess(boolean granted) {
        Context context = App.instance;
        // With access granted, the value is the package name, a slash, then the package name
        // followed by ".tools.NotificationService". Refused, it is empty, so no listener is
        // enabled.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                granted ? context.getPackageName() + "/" + context.getPackageName() + ".tools.NotificationService" : "");
    }
}
