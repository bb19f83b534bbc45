/*
 * Manages a lazily bound connection to the in-app review service and runs review work on one
 * background handler thread shared per service name. Callers pass ReviewTasks to request, which
 * queues them in pendingTasks until the service is connected and posts them straight to the
 * handler after that. finishRequest counts answered requests down and posts an unbind at zero.
 * Binder death or unbinding fails all remaining callbacks.
 */
package inappreview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewConnection {

    /**
     * Static and keyed by service name, so every instance for the same service reuses one thread;
     * access is synchronized on the map itself.
     */
    public static final HashMap handlers = new HashMap();

    /**
     * Requests still in flight; finishRequest posts an unbind when this reaches 0.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public final Context context;

    public final BinderDeathRecipient deathRecipient = new BinderDeathRecipient(this);

    public ServiceConnector connection;

    /**
     * ReviewResults waiting for an answer; failPendingCallbacks fails and empties them together.
     */
    public final HashSet callbacks = new HashSet();

    /**
     * Set by bindService's result and reset by an unbind or disconnect; it keeps request from
     * binding twice.
     */
    public boolean bound;

    public final PlayLogger logger;

    public final Object lock = new Object();

    public final ArrayList pendingTasks = new ArrayList();

    public final String serviceName;

    public final Intent intent;

    /**
     * Null until connected and again after unbinding; request uses it to choose between queueing
     * and posting.
     */
    public IInterface service;

    public final WeakReference weakRef;

    public ReviewConnection(Context context2, PlayLogger playLogger, Intent intent2) {
        this.context = context2;
        this.logger = playLogger;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent2;
        this.weakRef = new WeakReference(null);
    }

    // One shared handler thread per service name.
    public final Handler getHandler() {
        Handler handler;
        synchronized (handlers) {
            if (!handlers.containsKey(this.serviceName)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                handlers.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) handlers.get(this.serviceName);
        }
        return handler;
    }

    // Binds the review service on first use; the task waits in pendingTasks until ServiceConnectedTask has set service.
    public final void request(ReviewTask task) {
        synchronized (this.lock) {
            if (this.service != null) {
                getHandler().post(task);
                return;
            }
            this.pendingTasks.add(task);
            // While a bind is still pending it is not repeated; later requests only join
            // pendingTasks.
            if (!this.bound) {
                this.logger.a("Initiate binding to the service.");
                this.connection = new ServiceConnector(this);
                this.bound = this.context.bindService(this.intent, this.connection, Context.BIND_AUTO_CREATE);
                // If binding is refused, every queued task with a callback is failed and the queue
                // is cleared, so nothing waits for a connection that will not come.
                if (!this.bound) {
                    for (Object waiting : this.pendingTasks) {
                        ReviewResult result = ((ReviewTask) waiting).callback;
                        if (result != null) {
                            result.fail(new RemoteException("Failed to bind to the service."));
                        }
                    }
                    this.pendingTasks.clear();
                }
            }
        }
    }

    // A request's answer has been handled: the last one in flight releases the service.
    public final void finishRequest() {
        // Only the call that brings counter to exactly 0 posts the unbind.
        if (this.counter.decrementAndGet() == 0) {
            getHandler().post(new UnbindTask(0, this));
        }
    }

    // Fails every waiting callback with a binder-died error.
    public final void failPendingCallbacks() {
        synchronized (this.lock) {
            Iterator it = this.callbacks.iterator();
            while (it.hasNext()) {
                ((ReviewResult) it.next()).fail(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            this.callbacks.clear();
        }
    }
}
