/*
 * Starts a payment in an external payment app for one payment flow. The constructor checks that
 * the app is installed (debug builds always pass). It then asks the server for payment info,
 * adding a bonus amount only when a positive amount is given and the cached "launch_bonus" config
 * reads as true. A successful response becomes a GamaPayInfo whose URI is opened with ACTION_VIEW.
 * If the app is missing, or no activity handles that URI, the user is sent to the app's Google
 * Play page instead. A tagged loading dialog covers the request.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.payment.PutGamaPayInfo;
import com.mimetor.swapub.udclibrary.apiclass.payment.PutGamaPayInfoWithBonus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.payment.GamaPayInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferGamaPay {

    private final String TAG = "TransferInAppWebViewPage";

    /**
     * Checked by isGamaPayInstalled and used to build the Play Store link.
     */
    private final String GAMAPAY_PACKAGE_NAME = "com.gashpay.personal";

    private Activity mActivity;

    private LoadingDialog mLoadingDialog;

    private GamaPayInfo mGamaPayInfo;

    private String mPaymentFlowID;

    private int mUseBonusValue;

    public TransferGamaPay(Activity activity, String paymentFlowID) {
        // -1 marks no bonus; any value of zero or below takes the plain request.
        this(activity, paymentFlowID, -1);
    }

    public TransferGamaPay(Activity activity, String paymentFlowID, int useBonusValue) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        mPaymentFlowID = paymentFlowID;
        mUseBonusValue = useBonusValue;

        mLoadingDialog = new LoadingDialog(mActivity);

        // parseBoolean returns true only for "true" in any letter case, so a missing (null) config
        // or any other text means no bonus.
        String launchBonus = UserProfile.getServerConfig("launch_bonus");
        boolean isLaunchBonus = false;
        try {
            isLaunchBonus = Boolean.parseBoolean(launchBonus);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isGamaPayInstalled() || DevelopeConsts.isDebug) {
            // Example: useBonusValue 50 with launch_bonus "true" sends the bonus request; 50 with
            // "false", or -1 with "true", sends the plain one.
            if (mUseBonusValue > 0 && isLaunchBonus) {
                showLoadingDialog(PutGamaPayInfoWithBonus.class.getSimpleName());
                new PutGamaPayInfoWithBonus(mActivity, mGamaPayCallback, mPaymentFlowID, mUseBonusValue, GlobalConst.getCountryCode(mActivity.getApplicationContext())).startExecute();
            } else {
                showLoadingDialog(PutGamaPayInfo.class.getSimpleName());
                new PutGamaPayInfo(mActivity, mGamaPayCallback, mPaymentFlowID, GlobalConst.getCountryCode(mActivity.getApplicationContext())).startExecute();
            }
        } else {
            gotoGooglePlay();
        }
    }

    /**
     * As an instance field initializer, this runs before the constructor body, so the requests
     * started there never receive a null callback.
     */
    private ApiCallback mGamaPayCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                JSONObject json = new JSONObject(response);
                boolean result = json.optBoolean("result");
                int result_code = json.optInt("result_code", -99);
                // Only a true "result" opens the payment app; false or a missing field just closes
                // the dialog.
                if (result) {
                    JSONObject data = json.optJSONObject("data");
                    GamaPayInfo gamaPayInfo = new GamaPayInfo(data);
                    gotoGamaPay(gamaPayInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try, including after a JSON error, so the request's tag is released
            // either way.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int httpStatusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + httpStatusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception);
            hideLoadingDialog(apiName);
        }
    };

    private void gotoGamaPay(GamaPayInfo gamaPayInfo) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "GamaPayInfo = " + gamaPayInfo);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URI is built from the stored payment flow ID; if no installed app can handle it,
            // the catch falls back to the store page.
            intent.setData(gamaPayInfo.getGamaPayScheme(mPaymentFlowID));
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            gotoGooglePlay();
        }
    }

    private void gotoGooglePlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + GAMAPAY_PACKAGE_NAME));
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is the only
     * case reported as not installed.
     */
    private boolean isGamaPayInstalled() {
        if (DevelopeConsts.isDebug) {
            return true;
        }
        PackageManager pm = mActivity.getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(GAMAPAY_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            // The tag is queued before show, so hideLoadingDialog closes the dialog only once
            // every queued tag has been removed.
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
