/*
 * Slider layout that reports a square size equal to the size in the width spec.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.SliderLayout;

public class SquareSliderLayout extends SliderLayout {

    public SquareSliderLayout(Context context) {
        super(context);
    }

    public SquareSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareSliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        super.onMeasure(arg0, arg1);

        // Performing a simple square layout
        int width = MeasureSpec.getSize(arg0);

        // Only the reported size changes here; children keep the measurements made by
        // super.onMeasure with the original specs, so their height is not forced to the new square
        // height.
        setMeasuredDimension(width, width);
    }

}
