/*
 * Wraps ContextCompat's permission check so callers get a plain Boolean, true only for
 * PERMISSION_GRANTED.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    /** False without a context. */
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
