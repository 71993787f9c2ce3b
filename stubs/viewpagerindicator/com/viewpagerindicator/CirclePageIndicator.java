/*
 * Stand-in for com.viewpagerindicator.CirclePageIndicator (served only as a source apklib), written
 * from this app's callers: SettingOperationGuideFragment only declares a field of this type and no
 * layout holds one, so it is a plain View.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context) {
        super(context);
    }
}
