package app.language;

/** One language the app offers: its tag, empty for following the system, and its name in itself. */
public final class LanguageItem {
    public final String tag;
    public final String displayName;

    public LanguageItem(String tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }
}
