/*
 * Follows signal strength through the telephony manager while the activity is in the foreground:
 * the listener is registered in onResume and removed in onPause. Every reading, and a null one at
 * creation, goes to show. show sets the gauge type, needle, level bars and text from the first
 * cell strength.
 */
package com.garlelor.signal.ui.phone

import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garlelor.signal.R
import com.garlelor.signal.utils.SignalLevelUtil
import com.garlelor.signal.view.DiagnosisLevelView
import com.google.android.material.appbar.MaterialToolbar

/** The live signal alone: the gauge's needle and the level bars follow each new reading. */
class SignalAnimateActivity : AppCompatActivity() {
    private lateinit var signalView: PhoneSignalView
    private lateinit var levelView: DiagnosisLevelView
    private lateinit var valueText: TextView
    private var telephonyManager: TelephonyManager? = null

    /**
     * Typed Any so one field can hold either kind. onResume and onPause cast it under the same SDK
     * check as here, so each cast matches the object built.
     */
    private val listener: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        object : TelephonyCallback(), TelephonyCallback.SignalStrengthsListener {
            override fun onSignalStrengthsChanged(strength: SignalStrength) = show(strength)
        }
    } else {
        object : PhoneStateListener() {
            @Deprecated("Deprecated in Java")
            override fun onSignalStrengthsChanged(strength: SignalStrength?) = show(strength)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signal_animate)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        signalView = findViewById(R.id.phoneSignalView)
        levelView = findViewById(R.id.diagnosisLevelView)
        valueText = findViewById(R.id.text_diagnosis)
        telephonyManager = getSystemService(TelephonyManager::class.java)
        // Fills the views with the no-signal state before the first reading arrives.
        show(null)
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // mainExecutor delivers the callbacks on the main thread, where the views may be
            // touched.
            telephonyManager?.registerTelephonyCallback(mainExecutor, listener as TelephonyCallback)
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(listener as PhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        }
    }

    override fun onPause() {
        // Removed before super.onPause so readings stop while paused; every onResume registers the
        // listener again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyManager?.unregisterTelephonyCallback(listener as TelephonyCallback)
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(listener as PhoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        super.onPause()
    }

    /** The first reported strength drives the views; with none, -120 dBm and no level. */
    private fun show(strength: SignalStrength?) {
        // cellSignalStrengths exists from Android 10 on. Below that, cellStrength is always null,
        // so the views always show the no-signal state.
        val cellStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            strength?.cellSignalStrengths?.firstOrNull() else null
        val type = SignalLevelUtil.getSignalType(cellStrength)
        signalView.setSignalType(type)
        if (cellStrength == null) {
            signalView.setDbm(-120f)
            levelView.setLevel(-1)
            valueText.setText(R.string.unavailable)
        } else {
            signalView.setDbm(cellStrength.dbm.toFloat())
            levelView.setLevel(SignalLevelUtil.getSignalLevel(cellStrength.dbm, type))
            valueText.text = getString(R.string.dbm_value, cellStrength.dbm)
        }
    }
}
