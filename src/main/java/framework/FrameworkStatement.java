/*
 * Wraps one compiled SQLiteProgram. The bind methods fill its numbered placeholders, starting at
 * 1, and the execute methods run it. The short-named methods forward to the bind methods.
 */
package framework;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import app.sqlite.SqliteStatement;

// A compiled SQLite program: a query's arguments are bound through it, and a statement runs through it.
public final class FrameworkStatement implements SqliteStatement {

    public final SQLiteProgram program;

    public FrameworkStatement(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindText(String value, int index) {
        // The interface takes the value before the index, the reverse of SQLiteProgram's order.
        program.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void b(int index) {
        bindNull(index);
    }

    public void c(String value, int index) {
        bindText(value, index);
    }

    public void h(int index, long value) {
        bindLong(index, value);
    }

    public void a(int index, byte[] value) {
        bindBlob(index, value);
    }

    // Runs the insert statement and returns the new row id.
    public long e() {
        // Works only for a program compiled as an SQLiteStatement; a query program makes the cast
        // throw. executeInsert returns -1 when the insert fails.
        return ((SQLiteStatement) program).executeInsert();
    }

    public int executeUpdateDelete() {
        // Returns the number of rows changed; the same cast rule applies.
        return ((SQLiteStatement) program).executeUpdateDelete();
    }

    @Override
    public void close() {
        // Frees the compiled program; it cannot be bound or run afterwards.
        program.close();
    }
}
