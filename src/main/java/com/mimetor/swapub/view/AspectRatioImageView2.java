package com.mimetor.swapub.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView sized to the drawable's aspect ratio and kept inside both the width and the height it
 * is given: the full width is taken first, and when the matching height would not fit, the height
 * available is taken and the width follows it. For example, a 400x200 drawable in 300x100 of room
 * is shown at 200x100. A drawable without a size (such as a plain colour) leaves the usual
 * ImageView measuring.
 */
public class AspectRatioImageView2 extends AppCompatImageView {

    public AspectRatioImageView2(Context context) {
        super(context);
    }

    public AspectRatioImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable == null ? -1 : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable == null ? -1 : drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((long) width * intrinsicHeight / intrinsicWidth);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = (int) ((long) height * intrinsicWidth / intrinsicHeight);
        }
        setMeasuredDimension(width, height);
    }
}
