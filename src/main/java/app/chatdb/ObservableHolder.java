package app.chatdb;

import android.database.Cursor;
import util.CursorUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import adapter.IdDistributorDefaults;
import adapter.Identifiable;
import callback.ResultCallback;
import chatdb.ChatRepository;
import db.Result;
import entries.Comparators;
import entries.Key;
import adapters.ChatItem;
import schema.ColumnMap;
import schema.ObjectSet;
import schema.SortedList;
import sorting.Ordering;
import framework.QueryStatement;
import tableinfo.Column;
import tableinfo.ForeignKey;
import tableinfo.ForeignKeyColumn;
import tableinfo.Index;
import tableinfo.TableInfo;
import util.CollectionUtils;
import collections.EmptyMap;

/**
 * An instance only works for the methods matching its target: assignTemporaryIds needs the kind-9
 * AtomicLong, and onResultReceived needs a ProfileInstallReceiver passed to the Object
 * constructor; any other pairing fails with ClassCastException.
 */
public class ObservableHolder implements InstallerListener, ResultCallback, IdDistributorDefaults {
    /**
     * Assigned exactly once by whichever constructor runs; nothing reassigns it afterwards.
     */
    public final Object target;

    // The kind selects the held object: 9 an id counter, 10 a sparse array, else a linked map.
    public ObservableHolder(int i) {
        switch (i) {
            case 9:
                // Starting at -2 means the first decrementAndGet yields -3, so generated ids never
                // equal -1, the marker assignTemporaryIds treats as having no id.
                this.target = new AtomicLong(-2L);
                return;
            case 10:
                this.target = new SparseArray();
                return;
            default:
                this.target = new LinkedHashMap();
                return;
        }
    }

