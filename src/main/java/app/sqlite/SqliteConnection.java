/*
 * A closeable database connection exposing a QueryStatement and a switch for write-ahead logging.
 */
package app.sqlite;

import java.io.Closeable;

import framework.QueryStatement;

public interface SqliteConnection extends Closeable {

    QueryStatement getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
