package inappreview;

import L0.b_2;

import android.os.Bundle;
import android.os.RemoteException;

// Asks the connected review service for the review flow of a package.
public final class ReviewRequestTask extends ReviewTask {

    public final ReviewConnection connection;

    public final String packageName;

    public ReviewRequestTask(ReviewConnection connection, b_2 result, String packageName) {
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
            ((ReviewService) connection.service).launchReviewFlow(packageName, new Bundle(), new p1.f_2(connection, callback));
        } catch (RemoteException e) {
            callback.a(e);
            connection.finishRequest();
        }
    }
}
