/*
 * Runs a device dashboard screen that combines live position data with a one-time list of hardware
 * and system facts. onCreateView looks up 28 views, keeps 21 in OtherBinding, hands
 * ObserverWrapper instances to LocationViewModel fields, sets tile click listeners, and fills
 * mobileInfoAdapter from Build, /proc/cpuinfo, cpufreq files and display, memory and storage
 * figures. onResume reads the speed unit, starts the GPS source when fine location is granted, and
 * registers the battery receiver and barometer listener; onPause undoes these, so live input
 * arrives only while resumed. Fixes, satellite lists, enabled changes and pressure altitude come
 * in through the GpsCallback and SensorEventListener methods and are passed to the view model.
 */
package com.garlelor.signal.ui.other;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.g0_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionHandler;

import altitude.AltitudeFormatter;

import binding.OtherBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garlelor.signal.R;

import app.device.detect.ValueMapper;

import app.device.SignalListModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;

import runtime.LazyValue;

import listener.BoundClickListener;

import app.locale.AppLocales;

import app.ui.other.InfoItem;
import app.ui.other.LocationHintUpdater;
import app.ui.other.LocationLookupCoroutineKt;
import app.ui.other.LocationViewModel;
import app.ui.other.OtherCallbacks;
import app.ui.other.OtherItemClickListener;
import app.savedstate.LazyProvider;
import app.bluetooth.ResultConsumer;

import app.signal.cell.WifiNetUtils;

import app.ui.ObserverWrapper;
import observer.TextUpdater;

import receiver.BatteryReceiver;

import app.satellite.GpsCallback;
import app.satellite.GpsLocationSource;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;

import support.Errors;

import text.StringUtils;

import app.splitinstall.DebugFlags;
import app.splitinstall.MathUtil;

public final class OtherFragment extends Fragment implements GpsCallback, SensorEventListener {
    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it can only be used
     * between those two calls; onResume, onPause and the sensor and location callbacks never read
     * it, which lets them run without a view.
     */
    public OtherBinding binding;
    /**
     * Created in onCreateView with ViewModelProvider(this), so it is scoped to this fragment and
     * survives view re-creation. onResume and every callback below dereference it without a null
     * check, so they depend on onCreateView having run first, which the fragment lifecycle
     * provides before onResume.
     */
    public LocationViewModel viewModel;
    public long lastUpdateTime;
    /**
     * Both this and pressureSensor are filled in onCreateView; either stays null when there is no
     * context, no sensor service or no pressure sensor, and onResume then skips listener
     * registration instead of failing.
     */
    public SensorManager sensorManager;
    public Sensor pressureSensor;
    /**
     * Holds the return value of the last registerListener call in onResume; it is false when no
     * sensor or manager was available or when the system refused the registration, and each resume
     * overwrites it.
     */
    public boolean sensorRegistered;
    public final String locationPermission;
    /**
     * One instance per fragment, independent of the view. Its callback is pointed at this fragment
     * in onCreateView, it is started in onResume only when locationPermission is held, and onPause
     * stops it every time, whether or not it was started.
     */
    public final GpsLocationSource locationTracker;
    /**
     * Checked first by onSensorChanged; the constructor sets it to true and no method in this
     * class changes it, so pressure readings are always processed here.
     */
    public boolean pressureListening;
    /**
     * Refreshed on each onResume from the speed_unit_string preference; it stays KM/H until then
     * and whenever the preference or the context is missing.
     */
    public String speedUnit;
    /**
     * Both adapters are fields rather than view state, so they outlive the views; every
     * onCreateView attaches them to the newly inflated RecyclerViews. Only mobileInfoAdapter gets
     * a list submitted in this class.
     */
    public final SignalListModel mobileInfoAdapter;
    public final SignalListModel batteryInfoAdapter;
    /**
     * Read only through getPressure, which unwraps it as a Number; the onSensorChanged altitude
     * formula uses the fixed 1013.25 hPa constant instead of this value.
     */
    public final LazyValue seaLevelPressure;
    /**
     * Registered for battery-changed broadcasts in onResume and unregistered in onPause, so it
     * only receives updates while the fragment is resumed.
     */
    public final BatteryReceiver batteryReceiver;
    /**
     * Both launchers are registered in the constructor because the Activity Result API requires
     * registerForActivityResult to be called before the fragment is created; registering them
     * later, for example in a click handler, throws IllegalStateException.
     */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Its result callback has an empty body, so any result delivered to this launcher is dropped
     * and nothing in the fragment reacts to it.
     */
    public final ActivityResultLauncher settingsLauncher;
    /** Read by ResultConsumer kind 3: nothing sets it, so every fix's altitude is shown. */
    public boolean requireSatellites;
    public boolean altitudeSkipped;

    /**
     * Only state that must exist before any lifecycle callback is built here; views, the view
     * model and the sensor fields wait for onCreateView because getContext() returns null before
     * the fragment is attached.
     */
    public OtherFragment() {
        locationPermission = "android.permission.ACCESS_FINE_LOCATION";
        locationTracker = new GpsLocationSource();
        pressureListening = true;
        speedUnit = "KM/H";
        mobileInfoAdapter = new SignalListModel(0, 8);
        batteryInfoAdapter = new SignalListModel(0, 7);
        // The fragment reference escapes the constructor here and again for BatteryReceiver and
        // OtherCallbacks; at this point binding, viewModel and the sensor fields are still null,
        // so none of these helpers can use them until onCreateView has run.
        LazyProvider initializer = new LazyProvider(19, this);
        seaLevelPressure = new LazyValue(initializer);
        batteryReceiver = new BatteryReceiver(3, this);
        permissionLauncher = registerForActivityResult(new r0_2(3), new OtherCallbacks(this, 2));
        settingsLauncher = registerForActivityResult(new r0_2(4), result -> { });
    }

