/*
 * Base for screens that share a tracker and a loading dialog opened and closed by process tags.
 * onCreate fixes the setup order subclasses rely on: first the tracker, then the dialog, then the
 * layout from getResId, then findView and finally setupViewComponent.
 */
package com.mimetor.swapub.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

    protected GATracker mTracker;
    protected LoadingDialog loadingDialog;

    protected abstract void setupViewComponent();

    protected abstract void findView();

    protected abstract int getResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context, so the app must run as UdcApplication or this throws
        // ClassCastException.
        mTracker = ((UdcApplication) this.getApplicationContext()).getDefaultTracker();
        loadingDialog = new LoadingDialog(this);
        setContentView(getResId());
        // findView runs after setContentView so the views exist, and setupViewComponent runs after
        // findView so it can use them.
        findView();
        setupViewComponent();
    }

    public void showLoadingDialog(String processTag){
        if (loadingDialog != null) {
            loadingDialog.putProcessTag(processTag);
            loadingDialog.show();
        }
    }

    /**
     * Closes the dialog without looking at process tags.
     */
    protected void hideLoadingDialogPostDelayed(long millis) {

        if (loadingDialog != null) {
            loadingDialog.closePostDelayed(millis);
        }
    }

    /**
     * Removes this tag and closes the dialog after 200 ms, but only when isProcessQueueEmpty then
     * reports true.
     */
    protected void hideLoadingDialog(String processTag) {
        if (loadingDialog != null) {
            loadingDialog.removeProcessTag(processTag);
            if (loadingDialog.isProcessQueueEmpty()) {
                loadingDialog.closePostDelayed(200);
            }
        }
    }
}
