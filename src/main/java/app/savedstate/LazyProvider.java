package app.savedstate;

import android.content.Context;
import android.os.BatteryManager;

import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom_Impl;
import com.garlelor.signal.tracroute.TraceDataRoom;
import com.garlelor.signal.tracroute.TraceDataRoom_Impl;
import com.garlelor.signal.tracroute.TraceHistoryDao_Impl;
import com.garlelor.signal.ui.noise.NoiseActivity;
import com.garlelor.signal.ui.noise.NoiseDao_Impl;
import com.garlelor.signal.ui.noise.NoiseZoom;
import com.garlelor.signal.ui.noise.NoiseZoom_Impl;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.ui.wifi.TraceRouteActivity;

import app.tasks.WebSpeedDao;

import functions.Callback;

/**
 * One Callback type for many lazily created values. The kind chosen at construction decides the
 * cast applied to target in invoke(), so a target of the wrong type fails there with a
 * ClassCastException.
 */
public final class LazyProvider implements Callback {
    public final int kind;
    public final Object target;

    public LazyProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 26 are handled explicitly. Any other value falls through to default, which
        // expects a CellLocationView.
        switch (this.kind) {
            case 3:
                // Returns the target unchanged.
                return this.target;
            case 7: {
                WebSpeedActivity webSpeedActivity = (WebSpeedActivity) this.target;
                return WebSpeedRoom.webSpeedLock.getInstance(webSpeedActivity).webSpeedDao();
            }
            case 9:
                return new WebSpeedDao((WebSpeedRoom_Impl) this.target);
            case 10:
                return new TraceHistoryDao_Impl((TraceDataRoom_Impl) this.target);
            case 17:
                return NoiseZoom.noiseLock.getInstance((NoiseActivity) this.target).noiseDao();
            case 18:
                return new NoiseDao_Impl((NoiseZoom_Impl) this.target);
            case 19: {
                Context requireContext = this.target instanceof Context ? (Context) this.target : ((OtherFragment) this.target).getContext();
                // The value is cached in a static field, and -1.0 means both unknown and failed. A
                // failed lookup therefore caches -1.0 and is tried again on the next call, while a
                // null context skips the lookup without caching.
                double batteryCapacity = com.bumptech.glide.c_2.f_2;
                if (batteryCapacity == -1.0d) {
                    if (requireContext == null) {
                        batteryCapacity = -1.0d;
                    } else {
                        // Prefer the hidden PowerProfile value, fall back to BatteryManager.
                        try {
                            Class<?> cls = Class.forName("com.android.internal.os.PowerProfile");
                            Object newInstance = cls.getConstructor(Context.class).newInstance(requireContext);
                            Object invoke = cls.getMethod("getBatteryCapacity", (Class[]) null).invoke(newInstance, (Object[]) null);
                            // Any reflection failure, including a missing class, a missing method
                            // or a non-Double result, drops into the catch and tries the next
                            // source.
                            batteryCapacity = ((Double) invoke).doubleValue();
                        } catch (Exception unused) {
                            try {
                                Object systemService = requireContext.getSystemService("batterymanager");
                                batteryCapacity = (double) ((BatteryManager) systemService).getLongProperty(4);
                            } catch (Exception unused2) {
                                batteryCapacity = -1.0d;
                            }
                        }
                        com.bumptech.glide.c_2.f_2 = batteryCapacity;
                    }
                }
                return Double.valueOf(batteryCapacity);
            }
            case 22:
                return TraceDataRoom.traceDataLock.getInstance((PingActivity) this.target).traceDataDao();
            case 24:
                return TraceDataRoom.traceDataLock.getInstance((TraceRouteActivity) this.target).traceDataDao();
            default:
                // The other kinds return with their screens.
                return null;
        }
    }

}
