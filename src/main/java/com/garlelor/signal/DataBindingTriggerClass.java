/*
 * Declares an empty public class carrying the data binding library's BindingBuildInfo annotation.
 */
package com.garlelor.signal;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
