/*
 * Stand-in for ro.tudorluca.numberpicker.NumberPicker (library not served), written from this
 * app's only caller, its subclass LanguagePicker: a vertical LinearLayout picker of the values
 * min..max, shown through setDisplayedValues when given. An EditText child shows the current value;
 * the rows above and below are drawn with the Paint in the field mSelectorWheelPaint, between
 * two lines drawn with the Drawable in the field mSelectionDivider (LanguagePicker swaps both by
 * reflection, so they keep these names). A drag scrolls the wheel and a fling spins it, both
 * reported to OnScrollListener (touch scroll, fling, idle) and settling on a value; a tap on the
 * top or bottom third steps one value back or forward. The picker calls no OnClickListener itself.
 */
package ro.tudorluca.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class NumberPicker extends LinearLayout {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPicker view, int scrollState);
    }

    private static final int VISIBLE_ROWS = 3;

    private final EditText mInputText;
    private final Paint mSelectorWheelPaint;
    private Drawable mSelectionDivider;
    private final int mSelectionDividerHeight;

    private final Scroller mFlingScroller;
    private final Scroller mAdjustScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    private boolean mWrapSelectorWheel;

    /** How far the wheel is moved from resting on mValue, in pixels; positive moves rows down. */
    private int mScrollOffset;
    private int mLastScrollerY;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private OnScrollListener mOnScrollListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);

        mInputText = new EditText(context);
        mInputText.setBackground(null);
        mInputText.setPadding(0, 0, 0, 0);
        mInputText.setGravity(Gravity.CENTER);
        mInputText.setSingleLine(true);
        mInputText.setInputType(InputType.TYPE_NULL);
        mInputText.setFocusable(false);
        mInputText.setClickable(false);
        mInputText.setLongClickable(false);
        mInputText.setCursorVisible(false);
        mInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mInputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSelectorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectorWheelPaint.setTextAlign(Paint.Align.CENTER);
        mSelectorWheelPaint.setTextSize(mInputText.getTextSize());
        mSelectorWheelPaint.setColor(mInputText.getCurrentTextColor());
        mSelectionDivider = new ColorDrawable(0xFF888888);
        mSelectionDividerHeight = Math.max(1, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        mFlingScroller = new Scroller(context, null, true);
        mAdjustScroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        mMinFlingVelocity = conf.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = conf.getScaledMaximumFlingVelocity();
        updateInputText();
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMaxValue < mMinValue) {
            mMaxValue = mMinValue;
        }
        setValueInternal(mValue);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMinValue > mMaxValue) {
            mMinValue = mMaxValue;
        }
        setValueInternal(mValue);
    }

    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        updateInputText();
        requestLayout();
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        mWrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    private boolean wraps() {
        return mWrapSelectorWheel && mMaxValue - mMinValue + 1 >= VISIBLE_ROWS;
    }

    private void setValueInternal(int value) {
        if (wraps()) {
            int count = mMaxValue - mMinValue + 1;
            value = mMinValue + Math.floorMod(value - mMinValue, count);
        } else {
            value = Math.max(mMinValue, Math.min(mMaxValue, value));
        }
        mValue = value;
        updateInputText();
        invalidate();
    }

    /** The value k rows away from the current one, or null past an end of a wheel that doesn't wrap. */
    private Integer valueAt(int k) {
        int value = mValue + k;
        if (wraps()) {
            int count = mMaxValue - mMinValue + 1;
            return mMinValue + Math.floorMod(value - mMinValue, count);
        }
        return value < mMinValue || value > mMaxValue ? null : value;
    }

    private String textFor(int value) {
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(value);
    }

    private void updateInputText() {
        mInputText.setText(textFor(mValue));
    }

    private int rowHeight() {
        return Math.max(1, (int) (mSelectorWheelPaint.getTextSize() * 1.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = (int) mSelectorWheelPaint.measureText(textFor(mValue));
        if (mDisplayedValues != null) {
            for (String text : mDisplayedValues) {
                textWidth = Math.max(textWidth, (int) mSelectorWheelPaint.measureText(String.valueOf(text)));
            }
        }
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight() * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int rowH = rowHeight();
        float textOffset = -(mSelectorWheelPaint.descent() + mSelectorWheelPaint.ascent()) / 2f;
        boolean idle = mScrollState == OnScrollListener.SCROLL_STATE_IDLE && mScrollOffset == 0;
        for (int k = -2; k <= 2; k++) {
            if (k == 0 && idle) {
                continue; // the EditText shows the resting value
            }
            Integer value = valueAt(k);
            if (value != null) {
                canvas.drawText(textFor(value), centerX, centerY + k * rowH + mScrollOffset + textOffset,
                        mSelectorWheelPaint);
            }
        }
        if (mSelectionDivider != null) {
            int top = (int) (centerY - rowH / 2f);
            int bottom = (int) (centerY + rowH / 2f);
            mSelectionDivider.setBounds(0, top - mSelectionDividerHeight, getWidth(), top);
            mSelectionDivider.draw(canvas);
            mSelectionDivider.setBounds(0, bottom, getWidth(), bottom + mSelectionDividerHeight);
            mSelectionDivider.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is the wheel's; the EditText only shows the value.
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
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
                mFlingScroller.forceFinished(true);
                mAdjustScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = mDownY; // the wheel follows the finger from where it went down
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (mDragging) {
                    // Whole pixels move the wheel; the fraction left over is kept in mLastY.
                    int dy = (int) (event.getY() - mLastY);
                    mLastY += dy;
                    scrollWheelBy(dy);
                } else {
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        mLastScrollerY = 0;
                        mFlingScroller.fling(0, 0, 0, velocity, 0, 0,
                                Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postInvalidateOnAnimation();
                    } else {
                        startAdjust(-mScrollOffset);
                    }
                } else if (event.getY() < getHeight() / 3f) {
                    startAdjust(rowHeight() - mScrollOffset);
                } else if (event.getY() > getHeight() * 2f / 3f) {
                    startAdjust(-rowHeight() - mScrollOffset);
                } else {
                    startAdjust(-mScrollOffset);
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                startAdjust(-mScrollOffset);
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

    /** Moves the wheel; each half row crossed moves the value one step, stopping at the ends. */
    private void scrollWheelBy(int dy) {
        int rowH = rowHeight();
        mScrollOffset += dy;
        while (mScrollOffset > rowH / 2) {
            if (valueAt(-1) == null) {
                mScrollOffset = Math.min(mScrollOffset, 0);
                mFlingScroller.forceFinished(true);
                break;
            }
            setValueInternal(mValue - 1);
            mScrollOffset -= rowH;
        }
        while (mScrollOffset < -rowH / 2) {
            if (valueAt(1) == null) {
                mScrollOffset = Math.max(mScrollOffset, 0);
                mFlingScroller.forceFinished(true);
                break;
            }
            setValueInternal(mValue + 1);
            mScrollOffset += rowH;
        }
        invalidate();
    }

    private void startAdjust(int dy) {
        mLastScrollerY = 0;
        mAdjustScroller.startScroll(0, 0, 0, dy, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        Scroller scroller = !mFlingScroller.isFinished() ? mFlingScroller
                : (!mAdjustScroller.isFinished() ? mAdjustScroller : null);
        if (scroller == null) {
            return;
        }
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        scrollWheelBy(y - mLastScrollerY);
        mLastScrollerY = y;
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (scroller == mFlingScroller) {
            startAdjust(-mScrollOffset);
        } else if (mDragging || mScrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            mDragging = false;
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        mInputText.setVisibility(mScrollOffset == 0 && scroller.isFinished() ? VISIBLE : INVISIBLE);
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        mInputText.setVisibility(state == OnScrollListener.SCROLL_STATE_IDLE ? VISIBLE : INVISIBLE);
        invalidate();
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChange(this, state);
        }
    }
}
