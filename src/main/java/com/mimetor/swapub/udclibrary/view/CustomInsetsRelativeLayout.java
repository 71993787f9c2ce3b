package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that takes only the bottom system inset (the soft keyboard, or the navigation
 * bar) as extra bottom padding, so its content stays above the keyboard while the top inset (the
 * status bar) is left to the screen's own header.
 */
public class CustomInsetsRelativeLayout extends RelativeLayout {

    private final int mBasePaddingBottom;

    public CustomInsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The padding from the layout is kept, and the inset is added on top of it each time.
        mBasePaddingBottom = getPaddingBottom();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                mBasePaddingBottom + insets.getSystemWindowInsetBottom());
        return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), 0);
    }
}
