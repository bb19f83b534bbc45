/*
 * These tests cover the rate dialog and the review connection behind it. Before each test, the
 * shadow application answers a bind of BIND with ReviewServiceStandIn under STORE, which replies
 * with the store page of the package named in the request. The first two tests go through the
 * dialog. Yes binds, requests, starts the returned page and unbinds; No does none of these. The
 * last two build a ReviewConnection by hand and break the service while a request is under way.
 */
package melnotro.messagesincognito.hideseen;

import static melnotro.messagesincognito.hideseen.TestSupport.returningUser;
import static melnotro.messagesincognito.hideseen.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import inappreview.PlayLogger;
import inappreview.ReviewConnection;
import inappreview.ReviewRequestTask;
import inappreview.ReviewResult;
import inappreview.ServiceConnector;

import melnotro.messagesincognito.hideseen.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import playstore.ReviewServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    private static final Intent BIND = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");

    /**
     * This is the component the bind reports. Its class name also heads the message a request
     * fails with when the binder dies.
     */
    private static final ComponentName STORE = new ComponentName("com.android.vending",
            "com.google.android.finsky.inappreviewservice.InAppReviewService");

    // The host's part: the store's review service answers the bind.
    @Before
    public void registerTheStoresService() {
        shadowOf(App.instance).setComponentNameAndServiceForBindServiceForIntent(BIND, STORE, new ReviewServiceStandIn(App.instance));
    }

    /**
     * The method starts MainActivity as a returning user, runs one looper pass and opens the rate
     * dialog from the drawer. The cast fails if the latest dialog is of another kind.
     */
    private static AlertDialog openRateDialog() {
        returningUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        activity.findViewById(R.id.drawer_rate).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void yesRequestsTheReviewStartsTheStorePageAndReleasesTheService() {
        openRateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getNextStartedActivity takes the intent off the queue. It is therefore kept in a
        // one-element array the lambda can write, rather than asked for twice.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(App.instance).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // ReviewServiceStandIn builds this address from the package name in the request, so the
        // check also shows that the request named this app.
        assertEquals("market://details?id=" + App.instance.getPackageName(), started[0].getDataString());

        // The release runs on the review handler's thread: wait for its last step.
        ReviewConnection[] connection = new ReviewConnection[1];
        // The unbound connection is the app's ServiceConnector, and its manager field leads to the
        // ReviewConnection whose service going null is awaited.
        waitUntil(() -> !shadowOf(App.instance).getUnboundServiceConnections().isEmpty()
                && (connection[0] = ((ServiceConnector) shadowOf(App.instance).getUnboundServiceConnections().get(0)).manager).service == null);
        assertFalse(connection[0].bound);
        // Exactly one unbind is logged, so the release ran once.
        assertEquals(1, ShadowLog.getLogsForTag("ReviewService").stream().filter(log -> log.msg.equals("Unbind from service.")).count());

        // A later Yes binds again and is answered.
        openRateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(App.instance).getNextStartedActivity() != null);
        // Two unbound connections and no bound one mean the second bind was released like the
        // first.
        waitUntil(() -> shadowOf(App.instance).getUnboundServiceConnections().size() == 2
                && shadowOf(App.instance).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void noSendsNothing() {
        openRateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertTrue(shadowOf(App.instance).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    @Test
    public void aRequestWaitingForTheServiceFailsWhenItsBinderDies() {
        ReviewConnection connection = new ReviewConnection(App.instance, new PlayLogger("test", 0), BIND);
        ReviewResult result = new ReviewResult();
        // No looper runs between this request and binderDied, so the task is still pending when
        // the binder dies. The death fails it and empties the queue.
        connection.request(new ReviewRequestTask(connection, result, App.instance.getPackageName()));
        assertTrue(connection.bound);

        connection.deathRecipient.binderDied();
        assertEquals("com.google.android.finsky.inappreviewservice.InAppReviewService : Binder has died.", result.exception.getMessage());
        assertTrue(connection.pendingTasks.isEmpty());
    }

    @Test
    public void aServiceDisconnectedBeforeItsAnswerIsForgotten() {
        ReviewConnection connection = new ReviewConnection(App.instance, new PlayLogger("test", 0), BIND);
        ReviewResult result = new ReviewResult();
        ShadowLooper reviewLooper = shadowOf(connection.getHandler().getLooper());
        // Pausing the review handler's looper lets the test run the work step by step: first the
        // main looper, then the review looper, after which the service is connected.
        reviewLooper.pause();
        connection.request(new ReviewRequestTask(connection, result, App.instance.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        reviewLooper.idle();
        assertNotNull(connection.service);

        // The disconnect comes before the answer is delivered. Once the review looper runs,
        // service and bound are cleared.
        connection.connection.onServiceDisconnected(STORE);
        reviewLooper.idle();
        assertNull(connection.service);
        assertFalse(connection.bound);
        reviewLooper.unPause();
        waitUntil(() -> result.complete);
        assertNull(result.exception);
    }
}
