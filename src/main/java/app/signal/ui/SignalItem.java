package app.signal.ui;

/**
 * One row of the signal detail sheet: the reading's name, its formatted value, and the string
 * resource that names it, null for the rows that have none.
 */
public final class SignalItem {
    public final String key;
    public final String value;
    public final Integer labelRes;

    public SignalItem(String key, String value, Integer labelRes) {
        this.key = key;
        this.value = value;
        this.labelRes = labelRes;
    }
}
