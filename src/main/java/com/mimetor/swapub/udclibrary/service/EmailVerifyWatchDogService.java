/*
 * Polls the server about every 10 seconds until the stored account's email is reported as verified
 * or a request fails. A Timer thread posts a message to mWatchHandler, which sends an
 * isEmailVerified request unless one is still waiting; mRequestPending is the state the handler
 * and the callback share. A non-empty reply is saved into the stored account as its verified
 * email, a dialog is shown on the top activity, and the service stops itself, so onDestroy cancels
 * the timer. An empty reply lets the next tick ask again.
 */
package com.mimetor.swapub.udclibrary.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.isEmailVerified;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public class EmailVerifyWatchDogService extends Service {
    public final String TAG = "EmailVerifyWatchDogService";

    private Dialog mDialog = null;

    private static final int CHECK_VERIFICATION = 1;

    /**
     * Created by startWatchDog and set back to null by stopWatchDog; null means no polling is
     * running, which stops repeated starts from stacking timers.
     */
    private Timer mWatchDog;

    /**
     * Set when a request is sent and cleared only by an empty reply.
     */
    private boolean mRequestPending = false;
    /**
     * Built while the service is constructed, so it uses the main thread's looper; ticks from the
     * Timer thread are handed over here, so requests start on the main thread.
     */
    Handler mWatchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == CHECK_VERIFICATION){
                // A tick is skipped while an earlier request is still waiting for its reply.
                if(mRequestPending){
                    return false;
                }
                // Reads the stored account on each tick, so the request uses its current ID.
                AccountInfo account = UserProfile.getMyAccountInfo(getApplicationContext());
                mRequestPending = true;
                new isEmailVerified(getApplicationContext(),mApiCallback,account.getID()).startExecute();
            }
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Polls every 10000 ms (10 s) with the first check at once; a later start while the timer
        // exists only logs, so the interval is not changed.
        startWatchDog(10000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        stopWatchDog();
        super.onDestroy();
    }

    class WatchTask extends TimerTask {
        @Override
        public void run() {
            // Drops any tick not yet handled, so at most one check waits in the queue even if the
            // main thread falls behind.
            mWatchHandler.removeMessages(CHECK_VERIFICATION);
            Message msg = new Message();
            msg.what = CHECK_VERIFICATION;
            mWatchHandler.sendMessageDelayed(msg, 0);
        }
    }

    public void startWatchDog(int interval){
        if(mWatchDog == null) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "New Dog: " + interval);
            mWatchDog = new Timer();
            // A delay of 0 runs the first check right away; at a fixed rate, late ticks are
            // followed by quick catch-up runs, which removeMessages in WatchTask merges into one.
            mWatchDog.scheduleAtFixedRate(new WatchTask(), 0, interval);
        }
        else{
            DKLog.d(TAG, Trace.getCurrentMethod()+"Old Dog: "+interval);
        }
    }

    public void stopWatchDog(){
        DKLog.d(TAG, Trace.getCurrentMethod());
        if(mWatchDog != null) {
            mWatchDog.cancel();
            mWatchDog.purge();
            // Clearing the field lets a later startWatchDog create a new timer.
            mWatchDog = null;
        }
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + ", apiName = " + apiName + ", response = " + response);

            // Strips double quotes, so a JSON string reply like "\"x\"" becomes x and a reply of
            // two quotes becomes empty.
            response = response.replace("\"", "");
            // An empty reply means not verified yet, so clearing the flag lets the next tick send
            // another request; a non-empty reply leaves it set, since the service stops right
            // after.
            mRequestPending = !response.isEmpty();

            if(!response.isEmpty()){
                AccountInfo account = UserProfile.getMyAccountInfo(getApplicationContext());
                // The reply text itself is stored as the account's verification email.
                account.getVerification().email = response;
                account.getVerification().emailVerified = true;
                // Saved before the dialog and stopSelf, so the verified state is kept even when no
                // activity is on top to show the dialog.
                UserProfile.setMyAccountInfo(getApplicationContext(), account);
                showAlertDialog();
                EmailVerifyWatchDogService.this.stopSelf();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Any error ends the polling instead of retrying, through stopSelf and then onDestroy.
            EmailVerifyWatchDogService.this.stopSelf();
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            EmailVerifyWatchDogService.this.stopSelf();
        }
    };

    private void showAlertDialog() {
        //Return in case that TopActivity is null.
        Activity topActivity = ((UdcApplication) getApplicationContext()).getTopActivity();
        if(topActivity == null){
            return;
        }
        // The top activity is the dialog's context; title, message and button label are looked up
        // by key through RemoteGetString.
        final SwapubAlertDialog dialog = new SwapubAlertDialog(topActivity);
        dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "AvatarAlertView_EmailVerify_OK"));
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Close_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
