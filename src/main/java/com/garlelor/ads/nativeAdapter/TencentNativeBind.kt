/*
 * Fills a native ad layout from a Tencent unified native ad and registers it with the SDK.
 * bindTencentAdView sets the text and icon, collects the views that should react to taps, and
 * attaches an event listener. It then picks a layout branch by the ad's pattern type, and each
 * branch calls bindAdToView before binding images or video. updateAppButtonText sets the action
 * button label from the ad's app state, both at bind time and whenever the SDK reports a status
 * change.
 */
package com.garlelor.ads.nativeAdapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garlelor.ads.AdsApplication
import com.garlelor.ads.R
import com.garlelor.base.adUtils.AdsUtil
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

/**
 * 腾讯广点通原生广告绑定工具类
 */
object TencentNativeBind {
    /**
     * Binds one ad to an inflated item view, and returns without touching the view when the ad is
     * no longer valid. The adsUtils flag decides whether exposures and clicks are reported through
     * AdsUtil under the "Native_ad_pair" key. The title, description, button, detail container,
     * media view and cover are reached with safe calls, so a layout may leave them out.
     */
    fun bindTencentAdView(
        context: Context,
        view: View,
        data: NativeUnifiedADData,
        adsUtils: Boolean,
    ) {
        if (!data.isValid) return
        val container = view.findViewById<NativeAdContainer>(R.id.nativeAdContainer)
        container.visibility = View.VISIBLE

        val titleTv = view.findViewById<TextView>(R.id.titleTv)
        val descriptionTv = view.findViewById<TextView>(R.id.descriptionTv)
        val appDownloadBtn = view.findViewById<Button>(R.id.appDownloadBtn)
        val iconIv = view.findViewById<ImageView>(R.id.iconIv)
        val detailContainer = view.findViewById<LinearLayout>(R.id.adDetailContainer)
        val mediaView = view.findViewById<MediaView>(R.id.mediaView)
        val coverIv = view.findViewById<ImageView>(R.id.coverIv)

        titleTv?.text = data.title
        descriptionTv?.text = data.desc

        // clickableViews is handed to bindAdToView so the SDK handles taps on these views;
        // customClickableViews is passed along empty.
        val clickableViews = mutableListOf<View>()
        val customClickableViews = mutableListOf<View>()
        appDownloadBtn?.let { clickableViews.add(it) }

        Glide.with(context).load(data.iconUrl).into(iconIv)
        clickableViews.add(iconIv)
        titleTv?.let { clickableViews.add(it) }
        descriptionTv?.let { clickableViews.add(it) }

        // The listener captures context, data and the button, so later status callbacks keep
        // relabelling this same button.
        data.setNativeAdEventListener(object : NativeADEventListenerWithClickInfo() {
            override fun onADExposed() {
                if (adsUtils)
                    AdsUtil.countAdShow(context, "Native_ad_pair")
            }


            override fun onADClicked(view: View?) {
                // leftApp is set on every click whether or not adsUtils is true; only the cooldown
                // depends on the flag.
                AdsApplication.leftApp = true
                if (adsUtils)
                    AdsUtil.setAdPairCooldown(context, "Native_ad_pair")
            }

            override fun onADError(adError: AdError?) {

            }

            override fun onADStatusChanged() {
                updateAppButtonText(context, data, appDownloadBtn)
            }
        })

        // Labels the button now, so it has text before any status callback arrives.
        updateAppButtonText(context, data, appDownloadBtn)

        // 1: two images two texts, 2: video, 3: three images, 4: one image two texts
        when (data.adPatternType) {
            // Three-image layout: the detail container joins the clickable views, the SDK binding
            // happens first, and then img1, img2 and img3 go to bindImageViews in that order.
            3 -> {
                detailContainer?.visibility = View.VISIBLE
                mediaView?.visibility = View.GONE
                coverIv?.visibility = View.GONE
                detailContainer?.apply {
                    visibility = View.VISIBLE
                    clickableViews.add(this)
                }
                data.bindAdToView(context, container, null, clickableViews, customClickableViews)
                val imageViews = mutableListOf<ImageView>()
                imageViews.add(view.findViewById(R.id.img1))
                imageViews.add(view.findViewById(R.id.img2))
                imageViews.add(view.findViewById(R.id.img3))
                data.bindImageViews(imageViews, 0)
            }

            // Video layout: mediaView joins the clickable list before bindAdToView. bindMediaView
            // then attaches playback with muted autoplay, a cover image, a progress bar and user
            // control turned off.
            2 -> {
                detailContainer?.visibility = View.GONE
                mediaView?.apply {
                    clickableViews.add(this)
                }
                data.bindAdToView(context, container, null, clickableViews, customClickableViews)
                val builder = VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableUserControl(false)
                data.bindMediaView(mediaView, builder.build(), null)
            }

            // Single-image layouts share coverIv; if the layout has no cover, imageViews stays
            // empty and only the other clickable views are registered.
            1, 4 -> {
                detailContainer?.visibility = View.GONE
                val imageViews = mutableListOf<ImageView>()
                coverIv?.let {
                    clickableViews.add(it)
                    imageViews.add(it)
                }
                data.bindAdToView(context, container, null, clickableViews, customClickableViews)
                data.bindImageViews(imageViews, 0)
            }

            else -> {
            }
        }
    }

    /**
     * Non-app ads always show the visit label. For app ads, appStatus picks the label: status 4
     * shows the download progress, so progress 42 becomes "42%", and any status not listed falls
     * back to the visit label.
     */
    fun updateAppButtonText(
        context: Context,
        data: NativeUnifiedADData,
        appDownloadBtn: Button
    ) {
        if (!data.isAppAd) {
            appDownloadBtn.text = context.getString(R.string.ads_visit)
            return
        }
        when (data.appStatus) {
            0, 32 -> appDownloadBtn.text = context.getString(R.string.ads_detail)
            1 -> appDownloadBtn.text = context.getString(R.string.ads_open_now)
            8 -> appDownloadBtn.text = context.getString(R.string.ads_now_install)
            16 -> appDownloadBtn.text = context.getString(R.string.ads_continue_download)
            4 -> appDownloadBtn.text = data.progress.toString() + "%"
            else -> appDownloadBtn.text = context.getString(R.string.ads_visit)
        }
    }
}
