/*
 * Fills this layout with one native ad for the view's position id and keeps the ad's lifetime tied
 * to the window. On attach, getNativeAd takes an ad from a shared NativeAdCache that is created
 * lazily, and the title, description, icon and download button are filled in. The ad's pattern
 * type then picks the branch: types 1 and 4 bind a poster image, type 2 binds the media view with
 * video options, and type 3 shows a three-image container. On detach, the ad is destroyed and the
 * field is cleared. Window focus pauses or resumes video only for type 2, and releaseOnHidden lets
 * a hidden window destroy the ad early.
 */
package com.garlelor.ads.nativeAd;

import app.ads.nativead.NativeAdCache;

import adstatus.DownloadButtonHelper;
import adstatus.NativeEventListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garlelor.signal.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import adcache.AdCacheCompanion;

import java.util.ArrayList;
import java.util.List;

import app.ui.ClickDispatcher;

public final class SingleNativeView extends RelativeLayout {
    /**
     * Holds the ad shown between attach and detach, and is null when none was obtained or after it
     * was destroyed; each lifecycle callback below checks it before use.
     */
    public NativeUnifiedADData nativeAd;
    public final String posId;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read from the releaseOnHidden attribute, defaulting to false; when true, a hidden window
     * destroys the ad instead of waiting for detach.
     */
    public final boolean releaseOnHidden;

