package app.locale;

import java.util.Locale;

import com.garlelor.base.utils.LanguageUtil;

/**
 * The locale the app's texts and numbers are shown in, from Java; LanguageUtil keeps its choice
 * here.
 */
public final class AppLocales {
    /** The language the user picked, or null while the app follows the system. */
    public static Locale appLocale;

    private AppLocales() {}

    public static Locale getAppLocale() {
        return appLocale != null ? appLocale : resolveLocale(null);
    }

    public static Locale current() {
        return getAppLocale();
    }

    public static Locale resolveLocale(Locale locale) {
        return LanguageUtil.INSTANCE.resolveLocale(locale);
    }
}
