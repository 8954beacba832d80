package com.garlelor.base.utils

import androidx.appcompat.app.AppCompatDelegate
import app.locale.AppLocales
import java.util.Locale

/**
 * The language the user picked for the app. While none is picked, the app follows the system.
 */
object LanguageUtil {
    var locale: Locale?
        get() = AppLocales.appLocale
        set(value) {
            AppLocales.appLocale = value
        }

    /** The given locale, else the app's chosen language, else the system's. */
    fun resolveLocale(locale: Locale?): Locale =
        locale ?: AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
