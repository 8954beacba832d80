/*
 * Broadcast receiver registered by RangingEngine that refreshes the engine's rttAvailable flag on
 * each Wi-Fi RTT state change, until stop unregisters it.
 */
package ranging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.rtt.WifiRttManager;
import kotlin.jvm.internal.Intrinsics;

public final class WifiRttStateReceiver extends BroadcastReceiver {
    public final RangingEngine owner;

    public WifiRttStateReceiver(RangingEngine rangingEngine) {
        this.owner = rangingEngine;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored; availability is re-read from the manager
        // rather than from the intent.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.net.wifi.rtt.action.WIFI_RTT_STATE_CHANGED")) {
            RangingEngine rangingEngine = this.owner;
            WifiRttManager wifiRttManager = rangingEngine.rttManager;
            rangingEngine.rttAvailable = wifiRttManager != null && wifiRttManager.isAvailable();
        }
    }
}
