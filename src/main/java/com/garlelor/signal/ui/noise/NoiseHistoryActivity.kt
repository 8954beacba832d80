/*
 * Shows saved noise measurements through HistoryAdapter, wrapped in a QuickAdapterHelper whose
 * trailing loader asks for more rows. The first page loads on creation. Both a load request and a
 * retry after a failed load go through loadPage. loadHistoryPage reads the NoiseZoom database and
 * uses the shared page counter to pick ten rows.
 */
package com.garlelor.signal.ui.noise

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.device.SignalSuspendLambda
import app.ui.ClickDispatcher
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.garlelor.signal.R
import com.garlelor.signal.databinding.ItemNoiseHistoryInfoBinding
import kotlinx.coroutines.launch

/** The saved noise measurements, newest first, ten at a time as the list is scrolled. */
class NoiseHistoryActivity : AppCompatActivity() {
    val historyAdapter = HistoryAdapter()
    lateinit var helper: QuickAdapterHelper
    /**
     * One-based page number; loadHistoryPage turns it into the window of rows, so it must be 1 or
     * more.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noise_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(18, this))
        historyAdapter.isEmptyViewEnable = true
        historyAdapter.emptyView = TextView(this).apply { setText(R.string.no_data) }
        // The helper wraps historyAdapter with the trailing loader, so the RecyclerView must be
        // given helper.adapter rather than historyAdapter, as it is below.
        helper = QuickAdapterHelper.Builder(historyAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() = loadPage()

                override fun onFailRetry() = loadPage()
            }).build()
        findViewById<RecyclerView>(R.id.noise_history_recycler).adapter = helper.adapter
        loadPage()
    }

    private fun loadPage() {
        // Runs in lifecycleScope, so the launched work is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { SignalSuspendLambda(2, this@NoiseHistoryActivity).invokeSuspend(Unit) }
    }

    /** The page after the rows shown, read from the newest records. */
    fun loadHistoryPage(): List<NoiseBean> {
        // Reads the page*10 newest rows and drops those of earlier pages. With page 3 it reads 30
        // rows and keeps rows 21 to 30, or fewer or none when fewer records exist. The result is a
        // MutableList.
        return NoiseZoom.noiseLock.getInstance(this).noiseDao().getRecentNoises(page * 10).drop((page - 1) * 10).toMutableList()
    }

    class HistoryAdapter : BaseQuickAdapter<NoiseBean, HistoryAdapter.Holder>() {
        /**
         * A cast, not a copy: it only succeeds while the adapter's list is a MutableList.
         */
        val mutableItems: MutableList<NoiseBean>
            get() = items as MutableList<NoiseBean>

        fun showsEmptyView(list: List<NoiseBean>) = displayEmptyView(list)

        class Holder(val binding: ItemNoiseHistoryInfoBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = Holder(
            ItemNoiseHistoryInfoBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_noise_history_info, parent, false))
        )

        override fun onBindViewHolder(holder: Holder, position: Int, item: NoiseBean?) {
            if (item == null) return
            val context = holder.itemView.context
            val time = DateFormat.format("yyyy-MM-dd HH:mm", item.time).toString()
            holder.binding.noiseHistoryValue.text =
                context.getString(R.string.noise_record, time, item.avgValue, item.minValue, item.maxValue)
            holder.binding.noiseHistoryAddress.text = item.address ?: context.getString(R.string.string_unknown)
        }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}
