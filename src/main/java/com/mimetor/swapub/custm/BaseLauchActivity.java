package com.mimetor.swapub.custm;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.udclibrary.interfaces.ApiService;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

/**
 * Base of the screens a signed-out user passes through (launch, welcome, log-in). It hands on
 * ApiService's invalid-token signal: after a request was refused with an InvalidToken answer, such
 * a screen's getInvalidToken returns 401 and it can send the user back to log in with askLogout;
 * any other screen asks at once.
 */
public class BaseLauchActivity extends AppCompatActivity {

    /** Set while the main (fair) screen has been shown in this process; cleared on log-out. */
    public static boolean isFairActivity = false;

    private int mInvalidToken = 0;
    private static SwapubAlertDialog mLogoutDialog;
    private static WeakReference<Activity> mLogoutActivity = new WeakReference<>(null);

    /**
     * A launch, welcome or log-in screen on top asks once its answer comes (getInvalidToken); any
     * other screen on top asks at once.
     */
    private static final Handler mInvalidTokenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Activity top = ((UdcApplication) UdcApplication.getAppContext()).getTopActivity();
            if (msg.what == 401 && top instanceof BaseLauchActivity) {
                ((BaseLauchActivity) top).mInvalidToken = 401;
            } else if (msg.what == 401 && top != null) {
                askLogout(top);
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
        askLogout(this);
    }

    /** The same notice over any screen. */
    public static void askLogout(final Activity activity) {
        if (activity.isFinishing() || (mLogoutActivity.get() == activity && mLogoutDialog.isShown())) {
            return;
        }
        mLogoutActivity = new WeakReference<>(activity);
        final SwapubAlertDialog dialog = mLogoutDialog = new SwapubAlertDialog(activity);
        dialog.init(RemoteGetString.getRemoteString(activity, "SwapubAlertView_Title"),
                RemoteGetString.getRemoteString(activity, "AlertView_Token_Invalid"));
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(activity, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (activity instanceof BaseLauchActivity) {
                    ((BaseLauchActivity) activity).mInvalidToken = 0;
                }
                // The process-wide start flags are reset so the next log-in starts fresh.
                isFairActivity = false;
                MainActivity.isFirstStartApp = true;
                FairWaterfallFragment.isFirstLoading = false;
                Utilities.doLogout(activity);
            }
        });
        dialog.show();
    }
}
