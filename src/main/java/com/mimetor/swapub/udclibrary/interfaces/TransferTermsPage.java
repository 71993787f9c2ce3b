/*
 * Opens the terms-of-service page for the device language as soon as the object is constructed. If
 * Chrome is installed and enabled, the page opens in a Chrome Custom Tab; otherwise it opens in
 * InAppWebViewActivity. The URL and the title come from RemoteGetString, and the language code is
 * appended to the URL. Any exception during the launch is printed and swallowed, and in that case
 * nothing opens.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.activity.InAppWebViewActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

/**
 * <p>
 * Description:
 * 有用 CHROME_CUSTOM_TABS 方式跳轉至 TermsPage
 * </p>
 */
public class TransferTermsPage {

    private final String TAG = "TransferTermsPage";
    private Activity mActivity;

    public TransferTermsPage(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;

        startTransfer();
    }

    /**
     * 以Chrome Custom Tabs開啟條款頁，沒有Chrome時跳至InAppWebViewActivity
     */
    private void startTransfer() {
        try {
            String languageCode = GlobalConst.getDeviceLanguage(mActivity.getApplicationContext());
            // The language code is appended with no separator, so the remote base string must
            // already end where the code belongs.
            String url = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                    "TermsOfServiceView_TermsOfService_URL") + languageCode;
            String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                    "TermsOfServiceView_Nav_Title");

            // The check looks for Chrome specifically because the tab intent is pinned to Chrome's
            // package further down.
            if(isChromeInstalled()) {
                CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                // set the Toolbar color to the header grey
                customTabsIntentBuilder.setToolbarColor(mActivity.getApplicationContext().getResources().getColor(R.color.club_header_grey));
                // show the page title
                customTabsIntentBuilder.setShowTitle(true);
                // slide in from bottom / slide out to bottom
                customTabsIntentBuilder.setStartAnimations(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom, R.anim.null_animation);
                // The exit animations play when the tab closes, so the page slides out to the
                // bottom.
                customTabsIntentBuilder.setExitAnimations(mActivity.getApplicationContext(), R.anim.null_animation, R.anim.slide_out_to_bottom);

                CustomTabsIntent customTabsIntent = customTabsIntentBuilder.build();
                // open the url in Chrome
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(mActivity, Uri.parse(url));
            } else {
                // This fallback runs when the Chrome package is missing or disabled.
                Intent intent = new Intent(mActivity, InAppWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The keys are literal strings with the "InAppWebFrag." prefix, and
                // InAppWebViewActivity must read exactly these literals.
                bundle.putString("InAppWebFrag.KEY_URL", url);
                bundle.putString("InAppWebFrag.KEY_TITLE", title);
                bundle.putInt("InAppWebFrag.KEY_ANIMATION_TYPE", 1);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
                // This page enters from the right, whereas the custom tab enters from the bottom.
                mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the Chrome package exists and its application info has the enabled
     * flag set.
     */
    private boolean isChromeInstalled() {
        PackageManager pm = mActivity.getApplicationContext().getPackageManager();
        boolean isInstalled;
        try {
            // An absent package throws NameNotFoundException, which is treated as not installed;
            // a disabled one counts as not installed too.
            isInstalled = pm.getApplicationInfo("com.android.chrome", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
