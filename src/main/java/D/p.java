/*
 * Creates a builder bound to a notification channel and forwards single values to
 * Notification.Builder setters of API 26. Each setter wrapper changes only the builder it is
 * given.
 */
package D;

import android.app.Notification;
import android.content.Context;

// Notification.Builder calls of API 26.
public final class p {

    public static Notification.Builder a(Context context, String channelId) {
        // On Android 8 and later a notification is shown only if this id names an existing
        // channel; the constructor only records the id.
        return new Notification.Builder(context, channelId);
    }

    public static void b(Notification.Builder builder, int badgeIconType) {
        builder.setBadgeIconType(badgeIconType);
    }

    public static void d(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void e(Notification.Builder builder, CharSequence settingsText) {
        builder.setSettingsText(settingsText);
    }

    public static void f(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    /**
     * timeoutAfter is in milliseconds; once it has passed, the system cancels the notification.
     */
    public static void g(Notification.Builder builder, long timeoutAfter) {
        builder.setTimeoutAfter(timeoutAfter);
    }
}
