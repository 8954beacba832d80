package com.garlelor.signal.ui.phone

import androidx.annotation.StringRes

/** One labelled field of a cell: tipRes names the API the value comes from. */
data class CellInfoItem(@StringRes val tipRes: Int, val title: String?, val value: String?)
