/*
 * Wraps an SQLiteDatabase and forwards raw queries, queries with bound arguments, compiled
 * statements, SQL execution and transaction control to it.
 */
package framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import app.sqlite.SqliteQuery;

// The writable SQLite database behind the app's open helper.
public final class QueryStatement {

    public final SQLiteDatabase database;

    public QueryStatement(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String sql) {
        // Raw SQL with no arguments; the caller must close the returned cursor.
        return database.rawQuery(sql, null);
    }

    public Cursor query(SqliteQuery query) {
        return query(query, null);
    }

    public Cursor query(SqliteQuery query, CancellationSignal signal) {
        // An empty selection-arguments array is passed, because QueryCursorFactory binds the real
        // arguments once the program is compiled; signal may be null.
        return database.rawQueryWithFactory(new QueryCursorFactory(query), query.getSql(), new String[0], null, signal);
    }

    public FrameworkStatement compileStatement(String sql) {
        return new FrameworkStatement(database.compileStatement(sql));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public void beginTransaction() {
        // Each begin must be paired with endTransaction. Changes are committed only if
        // setTransactionSuccessful was called before it; otherwise they are rolled back.
        database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        // Unlike beginTransaction, lets other connections keep reading while this one writes, when
        // write-ahead logging is enabled.
        database.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }
}
