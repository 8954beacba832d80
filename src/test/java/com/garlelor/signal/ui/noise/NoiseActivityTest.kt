/*
 * Opens the noise meter from the Other tab with ShadowAudioRecord reading a square wave whose size
 * the test changes through amplitude. The tests check the decibel text, min, max and peak, and
 * what is saved when a run stops. Records are read and written on another thread through the
 * NoiseZoom database's dao. The history screen is opened from the meter and paged through its load
 * helper. After each test the audio source is cleared, the database is closed and its instance is
 * reset.
 */
package com.garlelor.signal.ui.noise

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.chad.library.adapter4.loadState.LoadState
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.Locale
import java.util.concurrent.Executors

/** The noise meter from the Other tab, on PCM fed through ShadowAudioRecord, and its saved history. */
@RunWith(RobolectricTestRunner::class)
class NoiseActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The level of the square wave the microphone hears: 100 is 40 dB, 10000 is 80 dB. */
    @Volatile
    private var amplitude = 100

    @After
    fun closeAll() {
        AppStart.closeAll()
        ShadowAudioRecord.clearSource()
        NoiseZoom.noiseInstance?.close()
        NoiseZoom.noiseInstance = null
    }

    private fun open(): NoiseActivity {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Alternating +amplitude and -amplitude gives an RMS equal to the amplitude, and
                // 20·log10(100) = 40 while 20·log10(10000) = 80, matching the levels the test
                // waits for. The 5 ms sleep makes each read take real time.
                for (i in 0 until size) audioData[offset + i] = (if (i % 2 == 0) amplitude else -amplitude).toShort()
                Thread.sleep(5)
                return size
            }
        })
        val main = AppStart.mainOnTab(R.id.navigation_other)
        main.findViewById<View>(R.id.other_noise).performClick()
        return AppStart.start(Robolectric.buildActivity(NoiseActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    private fun NoiseActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun NoiseActivity.history(): NoiseHistoryActivity {
        findViewById<View>(R.id.noise_history).performClick()
        return AppStart.start(Robolectric.buildActivity(NoiseHistoryActivity::class.java, shadowOf(this).nextStartedActivity))
    }

    /** Room refuses the main thread, so the test reads and writes the records from another one. */
    private fun <T> offMain(block: (NoiseDao) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(NoiseZoom.noiseLock.getInstance(app).noiseDao()) }.get()

    /**
     * The check after the second run relies on this list putting the latest run first.
     */
    private fun saved() = offMain { it.getRecentNoises(-1) }

    @Test
    fun measuresQuietThenLoudSavesAndListsTheRuns() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The simulated fix's latitude is expected on the saved record.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.86; longitude = 2.34 })
        val screen = open()
        AppStart.idleUntil { screen.addressBtn.isEnabled }
        // Level 0: the hint shows instead of the values.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noise_label).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noise_info).visibility)

        // The geocoder is a static field of the file-level class noise.ResolveAddressKt;
        // reflection reaches it so its shadow can be told which address to return.
        val geocoder = Class.forName("noise.ResolveAddressKt").getDeclaredField("geocoder").apply { isAccessible = true }
        shadowOf(geocoder.get(null) as Geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "1 Rue de Rivoli") }))
        screen.findViewById<View>(R.id.noise_address_btn).performClick()
        AppStart.idleUntil { screen.text(R.id.noise_address_text) == "1 Rue de Rivoli" }
        assertEquals("1 Rue de Rivoli", screen.text(R.id.noise_address_text))

        screen.findViewById<View>(R.id.noise_start).performClick()
        // The quiet tone of 100 must read 40 dB before the level is raised.
        AppStart.idleUntil { screen.text(R.id.noise_db) == "40" }
        assertEquals("40", screen.text(R.id.noise_db))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noise_label).visibility)
        assertEquals(40f, screen.findViewById<NoiseView>(R.id.noise_view).value, 0.01f)
        // amplitude is @Volatile, so the recording thread sees the new value on its next read.
        amplitude = 10000
        AppStart.idleUntil { screen.text(R.id.noise_db) == "80" }
        assertEquals("min 40.0", screen.text(R.id.noise_min))
        assertEquals("max 80.0", screen.text(R.id.noise_max))
        assertEquals("peak 80.0", screen.text(R.id.noise_peak))
        screen.findViewById<View>(R.id.noise_stop).performClick()
        // Stopping saves one record holding min 40, max 80, the simulated latitude and the
        // looked-up address.
        AppStart.idleUntil { saved().size == 1 }
        val first = saved().single()
        assertEquals(40f, first.minValue, 0.01f)
        assertEquals(80f, first.maxValue, 0.01f)
        assertEquals(48.86, first.lat!!, 1e-9)
        assertEquals("1 Rue de Rivoli", first.address)

        // A new run starts from nothing: only the quiet tone is in it.
        amplitude = 100
        screen.findViewById<View>(R.id.noise_start).performClick()
        AppStart.idleUntil { screen.text(R.id.noise_max) == "max 40.0" }
        screen.findViewById<View>(R.id.noise_stop).performClick()
        AppStart.idleUntil { saved().size == 2 }
        // The first saved entry is the newest run, whose maximum of 40 shows its figures were not
        // carried over from the loud run.
        assertEquals(40f, saved().first().maxValue, 0.01f)

        val history = screen.history()
        AppStart.idleUntil { history.historyAdapter.items.size == 2 }
        assertEquals(2, history.historyAdapter.items.size)
    }

    @Test
    fun historyShowsEmptyThenPagesTenAtATime() {
        val screen = open()
        val empty = screen.history()
        // page reaching 2 marks the first load as done; with no records, the adapter shows its
        // empty view and the trailing state is None.
        AppStart.idleUntil { empty.page == 2 }
        assertTrue(empty.historyAdapter.showsEmptyView(empty.historyAdapter.items))
        assertEquals(LoadState.None, empty.helper.trailingLoadState)
        empty.finish()

        // Twelve records with times 1000 to 12000 ms and maximums 51 to 62, inserted off the main
        // thread.
        offMain { dao -> (1..12).forEach { dao.insert(NoiseBean(0, it * 1000L, 30f, 40f, 50f + it, null, null, null, listOf(40f))) } }
        val history = screen.history()
        AppStart.idleUntil { history.page == 2 }
        assertEquals(10, history.historyAdapter.items.size)
        // Record 12, which has both the latest time and the highest maximum, comes first.
        assertEquals(62f, history.historyAdapter.items.first().maxValue)
        // NotLoading(false) means more pages remain; loading more brings the last 2 records and
        // ends at NotLoading(true).
        assertEquals(LoadState.NotLoading(false), history.helper.trailingLoadState)
        history.helper.trailingLoadStateAdapter!!.invokeLoadMore()
        AppStart.idleUntil { history.page == 3 }
        assertEquals(12, history.historyAdapter.items.size)
        assertEquals(LoadState.NotLoading(true), history.helper.trailingLoadState)
    }

    @Test
    fun aRefusedMicrophoneShowsWhyInsteadOfTheMeter() {
        val screen = open()
        screen.findViewById<View>(R.id.noise_start).performClick()
        // Pressing start without RECORD_AUDIO asks for exactly that permission, and the test
        // answers the request with a denial directly.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.noise_empty).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.noise_chart).visibility)
        assertTrue(screen.findViewById<View>(R.id.noise_start).isEnabled)
    }
}
