/*
 * Opens the privacy policy as soon as an instance is built. Its URL is a remote base string with
 * the device language code appended. When the com.android.chrome package is installed and enabled,
 * the URL opens in a Custom Tab pinned to that package. Otherwise it opens in InAppWebViewActivity
 * with a remotely fetched title. Any exception during launch is caught and printed, so a failure
 * leaves the user on the current screen.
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

@SuppressWarnings("all")
public class TransferPrivacyPage {
    private final String TAG = TransferPrivacyPage.class.getSimpleName();

    private Activity mActivity;

    public TransferPrivacyPage(final Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;

        startTransfer();
    }

    private void startTransfer() {
        try {
            final String languageCode = GlobalConst.getDeviceLanguage(mActivity.getApplicationContext());

            // The language code is appended directly with no separator, so the remote base string
            // must end exactly where the code belongs. Both launch paths use this same URL.
            final String web_url = RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                    "PrivacyPolicyView_PrivacyPolicy_URL") + languageCode;

            // Needed only by the in-app fallback, since the Custom Tab shows the page title itself
            // through setShowTitle.
            final String privacy_title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "PrivacyPolicyView_Nav_Title");

            if (isChromeInstalled()) {
                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(mActivity.getApplicationContext().getResources().getColor(R.color.club_header_grey));
                builder.setShowTitle(true);
                builder.setStartAnimations(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom, R.anim.null_animation);
                builder.setExitAnimations(mActivity.getApplicationContext(), R.anim.null_animation, R.anim.slide_out_to_bottom);

                final CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the package makes the tab open in that browser; isChromeInstalled checks
                // this before the branch is taken.
                customTabsIntent.intent.setPackage("com.android.chrome");

                customTabsIntent.launchUrl(mActivity, Uri.parse(web_url));
            } else {
                Intent intent = new Intent(mActivity, InAppWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("InAppWebFrag.KEY_URL", web_url);
                bundle.putString("InAppWebFrag.KEY_TITLE", privacy_title);
                bundle.putInt("InAppWebFrag.KEY_ANIMATION_TYPE", 1);
                intent.putExtras(bundle);

                mActivity.startActivity(intent);
                // Slides in from the right, unlike the bottom slide set for the Custom Tab.
                mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The package must be present and enabled. NameNotFoundException is the sole "not installed"
     * signal.
     */
    private boolean isChromeInstalled() {
        final PackageManager pm = mActivity.getApplicationContext().getPackageManager();
        boolean app_installed = false;
        try {
            // Flags 0 request no extra metadata; only the enabled field is read.
            app_installed = pm.getApplicationInfo("com.android.chrome", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
