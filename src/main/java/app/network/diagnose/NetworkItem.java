package app.network.diagnose;

/**
 * One row of the network detection's host list: the host, the text shown for it, the row kind (2 is
 * a host row) and whether its check is still running; a finished row is stored unchecked.
 */
public final class NetworkItem {
    public final String url;
    public final String title;
    public final int type;
    public final boolean checked;
    public final Integer port;

    public NetworkItem(String url, String title, int type, boolean checked, Integer port) {
        this.url = url;
        this.title = title;
        this.type = type;
        this.checked = checked;
        this.port = port;
    }
}
