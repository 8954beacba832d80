/*
 * Every getter and setter opens the same private preferences file by name on each call, so a value
 * written through one is read by the others under the same key.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/** The app's settings and counters, all in the preferences file "sp". */
object SharePreferencesUtil {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("sp", Context.MODE_PRIVATE)

    fun getInt(context: Context, key: String, defValue: Int) = prefs(context).getInt(key, defValue)

    /**
     * edit applies asynchronously and returns nothing, so a write is visible to later reads at
     * once but may reach disk later.
     */
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit { putInt(key, value) }

    fun getLong(context: Context, key: String, defValue: Long) = prefs(context).getLong(key, defValue)

    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit { putLong(key, value) }

    fun getBoolean(context: Context, key: String, defValue: Boolean) = prefs(context).getBoolean(key, defValue)

    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit { putBoolean(key, value) }
}
