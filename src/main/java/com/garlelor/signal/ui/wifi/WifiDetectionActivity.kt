/*
 * Runs a Wi-Fi safety check screen. It inflates the layout, confirms that every needed view
 * exists, then starts WifiDetectionProgressTask, which calls the companion wrappers to run each
 * check. Each check marks its row as checking, does its work on Dispatchers.IO, then marks the row
 * risky or safe and lowers the shared score field on risk. The rows, score text and loading group
 * are bound once in onCreate and reused, so resetItems, which both onCreate and the start button
 * call, needs onCreate to have finished first. Connection state comes from intent extras or
 * WifiManager and is read once, at creation.
 */
package com.garlelor.signal.ui.wifi

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.garlelor.base.view.SafeNestedScrollView
import com.garlelor.signal.R
import app.binding.WifiSafeBinding
import y6.InsetsPaddingListener as WindowInsetsListener
import app.lan.LanScanner
import app.wifi.ArpEntry
import app.wifi.WifiDetectionProgressTask
import app.wifi.WifiScanTask
import app.wifi.checkDnsHijack
import app.wifi.checkGatewayArp
import app.wifi.checkRedirects
import app.wifi.checkSecurity
import app.wifi.checkSignalStrength
import app.wifi.checkSsl as checkTlsInterception
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deprecation warnings are suppressed for the WifiManager.connectionInfo and
 * WifiInfo.supplicantState reads, which newer Android API levels mark deprecated.
 */
@Suppress("DEPRECATION")
class WifiDetectionActivity : AppCompatActivity() {
    /**
     * Assigned only after every lookup in onCreate succeeds; its fields are then cast to the
     * concrete view types stored in the fields below.
     */
    private lateinit var binding: WifiSafeBinding
    /**
     * Each row is nullable and updated with ?., so a null row skips its status updates while its
     * check still runs and still changes score.
     */
    private var arpItem: WifiSafeView? = null
    private var dnsItem: WifiSafeView? = null
    private var encryptionItem: WifiSafeView? = null
    private var sslItem: WifiSafeView? = null
    private var modifiedItem: WifiSafeView? = null
    private var signalItem: WifiSafeView? = null
    private var phisherItem: WifiSafeView? = null
    private var publicWifiItem: WifiSafeView? = null
    var progressIndicator: CircularProgressIndicator? = null
    var startButton: com.google.android.material.button.MaterialButton? = null

    /**
     * Read once in onCreate; checkWifiConnected and checkSignal use this snapshot, so a network
     * change after creation is not seen by them.
     */
    var wifiManager: WifiManager? = null
    var wifiInfo: WifiInfo? = null
    var ssid: String? = null
    var bssid: String? = null

    lateinit var loadGroup: Group
    lateinit var scoreText: AppCompatTextView

    /**
     * Status codes passed to WifiSafeView.setStatus; resetItems also passes 0, which is none of
     * these three.
     */
    private val statusChecking = 1
    private val statusRisk = 2
    private val statusSafe = 3

    val delayMillis = 2000L

    /**
     * Shared by all checks and lowered in place; from 100, the seven pass/fail penalties add up to
     * 5+15+5+20+15+20+15 = 95, so a run where all of them fail leaves 5 before the signal step.
     */
    var score = 100

    /**
     * Kotlin lets companion members call the activity's private methods, so these wrappers are how
     * code outside the class reaches the checks; each needs a live activity instance.
     */
    companion object {
        const val MIN_SCORE = 0

        // The progress task runs the checks in order through these.
        suspend fun checkWifiConnected(activity: WifiDetectionActivity) = activity.checkWifiConnected()
        suspend fun checkArp(activity: WifiDetectionActivity) = activity.checkArp()
        suspend fun checkDns(activity: WifiDetectionActivity) = activity.checkDns()
        suspend fun checkEncryption(activity: WifiDetectionActivity) = activity.checkEncryption()
        suspend fun checkSsl(activity: WifiDetectionActivity) = activity.checkSsl()
        suspend fun checkModified(activity: WifiDetectionActivity) = activity.checkModified()
        suspend fun checkSignal(activity: WifiDetectionActivity) = activity.checkSignal()
        suspend fun checkPhisher(activity: WifiDetectionActivity) = activity.checkPhisher()
        suspend fun checkPublicWifi(activity: WifiDetectionActivity) = activity.checkPublicWifi()
    }

