/*
 * Supplies a WifiFragment dependency, chosen by kind. Kind 0 returns the MAC database's macDao and
 * any other kind returns a new RangingEngine for Wi-Fi RTT. Both call requireContext, so calling
 * either before the fragment is attached throws IllegalStateException.
 */
package app.wifi;

import com.garlelor.signal.db.MacDataBaseRoom;
import com.garlelor.signal.ui.wifi.WifiFragment;

import callback.Callback;
import ranging.RangingEngine;
import ranging.ScanType;

public final class WifiDataSupplier implements Callback {
    public final int kind;
    public final WifiFragment fragment;

    public WifiDataSupplier(WifiFragment wifiFragment, int kind) {
        this.kind = kind;
        this.fragment = wifiFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MacDataBaseRoom.Companion.getInstance(fragment.requireContext()).macDao();
            default:
                return new RangingEngine(fragment.requireContext(), ScanType.WIFI_RTT);
        }
    }
}
