/*
 * Device-discovery callback that forwards each found device to SquatterActivity's UI thread. Kind
 * fixes the expected type: 0 for DiscoveredDevice, 1 for LanDevice and any other value for
 * UpnpDevice. An argument of the wrong type throws ClassCastException. Each case posts a task
 * built from the activity, its own code (6, 7 or 8) and the device, then returns Unit without
 * waiting for the UI.
 */
package app.wifi;

import android.app.Activity;

import app.scan.DiscoveredDevice;
import app.scan.LanDevice;
import app.scan.UpnpDevice;
import runtime.Unit;
import callback.Function1;
import com.garlelor.signal.ui.wifi.SquatterActivity;

public final class SquatterEventHandler implements Function1 {
    public final int kind;
    public final SquatterActivity activity;

    public SquatterEventHandler(SquatterActivity squatterActivity, int kind) {
        this.kind = kind;
        this.activity = squatterActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                DiscoveredDevice discoveredDevice = (DiscoveredDevice) obj;
                Activity activity = this.activity;
                activity.runOnUiThread(new androidx.fragment.app.d_2(activity, 6, discoveredDevice));
                return Unit.INSTANCE;
            case 1:
                LanDevice lanDevice = (LanDevice) obj;
                Activity activity2 = this.activity;
                activity2.runOnUiThread(new androidx.fragment.app.d_2(activity2, 7, lanDevice));
                return Unit.INSTANCE;
            default:
                UpnpDevice upnpDevice = (UpnpDevice) obj;
                Activity activity3 = this.activity;
                activity3.runOnUiThread(new androidx.fragment.app.d_2(activity3, 8, upnpDevice));
                return Unit.INSTANCE;
        }
    }
}
