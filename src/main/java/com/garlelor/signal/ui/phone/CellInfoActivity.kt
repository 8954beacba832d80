package com.garlelor.signal.ui.phone

import android.Manifest
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.signal.R
import com.garlelor.signal.utils.CellUtil
import com.google.android.material.appbar.MaterialToolbar

/** Every cell the modem reports, registered and neighbouring, with all their fields. */
class CellInfoActivity : AppCompatActivity() {
    private val adapter = CellInfoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cell_info)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        val telephonyManager = getSystemService(TelephonyManager::class.java)
        // The cell list needs fine location; without it the list stays empty.
        val cells = if (PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            telephonyManager?.allCellInfo.orEmpty() else emptyList()
        // The network operator is MCC (3 digits) then MNC; they stand in for cells that lack them.
        val operator = telephonyManager?.networkOperator.orEmpty()
        val mcc = operator.take(3).ifEmpty { null }
        val mnc = operator.drop(3).ifEmpty { null }
        adapter.submitList(cells.map { CellUtil.getCellInfoBean(mcc, mnc, it, this) })
        findViewById<TextView>(R.id.empty_text).visibility = if (cells.isEmpty()) View.VISIBLE else View.GONE
    }
}
