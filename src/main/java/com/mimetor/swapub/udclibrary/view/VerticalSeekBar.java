/*
 * Vertical seek bar built by running a horizontal AppCompatSeekBar with its axes swapped.
 * Measurement and size changes pass height and width to the base class in swapped order, and
 * drawing rotates the canvas a quarter turn. Touch handling turns the touch's vertical position
 * into progress itself instead of using the base class's horizontal tracking. A flag records
 * whether a finger is currently on the bar.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

public class VerticalSeekBar extends AppCompatSeekBar {

    private Drawable mThumb;
    /**
     * Set on ACTION_DOWN, cleared on ACTION_UP, and read through isOnTouch().
     */
    private boolean isOnTouch = false;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapping the arguments makes the base class lay out its track and thumb as a horizontal
        // bar whose length equals this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Running onSizeChanged again with the current size makes the base class recompute track
        // and thumb bounds for the new progress; the old size is passed as zeros.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        // The base class measures with the specs swapped, then the result is swapped back, so a
        // bar given 40 by 300 measures as a 300-long horizontal bar and reports 40 by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public boolean isOnTouch() {
        return isOnTouch;
    }

    @Override
    protected void onDraw(Canvas c) {
        // draw the horizontal seek bar rotated into a vertical one
        c.rotate(90);
        // After the clockwise quarter turn, the drawing would sit to the left of the view;
        // translating by the width along the rotated y axis moves it back inside the bounds.
        c.translate(0, -getWidth());
        super.onDraw(c);
    }

    /**
     * Sets the progress from the vertical position of the touch.
     */
    private void setTouch(MotionEvent event) {
        // With max 100 and a 200-pixel height, a touch at y = 50 gives 100 - (100 - 25) = 25, so
        // the top maps to 0 and the bottom maps to 100.
        setProgress(100 - ((getMax()) - (int) (getMax() * event.getY() / getHeight())));
        DKLog.i("VerticalSeekBar", "" + getProgress());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, leaves progress unchanged and lets other views take the
        // gesture.
        if (!isEnabled()) {
            return false;
        }
        // ACTION_CANCEL changes nothing, so isOnTouch keeps its last value. Every enabled case
        // returns true, so the bar receives the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isOnTouch = true;
                setTouch(event);
                break;

            case MotionEvent.ACTION_MOVE:
                setTouch(event);
                break;

            case MotionEvent.ACTION_UP:
                isOnTouch = false;
                setTouch(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        DKLog.d("VerticalSeekBar", Trace.getCurrentMethod() + "action = " + event.getAction() + ", isOnTouch = " + isOnTouch);
        return true;
    }

}
