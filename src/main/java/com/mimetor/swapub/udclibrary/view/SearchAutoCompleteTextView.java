/*
 * Autocomplete text view that forwards all three constructors to AppCompatAutoCompleteTextView
 * unchanged and adds no behaviour of its own.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public SearchAutoCompleteTextView(Context context) {
        super(context);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
