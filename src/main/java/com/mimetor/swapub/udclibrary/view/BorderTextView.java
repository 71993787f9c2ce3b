/*
 * Draws text in bold, centred, with an outline. Each line is painted twice, first with a stroke
 * paint in btvStrokeColor, then with a fill paint in the current text color. The stroke width is
 * the text size times the btvStrokeWidth factor; for example, a 40 px text size and a factor of
 * 0.1 give a 4 px outline. The paints are built in onAttachedToWindow, and onDraw refreshes their
 * size and color on every draw without calling the TextView drawing.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.mimetor.swapub.R;

public class BorderTextView extends RemoteTextView {
    private final String TAG = BorderTextView.class.getSimpleName();
    private final int DEFAULT_STROKE_WIDTH = 0;

    private Paint mStrokePaint;
    private Paint mTextPaint;

    private float mStrokeWidth = DEFAULT_STROKE_WIDTH;
    private int mStrokeColor;

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BorderTextView,
                0, 0);

        try {
            // Without the attribute, the outline uses the text color.
            mStrokeColor = a.getColor(R.styleable.BorderTextView_btvStrokeColor, getCurrentTextColor());
            // The factor defaults to 0, which means no visible outline.
            mStrokeWidth = a.getFloat(R.styleable.BorderTextView_btvStrokeWidth, DEFAULT_STROKE_WIDTH);
        } finally {
            a.recycle();
        }
    }

    /**
     * The new value is applied at the next draw. This method does not request one.
     */
    public void setStrokeColor(int color) {
        this.mStrokeColor = color;
    }

    /**
     * The width is a whole multiple of the text size; for example, 1 makes the stroke as wide as
     * the text is tall.
     */
    public void setStrokeWidth(int width) {
        this.mStrokeWidth = width;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //Stroke paint
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setTextAlign(Paint.Align.CENTER);
        mStrokePaint.setTextSize(getTextSize());
        mStrokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(getTextSize() * mStrokeWidth);

        //Text paint
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getTextSize());
        // The fill color follows the view's text color and is applied in onDraw.
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //Synchronize size with scaled text size
        mStrokePaint.setTextSize(getTextSize());
        mStrokePaint.setStrokeWidth(getTextSize() * mStrokeWidth);
        mTextPaint.setTextSize(getTextSize());
        mStrokePaint.setColor(mStrokeColor);
        mTextPaint.setColor(getCurrentTextColor());

        // With Align.CENTER, x is the horizontal centre. y is a baseline, so the first line's
        // baseline sits at the view's vertical middle.
        int startX = getWidth()/2;
        int startY = getHeight()/2;
        for (String line: getText().toString().split("\n")) {
            canvas.drawText(line, startX, startY, mStrokePaint);
            canvas.drawText(line, startX, startY, mTextPaint);
            // Each following line is placed one font height (descent minus ascent) lower.
            startY += (mTextPaint.descent() - mTextPaint.ascent());
        }
    }
}
