package androidx.fragment.app;

import app.scan.DiscoveredDevice;
import app.scan.LanDevice;
import app.scan.UpnpDevice;

import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.ui.wifi.SquatterActivity;

import support.MutableFlag;

/**
 * The app's UI-thread runnables (an app class under a minified AndroidX name). Kind 4 shows the
 * ping output collected so far; kind 5 adds the ping's error to it. Kinds 6, 7 and 8 merge a device
 * that the LAN device screen's mDNS browse, ping sweep or SSDP search found into its list.
 */
public final class d_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public d_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                PingActivity activity = (PingActivity) first;
                activity.showOutput(((MutableFlag) second).value);
                return;
            }
            case 6: {
                DiscoveredDevice device = (DiscoveredDevice) second;
                SquatterActivity.updateSquatter((SquatterActivity) first, device.ipAddress, device.name, null, device.type);
                return;
            }
            case 7: {
                LanDevice device = (LanDevice) second;
                SquatterActivity.updateSquatter((SquatterActivity) first, device.ipAddress, device.hostName, device.macAddress, device.type);
                return;
            }
            case 8: {
                UpnpDevice device = (UpnpDevice) second;
                SquatterActivity.updateSquatter((SquatterActivity) first, device.ip, device.friendlyName, null, 0);
                return;
            }
            default: {
                MutableFlag output = (MutableFlag) first;
                Throwable error = (Throwable) second;
                output.value = (output.value == null ? "" : output.value) + error.getMessage() + '\n';
                return;
            }
        }
    }
}