    /**
     * Builds the binding by hand: seventeen view ids are checked in turn, and only when all are
     * non-null is the content set and the scan started; any missing one falls through to the throw
     * at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set to draw behind the system bars before
        // any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false, so the returned root is detached and can
        // later be cast to CoordinatorLayout and passed to setContentView.
        val view = layoutInflater.inflate(R.layout.activity_wifi_detection, null, false)
        // id holds the view being looked up, so a missing one can be reported below
        var id = R.id.app_bar
        // The app_bar result is only null-checked and not kept; it is not one of the arguments to
        // WifiSafeBinding.
        if ((com.bumptech.glide.f.l(view, R.id.app_bar) as AppBarLayout?) != null) {
            id = R.id.bottom_layout
            val bottomLayout = com.bumptech.glide.f.l(view, R.id.bottom_layout) as SafeNestedScrollView?
            if (bottomLayout != null) {
                id = R.id.detection_score
                val detectionScore = com.bumptech.glide.f.l(view, R.id.detection_score) as AppCompatTextView?
                if (detectionScore != null) {
                    id = R.id.itemArp
                    val itemArp = com.bumptech.glide.f.l(view, R.id.itemArp) as WifiSafeView?
                    if (itemArp != null) {
                        id = R.id.itemDns
                        val itemDns = com.bumptech.glide.f.l(view, R.id.itemDns) as WifiSafeView?
                        if (itemDns != null) {
                            id = R.id.itemEncipherment
                            val itemEncipherment = com.bumptech.glide.f.l(view, R.id.itemEncipherment) as WifiSafeView?
                            if (itemEncipherment != null) {
                                id = R.id.itemModified
                                val itemModified = com.bumptech.glide.f.l(view, R.id.itemModified) as WifiSafeView?
                                if (itemModified != null) {
                                    id = R.id.itemPhisher
                                    val itemPhisher = com.bumptech.glide.f.l(view, R.id.itemPhisher) as WifiSafeView?
                                    if (itemPhisher != null) {
                                        id = R.id.itemPublicWifi
                                        val itemPublicWifi = com.bumptech.glide.f.l(view, R.id.itemPublicWifi) as WifiSafeView?
                                        if (itemPublicWifi != null) {
                                            id = R.id.itemSignal
                                            val itemSignal = com.bumptech.glide.f.l(view, R.id.itemSignal) as WifiSafeView?
                                            if (itemSignal != null) {
                                                id = R.id.itemSsl
                                                val itemSsl = com.bumptech.glide.f.l(view, R.id.itemSsl) as WifiSafeView?
                                                if (itemSsl != null) {
                                                    id = R.id.loading_group
                                                    val loadingGroup = com.bumptech.glide.f.l(view, R.id.loading_group) as Group?
                                                    if (loadingGroup != null) {
                                                        id = R.id.progress_circular
                                                        val progressCircular = com.bumptech.glide.f.l(view, R.id.progress_circular) as CircularProgressIndicator?
                                                        if (progressCircular != null) {
                                                            id = R.id.start_btn
                                                            val startBtn = com.bumptech.glide.f.l(view, R.id.start_btn) as MaterialButton?
                                                            if (startBtn != null) {
                                                                id = R.id.toolbar
                                                                val toolbar = com.bumptech.glide.f.l(view, R.id.toolbar) as Toolbar?
                                                                if (toolbar != null) {
                                                                    id = R.id.toolbar_layout
                                                                    val toolbarLayout = com.bumptech.glide.f.l(view, R.id.toolbar_layout) as CollapsingToolbarLayout?
                                                                    if (toolbarLayout != null) {
                                                                        id = R.id.wifi_icon
                                                                        val wifiIcon = com.bumptech.glide.f.l(view, R.id.wifi_icon) as AppCompatImageView?
                                                                        if (wifiIcon != null) {
                                                                            val root = view as CoordinatorLayout
                                                                            binding = WifiSafeBinding(
                                                                                root, bottomLayout, detectionScore, itemArp, itemDns,
                                                                                itemEncipherment, itemModified, itemPhisher,
                                                                                itemPublicWifi, itemSignal, itemSsl, loadingGroup,
                                                                                progressCircular, startBtn, toolbar, toolbarLayout,
                                                                                wifiIcon
                                                                            )
                                                                            setContentView(root)
                                                                            // The binding field names differ from the view ids,
                                                                            // so each field is cast back to the type of the view
                                                                            // that the constructor argument order above placed
                                                                            // in it.
                                                                            val collapsingLayout = binding.slider as CollapsingToolbarLayout
                                                                            val scrollView = binding.labelView as SafeNestedScrollView
                                                                            // With clipToPadding off, the scroll content can
                                                                            // also draw inside the view's padding area.
                                                                            scrollView.clipToPadding = false
                                                                            ViewCompat.setOnApplyWindowInsetsListener(collapsingLayout, WindowInsetsListener(scrollView, true))
                                                                            setSupportActionBar(binding.toolbar)
                                                                            supportActionBar?.let {
                                                                                it.setDisplayHomeAsUpEnabled(true)
                                                                            }
                                                                            // Toolbar navigation simply finishes the activity.
                                                                            binding.toolbar.setNavigationOnClickListener { finish() }
                                                                            // If no Wi-Fi service is returned, wifiManager and
                                                                            // wifiInfo stay null, and checkWifiConnected later
                                                                            // finishes the activity through its wifiInfo test.
                                                                            wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager?
                                                                            wifiInfo = wifiManager?.connectionInfo
                                                                            // Intent extras take precedence; the connection
                                                                            // values are used only when an extra is absent, and
                                                                            // both fields may still end up null.
                                                                            ssid = intent.getStringExtra("wifi_ssid") ?: wifiInfo?.ssid
                                                                            bssid = intent.getStringExtra("wifi_bssid") ?: wifiInfo?.bssid
                                                                            progressIndicator = binding.noiseView as CircularProgressIndicator
                                                                            startButton = binding.actionButton
                                                                            arpItem = binding.firstText as WifiSafeView
                                                                            dnsItem = binding.secondText as WifiSafeView
                                                                            encryptionItem = binding.headerGroup as WifiSafeView
                                                                            sslItem = binding.detailLayout as WifiSafeView
                                                                            modifiedItem = binding.headerView as WifiSafeView
                                                                            signalItem = binding.contentGroup as WifiSafeView
                                                                            phisherItem = binding.cardOne as WifiSafeView
                                                                            publicWifiItem = binding.cardTwo as WifiSafeView
                                                                            loadGroup = binding.trendView as Group
                                                                            scoreText = binding.titleText
                                                                            // The start button re-runs the whole sequence
                                                                            // through resetItems; the direct call below makes
                                                                            // checking begin as soon as the screen opens.
                                                                            startButton?.setOnClickListener { resetItems() }
                                                                            resetItems()
                                                                            return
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
        // id still holds the last id tried, so the message names the first missing view; for
        // example, if itemDns is absent the chain stops there and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Each check follows this pattern: mark the row checking, run the blocking probe on
     * Dispatchers.IO, then update the row after withContext returns to the caller's dispatcher. A
     * failed ARP check costs 5 points.
     */
    private suspend fun checkArp() {
        arpItem?.setStatus(statusChecking)
        val safe = withContext(Dispatchers.IO) { checkGatewayArp() }
        if (!safe) {
            arpItem?.setStatus(statusRisk)
            score -= 5
        } else {
            arpItem?.setStatus(statusSafe)
        }
    }

