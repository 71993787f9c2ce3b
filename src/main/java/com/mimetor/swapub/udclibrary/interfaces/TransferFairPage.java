/*
 * Moves the user on from a launch screen to the main screen once two pieces of launch state are
 * ready. A constructor given a non-null activity asks the server whether payments are released for
 * the device's country and stores the answer in UserProfile. Each callback of that check then
 * calls doGetServerConfig, which either fetches and caches the "launch_bonus" server config or
 * goes straight on when it is already cached. The last step, redirect, starts the main screen with
 * the deep-link data and finishes the calling activity. UserProfile is the shared state read and
 * written along the way.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsPaymentFlowRelease;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferFairPage {

    public static final String TAG = "TransferFairPage";

    private Activity mActivity;

    private Bundle mDeepLinkBundle;

    private ArrayList<ProductInfoSet> mProductInfoSets;

    private ArrayList<BannerInfo> mBannerInfoList;

    /**
     * Read only by redirect, where true adds the "IsOpenType" = "Wish" extra; the three-argument
     * constructor sets it after the chain has already been started.
     */
    private boolean mToWish = false;

    private LoadingDialog mLoadingDialog;

    /**
     * Held so that checkIsPaymentFlowRelease does not start a second check while this one is still
     * running.
     */
    private IsPaymentFlowRelease callIsPaymentFlowRelease;

    /**
     * With a null activity nothing is started and the object stays idle. Otherwise the application
     * is asked to fetch "launch_fastlinkmenu_invite" when that config is not cached, and the chain
     * below does not wait for that fetch.
     */
    public TransferFairPage(Activity activity, Bundle deepLinkBundle) {
        mActivity = activity;

        if (mActivity != null) {
            // try to prepare ServerConfig.
            if (!UserProfile.hasServerConfig("launch_fastlinkmenu_invite")) {
                ((UdcApplication) mActivity.getApplication()).getServerConfig("launch_fastlinkmenu_invite");
            }

            mLoadingDialog = new LoadingDialog(mActivity);
            mDeepLinkBundle = deepLinkBundle;
            checkIsPaymentFlowRelease();
        }
    }

    /**
     * Runs the same chain as the two-argument constructor but without the
     * "launch_fastlinkmenu_invite" request.
     */
    public TransferFairPage(Activity activity, Bundle deepLinkBundle, ArrayList<ProductInfoSet> pis, ArrayList<BannerInfo> binfos) {
        mActivity = activity;
        if (mActivity != null) {
            mLoadingDialog = new LoadingDialog(mActivity);
            mDeepLinkBundle = deepLinkBundle;
            mProductInfoSets = pis;
            mBannerInfoList = binfos;
            checkIsPaymentFlowRelease();
        }
    }

    public TransferFairPage(Activity activity, Bundle deepLinkBundle, boolean goToWish) {
        // The whole two-argument setup runs first, so the flag is assigned only after the payment
        // check has been started.
        this(activity, deepLinkBundle);
        mToWish = goToWish;
    }

    /**
     * Needs a non-null mActivity, which holds because the chain only starts inside the
     * constructors' null check.
     */
    private void redirect() {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.index.ui.MainActivity");
        // a link that opened the app before signing in opens its page on the main screen
        intent.setData(mActivity.getIntent().getData());
        if (mDeepLinkBundle != null) {
            // Deep-link extras are optional; a null bundle just leaves them out.
            intent.putExtras(mDeepLinkBundle);
        }
        // the main screen opens its wish tab, as TransferWishWallPage asks it
        if (mToWish) {
            intent.putExtra("IsOpenType", "Wish");
        }
        mActivity.startActivity(intent);
        // Finishing after the start removes the launch activity, so Back does not return to it.
        mActivity.finish();
    }

    /**
     * An empty or null country code skips the request and continues at once, so in that case
     * redirect can run before the constructor returns.
     */
    private void checkIsPaymentFlowRelease() {
         mActivity.getLocalClassName().equals("custm.launch.view.LaunchActivity_V2");
         String countryCode = GlobalConst.getCountryCode(mActivity.getApplicationContext());
         DKLog.d(TAG, Trace.getCurrentMethod() + countryCode);
         if (!TextUtils.isEmpty(countryCode)) {
             // try to prepare Payment related function enabled setting.
             if (callIsPaymentFlowRelease == null || callIsPaymentFlowRelease.getStatus() != AsyncTask.Status.RUNNING) {
                 DKLog.d(TAG, Trace.getCurrentMethod());
                 callIsPaymentFlowRelease = new IsPaymentFlowRelease(mActivity.getApplicationContext(), new ApiCallback() {
                     @Override
                     public void onRefresh(String apiName, String response) throws Exception {
                         onRespond(apiName, response);
                     }

                     @Override
                     public void onRespond(String apiName, String response) throws Exception {
                         DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                         try {
                             JSONObject json = new JSONObject(response);
                             ResultInt resultInt = new ResultInt(json);
                             // Only a value of exactly 1 marks payments as released; 0 or any
                             // other number stores false.
                             UserProfile.setIsPaymentRelease(resultInt.getValue() == 1);
                         } catch (JSONException | NullPointerException e) {
                             e.printStackTrace();
                             UserProfile.setIsPaymentRelease(false);
                         }
                         // Called after the try, so the chain continues whether or not parsing
                         // worked.
                         doGetServerConfig();
                     }

                     @Override
                     public void onError(String apiName, int httpStatusCode) throws Exception {
                         DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + httpStatusCode);
                         // A failed check is treated the same as a negative answer.
                         UserProfile.setIsPaymentRelease(false);
                         doGetServerConfig();
                     }

                     @Override
                     public void onError(String apiName, Exception exception) throws Exception {
                         DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                         UserProfile.setIsPaymentRelease(false);
                         doGetServerConfig();
                     }
                 }, countryCode);
                 callIsPaymentFlowRelease.startExecute();
             }
         } else {
             UserProfile.setIsPaymentRelease(false);
             doGetServerConfig();
         }
    }

    /**
     * A cached "launch_bonus" config skips the network and redirects immediately; otherwise the
     * request's callback redirects when the request ends.
     */
    private void doGetServerConfig() {
        // try to prepare ServerConfig.
        if (!UserProfile.hasServerConfig("launch_bonus")) {
            getServerConfig("launch_bonus");
        } else {
            redirect();
        }
    }

    /**
     * The key is given to both the request and its callback, which builds the hide tag as apiName
     * + "_" + key.
     */
    private void getServerConfig(String key) {
        if (!mActivity.getLocalClassName().equals("custm.launch.view.LaunchActivity_V2")) {
            showLoadingDialog(GetServerConfig.class.getSimpleName());
        }
        new GetServerConfig(mActivity, new GetServerConfigCallback(key), key).startExecute();
    }

    /**
     * Finishes the chain for one server-config request; it remembers which config it asked for
     * only to tag the loading dialog.
     */
    private class GetServerConfigCallback implements ApiCallback {

        private String mConfigName;

        GetServerConfigCallback(String configName) {
            mConfigName = configName;
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            JSONObject json = new JSONObject(response);
            ServerConfigInfo serverConfig = new ServerConfigInfo(json);
            // Caching the config here makes later runs of doGetServerConfig redirect without a
            // request. A response that is not valid JSON throws out of this method before redirect
            // is reached.
            UserProfile.addServerConfig(serverConfig);
            redirect();
            hideLoadingDialog(apiName + "_" + mConfigName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors still move the user on, but nothing is cached, so the next launch asks for
            // the config again.
            redirect();
            hideLoadingDialog(apiName + "_" + mConfigName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            redirect();
            hideLoadingDialog(apiName + "_" + mConfigName);
        }
    }

    private void showLoadingDialog(String processTag) {
    }

    private void hideLoadingDialog(String processTag) {
    }
}
