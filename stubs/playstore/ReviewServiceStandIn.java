/*
 * Stand-in for the Play Store's in-app review service, a host service that cannot be had here.
 * A test registers it for the review bind, as the host would bind the store's service. It answers
 * a review request through the request's callback binder with a PendingIntent that opens the store
 * page of the package named in the request.
 */
package playstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import inappreview.ReviewCallbackBinder;
import inappreview.ReviewServiceBase;

public final class ReviewServiceStandIn extends ReviewServiceBase {

    public final Context context;

    public ReviewServiceStandIn(Context context) {
        this.context = context;
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override
    public boolean dispatch(int code, Parcel data) throws RemoteException {
        String packageName = data.readString();
        if (data.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(data);
        }
        answer(packageName, data.readStrongBinder());
        return true;
    }

    @Override
    public void launchReviewFlow(String packageName, Bundle bundle, ReviewCallbackBinder callback) throws RemoteException {
        answer(packageName, callback.asBinder());
    }

    private void answer(String packageName, IBinder callback) throws RemoteException {
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        Bundle result = new Bundle();
        result.putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0, storePage, PendingIntent.FLAG_IMMUTABLE));
        Parcel reply = Parcel.obtain();
        reply.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        reply.writeInt(1);
        result.writeToParcel(reply, 0);
        try {
            callback.transact(2, reply, null, IBinder.FLAG_ONEWAY);
        } finally {
            reply.recycle();
        }
    }
}
