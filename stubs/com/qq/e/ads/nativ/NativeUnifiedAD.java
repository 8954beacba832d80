/*
 * Stand-in for the Tencent ad SDK's native ad loader (com.qq.e), which no registry serves. No ad
 * server is reached: a load answers onNoAD, unless a test's own call to loadForTest has handed it ads.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private static final List<NativeUnifiedADData> testAds = new ArrayList<>();
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the ads that the next loads hand out. */
    public static void loadForTest(List<NativeUnifiedADData> ads) {
        testAds.clear();
        testAds.addAll(ads);
    }

    public void setVastClassName(String className) {}

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testAds.isEmpty()) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>(testAds.subList(0, Math.min(count, testAds.size())));
            testAds.removeAll(ads);
            listener.onADLoaded(ads);
        });
    }
}
