/*
 * AlertDialog subclass whose nested Builder applies the LightDialogTheme style by default, so
 * dialogs built without an explicit theme take that style. Builder.create only delegates to the
 * base builder, so the dialog it returns is a plain AlertDialog rather than a ThemeAlertDialog.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mimetor.swapub.R;

public class ThemeAlertDialog extends AlertDialog {
    protected ThemeAlertDialog(Context context) {
        super(context);
    }

    protected ThemeAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected ThemeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, R.style.LightDialogTheme);
        }

        /**
         * Lets callers replace the default style with any theme resource.
         */
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public AlertDialog create() {
            return super.create();
        }
    }
}
