/*
 * ViewPager whose swiping can be switched off at runtime. While the flag is false, the pager
 * neither intercepts touches meant for its children nor handles touches itself, so the finger
 * cannot change pages but child views still receive their events.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TutorialViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager swipes like a normal ViewPager until setSwipeEnable(false) is
     * called.
     */
    private boolean isSwipeEnable = true;

    public TutorialViewPager(Context context) {
        super(context);
    }

    public TutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeEnable()) {
            return super.onTouchEvent(event);

        } else {
            // Returning false reports the event as unhandled, so it goes back up to the parent
            // view.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isSwipeEnable()) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }

    }

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }
}
