/*
 * Pairs SQL with positional arguments that bindTo binds to a statement. Instances are pooled in
 * POOL, keyed by capacity: acquire takes the smallest pooled query whose capacity is at least the
 * requested count, or makes a new one, and j() clears the arguments and puts the query back.
 */
package persistence;

import app.sqlite.SqliteQuery;
import app.sqlite.SqliteStatement;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

// A query with its arguments, taken from a pool by acquire and given back by j().
public final class BoundQuery implements SqliteQuery {

    public static final TreeMap<Integer, BoundQuery> POOL = new TreeMap<>();

    public final int capacity;

    public final Object[] arguments;

    public String sql;

    public int argCount;

    public BoundQuery(int capacity) {
        this.capacity = capacity;
        // Slot 0 is unused because SQLite binding indexes start at 1, so argument n lives in
        // arguments[n].
        this.arguments = new Object[capacity + 1];
    }

    public static BoundQuery acquire(String sql, int argCount) {
        BoundQuery query;
        synchronized (POOL) {
            // Example: with pooled capacities 2 and 5, a request for 3 gets the 5. argCount
            // becomes 3, so bindTo binds indices 1 to 3 only.
            Map.Entry<Integer, BoundQuery> entry = POOL.ceilingEntry(argCount);
            query = entry == null ? new BoundQuery(argCount) : POOL.remove(entry.getKey());
        }
        query.sql = sql;
        query.argCount = argCount;
        return query;
    }

    public void bindLong(int index, long value) {
        arguments[index] = value;
    }

    public void bindString(String value, int index) {
        arguments[index] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqliteStatement statement) {
        for (int index = 1; index <= argCount; index++) {
            Object argument = arguments[index];
            if (argument instanceof Long) {
                statement.bindLong(index, (Long) argument);
            } else if (argument instanceof String) {
                statement.bindText((String) argument, index);
            } else {
                // An unset slot or any type other than Long and String binds NULL.
                statement.bindNull(index);
            }
        }
    }

    // Gives the query back to the pool.
    public void j() {
        Arrays.fill(arguments, null);
        synchronized (POOL) {
            // put replaces an entry of the same capacity, so the pool holds at most one query per
            // size.
            POOL.put(capacity, this);
        }
    }
}
