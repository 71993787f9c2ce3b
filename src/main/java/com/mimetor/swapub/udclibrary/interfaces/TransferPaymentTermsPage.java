/*
 * Shows the payment terms page as soon as an instance is built. When the com.android.chrome
 * package is installed and enabled, the page opens in a Custom Tab pinned to that package with
 * slide animations. Otherwise it opens in InAppWebViewActivity with a remotely fetched title. Any
 * exception during launch is caught and printed, so a failure leaves the user on the current
 * screen.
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
public class TransferPaymentTermsPage {
    private final String TAG = TransferPaymentTermsPage.class.getSimpleName();

    private Activity mActivity;

    public TransferPaymentTermsPage(final Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;

        startTransfer();
    }

    private void startTransfer() {
        try {
            // Fetched before the branch but used only by the in-app fallback.
            final String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashFlow_Term_Nav_Title");

            if (isChromeInstalled()) {
                final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(mActivity.getApplicationContext().getResources().getColor(R.color.club_header_grey));
                builder.setShowTitle(true);
                builder.setStartAnimations(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom, R.anim.null_animation);
                builder.setExitAnimations(mActivity.getApplicationContext(), R.anim.null_animation, R.anim.slide_out_to_bottom);

                final CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the package makes the tab open in that browser instead of the default
                // one; isChromeInstalled guards this so the pinned intent has a target.
                customTabsIntent.intent.setPackage("com.android.chrome");

                customTabsIntent.launchUrl(mActivity, Uri.parse("https://market.example/Terms/PaymentTerms"));
            } else {
                // Fallback path: the URL, title and animation type go to the web view under the
                // InAppWebFrag keys it reads.
                Intent intent = new Intent(mActivity, InAppWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("InAppWebFrag.KEY_URL", "https://market.example/Terms/PaymentTerms");
                bundle.putString("InAppWebFrag.KEY_TITLE", title);
                bundle.putInt("InAppWebFrag.KEY_ANIMATION_TYPE", 1);
                intent.putExtras(bundle);

                mActivity.startActivity(intent);
                // This path slides in from the right, while the Custom Tab uses the bottom slide
                // set on the builder.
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
            // Flags 0 ask for no extra metadata; only the enabled field of the result is used.
            app_installed = pm.getApplicationInfo("com.android.chrome", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
