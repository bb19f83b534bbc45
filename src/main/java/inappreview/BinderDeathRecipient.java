/*
 * Reacts when the remote review service's process dies. It fails the callback of every queued
 * task, then every registered callback, each with a RemoteException naming the service, and
 * empties both collections.
 */
package inappreview;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

import runtime.UnsupportedType;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final ReviewConnection manager;

    public BinderDeathRecipient(ReviewConnection reviewConnection) {
        this.manager = reviewConnection;
    }

    @Override
    public final void binderDied() {
        ReviewConnection reviewConnection = this.manager;
        reviewConnection.logger.a("reportBinderDeath");
        UnsupportedType.cast(reviewConnection.weakRef.get());
        String str = reviewConnection.serviceName;
        reviewConnection.logger.a("%s : Binder has died.", str);
        Iterator it = reviewConnection.pendingTasks.iterator();
        while (it.hasNext()) {
            ReviewResult reviewCallback = ((ReviewTask) it.next()).callback;
            if (reviewCallback != null) {
                // Tasks created without a callback are dropped silently. The message is the
                // service name followed by " : Binder has died.".
                reviewCallback.fail(new RemoteException(String.valueOf(str).concat(" : Binder has died.")));
            }
        }
        reviewConnection.pendingTasks.clear();
        reviewConnection.failPendingCallbacks();
    }
}
