package com.garlelor.signal.db

import com.garlelor.signal.ui.phone.CellInfoItem

/** One cell as shown in the cell lists: its id "mcc-mnc-area-cell" and its labelled fields. */
class CellInfoBean {
    var isRegistered = false
    var cellInfoItems: MutableList<CellInfoItem> = mutableListOf()
    var cell_id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var intent = false

    /** CellInfo.getCellConnectionStatus: none, primary or secondary serving cell. */
    var connectionStatus = 0
}
