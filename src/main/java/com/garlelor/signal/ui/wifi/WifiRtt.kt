/*
 * Declares an empty class with no members or behaviour.
 */
package com.garlelor.signal.ui.wifi

class WifiRtt
