/*
 * Stand-in for com.aigestudio.wheelpicker.widgets.WheelDatePicker (library not served), written
 * from this app's callers: a horizontal row of three WheelPickers (year, month, day) that starts on
 * today, keeps the day wheel to the length of the chosen month, and reports the chosen date through
 * OnDateSelectedListener whenever a wheel settles on a new item.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    /** Years offered on either side of the current year. */
    private static final int YEAR_SPAN = 50;

    private final WheelPicker mYearPicker;
    private final WheelPicker mMonthPicker;
    private final WheelPicker mDayPicker;
    private final int mFirstYear;
    private OnDateSelectedListener mOnDateSelectedListener;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        mFirstYear = today.get(Calendar.YEAR) - YEAR_SPAN;
        mYearPicker = addWheel(context, numbers(mFirstYear, today.get(Calendar.YEAR) + YEAR_SPAN));
        mMonthPicker = addWheel(context, numbers(1, 12));
        mDayPicker = addWheel(context, numbers(1, today.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mYearPicker.setSelectedItemPosition(YEAR_SPAN);
        mMonthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        mDayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private WheelPicker addWheel(Context context, List<Integer> data) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setData(data);
        wheel.setOnItemSelectedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mFirstYear + mYearPicker.getCurrentItemPosition(),
                mMonthPicker.getCurrentItemPosition(), mDayPicker.getCurrentItemPosition() + 1);
        return calendar.getTime();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != mDayPicker) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mFirstYear + mYearPicker.getCurrentItemPosition(),
                    mMonthPicker.getCurrentItemPosition(), 1);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (days != mDayPicker.getData().size()) {
                // setData keeps the day, or moves it to the last day of a shorter month.
                mDayPicker.setData(numbers(1, days));
            }
        }
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(this, getCurrentDate());
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setCurved(boolean curved) {
        mYearPicker.setCurved(curved);
        mMonthPicker.setCurved(curved);
        mDayPicker.setCurved(curved);
    }

    public void setCyclic(boolean cyclic) {
        mYearPicker.setCyclic(cyclic);
        mMonthPicker.setCyclic(cyclic);
        mDayPicker.setCyclic(cyclic);
    }

    public void setItemTextSize(int size) {
        mYearPicker.setItemTextSize(size);
        mMonthPicker.setItemTextSize(size);
        mDayPicker.setItemTextSize(size);
    }

    public void setSelectedItemTextColor(int color) {
        mYearPicker.setSelectedItemTextColor(color);
        mMonthPicker.setSelectedItemTextColor(color);
        mDayPicker.setSelectedItemTextColor(color);
    }

    public void setVisibleItemCount(int count) {
        mYearPicker.setVisibleItemCount(count);
        mMonthPicker.setVisibleItemCount(count);
        mDayPicker.setVisibleItemCount(count);
    }
}
