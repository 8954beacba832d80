/*
 * Declares an empty class with no members or behaviour.
 */
package com.garlelor.ads.nativeAd

class AdsNativeAdapter
