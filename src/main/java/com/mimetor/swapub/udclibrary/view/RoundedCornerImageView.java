/*
 * Clipping happens in draw rather than onDraw, so the background is cut too. The path is rebuilt
 * from the current width and height on every draw, so size changes are followed without extra
 * hooks.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture and background are clipped to a rectangle with 8dp rounded corners.
 */
public class RoundedCornerImageView extends AppCompatImageView {

    private static final float DEFAULT_RADIUS_DP = 8f;

    /**
     * Kept and reset on each draw rather than allocated there.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mCornerRadius;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 the 8dp radius becomes 16px.
        mCornerRadius = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
