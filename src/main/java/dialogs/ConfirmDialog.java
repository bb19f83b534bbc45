/*
 * An alert dialog with Yes and No buttons that asks for a rating. On Yes it binds to the Play
 * Store's in-app review service, using an explicit intent, and sends a review request carrying the
 * app's package name.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import inappreview.PlayLogger;
import inappreview.ReviewConnection;
import inappreview.ReviewRequestTask;
import inappreview.ReviewResult;

// Asks the user to rate the app; yes requests the in-app review from the Play Store.
public final class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle("Rate the app");
        setMessage("Do you like the app? Rate it in the Play Store.");
        // Both buttons share this listener; onClick tells them apart by the which argument.
        setButton(BUTTON_POSITIVE, "Yes", this);
        setButton(BUTTON_NEGATIVE, "No", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No takes no action here.
        if (which == BUTTON_POSITIVE) {
            Intent bind = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
            // The application context is used, so the connection does not depend on this
            // activity's context.
            ReviewConnection connection = new ReviewConnection(activity.getApplicationContext(), new PlayLogger("ReviewService", 0), bind);
            connection.request(new ReviewRequestTask(connection, new ReviewResult(), activity.getPackageName()));
        }
    }
}
