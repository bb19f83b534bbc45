/*
 * Feeds notifications built by posted straight into NotificationService.onNotificationPosted, then
 * checks the chat table through loadChats and the app's own notifications through the shadow
 * NotificationManager. In these tests, WhatsApp and Telegram posts with text are stored with name,
 * message, messenger, package, time and icon, and the app then shows one notification of its own.
 * A post from another app and a WhatsApp post with empty text leave both untouched.
 * isNotificationAccessEnabled is checked against values of the enabled_notification_listeners
 * secure setting.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.loadChats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import chatdb.ChatEntity;
import chatdb.Messenger;

import java.util.List;

import melnotro.messagesincognito.hideseen.activities.MainActivity;
import melnotro.messagesincognito.hideseen.tools.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Builds a notification with a title, a text, a small icon and a 4 by 4 bitmap large icon on
     * channel "any", and wraps it as if the given package had posted it with id 1 and no tag, at
     * the current time.
     */
    private static StatusBarNotification posted(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(App.instance, "any")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setLargeIcon(Icon.createWithBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
                .setContentTitle(title)
                .setContentText(text)
                .build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static List<Notification> postedByApp() {
        // Lists the notifications this app itself has posted, not the ones fed to the service.
        return shadowOf((NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messengerNotificationsAreSavedAndNotifiedAgain() {
        // setupService creates the service, and the test calls its callback directly without any
        // system binding.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // The stored date must fall between one second before this instant and the moment of the
        // check.
        LocalDateTime before = LocalDateTime.now();
        service.onNotificationPosted(posted("com.whatsapp", "Alice", "See you at 8"));
        service.onNotificationPosted(posted("org.telegram.messenger", "Bob", "Call me"));

        List<ChatEntity> chats = loadChats(Messenger.ALL);
        assertEquals(2, chats.size());
        // Bob was posted second, and newest-first order puts him at index 0.
        ChatEntity bob = chats.get(0);
        ChatEntity alice = chats.get(1);
        assertEquals("Alice", alice.name);
        assertEquals("See you at 8", alice.message);
        assertEquals(Messenger.WHATSAPP, alice.messenger);
        assertEquals("com.whatsapp", alice.packageName);
        assertFalse(alice.dateMessage.isBefore(before.minusSeconds(1)));
        assertFalse(alice.dateMessage.isAfter(LocalDateTime.now()));
        // The 4 by 4 large icon leads to a non-null stored icon.
        assertNotNull(alice.icon);
        assertEquals(Messenger.TELEGRAM, bob.messenger);
        assertEquals("org.telegram.messenger", bob.packageName);

        List<Notification> notifications = postedByApp();
        // Two messages were posted, but only one notification of the app remains, and it carries
        // Bob's later message.
        assertEquals(1, notifications.size());
        Notification latest = notifications.get(0);
        assertEquals("unseen.service.notification", latest.getChannelId());
        assertEquals("Bob", latest.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Call me", latest.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(latest.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void otherAppsAndEmptyTextsAreIgnored() {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A package other than WhatsApp or Telegram, then a WhatsApp post with empty text; neither
        // is stored or notified.
        service.onNotificationPosted(posted("com.example.mail", "Carol", "Invoice"));
        service.onNotificationPosted(posted("com.whatsapp", "Alice", ""));

        assertTrue(loadChats(Messenger.ALL).isEmpty());
        assertTrue(postedByApp().isEmpty());
    }

    @Test
    public void accessIsOnOnlyWhenTheListenersNameThisApp() {
        Context context = App.instance;
        // With no listener setting stored, access is off.
        assertFalse(NotificationService.isNotificationAccessEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "com.example.other/com.example.other.Listener");
        // A listener from another package does not count.
        assertFalse(NotificationService.isNotificationAccessEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "com.example.other/com.example.other.Listener:" + context.getPackageName() + "/.tools.NotificationService");
        assertTrue(NotificationService.isNotificationAccessEnabled(context));
    }
}
