/*
 * Reads which of the sheet's three choices is selected, stores the matching AppCompat mode in
 * preferences under NIGHT_MODE, closes the sheet and applies the mode; any kind other than 1 does
 * nothing.
 */
package com.garlelor.base.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.garlelor.base.R
import com.garlelor.base.utils.SharePreferencesUtil

/** Kind 1: the mode sheet's confirm button applies and remembers the chosen night mode. */
class DialogClickListener(private val kind: Int, private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) applyNightMode()
    }

    private fun applyNightMode() {
        val root = fragment.view ?: return
        // Dark wins over light when both are selected; none selected means follow the system.
        val nightMode = when {
            root.findViewById<View>(R.id.dark).isSelected -> AppCompatDelegate.MODE_NIGHT_YES
            root.findViewById<View>(R.id.light).isSelected -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Saved before the mode is applied, since applying it may recreate running activities.
        SharePreferencesUtil.putInt(fragment.requireContext(), NIGHT_MODE, nightMode)
        fragment.dismiss()
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    companion object {
        const val NIGHT_MODE = "night_mode"
    }
}
