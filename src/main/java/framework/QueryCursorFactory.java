/*
 * Lets a query bind its arguments at the moment SQLite compiles it. QueryStatement passes this
 * factory to rawQueryWithFactory; when the database asks for a cursor, the compiled program is
 * wrapped and the query binds into it.
 */
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.sqlite.SqliteQuery;

// Binds a query's arguments into the compiled program before its cursor is made.
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SqliteQuery query;

    public QueryCursorFactory(SqliteQuery query) {
        this.query = query;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery program) {
        query.bindTo(new FrameworkStatement(program));
        // Arguments are bound before the cursor exists, so its first fill runs with them.
        return new SQLiteCursor(driver, editTable, program);
    }
}
