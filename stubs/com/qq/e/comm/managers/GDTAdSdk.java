/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which no registry serves. Starting succeeds once the
 * SDK was initialized; no ad server is reached, so every ad request ends in its no-ad callback.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    private static String appId;

    private GDTAdSdk() {}

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null) {
                listener.onStartSuccess();
            } else {
                listener.onStartFailed(new IllegalStateException("GDTAdSdk not initialized"));
            }
        });
    }
}
