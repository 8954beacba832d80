/*
 * Runs the single vendor lookup against the database. The SQL statement is prepared on a
 * connection, the prefix is bound, and at most one row is read into a MacVendorBean. The statement
 * is closed whether or not reading succeeds.
 */
package com.garlelor.signal.db

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

/** Room's implementation of MacVendorDao, written as its compiler writes it. */
class MacVendorDao_Impl(private val __db: RoomDatabase) : MacVendorDao {
    override fun findByMac(prefix: String): MacVendorBean? {
        // The DAO's :prefix placeholder becomes the positional ?.
        val _sql = "SELECT * FROM mac_vendor WHERE mac = ? LIMIT 1"
        // Read-only and outside a transaction; the lambda's value is the method's result.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Bind positions start at 1.
                _stmt.bindText(1, prefix)
                val _columnIndexOfMac = getColumnIndexOrThrow(_stmt, "mac")
                val _columnIndexOfBrand = getColumnIndexOrThrow(_stmt, "brand")
                // step is false when no row matches, giving null; the primary key and LIMIT 1
                // allow at most one row.
                if (_stmt.step()) {
                    MacVendorBean(
                        _stmt.getText(_columnIndexOfMac),
                        if (_stmt.isNull(_columnIndexOfBrand)) null else _stmt.getText(_columnIndexOfBrand),
                    )
                } else {
                    null
                }
            } finally {
                // Runs even when reading throws, so the statement is always released.
                _stmt.close()
            }
        }
    }
}
