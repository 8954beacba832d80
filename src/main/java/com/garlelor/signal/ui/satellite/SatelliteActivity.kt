/*
 * Wires the satellite screen. onCreate binds views to click listeners and restores the compass and
 * coordinate-format switches from saved preferences. It also connects the SatelliteViewModel
 * LiveData to the chart, counts, position, address and warning card. onResume records whether
 * location and GPS are on and starts GpsLocationSource when fine location is granted, and onPause
 * stops it. The source calls back into onLocation, onSatellites and onEnabledChanged, which write
 * the view model, so the observers set in onCreate redraw the screen.
 */
package com.garlelor.signal.ui.satellite

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterUtils
import app.binding.SatelliteBinding
import app.bluetooth.ResultConsumer
import app.satellite.ConstellationCount
import app.satellite.CompassToggleListener
import app.satellite.CoordinateFormatListener
import app.satellite.EmptyViewFactory
import app.satellite.GpsCallback
import app.satellite.GpsLocationSource
import app.satellite.GpsStateObserver
import app.satellite.SatelliteClickListener
import app.satellite.SatelliteItemListener
import app.satellite.SatelliteListCallback
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.ads.AdsApplication
import com.garlelor.base.utils.SharePreferencesUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemSatelliteCountryBinding
import com.garlelor.signal.view.CopyVerLinerLayout
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

/**
 * The satellites in view: the sky plot, the bars of those used in the fix, the counts and the fix
 * text, the position with its address, the constellations and the strongest satellites. GPS
 * reports through [GpsLocationSource]; the warning card says when location or GPS is off.
 */
class SatelliteActivity : AppCompatActivity(), GpsCallback {
    lateinit var binding: SatelliteBinding
    /**
     * Obtained by viewModels, so the model outlives configuration changes and the observers read
     * the same data after recreation.
     */
    private val model by viewModels<SatelliteViewModel>()
    private val locationSource = GpsLocationSource()
    /**
     * One listener object serves both satellite row clicks and the permission answer below.
     */
    private val itemListener = SatelliteItemListener(this)

