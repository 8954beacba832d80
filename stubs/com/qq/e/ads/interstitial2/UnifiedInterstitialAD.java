/*
 * Stand-in for the Tencent ad SDK's interstitial (com.qq.e), which no registry serves: no ad server is
 * reached, so loading ends in onNoAD and there is never a valid ad to show.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {}

    public void setDownloadConfirmListener(DownloadConfirmListener confirmListener) {}

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no ad")));
    }

    public boolean isValid() {
        return false;
    }

    public void showFullScreenAD(Activity activity) {}

    public void close() {}

    public void destroy() {}
}
