package com.garlelor.signal.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding but declares no view fields or methods.
 */
public final class SensorViewLayoutBinding implements ViewBinding {
}
