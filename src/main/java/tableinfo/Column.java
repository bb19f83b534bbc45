/*
 * Describes one column for schema comparison. Columns are equal when name, NOT NULL flag, primary
 * key position and type affinity match, so INT and INTEGER columns match while their declared
 * types differ. Defaults count only where a side was described by the entity (createdFrom 1) and
 * has one.
 */
package tableinfo;

import java.util.Locale;
import java.util.Objects;

public final class Column {

    public final String name;

    public final String type;

    public final boolean notNull;

    public final int primaryKeyPosition;

    public final String defaultValue;

    // 1: described by the entity, 2: read from the database.
    public final int createdFrom;

    public final String affinity;

    public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
        this.affinity = affinityOf(type);
    }

    // SQLite's rules for the affinity of a declared type.
    private static String affinityOf(String type) {
        // A null type is treated as empty and so gets BLOB affinity.
        String upper = type == null ? "" : type.toUpperCase(Locale.US);
        // The order of checks decides overlaps. FLOATING POINT contains INT and becomes INTEGER,
        // not REAL; CHARINT becomes INTEGER before TEXT is tested; NUMERIC remains for types like
        // DECIMAL.
        if (upper.contains("INT")) {
            return "INTEGER";
        }
        if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
            return "TEXT";
        }
        if (upper.isEmpty() || upper.contains("BLOB")) {
            return "BLOB";
        }
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
            return "REAL";
        }
        return "NUMERIC";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Column)) {
            return false;
        }
        Column column = (Column) other;
        if (!name.equals(column.name) || notNull != column.notNull
                || primaryKeyPosition != column.primaryKeyPosition || !affinity.equals(column.affinity)) {
            return false;
        }
        // A default that the entity describes must be the one the database holds.
        if (createdFrom == 1 && defaultValue != null && !defaultValue.equals(column.defaultValue)) {
            return false;
        }
        // This is the mirror check for the other side's entity default. Two columns read from the
        // database never compare defaults.
        return column.createdFrom != 1 || column.defaultValue == null || column.defaultValue.equals(defaultValue);
    }

    @Override
    public int hashCode() {
        // Only fields that equals always compares are hashed, so equal columns hash alike even
        // when defaults differ.
        return Objects.hash(name, affinity, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity + "', notNull=" + notNull
                + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
