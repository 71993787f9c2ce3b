/*
 * Opens a URL in the Facebook app, in a Chrome Custom Tab or in the app's own
 * InAppWebViewActivity. Only the four-argument constructor launches at once, through
 * startTransfer. The three-argument one just stores values, so the caller then calls
 * setBackgroundColor if needed and startInAppWebViewForResult. Only a URL containing "facebook" in
 * any letter case can leave the app's web view. It goes to the Facebook app when that is
 * installed, and otherwise to a Custom Tab when Chrome is enabled. Every other URL uses
 * InAppWebViewActivity.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.activity.InAppWebViewActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.pojo.BackgroundColor;

public class TransferInAppWebViewPage {
    private final String TAG = "TransferInAppWebViewPage";

    private final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private final String CHROME_PACKAGE_NAME = "com.android.chrome";
    public static final String METHOD_OF_BACK_FAIR = "METHOD_OF_BACK_FAIR";
    public static final String WEBVIEW_BG_COLOR = "WEBVIEW_BG_COLOR";
    public static final String CLOSE_PAGE = "close_page";
    public static final String BACK_FAIR_PAGE = "back_fair_page";
    /**
     * Used as the request code of startActivityForResult, so the caller's onActivityResult sees 0
     * for the web view screen.
     */
    public static final int TRT_EVALUATE_RESULT_CODE = 0;
    public static final String WEB_GAME = "web game";

    private Activity mActivity;
    private String mUrl;
    private String mTitle;
    private int mAnimationType;
    /**
     * Stays null unless setBackgroundColor is called, and only startInAppWebViewForResult sends
     * it. A null value is still put into the bundle.
     */
    private BackgroundColor backgroundColor;

    /*
     * url: web page to open
     * animationType: 0 slides in from the right, any other value slides in from the bottom
     * */
	public TransferInAppWebViewPage(Activity activity, String url, int animationType) {
        DKLog.d(TAG, Trace.getCurrentMethod() + url);

        mActivity = activity;
        mUrl = url;
        mTitle = "";
        mAnimationType = animationType;
	}

    /**
     * Unlike the three-argument constructor, this one routes and launches immediately.
     */
    public TransferInAppWebViewPage(Activity activity, String url, String title, int animationType) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        mUrl = url;
        mTitle = title;
        mAnimationType = animationType;
        startTransfer();
    }

    private void startTransfer() {
        try {
            // The match is a plain substring test, so a URL whose host or path contains "FaceBook"
            // also matches.
            if (mUrl.toLowerCase().contains("facebook")) {
                if (isFacebookInstalled()) {
                    // If the Facebook app cannot handle the URL, startActivity throws and a Custom
                    // Tab is tried. Whether Chrome is present is not checked on this path.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage(FACEBOOK_PACKAGE_NAME);
                        intent.setData(Uri.parse(mUrl));

                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        startChromeCustomTab();
                    }
                } else {
                    if (isChromeInstalled()) {
                        startChromeCustomTab();
                    } else {
                        startInAppWebView();
                    }
                }
            } else {
                startInAppWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startInAppWebView() {
        Intent mIntent = new Intent(mActivity, InAppWebViewActivity.class);
        Bundle mBundle = new Bundle();

        // These three literal keys are written again in startInAppWebViewForResult, so a change
        // must be made in both places.
        mBundle.putString("InAppWebFrag.KEY_URL", mUrl);
        mBundle.putString("InAppWebFrag.KEY_TITLE", mTitle);
        mBundle.putInt("InAppWebFrag.KEY_ANIMATION_TYPE", mAnimationType);
        mIntent.putExtras(mBundle);

        mActivity.startActivity(mIntent);

        if(mAnimationType == 0) {
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        }
        // Defult
        else {
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
    }

    public void startInAppWebViewForResult() {
        Intent mIntent = new Intent(mActivity, InAppWebViewActivity.class);
        //the extra for game web page
        mIntent.putExtra(WEB_GAME, true);
        Bundle mBundle = new Bundle();

        mBundle.putString("InAppWebFrag.KEY_URL", mUrl);
        mBundle.putString("InAppWebFrag.KEY_TITLE", mTitle);
        mBundle.putInt("InAppWebFrag.KEY_ANIMATION_TYPE", mAnimationType);
        mBundle.putParcelable(WEBVIEW_BG_COLOR, backgroundColor);
        mIntent.putExtras(mBundle);

        mActivity.startActivityForResult(mIntent,TRT_EVALUATE_RESULT_CODE);

        if(mAnimationType == 0) {
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        }
        // Defult
        else {
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
    }

    public void setBackgroundColor(BackgroundColor bgColor) {
        backgroundColor = bgColor;
    }

    /**
     * Builds a Custom Tab with a share item, the page title, a grey toolbar and slide animations,
     * and pins it to the Chrome package. Only a missing resource falls back to the web view. Any
     * other exception, such as Chrome being absent on the Facebook fallback path, goes up to
     * startTransfer's catch.
     */
    private void startChromeCustomTab() {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(mActivity.getApplicationContext().getResources().getColor(R.color.club_header_grey));
            builder.setShowTitle(true);
            builder.setStartAnimations(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom, R.anim.null_animation);
            builder.setExitAnimations(mActivity.getApplicationContext(), R.anim.null_animation, R.anim.slide_out_to_bottom);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME);
            customTabsIntent.launchUrl(mActivity, Uri.parse(mUrl));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            startInAppWebView();
        }
    }

    /**
     * Checks only that the package is installed, not whether it is enabled, since getPackageInfo
     * throws NameNotFoundException only when the package is absent.
     */
    private boolean isFacebookInstalled(){
        PackageManager mPackageManager = mActivity.getApplicationContext().getPackageManager();
        try {
            mPackageManager.getPackageInfo(FACEBOOK_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isChromeInstalled(){
        PackageManager mPackageManager = mActivity.getApplicationContext().getPackageManager();

        try {
            // Also requires the enabled flag, so a disabled Chrome counts as missing and the app's
            // web view is used.
            return mPackageManager.getApplicationInfo(CHROME_PACKAGE_NAME, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
