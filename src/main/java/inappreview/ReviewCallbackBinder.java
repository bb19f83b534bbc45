/*
 * Handles the review service's answer to a launch-review-flow request, which arrives on a binder
 * thread. dispatch removes the request's result from the connection's pending callbacks under the
 * connection lock, reads the confirmation PendingIntent from the answer Bundle and posts itself to
 * the main looper. run then sends that intent, marks the result succeeded or failed, and finishes
 * the request on the connection.
 */
package inappreview;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

// The callback binder of a review request: the service answers with the review flow's PendingIntent,
// which is started on the main thread.
public final class ReviewCallbackBinder extends ReviewBinderBase implements Runnable {

    public final ReviewConnection connection;

    public final ReviewResult result;

    public PendingIntent confirmation;

    public ReviewCallbackBinder(ReviewConnection connection, ReviewResult result) {
        this.connection = connection;
        this.result = result;
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    public boolean dispatch(int code, Parcel data) {
        // A zero flag means the parcel holds no Bundle. The empty Bundle then yields a null
        // intent, whose send throws a NullPointerException that run reports through fail.
        Bundle answer = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        connection.logger.a("onGetLaunchReviewFlowInfo");
        synchronized (connection.lock) {
            connection.callbacks.remove(result);
        }
        confirmation = answer.getParcelable("confirmation_intent");
        new Handler(Looper.getMainLooper()).post(this);
        return true;
    }

    @Override
    public void run() {
        try {
            confirmation.send();
            result.succeed();
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            result.fail(e);
        }
        connection.finishRequest();
    }
}