    public SingleNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.ad_native_ad, this);
        AppCompatImageView close = findViewById(R.id.tencent_ad_close);
        close.setOnClickListener(new ClickDispatcher(5, this));

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleNativeView, 0, 0);
        posId = a.getString(R.styleable.SingleNativeView_adPosId);
        releaseOnHidden = a.getBoolean(R.styleable.SingleNativeView_releaseOnHidden, false);
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new ad is taken from the cache on every attach, so reattaching after detach or after a
        // release on hide shows a fresh ad.
        nativeAd = getNativeAd();
        //showAd
        List<View> clickableViewList, customClickableViewList;
        Context context = getContext();
        List<ImageView> imageViewList;
        // With no ad, the whole view collapses to GONE so it takes no space in the layout.
        if (nativeAd == null) {
            setVisibility(View.GONE);
            return;
        }
        // An ad that is present but not valid leaves the visibility unchanged and nothing is
        // bound, but the field keeps the ad, so detach still destroys it.
        if (!nativeAd.isValid()) return;
        setVisibility(View.VISIBLE);
        TextView tvTitle, tvDesc;
        NativeAdContainer tencent_native_view;
        Button tvDownload;
        ImageView ivLogo;
        LinearLayout tencent_native_3img_ad_container;
        MediaView mediaView;
        ImageView img;
        tencent_native_view = findViewById(R.id.tencent_native_view);
        tencent_native_view.setVisibility(View.VISIBLE);

        tvTitle = findViewById(R.id.tencent_native_title);
        tvDesc = findViewById(R.id.tencent_native_desc);
        tvDownload = findViewById(R.id.tencent_native_down);
        ivLogo = findViewById(R.id.tencent_native_logo);
        tencent_native_3img_ad_container = findViewById(R.id.tencent_native_3img_ad_container);
        mediaView = findViewById(R.id.tencent_native_media_media);
        img = findViewById(R.id.tencent_native_img_poster);
        if (tvTitle != null) {
            tvTitle.setText(nativeAd.getTitle());
        }
        if (tvDesc != null) {
            tvDesc.setText(nativeAd.getDesc());
        }

        // The title, description, download button, icon and pattern-specific view are gathered
        // here and passed to bindAdToView as the clickable views; the custom list stays empty.
        clickableViewList = new ArrayList<>();
        customClickableViewList = new ArrayList<>();
        if (tvDownload != null) {
            clickableViewList.add(tvDownload);
        }
        Glide.with(context).load(nativeAd.getIconUrl()).into(ivLogo);
        clickableViewList.add(ivLogo);

        if (tvTitle != null) {
            clickableViewList.add(tvTitle);
        }
        if (tvDesc != null) {
            clickableViewList.add(tvDesc);
        }
        // The listener gets the download button too, so ad events can update the button that
        // DownloadButtonHelper sets up next.
        nativeAd.setNativeAdEventListener(new NativeEventListener(context, nativeAd, tvDownload));

        DownloadButtonHelper.update(context, nativeAd, tvDownload);

        // Pattern types with no case here get no bindAdToView call, so only the text and icon are
        // filled in.
        switch (nativeAd.getAdPatternType()) {
            case 1:
            case 4:
                if (tencent_native_3img_ad_container != null) {
                    tencent_native_3img_ad_container.setVisibility(View.GONE);
                }
                imageViewList = new ArrayList<>();
                if (img != null) {
                    clickableViewList.add(img);
                    imageViewList.add(img);
                }
                // The ad is bound to the container before the image views are bound, in the same
                // order as the other two branches.
                nativeAd.bindAdToView(context, tencent_native_view, null, clickableViewList, customClickableViewList);
                nativeAd.bindImageViews(imageViewList, DEFAULT_INDEX);
                break;
            case 2:
                if (tencent_native_3img_ad_container != null) {
                    tencent_native_3img_ad_container.setVisibility(View.GONE);
                }
                if (mediaView != null) {
                    clickableViewList.add(mediaView);
                }
                nativeAd.bindAdToView(context, tencent_native_view, null, clickableViewList, customClickableViewList);
                // Autoplay is muted, shows a cover image and a progress bar, and gives the user no
                // playback controls; the listener argument is null.
                nativeAd.bindMediaView(mediaView,
                        new VideoOption.Builder()
                                .setAutoPlayPolicy(1)
                                .setAutoPlayMuted(true)
                                .setNeedCoverImage(true)
                                .setNeedProgressBar(true)
                                .setEnableUserControl(false)
                                .build(),
                        null);
                break;
            case 3:
                if (tencent_native_3img_ad_container != null) {
                    tencent_native_3img_ad_container.setVisibility(View.VISIBLE);
                }
                if (mediaView != null) {
                    mediaView.setVisibility(View.GONE);
                }
                if (img != null) {
                    img.setVisibility(View.GONE);
                }
                if (tencent_native_3img_ad_container != null) {
                    tencent_native_3img_ad_container.setVisibility(View.VISIBLE);
                    clickableViewList.add(tencent_native_3img_ad_container);
                }
                nativeAd.bindAdToView(context, tencent_native_view, null, clickableViewList, customClickableViewList);
                imageViewList = new ArrayList<>();
                // The three image views come from the layout by fixed ids and are passed to the ad
                // in the order 1, 2, 3.
                final ImageView img1 = findViewById(R.id.tencent_img_1);
                imageViewList.add(img1);
                final ImageView img2 = findViewById(R.id.tencent_img_2);
                imageViewList.add(img2);
                final ImageView img3 = findViewById(R.id.tencent_img_3);
                imageViewList.add(img3);
                nativeAd.bindImageViews(imageViewList, DEFAULT_INDEX);
                break;
        }
    }

    /**
     * Returns null when posId is null or empty, or when the context is null or fails the f.e
     * check; otherwise it asks the cache for an ad.
     */
    private NativeUnifiedADData getNativeAd() {
        if (posId == null || posId.length() == 0) {return null;}
        Context context = getContext();
        if (!(context != null && com.bumptech.glide.f.e(context))) {return null;}
        // Double-checked locking: the instance is read once without the lock and read again inside
        // it, so two views attaching together cannot both create a cache.
        AdCacheCompanion lock = NativeAdCache.lock;
        NativeAdCache cache = NativeAdCache.instance;
        if (cache == null) {
            synchronized (lock) {
                cache = NativeAdCache.instance;
                if (cache == null) {
                    cache = new NativeAdCache();
                    NativeAdCache.instance = cache;
                }
            }
        }
        // The application context is passed so the shared cache does not hold on to the hosting
        // activity.
        return cache.obtainAd(getContext().getApplicationContext(), posId);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null) {nativeAd.destroy();}
        nativeAd = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only pattern type 2 has a media view bound, so focus changes are ignored for every other
        // type.
        if (nativeAd == null || nativeAd.getAdPatternType() != 2)
            return;
        if (hasWindowFocus) {
            if (nativeAd != null) {nativeAd.resumeVideo();}
        } else {
            if (nativeAd != null) {nativeAd.pauseVideo();}
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (releaseOnHidden) {
            if (nativeAd == null) {return;}
            // VISIBLE is ignored here: an ad released on hide is only fetched again on the next
            // attach.
            if (visibility == View.GONE || visibility==View.INVISIBLE) {
                if (nativeAd != null) {nativeAd.destroy();}
                nativeAd = null;
            }
        }
    }
}
