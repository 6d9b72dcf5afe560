/*
 * Wraps one scrollable child inside a ViewPager2 so that drags the child can handle do not turn
 * pages. parentViewPager finds the enclosing pager and its orientation, and canScrollInDirection
 * asks the first child whether it can move with a drag. onInterceptTouchEvent uses both to grant
 * or withhold interception from ancestors as each gesture develops. lastX and lastY carry the
 * touch-down point from one event to the next.
 */
package com.ixtevo.android.views.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL

/**
 * Layout placed inside a ViewPager2 that lets its scrollable child handle nested scrolling
 */
open class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var touchSlop = 0
    private var lastX = 0f
    private var lastY = 0f

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the parents until it finds a ViewPager2; if the chain reaches a parent that
            // is not a View, the result is null.
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                val p = v.parent
                v = if (p is View) {
                    p
                } else {
                    null
                }
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // Whether the child can scroll in the given orientation and drag direction
    private fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        // Content moves opposite to the finger: a drag of dx = -30 gives pixelDirection 1, which
        // asks whether the child can still scroll toward its end.
        val pixelDirection = -Math.signum(direction).toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(pixelDirection) ?: false
            ORIENTATION_VERTICAL -> child?.canScrollVertically(pixelDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // While the child can scroll in the drag direction, the parent ViewPager2 is kept from intercepting
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val vpOrientation = parentViewPager?.orientation ?: return super.onInterceptTouchEvent(e)
        // When the child cannot scroll either way along the pager's axis, the default handling
        // lets the pager page as usual.
        if (!canScrollInDirection(vpOrientation, -1f) && !canScrollInDirection(vpOrientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // Blocking ancestors at touch-down keeps the pager from taking the gesture before
                // its direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - lastX
                val dy = e.y - lastY
                val isVpHorizontal = vpOrientation == ORIENTATION_HORIZONTAL
                // Halving the distance along the pager's axis favours the child. With a horizontal
                // pager, dx = 40 and dy = 30 give 20 against 30, so the drag counts as
                // perpendicular and ancestors may intercept.
                val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {

                        // For a drag along the pager's axis, the child keeps the gesture while it
                        // can scroll that way; at its edge the pager takes over.
                        val drag = if (isVpHorizontal) dx else dy
                        if (canScrollInDirection(vpOrientation, drag)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
