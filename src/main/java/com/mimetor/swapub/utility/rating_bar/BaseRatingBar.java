/*
 * Draws five stars in a row from two drawables, with the filled one clipped over the empty one to
 * each star's share of the rating, and turns touches into whole ratings. onMeasure chooses the
 * star size that both onDraw and the touch mapping rely on. Every rating change, from code or from
 * touch, passes through one private setRating that clamps, redraws and notifies.
 */
package com.mimetor.swapub.utility.rating_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.mimetor.swapub.R;

/**
 * A row of five stars showing a rating from 0 to 5. A fractional rating, such as an average of
 * 4.3, fills the last star partly. Unless the layout sets android:isIndicator, touching or dragging
 * over it picks a whole rating, and the OnRatingChangeListener is told of every change with
 * fromUser true.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Lets the constructor read android:isIndicator straight from the attribute set, with no
     * styleable declared.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_STAR_SIZE_DP = 24;
    private static final int STAR_GAP_DP = 2;
    private static final int NUM_STARS = 5;

    /**
     * Kept between 0 and 5 by clamp.
     */
    private float mRating = 0f;
    private boolean mIsIndicator = false;
    private Drawable mEmptyDrawable;
    private Drawable mFilledDrawable;
    /**
     * Set only by onMeasure, so it is 0 until the first measure and touches are ignored until
     * then.
     */
    private int mStarSize;
    private int mStarGap;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStarGap = Math.round(STAR_GAP_DP * density);
        if (attrs != null) {
            mIsIndicator = attrs.getAttributeBooleanValue(ANDROID_NS, "isIndicator", mIsIndicator);
        }
        mEmptyDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_star_empty_48);
        mFilledDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_baseline_star_48);
        setClickable(!mIsIndicator);
    }

    public void setEmptyDrawable(Drawable drawable) {
        mEmptyDrawable = drawable;
        invalidate();
    }

    public void setFilledDrawable(Drawable drawable) {
        mFilledDrawable = drawable;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /** Callers pass float or double ratings. */
    public void setRating(double rating) {
        // Code-set ratings still notify the listener, with fromUser false, whenever the clamped
        // value changes.
        setRating((float) rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float newRating = clamp(rating);
        // An unchanged value neither redraws nor notifies, so dragging within one star reports it
        // once.
        if (newRating == mRating) {
            return;
        }
        mRating = newRating;
        invalidate();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating, fromUser);
        }
    }

    private float clamp(float rating) {
        // NaN fails every comparison, so it needs its own test to become 0.
        if (Float.isNaN(rating) || rating < 0f) {
            return 0f;
        }
        return Math.min(rating, NUM_STARS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int starSize = Math.round(DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        if (heightMode == MeasureSpec.EXACTLY) {
            starSize = heightSize;
        }
        // Stars are 24dp, or the exact height given, and shrink to fit a narrower width.
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            // Example at density 2 with an exact width of 150 and no padding: the gap is 4px, so
            // each star is (150 - 16) / 5 = 26px after integer division, under the 48px default,
            // and the stars span 146px.
            int fitting = (widthSize - mStarGap * (NUM_STARS - 1)) / NUM_STARS;
            starSize = Math.min(starSize, fitting);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            starSize = Math.min(starSize, heightSize);
        }
        // Padding larger than the space offered makes the size negative, so it is floored at 0.
        mStarSize = Math.max(0, starSize);

        int width = mStarSize * NUM_STARS + mStarGap * (NUM_STARS - 1) + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarGap);
            if (mEmptyDrawable != null) {
                mEmptyDrawable.setBounds(left, top, left + mStarSize, top + mStarSize);
                mEmptyDrawable.draw(canvas);
            }
            // Example for rating 4.3: stars 0 to 3 get fill 1 and star 4 gets 0.3, so only the
            // left 30% of its filled drawable shows over the empty one.
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f && mFilledDrawable != null) {
                int save = canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mFilledDrawable.setBounds(left, top, left + mStarSize, top + mStarSize);
                mFilledDrawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Indicator, disabled or unmeasured bars fall back to plain View handling.
        if (mIsIndicator || !isEnabled() || mStarSize <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag along the stars changes the rating instead of scrolling the page.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()), true);
                // Lets click listeners and accessibility see the tap after the rating is set.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the rating set during the drag.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The star under x counts as chosen whole: a touch anywhere on the third star gives 3.
     */
    private float ratingAt(float x) {
        float position = (x - getPaddingLeft()) / (mStarSize + mStarGap);
        int star = (int) Math.floor(position);
        // The gap after a star counts with that star: inStar passes 1 there and is capped.
        float inStar = (position - star) * (mStarSize + mStarGap) / mStarSize;
        float raw = star + Math.min(1f, inStar);
        // Example with 48px stars, 4px gaps and no padding: x = 110 gives position 2.115, star 2
        // and inStar 0.125, so raw 2.125 rounds up to 3; an x past the last star clamps to 5.
        return clamp((float) Math.ceil(raw));
    }
}
