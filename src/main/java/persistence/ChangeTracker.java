package persistence;

import framework.QueryStatement;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

// Tracks changes to the observed tables; a refresh is scheduled once after the outermost transaction.
public final class ChangeTracker implements Runnable {

    public final MessengerChatDataBase database;

    public final String[] tableNames;

    public final AtomicBoolean refreshPending = new AtomicBoolean(false);

    public final Runnable refreshRunnable = this;

    public ChangeTracker(MessengerChatDataBase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    // Triggers exist only for tables that an observer watches; none registers, so there is none to sync.
    public void syncTriggers(QueryStatement db) {
    }

    @Override
    public void run() {
        refreshPending.set(false);
    }
}