    private suspend fun checkDns() {
        dnsItem?.setStatus(statusChecking)
        // A false result here costs 15, as do failed redirect and TLS checks; encryption and ARP
        // failures cost 5.
        val safe = withContext(Dispatchers.IO) { checkDnsHijack() }
        if (safe) {
            dnsItem?.setStatus(statusSafe)
        } else {
            dnsItem?.setStatus(statusRisk)
            score -= 15
        }
    }

    private suspend fun checkEncryption() {
        encryptionItem?.setStatus(statusChecking)
        val safe = withContext(Dispatchers.IO) { checkSecurity() }
        if (safe) {
            encryptionItem?.setStatus(statusSafe)
        } else {
            encryptionItem?.setStatus(statusRisk)
            score -= 5
        }
    }

    private suspend fun checkPhisher() {
        phisherItem?.setStatus(statusChecking)
        // An evil twin: the same name from another access point.
        val safe = withContext(Dispatchers.IO) { WifiScanTask(this@WifiDetectionActivity, 0).run() }
        if (!safe) {
            phisherItem?.setStatus(statusRisk)
            score -= 20
        } else {
            phisherItem?.setStatus(statusSafe)
        }
    }

    private suspend fun checkModified() {
        modifiedItem?.setStatus(statusChecking)
        val safe = withContext(Dispatchers.IO) { checkRedirects() }
        if (!safe) {
            modifiedItem?.setStatus(statusRisk)
            score -= 15
        } else {
            modifiedItem?.setStatus(statusSafe)
        }
    }

