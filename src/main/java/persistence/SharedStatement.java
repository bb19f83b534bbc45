/*
 * Hands out a compiled statement for the SQL that a subclass returns from l(). The first caller
 * gets the cached statement, compiled lazily, and holds it until release. Callers in the meantime
 * get a newly compiled statement of their own.
 */
package persistence;

import java.util.concurrent.atomic.AtomicBoolean;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import framework.FrameworkStatement;

// A statement compiled once and shared; while it is in use, acquire compiles another.
public abstract class SharedStatement {

    public final MessengerChatDataBase database;

    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public FrameworkStatement statement;

    public SharedStatement(MessengerChatDataBase database) {
        this.database = database;
    }

    public abstract String l();

    public final FrameworkStatement acquire() {
        // Called before any compiling, so acquire fails on the main thread as checkNotMainThread
        // dictates.
        database.checkNotMainThread();
        if (!inUse.compareAndSet(false, true)) {
            return database.getOpenHelper().getDatabase().compileStatement(l());
        }
        if (statement == null) {
            statement = database.getOpenHelper().getDatabase().compileStatement(l());
        }
        return statement;
    }

    public final void release(FrameworkStatement released) {
        // Only the cached statement clears inUse; releasing an extra one leaves the flag as it is.
        if (released == statement) {
            inUse.set(false);
        }
    }
}
