/*
 * Client-side proxy that packs a launchReviewFlow call into a Parcel and sends it to the remote
 * binder.
 */
package inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReviewServiceProxy implements ReviewService, IInterface {
    public final IBinder remote;

    public ReviewServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void launchReviewFlow(String str, Bundle bundle, ReviewCallbackBinder callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        obtain.writeString(str);
        int defaultValue = ServiceConstants.defaultValue;
        // The 1 is the AIDL marker for a present parcelable; bundle must be non-null because
        // writeToParcel is called on it.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // One-way call: no reply parcel is read.
            this.remote.transact(2, obtain, null, 1);
        } finally {
            // The parcel is recycled even if transact throws RemoteException.
            obtain.recycle();
        }
    }
}
