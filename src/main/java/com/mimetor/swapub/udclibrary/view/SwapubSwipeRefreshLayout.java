/*
 * Swipe-to-refresh container that paints its spinner in a single app color and catches an
 * IllegalArgumentException thrown by the base touch handler, so that exception does not reach the
 * caller.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;

public class SwapubSwipeRefreshLayout extends SwipeRefreshLayout {

    public SwapubSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwapubSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int swapubOrange = getResources().getColor(R.color.swapub_orange);
        // Passing one color four times makes every step of the spinner's color cycle the same.
        // Because this runs on each attach, it replaces any color scheme set before the view was
        // attached.
        setColorSchemeColors(swapubOrange, swapubOrange, swapubOrange, swapubOrange);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean rc = true;
        try {
            rc = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // the touch is treated as consumed
        }
        return rc;
    }
}
