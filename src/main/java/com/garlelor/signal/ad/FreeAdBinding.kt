package com.garlelor.signal.ad

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref

/**
 * What the rewarded video updates on the ad-free screen: the watch button and its load state
 * (0 loading, 1 loaded, 2 failed), and the points.
 */
class FreeAdBinding(
    val activity: FreeAdActivity,
    val button: MaterialButton,
    val pointsText: TextView,
    val stateRef: Ref.IntRef,
    val pointsRef: Ref.IntRef,
    val updater: FreeAdActivity,
)
