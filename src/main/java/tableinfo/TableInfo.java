/*
 * Describes a table as raw collections of columns, foreign keys and indices. Columns and foreign
 * keys must match exactly, while indices are compared only when both sides have them.
 */
package tableinfo;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {

    public final Map columns;

    public final Set foreignKeys;

    // null when the indices could not be read; then they are not compared.
    public final Set indices;

    public TableInfo(Map columns, Set foreignKeys, Set indices) {
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TableInfo)) {
            return false;
        }
        TableInfo info = (TableInfo) other;
        if (!columns.equals(info.columns) || !foreignKeys.equals(info.foreignKeys)) {
            return false;
        }
        // Example: one side lists an index but the other's indices are null. The infos are still
        // equal when columns and foreign keys match.
        return indices == null || info.indices == null || indices.equals(info.indices);
    }

    @Override
    public int hashCode() {
        // indices are left out because equals may ignore them, and equal infos must hash alike.
        return Objects.hash(columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
