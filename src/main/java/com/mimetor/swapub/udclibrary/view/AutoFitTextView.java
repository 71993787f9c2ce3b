/*
 * A RemoteTextView that turns on the platform's uniform auto-size text. It shrinks text to fit
 * between a minimum and a maximum size in sp, 14 and 22 by default, or the aftMinSize and
 * aftMaxSize attributes from XML.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.widget.TextViewCompat;

import com.mimetor.swapub.R;

public class AutoFitTextView extends RemoteTextView {
    private final String TAG = AutoFitTextView.class.getSimpleName();
    private final boolean DEBUG = false;

    private final float DEFAULT_MAX_SIZE = 22f;
    private final float DEFAULT_MIN_SIZE = 14f;

    private float mMaxSize = DEFAULT_MAX_SIZE;
    private float mMinSize = DEFAULT_MIN_SIZE;

    /**
     * Built from code, the view always uses the 14 to 22 sp defaults.
     */
    public AutoFitTextView(Context context) {
        super(context);
        initialise();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AutoFitTextView,
                0, 0);

        try {
            mMaxSize = a.getFloat(R.styleable.AutoFitTextView_aftMaxSize, mMaxSize);
            mMinSize = a.getFloat(R.styleable.AutoFitTextView_aftMinSize, mMinSize);
            // The auto-size range needs the minimum below the maximum; for example, min 22 and max
            // 20 become min 19.
            if(mMinSize >= mMaxSize) {
                mMinSize = mMaxSize - 1;
            }
        } finally {
            a.recycle();
        }

        initialise();
    }

    private void initialise() {
        // The maximum is set as the starting size, before auto-size is enabled.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mMaxSize);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The float sizes are truncated to whole sp (for example 14.7 becomes 14), and the step is
        // 1 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, (int)mMinSize, (int)mMaxSize, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * This only stores the value. initialise runs in the constructors alone, so the auto-size
     * range already applied stays as it was.
     */
    public void setMaxSize(float maxSize){
        this.mMaxSize = maxSize;
    }

    public void setMinSize(float minSize){
        this.mMinSize = minSize;
    }
}
