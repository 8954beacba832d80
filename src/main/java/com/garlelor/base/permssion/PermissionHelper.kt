/*
 * Checks a single permission after the user returns from a system settings screen and reports the
 * outcome as a Boolean callback. The activity's launchers are registered when the helper is
 * constructed. Callers set permission and callback, then call openSettings, which picks the
 * settings page and launches it through settingsLauncher. Its result handler re-reads the grant
 * state for the same permission field, so permission must be assigned before openSettings runs and
 * stay unchanged until the result arrives.
 */
package com.garlelor.base.permssion

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.garlelor.base.pdf.PdfReadActivity
import com.garlelor.base.utils.IntentUtil

class PermissionHelper(val activity: PdfReadActivity) {
    var callback: ((Boolean) -> Unit)? = null
    /**
     * lateinit: reading it before assignment, in openSettings or in the settings result, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permission: String
    /**
     * Single-permission request whose true or false result goes straight to callback.
     */
    val permissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            callback?.invoke(isGranted)
        }
    var owner: LifecycleOwner? = null

    val settingsLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    when (this.permission) {
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                            // From R on, all-files access is read through
                            // Environment.isExternalStorageManager instead of checkSelfPermission,
                            // and the return skips the generic check below.
                            Environment.isExternalStorageManager().let { isManager ->
                                if (isManager) {
                                    this.callback?.invoke(true)
                                } else {
                                    this.callback?.invoke(false)
                                }
                                return@registerForActivityResult
                            }
                        }
                        else -> {

                        }
                    }
                }
                // Every other permission, and every permission below R, is judged by
                // checkSelfPermission against this activity.
                val hasPermission = ContextCompat.checkSelfPermission(
                    this.activity,
                    this.permission
                ) == PackageManager.PERMISSION_GRANTED
                if (hasPermission) {
                    this.callback?.invoke(true)
                } else {
                    this.callback?.invoke(false)
                }
            }
        }

    /**
     * Opens the all-files access page for MANAGE_EXTERNAL_STORAGE on R and above, and the app
     * details page otherwise. buildSettingsIntent may return the general settings screen instead.
     * If it returns null, nothing is launched and callback is never called.
     */
    fun openSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            when (permission) {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                    IntentUtil.buildSettingsIntent(activity, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)?.let {intent ->
                        settingsLauncher.launch(intent)
                    }
                    return
                }
                else -> {

                }
            }
        }

        IntentUtil.buildSettingsIntent(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)?.let {intent ->
            settingsLauncher.launch(intent)
        }
    }
}
