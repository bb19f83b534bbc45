/*
 * Receives bind results from the system and moves the follow-up work onto the connection's shared
 * handler thread. A connection posts a ServiceConnectedTask carrying the binder. A disconnection
 * posts UnbindTask kind 1, which unlinks the death recipient and clears the service.
 */
package inappreview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnector implements ServiceConnection {

    public final ReviewConnection manager;

    public ServiceConnector(ReviewConnection reviewConnection) {
        this.manager = reviewConnection;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ReviewConnection reviewConnection = this.manager;
        reviewConnection.logger.a("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        reviewConnection.getHandler().post(new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ReviewConnection reviewConnection = this.manager;
        reviewConnection.logger.a("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        reviewConnection.getHandler().post(new UnbindTask(1, this));
    }
}
