package com.garlelor.signal.ui.wifi

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import adapter.HistoryAdapter
import app.bluetooth.ResultConsumer
import app.device.MultiTaskSuspendLambda
import app.savedstate.LazyProvider
import app.ui.ObserverWrapper
import app.wifi.CopyOrFinishClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.garlelor.base.utils.CopyUtil
import com.garlelor.base.utils.ToastUtil
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemTraceBinding
import com.garlelor.signal.tracroute.TraceHistoryDao
import com.garlelor.signal.tracroute.TraceLog
import com.garlelor.signal.tracroute.TraceRoute
import com.garlelor.signal.view.DelayCurveView
import com.garlelor.signal.view.DiagnosisLevelView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.InetAddress

/**
 * Traces the route to the host the user types, hop by hop, with each hop's time on a curve and in
 * the list, and keeps the host in the history. The trace stops at the host itself.
 */
class TraceRouteActivity : AppCompatActivity() {
    lateinit var copyBtn: View
    lateinit var delayCurveView: DelayCurveView
    lateinit var innerDiagnosisLevelView: DiagnosisLevelView
    lateinit var outerDiagnosisLevelView: DiagnosisLevelView
    lateinit var innerAvgDelayTime: TextView
    lateinit var outerAvgDelayTime: TextView
    lateinit var startBtn: MaterialButton
    lateinit var progressIndicatorDrawable: Drawable
    val lines = mutableListOf<String>()
    /** The hops of the current trace, in order. */
    val hops = mutableListOf<TraceLog>()
    val viewModel by lazy { LazyProvider(24, this).invoke() as TraceHistoryDao }
    val traceAdapter = TraceAdapter()

    private val hosts = ArrayList<String>()
    private var tracer: TraceRoute? = null
    private var targetAddress: String? = null
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trace_route)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(CopyOrFinishClickListener(this, 0))
        copyBtn = findViewById(R.id.trace_copy)
        delayCurveView = findViewById(R.id.trace_delay_curve)
        innerDiagnosisLevelView = findViewById(R.id.trace_inner_level)
        outerDiagnosisLevelView = findViewById(R.id.trace_outer_level)
        innerAvgDelayTime = findViewById(R.id.trace_inner_delay)
        outerAvgDelayTime = findViewById(R.id.trace_outer_delay)
        startBtn = findViewById(R.id.trace_start)
        progressIndicatorDrawable = IndeterminateDrawable.createCircularDrawable(this, CircularProgressIndicatorSpec(this, null))
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.trace_list).adapter = traceAdapter
        val hostInput = findViewById<EditText>(R.id.trace_host)
        val history = HistoryAdapter(this, hosts)
        val historyBtn = findViewById<MaterialButton>(R.id.trace_history_btn)
        historyBtn.setOnClickListener { history.showPopup(hostInput) }
        viewModel.getAllHistory().observe(this, ObserverWrapper(ResultConsumer(hosts, history, historyBtn), 6))
        copyBtn.setOnClickListener { CopyUtil.copyText(this, lines.joinToString("\n")) }
        startBtn.setOnClickListener {
            val target = hostInput.text.toString().trim()
            when {
                job?.isActive == true -> tracer?.finished = true
                target.isEmpty() -> ToastUtil.showToast(this, getString(R.string.trace_enter_host))
                else -> {
                    hops.clear()
                    job = lifecycleScope.launch { MultiTaskSuspendLambda(3, this@TraceRouteActivity, target).invokeSuspend(Unit) }
                }
            }
        }
    }

    /** Blocks while the trace runs; call it off the main thread. */
    fun traceRoute(target: String) {
        targetAddress = runCatching { InetAddress.getByName(target).hostAddress }.getOrNull()
        val route = TraceRoute()
        tracer = route
        route.activity = this
        route.traceHost(target)
    }

    /** Called from the tracing thread; a hop at the target itself ends the trace. */
    fun addTraceLog(log: TraceLog) {
        if (log.type == 1 && log.ip == targetAddress) {
            tracer?.finished = true
        }
        runOnUiThread {
            if (log.type == 1) {
                hops += log
                lines += "${log.hop} ${log.ip} ${log.time}"
                millis(log.time)?.let { delay ->
                    delayCurveView.delayValues += delay
                    if (delay > delayCurveView.maxDelay) delayCurveView.maxDelay = delay
                    if (delayCurveView.xAxisValues.size < delayCurveView.delayValues.size) {
                        delayCurveView.xAxisValues += delayCurveView.xAxisValues.size + 1
                    }
                    delayCurveView.requestLayout()
                    delayCurveView.invalidate()
                }
            } else {
                lines += log.ip
            }
            traceAdapter.add(log)
        }
    }

    override fun onDestroy() {
        tracer?.finished = true
        tracer?.currentProcess?.destroy()
        super.onDestroy()
    }

    /** One row per hop: its number and address, and its time; a status line alone. */
    class TraceAdapter : BaseQuickAdapter<TraceLog, TraceAdapter.Holder>() {
        class Holder(val binding: ItemTraceBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: android.content.Context, parent: ViewGroup, viewType: Int) =
            Holder(ItemTraceBinding.inflate(android.view.LayoutInflater.from(context), parent))

        override fun onBindViewHolder(holder: Holder, position: Int, item: TraceLog?) {
            item ?: return
            holder.binding.labelView.text = if (item.type == 1) "${item.hop}  ${item.ip}" else item.ip
            holder.binding.valueView.text = item.time
            holder.binding.labelView.setTextColor(
                holder.itemView.context.getColor(if (item.violate) R.color.teal_700 else R.color.text_color)
            )
        }
    }

    companion object {
        @JvmField
        var INIT_MARKER = 0

        /** The milliseconds of a time such as "12.3 ms", or null for "timeout" and "error". */
        @JvmStatic
        fun millis(time: String): Float? = Regex("""[0-9]+(\.[0-9]+)?""").find(time)?.value?.toFloat()
    }
}
