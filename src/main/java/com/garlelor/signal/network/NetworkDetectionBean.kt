package com.garlelor.signal.network

/**
 * One row of the network detection's results: a part's header, the screen's title, or a check with
 * its label (title), its result (value) in an optional color, and a loading state while it runs.
 */
class NetworkDetectionBean(
    val itemType: Int,
    var title: String? = null,
    var value: String? = null,
    var color: Int? = null,
    var loading: Boolean = false,
)
