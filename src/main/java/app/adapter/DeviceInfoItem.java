package app.adapter;

/** One row of the Bluetooth sheets: what it is and its value. */
public final class DeviceInfoItem {
    public String label;
    public String value;
}
