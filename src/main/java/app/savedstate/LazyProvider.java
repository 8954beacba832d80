package app.savedstate;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.w0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.r0_2;
import androidx.navigation.fragment.NavHostFragment;

import checks.ApiLevelCheck;

import com.garlelor.base.pdf.PdfReadActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.db.CellInfoZoom;
import com.garlelor.signal.db.MacDataBaseRoom_Impl;
import com.garlelor.signal.db.SquatterRoom;
import com.garlelor.signal.db.SquatterRoom_Impl;
import com.garlelor.signal.network.webSpeed.WebSpeedActivity;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom;
import com.garlelor.signal.network.webSpeed.WebSpeedRoom_Impl;
import com.garlelor.signal.tracroute.TraceDataRoom;
import com.garlelor.signal.tracroute.TraceDataRoom_Impl;
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyRoom;
import com.garlelor.signal.ui.bluetooth.room.BlueCompanyRoom_Impl;
import com.garlelor.signal.ui.noise.NoiseActivity;
import com.garlelor.signal.ui.noise.NoiseZoom;
import com.garlelor.signal.ui.noise.NoiseZoom_Impl;
import com.garlelor.signal.ui.other.OtherFragment;
import com.garlelor.signal.ui.wifi.PingActivity;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import com.garlelor.signal.ui.wifi.TraceRouteActivity;
import com.garlelor.signal.view.CellLocationView;

import app.binding.ButtonListBinding;

import common.RefHolder;
import common.SensorItemBinding;

import lang.LazyValue;
import runtime.Unit;

import app.tasks.WebSpeedDao;
import app.tasks.WebSpeedFragment;

import app.bluetooth.BluetoothDeviceDialogFragment;
import app.bluetooth.EmptyFragment;

import ranging.RangingEngine;
import ranging.ScanType;

import tracedata.TraceDataDao;
import bluecompany.BlueCompanyDao;
import signaldb.MacDataBaseDao;
import signaldb.SquatterDao;
import noise.NoiseZoomDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import navcore.BackStackEntryState;
import navcore.ControllerViewModel;
import navcore.ControllerViewModels;
import navcore.GraphInflater;
import navcore.HostController;
import navcore.NavBackStackEntry;
import navcore.NavigatorRegistry;

import navstate.ControllerState;

import navigators.DialogNavigator;
import navigators.FragmentPageNavigator;

import registry.ControllerLifecycleObserver;

import viewmodel.ModelExtras;
import viewmodel.ModelFactory;

import modelprovider.ViewModelLookup;

import errors.ArgumentErrors;

import collections.ArrayQueue;

import app.signal.ui.SimInfoDialogFragment;

import app.pdf.callbacks.PdfReadCallback;

import dialogs.PermissionDialog;

import sqlitedriver.DatabaseOpener;

import room.DatabaseBuilder;
import room.InvalidationState;
import room.RoomDatabases;
import room.RoomDb;

import runtime.KClass;
import runtime.ObjectEquality;
import runtime.Reflection;

import sqlite.SqliteHelper;
import sqlite.SqliteHelperConfig;

