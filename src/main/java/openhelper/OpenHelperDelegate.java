/*
 * Creates chat_entity on a new database. Each open checks the stored table through
 * ObservableHolder.validateChatEntity and throws IllegalStateException with the mismatch message
 * when it differs. The constructor keeps neither argument.
 */
package openhelper;

import app.chatdb.ObservableHolder;

import db.Result;

import framework.QueryStatement;

import persistence.DatabaseConfig;

// Creates chat_entity and refuses to open a database whose chat_entity differs from the entity.
public final class OpenHelperDelegate {

    public OpenHelperDelegate(DatabaseConfig config, ObservableHolder database) {
    }

    public void onCreate(QueryStatement db) {
        // IF NOT EXISTS makes this a no-op when the table exists. dateMessage and the BLOB column
        // are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_entity` (`name` TEXT NOT NULL, `message` TEXT NOT NULL, "
                + "`smallIconId` INTEGER NOT NULL, `Messenger` INTEGER NOT NULL, `dateMessage` INTEGER, "
                + "`package` TEXT NOT NULL, `your columnname` BLOB, `volumeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    public void onOpen(QueryStatement db) {
        Result result = ObservableHolder.validateChatEntity(db);
        if (!result.valid) {
            throw new IllegalStateException("The stored table does not match its entity: " + result.message);
        }
    }
}
