/*
 * Base for statements on a FrameworkConnection, keeping the SQL text and a closed flag that
 * subclasses set when they close.
 */
package app.sqlite.driver;

import framework.FrameworkConnection;

import sqlite.SqlStatement;
import androidx.sqlite.SQLite;

public abstract class BaseSqliteStatement implements SqlStatement {
    public final FrameworkConnection connection;
    public final String sql;
    public boolean closed;

    public BaseSqliteStatement(FrameworkConnection connection, String str) {
        this.connection = connection;
        this.sql = str;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            // 21 is SQLite's SQLITE_MISUSE result code; every use of a closed statement is
            // reported this way.
            SQLite.throwSQLiteException(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public final boolean getBoolean() {
        // Reads column 0 as a long, so any non-zero value is true.
        return getLong(0) != 0;
    }
}
