/*
 * An AppCompatTextView with no behaviour of its own. It has only the XML-inflation constructor, so
 * it is created from layouts.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ColorBlockTextView extends AppCompatTextView {
    private final String TAG = ColorBlockTextView.class.getSimpleName();

    public ColorBlockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
