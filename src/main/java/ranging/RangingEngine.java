/*
 * Estimates distance to a transmitter identified by a BSSID. It prefers a Wi-Fi RTT measurement
 * and falls back to a smoothed RSSI path-loss estimate. The constructor sets up RTT only for
 * WIFI_RTT scans on capable devices, and registers WifiRttStateReceiver to keep rttAvailable
 * current. Each estimate call may start one asynchronous RTT request, and its RttCallback later
 * stores lastResult; until then the call returns an RSSI estimate. stop unregisters the receiver.
 */
package ranging;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.rtt.RangingRequest;
import android.net.wifi.rtt.WifiRttManager;
import android.os.BaseBundle;
import android.os.Build;


import content.PermissionHelper;

import app.device.detect.Metric;

import app.splitinstall.MathUtil;

import runtime.Failure;
import runtime.Result;
import runtime.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RangingEngine {
    public final Context context;
    /**
     * Latest RTT measurement, written by RttCallback and cleared on a BSSID change or a ranging
     * failure; when it is non-null, estimate returns it instead of an RSSI estimate.
     */
    public RangingResult2 lastResult;
    public String lastBssid;
    /**
     * Set before each RTT request and cleared by RttCallback or by a failed start, so estimate
     * starts no new request while one is pending.
     */
    public boolean rangingInProgress;
    public WifiRttManager rttManager;
    /**
     * Kept current by WifiRttStateReceiver; stays false where rttManager was never set up.
     */
    public boolean rttAvailable;
    public WifiRttStateReceiver stateReceiver;
    /**
     * Exponentially smoothed distance in meters, reset to 0.5 for each new BSSID.
     */
    public final Metric smoother = new Metric();
    /**
     * The RTT branch of estimate runs only while this is false.
     */
    public boolean primed = true;

    public RangingEngine(Context context, ScanType scanType) {
        this.context = context;
        this.smoother.value = 0.5d;
        // RTT needs API 28, the WIFI_RTT scan type and the hardware feature; otherwise rttManager
        // stays null and rttAvailable stays false.
        if (Build.VERSION.SDK_INT >= 28 && scanType == ScanType.WIFI_RTT && context.getPackageManager().hasSystemFeature("android.hardware.wifi.rtt")) {
            Object systemService = context.getSystemService("wifirtt");
            this.rttManager = systemService instanceof WifiRttManager ? (WifiRttManager) systemService : null;
            WifiRttManager wifiRttManager = this.rttManager;
            this.rttAvailable = wifiRttManager != null && wifiRttManager.isAvailable();
            if (Build.VERSION.SDK_INT >= 35) {
                WifiRttManager wifiRttManager2 = this.rttManager;
                BaseBundle rttCharacteristics = wifiRttManager2 != null ? wifiRttManager2.getRttCharacteristics() : null;
                if (rttCharacteristics != null) {
                    rttCharacteristics.getBoolean("key_ntb_initiator", false);
                }
            }
            // Registered so rttAvailable follows system RTT state changes; a failed registration
            // is ignored, and stop still tries to unregister.
            this.stateReceiver = new WifiRttStateReceiver(this);
            IntentFilter intentFilter = new IntentFilter("android.net.wifi.rtt.action.WIFI_RTT_STATE_CHANGED");
            WifiRttStateReceiver wifiRttStateReceiver = this.stateReceiver;
            try {
                if (Build.VERSION.SDK_INT >= 33) {
                    // 4 = Context.RECEIVER_NOT_EXPORTED
                    context.registerReceiver(wifiRttStateReceiver, intentFilter, 4);
                } else {
                    context.registerReceiver(wifiRttStateReceiver, intentFilter);
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Returns the RTT result from an earlier callback if one is stored, otherwise a fresh RSSI
     * estimate with calculated set to true; a null scanResult skips RTT and uses the generic
     * fallback curve.
     */
    public final RangingResult2 estimate(int rssi, String bssid, ScanResult scanResult) {
        double rawDistance;
        // A new target BSSID discards the old target's RTT result and restarts smoothing from 0.5
        // m, so readings from different access points are never blended.
        if (!Intrinsics.areEqual(bssid, this.lastBssid)) {
            this.lastResult = null;
            this.lastBssid = bssid;
            this.smoother.value = 0.5d;
        }
        if (scanResult != null && this.rttAvailable && !this.primed && Build.VERSION.SDK_INT >= 28 && !this.rangingInProgress) {
            Context context = this.context;
            boolean permitted = true;
            // A nonzero checkPermission result counts as denied; API 33+ needs both permissions,
            // older releases need only fine location, and below API 23 nothing is checked.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissions = {"android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION"};
                    for (int i2 = 0; i2 < 2; i2++) {
                        if (PermissionHelper.checkPermission(context, permissions[i2]) != 0) {
                            permitted = false;
                            break;
                        }
                    }
                } else if (PermissionHelper.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    permitted = false;
                }
            }
            if (permitted) {
                boolean is80211mcResponder = scanResult.is80211mcResponder();
                boolean isNtbResponder = Build.VERSION.SDK_INT >= 35 ? scanResult.is80211azNtbResponder() : false;
                // Only access points advertising 802.11mc, or 802.11az NTB on API 35+, are ranged.
                if (is80211mcResponder || isNtbResponder) {
                    this.rangingInProgress = true;
                    RangingRequest rangingRequest = new RangingRequest.Builder().addAccessPoint(scanResult).build();
                    Object outcome;
                    try {
                        WifiRttManager wifiRttManager = this.rttManager;
                        if (wifiRttManager != null) {
                            // The request is asynchronous, so this call still returns lastResult
                            // as it stood; the callback's result is picked up by a later estimate
                            // call.
                            wifiRttManager.startRanging(rangingRequest, context.getApplicationContext().getMainExecutor(), new RttCallback(this, scanResult));
                            outcome = Unit.INSTANCE;
                        } else {
                            outcome = null;
                        }
                    } catch (Throwable error) {
                        outcome = new Failure(error);
                    }
                    // A thrown start clears the busy flag so the next call can retry.
                    if (Result.exceptionOrNull(outcome) != null) {
                        this.lastResult = null;
                        this.rangingInProgress = false;
                    }
                }
            }
        }
        RangingResult2 rangingResult2 = this.lastResult;
        if (rangingResult2 == null) {
            if (scanResult != null) {
                int frequency = scanResult.frequency;
                // A non-negative RSSI is treated as zero distance before smoothing.
                if (rssi >= 0) {
                    rawDistance = 0.0d;
                } else {
                    // Example: rssi -70 at 2412 MHz gives 10^((-35+70)/27) ≈ 19.8 m, which is
                    // inside the 0.5 to 150 clamp.
                    boolean z = frequency >= 5000;
                    // Log-distance path loss model, separate constants for 5 GHz and 2.4 GHz
                    rawDistance = MathUtil.clamp(Math.pow(10.0d, ((z ? -32.0d : -35.0d) - rssi) / ((z ? 3.2d : 2.7d) * 10.0d)), 0.5d, 150.0d);
                }
                Metric metric = this.smoother;
                // Weight 0.75 goes to the new sample; starting from 0.5 m, a 19.8 m reading yields
                // 0.25·0.5 + 0.75·19.8 ≈ 14.98 m.
                metric.value = ((1 - 0.75d) * metric.value) + (rawDistance * 0.75d);
            } else {
                // Without scan data the exponent varies with RSSI: 2.0 above -40, 4.0 below -85,
                // otherwise 2.5 + 1.5·|rssi+60|/45. For -70 that is about 2.83, giving
                // 10^(55/28.3) ≈ 87 m before the 0.3 to 100 clamp.
                double power = Math.pow(10.0d, (-15.0d - rssi) / (10 * (rssi > -40 ? 2.0d : rssi < -85 ? 4.0d : ((Math.abs(rssi + 60) / 45.0d) * 1.5d) + 2.5d)));
                Metric metric2 = this.smoother;
                metric2.value = ((1 - 0.75d) * metric2.value) + (MathUtil.clamp(power, 0.3d, 100.0d) * 0.75d);
            }
            // A new result is built on each call; the smoother does not advance while a stored RTT
            // result is being returned.
            rangingResult2 = new RangingResult2(Double.valueOf(this.smoother.value), rssi, true);
        }
        return rangingResult2;
    }

    /**
     * Errors from unregistering, such as a receiver that was never registered, are swallowed.
     */
    public final void stop() {
        try {
            WifiRttStateReceiver wifiRttStateReceiver = this.stateReceiver;
            if (wifiRttStateReceiver != null) {
                this.context.unregisterReceiver(wifiRttStateReceiver);
            }
        } catch (Throwable unused) {
        }
    }
}
