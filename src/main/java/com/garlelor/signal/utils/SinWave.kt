package com.garlelor.signal.utils

/**
 * Empty holder object that declares no members.
 */
object SinWave
