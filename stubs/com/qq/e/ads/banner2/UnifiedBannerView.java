/*
 * Stand-in for the Tencent ad SDK's banner view (com.qq.e), which no registry serves. No ad server is
 * reached: a load answers onNoAD, unless a test's own call to loadForTest has said that banners load.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private static int testBanners;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** For tests only: how many of the next loads receive a banner. */
    public static void loadForTest(int banners) {
        testBanners = banners;
    }

    public void setRefresh(int seconds) {}

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {}

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testBanners == 0) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
                return;
            }
            testBanners--;
            listener.onADReceive();
        });
    }

    public void destroy() {}
}
