/*
 * Runs once the review service's binder arrives. Under the connection lock it wraps the binder in
 * a ReviewServiceProxy as the connection's service, links the death recipient, runs each queued
 * pending task and then clears the queue. A failed linkToDeath is only logged, so the tasks still
 * run, and each one finds the new service already in place.
 */
package inappreview;

import android.os.IBinder;
import android.os.RemoteException;

// Once the review service is connected: keeps it, watches it for death and runs the waiting tasks.
public final class ServiceConnectedTask extends ReviewTask {

    public final ServiceConnector connector;

    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnector connector, IBinder binder) {
        super();
        this.connector = connector;
        this.binder = binder;
    }

    @Override
    public void execute() {
        ReviewConnection connection = connector.manager;
        synchronized (connection.lock) {
            connection.service = new ReviewServiceProxy(binder);
            try {
                binder.linkToDeath(connection.deathRecipient, 0);
            } catch (RemoteException e) {
                connection.logger.a("linkToDeath failed");
            }
            for (Object task : connection.pendingTasks) {
                ((Runnable) task).run();
            }
            connection.pendingTasks.clear();
        }
    }
}