    private suspend fun checkPublicWifi() {
        publicWifiItem?.setStatus(statusChecking)
        val safe = withContext(Dispatchers.IO) { WifiScanTask(this@WifiDetectionActivity, 1).run() }
        if (!safe) {
            publicWifiItem?.setStatus(statusRisk)
            score -= 20
        } else {
            publicWifiItem?.setStatus(statusSafe)
        }
    }

    private suspend fun checkSignal() {
        signalItem?.setStatus(statusChecking)
        // Only the second element of the returned pair is used, and it is shown on the row rather
        // than scored.
        val noise = withContext(Dispatchers.IO) { checkSignalStrength() }.second
        // Only an RSSI of -35 dBm or more changes the score
        val level = wifiInfo?.rssi ?: 0
        // Integer division truncates toward zero, so an RSSI of -35 adds -35/20 = -1, -20 also
        // adds -1, and -19 through 0 add 0, as does the 0 used when wifiInfo is null; readings
        // below -35 skip the change.
        if (level >= -35) score += level / 20
        signalItem?.setSignalVal(noise)
        // The signal row always ends as safe, whatever the reading.
        signalItem?.setStatus(statusSafe)
    }

    private suspend fun checkSsl() {
        sslItem?.setStatus(statusChecking)
        val safe = withContext(Dispatchers.IO) { checkTlsInterception() }
        if (!safe) {
            sslItem?.setStatus(statusRisk)
            score -= 15
        } else {
            sslItem?.setStatus(statusSafe)
        }
    }

    /**
     * Not suspending itself, though the companion wraps it as suspend. It shows a toast and
     * finishes the activity when Wi-Fi is off, when there is no connection info, or when the
     * supplicant is disconnected or inactive; a null wifiManager counts as enabled, leaving that
     * case to the wifiInfo test.
     */
    private fun checkWifiConnected() {
        val wifiEnabled = wifiManager?.isWifiEnabled ?: true
        if (!wifiEnabled) {
            getString(R.string.wifi_not_connected)?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            finish()
            return
        }
        if (wifiInfo == null) {
            getString(R.string.wifi_not_connected)?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            finish()
            return
        }
        // Only DISCONNECTED and INACTIVE count as not connected; any other supplicant state, such
        // as SCANNING or ASSOCIATING, passes.
        if (wifiInfo!!.supplicantState == SupplicantState.DISCONNECTED || wifiInfo!!.supplicantState == SupplicantState.INACTIVE) {
            getString(R.string.wifi_not_connected)?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            finish()
        }
    }

    /**
     * Public pass-through to LanScanner.readArpTable, so code that holds the activity can get the
     * ARP entries.
     */
    fun readArpTable(): ArrayList<ArpEntry> = LanScanner.readArpTable()

    /**
     * Puts the screen into its checking state: shows the loading group, hides the score, relabels
     * and disables the button, and clears every row with 0 before the progress task starts.
     */
    private fun resetItems() {
        loadGroup.visibility = View.VISIBLE
        scoreText.visibility = View.GONE
        startButton?.text = getString(R.string.detection)
        startButton?.isEnabled = false
        arpItem?.setStatus(0)
        dnsItem?.setStatus(0)
        encryptionItem?.setStatus(0)
        sslItem?.setStatus(0)
        modifiedItem?.setStatus(0)
        signalItem?.setStatus(0)
        phisherItem?.setStatus(0)
        publicWifiItem?.setStatus(0)
        // Launched in lifecycleScope, which is cancelled when the activity is destroyed; the task
        // receives this activity, so the wrappers it calls act on these same rows and on score.
        lifecycleScope.launch { WifiDetectionProgressTask(this@WifiDetectionActivity).run() }
    }
}
