/*
 * Captures 16-bit mono audio at 44100 Hz in blocks of 4410 samples on a lifecycleScope coroutine,
 * doing each read on IO and each display on the main thread. show turns a block into dB, updates
 * the gauge, the statistics and the trend, and publishes the rounded level to a LiveData that the
 * label observes. samples and peak hold the current run: stop saves them as a NoiseBean through
 * the DAO, and reset clears them. The calibration offset lives in the "noise" preferences and is
 * read for every block. The location is looked up on creation and again from the address button.
 */
package com.garlelor.signal.ui.noise

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.binding.NoiseBinding
import app.bluetooth.ResultConsumer
import app.savedstate.LazyProvider
import app.ui.ObserverWrapper
import com.garlelor.base.utils.StringUtil
import com.garlelor.signal.R
import com.garlelor.signal.ui.magnetic.BatteryTrendView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import noise.resolveAddressCoroutine
import runtime.LazyValue
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The noise meter: reads the microphone a tenth of a second at a time, shows the level in dB on
 * the gauge and the trend with the run's min, average, max and peak, and saves each run on stop
 * with where it was taken.
 */
class NoiseActivity : AppCompatActivity() {
    lateinit var binding: NoiseBinding
    lateinit var addressTextView: TextView
    lateinit var addressBtn: View
    var location: Location? = null
    var address: String? = null
    /**
     * Built on first use and cast to NoiseDao where it is used.
     */
    private val noiseDao = LazyValue(LazyProvider(17, this))

    /** The current level in whole dB; 0 shows the hint instead of the values. */
    private val level = MutableLiveData(0)
    /**
     * Non-null while a run is active; start checks it so a second tap does not open a second
     * recorder.
     */
    private var capture: Job? = null
    /**
     * Every dB value of the run, used for min, average and max and stored with the saved run.
     */
    private val samples = ArrayList<Float>()
    private var peak = 0f
    /**
     * A denial shows the empty view and hides the chart; a grant calls start again, which now
     * passes the permission check.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) start() else {
            binding.emptyView.visibility = View.VISIBLE
            binding.chartLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_noise, null, false) as LinearLayoutCompat
        binding = NoiseBinding(
            root, root.findViewById<AppCompatTextView>(R.id.noise_subtitle), root.findViewById<AppBarLayout>(R.id.app_bar),
            root.findViewById(R.id.noise_label), root.findViewById<RelativeLayout>(R.id.noise_empty),
            root.findViewById<MaterialButton>(R.id.noise_start), root.findViewById(R.id.noise_stop),
            root.findViewById(R.id.noise_chart), root.findViewById<MaterialCardView>(R.id.noise_card),
            root.findViewById(R.id.noise_info), root.findViewById(R.id.noise_db), root.findViewById(R.id.noise_max),
            root.findViewById(R.id.noise_min), root.findViewById<Toolbar>(R.id.toolbar), root.findViewById(R.id.noise_reset),
            root.findViewById(R.id.noise_calibrate), root.findViewById(R.id.noise_avg), root.findViewById(R.id.noise_peak),
            root.findViewById<BatteryTrendView>(R.id.noise_trend), root.findViewById<NoiseView>(R.id.noise_view),
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.trendView.unit = "dB"
        // The trend shares the gauge's top, so both draw against the same scale.
        binding.trendView.maxValue = binding.noiseView.maxValue
        level.observe(this, ObserverWrapper(ResultConsumer(binding.noiseLabel, binding.infoLayout, this, 2), 9))
        binding.startButton.setOnClickListener { start() }
        binding.stopButton.setOnClickListener { stop() }
        binding.resetButton.setOnClickListener { reset() }
        binding.calibrateButton.setOnClickListener { calibrate() }
        root.findViewById<View>(R.id.noise_history).setOnClickListener {
            startActivity(Intent(this, NoiseHistoryActivity::class.java))
        }
        addressTextView = root.findViewById(R.id.noise_address_text)
        addressBtn = root.findViewById(R.id.noise_address_btn)
        // The address starts from the intent's extra, if any.
        address = intent.getStringExtra("noise_address")
        addressTextView.text = address
        addressBtn.setOnClickListener { locate() }
        locate()
    }

    private fun locate() {
        addressBtn.isEnabled = false
        // lastLocation runs on the main thread before the lookup and gives null without a location
        // permission.
        lifecycleScope.launch { resolveAddressCoroutine(lastLocation()) }
    }

    @SuppressLint("MissingPermission")
    private fun lastLocation(): Location? {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either fine or coarse location is enough to read the last known fixes.
        if (permissions.none { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) return null
        val manager = getSystemService(LocationManager::class.java) ?: return null
        // Takes the newest last-known fix across the enabled providers by time; null when none has
        // one.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    @SuppressLint("MissingPermission")
    private fun start() {
        if (capture != null) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Asks for the microphone and returns; the permission callback starts the run on a
            // grant.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        binding.emptyView.visibility = View.GONE
        binding.chartLayout.visibility = View.VISIBLE
        // Clears the previous run, so every run's statistics start empty.
        reset()
        // 44100 / 10 = 4410 shorts, a tenth of a second per read.
        val buffer = ShortArray(SAMPLE_RATE / 10)
        // The size is in bytes: at least 4410 × 2 = 8820, or the platform minimum when that is
        // larger.
        val size = maxOf(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), buffer.size * 2)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        record.startRecording()
        binding.startButton.isEnabled = false
        binding.stopButton.isEnabled = true
        capture = lifecycleScope.launch {
            try {
                while (isActive) {
                    // The blocking read runs on IO, and the loop resumes on the main thread to
                    // update the views.
                    val read = withContext(Dispatchers.IO) { record.read(buffer, 0, buffer.size) }
                    // A negative count is the recorder's error code: the microphone is gone.
                    if (read < 0) break
                    // A read of zero samples is skipped, so show never divides by a zero count.
                    if (read > 0) show(buffer, read)
                }
            } finally {
                // finally releases the recorder after a break, a cancel from stop, or the end of
                // the activity's scope.
                record.stop()
                record.release()
            }
        }
    }

    /** dB from the samples' RMS level (20·log10, full scale about 90 dB) plus the calibration offset. */
    private fun show(buffer: ShortArray, count: Int) {
        // For example, 4410 samples all at 1000 give an RMS of 1000 and 20·log10(1000) = 60 dB
        // before the offset.
        var sum = 0.0
        var loudest = 0
        for (i in 0 until count) {
            sum += buffer[i].toDouble() * buffer[i]
            loudest = maxOf(loudest, abs(buffer[i].toInt()))
        }
        val offset = getSharedPreferences("noise", MODE_PRIVATE).getFloat("calibration", 0f)
        // The floor of 1.0 keeps silence at 0 dB instead of log10(0), which is minus infinity;
        // coerceAtLeast keeps a negative offset from going below 0.
        val db = (20 * log10(maxOf(sqrt(sum / count), 1.0)).toFloat() + offset).coerceAtLeast(0f)
        // The peak uses the loudest single sample, so 32767 gives about 90.3 dB before the offset,
        // and it only ever rises within a run.
        peak = maxOf(peak, (20 * log10(maxOf(loudest, 1).toDouble()).toFloat() + offset).coerceAtLeast(0f))
        samples.add(db)
        // The average covers the whole run, while the trend keeps only its last sampleCount
        // points.
        val avg = samples.average().toFloat()
        binding.noiseView.value = db
        binding.minValue.text = StringUtil.formatOne(samples.min(), getString(R.string.noise_min))
        binding.avgValue.text = StringUtil.formatOne(avg, getString(R.string.noise_avg))
        binding.maxValue.text = StringUtil.formatOne(samples.max(), getString(R.string.noise_max))
        binding.peakValue.text = StringUtil.formatOne(peak, getString(R.string.noise_peak))
        val trend = binding.trendView
        trend.currentSeries.addLast(db)
        trend.referenceSeries.addLast(avg)
        // Both series are trimmed together, so each reading stays aligned with the average at that
        // moment.
        while (trend.currentSeries.size > trend.sampleCount) {
            trend.currentSeries.removeFirst()
            trend.referenceSeries.removeFirst()
        }
        trend.invalidate()
        // Rounded to whole dB, so a reading below 0.5 dB shows the hint.
        level.value = db.roundToInt()
    }

