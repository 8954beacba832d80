/*
 * Records the outcome of a native ad load in the shared cache. Loaded ads are appended to its
 * queue. On either a loaded batch or no ad, its loading flag is set back to false.
 */
package listeners;

import app.ads.nativead.NativeAdCache;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/** Kind 23: a batch of native ads goes into NativeAdCache's queue; either answer ends its load. */
public final class NativeAdListener implements NativeADUnifiedListener {
    public final int kind;
    public final NativeAdCache cache;

    public NativeAdListener(int kind, NativeAdCache cache) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A null list adds nothing but still clears the loading flag below.
        if (ads != null) {
            cache.adQueue.addAll(ads);
        }
        cache.loading = false;
    }

    @Override
    public void onNoAD(AdError error) {
        cache.loading = false;
    }
}
