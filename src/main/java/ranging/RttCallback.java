/*
 * Receives the outcome of one RTT request started by RangingEngine.estimate and writes it back
 * into the engine's shared lastResult and rangingInProgress fields. It keeps the ScanResult so the
 * reply can be matched to the access point that was asked for.
 */
package ranging;

import android.net.wifi.ScanResult;
import android.net.wifi.rtt.RangingResult;
import android.net.wifi.rtt.RangingResultCallback;

import compat.RangingResultCasts;

import java.util.Iterator;
import java.util.List;

public final class RttCallback extends RangingResultCallback {
    public final RangingEngine owner;
    public final ScanResult scanResult;

    public RttCallback(RangingEngine rangingEngine, ScanResult scanResult) {
        this.owner = rangingEngine;
        this.scanResult = scanResult;
    }

    @Override
    public final void onRangingFailure(int i) {
        // A failed request drops any stored result, so estimate falls back to RSSI.
        this.owner.lastResult = null;
        this.owner.rangingInProgress = false;
    }

    @Override
    public final void onRangingResults(List list) {
        list.getClass();
        // Cleared before matching, so a reply with no usable entry still frees the engine for a
        // new request.
        this.owner.rangingInProgress = false;
        Iterator it = list.iterator();
        Object next;
        // Pick the result whose MAC address matches the scanned access point
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            RangingResult candidate = RangingResultCasts.toRangingResult(next);
            // MAC and BSSID are compared case-insensitively; a missing MAC becomes the string
            // "null".
            if (String.valueOf(candidate != null ? candidate.getMacAddress() : null).equalsIgnoreCase(this.scanResult.BSSID)) {
                break;
            }
        }
        RangingResult match = RangingResultCasts.toRangingResult(next);
        // Status 0 is STATUS_SUCCESS; on any other status the previous lastResult is kept.
        if (match == null || match.getStatus() != 0) {
            return;
        }
        // getDistanceMm is in millimeters, so 2350 becomes 2.35 m.
        RangingResult2 rangingResult2 = new RangingResult2(Double.valueOf(match.getDistanceMm() / 1000.0d), match.getRssi(), false);
        this.owner.lastResult = rangingResult2;
    }
}
