/*
 * Builds system settings intents for this app and launches the app details page through an
 * activity result launcher. buildSettingsIntent targets the app's own page where the action
 * supports it. When the requested page cannot be resolved, it falls back to the general settings
 * screen. launchAppSettings builds on it and turns every failure into false.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

object IntentUtil {
    /**
     * 根据SDK版本构建系统设置页面 Intent
     *
     * params@context 上下文
     * params@settingActionStr 设置项的Intent字符串
     * params@Settings.ACTION_ 特定系统设置 的 Action 字符串常量
     */
    fun buildSettingsIntent(context: Context?, settingActionStr: String): Intent? {
        if (context == null) {
            return null
        }
        val intent = Intent(settingActionStr).apply {
            // NEW_TASK lets the intent start from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // These actions take a package: URI so the page opens for this app rather than as a list
        // of apps; the overlay action gets one only from R on.
        when (settingActionStr) {
            Settings.ACTION_USAGE_ACCESS_SETTINGS -> {
                intent.data = "package:${context.packageName}".toUri()
            }

            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION -> {
                intent.data = "package:${context.packageName}".toUri()
            }

            Settings.ACTION_APPLICATION_DETAILS_SETTINGS -> {
                intent.data = "package:${context.packageName}".toUri()
            }
            "android.settings.action.MANAGE_OVERLAY_PERMISSION" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    intent.data = "package:${context.packageName}".toUri()
                }
            }
        }
        // Example: if the all-files access page does not resolve, the general settings intent is
        // returned instead. Null is returned only when that also fails, or when the general
        // settings screen was itself the request.
        return if (intent.resolveActivity(context.packageManager) != null) {
            intent
        } else if (settingActionStr != Settings.ACTION_SETTINGS) {
            val fallback = Intent(Settings.ACTION_SETTINGS)
            if (fallback.resolveActivity(context.packageManager) != null) fallback else null
        } else {
            null
        }
    }

    /**
     * Returns true once launch returns without throwing, which says nothing about what the user
     * changed. A null launcher, an unresolved intent or an exception from launch all give false.
     */
    fun launchAppSettings(
        context: AppCompatActivity?,
        settingsLauncher: ActivityResultLauncher<Intent>?,
    ): Boolean {
        if (settingsLauncher == null) {
            return false
        }
        val intent =
            buildSettingsIntent(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                ?: return false
        return runCatching {
            settingsLauncher.launch(intent)
            true
        }.getOrElse { false }
    }
}
