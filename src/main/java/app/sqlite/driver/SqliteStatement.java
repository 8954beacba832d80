/*
 * Statement for SQL that returns no rows. The SQL is compiled on the connection's database when
 * the object is built. Bind calls go straight to the compiled statement, and step executes it and
 * reports no row. Every row accessor throws the SQLite misuse error "no row", and getColumnCount
 * is 0. Each method except reset first checks the closed flag.
 */
package app.sqlite.driver;

import framework.FrameworkConnection;
import framework.FrameworkStatement;

import java.io.IOException;
import java.util.Objects;
import androidx.sqlite.SQLite;

public final class SqliteStatement extends BaseSqliteStatement {
    public final FrameworkStatement statement;

    public SqliteStatement(FrameworkConnection connection, String str) {
        super(connection, str);
        connection.getClass();
        str.getClass();
        // Compiling here makes SQL errors surface in prepare rather than in step; requireNonNull
        // throws if compileStatement returns null.
        this.statement = new FrameworkStatement(Objects.requireNonNull(connection.db.compileStatement(str)));
    }

    @Override
    public final void bindNull(int index) {
        checkNotClosed();
        this.statement.bindNull(index);
    }

    @Override
    public final void bindDouble(int index, double value) {
        checkNotClosed();
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void close() throws IOException {
        // The compiled statement is closed before the flag is set; a second close reaches
        // statement.close() again.
        this.statement.close();
        this.closed = true;
    }

    @Override
    public final void bindLong(long value, int index) {
        checkNotClosed();
        this.statement.bindLong(value, index);
    }

    @Override
    public final double getDouble(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final long getLong(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final boolean isNull(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final void bindText(int index, String str) {
        // Null text is rejected here; use bindNull to bind SQL NULL.
        str.getClass();
        checkNotClosed();
        this.statement.bindString(index, str);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getColumnCount() {
        checkNotClosed();
        return 0;
    }

    @Override
    public final String getColumnName(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final String getText(int index) {
        checkNotClosed();
        SQLite.throwSQLiteException(21, "no row");
        throw null;
    }

    @Override
    public final boolean step() {
        checkNotClosed();
        this.statement.delegate.execute();
        return false;
    }
}
