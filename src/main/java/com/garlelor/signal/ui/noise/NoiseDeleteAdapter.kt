/*
 * Deletes a noise row by its id alone. The bean's other fields are ignored, and an id with no row
 * deletes nothing.
 */
package com.garlelor.signal.ui.noise

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class NoiseDeleteAdapter : EntityDeleteOrUpdateAdapter<NoiseBean>() {
  protected override fun createQuery(): String = "DELETE FROM `noise` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: NoiseBean) {
    statement.bindLong(1, entity.id)
  }
}
