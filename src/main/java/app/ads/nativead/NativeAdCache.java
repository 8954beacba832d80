/*
 * Keeps a queue of preloaded native ads and hands them out one per call, starting an SDK load when
 * nothing is queued. obtainAd prunes the queue on newer Android versions, then takes the head
 * entry. A valid ad goes back to the caller, while an empty queue starts a NativeUnifiedAD request
 * whose callbacks go to adListener. While loading is true, no second request is started.
 */
package app.ads.nativead;

import adcache.AdCacheCompanion;

import android.content.Context;
import android.os.Build;

import app.device.PredicateWrapper;

import app.api.ApiLevelCheck;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;


import java.util.ArrayList;

import listeners.NativeAdListener;

public final class NativeAdCache {
    public static NativeAdCache instance;
    public static final AdCacheCompanion lock = new AdCacheCompanion();
    public NativeUnifiedAD nativeAd;
    public final ArrayList adQueue = new ArrayList();
    public boolean loading;
    public final NativeAdListener adListener = new NativeAdListener(23, this);

    public final NativeUnifiedADData obtainAd(Context activity, String nativeAdPosId) {
        // removeIf exists only from API 24, so older devices skip this pruning pass.
        if (Build.VERSION.SDK_INT >= 24 && !adQueue.isEmpty()) {
            ArrayList queue = adQueue;
            ApiLevelCheck check = new ApiLevelCheck(3);
            queue.removeIf(new PredicateWrapper(check, 2));
        }
        ArrayList queue = adQueue;
        queue.getClass();
        NativeUnifiedADData remove = queue.isEmpty() ? null : (NativeUnifiedADData) queue.remove(0);
        if (remove != null) {
            // An invalid head ad is dropped and null is returned, and no load starts in this call.
            if (remove.isValid()) {
                return remove;
            }
        } else if (activity != null && nativeAdPosId != null && !loading) {
            Context applicationContext = activity.getApplicationContext();
            loading = true;
            NativeUnifiedAD newAd = new NativeUnifiedAD(applicationContext, nativeAdPosId, this.adListener);
            this.nativeAd = newAd;
            newAd.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter");
            NativeUnifiedAD currentAd = this.nativeAd;
            if (currentAd != null) {
                currentAd.loadData(5);
                return null;
            }
        }
        return null;
    }
}
