/*
 * Requests a batch of runtime permissions and reports a per-permission grant map through one
 * callback. Both launchers are registered in the constructor, so an instance must be created while
 * the caller is still being set up, before it reaches STARTED. requestPermissions first stores the
 * list and callback in the shared fields. Both launchers read those fields when their results
 * arrive, so a later request replaces what an earlier pending result reports to.
 */
package com.garlelor.base.permssion

import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class MultiPermissionHelper(val caller: ActivityResultCaller) {

    /**
     * Delivers the system's grant map unchanged to whichever callback is stored when the result
     * returns.
     */
    val permissionLauncher = caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        callback?.invoke(results)
    }

    var permissions: List<String> = emptyList()
    var callback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * On return from a launched screen, re-reads the stored permissions and calls back only when
     * every one is granted; a partial or empty result calls nothing.
     */
    val settingsLauncher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkPermissions(permissions)?.let { results ->
            if (results.isNotEmpty() && results.values.all { it }) {
                callback?.invoke(results)
            }
        }
    }

    fun requestPermissions(permissions: List<String>, callback: (Map<String, Boolean>) -> Unit) {
        this.permissions = permissions
        this.callback = callback
        // Below M, permissions are granted at install time, and an empty list has nothing to ask.
        // Both cases go straight to the callback with every entry true, which is an empty map for
        // an empty list.
        if (permissions.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requires caller to be an AppCompatActivity or Fragment; for any other caller
            // checkPermissions yields null and the !! throws a NullPointerException.
            val results = checkPermissions(permissions)!!
            // When all are granted the callback runs synchronously; otherwise the user is prompted.
            if (results.values.all { it }) {
                callback.invoke(results)
                return
            }
            // Example: CAMERA granted and RECORD_AUDIO denied gives {CAMERA=true,
            // RECORD_AUDIO=false}, which is not all true, so the whole list is sent to the system
            // prompt.
            permissionLauncher.launch(permissions.toTypedArray())
        }
        else {
            callback.invoke(permissions.associateWith { true })
        }
    }

    /**
     * Builds a map from each permission to whether it is currently granted, keeping the input
     * order; associateWith builds a LinkedHashMap, which the cast relies on. Because associateWith
     * is inline, the return null inside the lambda exits checkPermissions itself, so a caller of
     * any other type yields null rather than a partial map. For a Fragment, requireContext throws
     * if the fragment is not attached.
     */
    fun checkPermissions(permissions: List<String>): LinkedHashMap<String,Boolean>? {
        return permissions.associateWith { permission ->
            val context = when (caller) {
                is AppCompatActivity -> caller
                is Fragment -> caller.requireContext()
                else -> {
                    "caller 必须是 Activity 或 Fragment".logError()
                    return null
                }
            }
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        } as LinkedHashMap<String, Boolean>
    }

}
