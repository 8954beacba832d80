/*
 * Binds a BlueCompanyBean to INSERT OR REPLACE, so inserting an existing id overwrites its name.
 */
package com.garlelor.signal.ui.bluetooth.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BlueCompanyInsertAdapter : EntityInsertAdapter<BlueCompanyBean>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `company` (`id`,`company`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: BlueCompanyBean) {
    statement.bindLong(1, entity.id.toLong())
    val _tmpCompany: String? = entity.company
    // A null company is stored as NULL, and findCompanyName returns it as null.
    if (_tmpCompany == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpCompany)
    }
  }
}
