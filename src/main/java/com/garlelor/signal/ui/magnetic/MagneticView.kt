package com.garlelor.signal.ui.magnetic

import android.content.Context
import android.util.AttributeSet
import com.garlelor.signal.view.ArcGaugeView

/** A gauge of the magnetic field's strength in µT, full at maxValue. */
class MagneticView(context: Context, attrs: AttributeSet?) : ArcGaugeView(context, attrs, "%.1f µT", 200f)
