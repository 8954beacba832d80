/*
 * Maps a type code from 1 to 11 to a drawable resource id for its icon, and returns one fixed
 * default id for any other code.
 */
package com.garlelor.signal.utils

import androidx.annotation.DrawableRes
import com.garlelor.signal.R

object SquatterUtil {
    @DrawableRes
    fun getIconResId(type: Int): Int {
        return when (type) {
            1 -> 2131231047
            2 -> R.drawable.ic_wifi
            3 -> R.drawable.ic_wifi_1
            4 -> 2131230973
            5 -> 2131230962
            6 -> 2131231094
            7 -> R.drawable.ic_ap
            8 -> R.drawable.ic_bluetooth
            9 -> 2131230984
            10 -> 2131230980
            11 -> 2131230963
            else -> 2131231096

        }
    }
}
