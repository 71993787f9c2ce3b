/*
 * Stand-in for com.viewpagerindicator.CirclePageIndicator (served only as a source apklib), written
 * from this app's callers: SettingOperationGuideFragment only declares a field of this type, so it
 * is a plain View that inflates from layouts.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
