/*
 * Builds one lazily requested value per instance, chosen by the int kind fixed at construction:
 * Room DAOs, a BLE ranging engine, an inflated empty-state view, the device battery capacity, or a
 * permission dialog that is shown at once. invoke() casts target to the type its kind needs, so
 * kind and target must be paired correctly. Database kinds either wrap a given generated database
 * or go through static singleton accessors guarded by a lock, as createBlueCompanyDao does. Kinds
 * without a case return null.
 */
package app.savedstate;

import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.view.LayoutInflater;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garlelor.base.dialog.PermissionDialog;
import com.garlelor.base.pdf.PdfReadActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.db.MacDataBaseRoom_Impl;
import com.garlelor.signal.db.MacVendorDao_Impl;
import com.garlelor.signal.db.SquatterRoom;
import com.garlelor.signal.db.SquatterRoom_Impl;
import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom_Impl;
import com.garlelor.signal.tracroute.TraceDataRoom;
import com.garlelor.signal.tracroute.TraceDataRoom_Impl;
import com.garlelor.signal.tracroute.TraceHistoryDao_Impl;
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyDao_Impl;
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyRoom;
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyRoom_Impl;
import com.garlelor.signal.ui.noise.NoiseActivity;
import com.garlelor.signal.ui.noise.NoiseDao_Impl;
import com.garlelor.signal.ui.noise.NoiseZoom;
import com.garlelor.signal.ui.noise.NoiseZoom_Impl;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import com.garlelor.signal.ui.wifi.TraceRouteActivity;

import app.binding.ButtonListBinding;
import app.bluetooth.BluetoothDeviceDialogFragment;
import app.bluetooth.EmptyFragment;
import app.api.ApiLevelCheck;
import app.pdf.callbacks.PdfReadCallback;
import app.tasks.WebSpeedDao;

import dao.SquatterDao;

import functions.Callback;
import runtime.Unit;
import ranging.RangingEngine;
import ranging.ScanType;

/**
 * One Callback type for many lazily created values. The kind chosen at construction decides the
 * cast applied to target in invoke(), so a target of the wrong type fails there with a
 * ClassCastException.
 */
public final class LazyProvider implements Callback {
    /**
     * Fixed after construction, so every call to invoke() takes the same branch and rebuilds the
     * value for the wrapping kinds.
     */
    public final int kind;
    /**
     * Database, activity, fragment, Application or Context that the chosen kind reads; its runtime
     * type must match that kind's cast.
     */
    public final Object target;

