/*
 * Image view that always measures as a square whose side is the size taken from the incoming width
 * spec.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        super.onMeasure(arg0, arg1);

        // Performing a simple square layout
        int width = MeasureSpec.getSize(arg0);
        setMeasuredDimension(width, width);
        // Second measure with the width as an exact size on both axes; its result replaces the
        // setMeasuredDimension call above.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

}
