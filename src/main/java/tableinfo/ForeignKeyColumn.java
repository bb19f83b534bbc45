package tableinfo;

// One row of PRAGMA foreign_key_list, ordered by key id and then by its position in the key.
public final class ForeignKeyColumn implements Comparable<ForeignKeyColumn> {

    public final int id;

    public final int sequence;

    public final String fromColumn;

    public final String toColumn;

    public ForeignKeyColumn(int id, int sequence, String fromColumn, String toColumn) {
        this.id = id;
        this.sequence = sequence;
        this.fromColumn = fromColumn;
        this.toColumn = toColumn;
    }

    @Override
    public int compareTo(ForeignKeyColumn other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
