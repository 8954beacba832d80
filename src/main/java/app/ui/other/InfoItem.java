package app.ui.other;

/**
 * One row of the Other tab's device and battery lists. id marks the rows that open a screen of
 * their own ("cpu"); the others are null.
 */
public final class InfoItem {
    public final String id;
    public String title;
    public String value;

    public InfoItem(String id) {
        this.id = id;
    }
}
