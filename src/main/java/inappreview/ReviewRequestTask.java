/*
 * Asks the service for the review flow. It first adds the callback to the connection's callbacks
 * under its lock and increments the counter, then calls launchReviewFlow with a fresh
 * ReviewCallbackBinder, which later removes the callback and finishes the request. If the remote
 * call throws, the result fails and the request is finished here instead.
 */
package inappreview;

import android.os.Bundle;
import android.os.RemoteException;

// Asks the connected review service for the review flow of a package.
public final class ReviewRequestTask extends ReviewTask {

    public final ReviewConnection connection;

    public final String packageName;

    public ReviewRequestTask(ReviewConnection connection, ReviewResult result, String packageName) {
        super(result);
        this.connection = connection;
        this.packageName = packageName;
    }

    @Override
    public void execute() {
        synchronized (connection.lock) {
            connection.callbacks.add(callback);
        }
        connection.counter.incrementAndGet();
        try {
            ((ReviewService) connection.service).launchReviewFlow(packageName, new Bundle(), new ReviewCallbackBinder(connection, callback));
        } catch (RemoteException e) {
            callback.fail(e);
            connection.finishRequest();
        }
    }
}
