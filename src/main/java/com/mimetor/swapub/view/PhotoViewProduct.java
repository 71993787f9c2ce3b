/*
 * Builds one full-size cropping ImageView as the only child and measures the slot square from
 * whichever side arrives exact. The frame is drawn over that child while isSelected() is true.
 */
package com.mimetor.swapub.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One thumbnail slot of the product photo row. The picture goes into the ImageView that getPhoto
 * returns (cropped to fill the slot); the slot is square along whichever side the layout fixes, and
 * while selected it is framed in orange.
 */
public class PhotoViewProduct extends FrameLayout {

    private static final int EMPTY_COLOR = Color.parseColor("#DDDDDD");
    private static final int SELECTED_COLOR = Color.parseColor("#FF7150");
    /**
     * Given in dp; init multiplies it by the display density, so at density 2 the stroke is 6 px.
     */
    private static final float BORDER_DP = 3f;

    private ImageView mPhotoImageView;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoViewProduct(Context context) {
        super(context);
        init(context);
    }

    public PhotoViewProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoViewProduct(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPhotoImageView = new ImageView(context);
        mPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPhotoImageView.setBackgroundColor(EMPTY_COLOR);
        // Grey background shows through until a picture is set or where the picture is
        // transparent.
        addView(mPhotoImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(SELECTED_COLOR);
        mBorderPaint.setStrokeWidth(BORDER_DP * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public ImageView getPhoto() {
        return mPhotoImageView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Copying the exact spec onto the loose axis gives a square, e.g. width EXACTLY 80 px with
        // a wrap height measures 80x80. When both sides or neither are exact, the specs pass
        // through unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = widthMeasureSpec;
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the frame lies on top of the photo rather than under it.
        super.dispatchDraw(canvas);
        if (isSelected()) {
            // A stroke straddles its path, so insetting by half the width keeps the whole frame
            // inside the view, e.g. a 6 px stroke drawn 3 px in.
            float half = mBorderPaint.getStrokeWidth() / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
        }
    }
}