    public LazyProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // This object keeps nothing between calls; any reuse happens in the static singletons and
        // in the shared battery field.
        switch (this.kind) {
            case 3:
                // Kind 3 hands the target back unchanged, for a value known up front.
                return this.target;
            case 5:
                return new MacVendorDao_Impl((MacDataBaseRoom_Impl) this.target);
            case 6:
                return new SquatterDao((SquatterRoom_Impl) this.target);
            case 7: {
                WebSpeedActivity webSpeedActivity = (WebSpeedActivity) this.target;
                // Unlike kind 9, this does not wrap a given database: it asks the shared
                // WebSpeedRoom instance, built from the activity, for its DAO.
                return WebSpeedRoom.webSpeedLock.getInstance(webSpeedActivity).webSpeedDao();
            }
            case 9:
                return new WebSpeedDao((WebSpeedRoom_Impl) this.target);
            case 10:
                return new TraceHistoryDao_Impl((TraceDataRoom_Impl) this.target);
            case 11: {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this kind must be invoked while the dialog fragment is attached.
                Context deviceContext = ((BluetoothDeviceDialogFragment) this.target).requireContext();
                return new RangingEngine(deviceContext, ScanType.BLE_RSSI);
            }
            case 12:
                return createBlueCompanyDao();
            case 13: {
                EmptyFragment emptyFragment = (EmptyFragment) this.target;
                LayoutInflater inflater = emptyFragment.getLayoutInflater();
                ButtonListBinding buttonListBinding = emptyFragment.binding;
                // attachToRoot is false, so the view takes the container's layout params but is
                // not added to it; the caller places it. binding must already be set, or this
                // throws NullPointerException.
                return inflater.inflate(R.layout.empty_no_data, buttonListBinding.container, false);
            }
            case 14:
                return new BlueCompanyDao_Impl((BlueCompanyRoom_Impl) this.target);
            case 17:
                return NoiseZoom.noiseLock.getInstance((NoiseActivity) this.target).noiseDao();
            case 18:
                return new NoiseDao_Impl((NoiseZoom_Impl) this.target);
            case 19: {
                // A Context target is used directly; any other target must be an OtherFragment,
                // whose getContext() returns null when it is detached, which yields -1.0 below.
                Context requireContext = this.target instanceof Context ? (Context) this.target : ((OtherFragment) this.target).getContext();
                double batteryCapacity = com.bumptech.glide.c_2.batteryCapacity;
                // -1.0 marks "no known value", so a stored failure is retried on the next call
                // instead of being kept.
                if (batteryCapacity == -1.0d) {
                    if (requireContext == null) {
                        // Nothing is written to the shared field here, so a later call that has a
                        // context can still compute the value.
                        batteryCapacity = -1.0d;
                    } else {
                        // Prefer the hidden PowerProfile value, fall back to BatteryManager.
                        try {
                            Class<?> cls = Class.forName("com.android.internal.os.PowerProfile");
                            Object newInstance = cls.getConstructor(Context.class).newInstance(requireContext);
                            // getBatteryCapacity takes no arguments; any reflection failure, or a
                            // result that is not a Double, lands in the catch and the
                            // BatteryManager fallback.
                            Object invoke = cls.getMethod("getBatteryCapacity", (Class[]) null).invoke(newInstance, (Object[]) null);
                            batteryCapacity = ((Double) invoke).doubleValue();
                        } catch (Exception unused) {
                            try {
                                Object systemService = requireContext.getSystemService("batterymanager");
                                BatteryManager batteryManager = (BatteryManager) systemService;
                                long chargeCounter = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                                int percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                                // The charge counter gives the current charge in
                                // microampere-hours, so scaling by 100/percent gives the full
                                // charge and dividing by 1000 gives mAh: 3,000,000 at 75 percent
                                // gives 3,000,000 × 100 / 75 / 1000 = 4000. A zero or negative
                                // reading from either property gives -1.0.
                                batteryCapacity = chargeCounter > 0 && percent > 0 ? chargeCounter * 100.0d / percent / 1000.0d : -1.0d;
                            } catch (Exception unused2) {
                                batteryCapacity = -1.0d;
                            }
                        }
                        // Stored for all later calls; a stored -1.0 still causes a new attempt
                        // next time.
                        com.bumptech.glide.c_2.batteryCapacity = batteryCapacity;
                    }
                }
                return Double.valueOf(batteryCapacity);
            }
            case 22:
                return TraceDataRoom.traceDataLock.getInstance((PingActivity) this.target).traceDataDao();
            case 23:
                return SquatterRoom.squatterLock.getInstance((SquatterDetailActivity) this.target).squatterDao();
            case 26: {
                PdfReadActivity pdfReadActivity = (PdfReadActivity) this.target;
                // Dialogs must be shown on the main thread, so this kind is only valid there.
                PermissionDialog permissionDialog = new PermissionDialog(pdfReadActivity);
                permissionDialog.setTitleText(pdfReadActivity.getString(R.string.permission_title));
                permissionDialog.setMessageText(pdfReadActivity.getString(R.string.permission_write_external_storage_info));
                permissionDialog.setOnNegativeClick((kotlin.jvm.functions.Function1) new ApiLevelCheck(29));
                permissionDialog.setOnPositiveClick((kotlin.jvm.functions.Function1) new PdfReadCallback(pdfReadActivity, 1));
                // The return value carries no data.
                permissionDialog.show();
                return Unit.INSTANCE;
            }
            case 24:
                return TraceDataRoom.traceDataLock.getInstance((TraceRouteActivity) this.target).traceDataDao();
            default:
                // The other kinds return with their screens.
                return null;
        }
    }


    /**
     * Returns the DAO of the one BlueCompanyRoom shared across the process, building it on first
     * use from the Application target.
     */
    private final Object createBlueCompanyDao() {
        Context context = (Application) this.target;
        Object lock = BlueCompanyRoom.blueCompanyLock;
        BlueCompanyRoom blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance;
        // The unlocked check lets every call after the first skip the lock.
        if (blueCompanyRoom == null) {
            synchronized (lock) {
                // Read again under the lock because another thread may have built the database
                // after the first check; without this, two databases could be created.
                blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance;
                if (blueCompanyRoom == null) {
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<BlueCompanyRoom> builder = Room.databaseBuilder(applicationContext, BlueCompanyRoom.class, "blue_company.db");
                    // On first creation the database file is copied from the bundled asset, so its
                    // table data exists without any inserts.
                    builder.createFromAsset("database/blue_company.db");
                    // Without this, Room throws when a query runs on the main thread.
                    builder.allowMainThreadQueries();
                    blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance = builder.build();
                }
            }
        }
        return blueCompanyRoom.blueCompanyDao();
    }
}
