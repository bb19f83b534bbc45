/*
 * Declares the single binder call that starts a review flow.
 */
package inappreview;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReviewService extends IInterface {
    void launchReviewFlow(String str, Bundle bundle, ReviewCallbackBinder callback) throws RemoteException;
}