    // Compares the stored chat_entity schema with the expected one.
    public static Result validateChatEntity(QueryStatement database) {
        // Any Throwable from the queries, including checked ones, is passed through rethrow, so
        // callers see the original exception unwrapped.
        try {
            // The third Column argument is the NOT NULL flag and the fourth the primary-key
            // position, matching the found columns built below; volumeId is the only key column,
            // and dateMessage and the BLOB column are the only nullable ones.
            Map<String, Column> map = new HashMap<>(8);
            map.put("name", new Column("name", "TEXT", true, 0, null, 1));
            map.put("message", new Column("message", "TEXT", true, 0, null, 1));
            map.put("smallIconId", new Column("smallIconId", "INTEGER", true, 0, null, 1));
            map.put("Messenger", new Column("Messenger", "INTEGER", true, 0, null, 1));
            map.put("dateMessage", new Column("dateMessage", "INTEGER", false, 0, null, 1));
            map.put("package", new Column("package", "TEXT", true, 0, null, 1));
            map.put("your columnname", new Column("your columnname", "BLOB", false, 0, null, 1));
            map.put("volumeId", new Column("volumeId", "INTEGER", true, 1, null, 1));
            // The expected table has no foreign keys and no indices, so any found foreign key or
            // CREATE INDEX index makes the comparison fail.
            Set<ForeignKey> emptySet = new HashSet<>(0);
            Set<Index> emptySet2 = new HashSet<>(0);
            TableInfo expected = new TableInfo(map, emptySet, emptySet2);
            Map columns;
            Cursor read = database.query("PRAGMA table_info(`chat_entity`)");
            try {
                // A cursor with no result columns yields an empty column map instead of a failed
                // index lookup.
                if (read.getColumnCount() <= 0) {
                    columns = EmptyMap.INSTANCE;
                } else {
                    int columnNameIndex = read.getColumnIndex("name");
                    int columnTypeIndex = read.getColumnIndex("type");
                    int notNullIndex = read.getColumnIndex("notnull");
                    int pkIndex = read.getColumnIndex("pk");
                    int defaultValueIndex = read.getColumnIndex("dflt_value");
                    ColumnMap columnMap = new ColumnMap();
                    while (read.moveToNext()) {
                        String name = read.getString(columnNameIndex);
                        String type = read.getString(columnTypeIndex);
                        // The default value is kept as the raw text SQLite reports, and pk is the
                        // column's position in the primary key, 0 when it is not part of it.
                        Column column = new Column(name, type, read.getInt(notNullIndex) != 0, read.getInt(pkIndex), read.getString(defaultValueIndex), 2);
                        columnMap.put(name, column);
                    }
                    columnMap.checkMutable();
                    // Sealing after the loop freezes the map before it takes part in the equality
                    // check.
                    columnMap.sealed = true;
                    columns = columnMap;
                }
            } catch (Throwable exception) {
                CursorUtils.closeFinally(read, exception);
                throw exception;
            }
            // The success path closes with a null cause; the catch above has already closed the
            // cursor and rethrown on failure.
            CursorUtils.closeFinally(read, null);
            ObjectSet foreignKeys;
            read = database.query("PRAGMA foreign_key_list(`chat_entity`)");
            try {
                // The first pass below reads every row as a ForeignKeyColumn; a second pass over
                // the same cursor then builds one ForeignKey per key id.
                int columnIdIndex = read.getColumnIndex("id");
                int columnSeqIndex = read.getColumnIndex("seq");
                int columnTableIndex = read.getColumnIndex("table");
                int columnOnDeleteIndex = read.getColumnIndex("on_delete");
                int columnUpAte = read.getColumnIndex("on_update");
                int columnIdIndexFK = read.getColumnIndex("id");
                int columnSeqIndexFK2 = read.getColumnIndex("seq");
                int columnFromIndex = read.getColumnIndex("from");
                int columnToIndex = read.getColumnIndex("to");
                SortedList foreignKeyColumns = new SortedList();
                while (read.moveToNext()) {
                    foreignKeyColumns.add(new ForeignKeyColumn(read.getInt(columnIdIndexFK), read.getInt(columnSeqIndexFK2), read.getString(columnFromIndex), read.getString(columnToIndex)));
                }
                if (foreignKeyColumns.cachedList != null) {
                    throw new IllegalStateException();
                }
                foreignKeyColumns.sortInPlace();
                foreignKeyColumns.sealed = true;
                Iterable columnList;
                // Zero or one column needs no sorting; larger sets are sorted by their natural
                // order so each key's from/to lists come out in a fixed order.
                if (foreignKeyColumns.sizeOf() <= 1) {
                    columnList = CollectionUtils.toList(foreignKeyColumns);
                } else {
                    Object[] array = foreignKeyColumns.toArray(new Comparable[0]);
                    if (array.length > 1) {
                        Arrays.sort(array);
                    }
                    columnList = Arrays.asList(array);
                }
                // Rewinding to -1 makes the next moveToNext land on the first row again for the
                // second pass.
                read.moveToPosition(-1);
                foreignKeys = new ObjectSet();
                while (read.moveToNext()) {
                    // Each multi-column key has one row per column sharing an id; only the seq 0
                    // row builds the key, so id 0 with rows seq 0 and seq 1 becomes one ForeignKey
                    // with two column pairs.
                    if (read.getInt(columnSeqIndex) != 0) {
                        continue;
                    }
                    int id = read.getInt(columnIdIndex);
                    List<String> columnNamesFrom = new ArrayList<>();
                    List<String> columnNamesTo = new ArrayList<>();
                    List<ForeignKeyColumn> filteredItems = new ArrayList<>();
                    for (Object obj : columnList) {
                        if (((ForeignKeyColumn) obj).id == id) {
                            filteredItems.add((ForeignKeyColumn) obj);
                        }
                    }
                    // From and to names are appended in the same order, so position n in both
                    // lists describes the same column pair.
                    for (ForeignKeyColumn fk : filteredItems) {
                        columnNamesFrom.add(fk.fromColumn);
                        columnNamesTo.add(fk.toColumn);
                    }
                    String tableName = read.getString(columnTableIndex);
                    String onDelete = read.getString(columnOnDeleteIndex);
                    String onUpdate = read.getString(columnUpAte);
                    ForeignKey key = new ForeignKey(tableName, onDelete, onUpdate, columnNamesFrom, columnNamesTo);
                    foreignKeys.add(key);
                }
                CursorUtils.buildSet(foreignKeys);
            } catch (Throwable exception) {
                CursorUtils.closeFinally(read, exception);
                throw exception;
            }
            CursorUtils.closeFinally(read, null);
            ObjectSet indices;
            read = database.query("PRAGMA index_list(`chat_entity`)");
            try {
                int columnNameIndexIdx = read.getColumnIndex("name");
                int columnOriginIndexIdx = read.getColumnIndex("origin");
                int columnUniqueIndexIdx = read.getColumnIndex("unique");
                // If index_list lacks an expected result column, indices stays null, standing for
                // an index set that could not be read.
                if (columnNameIndexIdx == -1 || columnOriginIndexIdx == -1 || columnUniqueIndexIdx == -1) {
                    indices = null;
                } else {
                    ObjectSet indexSet = new ObjectSet();
                    indices = indexSet;
                    while (read.moveToNext()) {
                        // SQLite marks indexes made by CREATE INDEX with origin "c"; ones implied
                        // by UNIQUE or PRIMARY KEY constraints are skipped.
                        if (!"c".equals(read.getString(columnOriginIndexIdx))) {
                            continue;
                        }
                        String indexName = read.getString(columnNameIndexIdx);
                        boolean unique = read.getInt(columnUniqueIndexIdx) == 1;
                        // Each created index is inspected with its own cursor, closed on both the
                        // success and failure paths before moving on.
                        Cursor indexInfo = database.query("PRAGMA index_xinfo(`" + indexName + "`)");
                        Index index;
                        try {
                            int columnSeqIndexInfo = indexInfo.getColumnIndex("seqno");
                            int columnCidIndexInfo = indexInfo.getColumnIndex("cid");
                            int columnNameIndexInfo = indexInfo.getColumnIndex("name");
                            int columnDescIndexInfo = indexInfo.getColumnIndex("desc");
                            if (columnSeqIndexInfo == -1 || columnCidIndexInfo == -1 || columnNameIndexInfo == -1 || columnDescIndexInfo == -1) {
                                index = null;
                            } else {
                                // Keying both maps by seqno puts columns and sort orders in index
                                // position order whatever order the rows arrive in; seqno 1 "b"
                                // then seqno 0 "a" gives columns [a, b].
                                Map<Integer, String> map1 = new TreeMap<>();
                                Map<Integer, String> map2 = new TreeMap<>();
                                while (indexInfo.moveToNext()) {
                                    // A negative cid marks the rowid or an expression rather than
                                    // a table column, so such rows are left out of the index's
                                    // column list.
                                    if (indexInfo.getInt(columnCidIndexInfo) < 0) {
                                        continue;
                                    }
                                    int seqno = indexInfo.getInt(columnSeqIndexInfo);
                                    map1.put(Integer.valueOf(seqno), indexInfo.getString(columnNameIndexInfo));
                                    // A positive desc flag means that column is sorted descending;
                                    // zero gives ASC.
                                    map2.put(Integer.valueOf(seqno), indexInfo.getInt(columnDescIndexInfo) > 0 ? "DESC" : "ASC");
                                }
                                Collection<String> columns3 = map1.values();
                                List<String> columns4 = CollectionUtils.toList(columns3);
                                Collection<String> orders = map2.values();
                                index = new Index(indexName, unique, columns4, CollectionUtils.toList(orders));
                            }
                        } catch (Throwable exception) {
                            CursorUtils.closeFinally(indexInfo, exception);
                            throw exception;
                        }
                        CursorUtils.closeFinally(indexInfo, null);
                        if (index == null) {
                            // One unreadable index makes the whole index set unknown.
                            indices = null;
                            break;
                        }
                        indexSet.add(index);
                    }
                    if (indices != null) {
                        CursorUtils.buildSet(indices);
                    }
                }
            } catch (Throwable exception) {
                CursorUtils.closeFinally(read, exception);
                throw exception;
            }
            CursorUtils.closeFinally(read, null);
            // Columns, foreign keys and indices all feed the single equality check; a null index
            // set from an unreadable listing takes part as it is.
            TableInfo currentInfo = new TableInfo(columns, foreignKeys, indices);
            if (!expected.equals(currentInfo)) {
                // A mismatch returns false with both expected and found descriptions, so the log
                // shows exactly which part differs.
                return new Result("chat_entity(melnotro.messagesincognito.hideseen.db.dao.ChatEntity).\n Expected:\n" + expected + "\n Found:\n" + currentInfo, false);
            }
            // A match returns true with no message.
            return new Result((String) null, true);
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Start, progress and completion events are ignored; only results and the
     * compressed-diagnostic event produce log output.
     */
    @Override
    public void onStarted(int id) {

    }

    @Override
    public void onProgressUpdate(int id, float progress) {

    }

    @Override
    public void onResultReceived(int resultCode, Serializable data) {
        // Codes are turned into their constant names for the log; a code outside this list, such
        // as 9, logs an empty string.
        final String TAG = "ProfileInstaller";
        String resultCodeName;
        switch (resultCode) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                resultCodeName = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                resultCodeName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3 :
                resultCodeName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4 :
                resultCodeName = "RESULT_NOT_WRITABLE";
                break;
            case 5 :
                resultCodeName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6 :
                resultCodeName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7 :
                resultCodeName = "RESULT_IO_EXCEPTION";
                break;
            case 8 :
                resultCodeName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultCodeName = "";
                break;
        }

        // Codes 6, 7 and 8 log at error level with data cast to Throwable, so callers must pass a
        // Throwable or null for them; every result code is then stored on the target, which must
        // be a ProfileInstallReceiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e(TAG, resultCodeName, (Throwable) data);
        } else {
            Log.d(TAG, resultCodeName);
        }

        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onDiagnosticCompressed() {
        final String TAG = "ProfileInstaller";

        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onCompleted(int id) {

    }

    // Gives every item without an id a new negative one.
    public List assignTemporaryIds(List list) {
        // Precondition: every element is a ChatItem and target is the kind-9 AtomicLong; items are
        // updated in place and the same list is returned, so two items still at -1 become -3 and
        // -4 on a fresh holder.
        for (int i = 0, size = list.size(); i < size; i++) {
            Identifiable identifiable = (Identifiable) list.get(i);
            ChatItem chatItem = (ChatItem) identifiable;
            if (chatItem.identifier == -1L) {
                chatItem.identifier = ((AtomicLong) target).decrementAndGet();
            }
        }
        return list;
    }

    /**
     * Wraps any object as it is; the caller chooses which methods the holder then supports.
     */
    public ObservableHolder(Object target) {
        this.target = target;
    }

    // Collects the entries of every inner map as (value, key) pairs, sorted per key and overall.
    public ObservableHolder(Map source) {
        // The source map itself becomes the target; the pair lists built below stay local to this
        // constructor.
        this.target = source;
        HashMap map = new HashMap<>();
        ArrayList list = new ArrayList<>();
        for (Key key : (Set<Key>) source.keySet()) {
            // Pairs are keyed by value, so inner entries sharing a value collapse to one pair
            // holding the later-iterated key.
            HashMap entriesByValue = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) source.get(key)).entrySet()) {
                Object value = entry.getValue();
                Object entryValue = entry.getValue();
                Object entryKey = entry.getKey();
                Ordering ordering = Comparators.ORDERING;
                // Each pair is stored as (value, key), reversing the inner map's key-to-value
                // direction.
                entriesByValue.put(value, new AbstractMap.SimpleImmutableEntry<>(entryValue, entryKey));
            }
            ArrayList sortedEntries = new ArrayList<>(entriesByValue.values());
            // Each outer key's pairs are sorted with Comparators.ORDERING before being added to
            // the combined list.
            Collections.sort(sortedEntries, Comparators.ORDERING);
            map.put(key, sortedEntries);
            list.addAll(sortedEntries);
            // The null key always refers to the one combined list, so sorting that list afterwards
            // also reorders what it maps to; an empty source never sets it.
            map.put(null, list);
        }
        // After all keys are merged, the combined list is sorted once more across every outer key.
        Collections.sort(list, Comparators.ORDERING);
    }

    public ObservableHolder(ChatRepository messengerChatListDao) {
        this.target = messengerChatListDao;
    }

    /**
     * The unchecked cast lets a checked Throwable escape without being declared; the
     * RuntimeException return type lets callers write throw rethrow(e), though the method itself
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
