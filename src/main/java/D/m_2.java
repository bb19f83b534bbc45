/*
 * Each method passes one value unchanged to a Notification.Builder setter of API 21 and returns
 * nothing. Only the builder passed in is changed, and no argument is checked here.
 */
package D;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

// Notification.Builder calls of API 21.
public final class m_2 {

    public static void a(Notification.Builder builder, String person) {
        builder.addPerson(person);
    }

    public static void b(Notification.Builder builder, String category) {
        builder.setCategory(category);
    }

    /**
     * color is a packed ARGB int, as Android colors are.
     */
    public static void c(Notification.Builder builder, int color) {
        builder.setColor(color);
    }

    public static void d(Notification.Builder builder, Notification publicVersion) {
        builder.setPublicVersion(publicVersion);
    }

    /**
     * Sets the sound URI and its audio attributes together, in a single builder call.
     */
    public static void e(Notification.Builder builder, Uri sound, AudioAttributes audioAttributes) {
        builder.setSound(sound, audioAttributes);
    }

    public static void f(Notification.Builder builder, int visibility) {
        builder.setVisibility(visibility);
    }
}
