package com.garlelor.signal.ui.noise

import android.content.Context
import android.util.AttributeSet
import com.garlelor.signal.view.ArcGaugeView

/** A gauge of the sound level in dB, full at maxValue. */
class NoiseView(context: Context, attrs: AttributeSet?) : ArcGaugeView(context, attrs, "%.1f dB", 120f)
