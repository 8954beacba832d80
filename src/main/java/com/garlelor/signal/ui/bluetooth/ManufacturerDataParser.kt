/*
 * Declares ManufacturerDataParser as a class with no members or state.
 */
package com.garlelor.signal.ui.bluetooth

class ManufacturerDataParser