import roomsupport.RoomCompanion;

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

    // Opens the bundled blue company database once and returns its dao.
    private final Object createBlueCompanyDao() {
        Context context = (Application) this.target;
        RoomCompanion lock = BlueCompanyRoom.blueCompanyLock;
        BlueCompanyRoom blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance;
        // Double-checked locking. The unsynchronized read avoids the lock once the instance
        // exists, and the re-read inside the lock stops two threads that both saw null from each
        // building a database.
        if (blueCompanyRoom == null) {
            synchronized (lock) {
                blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance;
                if (blueCompanyRoom == null) {
                    // The instance is kept in a static field, so it is built from the application
                    // context rather than the caller's context to avoid outliving it.
                    Context applicationContext = context.getApplicationContext();
                    DatabaseBuilder builder = RoomDatabases.databaseBuilder(applicationContext, BlueCompanyRoom.class, "blue_company.db");
                    builder.assetFilePath = "database/blue_company.db";
                    builder.configure();
                    builder.optionEnabled = true;
                    // Publishing to the static field inside the lock makes every later call return
                    // this same instance.
                    blueCompanyRoom = BlueCompanyRoom.blueCompanyInstance = (BlueCompanyRoom) builder.build();
                }
            }
        }
        return blueCompanyRoom.blueCompanyDao();
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 26 are handled explicitly. Any other value falls through to default, which
        // expects a CellLocationView.
        switch (this.kind) {
            case 0: {
                LifecycleOwner savedStateRegistryOwner = (SavedStateOwner) this.target;
                savedStateRegistryOwner.getLifecycle().a(new OwnerLifecycleObserver(0, savedStateRegistryOwner));
                return Unit.INSTANCE;
            }
            case 1:
                ((g0_2) this.target).reportFullyDrawn();
                return null;
            case 2:
                // Returns whatever r0_2.e gives for the target; no further work is done here.
                return r0_2.e((c1_2) this.target);
            case 3:
                // Returns the target unchanged.
                return this.target;
            case 4: {
                SqliteHelperConfig sqliteHelperConfig = (SqliteHelperConfig) this.target;
                RefHolder refHolder = new RefHolder(15, false);
                refHolder.value = null;
                SqliteHelper sqliteHelper = new SqliteHelper(sqliteHelperConfig.context, sqliteHelperConfig.filePath, refHolder, sqliteHelperConfig.client);
                // Write-ahead logging is set from the config flag before the helper is returned.
                sqliteHelper.setWriteAheadLoggingEnabled(sqliteHelperConfig.useWriteAheadLogging);
                return sqliteHelper;
            }
            case 5:
                return new MacDataBaseDao((MacDataBaseRoom_Impl) this.target);
            case 6:
                return new SquatterDao((SquatterRoom_Impl) this.target);
            case 7: {
                WebSpeedActivity webSpeedActivity = (WebSpeedActivity) this.target;
                int defaultZero = WebSpeedActivity.DEFAULT_ZERO;
                return WebSpeedRoom.webSpeedLock.getInstance(webSpeedActivity).webSpeedDao();
            }
            case 8: {
                b0_2 webSpeedFragment = (WebSpeedFragment) this.target;
                return WebSpeedRoom.webSpeedLock.getInstance(webSpeedFragment.N()).webSpeedDao();
            }
            case 9:
                return new WebSpeedDao((WebSpeedRoom_Impl) this.target);
            case 10:
                return new TraceDataDao((TraceDataRoom_Impl) this.target);
            case 11: {
                Context deviceContext = ((BluetoothDeviceDialogFragment) this.target).N();
                return new RangingEngine(deviceContext, ScanType.BLE_RSSI);
            }
            case 12:
                return createBlueCompanyDao();
            case 13: {
                EmptyFragment emptyFragment = (EmptyFragment) this.target;
                LayoutInflater inflater = emptyFragment.k();
                ButtonListBinding buttonListBinding = emptyFragment.binding;
                // Passing the parent with attachToRoot false gives the view the parent's layout
                // params without adding it to the parent.
                return inflater.inflate(R.layout.empty_no_data, buttonListBinding.root, false);
            }
            case 14:
                return new BlueCompanyDao((BlueCompanyRoom_Impl) this.target);
            case 15: {
                NavHostFragment navHostFragment = (NavHostFragment) this.target;
                Context hostContext = navHostFragment.i();
                // A null context means the fragment is not attached, which ends in the
                // IllegalStateException below.
                if (hostContext != null) {
                    HostController navController = new HostController(hostContext);
                    LazyValue inflaterLazy = navController.inflaterLazy;
                    ControllerState controllerState = navController.controllerState;
                    ControllerLifecycleObserver lifecycleObserver = controllerState.lifecycleObserver;
                    NavigatorRegistry navigatorProvider = controllerState.navigatorProvider;
                    // The lifecycle observer moves only when the owner changes. It is removed from
                    // the old owner first so it is never registered on two lifecycles.
                    if (!navHostFragment.equals(controllerState.lifecycleOwner)) {
                        LifecycleOwner previousOwner = controllerState.lifecycleOwner;
                        if (previousOwner != null) {
                            Lifecycle lifecycle = previousOwner.getLifecycle();
                            if (lifecycle != null) {
                                lifecycle.b(lifecycleObserver);
                            }
                        }
                        controllerState.lifecycleOwner = navHostFragment;
                        navHostFragment.T.a(lifecycleObserver);
                    }
                    ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                    ControllerViewModel currentViewModel = controllerState.viewModel;
                    ModelFactory factory = ControllerViewModels.FACTORY;
                    ModelExtras extras = ModelExtras.EMPTY;
                    ViewModelLookup lookup = new ViewModelLookup(viewModelStore, factory, extras);
                    KClass modelClass = Reflection.getKClass(ControllerViewModel.class);
                    String className = modelClass.getQualifiedName();
                    // A null qualified name only happens for local or anonymous classes, which
                    // cannot be view models; that case throws after the else.
                    if (className != null) {
                        if (!ObjectEquality.areEqual(currentViewModel,
                                (ControllerViewModel) lookup.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className)))) {
                            // Switching view models once the back queue holds entries would
                            // separate those entries from their store. The store must be set
                            // before setGraph, so this throws instead.
                            if (!controllerState.backQueue.isEmpty()) {
                                LocationCallbacks.throwIllegalState("ViewModelStore should be set before setGraph call");
                                return null;
                            }
                            ViewModelLookup newLookup = new ViewModelLookup(viewModelStore, factory, extras);
                            KClass newModelClass = Reflection.getKClass(ControllerViewModel.class);
                            String newClassName = newModelClass.getQualifiedName();
                            if (newClassName == null) {
                                ArgumentErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                                return null;
                            }
                            controllerState.viewModel = (ControllerViewModel) newLookup.get(newModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(newClassName));
                        }
                        Context dialogContext = navHostFragment.N();
                        w0 dialogFragmentManager = navHostFragment.h();
                        navigatorProvider.addNavigator(new DialogNavigator(dialogContext, dialogFragmentManager));
                        Context pageContext = navHostFragment.N();
                        w0 pageFragmentManager = navHostFragment.h();
                        int containerId = navHostFragment.B;
                        // Container ids 0 and -1 mean no id was assigned, so the navigator uses
                        // the fixed container id instead.
                        if (containerId == 0 || containerId == -1) {
                            containerId = R.id.nav_host_fragment_container;
                        }
                        navigatorProvider.addNavigator(new FragmentPageNavigator(pageContext, pageFragmentManager, containerId));
                        // This returns the bundle saved under this key, or null when there is
                        // nothing to restore. If null, the whole restore block is skipped.
                        Bundle savedControllerState = navHostFragment.X.provider.consumeRestoredState("android-support-nav:fragment:navControllerState");
                        if (savedControllerState != null) {
                            // Without the context's class loader, app-defined Parcelable values in
                            // the saved bundle could not be unmarshalled.
                            savedControllerState.setClassLoader(hostContext.getClassLoader());
                            LinkedHashMap backStackStates = controllerState.backStackStates;
                            Bundle navigatorState;
                            // A missing key leaves the navigator state null. A key that is present
                            // but holds null is treated as an error and throws.
                            if (savedControllerState.containsKey("android-support-nav:controller:navigatorState")) {
                                navigatorState = savedControllerState.getBundle("android-support-nav:controller:navigatorState");
                                if (navigatorState == null) {
                                    com.bumptech.glide.e_2.t("android-support-nav:controller:navigatorState");
                                    throw null;
                                }
                            } else {
                                navigatorState = null;
                            }
                            controllerState.navigatorStateToRestore = navigatorState;
                            controllerState.backStackToRestore = savedControllerState.containsKey("android-support-nav:controller:backStack")
                                    ? (Bundle[]) com.bumptech.glide.d_2.y("android-support-nav:controller:backStack",
                                    savedControllerState).toArray(new Bundle[0]) : null;
                            // Cleared before refilling so that no state ids are left over from an
                            // earlier restore.
                            backStackStates.clear();
                            // Both lists are needed, and they pair up by index. For example, dest
                            // ids [7, 9] with ids ["a", ""] put 7→"a" and 9→null, because an empty
                            // string stands for no id. A string list shorter than the int array
                            // throws IndexOutOfBoundsException.
                            if (savedControllerState.containsKey("android-support-nav:controller:backStackDestIds")
                                    && savedControllerState.containsKey("android-support-nav:controller:backStackIds")) {
                                int[] intArray = savedControllerState.getIntArray("android-support-nav:controller:backStackDestIds");
                                if (intArray == null) {
                                    com.bumptech.glide.e_2.t("android-support-nav:controller:backStackDestIds");
                                    throw null;
                                }
                                List stringArrayList = savedControllerState.getStringArrayList("android-support-nav:controller:backStackIds");
                                if (stringArrayList == null) {
                                    com.bumptech.glide.e_2.t("android-support-nav:controller:backStackIds");
                                    throw null;
                                }
                                int index = 0;
                                for (int destinationId : intArray) {
                                    int nextIndex = index + 1;
                                    Integer valueOf = destinationId;
                                    controllerState.backStackMap.put(valueOf,
                                            !ObjectEquality.areEqual(stringArrayList.get(index), "")
                                            ? (String) stringArrayList.get(index) : null);
                                    index = nextIndex;
                                }
                            }
                            // Each listed state id has its entries restored in saved order into
                            // one queue. Ids without their own bundle key are skipped.
                            if (savedControllerState.containsKey("android-support-nav:controller:backStackStates")) {
                                ArrayList<String> stateIds = savedControllerState.getStringArrayList("android-support-nav:controller:backStackStates");
                                if (stateIds == null) {
                                    com.bumptech.glide.e_2.t("android-support-nav:controller:backStackStates");
                                    throw null;
                                }
                                int size = stateIds.size();
                                int index = 0;
                                while (index < size) {
                                    Object item = stateIds.get(index);
                                    index++;
                                    String stateId = (String) item;
                                    if (savedControllerState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                        ArrayList entryBundles = com.bumptech.glide.d_2.y("android-support-nav:controller:backStackStates:"
                                                + stateId, savedControllerState);
                                        ArrayQueue entryStates = new ArrayQueue(entryBundles.size());
                                        int entryCount = entryBundles.size();
                                        int entryIndex = 0;
                                        while (entryIndex < entryCount) {
                                            Object entry = entryBundles.get(entryIndex);
                                            entryIndex++;
                                            Bundle entryBundle = (Bundle) entry;
                                            entryStates.addLast(new BackStackEntryState(entryBundle));
                                        }
                                        backStackStates.put(stateId, entryStates);
                                    }
                                }
                            }
                            boolean deepLinkHandled = savedControllerState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                            Boolean deepLinkValue;
                            // Reading with default false and then default true tells a missing key
                            // apart from a stored false. Only a missing key gives null, and null
                            // then becomes false below, so the result is the stored value or
                            // false.
                            if (!deepLinkHandled && savedControllerState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                                deepLinkValue = null;
                            } else {
                                deepLinkValue = deepLinkHandled;
                            }
                            navController.deepLinkHandled = deepLinkValue != null ? deepLinkValue.booleanValue() : false;
                        }
                        // The provider is registered after consuming, so the next save writes
                        // under the same key that was just read.
                        navHostFragment.X.provider.registerProvider("android-support-nav:fragment:navControllerState", new androidx.activity.d_2(2, navController));
                        // A restored graph id takes precedence over the one in the fragment
                        // arguments.
                        BaseBundle graphBundle = navHostFragment.X.provider.consumeRestoredState("android-support-nav:fragment:graphId");
                        if (graphBundle != null) {
                            navHostFragment.e0 = graphBundle.getInt("android-support-nav:fragment:graphId");
                        }
                        navHostFragment.X.provider.registerProvider("android-support-nav:fragment:graphId", new androidx.activity.d_2(3, navHostFragment));
                        int graphId = navHostFragment.e0;
                        // Graph id 0 means none was given. If the arguments also give 0, the
                        // controller is returned without a graph.
                        if (graphId != 0) {
                            controllerState.setGraph(((GraphInflater) inflaterLazy.getValue()).inflate(graphId), null);
                        } else {
                            Bundle arguments = navHostFragment.f_2;
                            int argumentGraphId;
                            if (arguments != null) {
                                argumentGraphId = arguments.getInt("android-support-nav:fragment:graphId");
                            } else {
                                argumentGraphId = 0;
                            }
                            Bundle startDestinationArgs = arguments != null
                                    ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                            if (argumentGraphId != 0) {
                                controllerState.setGraph(((GraphInflater) inflaterLazy.getValue()).inflate(argumentGraphId), startDestinationArgs);
                            }
                        }
                        return navController;
                    }
                    ArgumentErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                } else {
                    LocationCallbacks.throwIllegalState("NavController cannot be created before the fragment is attached");
                }
                return null;
            }
            case 16:
                return new NavBackStackEntry((String) this.target, null, null);
            case 17:
                return NoiseZoom.noiseLock.getInstance((NoiseActivity) this.target).noiseDao();
            case 18:
                return new NoiseZoomDao((NoiseZoom_Impl) this.target);
            case 19: {
                Context requireContext = ((OtherFragment) this.target).i();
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
            case 20: {
                SimInfoDialogFragment simInfoDialogFragment = (SimInfoDialogFragment) this.target;
                LayoutInflater simInflater = simInfoDialogFragment.k();
                SensorItemBinding sensorItemBinding = simInfoDialogFragment.binding;
                // Inflated against the layout for params only; the caller decides where to add the
                // view.
                return simInflater.inflate(R.layout.empty_empty_min_height_no_bg, (LinearLayoutCompat) sensorItemBinding.layout, false);
            }
            case 21: {
                RoomDb database = ((InvalidationState) this.target).database;
                // Returns true when the database is closed or inside a transaction; false only
                // when it is open and idle.
                if (!database.isOpen() || database.inTransaction()) {
                    return true;
                }
                return false;
            }
            case 22:
                return TraceDataRoom.traceDataLock.getInstance((PingActivity) this.target).traceDataDao();
            case 23:
                return SquatterRoom.squatterLock.getInstance((SquatterDetailActivity) this.target).squatterDao();
            case 24:
                return TraceDataRoom.traceDataLock.getInstance((TraceRouteActivity) this.target).traceDataDao();
            case 25:
                // ":memory:" opens a SQLite database held only in memory, with no file, so its
                // contents are lost when it is closed.
                return ((DatabaseOpener) this.target).open(":memory:");
            case 26: {
                PdfReadActivity pdfReadActivity = (PdfReadActivity) this.target;
                PermissionDialog permissionDialog = new PermissionDialog();
                permissionDialog.title = pdfReadActivity.getString(R.string.permission_title);
                permissionDialog.message = pdfReadActivity.getString(R.string.permission_write_external_storage_info);
                permissionDialog.cancelAction = new ApiLevelCheck(29);
                permissionDialog.confirmAction = new PdfReadCallback(pdfReadActivity, 1);
                // The dialog is shown under a fixed tag through the activity's fragment manager;
                // the return value carries no data.
                permissionDialog.a0(pdfReadActivity.getSupportFragmentManager(), "permission_dialog");
                return Unit.INSTANCE;
            }
            default: {
                View cellLocationView = (CellLocationView) this.target;
                RoomCompanion cellInfoLock = CellInfoZoom.cellInfoLock;
                Context viewContext = cellLocationView.getContext();
                CellInfoZoom cellInfoZoom = CellInfoZoom.cellInfoInstance;
                // Same double-checked pattern as createBlueCompanyDao, but no asset path is set
                // for this database.
                if (cellInfoZoom == null) {
                    synchronized (cellInfoLock) {
                        cellInfoZoom = CellInfoZoom.cellInfoInstance;
                        if (cellInfoZoom == null) {
                            Context applicationContext = viewContext.getApplicationContext();
                            DatabaseBuilder builder = RoomDatabases.databaseBuilder(applicationContext, CellInfoZoom.class, "cell_info.db");
                            builder.configure();
                            builder.optionEnabled = true;
                            cellInfoZoom = CellInfoZoom.cellInfoInstance = (CellInfoZoom) builder.build();
                        }
                    }
                }
                return cellInfoZoom.cellInfoDao();
            }
        }
    }

}