    /** Ends the run and saves it, with the location and address when known. */
    private fun stop() {
        // Cancelling ends the loop, whose finally stops and releases the recorder.
        capture?.cancel()
        capture = null
        binding.startButton.isEnabled = true
        binding.stopButton.isEnabled = false
        // A run with no blocks is not saved.
        if (samples.isEmpty()) return
        // ArrayList copies the samples, so a later reset does not empty the saved run.
        val bean = NoiseBean(
            0, System.currentTimeMillis(), samples.min(), samples.average().toFloat(), samples.max(),
            location?.latitude, location?.longitude, address, ArrayList(samples),
        )
        lifecycleScope.launch {
            // The insert runs on IO, and the toast shows back on the main thread.
            withContext(Dispatchers.IO) { (noiseDao.getValue() as NoiseDao).insert(bean) }
            Toast.makeText(this@NoiseActivity, R.string.noise_saved, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Clears the statistics and the trend without stopping capture, so a run in progress continues
     * from empty.
     */
    private fun reset() {
        samples.clear()
        peak = 0f
        binding.noiseView.value = 0f
        binding.trendView.currentSeries.clear()
        binding.trendView.referenceSeries.clear()
        binding.trendView.invalidate()
        level.value = 0
    }

    /** The offset added to every reading, kept for the next runs. */
    private fun calibrate() {
        val prefs = getSharedPreferences("noise", MODE_PRIVATE)
        val slider = Slider(this).apply {
            // The offset ranges from -20 to 20 dB in steps of 1.
            valueFrom = -20f
            valueTo = 20f
            stepSize = 1f
            value = prefs.getFloat("calibration", 0f)
        }
        // The value is saved only on OK, and the next block picks it up, since show reads it every
        // time.
        AlertDialog.Builder(this).setTitle(R.string.noise_calibration).setView(slider)
            .setPositiveButton(android.R.string.ok) { _, _ -> prefs.edit().putFloat("calibration", slider.value).apply() }
            .setNegativeButton(R.string.cancel, null).show()
    }

    companion object {
        private const val SAMPLE_RATE = 44100
    }
}
