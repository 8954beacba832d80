/*
 * An empty view with no drawing or measuring of its own.
 */
package com.garlelor.signal.ui.satellite

import android.content.Context
import android.view.View

class SatelliteView2(context: Context?) : View(context)
