package app.signal.ui;

/**
 * One row of the signal detail sheet: the reading's name, its formatted value, and the string
 * resource that explains it, shown as a toast when the row is tapped; null for the rows that have
 * none.
 */
public final class SignalItem {
    public final String key;
    public final String value;
    public final Integer tipRes;

    public SignalItem(String key, String value, Integer tipRes) {
        this.key = key;
        this.value = value;
        this.tipRes = tipRes;
    }
}
