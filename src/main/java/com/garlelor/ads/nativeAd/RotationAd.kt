/*
 * Auto-advancing carousel of native ads built around a ViewPager2 that must be the first child.
 * onFinishInflate gives that pager a RotationAdAdapter, and setAdList unwraps RotationBean items
 * into the adapter's list. While the view is attached, a main-looper Handler calls run every delay
 * milliseconds. Detaching unregisters the page callback and stops the loop.
 */
package com.garlelor.ads.nativeAd

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.qq.e.ads.nativ.NativeUnifiedADData

class RotationAd(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    Runnable
{
    // 轮播用的 ViewPager2 是第一个子 View
    private val viewPager: ViewPager2?
        get() = getChildAt(0) as? ViewPager2

    // Ignores null, and does nothing if the pager's adapter is not yet a RotationAdAdapter.
    fun setAdList(nativeUnifiedADDatas: List<RotationBean>?) {
        if (nativeUnifiedADDatas == null) return
        (viewPager?.adapter as? RotationAdAdapter)?.run {
            submitList(ArrayList<NativeUnifiedADData>(nativeUnifiedADDatas.size).apply {
                nativeUnifiedADDatas.forEach { item ->
                    add(item.nativeAd)
                }
            })
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager?.adapter = RotationAdAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager?.registerOnPageChangeCallback(onPageChangeCallback)
        isRun = true
        handler.postDelayed(this, delay)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
        // The pending tick is removed and run will not repost, so the loop ends here.
        isRun = false
        handler.removeCallbacks(this)
    }

    private var isRun = false

    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        if (isRun) {
            // Reposts before advancing, so the loop keeps ticking even on turns that skip the
            // advance.
            handler.postDelayed(this, delay)
            // Advances one page only when no drag is in progress and isCache is set.
            if (isFinishSwipe && isCache) {
                viewPager?.let { it.currentItem = it.currentItem + 1 }
            }
        }
    }

    /**
     * [isFinishSwipe]可以防止在滑动过程中滑动到其他地方而不停下
     */
    private var isFinishSwipe = true

    private var isCache = false

    // Dragging blocks auto-advance until the pager is idle again.
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isFinishSwipe = true
            }
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                isFinishSwipe = false
            }
        }

        override fun onPageSelected(position: Int) {
            // isCache turns on when initialPage (0) is selected and off at page 1.
            if (position == initialPage) {
                isCache = true
            }
            if (position == initialPage + 1) {
                isCache = false
            }
        }
    }

    companion object {
        val initialPage = 0

        /**
         * Shared by every RotationAd and read at each post, so a change affects the next tick of
         * all of them.
         */
        var delay: Long = 3000
    }
}
