/*
 * Slides a BottomNavigationView downward out of view, by its own height, when nested content
 * scrolls and consumes positive dy. It animates the view back to zero translation over 200 ms when
 * the consumed dy is negative. The height is recorded on each layout pass, so before the first
 * onLayoutChild the slide distance is zero and slideDown moves nothing.
 */
package com.mimetor.swapub.index.ui.fair.tab;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, BottomNavigationView child, int layoutDirection) {
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView
                child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        // 用户向上滑动的时候 dyConsumed > 0，向下滑动的时候 dyConsumed < 0
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            slideUp(child);
        }
    }

    private void slideUp(BottomNavigationView child) {
        child.clearAnimation();


        child.animate().translationY(0).setDuration(200); // 回到初始位置
    }

    private void slideDown(BottomNavigationView child) {
        child.clearAnimation();
        child.animate().translationY(height).setDuration(200);
    }



    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // Accepts only an axes value that is purely vertical; when this returns false, the
        // behavior gets no onNestedScroll calls for that scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}
