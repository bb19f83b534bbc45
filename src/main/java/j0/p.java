package j0;

import android.database.Cursor;

import app.sqlite.SqliteQuery;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

public final class p {

    public static Cursor S(MessengerChatDataBase database, SqliteQuery query) {
        return database.query(query, null);
    }

    // The index of the named column; throws when the cursor has no such column.
    public static int u(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
