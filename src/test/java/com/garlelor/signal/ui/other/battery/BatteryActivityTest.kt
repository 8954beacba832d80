/*
 * Checks the battery screen against a fed battery state, and the monitor service that its switch
 * starts and stops. It also checks the service's notification and where tapping that notification
 * leads. feedBattery posts a sticky battery broadcast and sets the current property before
 * anything is built, so the screen and the service read the same values. Robolectric only records
 * the start intents, so the service is built by hand from them, and onDestroy is called on it
 * before each test ends.
 */
package com.garlelor.signal.ui.other.battery

import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.TextView
import com.garlelor.base.R as BaseR
import com.garlelor.base.activity.HelpActivity
import com.garlelor.base.dialog.PrivacyDialog
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.garlelor.signal.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeAll() = AppStart.closeAll()

    private fun feedBattery() {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200))
        // 500,000 µA as the current, which the screen shows as 500 mA.
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 500_000)
    }

    private fun BatteryActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun screenFollowsTheBatteryAndTheSwitchRunsTheMonitorWithItsNotification() {
        feedBattery()
        val screen = AppStart.start(Robolectric.buildActivity(BatteryActivity::class.java))
        AppStart.idle(Duration.ofSeconds(2))
        assertEquals("80%", screen.text(R.id.tv_battery_pct))
        assertEquals(screen.getString(R.string.battery_charging), screen.text(R.id.tv_battery_status))
        assertEquals("500 mA", screen.text(R.id.battery_current))
        // The voltage here shows one decimal, 4.2 V, unlike the Other tab's 4.20 V; the power is
        // 4.2 V × 0.5 A = 2.1 W.
        assertEquals("4.2 V", screen.text(R.id.battery_voltage))
        assertEquals("2.1 W", screen.text(R.id.battery_power))
        // The trend chart's current series holds the 500 mA reading as 500f.
        assertTrue(screen.binding.batteryTrendView.currentSeries.contains(500f))
        // The help button stays hidden until the monitor is switched on.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_help).visibility)

        screen.findViewById<View>(R.id.switch_notify).performClick()
        // The click only records the start intent; the service itself is created from that intent
        // below.
        val start = shadowOf(app).nextStartedService
        assertEquals(BatteryMonitorService::class.java.name, start.component!!.className)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_help).visibility)

        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, after which the
        // service's running flag is true.
        val service = Robolectric.buildService(BatteryMonitorService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(BatteryMonitorService.running)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits until notification 1001 carries a text extra, then checks that it lists the level,
        // current and voltage separated by two spaces.
        AppStart.idleUntil { notifications.getNotification(1001)?.extras?.getString("android.text") != null }
        assertEquals("80%  500 mA  4.2 V", notifications.getNotification(1001).extras.getString("android.text"))
        // With the battery screen open, the notification goes straight back to it.
        assertEquals(BatteryActivity::class.java.name,
            shadowOf(notifications.getNotification(1001).contentIntent).savedIntent.component!!.className)

        // The help button opens the monitor's help page, which closes from its toolbar.
        screen.findViewById<View>(R.id.btn_help).performClick()
        val help = AppStart.start(Robolectric.buildActivity(HelpActivity::class.java, shadowOf(screen).nextStartedActivity))
        assertEquals(screen.getString(R.string.battery_monitor), help.supportActionBar!!.title)
        assertEquals(screen.getString(R.string.battery_monitor_help), help.findViewById<TextView>(R.id.help_text).text.toString())
        AppStart.pressUp(help.findViewById(R.id.help_tool_bar))
        assertTrue(help.isFinishing)

        screen.findViewById<View>(R.id.switch_notify).performClick()
        // Switching off sends the service a stop action rather than stopping it, so the test
        // passes that intent to onStartCommand and then calls onDestroy, which clears running.
        assertEquals("action_stop_monitor", shadowOf(app).nextStartedService.action)
        service.onStartCommand(Intent("action_stop_monitor"), 0, 2)
        service.onDestroy()
        assertFalse(BatteryMonitorService.running)
    }

    @Test
    fun notificationWithNoScreenLeftGoesThroughTheSplashToTheBatteryScreen() {
        feedBattery()
        val service = Robolectric.buildService(BatteryMonitorService::class.java).create().startCommand(0, 1).get()
        val intent = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification(1001).contentIntent).savedIntent
        // No battery screen is open here, so the intent carries extra_target_battery for the
        // splash screen to act on.
        assertTrue(intent.getBooleanExtra("extra_target_battery", false))

        val splash = AppStart.start(Robolectric.buildActivity(SplashActivity::class.java, intent))
        (splash.supportFragmentManager.findFragmentByTag("privacy_dialog") as PrivacyDialog)
            .requireView().findViewById<View>(BaseR.id.btn_agree).performClick()
        AppStart.idle(Duration.ofSeconds(3))
        assertEquals(BatteryActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // Ends the service, which clears its running flag as in the test above.
        service.onDestroy()
    }
}
