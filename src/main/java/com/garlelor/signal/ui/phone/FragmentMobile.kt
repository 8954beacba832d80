/*
 * Shows live mobile signal data for one SIM: the carrier name and icon, the SIM state and network
 * type, the current signal strength as a gauge, a trend and a level, and lists of registered and
 * neighbouring cells. onCreateView picks the TelephonyManager for the subscription passed in the
 * arguments and works out mcc and mnc. onResume then registers one of two listener objects,
 * depending on the granted permissions and whether GPS is on, and onPause unregisters them. Each
 * listener exists as a TelephonyCallback from API 31 and as a PhoneStateListener below that. Both
 * send their events into the companion functions updateSignalStrength and updateCellInfo, which
 * write to the views, the adapters and the PhoneViewModel.
 */
package com.garlelor.signal.ui.phone

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.SubscriptionInfo
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import app.signal.ui.PhoneSignalDialog
import com.google.android.material.card.MaterialCardView
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.FragmentMobileBinding
import com.garlelor.signal.databinding.LayoutCellInfoHeaderItemBinding
import com.garlelor.signal.db.CellInfoBean
import com.garlelor.signal.utils.CarrierNameUtil
import com.garlelor.signal.utils.CellUtil
import com.garlelor.signal.utils.NetWorkUtil
import com.garlelor.signal.utils.SignalLevelUtil
import com.garlelor.signal.view.DiagnosisLevelView
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class FragmentMobile : Fragment() {
    /**
     * Subscription read from the "param1" argument in onCreateView. When it is null, the default
     * TelephonyManager is used and the carrier details come from that manager.
     */
    private var param1: SubscriptionInfo? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. The many `binding!!` uses only hold while
     * a view exists.
     */
    private var binding: FragmentMobileBinding? = null
    private var telephonyManager: TelephonyManager? = null
    private var carrierText: TextView? = null
    private var operatorText: TextView? = null
    /**
     * Mobile country and network codes passed to CellUtil for every cell. They are filled in
     * onCreateView, before onResume registers any cell listener, and stay null when no source
     * gives them.
     */
    private var mcc: String? = null
    private var mnc: String? = null

    private val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    private val phoneStatePermission = Manifest.permission.READ_PHONE_STATE
    private lateinit var locationTip: MaterialCardView

    /**
     * Called with the result of the fine location request. It can be started from the location
     * tip's button, either by the listener set in onCreateView or by the one onResume sets when
     * the permission is missing.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        when (it) {
            true -> {
                // Permission is now granted, so the tip asking for it is hidden.
                locationTip.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // This path registers the cell info listener and sets cellInfoListening.
                    // Before API 31 it asks for cell info and cell location only.
                    cellInfoListening = true
                    telephonyManager?.registerTelephonyCallback(
                        Executor { handler.post(it) },
                        cellInfoListener as TelephonyCallback
                    )
                } else {
                    cellInfoListening = true
                    telephonyManager?.listen(
                        cellInfoListener as PhoneStateListener?,
                        PhoneStateListener.LISTEN_CELL_INFO or PhoneStateListener.LISTEN_CELL_LOCATION
                    )
                }
            }

            false -> {
                Toast.makeText(context, R.string.need_permission, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Nothing is done with the settings result. When the page returns to the foreground, onResume
     * checks the permission and GPS state again.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    private lateinit var trendView: PhoneTrendView
    private lateinit var signalView: PhoneSignalView
    private lateinit var signalText: TextView
    private lateinit var signalLevelView: DiagnosisLevelView

    /**
     * Bound to the main looper. The Executor built from it runs every TelephonyCallback event on
     * the main thread, where the views can be touched.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var phoneViewModel: PhoneViewModel

    /**
     * Holds the cells that report themselves as registered; neighborAdapter holds all the other
     * cells.
     */
    private val cellAdapter = CellInfoAdapter()
    private val neighborAdapter = CellInfoAdapter()

    /**
     * Inflated on first access and then kept for this fragment instance. Each header is shown
     * above its list through a ConcatAdapter.
     */
    private val recyclerHeader = lazy {
        LayoutCellInfoHeaderItemBinding.inflate(layoutInflater).apply {
            this.textTitle.setText(R.string.registered_network)
        }.root
    }

    private val neighborHeader = lazy {
        LayoutCellInfoHeaderItemBinding.inflate(layoutInflater).apply {
            this.textTitle.setText(R.string.neighbor_network)
        }.root
    }

    /**
     * Default type used until the first reading sets it. After that it stays fixed for the life of
     * the view.
     */
    private var signalType = "gsm"
    /**
     * Makes sure the signal type is taken from the first reading only. onDestroyView resets it, so
     * a recreated view picks the type again.
     */
    private val signalTypeInitialized = AtomicBoolean(false)
    /**
     * Each flag is true while its listener is registered. onResume and listenSignalStrength check
     * the flags to avoid registering twice, and onPause uses them to unregister only what is
     * registered.
     */
    private var signalListening = false
    private var cellInfoListening = false

    @SuppressLint("NotifyDataSetChanged")
    private val cellInfoListener: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        object : TelephonyCallback(), CellInfoListenerApis {
            @RequiresApi(Build.VERSION_CODES.S)
            override fun onCellInfoChanged(list: MutableList<CellInfo>?) {
                // Works on the fragment through the companion function, which splits the cells
                // into the two adapters.
                updateCellInfo(this@FragmentMobile, list)
            }

            override fun onServiceStateChanged(serviceState: ServiceState) {
                // SIM state goes to carrierText. The network type goes to operatorText only while
                // READ_PHONE_STATE is granted, and from API 24 it is the data network type. A null
                // manager falls back to 0.
                carrierText?.text = NetWorkUtil.getSimStateName(context, telephonyManager?.simState ?: 0)
                if (PermissionUtil.hasPermission(context, phoneStatePermission))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.dataNetworkType ?: 0)
                    else operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.networkType ?: 0)
            }

            override fun onSignalStrengthsChanged(strength: SignalStrength?) {
                updateSignalStrength(this@FragmentMobile, strength)
            }
        }
    } else object : PhoneStateListener() {

        /**
         * Callback invoked when observed cell info has changed,
         * or new cells have been added or removed.
         * @param list is the list of currently visible cells.
         */
        override fun onCellInfoChanged(list: MutableList<CellInfo>?) {
            // A null list clears both adapters.
            updateCellInfo(this@FragmentMobile, list)
        }

        override fun onServiceStateChanged(serviceState: ServiceState) {
            super.onServiceStateChanged(serviceState)
            // Same SIM state and network type update as the API 31 variant above.
            carrierText?.text = NetWorkUtil.getSimStateName(context, telephonyManager?.simState ?: 0)
            if (PermissionUtil.hasPermission(context, phoneStatePermission))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.dataNetworkType ?: 0)
                else operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.networkType ?: 0)
        }

        override fun onSignalStrengthsChanged(strength: SignalStrength?) {
            super.onSignalStrengthsChanged(strength)
            updateSignalStrength(this@FragmentMobile, strength)
        }
    }

    /**
     * Reduced listener used while cell info can't be read, either because location permission is
     * missing or GPS is off. It receives only signal strength and service state events.
     */
    private val signalListener: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        object : TelephonyCallback(),
            TelephonyCallback.SignalStrengthsListener,
            TelephonyCallback.ServiceStateListener {
            override fun onSignalStrengthsChanged(strength: SignalStrength) {
                updateSignalStrength(this@FragmentMobile, strength)
            }

            override fun onServiceStateChanged(serviceState: ServiceState) {
                // Same SIM state and network type update as in cellInfoListener.
                carrierText?.text = NetWorkUtil.getSimStateName(context, telephonyManager?.simState ?: 0)
                if (PermissionUtil.hasPermission(context, phoneStatePermission))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.dataNetworkType ?: 0)
                    else operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.networkType ?: 0)
            }
        }
    } else {
        object : PhoneStateListener() {
            override fun onServiceStateChanged(serviceState: ServiceState?) {
                super.onServiceStateChanged(serviceState)
                // Same SIM state and network type update as in cellInfoListener.
                carrierText?.text = NetWorkUtil.getSimStateName(context, telephonyManager?.simState ?: 0)
                if (PermissionUtil.hasPermission(context, phoneStatePermission))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.dataNetworkType ?: 0)
                    else operatorText?.text = NetWorkUtil.getNetworkTypeName(telephonyManager?.networkType ?: 0)
            }

            override fun onSignalStrengthsChanged(strength: SignalStrength?) {
                super.onSignalStrengthsChanged(strength)
                updateSignalStrength(this@FragmentMobile, strength)
            }
        }
    }

    companion object {
        @SuppressLint("NotifyDataSetChanged")
        private fun updateCellInfo(
            fragmentMobile: FragmentMobile,
            cellInfo: MutableList<CellInfo>?
        ) {
            // Turns the raw cells into CellInfoBean rows using the fragment's mcc, mnc and
            // context. It then splits them by isRegistered, so every cell ends up in exactly one
            // of the two lists.
            val neighborAdapter = fragmentMobile.neighborAdapter
            val adapter = fragmentMobile.cellAdapter
            // No cell list given: both lists are emptied instead of keeping stale rows.
            if (cellInfo == null) {
                neighborAdapter.submitList(null)
                adapter.submitList(null)
            } else {
                // Keeps the order of the incoming cells. Each cell gives one bean and the list
                // capacity is set to the input size.
                val cellInfoBeans = buildList(cellInfo.size) {
                    cellInfo.forEach {
                        add(
                            CellUtil.getCellInfoBean(
                                fragmentMobile.mcc,
                                fragmentMobile.mnc,
                                it,
                                fragmentMobile.context
                            )
                        )
                    }
                }
                val registered = mutableListOf<CellInfoBean>()
                val neighbor = mutableListOf<CellInfoBean>()
                cellInfoBeans.forEach {
                    if (it.isRegistered)
                        registered.add(it)
                    else
                        neighbor.add(it)
                }
                neighborAdapter.submitList(neighbor)
                adapter.submitList(registered)
            }
        }

        /**
         * Draws one reading on all signal views. The raw strength is also stored in
         * phoneViewModel.mutableSignal, where the PhoneSignalDialog opened from this page reads it
         * through the shared view model.
         */
        private fun updateSignalStrength(
            fragmentMobile: FragmentMobile,
            strength: SignalStrength?
        ) {
            // Stored before any checks, so a null strength is passed on too.
            fragmentMobile.phoneViewModel.mutableSignal.value = strength
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 only the first CellSignalStrength in the reading is used.
                val cellSignalStrength = strength?.cellSignalStrengths?.firstOrNull()
                // getAndSet(true) returns false only on the first call after the flag is reset.
                // The signal type is therefore chosen once and then pushed to the trend and gauge
                // views.
                if (!fragmentMobile.signalTypeInitialized.getAndSet(true)) {
                    fragmentMobile.signalType = SignalLevelUtil.getSignalType(cellSignalStrength)
                    fragmentMobile.trendView.setSignalType(fragmentMobile.signalType)
                    fragmentMobile.signalView.setSignalType(fragmentMobile.signalType)
                }
                if (cellSignalStrength != null) {
                    // On the first branch below, a dbm equal to CellInfo.UNAVAILABLE is still
                    // drawn and passed to the level function, but the text shows the unavailable
                    // string.
                    val dbm = cellSignalStrength.dbm
                    val asu = cellSignalStrength.asuLevel

                    fragmentMobile.trendView.addDbm(dbm)
                    fragmentMobile.signalView.setDbm(dbm.toFloat())
                    fragmentMobile.signalText.text =
                        if (dbm == CellInfo.UNAVAILABLE) {
                            fragmentMobile.getString(R.string.unavailable)
                        } else
                            StringUtil.formatTwo("%d dBm  %d asu", dbm, asu)

                    fragmentMobile.signalLevelView.setLevel(
                        SignalLevelUtil.getSignalLevel(
                            dbm, fragmentMobile.signalType
                        )
                    )
                } else {
                    // No signal strength in the reading: the trend and gauge get -120 as the floor
                    // value, the text says unavailable and the level is set to -1.
                    fragmentMobile.trendView.addDbm(-120)
                    fragmentMobile.signalView.setDbm(-120f)
                    fragmentMobile.signalText.text =
                        fragmentMobile.getString(R.string.unavailable)
                    fragmentMobile.signalLevelView.setLevel(-1)
                }
            } else {
                // Below API 29 the GSM value in asu is used. A missing strength becomes
                // UNAVAILABLE, and both UNAVAILABLE and 99 lead to the unavailable branch.
                if ((strength?.gsmSignalStrength ?: CellInfo.UNAVAILABLE).let { it != CellInfo.UNAVAILABLE && it != 99 }) {
                    val asu = strength!!.gsmSignalStrength // [0,31] 或者 99
                    // Converts asu to dBm in steps of 2. For example, asu 20 gives -113 + 40 = -73
                    // dBm, asu 0 gives -113 and asu 31 gives -51.
                    val dbm = -113 + (2 * asu)

                    fragmentMobile.trendView.addDbm(dbm)
                    fragmentMobile.signalView.setDbm(dbm.toFloat())
                    fragmentMobile.signalText.text =
                        if (dbm == CellInfo.UNAVAILABLE) {
                            fragmentMobile.getString(R.string.unavailable)
                        } else
                            StringUtil.formatTwo("%d dBm  %d asu", dbm, asu)
                    fragmentMobile.signalLevelView.setLevel(
                        SignalLevelUtil.getSignalLevel(
                            dbm, fragmentMobile.signalType
                        )
                    )
                } else {
                    // Same fallback as the API 29 branch: a floor value of -120, unavailable text
                    // and level -1.
                    fragmentMobile.trendView.addDbm(-120)
                    fragmentMobile.signalView.setDbm(-120f)
                    fragmentMobile.signalText.text =
                        fragmentMobile.getString(R.string.unavailable)
                    fragmentMobile.signalLevelView.setLevel(-1)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model belongs to this fragment. updateSignalStrength writes to it and the
        // signal dialog reads it.
        phoneViewModel =
            ViewModelProvider(this)[PhoneViewModel::class.java]
        // Inflates and binds in two steps; the binding is kept until onDestroyView.
        binding = FragmentMobileBinding.bind(inflater.inflate(R.layout.fragment_mobile, container, false))

        binding!!.apply {
            carrierText = textCarrier
            operatorText = textOperator
            locationTip = cardSignal
            // First tap handler: it asks for fine location only when phone state access is already
            // granted and location is not. onResume may replace this handler with one that asks
            // directly or opens the location settings.
            textSignalValue.setOnClickListener {
                if (PermissionUtil.hasPermission(context, phoneStatePermission))
                    if (!PermissionUtil.hasPermission(context, fineLocationPermission)) {
                        permissionLauncher.launch(fineLocationPermission)
                    }
            }
            trendView = phoneTrendView
            signalLevelView = diagnosisLevelView
            signalLevelView.setOnClickListener {
                startActivity(Intent(context, SignalAnimateActivity::class.java))
            }
            cardCell.setOnClickListener {
                startActivity(Intent(context, CellInfoActivity::class.java))
            }
            signalView = phoneSignalView
            signalText = textDiagnosis

            // Each list gets a header row followed by its cell adapter.
            neighborRecyclerView.adapter = ConcatAdapter(HeaderViewAdapter(neighborHeader.value), neighborAdapter)

            recyclerView.adapter = ConcatAdapter(HeaderViewAdapter(recyclerHeader.value), cellAdapter)

            cardNetwork.setOnClickListener {
                settingsLauncher.launch(Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS))
            }
            // The gauge's card opens the signal detail sheet, which follows this page's signal.
            cardSignalDetail.setOnClickListener {
                PhoneSignalDialog().apply {
                    viewModel = phoneViewModel
                }.show(childFragmentManager, "phone_signal")
            }
            // The carrier's name opens the SIM information sheet for this page's SIM.
            textNetwork.setOnClickListener {
                SimInfoDialog().apply {
                    // The manager is read when the sheet opens, so the sheet gets the
                    // subscription-specific manager assigned further down.
                    telephonyManager = this@FragmentMobile.telephonyManager
                    subscriptionInfo = param1
                }.show(childFragmentManager, "sim_info")
            }
        }

        // The default manager. The steps below may replace it with one tied to the SIM from the
        // arguments.
        telephonyManager =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        param1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // one.
            arguments?.getParcelable("param1", SubscriptionInfo::class.java)
        else arguments?.getParcelable("param1")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // From API 24 the manager is narrowed to the subscription's id. It falls back to the
            // default manager when there is no subscription or when createForSubscriptionId
            // returns null.
            telephonyManager = param1?.run {
                telephonyManager?.createForSubscriptionId(subscriptionId) ?: telephonyManager
            } ?: telephonyManager
        else {
            // Below API 24 the subscription id is set on both PhoneStateListener objects through
            // ReflectUtil. Any exception is swallowed by runCatching, and the listeners then stay
            // as they were built.
            runCatching {
                param1?.run {
                    val id = subscriptionId
                    ReflectUtil.setSubscriptionId(signalListener as PhoneStateListener, id)
                    ReflectUtil.setSubscriptionId(cellInfoListener as PhoneStateListener, id)
                }
            }
        }
        val image = binding!!.imageIcon
        param1?.run {
            // The carrier name is preferred, and the display name is used when it is null.
            binding!!.textNetwork.text = carrierName ?: displayName
            // From API 28 the icon is looked up by the SIM carrier id; before that, by the carrier
            // name just shown. The icon stays in its default state when no icon is found.
            val iconInt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                CarrierNameUtil.getIconByCarrierId(telephonyManager?.simCarrierId)
            else CarrierNameUtil.getIconByName(binding!!.textNetwork.text)

            if (iconInt != null) {
                image.visibility = View.VISIBLE
                image.setImageResource(iconInt)
            }
            binding!!.textOperator.visibility = View.VISIBLE
            binding!!.textCarrier.visibility = View.VISIBLE
            // From API 29 the codes come as strings. Before that, the integer codes are formatted
            // through StringUtil.formatOne with "%d".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this@FragmentMobile.mcc = mccString
                this@FragmentMobile.mnc = mncString
            } else {
                this@FragmentMobile.mcc = StringUtil.formatOne(this.mcc, "%d")
                this@FragmentMobile.mnc = StringUtil.formatOne(this.mnc, "%d")
            }
        } ?: run {
            // No subscription and no manager: only the network name is set, to the unavailable
            // string, and the carrier and operator texts keep their layout visibility.
            if (telephonyManager == null) {
                binding!!.textNetwork.text = getString(R.string.unavailable)
            } else {
                binding!!.textOperator.visibility = View.VISIBLE
                binding!!.textCarrier.visibility = View.VISIBLE
                // From API 28 the carrier id name is preferred, and the SIM operator name is used
                // when it is null.
                binding!!.textNetwork.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    telephonyManager!!.simCarrierIdName ?: telephonyManager!!.simOperatorName
                else telephonyManager!!.simOperatorName

                val iconInt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    CarrierNameUtil.getIconByCarrierId(telephonyManager?.simCarrierId)
                else CarrierNameUtil.getIconByName(binding!!.textNetwork.text)

                if (iconInt != null) {
                    image.visibility = View.VISIBLE
                    image.setImageResource(iconInt)
                }
                // The code is taken from the SIM when the device has the telephony subscription
                // feature, and from the current network otherwise.
                val operator =
                    if (context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION) == true)
                        telephonyManager!!.simOperator
                    else telephonyManager!!.networkOperator
                // The code must be at least 5 characters and not equal to Int.MAX_VALUE as text.
                // The first three characters become mcc and the rest mnc; for example, "31026"
                // gives mcc "310" and mnc "26".
                if (operator != null && operator != Int.MAX_VALUE.toString() && operator.length >= 5) {
                    mcc = operator.slice(0..2)
                    mnc = operator.slice(3 until operator.length)
                }
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Drops telephony events already posted to the main thread, so none of them reaches the
        // views of the destroyed layout.
        handler.removeCallbacksAndMessages(null)
        // Lets the next view choose its signal type again from its first reading.
        signalTypeInitialized.set(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onPause() {
        // Each listener is removed the way it was added: unregisterTelephonyCallback from API 31,
        // and listen with LISTEN_NONE below that. Its flag is cleared so onResume can register it
        // again.
        if (signalListening) {
            signalListening = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyManager?.unregisterTelephonyCallback(signalListener as TelephonyCallback)
            } else {
                telephonyManager?.listen(signalListener as PhoneStateListener?, PhoneStateListener.LISTEN_NONE)
            }
        }
        if (cellInfoListening) {
            cellInfoListening = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyManager?.unregisterTelephonyCallback(cellInfoListener as TelephonyCallback)
            } else {
                telephonyManager?.listen(cellInfoListener as PhoneStateListener?, PhoneStateListener.LISTEN_NONE)
            }
        }
        super.onPause()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        // Nothing is registered unless a manager exists and READ_PHONE_STATE is granted.
        telephonyManager?.apply {
            if (PermissionUtil.hasPermission(context, phoneStatePermission))
                // Without fine location, the tip asks for the permission, its button starts the
                // request, and only the reduced signal listener runs.
                if (!PermissionUtil.hasPermission(context, fineLocationPermission)) {
                    locationTip.visibility = View.VISIBLE
                    binding!!.textSignalTitle.text = getString(R.string.need_permission)
                    binding!!.textSignalValue.setOnClickListener {
                        permissionLauncher.launch(fineLocationPermission)
                    }
                    listenSignalStrength()
                } else {
                    // GPS counts as on only if the device has a GPS provider and that provider is
                    // enabled. With no LocationManager it counts as off.
                    val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    var isGpsEnabled = false
                    locationManager?.run {
                        isGpsEnabled = allProviders.contains(LocationManager.GPS_PROVIDER) && isProviderEnabled(LocationManager.GPS_PROVIDER)
                    }

                    // GPS is off: the tip explains that cells can't be listed, its button opens
                    // the location settings, and only the reduced signal listener runs.
                    if (!isGpsEnabled) {
                        locationTip.visibility = View.VISIBLE
                        binding!!.textSignalTitle.text = getString(R.string.cannot_list_cell)
                        binding!!.textSignalValue.setOnClickListener {
                            settingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        listenSignalStrength()
                    } else {
                        // Location and GPS are both available, so the tip is hidden and the full
                        // listener is registered. Below API 31 it asks for cell info, signal
                        // strengths and service state.
                        locationTip.visibility = View.GONE
                        if (!cellInfoListening) {
                            cellInfoListening = true
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                telephonyManager?.registerTelephonyCallback(
                                    Executor { handler.post(it) },
                                    cellInfoListener as TelephonyCallback
                                )
                            } else {
                                telephonyManager?.listen(
                                    cellInfoListener as PhoneStateListener?,
                                    PhoneStateListener.LISTEN_CELL_INFO or PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or PhoneStateListener.LISTEN_SERVICE_STATE
                                )
                            }
                        }
                    }
                }
        }
        super.onResume()
    }

    /**
     * Registers the reduced signal listener unless it is already registered. From API 31 its
     * events are posted to the main thread through the handler.
     */
    private fun listenSignalStrength() {
        if (!signalListening) {
            signalListening = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyManager?.registerTelephonyCallback(
                    Executor { handler.post(it) },
                    signalListener as TelephonyCallback
                )
            } else {
                telephonyManager?.listen(
                    signalListener as? PhoneStateListener?,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or PhoneStateListener.LISTEN_SERVICE_STATE
                )
            }
        }
    }
}
