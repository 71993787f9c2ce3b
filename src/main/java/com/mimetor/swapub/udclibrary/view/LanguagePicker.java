/*
 * A number picker that lists languages by name and separates taps from scrolls itself. setText
 * maps each Locale to a code and a name from RemoteGetString and uses those as displayed values
 * over the range 0 to size minus 1, so the selected value is an index into the caller's list.
 * Colours are applied by reflecting into private fields of the library's NumberPicker.
 * onTouchEvent turns short touches into either a click or a delayed scroll-idle notice, depending
 * on which third of the height the finger lifted in, before passing the event on.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

import ro.tudorluca.numberpicker.NumberPicker;

public class LanguagePicker extends NumberPicker {

    private final String TAG = "LanguagePicker";

    /**
     * The system's minimum fling velocity scaled for density; onTouchEvent reuses this number as a
     * pixel distance to decide whether a touch was a tap.
     */
    private int mMinFlingVelocity;

    // Touch event.
    private float downX = -1;
    /**
     * Position of the last ACTION_DOWN; -1 until the first touch.
     */
    private float downY = -1;

    /**
     * Listener copies kept because onTouchEvent and the scroll handler call them directly.
     */
    private OnClickListener mOnClickListener;
    private OnScrollListener mOnScrollListener;

    public LanguagePicker(Context context) {
        super(context);

        init(context);
    }

    public LanguagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LanguagePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setTextAndColor(ArrayList<Locale> languageList, int color) {
        setText(languageList);
        // A color of -1 leaves the current text color; any other value is treated as a color
        // resource ID, not a color value.
        if (color == -1)  return ;
        setNumberPickerTextColor(color);
    }

    public void setText(ArrayList<Locale> languageList) {
        // Clearing displayed values before changing the range keeps the old array from being
        // checked against the new max value; the names are set again once the range is in place.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(languageList.size() - 1);
        setWrapSelectorWheel(false);
        setDisplayedValues(getNameList(languageList));
    }

    private void setNumberPickerTextColor(int resourceId){
        int color = this.getContext().getResources().getColor(resourceId);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                try {
                    // The wheel paint is private in NumberPicker, so reflection sets its color
                    // along with the EditText's; if the field is missing the error is printed and
                    // the color is left unchanged.
                    Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(this)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    invalidate();
                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setDividerColor(int resourceId) {
        try {
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            try {
                ColorDrawable colorDrawable = new ColorDrawable(this.getContext().getResources().getColor(resourceId));
                // The divider uses the resource color at alpha 125 of 255, about half transparent,
                // and replaces the private divider drawable through reflection.
                colorDrawable.setAlpha(125);
                selectionDivider.set(this, colorDrawable);
            } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    private String[] getNameList(ArrayList<Locale> languageList) {
        int total = languageList.size();
        String[] string = new String[total];
        for (int i = 0; i < total; i++) {
            // Each Locale becomes a language code, and that code is the key passed to
            // RemoteGetString for the display name, keeping the list's order.
            String code = LanguageCodeConverter.getLanguageCode(languageList.get(i));
            string[i] = RemoteGetString.getRemoteString(this.getContext(), code);
        }
        return string;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float moveX = Math.abs(event.getX() - downX);
                float moveY = Math.abs(event.getY() - downY);
                // Straight-line distance between down and up; for example moves of 3 and 4 pixels
                // give 5, which counts as a tap when below mMinFlingVelocity.
                int distance = (int)Math.sqrt(moveX*moveX+moveY*moveY);
                if (distance < mMinFlingVelocity) {
                    // A tap in the top or bottom third sends scroll idle after 100 ms, with any
                    // pending message removed first so rapid taps report once; a tap in the middle
                    // third is a click. With height 300, y below 100 or above 200 is a scroll tap.
                    if (event.getY() < getHeight()/3 || event.getY() > getHeight()*2/3) {
                        mSendScrollHandler.removeCallbacksAndMessages(null);
                        mSendScrollHandler.sendEmptyMessageDelayed(0, 100);
                    }
                    else {
                        if (mOnClickListener != null)   mOnClickListener.onClick(this);
                    }
                }
                break;
            default:
                break;
        }
        // The event always goes on to NumberPicker, so its own touch handling still runs after the
        // checks above.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        mOnClickListener = onClickListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);
        mOnScrollListener = onScrollListener;
    }

    /**
     * Reports SCROLL_STATE_IDLE to the stored scroll listener and returns false when none is set;
     * the handler runs on the thread that constructed the view.
     */
    private Handler mSendScrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (mOnScrollListener == null)    return false;
            mOnScrollListener.onScrollStateChange(LanguagePicker.this, OnScrollListener.SCROLL_STATE_IDLE);
            return true;
        }
    });

}
