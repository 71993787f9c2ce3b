/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker (library not served), written from this
 * app's callers: a View that shows a vertical wheel of items (String.valueOf of each entry),
 * scrolls by touch drag or fling, settles on the nearest item and reports it through
 * OnItemSelectedListener and OnWheelChangeListener. setSelectedItemPosition moves the wheel
 * without reporting, and a tap without a drag is a click.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List mData = new ArrayList();
    private int mSelectedPosition;
    private int mVisibleItemCount = 7;
    private boolean mCyclic;
    private boolean mCurved;
    private int mItemTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;

    /** Wheel offset in pixels: item k is centred when mScrollY == k * item height. */
    private int mScrollY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * This stub reads nothing from attrs, unlike the library, which takes settings such as visible
     * item count, cyclic, curved and text colours from XML. Here those settings come only from the
     * setters.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        mMinFling = conf.getScaledMinimumFlingVelocity();
        mMaxFling = conf.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public void setData(List data) {
        // A null list becomes an empty one in this stub, while the library throws a
        // NullPointerException for null data.
        mData = data == null ? new ArrayList() : data;
        mScroller.forceFinished(true);
        if (mSelectedPosition >= mData.size()) {
            mSelectedPosition = Math.max(0, mData.size() - 1);
        }
        mScrollY = mSelectedPosition * itemHeight();
        setScrollState(SCROLL_STATE_IDLE);
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        if (mData.isEmpty()) {
            return;
        }
        mScroller.forceFinished(true);
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mSelectedPosition * itemHeight();
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurved(boolean curved) {
        mCurved = curved;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // A count below 1 is raised to 1 and an even count is kept as it is. The library instead
        // throws for a count under 2 and rounds an even count up to the next odd one.
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setItemTextSize(int size) {
        mPaint.setTextSize(size);
        mScrollY = mSelectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, (int) (mPaint.getTextSize() * 1.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxText = 0;
        for (Object item : mData) {
            maxText = Math.max(maxText, (int) mPaint.measureText(String.valueOf(item)));
        }
        int w = maxText + getPaddingLeft() + getPaddingRight();
        int h = itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mData.size();
        if (size == 0) {
            return;
        }
        int itemH = itemHeight();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float half = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textOffset = -(mPaint.descent() + mPaint.ascent()) / 2f;
        int first = Math.floorDiv(mScrollY, itemH) - mVisibleItemCount / 2 - 1;
        int last = first + mVisibleItemCount + 3;
        for (int k = first; k <= last; k++) {
            int index = k;
            if (mCyclic) {
                index = Math.floorMod(k, size);
            } else if (k < 0 || k >= size) {
                continue;
            }
            float dy = k * itemH - mScrollY;
            float y = centerY + dy;
            float scale = 1f;
            if (mCurved && half > 0) {
                double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, dy / half * Math.PI / 2));
                y = centerY + (float) (Math.sin(angle) * half);
                scale = (float) Math.cos(angle);
            }
            if (scale <= 0.05f || y < getPaddingTop() - itemH || y > getHeight() + itemH) {
                continue;
            }
            mPaint.setColor(Math.abs(dy) < itemH / 2f ? mSelectedItemTextColor : mItemTextColor);
            canvas.save();
            canvas.scale(1f, scale, centerX, y);
            canvas.drawText(String.valueOf(mData.get(index)), centerX, y + textOffset, mPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = mDownY; // the wheel follows the finger from where it went down
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mDragging) {
                    // Whole pixels move the wheel; the fraction left over is kept in mLastY.
                    int dy = (int) (mLastY - event.getY());
                    mLastY -= dy;
                    scrollWheelTo(mScrollY + dy);
                } else {
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (!mDragging) {
                    performClick();
                    if (mScrollState != SCROLL_STATE_IDLE || mScrollY % itemHeight() != 0) {
                        settle();
                    }
                } else {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int vy = (int) mVelocityTracker.getYVelocity();
                    setScrollState(SCROLL_STATE_SCROLLING);
                    if (Math.abs(vy) > mMinFling) {
                        int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                        int max = mCyclic ? Integer.MAX_VALUE / 2 : maxScroll();
                        mScroller.fling(0, mScrollY, 0, -vy, 0, 0, min, max);
                        mScroller.setFinalY(snap(mScroller.getFinalY()));
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private int maxScroll() {
        return (mData.size() - 1) * itemHeight();
    }

    private int snap(int y) {
        int itemH = itemHeight();
        int snapped = Math.round(y / (float) itemH) * itemH;
        return mCyclic ? snapped : Math.max(0, Math.min(snapped, maxScroll()));
    }

    private void scrollWheelTo(int y) {
        mScrollY = mCyclic ? y : Math.max(0, Math.min(y, maxScroll()));
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelScrolled(mScrollY);
        }
        invalidate();
    }

    private void settle() {
        setScrollState(SCROLL_STATE_SCROLLING);
        mScroller.startScroll(0, mScrollY, 0, snap(mScrollY) - mScrollY, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrollWheelTo(mScroller.getCurrY());
            postInvalidateOnAnimation();
            if (!mScroller.isFinished()) {
                return;
            }
        }
        onSettled();
    }

    private void onSettled() {
        int size = mData.size();
        if (size == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        int itemH = itemHeight();
        int position = Math.round(mScrollY / (float) itemH);
        position = mCyclic ? Math.floorMod(position, size) : Math.max(0, Math.min(position, size - 1));
        mScrollY = position * itemH;
        setScrollState(SCROLL_STATE_IDLE);
        invalidate();
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
            }
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelSelected(position);
            }
        }
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelScrollStateChanged(state);
            }
        }
    }
}
