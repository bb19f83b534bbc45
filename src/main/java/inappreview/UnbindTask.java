/*
 * Handler-thread task with two jobs chosen by kind: kind 0 unbinds a ReviewConnection and fails
 * its waiting callbacks, and any other kind handles a service disconnect for a ServiceConnector.
 */
package inappreview;

public final class UnbindTask extends ReviewTask {

    public final int kind;

    /**
     * A ReviewConnection for kind 0 and a ServiceConnector otherwise; a mismatched pair throws
     * ClassCastException in execute.
     */
    public final Object payload;

    public UnbindTask(int i, Object obj) {
        super();
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                ReviewConnection reviewConnection = (ReviewConnection) payload;
                // Skipped when no service is connected, but the callbacks are failed either way.
                if (reviewConnection.service != null) {
                    Object[] objArr = new Object[0];
                    reviewConnection.logger.a("Unbind from service.", objArr);
                    ServiceConnector serviceConnector = reviewConnection.connection;
                    reviewConnection.context.unbindService(serviceConnector);
                    reviewConnection.bound = false;
                    reviewConnection.service = null;
                    reviewConnection.connection = null;
                }
                reviewConnection.failPendingCallbacks();
                return;
            default:
                ServiceConnector serviceConnector2 = (ServiceConnector) payload;
                ReviewConnection reviewConnection2 = serviceConnector2.manager;
                reviewConnection2.logger.a("unlinkToDeath");
                // Assumes service is still set; if it is null this throws and, since the task has
                // no callback, it ends silently.
                reviewConnection2.service.asBinder().unlinkToDeath(reviewConnection2.deathRecipient, 0);
                ReviewConnection reviewConnection3 = serviceConnector2.manager;
                reviewConnection3.service = null;
                reviewConnection3.bound = false;
                return;
        }
    }
}
