/*
 * Static wrappers for four Notification.Builder setters of API 20: group key, group summary flag,
 * local-only flag and sort key. Each passes its argument straight to the builder it is given.
 */
package D;

import android.app.Notification;

// Notification.Builder calls of API 20.
public final class l_2 {

    public static void g(Notification.Builder builder, String group) {
        builder.setGroup(group);
    }

    public static void h(Notification.Builder builder, boolean groupSummary) {
        builder.setGroupSummary(groupSummary);
    }

    public static void i(Notification.Builder builder, boolean localOnly) {
        builder.setLocalOnly(localOnly);
    }

    public static void j(Notification.Builder builder, String sortKey) {
        builder.setSortKey(sortKey);
    }
}
