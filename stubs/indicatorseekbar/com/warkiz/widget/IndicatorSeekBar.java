/*
 * Stand-in for com.warkiz.widget.IndicatorSeekBar (library not served), written from this app's
 * callers (NearbyActivity, ActivityNearbyBinding): a SeekBar (range and start value from the
 * layout's android:min, android:max and android:progress) that draws the texts given to
 * customTickTexts evenly under its track, one per tick, and forwards its changes to an
 * OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Unlike the library, whose IndicatorSeekBar is its own View with an indicator bubble over the
 * thumb, this stub extends the platform SeekBar. It draws no indicator, only the tick texts spread
 * evenly under the track.
 */
public class IndicatorSeekBar extends SeekBar {

    private final Paint mTickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mTickTexts = new String[0];
    private OnSeekChangeListener mOnSeekChangeListener;
    private final int mBasePaddingBottom;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBasePaddingBottom = getPaddingBottom();
        mTickTextPaint.setTextAlign(Paint.Align.CENTER);
        mTickTextPaint.setColor(Color.DKGRAY);
        mTickTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnSeekChangeListener != null) {
                    mOnSeekChangeListener.onSeeking(new SeekParams(fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnSeekChangeListener != null) {
                    mOnSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnSeekChangeListener != null) {
                    mOnSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void customTickTexts(String[] tickTexts) {
        mTickTexts = tickTexts == null ? new String[0] : tickTexts;
        // The texts take a strip under the track, made by growing the bottom padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                mBasePaddingBottom + textHeight());
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mOnSeekChangeListener = listener;
    }

    private int textHeight() {
        return mTickTexts.length == 0 ? 0 : (int) Math.ceil(mTickTextPaint.getFontSpacing());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTickTexts.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float baseline = getHeight() - mBasePaddingBottom - mTickTextPaint.descent();
        for (int i = 0; i < count; i++) {
            float x = count == 1 ? left + width / 2f : left + width * i / (count - 1);
            canvas.drawText(mTickTexts[i], x, baseline, mTickTextPaint);
        }
    }
}
