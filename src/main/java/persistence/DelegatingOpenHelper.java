package persistence;

import app.sqlite.SqliteConnection;

// An open helper that wraps another one.
public interface DelegatingOpenHelper {

    SqliteConnection getDelegate();
}
