/*
 * Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (library not served), written from
 * this app's callers (MyExchangeAdapter, ItemMyExchangeBinding, item_my_exchange.xml): a ViewGroup
 * of two children, the secondary view (first child) lying at the right edge behind the main view
 * (second child). Dragging the main view to the left reveals the secondary view; on release it
 * opens or closes, whichever is nearer or flung towards. close(animate) slides it shut, and
 * setLockDrag(true) stops dragging.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper mDragHelper;
    private boolean mLockDrag;
    /** Left edge of the main view: 0 when closed, minus the secondary view's width when open. */
    private int mMainLeft;

    /**
     * This stub hands attrs only to ViewGroup and reads none of the library's own XML attributes,
     * such as dragEdge, mode or flingVelocity, so the secondary view is always revealed from the
     * right edge whatever the layout file sets.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void close(boolean animation) {
        View main = getMainView();
        mMainLeft = 0;
        if (main == null) {
            return;
        }
        if (animation) {
            if (mDragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            mDragHelper.abort();
            requestLayout();
        }
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
        if (lock) {
            mDragHelper.abort();
        }
    }

    private View getMainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private View getSecondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private int getRevealWidth() {
        View secondary = getSecondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View secondary = getSecondaryView();
        if (secondary != null) {
            secondary.layout(right - secondary.getMeasuredWidth(), top, right,
                    top + secondary.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            mMainLeft = Math.max(-getRevealWidth(), Math.min(0, mMainLeft));
            main.layout(left + mMainLeft, top, left + mMainLeft + main.getMeasuredWidth(),
                    top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLockDrag || getMainView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLockDrag || getMainView() == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !mLockDrag && child == getMainView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - getRevealWidth(), Math.min(start, left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mMainLeft = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int reveal = getRevealWidth();
            // Any leftward release velocity opens and any rightward one closes in this stub, while
            // the library lets a fling decide only once it passes its flingVelocity threshold and
            // otherwise goes by how far the main view was dragged.
            boolean open = xvel < 0 || (xvel == 0 && -mMainLeft > reveal / 2);
            int target = getPaddingLeft() - (open ? reveal : 0);
            if (mDragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }
    }
}
