package com.garlelor.signal.ui.wifi

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import adapter.HistoryAdapter
import app.bluetooth.ResultConsumer
import app.savedstate.LazyProvider
import app.ui.ObserverWrapper
import app.wifi.PingTask
import com.garlelor.signal.R
import com.garlelor.signal.tracroute.TraceHistoryBean
import com.garlelor.signal.tracroute.TraceHistoryDao
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.MutableFlag

/**
 * Pings the host the user types four times and shows ping's output as it comes, then the
 * received/sent count, the loss, the average time and its deviation. The hosts pinged before are
 * offered from the history button.
 */
class PingActivity : AppCompatActivity() {
    @JvmField var process: Process? = null
    @JvmField var sendNum: TextView? = null
    @JvmField var lossPerm: TextView? = null
    @JvmField var avaText: TextView? = null
    @JvmField var mdevNum: TextView? = null
    @JvmField var pingHistoryBtn: View? = null

    private val historyDao by lazy { LazyProvider(22, this).invoke() as TraceHistoryDao }
    private val hosts = ArrayList<String>()
    private lateinit var output: TextView
    private lateinit var startBtn: MaterialButton
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ping)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        sendNum = findViewById(R.id.ping_send_num)
        lossPerm = findViewById(R.id.ping_loss)
        avaText = findViewById(R.id.ping_avg)
        mdevNum = findViewById(R.id.ping_mdev)
        output = findViewById(R.id.ping_output)
        startBtn = findViewById(R.id.ping_start)
        val hostInput = findViewById<EditText>(R.id.ping_host)
        val history = HistoryAdapter(this, hosts)
        pingHistoryBtn = findViewById<View>(R.id.ping_history_btn).apply {
            setOnClickListener { history.showPopup(hostInput) }
        }
        historyDao.getAllHistory().observe(this, ObserverWrapper(ResultConsumer(hosts, history, this, 5), 5))
        startBtn.setOnClickListener {
            if (job?.isActive == true) stop() else start(hostInput.text.toString().trim())
        }
    }

    private fun start(host: String) {
        if (host.isNotEmpty()) {
            historyDao.insert(TraceHistoryBean().apply {
                traceLink = host
                traceTime = System.currentTimeMillis()
            })
        }
        listOf(sendNum, lossPerm, avaText, mdevNum).forEach { it?.setText(R.string.default_value) }
        val collected = MutableFlag().apply { value = "" }
        showOutput("")
        startBtn.setText(R.string.ping_stop)
        @Suppress("UNCHECKED_CAST")
        val task = PingTask(host, System.getProperty("os.name"), this, collected, null) as suspend CoroutineScope.() -> Unit
        job = lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO, task)
            } finally {
                // Posted behind the task's own UI posts, so the output shown is complete.
                output.post {
                    showOutput(collected.value)
                    startBtn.setText(R.string.ping_start)
                }
            }
        }
    }

    private fun stop() {
        process?.destroy()
        job?.cancel()
    }

    fun showOutput(text: String?) {
        output.text = text
    }

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }
}
