package p0;

import java.util.concurrent.atomic.AtomicBoolean;

import melnotro.messagesincognito.hideseen.db.base.MessengerChatDataBase;

import t0.j_2;

// A statement compiled once and shared; while it is in use, acquire compiles another.
public abstract class o_2 {

    public final MessengerChatDataBase database;

    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public j_2 statement;

    public o_2(MessengerChatDataBase database) {
        this.database = database;
    }

    public abstract String l();

    public final j_2 a() {
        database.checkNotMainThread();
        if (!inUse.compareAndSet(false, true)) {
            return database.getOpenHelper().getDatabase().compileStatement(l());
        }
        if (statement == null) {
            statement = database.getOpenHelper().getDatabase().compileStatement(l());
        }
        return statement;
    }

    public final void n(j_2 released) {
        if (released == statement) {
            inUse.set(false);
        }
    }
}
