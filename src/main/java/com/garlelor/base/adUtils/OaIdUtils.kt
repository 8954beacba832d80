/*
 * Holds one mutable, process-wide string, exposed to Java as a plain static field.
 */
package com.garlelor.base.adUtils

object OaIdUtils {
    @JvmField
    var oaId: String = ""
}
