package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the photo templates laid over the cover photo on the edit-photo step; each page is a
 * TemplatePanelFragment, swiped through like any ViewPager.
 */
public class TemplatePager extends ViewPager {

    public TemplatePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
