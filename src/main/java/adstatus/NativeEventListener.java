package adstatus;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garlelor.ads.AdsApplication;
import com.garlelor.base.adUtils.AdsUtil;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/**
 * The single native ad's events: an exposure is counted, a click marks that the user left the app
 * and starts the native ads' cooldown, and a status change relabels the action button.
 */
public final class NativeEventListener extends NativeADEventListenerWithClickInfo {
    public final Context context;
    public final NativeUnifiedADData ad;
    public final Button button;

    public NativeEventListener(Context context, NativeUnifiedADData ad, Button button) {
        this.context = context;
        this.ad = ad;
        this.button = button;
    }

    @Override
    public void onADExposed() {
        AdsUtil.countAdShow(context, "Native_ad_pair");
    }

    @Override
    public void onADClicked(View view) {
        AdsApplication.Companion.setLeftApp(true);
        AdsUtil.setAdPairCooldown(context, "Native_ad_pair");
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
        DownloadButtonHelper.update(context, ad, button);
    }
}
