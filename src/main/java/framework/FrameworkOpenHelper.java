/*
 * Opens the app's SQLite database at schema version 1. On creation and on every open, it wraps the
 * SQLiteDatabase in a QueryStatement and passes it to the delegate, which does the schema work.
 */
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sqlite.SqliteConnection;

import openhelper.OpenHelperDelegate;

public final class FrameworkOpenHelper extends SQLiteOpenHelper implements SqliteConnection {

    public final OpenHelperDelegate delegate;

    public FrameworkOpenHelper(Context context, String name, OpenHelperDelegate delegate) {
        // A null cursor factory gives SQLite's default cursors. Version 1 is fixed, so onUpgrade
        // is never called.
        super(context, name, null, 1);
        this.delegate = delegate;
    }

    @Override
    public QueryStatement getDatabase() {
        // getWritableDatabase may create or open the file, which triggers onCreate or onOpen; each
        // call returns a new wrapper.
        return new QueryStatement(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(new QueryStatement(db));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        delegate.onOpen(new QueryStatement(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The schema has had one version only.
    }
}
