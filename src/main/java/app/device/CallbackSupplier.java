/*
 * Supplies one value per call for a WifiDetailFragment, chosen by kind: 0 gives the MAC database's
 * DAO, 1 gives a new WIFI_RTT RangingEngine, and any other kind clears the fragment's presenter.
 */
package app.device;

import com.garlelor.signal.db.MacDataBaseRoom;

import ranging.RangingEngine;
import ranging.ScanType;

public final class CallbackSupplier implements u8.a_2 {

    public final int kind;
    public final WifiDetailFragment host;

    public CallbackSupplier(final WifiDetailFragment host, final int value){
        this.kind = value;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        final int i = this.kind;
        final WifiDetailFragment fragment = this.host;
        switch (i) {
            case 0:
                return MacDataBaseRoom.companion.getInstance(fragment.N()).macDao();
            case 1:
                return new RangingEngine(fragment.N(), ScanType.WIFI_RTT);
            default:
                // ButtonClickListener passes kind 2 as FindDeviceDialog's dismiss callback, so
                // this branch runs on dismissal.
                fragment.presenter = null;
                return g8.k_2.a;
        }
    }
}
