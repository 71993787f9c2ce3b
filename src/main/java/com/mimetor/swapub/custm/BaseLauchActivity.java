package com.mimetor.swapub.custm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.udclibrary.interfaces.ApiService;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

/**
 * Base of the screens a signed-out user passes through (launch, welcome, log-in). While one of
 * them is showing it receives ApiService's invalid-token signal: after a request was refused with
 * an InvalidToken answer, getInvalidToken returns 401 and the screen can send the user back to log
 * in with askLogout.
 */
public class BaseLauchActivity extends AppCompatActivity {

    /** Set while the main (fair) screen has been shown in this process; cleared on log-out. */
    public static boolean isFairActivity = false;

    private int mInvalidToken = 0;
    private SwapubAlertDialog mLogoutDialog;

    private final Handler mInvalidTokenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 401) {
                mInvalidToken = 401;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiService.setHandler(mInvalidTokenHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiService.setHandler(mInvalidTokenHandler);
    }

    /** The simple class name, used as this screen's log tag. */
    public String getTag() {
        return getClass().getSimpleName();
    }

    /** 401 once a request of this screen was refused for an invalid token, else 0. */
    public int getInvalidToken() {
        return mInvalidToken;
    }

    /**
     * Tells the user the log-in is no longer valid; confirming logs out and opens the welcome
     * screen. Only one such notice shows at a time.
     */
    public void askLogout() {
        if (isFinishing() || (mLogoutDialog != null && mLogoutDialog.isShown())) {
            return;
        }
        mLogoutDialog = new SwapubAlertDialog(this);
        mLogoutDialog.init(RemoteGetString.getRemoteString(this, "SwapubAlertView_Title"),
                RemoteGetString.getRemoteString(this, "AlertView_Token_Invalid"));
        mLogoutDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(this, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogoutDialog.dismiss();
                mInvalidToken = 0;
                // The process-wide start flags are reset so the next log-in starts fresh.
                isFairActivity = false;
                MainActivity.isFirstStartApp = true;
                FairWaterfallFragment.isFirstLoading = false;
                Utilities.doLogout(BaseLauchActivity.this);
            }
        });
        mLogoutDialog.show();
    }
}
