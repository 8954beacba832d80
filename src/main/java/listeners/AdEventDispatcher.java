package listeners;

import android.view.View;

import com.garlelor.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * Ad listeners, one kind each. Kind 22 is the banner's: the banner view shows once a banner is
 * received and hides when none is.
 */
public final class AdEventDispatcher implements UnifiedBannerADListener {
    public final int kind;
    public final Object target;

    public AdEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onNoAD(AdError error) {
        ((BannerView) target).setVisibility(View.GONE);
    }

    @Override
    public void onADReceive() {
        ((BannerView) target).setVisibility(View.VISIBLE);
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
        ((BannerView) target).setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {
    }
}
