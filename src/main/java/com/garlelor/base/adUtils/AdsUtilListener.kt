/*
 * Declares an empty interface with no methods.
 */
package com.garlelor.base.adUtils

interface AdsUtilListener
