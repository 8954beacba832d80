/*
 * Lets a single scrollable child inside a ViewPager2 keep drags along the pager's axis while the
 * child can still scroll that way. It climbs the view tree to find the nearest ViewPager2. On
 * touch-down it records the start point; on each move it compares the horizontal and vertical
 * drag, halving the component on the pager's axis, and then allows or forbids parent interception.
 * Its own return value is always the FrameLayout result.
 */
package com.garlelor.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var initialY = 0.0f
    private var initialX = 0.0f

    /**
     * Climbs only through View parents and yields null when no such ancestor is a ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var parentView: View? = null
            val plainParent: ViewParent? = parent
            if (plainParent is View) parentView = plainParent
            while (parentView != null && parentView !is ViewPager2) {
                val parentParent = parentView.parent
                parentView = if (parentParent is View) parentParent else null
            }
            return parentView as? ViewPager2
        }

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // The sign is flipped, so a delta of 12 (finger moving right or down) asks about direction
        // -1.
        val direction = (-Math.signum(delta)).toInt()
        // 0 and 1 match ViewPager2's horizontal and vertical orientations; any other value throws.
        if (orientation == 0) {
            return this.child?.canScrollHorizontally(direction) ?: false
        } else if (orientation == 1) {
            return this.child?.canScrollVertically(direction) ?: false
        } else {
            throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val viewPager = parentViewPager
        if (viewPager != null) {
            val parentHorizontal = viewPager.orientation
            val visIndicator = 0.5f
            // If the child cannot scroll either way along the pager axis, the request flags are
            // left alone.
            if (canScrollInDirection(parentHorizontal, -1.0f) || canScrollInDirection(parentHorizontal, 1.0f)) {
                // Action 0 is ACTION_DOWN: the gesture is claimed before its direction is known.
                if (event.action == 0) {
                    initialX = event.x
                    initialY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == 2) {
                    val xDiff = event.x - initialX
                    val yDiff = event.y - initialY
                    val parentHorizontalInt = if (parentHorizontal == 0) 1 else 0

                    // For a horizontal pager, xDiff 30 and yDiff 20 give absX 15 and absY 20, so
                    // the drag counts as vertical and the parent may intercept.
                    var absX = Math.abs(xDiff)
                    if (parentHorizontalInt != 0) {
                        absX *= visIndicator
                    }

                    var absY = Math.abs(yDiff)
                    if (parentHorizontalInt == 0) {
                        absY *= visIndicator
                    }

                    // With no movement on either axis, the earlier request stays in force.
                    if (absX > 0.0f || absY > 0.0f) {
                        if (parentHorizontalInt == (if (absY > absX) 1 else 0)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Along the pager axis, the child keeps the gesture only while it can
                            // scroll in the drag's direction; at its edge the pager may take over.
                            if (this.canScrollInDirection(parentHorizontal, if (parentHorizontalInt == 0) yDiff else xDiff)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
