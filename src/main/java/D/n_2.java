/*
 * Passes a large icon, given as an Icon object, straight to the builder.
 */
package D;

import android.app.Notification;
import android.graphics.drawable.Icon;

// Notification.Builder calls of API 23.
public final class n_2 {

    public static void b(Notification.Builder builder, Icon largeIcon) {
        builder.setLargeIcon(largeIcon);
    }
}
