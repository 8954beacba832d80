package app.locale;

import java.util.Locale;

import com.garlelor.base.utils.LanguageUtil;

/** Another name of {@link LanguageUtil}: the locale the app's texts and numbers are shown in. */
public final class AppLocales {
    private AppLocales() {}

    public static Locale getAppLocale() {
        Locale locale = LanguageUtil.INSTANCE.getLocale();
        return locale != null ? locale : LanguageUtil.INSTANCE.resolveLocale(null);
    }
}
