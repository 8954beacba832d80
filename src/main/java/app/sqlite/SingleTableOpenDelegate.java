package app.sqlite;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashSet;
import java.util.Map;

/**
 * Room's open delegate for a database of one table, as its compiler writes it: creates the table
 * and the identity row, drops the table, and checks the table's columns on open. onOpen hands the
 * connection back to the database for its invalidation tracker.
 */
public final class SingleTableOpenDelegate extends RoomOpenDelegate {
    /** What the database does when it opens, given the connection. */
    public interface OpenCallback {
        void onOpen(SQLiteConnection connection);
    }

    private final String identity;
    private final String table;
    private final String entity;
    private final String createSql;
    private final Map<String, TableInfo.Column> columns;
    private final OpenCallback openCallback;

    public SingleTableOpenDelegate(String identity, String table, String entity, String createSql,
            Map<String, TableInfo.Column> columns, OpenCallback openCallback) {
        super(1, identity, identity);
        this.identity = identity;
        this.table = table;
        this.entity = entity;
        this.createSql = createSql;
        this.columns = columns;
        this.openCallback = openCallback;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, createSql);
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identity + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        openCallback.onOpen(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        TableInfo expected = new TableInfo(table, columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.Companion.read(connection, table);
        return expected.equals(existing) ? new RoomOpenDelegate.ValidationResult(true, null)
                : new RoomOpenDelegate.ValidationResult(false, table + "(" + entity + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
    }
}
