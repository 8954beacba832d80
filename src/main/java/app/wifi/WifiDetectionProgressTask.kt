/*
 * Runs a fixed sequence of Wi-Fi checks on the given activity, then shows the final score. The
 * activity's score starts at 100 and the checks share it. Before each check, `checkWifiConnected`
 * is called again, and the progress bar moves through 12, 25, 37, 50, 65, 78, 90 and 100. Once all
 * checks finish, the UI switches from the loading state to the result state, with the score
 * colored between red and white.
 */
package app.wifi

import android.os.Build
import android.view.View
import androidx.core.graphics.ColorUtils
import app.splitinstall.DebugFlags
import app.locale.AppLocales
import com.garlelor.signal.R
import com.garlelor.signal.ui.wifi.WifiDetectionActivity
import java.util.Locale

class WifiDetectionProgressTask(
    private val activity: WifiDetectionActivity
) {
    suspend fun run() {
        // Reset the shared score so each run starts from 100, not from the previous run's result.
        activity.score = 100
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkArp(activity)
        // The animated `setProgress(int, boolean)` overload exists only from API 24, so older
        // devices use the plain call; every step below follows this pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(12, true)
        } else {
            activity.progressIndicator?.setProgress(12)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkDns(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(25, true)
        } else {
            activity.progressIndicator?.setProgress(25)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkEncryption(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(37, true)
        } else {
            activity.progressIndicator?.setProgress(37)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkSsl(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(50, true)
        } else {
            activity.progressIndicator?.setProgress(50)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkModified(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(65, true)
        } else {
            activity.progressIndicator?.setProgress(65)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkSignal(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(78, true)
        } else {
            activity.progressIndicator?.setProgress(78)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkPhisher(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(90, true)
        } else {
            activity.progressIndicator?.setProgress(90)
        }
        WifiDetectionActivity.checkWifiConnected(activity)
        WifiDetectionActivity.checkPublicWifi(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressIndicator?.setProgress(100, true)
        } else {
            activity.progressIndicator?.setProgress(100)
        }
        // After the last check, re-enable the button as a retry button, then swap the loading
        // group for the score.
        activity.startButton?.isEnabled = true
        activity.startButton?.text = activity.getString(R.string.wifi_detect_retry)
        activity.scoreText.visibility = View.VISIBLE
        activity.progressIndicator?.setProgress(0)
        activity.loadGroup.visibility = View.INVISIBLE
        // Formats with the app locale only when `DebugFlags.useAppLocale` is set, and with English
        // digits otherwise.
        activity.scoreText.text = if (DebugFlags.useAppLocale) {
            String.format(AppLocales.appLocale, "%d", activity.score)
        } else {
            String.format(Locale.ENGLISH, "%d", activity.score)
        }
        // This clamp runs after the text is set, so it only affects the color ratio below.
        if (activity.score < 0) {
            activity.score = 0
        }
        // `blendARGB` returns the first color at ratio 0 and the second at ratio 1. A score of 0
        // gives opaque red, 100 gives opaque white, and 50 gives the midpoint.
        activity.scoreText.setTextColor(
            ColorUtils.blendARGB(
                -0x10000,
                -0x1,
                activity.score / 100.toFloat()
            )
        )
    }
}
