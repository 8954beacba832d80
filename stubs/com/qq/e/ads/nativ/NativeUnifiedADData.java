/*
 * Stand-in for one native ad of the Tencent ad SDK (com.qq.e), which no registry serves. No ad server
 * is reached: an ad exists only when a test hands one to NativeUnifiedAD.loadForTest. Binding it makes
 * its clickable views report clicks to its event listener and reports the exposure.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final String desc;
    private final int patternType;
    private boolean destroyed;
    private NativeADEventListenerWithClickInfo listener;

    public NativeUnifiedADData(String title, String desc, int patternType) {
        this.title = title;
        this.desc = desc;
        this.patternType = patternType;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** No image is served, so there is no icon address. */
    public String getIconUrl() {
        return null;
    }

    public int getAdPatternType() {
        return patternType;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListenerWithClickInfo listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
            List<View> clickableViews, List<View> customClickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onADClicked(clicked);
                }
            });
        }
        if (listener != null) {
            listener.onADExposed();
        }
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {}

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {}

    public void resumeVideo() {}

    public void pauseVideo() {}

    public void destroy() {
        destroyed = true;
    }
}
