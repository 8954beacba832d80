/*
 * Formats one, two or three values into a template and picks the locale from a shared debug flag.
 * When the flag is set it uses LanguageUtil's current locale, falling back to resolveLocale(null).
 * Otherwise it forces Locale.ENGLISH, so the output does not vary with the device.
 */
package com.garlelor.base.utils

import app.splitinstall.DebugFlags
import java.util.Locale

object StringUtil {
    /**
     * Backed directly by DebugFlags.useAppLocale, so setting it affects every reader of that flag.
     */
    var localeEnabled: Boolean
        get() = DebugFlags.useAppLocale
        set(value) {
            DebugFlags.useAppLocale = value
        }

    fun formatOne(value: Any?, format: String): String {
        return if (localeEnabled) {
            val localeUtil = LanguageUtil
            val localeHelper = localeUtil.locale
            String.format(localeHelper ?: localeUtil.resolveLocale(null), format, value)
        } else {
            // For example, formatOne(1.5, "%.1f") yields "1.5" here, while a comma-decimal locale
            // on the other branch would give "1,5".
            String.format(Locale.ENGLISH, format, value)
        }
    }

    fun formatTwo(template: String, first: Comparable<*>?, second: Comparable<*>?): String {
        return if (localeEnabled) {
            val localeUtil = LanguageUtil
            val localeHelper = localeUtil.locale
            String.format(localeHelper ?: localeUtil.resolveLocale(null), template, first, second)
        } else {
            String.format(Locale.ENGLISH, template, first, second)
        }
    }

    fun formatThree(template: String, first: Number?, second: Number?, third: Number?): String {
        return if (localeEnabled) {
            val localeUtil = LanguageUtil
            val localeHelper = localeUtil.locale
            String.format(localeHelper ?: localeUtil.resolveLocale(null), template, first, second, third)
        } else {
            String.format(Locale.ENGLISH, template, first, second, third)
        }
    }
}
