/*
 * Runs an already-bound select against the chat database and turns each cursor row into a
 * ChatEntity, returning them in an ArrayList when call() is invoked. All three branches on kind
 * run identical mapping code. Columns are looked up by name once per call, so the statement must
 * return columns with these names. The cursor is closed whether mapping finishes or throws, and
 * finalize() calls j() on the statement.
 */
package chatdb;

import android.database.Cursor;

import j0.p;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import persistence.BoundQuery;

import typeconverters.DatabaseHolder;

public final class ChatQuery implements Callable {

    /**
     * Selects a branch in call() and finalize(); in the shown code every value leads to the same
     * behaviour.
     */
    public final int kind;

    /**
     * Source of the database handle and of the two converter fields that are null-checked for each
     * row.
     */
    public final ChatRepository database;

    /**
     * Passed to p.S on every call; j() is invoked on it in finalize().
     */
    public final BoundQuery statement;

    public ChatQuery(ChatRepository chatRepository, BoundQuery sqlStatement, int i) {
        this.kind = i;
        this.database = chatRepository;
        this.statement = sqlStatement;
    }

    @Override
    public final Object call() {
        int columnIndex;
        switch (kind) {
            case 0:
                ChatRepository chatRepository = this.database;
                // The cursor is opened outside the try, so if p.S throws there is nothing to
                // close.
                Cursor query = p.S((MessengerChatDataBase) chatRepository.db, this.statement);
                try {
                    columnIndex = p.u(query, "name");
                    int columnIndex2 = p.u(query, "message");
                    int columnIndex3 = p.u(query, "smallIconId");
                    int columnIndex4 = p.u(query, "Messenger");
                    int columnIndex5 = p.u(query, "dateMessage");
                    int columnIndex6 = p.u(query, "package");
                    // The icon blob lives in the column literally named "your columnname";
                    // MessageDao writes to the same name, so both places must change together.
                    int columnIndex7 = p.u(query, "your columnname");
                    int columnIndex8 = p.u(query, "volumeId");
                    // Presized to the row count; an empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL text column is read as null, not as an empty string.
                        String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                        String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                        int i = query.getInt(columnIndex3);
                        int i2 = query.getInt(columnIndex4);
                        ((DatabaseHolder) chatRepository.messengerConverter).getClass();
                        // The stored integer is used as an enum ordinal, so a value outside 0..10
                        // throws ArrayIndexOutOfBoundsException, and reordering the Messenger
                        // constants changes what existing rows mean. Example: a stored 9 maps to
                        // ALL.
                        Messenger messenger = Messenger.values()[i2];
                        // A NULL timestamp stays null and is passed to toSessionInfo as null.
                        Long valueOf = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                        ((DatabaseHolder) chatRepository.sessionConverter).getClass();
                        ChatEntity chatEntity = new ChatEntity(string, string2, i, messenger, DatabaseHolder.toSessionInfo(valueOf), query.isNull(columnIndex6) ? null : query.getString(columnIndex6), query.isNull(columnIndex7) ? null : query.getBlob(columnIndex7));
                        // volumeId is not a constructor argument, so it is assigned after
                        // construction.
                        chatEntity.volumeId = query.getInt(columnIndex8);
                        arrayList.add(chatEntity);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when the ordinal lookup or
                    // entity construction throws partway through the loop.
                    query.close();
                }
            // Identical to kind 0, with the same column names and the same ordinal lookup.
            case 1:
                ChatRepository chatRepository2 = this.database;
                Cursor query2 = p.S((MessengerChatDataBase) chatRepository2.db, this.statement);
                try {
                    columnIndex = p.u(query2, "name");
                    int columnIndex9 = p.u(query2, "message");
                    int columnIndex10 = p.u(query2, "smallIconId");
                    int columnIndex11 = p.u(query2, "Messenger");
                    int columnIndex12 = p.u(query2, "dateMessage");
                    int columnIndex13 = p.u(query2, "package");
                    int columnIndex14 = p.u(query2, "your columnname");
                    int columnIndex15 = p.u(query2, "volumeId");
                    ArrayList arrayList2 = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        String string3 = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                        String string4 = query2.isNull(columnIndex9) ? null : query2.getString(columnIndex9);
                        int i3 = query2.getInt(columnIndex10);
                        int i4 = query2.getInt(columnIndex11);
                        ((DatabaseHolder) chatRepository2.messengerConverter).getClass();
                        Messenger messenger2 = Messenger.values()[i4];
                        Long valueOf2 = query2.isNull(columnIndex12) ? null : Long.valueOf(query2.getLong(columnIndex12));
                        ((DatabaseHolder) chatRepository2.sessionConverter).getClass();
                        ChatEntity chatEntity2 = new ChatEntity(string3, string4, i3, messenger2, DatabaseHolder.toSessionInfo(valueOf2), query2.isNull(columnIndex13) ? null : query2.getString(columnIndex13), query2.isNull(columnIndex14) ? null : query2.getBlob(columnIndex14));
                        chatEntity2.volumeId = query2.getInt(columnIndex15);
                        arrayList2.add(chatEntity2);
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            // Any kind other than 0 or 1 lands here and runs the same mapping again.
            default:
                ChatRepository chatRepository3 = this.database;
                Cursor query3 = p.S((MessengerChatDataBase) chatRepository3.db, this.statement);
                try {
                    columnIndex = p.u(query3, "name");
                    int columnIndex16 = p.u(query3, "message");
                    int columnIndex17 = p.u(query3, "smallIconId");
                    int columnIndex18 = p.u(query3, "Messenger");
                    int columnIndex19 = p.u(query3, "dateMessage");
                    int columnIndex20 = p.u(query3, "package");
                    int columnIndex21 = p.u(query3, "your columnname");
                    int columnIndex22 = p.u(query3, "volumeId");
                    ArrayList arrayList3 = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        String string5 = query3.isNull(columnIndex) ? null : query3.getString(columnIndex);
                        String string6 = query3.isNull(columnIndex16) ? null : query3.getString(columnIndex16);
                        int i5 = query3.getInt(columnIndex17);
                        int i6 = query3.getInt(columnIndex18);
                        ((DatabaseHolder) chatRepository3.messengerConverter).getClass();
                        Messenger messenger3 = Messenger.values()[i6];
                        Long valueOf3 = query3.isNull(columnIndex19) ? null : Long.valueOf(query3.getLong(columnIndex19));
                        ((DatabaseHolder) chatRepository3.sessionConverter).getClass();
                        ChatEntity chatEntity3 = new ChatEntity(string5, string6, i5, messenger3, DatabaseHolder.toSessionInfo(valueOf3), query3.isNull(columnIndex20) ? null : query3.getString(columnIndex20), query3.isNull(columnIndex21) ? null : query3.getBlob(columnIndex21));
                        chatEntity3.volumeId = query3.getInt(columnIndex22);
                        arrayList3.add(chatEntity3);
                    }
                    return arrayList3;
                } finally {
                    query3.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Every kind calls j() on the same statement, so finalization does not depend on kind; the
        // garbage collector decides when finalize runs.
        switch (kind) {
            case 0:
                statement.j();
                return;
            case 1:
                statement.j();
                return;
            default:
                statement.j();
                return;
        }
    }
}
