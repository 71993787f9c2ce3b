/*
 * Bridges the dorlelio login SDK to app code. init sets up the SDK with an activity and registers
 * a callback. That callback forwards each success or failure to whichever listener is set on the
 * shared instance. Call init before starting a login; setListener may be called before or after
 * it.
 */
package com.mimetor.swapub.bflogin;

import android.app.Activity;

import tw.dorlelio.app.beanfunsdk.login.DorlelioAuthorizeResult;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLogin;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLoginCallback;

public class DorlelioUtil {

    /**
     * Read when each SDK result arrives, not when init runs, so a listener set or swapped later
     * still gets results. While it is null, results are dropped.
     */
    private DorlelioLoginListener listener;
    private static DorlelioUtil dorlelioUtil;

    public static DorlelioUtil getInstance() {
        if (dorlelioUtil == null) {
            dorlelioUtil = new DorlelioUtil();
        }

        return dorlelioUtil;
    }

    public void setListener(DorlelioLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Initialises the dorlelio SDK with the activity and registers one callback that forwards
     * results to the current listener.
     */
    public void init(Activity activity) {

        DorlelioLogin.getInstance().init(activity);
        DorlelioLogin.getInstance().registerCallback(new DorlelioLoginCallback() {
            @Override
            public void onLoginSuccess(DorlelioAuthorizeResult result) {

                if (listener != null) {
                    listener.onLoginSuccess(result);
                }
            }

            @Override
            public void onLoginFailure(DorlelioAuthorizeResult result) {
                if (listener != null) {
                    listener.onLoginFailure(result);
                }
            }
        });
    }

    public interface DorlelioLoginListener {
        void onLoginSuccess(DorlelioAuthorizeResult result);

        void onLoginFailure(DorlelioAuthorizeResult result);
    }
}
