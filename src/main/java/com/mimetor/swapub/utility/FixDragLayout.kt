/*
 * A FrameLayout that asks its parent to stop intercepting once a touch moves past the system touch
 * slop mainly along its configured axis, so a scrolling parent cannot take that gesture from the
 * children. The axis comes from the dragOrientation attribute and defaults to horizontal.
 * Per-gesture state lives in downX, downY and isDragged, which each ACTION_DOWN resets. The result
 * returned is always FrameLayout's own decision.
 */
package com.mimetor.swapub.utility

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.mimetor.swapub.R

/**
 *避免與父層滑動衝突用
 */
class FixDragLayout @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    final val VERTICAL = 1
    final val HORIZONTAL = 0

    private var orientation : Int = HORIZONTAL
    private var isDragged = false
    private var downX:Float=0f
    private var downY:Float=0f
    /**
     * The distance in pixels a finger must move before it counts as a drag.
     */
    private val touchSlop: Int

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.FixDragLayout)
            // A value other than VERTICAL or HORIZONTAL matches neither branch below, so isDragged
            // stays false and the parent keeps intercepting.
            orientation = ta.getInt(R.styleable.FixDragLayout_dragOrientation, HORIZONTAL)
            ta.recycle()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Once a drag is claimed it is not re-evaluated until the gesture ends; with a
                // slop of 8, a horizontal move of 20 px in x and 5 px in y is claimed because 20 >
                // 8 and 20 > 5.
                if (!isDragged) {
                    val xDiff = Math.abs(ev.x - downX)
                    val yDiff = Math.abs(ev.y - downY)

                    if (orientation == HORIZONTAL) {
                        isDragged = (xDiff > touchSlop && xDiff > yDiff)
                    } else if (orientation == VERTICAL) {
                        isDragged = (yDiff > touchSlop && yDiff > xDiff)
                    }

                }
                // This is sent on every move, so until a drag is claimed the parent is told it may
                // intercept.
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }

            MotionEvent.ACTION_DOWN -> {
                isDragged = false
                downX = ev.x
                downY = ev.y
            }

            // Releasing the parent on cancel and on up lets the next gesture start with normal
            // interception.
            MotionEvent.ACTION_CANCEL -> {
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }

            MotionEvent.ACTION_UP -> {
                isDragged = false
                parent.requestDisallowInterceptTouchEvent(isDragged)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
