package com.garlelor.ads.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.f;
import com.garlelor.signal.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import callbacks.BannerCallback;

import com.garlelor.ads.adsUtils.DownloadConfirmHelper;
import com.garlelor.base.utils.DialogUtils;

import listeners.AdEventDispatcher;


import runtime.Pair;
import kotlin.math.MathKt;

/**
 * A FrameLayout whose UnifiedBannerView is created on attach and destroyed on detach or when the
 * window is hidden, so a fresh banner is built on each attach or when the window is shown again.
 */
public final class BannerView extends FrameLayout {
    public final String posId;
    public UnifiedBannerView adView;
    public final AdEventDispatcher adListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_banner_layout, this);
        this.adListener = new AdEventDispatcher(22, this);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0);
        posId = a.getString(R.styleable.BannerView_adPosId);
        a.recycle();
    }

    public static void addBannerIfAttached(BannerView view) {
        // adView is null after detach or hide, so an add that runs late does nothing.
        if (view.adView != null && view.adView.getParent() == null && view.isAttachedToWindow()) {
            view.addView(view.adView, view.getUnifiedBannerLayoutParams());
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadBanner();
    }

    /** Builds, adds and loads a banner when there is none and the ad check lets one show. */
    private void loadBanner() {
        Context context = getContext();
        if (context != null && f.e(context)) {
            if (adView == null) {
                adView = new UnifiedBannerView(DialogUtils.INSTANCE.getFragmentActivity(getContext()), posId, adListener);
                adView.setRefresh(30);
                // Drops the inflated layout so only the banner is shown.
                removeAllViews();
                // Posted so it runs after the current layout pass. The view may have been detached
                // by then, which addBannerIfAttached checks again.
                post(() -> addBannerIfAttached(this));
            }

            if (adView != null) {
                adView.setDownloadConfirmListener(DownloadConfirmHelper.INSTANCE.getListener());
            }
            if (adView != null) {
                adView.loadAD();
            }
        }
    }

    /**
     * Width and height keep a 6.4:1 ratio. At density 3 on a 1080x2340 screen, height is 270.5,
     * under the 351 cap but over 1080 / 6.4 = 168.75, so the banner is 1080 x 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // getWidth() is 0 before the first layout, so the display width is used.
        if (getWidth() >= 1) {
            screenWidth = getWidth();
        }
        Context context = getContext();
        Pair bWh;
        if (context == null) {
            bWh = new Pair(screenWidth, 50);
        } else {
            // Height is 90dp, capped at 15% of the screen height and at width / 6.4
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            float height = 90.0F * context.getResources().getDisplayMetrics().density + 0.5F;
            float maxHeight = screenHeight * 0.15F;
            if (height > maxHeight) {
                height = maxHeight;
            }
            float widthLimitedHeight = screenWidth / 6.4F;
            if (height > widthLimitedHeight) {
                bWh = new Pair(screenWidth, MathKt.roundToInt(widthLimitedHeight));
            } else {
                bWh = new Pair(MathKt.roundToInt(6.4F * height), MathKt.roundToInt(height));
            }
        }
        return new FrameLayout.LayoutParams(
                ((Number) bWh.first).intValue(),
                ((Number) bWh.second).intValue()
        );
    }

    public final void setCallback(BannerCallback f) {
        // The callback is not used by this view.
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adView != null) {adView.destroy();}
        adView = null;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The banner is recreated on the next onAttachedToWindow or when the window becomes
        // visible again while attached.
        if (visibility == View.GONE || visibility==View.INVISIBLE) {
            if (adView != null) {adView.destroy();}
            adView = null;
        } else if (visibility == View.VISIBLE && adView == null && isAttachedToWindow()) {
            loadBanner();
        }
    }
}
