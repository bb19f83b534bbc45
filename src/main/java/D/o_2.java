/*
 * Passes the given history texts straight to the builder's remote input history setter.
 */
package D;

import android.app.Notification;

// Notification.Builder calls of API 24.
public final class o_2 {

    public static void e(Notification.Builder builder, CharSequence[] remoteInputHistory) {
        builder.setRemoteInputHistory(remoteInputHistory);
    }
}
