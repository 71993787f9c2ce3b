/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener (library not served), written from this
 * app's callers (NearbyActivity): progress changes arrive in onSeeking, and a drag is framed by
 * onStartTrackingTouch and onStopTrackingTouch.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
