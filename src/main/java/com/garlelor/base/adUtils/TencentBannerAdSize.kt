/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.garlelor.base.adUtils

class TencentBannerAdSize
