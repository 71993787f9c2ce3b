/*
 * Relative layout that sizes itself as a square, with the side taken from the size in the width
 * measure spec.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        super.onMeasure(arg0, arg1);

        // Performing a simple square layout
        int width = MeasureSpec.getSize(arg0);
        int height = MeasureSpec.getSize(arg1);
        setMeasuredDimension(width, width);
        // Measuring again with exact width-by-width specs makes the children lay out inside the
        // square rather than against the original height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

}
