/*
 * Abstract base for the chat database: subclasses supply the SQLite open helper, the change
 * tracker and the chat repository, while this class guards access and runs queries. query first
 * enforces the main-thread and suspending-transaction rules, then sends the query to the helper's
 * database, with or without a cancellation signal. getOpenHelper throws until openHelper is
 * assigned, so that field must be set before query, either check or refreshInvalidationTracker is
 * called. The tracker is built during base construction by calling the subclass override, before
 * subclass fields are set. refreshInvalidationTracker ends a transaction and, once none is open,
 * hands the tracker's refresh runnable to queryExecutor only if no refresh is already pending.
 */
package melnotro.messagesincognito.hideseen.db.base;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import app.sqlite.SqliteConnection;
import app.sqlite.SqliteQuery;

import chatdb.ChatRepository;

import collections.EmptyIterable;
import collections.EmptyMap;
import collections.EmptySet;

import framework.QueryStatement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import persistence.ChangeTracker;
import persistence.DatabaseConfig;
import persistence.DelegatingOpenHelper;

import runtime.Intrinsics;

public abstract class MessengerChatDataBase {

    /**
     * Assigned from outside; read through getOpenHelper, which throws while this is still null.
     */
    public SqliteConnection openHelper;

    public final ReentrantReadWriteLock transactionLock = new ReentrantReadWriteLock();

    /** Executor for background work such as invalidation refreshes. */
    public Executor queryExecutor;

    /**
     * A non-null value marks the current thread as carrying a suspending transaction;
     * checkNotInSuspendingTransaction reads it per thread.
     */
    public final ThreadLocal<Integer> suspendingTransactionId = new ThreadLocal<>();

    /** Whether queries may run on the main thread. */
    public boolean allowMainThreadQueries;

    public List callbacks;

    public final LinkedHashMap autoMigrationSpecs = new LinkedHashMap();

    public final LinkedHashMap autoMigrations;

    public volatile QueryStatement database;

    /** Tracks changes to the observed tables. */
    public final ChangeTracker internalTracker =
            createInvalidationTracker();

    public MessengerChatDataBase() {
        Map syncMap =
                Collections.synchronizedMap(new LinkedHashMap());
        Intrinsics.checkNotNullValue("synchronizedMap(mutableMapOf())", syncMap);
        autoMigrations = new LinkedHashMap();
    }

    public abstract SqliteConnection createOpenHelper(DatabaseConfig config);

    /**
     * The default returns an empty list whatever the specs hold, but the null check still throws
     * on a null map.
     */
    public List getAutoMigrations(
            LinkedHashMap autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter("autoMigrationSpecs", autoMigrationSpecs);
        return EmptyIterable.INSTANCE;
    }

    public abstract ChatRepository getChatDao();

    public final SqliteConnection getOpenHelper() {
        SqliteConnection sqliteConnection = openHelper;
        if (sqliteConnection != null) {
            return sqliteConnection;
        }
        Intrinsics.throwUninitialized("internalOpenHelper");
        throw null;
    }

    public Set getRequiredTypeConverters() {
        return EmptySet.INSTANCE;
    }

    public Map getTypeConverters() {
        return EmptyMap.INSTANCE;
    }

    public abstract ChangeTracker createInvalidationTracker();

    /**
     * Recurses through DelegatingOpenHelper wrappers until one is an instance of klass; e.g. A
     * wraps B wraps C and klass matches C: two recursions, then C is returned. A chain that ends
     * at a helper of another type gives null.
     */
    public static Object unwrapToType(Class klass, SqliteConnection current) {
        if (klass.isInstance(current)) {
            return current;
        }
        if (current instanceof DelegatingOpenHelper) {
            return unwrapToType(klass, ((DelegatingOpenHelper) current).getDelegate());
        }
        return null;
    }

    public final void checkNotMainThread() {
        if (allowMainThreadQueries) {
            return;
        }
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        // Throws only when main-thread queries are disallowed and the caller is the main looper's
        // thread.
        if (!(!isMainThread)) {
            throw new IllegalStateException(
                    "Cannot access database on the main thread since it may potentially lock"
                        + " the UI for a long period of time."
                            .toString());
        }
    }

    public final void checkNotInSuspendingTransaction() {
        boolean inTransaction = getOpenHelper().getDatabase().inTransaction();
        // Rejects only a thread that carries a suspending-transaction id yet sees no open
        // transaction; a thread inside an open transaction passes.
        if (!inTransaction && suspendingTransactionId.get() != null) {
            throw new IllegalStateException(
                    "Cannot access database on a different coroutine"
                            + " context inherited from a suspending transaction."
                            .toString());
        }
    }

    /** Ends the current transaction and, once none is left, schedules a single tracker refresh. */
    public final void refreshInvalidationTracker() {
        // The caller's transaction is ended first; if the database still reports a transaction
        // open afterwards, no refresh is scheduled.
        getOpenHelper().getDatabase().endTransaction();

        if (!getOpenHelper().getDatabase().inTransaction()) {
            ChangeTracker tracker = internalTracker;
            // compareAndSet lets only the first caller schedule the runnable until the flag is
            // cleared again, so a burst of transaction ends yields one refresh.
            if (tracker.refreshPending.compareAndSet(false, true)) {
                Executor executor = tracker.database.queryExecutor;
                if (executor == null) {
                    Intrinsics.throwUninitialized("internalQueryExecutor");
                    throw null;
                }
                executor.execute(tracker.refreshRunnable);
            }
        }
    }

    /**
     * Both checks run before any database call, so a disallowed call fails without touching the
     * database.
     */
    public final Cursor query(SqliteQuery query, CancellationSignal signal) {
        checkNotMainThread();
        checkNotInSuspendingTransaction();

        if (signal != null) {
            return getOpenHelper().getDatabase().query(query, signal);
        }
        return getOpenHelper().getDatabase().query(query);
    }
}
