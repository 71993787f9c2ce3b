/*
 * A RemoteTextView that holds a maximum and minimum text size, 22 and 14 by default, which can be
 * changed with setMaxSize and setMinSize. No code in this class reads them to size the text.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

public class AutoFitTextViewForStickyProduct extends RemoteTextView {
    private final String TAG = AutoFitTextView.class.getSimpleName();
    private final boolean DEBUG = false;

    private final float DEFAULT_MAX_SIZE = 22f;
    private final float DEFAULT_MIN_SIZE = 14f;

    private float mMaxSize = DEFAULT_MAX_SIZE;
    private float mMinSize = DEFAULT_MIN_SIZE;


    /**
     * Only this constructor calls initialise; the attribute constructor used by layout inflation
     * does not.
     */
    public AutoFitTextViewForStickyProduct(Context context) {
        super(context);
        initialise();
    }

    public AutoFitTextViewForStickyProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSize(float maxSize){
        this.mMaxSize = maxSize;
    }

    public void setMinSize(float minSize){
        this.mMinSize = minSize;
    }

    private void initialise() {
    }
}
