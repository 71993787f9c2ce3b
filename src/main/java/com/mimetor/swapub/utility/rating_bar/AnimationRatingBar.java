/*
 * Rating bar base that schedules its animation steps on a Handler. Each instance tags its posted
 * runnables with its own random token, so they can be told apart from other views' messages on the
 * same Handler.
 */
package com.mimetor.swapub.utility.rating_bar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.UUID;

public class AnimationRatingBar extends BaseRatingBar {

    protected String mRunnableToken = UUID.randomUUID().toString();
    protected Handler mHandler;
    protected Runnable mRunnable;

    protected AnimationRatingBar(Context context) {
        super(context);
        init();
    }

    protected AnimationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected AnimationRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A Handler built with no Looper argument uses the Looper of the thread that creates the
        // view.
        mHandler = new Handler();
    }

    protected void postRunnable(Runnable runnable, long delay) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // For example, with a delay of 200 at uptime 10000, the runnable runs at 10200 on the
        // uptime clock, which does not advance during deep sleep.
        long scheduledTime = SystemClock.uptimeMillis() + delay;
        mHandler.postAtTime(runnable, mRunnableToken, scheduledTime);
    }
}
