/*
 * Holds a single Gson instance in a private companion property.
 */
package com.garlelor.base.utils

import com.google.gson.Gson

class GsonUtil {


    companion object {
        private val Gson: Gson? = Gson()
    }
}
