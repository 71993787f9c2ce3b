/*
 * Shows one offer status in a dimmed full-window dialog and lets the caller hide and restore it
 * around activity pauses. show builds the Dialog with an OfferDetailView only when none exists
 * yet; because mDialog is never cleared, later calls only record the status. pause dismisses a
 * visible dialog and sets paused, resume shows the same dialog again only if paused, and dismiss
 * closes it and clears paused.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

public class ProductDealDialog {
    public static final String TAG = "LoadingDialog";
    private Dialog      mDialog;
    /**
     * True only between a pause that hid a visible dialog and the next resume or dismiss.
     */
    private boolean paused = false;
    private Activity mActivity;
    private COfferStatus mCOfferStatus;

    public ProductDealDialog(Activity activity) {
        mActivity = activity;
        mDialog = null;
    }

    public void show(COfferStatus cOfferStatus) {

        // The status is stored before the guard, so resume can check it even when no new dialog is
        // built.
        mCOfferStatus = cOfferStatus;

        if(mActivity == null || mDialog != null) return;
        {
            mDialog = new Dialog(mActivity, R.style.NewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.product_deal_dialog_layout);

            OfferDetailView offerDetailView = mDialog.findViewById(R.id.dialog_offer_detail_view);
            offerDetailView.initialization(mActivity, cOfferStatus, RemoteGetString.getRemoteString(mActivity, "PreviewDealView_Title"));

            FrameLayout dim = mDialog.findViewById(R.id.dialog_dim);
            // Tapping the dim area around the content closes the dialog.
            dim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Back or outside cancels go through dismiss as well, so paused is cleared and a later
            // resume does not bring the dialog back.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });

            WindowManager.LayoutParams wmlp = mDialog.getWindow().getAttributes();
            wmlp.dimAmount = 0.8f;
            mDialog.getWindow().setAttributes(wmlp);
            // The window behind is darkened to 0.8 of full dim.
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // BadTokenException is thrown when the activity's window is no longer valid; catching
            // it leaves the dialog unshown instead of crashing.
            try {
                mDialog.show();
            }
            catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if(mDialog == null || !mDialog.isShowing()) return;
        mDialog.dismiss();
        paused = true;
    }

    public void resume() {
        // mDialog is not null here, since pause sets paused only after finding a dialog. paused is
        // cleared whether or not the show succeeds.
        if(paused && mCOfferStatus != null) {
            try {
                mDialog.show();
            }
            catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        paused = false;
    }

    public boolean isShown() {
        if(mDialog == null) return false;
        else return mDialog.isShowing();
    }

    public void dismiss() {
        if(mDialog != null) {
            mDialog.dismiss();
        }
        paused = false;
    }
}
