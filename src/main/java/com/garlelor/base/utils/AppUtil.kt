/*
 * Reads the app's version name and whether device location is turned on, each tolerating a null
 * context.
 */
package com.garlelor.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

object AppUtil {

    fun getVersionName(context: Context?): String? {
        if (context == null) {
            return null
        }
        return try {
            // From TIRAMISU on the PackageInfoFlags overload is used; older levels take the
            // int-flags overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                return context.packageManager.getPackageInfo(context.packageName,
                    PackageManager.PackageInfoFlags.of(0)).versionName
            }
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 检测定位服务是否开启
     */
    fun isLocationServiceEnabled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return true
        // From P on, a single system switch covers location; earlier levels have no such switch,
        // so the state is derived from the providers.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lm.isLocationEnabled
        } else {
            //通过GPS定位信息, 判断定位提供者是否可用
            val isGpsProvider =
                if (lm.allProviders.contains(LocationManager.GPS_PROVIDER)) lm.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                ) else false
            //通过网络定位信息, 判断网络定位提供者是否可用
            val isNetworkProvider =
                if (lm.allProviders.contains(LocationManager.NETWORK_PROVIDER)) lm.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                ) else false
            isGpsProvider || isNetworkProvider
        }
    }
}
