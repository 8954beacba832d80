/*
 * Declares DeviceUtil as a class with no fields or methods of its own.
 */
package com.garlelor.base.utils

class DeviceUtil {
}
