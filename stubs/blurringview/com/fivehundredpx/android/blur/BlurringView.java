/*
 * Stand-in for com.fivehundredpx.android.blur.BlurringView (library not served), written from this
 * app's callers: only the view bindings ActivityExchangeAiBinding and ActivityPushNotifyAiBinding
 * hold one, and nothing hands it a view to blur, so it is a plain View that inflates from layouts.
 */
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
