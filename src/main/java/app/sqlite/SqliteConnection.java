package app.sqlite;

import java.io.Closeable;

import sqliteframework.QueryStatement;

public interface SqliteConnection extends Closeable {

    QueryStatement getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
