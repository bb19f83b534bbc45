/*
 * A closeable prepared statement with typed parameter binders; bindText takes the value before the
 * index, unlike the other binders.
 */
package app.sqlite;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindText(String value, int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);
}
