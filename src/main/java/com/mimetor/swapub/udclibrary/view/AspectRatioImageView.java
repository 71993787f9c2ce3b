/*
 * Measures an image view so its height follows the drawable's intrinsic proportions at the width
 * the parent offers, ignoring the height spec.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/* Aspect Ratio ImageView
 * Takes the measured width and derives the height from the drawable's intrinsic aspect ratio.
 */
public class AspectRatioImageView extends AppCompatImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height starts at 0, so a view with no drawable measures as the given width by zero
        // height.
        int height = 0, width = View.MeasureSpec.getSize(widthMeasureSpec);
        try {
            // For example, a width of 300 and a 200x100 drawable give 300 * 100 / 200 = 150. A
            // drawable with an intrinsic width of 0 throws ArithmeticException here, the empty
            // catch swallows it, and the height stays 0.
            if (this.getDrawable() != null) height = width * this.getDrawable().getIntrinsicHeight() / this.getDrawable().getIntrinsicWidth();
        } catch (Exception e) {}
        setMeasuredDimension(width, height);
    }
}
