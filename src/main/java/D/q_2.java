/*
 * Passes a flag that allows system-generated contextual actions, and a bubble's metadata, to the
 * builder, each in one static call.
 */
package D;

import android.app.Notification;

// Notification.Builder calls of API 29.
public final class q_2 {

    public static void a(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void b(Notification.Builder builder, Notification.BubbleMetadata bubbleMetadata) {
        builder.setBubbleMetadata(bubbleMetadata);
    }
}
