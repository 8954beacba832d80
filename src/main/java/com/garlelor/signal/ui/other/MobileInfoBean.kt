/*
 * Holds a fixed number string plus location and operator fields that start null.
 */
package com.garlelor.signal.ui.other

class MobileInfoBean(
    val number: String
) {
    var location: String? = null
    var operator: String? = null
}
