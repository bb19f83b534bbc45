/*
 * Pairs a SQL string with the logic that binds its arguments onto a SqliteStatement.
 */
package app.sqlite;

public interface SqliteQuery {

    String getSql();

    void bindTo(SqliteStatement statement);
}