    /**
     * Reads seaLevelPressure through getValue and converts it with doubleValue, so an Integer,
     * Float or Double all work; any value that is not a Number makes the cast throw
     * ClassCastException.
     */
    public static final double getPressure(OtherFragment fragment) {
        return ((Number) fragment.seaLevelPressure.getValue()).doubleValue();
    }

    @Override
    public final void onDestroyView() {
        // The fragment outlives its view, so the binding is dropped here to release the view tree;
        // code that runs after this point must not touch binding, or it will throw
        // NullPointerException.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes what onResume set up: location updates first, then the battery receiver, then the
        // sensor listener. unregisterListener without a sensor argument removes this listener from
        // every sensor it was registered for.
        this.locationTracker.stop();
        Context context = getContext();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on the preceding onResume having had a non-null context and
        // registered it.
        if (context != null) {
            context.unregisterReceiver(this.batteryReceiver);
        }
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context it = getContext();
        boolean registered = false;
        // unit falls back to KM/H when there is no context or the stored string is null; mode 0 is
        // Context.MODE_PRIVATE for the preferences file named sp.
        String unit = "KM/H";
        if (it != null) {
            String value = it.getSharedPreferences("sp", 0).getString("speed_unit_string", "KM/H");
            if (value != null) {
                unit = value;
            }
        }
        this.speedUnit = unit;
        // gpsEnabled is set to TRUE on every resume before the permission check; onEnabledChanged
        // can later overwrite it with the flag the location source reports.
        this.viewModel.gpsEnabled.i(Boolean.TRUE);
        // With the fine-location permission the tracker is started with this context and 2000L and
        // permissionGranted becomes TRUE; without it nothing is started and permissionGranted
        // becomes FALSE. Because this runs on each resume, a permission granted while the fragment
        // was paused takes effect the next time it resumes.
        if (WifiNetUtils.hasPermission(getContext(), this.locationPermission)) {
            Context context2 = requireContext();
            this.locationTracker.start(context2, 2000L);
            this.viewModel.permissionGranted.i(Boolean.TRUE);
        } else {
            this.viewModel.permissionGranted.i(Boolean.FALSE);
        }
        Context receiverContext = getContext();
        if (receiverContext != null) {
            // BATTERY_CHANGED is a sticky broadcast, so registering the receiver hands it the
            // current battery state right away instead of waiting for the next change.
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            receiverContext.registerReceiver(this.batteryReceiver, filter);
        }
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL. registered stays false when the sensor or
        // the manager is missing, and sensorRegistered then records that no listener is active for
        // this resume.
        Sensor sensor = this.pressureSensor;
        if (sensor != null) {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                registered = sensorManager.registerListener(this, sensor, 3);
            }
        }
        this.sensorRegistered = registered;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // Forwards the location source's enabled flag unchanged, replacing the TRUE that onResume
        // wrote.
        this.viewModel.gpsEnabled.i(enabled);
    }

    @Override
    public final void onLocationUnavailable() {
    }

    /**
     * Publishes the fix, then starts an address lookup. The lookup is skipped only when the
     * previous location in vm.location lies within 500 m and an address is already present.
     */
    @Override
    public final void onLocation(Location location) {
        LocationViewModel vm = this.viewModel;
        g0_2 locationData = vm.location;
        // prevLocation is read before locationData.i(location) runs; keeping this order makes the
        // distance check use the value held before this fix rather than the fix itself.
        Location prevLocation = (Location) locationData.d();
        locationData.i(location);
        if (prevLocation != null) {
            // distanceBetween writes the distance in meters into result[0]. The test !(result[0] >
            // 500) treats exactly 500 m, and a NaN result, as near. Example: a fix 320 m from the
            // previous one with a non-empty address returns without a lookup; the same fix with an
            // empty address, or a fix 800 m away, starts launchLocationLookup.
            float[] result = new float[1];
            Location.distanceBetween(prevLocation.getLatitude(), prevLocation.getLongitude(), location.getLatitude(),
                    location.getLongitude(), result);
            if (!(result[0] > 500.0F)) {
                CharSequence address = (CharSequence) vm.address.d();
                if (address != null && address.length() != 0) {
                    return;
                }
            }
            LocationLookupCoroutineKt.launchLocationLookup(vm, location);
            return;
        }
        // With no previous fix there is nothing to compare, so the first location always starts a
        // lookup.
        LocationLookupCoroutineKt.launchLocationLookup(vm, location);
    }

    @Override
    public final void onSatellites(ArrayList arrayList) {
        // The list is handed over as received, with no filtering or copying in this method.
        this.viewModel.satellites.i(arrayList);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Readings are ignored while pressureListening is false or when the event or its sensor is
        // null; type 6 is Sensor.TYPE_PRESSURE, and events from any other sensor type fall through
        // with no effect.
        if (this.pressureListening && (event != null ? event.sensor : null) != null) {
            Sensor sensor = event.sensor;
            if (sensor != null && sensor.getType() == 6) {
                // barometric formula, pressure in hPa
                double altitude = (1 - Math.pow(event.values[0] / 1013.25, 0.19029495718363465)) * 44330.0;
                // 1013.25 hPa is the standard sea-level pressure and the exponent is about
                // 1/5.255. Example: 900 hPa gives 900 / 1013.25 = 0.8882, raised to 0.1903 that is
                // 0.9777, and (1 - 0.9777) * 44330 is about 989 m; exactly 1013.25 hPa gives 0 m
                // and higher pressure gives a negative altitude.
                this.viewModel.pressureAltitude.i(altitude);
                return;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the view model to this fragment rather than the activity,
        // so each fragment instance has its own and it survives view re-creation on rotation.
        this.viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        View root = inflater.inflate(R.layout.fragment_other, container, false);
        // Each assignment to i must stay directly before its lookup, because the error path
        // reports whatever i holds when a lookup comes back null; moving one would make the
        // message name the wrong view.
        int i = R.id.battery_info_recycler;
        RecyclerView batteryInfoRecycler = (RecyclerView) com.bumptech.glide.f.l(root, R.id.battery_info_recycler);
        if (batteryInfoRecycler != null) {
            i = R.id.bottom_detail_contain;
            // This view and guide1, home_contain1, loc_perm_btn, location_detail_container,
            // location_user and other_absolute_humidity are only checked for presence; they are
            // not passed to OtherBinding and get no listener in this class.
            if (((MaterialCardView) com.bumptech.glide.f.l(root, R.id.bottom_detail_contain)) != null) {
                i = R.id.guide1;
                if (com.bumptech.glide.f.l(root, R.id.guide1) != null) {
                    i = R.id.home_address;
                    TextView homeAddress = (TextView) com.bumptech.glide.f.l(root, R.id.home_address);
                    if (homeAddress != null) {
                        i = R.id.home_altitude;
                        TextView homeAltitude = (TextView) com.bumptech.glide.f.l(root, R.id.home_altitude);
                        if (homeAltitude != null) {
                            i = R.id.home_altitude_liner;
                            LinearLayoutCompat homeAltitudeLinear = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.home_altitude_liner);
                            if (homeAltitudeLinear != null) {
                                i = R.id.home_contain1;
                                if (((RelativeLayout) com.bumptech.glide.f.l(root, R.id.home_contain1)) != null) {
                                    i = R.id.home_lat_lng;
                                    TextView homeLatLng = (TextView) com.bumptech.glide.f.l(root, R.id.home_lat_lng);
                                    if (homeLatLng != null) {
                                        i = R.id.home_satellite;
                                        TextView homeSatellite = (TextView) com.bumptech.glide.f.l(root, R.id.home_satellite);
                                        if (homeSatellite != null) {
                                            i = R.id.home_satellite_liner;
                                            LinearLayoutCompat homeSatelliteLinear = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.home_satellite_liner);
                                            if (homeSatelliteLinear != null) {
                                                i = R.id.home_speed;
                                                TextView homeSpeed = (TextView) com.bumptech.glide.f.l(root, R.id.home_speed);
                                                if (homeSpeed != null) {
                                                    i = R.id.home_speed_liner;
                                                    LinearLayoutCompat homeSpeedLinear = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.home_speed_liner);
                                                    if (homeSpeedLinear != null) {
                                                        i = R.id.loc_perm_btn;
                                                        if (((TextView) com.bumptech.glide.f.l(root, R.id.loc_perm_btn)) != null) {
                                                            i = R.id.loc_perm_text;
                                                            TextView locPermText = (TextView) com.bumptech.glide.f.l(root, R.id.loc_perm_text);
                                                            if (locPermText != null) {
                                                                i = R.id.loc_perm_tip;
                                                                LinearLayoutCompat locPermTip = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.loc_perm_tip);
                                                                if (locPermTip != null) {
                                                                    i = R.id.location_detail_container;
                                                                    if (((LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.location_detail_container)) != null) {
                                                                        i = R.id.location_user;
                                                                        if (((ShapeableImageView) com.bumptech.glide.f.l(root, R.id.location_user)) != null) {
                                                                            i = R.id.mobile_info_recycler;
                                                                            RecyclerView mobileInfoRecycler = (RecyclerView) com.bumptech.glide.f.l(root, R.id.mobile_info_recycler);
                                                                            if (mobileInfoRecycler != null) {
                                                                                i = R.id.network_detection;
                                                                                LinearLayoutCompat networkDetection = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.network_detection);
                                                                                if (networkDetection != null) {
                                                                                    i = R.id.other_absolute_humidity;
                                                                                    if (((LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_absolute_humidity)) != null) {
                                                                                        i = R.id.other_bluetooth;
                                                                                        LinearLayoutCompat otherBluetooth = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_bluetooth);
                                                                                        if (otherBluetooth != null) {
                                                                                            i = R.id.other_dew_point;
                                                                                            LinearLayoutCompat otherDewPoint = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_dew_point);
                                                                                            if (otherDewPoint != null) {
                                                                                                i = R.id.other_magnetic;
                                                                                                LinearLayoutCompat otherMagnetic = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_magnetic);
                                                                                                if (otherMagnetic != null) {
                                                                                                    i = R.id.other_noise;
                                                                                                    LinearLayoutCompat otherNoise = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_noise);
                                                                                                    if (otherNoise != null) {
                                                                                                        i = R.id.other_ping;
                                                                                                        LinearLayoutCompat otherPing = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_ping);
                                                                                                        if (otherPing != null) {
                                                                                                            i = R.id.other_sensor;
                                                                                                            LinearLayoutCompat otherSensor = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_sensor);
                                                                                                            if (otherSensor != null) {
                                                                                                                i = R.id.other_trace;
                                                                                                                LinearLayoutCompat otherTrace = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_trace);
                                                                                                                if (otherTrace != null) {
                                                                                                                    i = R.id.other_web_speed;
                                                                                                                    LinearLayoutCompat otherWebSpeed = (LinearLayoutCompat) com.bumptech.glide.f.l(root, R.id.other_web_speed);
                                                                                                                    if (otherWebSpeed != null) {
                                                                                                                        // Everything from here to the return runs only when
                                                                                                                        // all 28 lookups found their view. The 21 kept views
                                                                                                                        // plus root go into OtherBinding in its
                                                                                                                        // constructor's parameter order, so adding a view
                                                                                                                        // means extending both the lookup chain and this
                                                                                                                        // argument list.
                                                                                                                        this.binding = new OtherBinding(root, batteryInfoRecycler, homeAddress, homeAltitude, homeAltitudeLinear, homeLatLng, homeSatellite, homeSatelliteLinear, homeSpeed, homeSpeedLinear, locPermText, locPermTip, mobileInfoRecycler, networkDetection, otherBluetooth, otherDewPoint, otherMagnetic, otherNoise, otherPing, otherSensor, otherTrace, otherWebSpeed);

                                                                                                                        Context ctx = getContext();
                                                                                                                        // sensor is the value of Context.SENSOR_SERVICE;
                                                                                                                        // with no context the manager is null and
                                                                                                                        // pressureSensor becomes null too.
                                                                                                                        SensorManager manager = (SensorManager) (ctx != null ? ctx.getSystemService("sensor") : null);
                                                                                                                        this.sensorManager = manager;
                                                                                                                        // Type 6 is Sensor.TYPE_PRESSURE; devices without a
                                                                                                                        // barometer return null here, so onResume registers
                                                                                                                        // nothing and no pressure altitude is produced.
                                                                                                                        this.pressureSensor = manager != null ? manager.getDefaultSensor(6) : null;
                                                                                                                        TextView homeAltitudeText = this.binding.homeAltitude;
                                                                                                                        TextView homeSatelliteView = this.binding.homeSatellite;
                                                                                                                        TextView homeSpeedView = this.binding.homeSpeed;
                                                                                                                        TextView homeAddressView = this.binding.homeAddress;
                                                                                                                        View homeLatLngView = this.binding.homeLatLng;
                                                                                                                        LinearLayoutCompat locPermTipView = this.binding.locPermTip;
                                                                                                                        TextView locPermTextView = this.binding.locPermText;
                                                                                                                        // Two LocationHintUpdater instances share
                                                                                                                        // locPermTipView and locPermTextView: kind 1 goes
                                                                                                                        // with locationTipState and kind 0 with gpsTipState,
                                                                                                                        // so both states drive the same tip row. Every
                                                                                                                        // observer in this method is given
                                                                                                                        // getViewLifecycleOwner() rather than the fragment,
                                                                                                                        // matching the lifetime of the views it writes to.
                                                                                                                        LocationHintUpdater tipUpdater = new LocationHintUpdater(locPermTipView, locPermTextView, this, 1);
                                                                                                                        this.viewModel.locationTipState.e(getViewLifecycleOwner(), new ObserverWrapper(tipUpdater, 3));
                                                                                                                        // The address row uses OtherItemClickListener kind
                                                                                                                        // 4, while the lat/lng row uses BoundClickListener
                                                                                                                        // kind 8, which is also handed the lat/lng view
                                                                                                                        // itself.
                                                                                                                        homeAddressView.setOnClickListener(new OtherItemClickListener(this, 4));
                                                                                                                        homeLatLngView.setOnClickListener(new BoundClickListener(this, 8, homeLatLngView));
                                                                                                                        LocationHintUpdater gpsTipUpdater = new LocationHintUpdater(locPermTipView, locPermTextView, this, 0);
                                                                                                                        this.viewModel.gpsTipState.e(getViewLifecycleOwner(), new ObserverWrapper(gpsTipUpdater, 3));
                                                                                                                        // A Ref.BooleanRef is a mutable holder, so the
                                                                                                                        // formatter and the altitude row's click listener
                                                                                                                        // can share one flag object; both receive this same
                                                                                                                        // reference below.
                                                                                                                        Ref.BooleanRef altitudeUnit = new Ref.BooleanRef();
                                                                                                                        Context alt = getContext();
                                                                                                                        // The flag comes from f.m with the altitude_unit key
                                                                                                                        // and true, and is true when there is no context.
                                                                                                                        altitudeUnit.element = alt != null ? com.bumptech.glide.f.m(alt, "altitude_unit", true) : true;
                                                                                                                        AltitudeFormatter altitudeFormatter = new AltitudeFormatter(altitudeUnit, 7, homeAltitudeText);
                                                                                                                        this.viewModel.altitude.e(getViewLifecycleOwner(), new ObserverWrapper(altitudeFormatter, 3));
                                                                                                                        // ResultConsumer kind 3 is given the lat/lng view,
                                                                                                                        // this fragment and the speed view, and observes
                                                                                                                        // locationInfo.
                                                                                                                        ResultConsumer locationUpdater = new ResultConsumer(homeLatLngView, this, homeSpeedView, 3);
                                                                                                                        this.viewModel.locationInfo.e(getViewLifecycleOwner(), new ObserverWrapper(locationUpdater, 3));
                                                                                                                        TextUpdater addressUpdater = new TextUpdater(homeAddressView, 1);
                                                                                                                        this.viewModel.addressText.e(getViewLifecycleOwner(), new ObserverWrapper(addressUpdater, 3));
                                                                                                                        TextUpdater satelliteUpdater = new TextUpdater(homeSatelliteView, 2);
                                                                                                                        this.viewModel.satelliteInfo.e(getViewLifecycleOwner(), new ObserverWrapper(satelliteUpdater, 3));
                                                                                                                        // Each OtherItemClickListener gets a different kind
                                                                                                                        // number; across this method the numbers 0 through
                                                                                                                        // 12 are each used exactly once, so a new tile needs
                                                                                                                        // a number not yet taken.
                                                                                                                        locPermTipView.setOnClickListener(new OtherItemClickListener(this, 6));
                                                                                                                        this.binding.homeSatelliteLiner.setOnClickListener(new OtherItemClickListener(this, 7));
                                                                                                                        // Set here, before onResume starts the tracker, so
                                                                                                                        // that fixes, satellite lists and enabled changes
                                                                                                                        // reach this fragment's GpsCallback methods.
                                                                                                                        this.locationTracker.callback = this;
                                                                                                                        this.binding.otherBluetooth.setOnClickListener(new OtherItemClickListener(this, 8));
                                                                                                                        this.binding.otherSensor.setOnClickListener(new OtherItemClickListener(this, 9));
                                                                                                                        this.binding.homeSpeedLiner.setOnClickListener(new OtherItemClickListener(this, 10));
                                                                                                                        this.binding.homeAltitudeLiner.setOnClickListener(new BoundClickListener(this, 9, altitudeUnit));
                                                                                                                        this.binding.otherMagnetic.setOnClickListener(new OtherItemClickListener(this, 11));
                                                                                                                        this.binding.otherDewPoint.setOnClickListener(new OtherItemClickListener(this, 12));
                                                                                                                        this.binding.otherNoise.setOnClickListener(new OtherItemClickListener(this, 0));
                                                                                                                        this.binding.otherPing.setOnClickListener(new OtherItemClickListener(this, 1));
                                                                                                                        this.binding.otherTrace.setOnClickListener(new OtherItemClickListener(this, 2));
                                                                                                                        this.binding.networkDetection.setOnClickListener(new OtherItemClickListener(this, 3));
                                                                                                                        this.binding.otherWebSpeed.setOnClickListener(new OtherItemClickListener(this, 5));
                                                                                                                        // Each onCreateView adds one divider to the freshly
                                                                                                                        // inflated RecyclerView and attaches the adapter
                                                                                                                        // field, so a re-created view shows the same adapter
                                                                                                                        // instances with a single divider each.
                                                                                                                        RecyclerView mobileRecycler = this.binding.mobileInfoRecycler;
                                                                                                                        mobileRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                                                                                                                        mobileRecycler.setAdapter(this.mobileInfoAdapter);
                                                                                                                        RecyclerView batteryRecycler = this.binding.batteryInfoRecycler;
                                                                                                                        batteryRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                                                                                                                        batteryRecycler.setAdapter(this.batteryInfoAdapter);

                                                                                                                        // Rows are collected in the order they should appear
                                                                                                                        // and submitted to mobileInfoAdapter in one call at
                                                                                                                        // the end.
                                                                                                                        ArrayList list = new ArrayList();

                                                                                                                        // Rows built with InfoItem(null) carry no tag; only
                                                                                                                        // the three CPU rows are built with cpu.
                                                                                                                        InfoItem item = new InfoItem(null);
                                                                                                                        item.title = getString(R.string.equipment_brand);
                                                                                                                        item.value = Build.BRAND;
                                                                                                                        list.add(item);
                                                                                                                        // Reading os.arch can throw, for example
                                                                                                                        // SecurityException from System.getProperty; the
                                                                                                                        // catch then drops only this row and the list
                                                                                                                        // continues with the model row.
                                                                                                                        try {
                                                                                                                            InfoItem item2 = new InfoItem(null);
                                                                                                                            item2.title = getString(R.string.schema_information);
                                                                                                                            item2.value = System.getProperty("os.arch");
                                                                                                                            list.add(item2);
                                                                                                                        } catch (Throwable ignored) {
                                                                                                                        }

                                                                                                                        InfoItem item3 = new InfoItem(null);
                                                                                                                        item3.title = getString(R.string.equipment_model);
                                                                                                                        item3.value = Build.DEVICE;
                                                                                                                        list.add(item3);

                                                                                                                        InfoItem item4 = new InfoItem(null);
                                                                                                                        item4.title = getString(R.string.product_name);
                                                                                                                        item4.value = Build.PRODUCT;
                                                                                                                        list.add(item4);

                                                                                                                        InfoItem item5 = new InfoItem(null);
                                                                                                                        item5.title = getString(R.string.android_version);
                                                                                                                        item5.value = Build.VERSION.RELEASE;
                                                                                                                        list.add(item5);

                                                                                                                        InfoItem item6 = new InfoItem(null);
                                                                                                                        item6.title = getString(R.string.sdk_version_number);
                                                                                                                        Integer sdkVersion = Build.VERSION.SDK_INT;
                                                                                                                        // The number is formatted with Locale.ENGLISH unless
                                                                                                                        // DebugFlags.useAppLocale is set, in which case the app
                                                                                                                        // locale is used. Arrays.copyOf only builds the
                                                                                                                        // varargs array.
                                                                                                                        item6.value = !DebugFlags.useAppLocale ? String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{sdkVersion}, 1)) : String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{sdkVersion}, 1));
                                                                                                                        list.add(item6);

                                                                                                                        // cpuName starts as Build.HARDWARE and is only
                                                                                                                        // replaced when a model name line is found in
                                                                                                                        // /proc/cpuinfo; any failure while reading keeps the
                                                                                                                        // Build value.
                                                                                                                        InfoItem item7 = new InfoItem("cpu");
                                                                                                                        item7.title = "CPU";
                                                                                                                        String cpuName = Build.HARDWARE;
                                                                                                                        // Both patterns are anchored with ^ and $, so a line
                                                                                                                        // must match from start to end. pattern fits lines
                                                                                                                        // like processor : 3, and pattern2 fits lines like
                                                                                                                        // model name : Example CPU.
                                                                                                                        Pattern pattern = Pattern.compile("^processor\\s*:\\s*[0-9]+$");
                                                                                                                        Pattern pattern2 = Pattern.compile("^model name\\s*:\\s*.+$");
                                                                                                                        // the last "model name" entry of /proc/cpuinfo replaces the hardware name
                                                                                                                        try {
                                                                                                                            // On success the reader is closed after the scan; on
                                                                                                                            // a failure inside the scan it is closed through
                                                                                                                            // closeFinally before the error is rethrown.
                                                                                                                            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                                                                                                                            String modelName = null;
                                                                                                                            try {
                                                                                                                                ValueMapper mapper = new ValueMapper(1);
                                                                                                                                ActionHandler processorFilter = new ActionHandler(13, pattern);
                                                                                                                                // Each line of the file passes through the
                                                                                                                                // ValueMapper and the ActionHandler built with the
                                                                                                                                // processor pattern; the result is collected into a
                                                                                                                                // list so it can be scanned from the end.
                                                                                                                                List lines = SequencesKt.toList(SequencesKt.filter((kotlin.sequences.Sequence) SequencesKt.map(TextStreamsKt.lineSequence(bufferedReader), mapper), (kotlin.jvm.functions.Function1) processorFilter));
                                                                                                                                // Scanning backwards means the first hit is the last
                                                                                                                                // model name line in the file, which is the one
                                                                                                                                // used.
                                                                                                                                for (int index = lines.size() - 1; index > -1; index--) {
                                                                                                                                    Matcher matcher = pattern2.matcher((String) lines.get(index));
                                                                                                                                    if (!matcher.matches()) {
                                                                                                                                        continue;
                                                                                                                                    }
                                                                                                                                    // group(0) is the whole matched line, and pattern2
                                                                                                                                    // requires a colon, so for any line that gets here
                                                                                                                                    // find() succeeds and the manual split branch is the
                                                                                                                                    // one taken.
                                                                                                                                    String group = matcher.group(0);
                                                                                                                                    if (group != null && group.length() != 0) {
                                                                                                                                        CharSequence input = matcher.group(0);
                                                                                                                                        Matcher separator = Pattern.compile(":").matcher(input);
                                                                                                                                        List parts;
                                                                                                                                        if (!separator.find()) {
                                                                                                                                            parts = MathUtil.splitToList(input.toString());
                                                                                                                                        } else {
                                                                                                                                            // Splits on every colon. Example: model name : A: B
                                                                                                                                            // gives the pieces model name , A and B, so the last
                                                                                                                                            // piece is B.
                                                                                                                                            ArrayList pieces = new ArrayList(10);
                                                                                                                                            int startIndex = 0;
                                                                                                                                            do {
                                                                                                                                                pieces.add(input.subSequence(startIndex, separator.start()).toString());
                                                                                                                                                startIndex = separator.end();
                                                                                                                                            } while (separator.find());
                                                                                                                                            pieces.add(input.subSequence(startIndex, input.length()).toString());
                                                                                                                                            parts = pieces;
                                                                                                                                        }
                                                                                                                                        // The last piece is trimmed to become the model
                                                                                                                                        // name. Example: model name followed by a tab, a
                                                                                                                                        // colon and Example CPU yields Example CPU.
                                                                                                                                        modelName = StringUtils.trim((String) parts.get(parts.size() - 1)).toString();
                                                                                                                                    }
                                                                                                                                    // The loop stops at the first matching line even
                                                                                                                                    // when its group is empty, so earlier model name
                                                                                                                                    // lines are never consulted.
                                                                                                                                    break;
                                                                                                                                }
                                                                                                                            } catch (Throwable error) {
                                                                                                                                // closeFinally receives the error so it can close
                                                                                                                                // the reader; the rethrown error then reaches the
                                                                                                                                // outer catch, and cpuName keeps the Build.HARDWARE
                                                                                                                                // value.
                                                                                                                                MathUtil.closeFinally(bufferedReader, error);
                                                                                                                                throw error;
                                                                                                                            }
                                                                                                                            bufferedReader.close();
                                                                                                                            // modelName stays null when the file has no model
                                                                                                                            // name line, which leaves cpuName as Build.HARDWARE.
                                                                                                                            if (modelName != null) {
                                                                                                                                cpuName = modelName;
                                                                                                                            }
                                                                                                                        } catch (Throwable throwable) {
                                                                                                                        }
                                                                                                                        item7.value = cpuName;
                                                                                                                        list.add(item7);

                                                                                                                        InfoItem item8 = new InfoItem("cpu");
                                                                                                                        item8.title = getString(R.string.cpu_core_count);
                                                                                                                        Integer coreCount = Runtime.getRuntime().availableProcessors();
                                                                                                                        // Formatted like the SDK version: Locale.ENGLISH
                                                                                                                        // digits unless DebugFlags.useAppLocale is set, in
                                                                                                                        // which case the app locale is used.
                                                                                                                        item8.value = !DebugFlags.useAppLocale ? String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{coreCount}, 1)) : String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(new Object[]{coreCount}, 1));
                                                                                                                        list.add(item8);

                                                                                                                        InfoItem item9 = new InfoItem("cpu");
                                                                                                                        item9.title = getString(R.string.cpu_frequency);

                                                                                                                        String cpuMinRead;
                                                                                                                        try {
                                                                                                                            // The minimum is read by running cat as a separate
                                                                                                                            // process and reading its standard output.
                                                                                                                            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
                                                                                                                            InputStream minStream = new ProcessBuilder(Arrays.copyOf(args, 2)).start().getInputStream();
                                                                                                                            byte[] minBuffer = new byte[24];
                                                                                                                            cpuMinRead = "";
                                                                                                                            // Each read decodes the whole 24-byte buffer as
                                                                                                                            // UTF-8 and appends it. Example: a first read of the
                                                                                                                            // seven bytes of 300000 and a newline leaves the
                                                                                                                            // other 17 bytes at zero, which decode to NUL
                                                                                                                            // characters that the trim below removes along with
                                                                                                                            // the newline.
                                                                                                                            while (minStream.read(minBuffer) != -1) {
                                                                                                                                cpuMinRead = cpuMinRead + new String(minBuffer, kotlin.text.Charsets.UTF_8);
                                                                                                                            }
                                                                                                                            minStream.close();
                                                                                                                        } catch (IOException minError) {
                                                                                                                            minError.printStackTrace();
                                                                                                                            cpuMinRead = "N/A";
                                                                                                                        }

                                                                                                                        // trims whitespace and control characters from both ends
                                                                                                                        int minEnd = cpuMinRead.length() - 1;
                                                                                                                        int minStart = 0;
                                                                                                                        boolean minStartFound = false;
                                                                                                                        // Two phases share one loop: while minStartFound is
                                                                                                                        // false minStart moves right past characters at or
                                                                                                                        // below a space, then minEnd moves left until a
                                                                                                                        // non-blank character is met. Example: a space
                                                                                                                        // followed by 300000, a newline and NULs ends with
                                                                                                                        // minStart 1 and minEnd 6.
                                                                                                                        while (minStart <= minEnd) {
                                                                                                                            char charAt = cpuMinRead.charAt(!minStartFound ? minStart : minEnd);
                                                                                                                            boolean blank = charAt < ' ' || charAt == ' ';
                                                                                                                            if (!minStartFound) {
                                                                                                                                if (!blank) {
                                                                                                                                    minStartFound = true;
                                                                                                                                    continue;
                                                                                                                                }
                                                                                                                                minStart++;
                                                                                                                                continue;
                                                                                                                            }
                                                                                                                            if (!blank) {
                                                                                                                                break;
                                                                                                                            }
                                                                                                                            minEnd--;
                                                                                                                        }
                                                                                                                        // An empty or all-blank read leaves minStart at
                                                                                                                        // minEnd + 1, so the result is an empty string
                                                                                                                        // rather than an exception.
                                                                                                                        String cpuMin = cpuMinRead.subSequence(minStart, minEnd + 1).toString();

                                                                                                                        String cpuMaxRead;
                                                                                                                        try {
                                                                                                                            // Same process read as the minimum, from the max
                                                                                                                            // file, with the same IOException fallback to N/A.
                                                                                                                            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
                                                                                                                            InputStream maxStream = new ProcessBuilder(Arrays.copyOf(args, 2)).start().getInputStream();
                                                                                                                            byte[] maxBuffer = new byte[24];
                                                                                                                            cpuMaxRead = "";
                                                                                                                            while (maxStream.read(maxBuffer) != -1) {
                                                                                                                                cpuMaxRead = cpuMaxRead + new String(maxBuffer, kotlin.text.Charsets.UTF_8);
                                                                                                                            }
                                                                                                                            maxStream.close();
                                                                                                                        } catch (IOException maxError) {
                                                                                                                            maxError.printStackTrace();
                                                                                                                            cpuMaxRead = "N/A";
                                                                                                                        }

                                                                                                                        int maxEnd = cpuMaxRead.length() - 1;
                                                                                                                        int maxStart = 0;
                                                                                                                        boolean maxStartFound = false;
                                                                                                                        // Same two-phase trim as for the minimum, applied to
                                                                                                                        // the max reading.
                                                                                                                        while (maxStart <= maxEnd) {
                                                                                                                            char charAt = cpuMaxRead.charAt(!maxStartFound ? maxStart : maxEnd);
                                                                                                                            boolean blank = charAt < ' ' || charAt == ' ';
                                                                                                                            if (!maxStartFound) {
                                                                                                                                if (!blank) {
                                                                                                                                    maxStartFound = true;
                                                                                                                                    continue;
                                                                                                                                }
                                                                                                                                maxStart++;
                                                                                                                                continue;
                                                                                                                            }
                                                                                                                            if (!blank) {
                                                                                                                                break;
                                                                                                                            }
                                                                                                                            maxEnd--;
                                                                                                                        }
                                                                                                                        // Joined as min/max, for example 300000/2000000; if
                                                                                                                        // both reads fail the row reads N/A/N/A.
                                                                                                                        item9.value = cpuMin + "/" + cpuMaxRead.subSequence(maxStart, maxEnd + 1).toString();
                                                                                                                        list.add(item9);
                                                                                                                        int sdkInt = Build.VERSION.SDK_INT;
                                                                                                                        // Build.SERIAL is deprecated from API level 26, so
                                                                                                                        // the serial row is only added below that level and
                                                                                                                        // absent on newer devices.
                                                                                                                        if (sdkInt < 26) {
                                                                                                                            InfoItem item10 = new InfoItem(null);
                                                                                                                            item10.title = getString(R.string.equipment_serial_number);
                                                                                                                            item10.value = Build.SERIAL;
                                                                                                                            list.add(item10);
                                                                                                                        }

                                                                                                                        InfoItem item11 = new InfoItem(null);
                                                                                                                        item11.title = getString(R.string.abi_supported);
                                                                                                                        String[] supportedAbis = Build.SUPPORTED_ABIS;
                                                                                                                        // Joins every supported ABI with a comma and a
                                                                                                                        // space, for example arm64-v8a, armeabi-v7a,
                                                                                                                        // armeabi.
                                                                                                                        item11.value = String.join(", ", supportedAbis);
                                                                                                                        list.add(item11);

                                                                                                                        // One try covers the screen, memory and storage
                                                                                                                        // rows, so any Throwable here drops every row of
                                                                                                                        // this block not yet added, while the language row
                                                                                                                        // after it is still added.
                                                                                                                        try {
                                                                                                                            Point point = new Point();
                                                                                                                            DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                                                                            // Context.getDisplay exists only from API level 30,
                                                                                                                            // so older versions go through the activity's
                                                                                                                            // WindowManager instead.
                                                                                                                            if (sdkInt >= 30) {
                                                                                                                                Context metricsContext = getContext();
                                                                                                                                if (metricsContext != null) {
                                                                                                                                    Display display = metricsContext.getDisplay();
                                                                                                                                    if (display != null) {
                                                                                                                                        display.getRealMetrics(displayMetrics);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                Context sizeContext = getContext();
                                                                                                                                if (sizeContext != null) {
                                                                                                                                    Display display = sizeContext.getDisplay();
                                                                                                                                    if (display != null) {
                                                                                                                                        display.getRealSize(point);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                // With no activity, window manager or display, point
                                                                                                                                // and displayMetrics keep their freshly constructed
                                                                                                                                // values and the rows below are computed from those.
                                                                                                                                Activity activity = getActivity();
                                                                                                                                if (activity != null) {
                                                                                                                                    WindowManager windowManager = activity.getWindowManager();
                                                                                                                                    if (windowManager != null) {
                                                                                                                                        Display display = windowManager.getDefaultDisplay();
                                                                                                                                        if (display != null) {
                                                                                                                                            display.getRealMetrics(displayMetrics);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                Activity sizeActivity = getActivity();
                                                                                                                                if (sizeActivity != null) {
                                                                                                                                    WindowManager windowManager = sizeActivity.getWindowManager();
                                                                                                                                    if (windowManager != null) {
                                                                                                                                        Display display = windowManager.getDefaultDisplay();
                                                                                                                                        if (display != null) {
                                                                                                                                            display.getRealSize(point);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }

                                                                                                                            // The diagonal in inches is the hypotenuse of width
                                                                                                                            // and height in inches. Example: 1080 by 2400 pixels
                                                                                                                            // at 400 dpi both ways gives 2.7 and 6.0 inches, and
                                                                                                                            // sqrt(7.29 + 36) is about 6.58.
                                                                                                                            double widthSquared = Math.pow(point.x / displayMetrics.xdpi, 2.0);
                                                                                                                            double heightSquared = Math.pow(point.y / displayMetrics.ydpi, 2.0);
                                                                                                                            InfoItem screenSize = new InfoItem(null);
                                                                                                                            screenSize.title = getString(R.string.screen_size);
                                                                                                                            screenSize.value = DebugFlags.formatValue(Math.sqrt(widthSquared + heightSquared), "%.2f inches");
                                                                                                                            list.add(screenSize);

                                                                                                                            InfoItem screenResolution = new InfoItem(null);
                                                                                                                            screenResolution.title = getString(R.string.screen_resolution);
                                                                                                                            // The resolution comes from displayMetrics, while
                                                                                                                            // size and density use the point filled by
                                                                                                                            // getRealSize.
                                                                                                                            screenResolution.value = DebugFlags.formatPixels("%d×%d pixels", displayMetrics.widthPixels, displayMetrics.heightPixels);
                                                                                                                            list.add(screenResolution);

                                                                                                                            InfoItem screenDensity = new InfoItem(null);
                                                                                                                            screenDensity.title = getString(R.string.screen_pixel_density);
                                                                                                                            // Density is the diagonal in pixels over the
                                                                                                                            // diagonal in inches, cast to int. Example:
                                                                                                                            // sqrt(1080² + 2400²) is about 2631.8 pixels, and
                                                                                                                            // 2631.8 / 6.58 is about 400.
                                                                                                                            screenDensity.value = DebugFlags.formatValue((int) (Math.sqrt(Math.pow(point.x, 2.0) + Math.pow(point.y, 2.0)) / Math.sqrt(Math.pow(point.x / displayMetrics.xdpi, 2.0) + Math.pow(point.y / displayMetrics.ydpi, 2.0))), "%d dpi");
                                                                                                                            list.add(screenDensity);

                                                                                                                            Context memoryContext = getContext();
                                                                                                                            // activity is the value of Context.ACTIVITY_SERVICE;
                                                                                                                            // without a context or manager the memory row is
                                                                                                                            // skipped and the storage row is still added.
                                                                                                                            ActivityManager memoryManager = (ActivityManager) (memoryContext != null ? memoryContext.getSystemService("activity") : null);
                                                                                                                            if (memoryManager != null) {
                                                                                                                                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                                                                                                                                memoryManager.getMemoryInfo(memInfo);
                                                                                                                                InfoItem memoryItem = new InfoItem(null);
                                                                                                                                memoryItem.title = getString(R.string.string_memory);
                                                                                                                                // Used memory is totalMem minus availMem. Example:
                                                                                                                                // 8,000,000,000 total and 3,000,000,000 available
                                                                                                                                // shows the formatted 5,000,000,000 bytes over the
                                                                                                                                // formatted 8,000,000,000.
                                                                                                                                memoryItem.value = Formatter.formatFileSize(getContext(), memInfo.totalMem - memInfo.availMem) + " / " + Formatter.formatFileSize(getContext(), memInfo.totalMem);
                                                                                                                                list.add(memoryItem);
                                                                                                                            }

                                                                                                                            File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                                                                                                            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                                                                                                                            InfoItem storageItem = new InfoItem(null);
                                                                                                                            storageItem.title = getString(R.string.string_storage);
                                                                                                                            // Used space is the number of non-available blocks
                                                                                                                            // times the block size. Example: 10,000,000 blocks
                                                                                                                            // of 4096 bytes with 4,000,000 available gives
                                                                                                                            // 24,576,000,000 used out of 40,960,000,000.
                                                                                                                            storageItem.value = Formatter.formatFileSize(getContext(), (statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong()) + " / " + Formatter.formatFileSize(getContext(), statFs.getBlockSizeLong() * statFs.getBlockCountLong());
                                                                                                                            list.add(storageItem);
                                                                                                                        } catch (Throwable ignored) {
                                                                                                                        }

                                                                                                                        InfoItem languageItem = new InfoItem(null);
                                                                                                                        languageItem.title = getString(R.string.language);
                                                                                                                        // The display name is given in the device's default
                                                                                                                        // display locale, not in the locale it describes.
                                                                                                                        languageItem.value = AppLocales.resolveLocale(null).getDisplayName();
                                                                                                                        list.add(languageItem);

                                                                                                                        // Only the mobile list is filled here;
                                                                                                                        // batteryInfoAdapter receives no items in this
                                                                                                                        // method.
                                                                                                                        this.mobileInfoAdapter.submitList(list);
                                                                                                                        // OtherCallbacks kind 0 goes with the mobile adapter
                                                                                                                        // and kind 1 with the battery adapter, alongside
                                                                                                                        // kind 2 used for the permission result in the
                                                                                                                        // constructor.
                                                                                                                        com.bumptech.glide.d_2.M(this.mobileInfoAdapter, new OtherCallbacks(this, 0));
                                                                                                                        com.bumptech.glide.d_2.M(this.batteryInfoAdapter, new OtherCallbacks(this, 1));

                                                                                                                        return this.binding.root;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent; i names that view, as in
        // "com.garlelor.signal:id/home_speed". The return after raise is reached only if raise
        // returns.
        Errors.raise("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }
}
