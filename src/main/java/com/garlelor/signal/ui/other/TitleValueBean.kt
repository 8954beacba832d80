/*
 * Pairs a fixed title with a value string that can be replaced later.
 */
package com.garlelor.signal.ui.other

class TitleValueBean(
    val title: String,
    var value: String
)
