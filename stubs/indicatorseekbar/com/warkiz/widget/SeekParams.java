/*
 * Stand-in for com.warkiz.widget.SeekParams (library not served), written from this app's
 * callers: what one progress change of an IndicatorSeekBar carries. The app reads only fromUser
 * (NearbyActivity), and the new progress from the bar itself.
 */
package com.warkiz.widget;

public class SeekParams {
    public boolean fromUser;

    SeekParams(boolean fromUser) {
        this.fromUser = fromUser;
    }
}
