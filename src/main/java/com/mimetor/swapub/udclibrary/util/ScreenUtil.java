package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from how much of the window a layout pass leaves
 * visible.
 */
public class ScreenUtil {

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }

    private final Activity mActivity;

    public ScreenUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * The keyboard counts as open while more than a quarter of the root view's height is hidden.
     * The listener hears only changes.
     */
    public void observeInputlayout(final View view, final OnInputActionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mIsOpen = false;

            @Override
            public void onGlobalLayout() {
                if (mActivity == null) {
                    return;
                }
                View root = view.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                boolean open = height > 0 && (height - visible.bottom) > height / 4;
                if (open != mIsOpen) {
                    mIsOpen = open;
                    if (open) {
                        listener.onOpen();
                    } else {
                        listener.onClose();
                    }
                }
            }
        });
    }
}
