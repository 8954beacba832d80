/*
 * Drives the app from the splash through consent to the main screen's tabs and the signal-detail
 * sheet, feeding device, SIM, cell and Wi-Fi state through Robolectric shadows and saving a PNG
 * after each step. launch() is the only path, and its order matters: feedDevice runs before the
 * splash, feedSignal after the main screen is built and idled, and feedWifi before the Wi-Fi tab
 * is chosen, so each page finds its data when it first looks. idle() advances the paused main
 * looper so posted delays fire. save() draws the activity's window and lays any dialog windows
 * over it, centred.
 */
package com.garlelor.signal

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlelor.base.R as BaseR
import com.garlelor.base.dialog.PrivacyDialog
import com.garlelor.signal.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.SignalStrengthBuilder
import org.robolectric.shadows.WifiScanResultBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric as its host and writes a PNG of each screen it reaches to
 * target/screens. Not part of `mvn test`; run it with
 * `mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    /**
     * Created when the test instance is built; mkdirs does nothing if the folder exists, and each
     * run overwrites files of the same name.
     */
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun launch() {
        // Permissions, the GPS provider and the SIM are in place before any screen exists, so the
        // first queries already see them.
        feedDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the first 100 ms of posted work so the consent dialog is attached before it is
        // looked up.
        idle(Duration.ofMillis(100))
        // The non-null cast throws if no fragment has this tag, which is the case once consent has
        // been remembered (see SplashActivityTest).
        val privacy = splash.supportFragmentManager.findFragmentByTag("privacy_dialog") as PrivacyDialog
        // A dialog draws in its own window, not in the activity's decor view, so it is passed
        // separately to be laid over the screen.
        save("1-splash-privacy", splash, privacy.dialog!!.window!!.decorView)

        // Three seconds cover the splash's two-second wait after agreeing, after which it has
        // started MainActivity.
        privacy.requireView().findViewById<View>(BaseR.id.btn_agree).performClick()
        idle(Duration.ofSeconds(3))
        // Robolectric does not launch started activities itself; the intent the splash issued is
        // turned into a real MainActivity here, extras included.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle(Duration.ofSeconds(1))
        feedSignal()
        idle(Duration.ofSeconds(2))
        save("2-main-phone", main)

        // The tap opens a sheet; one second lets its fragment transaction run before the search.
        main.findViewById<View>(R.id.card_signal_detail).performClick()
        idle(Duration.ofSeconds(1))
        // The sheet is searched for through nested fragment managers, as it need not be attached
        // to the activity's own manager.
        val sheet = findFragment(main.supportFragmentManager, "phone_signal") as DialogFragment
        save("3-signal-detail", main, sheet.dialog!!.window!!.decorView)
        // Dismissed so it does not cover the later screenshots.
        sheet.dismiss()

        feedWifi()
        // Setting selectedItemId behaves like a tap and switches the page through the navigation
        // listener.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_wifi
        idle(Duration.ofSeconds(2))
        save("4-main-wifi", main)

        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_other
        idle(Duration.ofSeconds(2))
        save("5-main-other", main)
    }

    /** Connected to a network whose router is on loopback, with one more network in range. */
    private fun feedWifi() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).apply {
            // WifiInfo takes the SSID bare, while scan results below carry it in literal quotes.
            setSSID("Example Wi-Fi")
            setBSSID("00:14:6C:12:34:56")
            setRssi(-55)
            setFrequency(5180)
            setNetworkId(1)
        }
        shadowOf(wifi).setConnectionInfo(info)
        // DhcpInfo keeps addresses as packed ints; this one is the loopback gateway the method's
        // comment names.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
        // The first scan result repeats the connected network's BSSID, RSSI and frequency, so it
        // can be matched to the connection; the second is a 2.4 GHz open network.
        shadowOf(wifi).setScanResults(listOf(
            WifiScanResultBuilder().setSsid("\"Example Wi-Fi\"").setBssid("00:14:6C:12:34:56")
                .setCapabilities("[WPA2-PSK-CCMP][ESS]").setRssi(-55).setFrequency(5180).build(),
            WifiScanResultBuilder().setSsid("\"Cafe\"").setBssid("3C:5A:B4:00:00:01")
                .setCapabilities("[ESS]").setRssi(-72).setFrequency(2437).build(),
        ))
    }

    /** A device with one SIM whose permissions were granted. */
    private fun feedDevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // Makes createForSubscriptionId(1) return this same shadowed manager, so per-SIM queries
        // see the signal fed later.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        // Subscription id 1 matches the id registered with the telephony manager above.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("89010000000000000001").setCarrierName("Example Mobile").buildSubscriptionInfo()
        )
    }

    /** The SIM's signal and its serving cell, reported once the phone page listens. */
    private fun feedSignal() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        // The same LTE strength object goes into both the overall signal strength and the serving
        // cell, so both report RSRP -92 and RSRQ -9.
        val lte = CellSignalStrengthLteBuilder.newBuilder().setRsrp(-92).setRsrq(-9).build()
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(listOf(lte)).build())
        shadowOf(telephony).setAllCellInfo(listOf(
            CellInfoLteBuilder.newBuilder().setRegistered(true).setCellSignalStrength(lte).setCellIdentity(
                CellIdentityLteBuilder.newBuilder().setMcc("001").setMnc("01").setTac(100).setCi(2001).setEarfcn(1300).build()
            ).build()
        ))
    }

    /**
     * Depth first: this manager's own tag wins, then each child fragment's manager is searched in
     * order; null when no manager holds the tag.
     */
    private fun findFragment(manager: FragmentManager, tag: String): Fragment? =
        manager.findFragmentByTag(tag) ?: manager.fragments.firstNotNullOfOrNull { findFragment(it.childFragmentManager, tag) }

    /**
     * idleFor moves the paused looper's clock forward by the duration and runs every task due by
     * then, so delayed posts fire without real waiting.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * With the xhdpi 360x640dp qualifier the decor is 720x1280 px; a 600x400 px dialog is then
     * drawn at offset (60, 440), centred.
     */
    private fun save(name: String, activity: Activity, vararg windows: View) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        for (window in windows) {
            // save and restore keep each window's translation from adding up over the next one.
            canvas.save()
            canvas.translate((decor.width - window.width) / 2f, (decor.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
