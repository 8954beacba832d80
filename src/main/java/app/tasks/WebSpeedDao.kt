/*
 * Reads, adds and removes web speed sites with SQL on Room's connections, and each call blocks the
 * calling thread through performBlocking. getAll returns rows by ascending id. insert writes the
 * new row id into the bean, and delete finds the row by that id.
 */
package app.tasks

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performBlocking
import com.garlelor.signal.network.webSpeed.WebSpeedBean

/** The web speed list's sites in the web_speed table, in the order they were added. */
class WebSpeedDao(private val __db: RoomDatabase) {
    /**
     * The flags ask for a read-only connection with no transaction; insert and delete ask for a
     * writable one inside a transaction.
     */
    fun getAll(): List<WebSpeedBean> = performBlocking(__db, true, false) { connection ->
        val stmt = connection.prepare("SELECT * FROM web_speed ORDER BY id")
        try {
            // Column positions are looked up by name once, before stepping; a missing column
            // throws instead of reading a wrong index.
            val id = getColumnIndexOrThrow(stmt, "id")
            val name = getColumnIndexOrThrow(stmt, "name")
            val logo = getColumnIndexOrThrow(stmt, "logo")
            val url = getColumnIndexOrThrow(stmt, "url")
            val result = mutableListOf<WebSpeedBean>()
            while (stmt.step()) {
                result += WebSpeedBean().apply {
                    setId(stmt.getLong(id).toInt())
                    setName(if (stmt.isNull(name)) null else stmt.getText(name))
                    setLogo(if (stmt.isNull(logo)) null else stmt.getText(logo))
                    setUrl(if (stmt.isNull(url)) null else stmt.getText(url))
                }
            }
            result
        } finally {
            // Closing in finally releases the statement even when a read throws.
            stmt.close()
        }
    }

    /** Stores the site under a new id, which is written back into the bean. */
    fun insert(bean: WebSpeedBean) = performBlocking(__db, false, true) { connection ->
        val stmt = connection.prepare("INSERT INTO web_speed (name, logo, url) VALUES (?, ?, ?)")
        try {
            bean.name?.let { stmt.bindText(1, it) } ?: stmt.bindNull(1)
            bean.logo?.let { stmt.bindText(2, it) } ?: stmt.bindNull(2)
            bean.url?.let { stmt.bindText(3, it) } ?: stmt.bindNull(3)
            stmt.step()
        } finally {
            stmt.close()
        }
        // The new id is read after the statement closes, on the same connection and inside the
        // same transaction, and is narrowed to int.
        bean.id = getLastInsertedRowId(connection).toInt()
    }

    fun delete(bean: WebSpeedBean) = performBlocking(__db, false, true) { connection ->
        val stmt = connection.prepare("DELETE FROM web_speed WHERE id = ?")
        try {
            stmt.bindLong(1, bean.id.toLong())
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
