package com.mimetor.swapub.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The help pages' name for {@link com.mimetor.swapub.udclibrary.view.AspectRatioImageView}: the
 * width comes from the layout and the height follows the drawable's aspect ratio.
 */
public class AspectRatioImageView extends com.mimetor.swapub.udclibrary.view.AspectRatioImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
