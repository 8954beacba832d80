/*
 * Stand-in for Baidu mobile statistics (com.baidu.mobstat), which no registry serves: the calls the
 * app makes, and no statistics are kept or sent.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {}

    public static void browseMode(boolean browseMode) {}

    public static void enableAppList(Context context, boolean enable) {}

    public static void enableDeviceMac(Context context, boolean enable) {}

    public static void setAuthorizedState(Context context, boolean authorized) {}

    public static void setOaid(Context context, String oaid) {}

    public static void autoTrace(Context context) {}
}
