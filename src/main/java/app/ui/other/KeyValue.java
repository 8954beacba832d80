/*
 * Pairs a fixed key with a string value that can be replaced.
 */
package app.ui.other;

public final class KeyValue {

    public final String key;

    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
