/*
 * Declares an object with no members, so it holds no state.
 */
package com.garlelor.base.utils

object TimeUtil {

}