    @JvmField val satelliteAdapter = SateInfoAdapter()
    @JvmField val constellationAdapter = ConstellationAdapter()
    @JvmField val gpsItem = ConstellationCount(1)
    @JvmField val sbasItem = ConstellationCount(2)
    @JvmField val glonassItem = ConstellationCount(3)
    @JvmField val qzssItem = ConstellationCount(4)
    @JvmField val beidouItem = ConstellationCount(5)
    @JvmField val galileoItem = ConstellationCount(6)
    @JvmField val irnssItem = ConstellationCount(7)
    @JvmField val otherItem = ConstellationCount(0)
    @JvmField val constellationItems = arrayListOf(gpsItem, sbasItem, glonassItem, qzssItem, beidouItem, galileoItem, irnssItem, otherItem)
    /**
     * lazy defers building each state view until it is first read.
     */
    @JvmField val loadingView = lazy(EmptyViewFactory(this, 0))
    @JvmField val emptyView = lazy(EmptyViewFactory(this, 1))
    /**
     * Checked in onPermissionResult: while it stays 0 the elapsed time is far over 500 ms, so a
     * refusal never opens the settings.
     */
    @JvmField var permissionRequestTime = 0L
    @JvmField val permissions = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity is started.
     */
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        itemListener.onActivityResult(it)
    }

    fun getViewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_satellite)
        binding = SatelliteBinding(findViewById<View>(android.R.id.content) as ViewGroup, findViewById(R.id.satellite_content))
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(SatelliteClickListener(this, 0))
        val card = findViewById<MaterialCardView>(R.id.satellite_warning_card)
        val warning = findViewById<TextView>(R.id.satellite_warning_text)
        card.setOnClickListener(SatelliteClickListener(this, 1))
        findViewById<View>(R.id.satellite_address).setOnClickListener(SatelliteClickListener(this, 2))
        // The constellation title and its country header share kind 3, so a tap on either acts the
        // same.
        mapOf(
            R.id.satellite_constellation_title to 3, R.id.satellite_head_country to 3, R.id.satellite_head_id to 4,
            R.id.satellite_head_azimuth to 5, R.id.satellite_head_elevation to 6, R.id.satellite_head_available to 8,
            R.id.satellite_head_signal to 9, R.id.satellite_more to 10,
        ).forEach { (id, kind) -> findViewById<View>(id).setOnClickListener(SatelliteClickListener(this, kind)) }

        // With the state view enabled, the adapter can show a state view while it has no rows.
        satelliteAdapter.isStateViewEnable = true
        satelliteAdapter.setOnItemClickListener(itemListener)
        findViewById<RecyclerView>(R.id.satellite_list).adapter = satelliteAdapter
        findViewById<RecyclerView>(R.id.satellite_constellations).adapter = constellationAdapter

        val chart = findViewById<SatelliteCloudChart>(R.id.satellite_chart)
        val compass = findViewById<CompoundButton>(R.id.satellite_compass)
        // The saved compass choice is applied to the switch and the chart before the listener is
        // attached, so restoring it fires no change callback.
        compass.isChecked = getSharedPreferences("sp", MODE_PRIVATE).getBoolean("sate_compass", false)
        chart.setUseCompass(compass.isChecked)
        compass.setOnCheckedChangeListener(CompassToggleListener(chart, this))

        // A mutable box shared by the format switch listener and the location updater, so a toggle
        // changes how later positions are written. Decimal is the default.
        val decimal = Ref.BooleanRef().apply { element = SharePreferencesUtil.getBoolean(this@SatelliteActivity, "lat_lon_decimal", true) }
        val lat = findViewById<CopyVerLinerLayout>(R.id.satellite_lat)
        val lon = findViewById<CopyVerLinerLayout>(R.id.satellite_lon)
        val decimalSwitch = findViewById<CompoundButton>(R.id.satellite_decimal)
        // Set before the listener is attached, as with the compass.
        decimalSwitch.isChecked = decimal.element
        decimalSwitch.setOnCheckedChangeListener(CoordinateFormatListener(decimal, this, lat, lon))

        val listCallback = SatelliteListCallback(
            chart, this, findViewById(R.id.satellite_view), findViewById(R.id.satellite_found),
            findViewById(R.id.satellite_used), findViewById(R.id.satellite_fix),
        )
        model.satellites.observe(this) { listCallback.invoke(it) }
        val locationUpdater = ResultConsumer(decimal, lat, lon, 4)
        // Only Location values reach the updater; null or any other value is skipped.
        model.location.observe(this) { if (it is Location) locationUpdater.invoke(it) }
        val address = findViewById<TextView>(R.id.satellite_address)
        // A null address shows the unknown string.
        model.address.observe(this) { address.text = it ?: getString(R.string.string_unknown) }

        val locationManager = getSystemService(LocationManager::class.java)
        // Fed once with whether the device lists a GPS provider at all; a missing LocationManager
        // counts as false.
        GpsStateObserver(card, this, warning, 0).invoke(locationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true)
        val gpsState = GpsStateObserver(card, warning, this)
        val locationState = GpsStateObserver(card, this, warning, 2)
        model.gpsEnabled.observe(this) { gpsState.invoke(it) }
        model.locationEnabled.observe(this) { locationState.invoke(it) }
        // Set at the end of onCreate, before onResume can start the source.
        locationSource.callback = this
    }

    override fun onResume() {
        super.onResume()
        val locationManager = getSystemService(LocationManager::class.java)
        val granted = ContextCompat.checkSelfPermission(this, permissions) == PackageManager.PERMISSION_GRANTED
        // Without the permission or with location off the card asks for location (a tap asks for
        // the permission, then opens the settings); only with both does it ask for GPS.
        val locationOn = granted && locationManager?.isLocationEnabled == true
        model.locationEnabled.value = locationOn
        // GPS state is only written while location is on; otherwise the last value stays.
        if (locationOn) model.gpsEnabled.value = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        // Each resume starts the source only when the permission is granted, and onPause stops it,
        // so updates run while the activity is in the foreground.
        if (granted) locationSource.start(this, 1000L)
        model.permissionGranted.value = granted
    }

    override fun onPause() {
        super.onPause()
        locationSource.stop()
    }

    override fun onLocation(location: Location) {
        // Read before the new fix replaces it. With an address known, a fix 300 m from the last
        // one keeps that address, while a fix 600 m away looks it up again. The first fix, or an
        // empty address, always triggers a lookup.
        val previous = model.location.value as Location?
        model.location.value = location
        // A fix within 500 m of the last one keeps the address already found.
        if (previous != null && previous.distanceTo(location) <= 500f && !model.address.value.isNullOrEmpty()) return
        model.getAddress(location.latitude, location.longitude)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSatellites(satellites: ArrayList<*>) {
        // The cast changes only the static type; the same list becomes the LiveData value.
        model.satellites.value = satellites as ArrayList<Any>
    }

    override fun onLocationUnavailable() {}

    override fun onEnabledChanged(enabled: Boolean) {
        // As in onResume, a GPS change is only recorded while location is on.
        if (model.locationEnabled.value == true) model.gpsEnabled.value = enabled
    }

    /** The constellations with how many of their satellites are in view. */
    class ConstellationAdapter : AdapterUtils<ConstellationCount>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_satellite_country, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ConstellationCount?) {
            if (item == null) return
            val binding = ItemSatelliteCountryBinding.bind(holder.itemView)
            val names = holder.itemView.resources.getStringArray(R.array.constellation_names)
            // The constellation number indexes constellation_names; a number outside the array
            // shows the first name.
            binding.countryName.text = names.getOrElse(item.constellation) { names[0] }
            binding.countryCount.text = item.count.toString()
        }
    }

    companion object {
        @JvmField
        var FLAGS = 0

        /**
         * Starts GPS once fine location is granted. A refusal within 500 ms of the request came
         * without a prompt, so the app's settings open for the user to grant it there.
         */
        @JvmStatic
        fun onPermissionResult(activity: SatelliteActivity, granted: Boolean) {
            if (granted) {
                // Starts GPS the same way onResume does.
                activity.locationSource.start(activity, 1000L)
            } else if (!activity.shouldShowRequestPermissionRationale(activity.permissions) &&
                System.currentTimeMillis() - activity.permissionRequestTime < 500
            ) {
                activity.startActivity(com.bumptech.glide.e_2.p(activity, "android.settings.APPLICATION_DETAILS_SETTINGS"))
                AdsApplication.leftApp = true
            }
            // Written for both answers, so the screen follows a refusal as well as a grant.
            activity.model.permissionGranted.value = granted
        }
    }
}
