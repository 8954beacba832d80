/*
 * Reads /proc/cpuinfo and, for each core directory under /sys/devices/system/cpu, three cpufreq
 * files, then shows the joined text in one TextView. All reading happens on the main thread inside
 * onCreate.
 */
package com.garlelor.signal.device

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickDispatcher
import com.garlelor.signal.R
import com.google.android.material.appbar.MaterialToolbar
import java.io.File

/** What /proc/cpuinfo holds, then each core's current, minimum and maximum frequency. */
class CpuInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cpu_info)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(3, this))
        findViewById<TextView>(R.id.cpu_info_text).text = readCpuInfo()
    }

    private fun readCpuInfo(): String {
        // A missing or unreadable cpuinfo gives an empty start instead of failing, because
        // readFile turns any exception into null.
        val text = StringBuilder(readFile(File("/proc/cpuinfo")) ?: "")
        // Sorting by the number after "cpu" keeps cpu10 after cpu2, which sorting by name would
        // not; a null listing gives no core lines.
        val cores = File("/sys/devices/system/cpu").listFiles { file -> file.name.matches(Regex("cpu\\d+")) }
            ?.sortedBy { it.name.removePrefix("cpu").toInt() }.orEmpty()
        for (core in cores) {
            val freq = File(core, "cpufreq")
            // The files hold kHz; a core that is off or hides them shows N/A.
            text.append('\n').append(core.name).append(": ")
                .append(listOf("scaling_cur_freq", "cpuinfo_min_freq", "cpuinfo_max_freq")
                    .joinToString(" / ") { readFile(File(freq, it))?.trim()?.let { khz -> "$khz kHz" } ?: "N/A" })
        }
        // trim drops the leading newline that the first core line leaves when cpuinfo was empty.
        return text.toString().trim()
    }

    private fun readFile(file: File): String? = try {
        file.readText()
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmField
        var code = 0
    }
}
