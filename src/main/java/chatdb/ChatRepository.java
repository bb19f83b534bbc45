/*
 * Deletes chats from the database: one chat, chosen by messenger and name, or every row. Each
 * delete takes a shared precompiled statement, binds its arguments, runs it inside a write
 * transaction, then hands the statement back. The constructor also builds the insertion adapter
 * and two converters, which this file's methods do not use.
 */
package chatdb;

import framework.FrameworkStatement;
import framework.QueryStatement;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import persistence.SharedStatement;

import typeconverters.DatabaseHolder;

// The chat table's DAO.
public final class ChatRepository {

    public final MessengerChatDataBase db;

    public final DatabaseHolder messengerConverter = new DatabaseHolder();

    public final DatabaseHolder sessionConverter = new DatabaseHolder();

    public final MessageDao insertionAdapter;

    public final ChatEntityDeleter deleteChatStatement;

    public final ChatEntityDeleter deleteAllStatement;

    public ChatRepository(MessengerChatDataBase db) {
        this.db = db;
        this.insertionAdapter = new MessageDao(this, db);
        // Kind 0 and kind 1 select which delete statement each deleter holds; deleteChat binds two
        // arguments into kind 0's statement.
        this.deleteChatStatement = new ChatEntityDeleter(db, 0);
        this.deleteAllStatement = new ChatEntityDeleter(db, 1);
    }

    public void deleteChat(Messenger messenger, String name) {
        FrameworkStatement statement = deleteChatStatement.acquire();
        // Bind indices start at 1. The messenger is stored as its enum ordinal, so reordering the
        // Messenger constants changes which rows match.
        statement.h(1, messenger.ordinal());
        statement.c(name, 2);
        execute(deleteChatStatement, statement);
    }

    public void deleteAll() {
        execute(deleteAllStatement, deleteAllStatement.acquire());
    }

    private void execute(SharedStatement shared, FrameworkStatement statement) {
        db.checkNotInSuspendingTransaction();
        QueryStatement database = db.getOpenHelper().getDatabase();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Kept in the finally block so the invalidation tracker is refreshed and the statement
            // released even when the update throws.
            db.refreshInvalidationTracker();
            shared.release(statement);
        }
    }
}
