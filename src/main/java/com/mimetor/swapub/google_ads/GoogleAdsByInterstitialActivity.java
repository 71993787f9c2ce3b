/*
 * Shows one interstitial ad and then sends the user on to a profile screen chosen by the ad code
 * the caller passed. onCreate reads the ad code, user ID and name from the intent extras. It picks
 * the unit ID, starting the load behind a loading indicator. The AdListener then drives the rest:
 * a loaded ad is shown at once, and both a failed load and a closed ad run the same routing in
 * onAdClosed. The activity always finishes itself after routing.
 */
package com.mimetor.swapub.google_ads;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.databinding.ActivityGoogleAdsByInterstitialBinding;
import com.mimetor.swapub.index.ui.profile.MyProductActivity;
import com.mimetor.swapub.index.ui.profile.MyWishActivity;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public class GoogleAdsByInterstitialActivity extends AppCompatActivity {

    /**
     * Extra key under which callers pass the ad code; that value both chooses the unit ID outside
     * debug and selects the follow-up screen.
     */
    public static final String AD_CODE_KEY = "AdCode";
    public static final String TAG = "GoogleAdsByInterstitialActivity";

    private ActivityGoogleAdsByInterstitialBinding binding;
    /**
     * Set from the extras; if the key is missing, getString returns null, so no routing branch
     * matches and the activity just finishes.
     */
    private String adCode = "";
    private int userID;
    /**
     * Only forwarded to MyProductActivity, not to MyWishActivity.
     */
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoogleAdsByInterstitialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().getExtras() != null) {
            adCode = Objects.requireNonNull(getIntent().getExtras()).getString(AD_CODE_KEY);
            userID = Objects.requireNonNull(getIntent().getExtras()).getInt("UserID");
            name = Objects.requireNonNull(getIntent().getExtras()).getString("Name");
        }
        String adCodeByTest = "ca-app-pub-3940256099942544/1033173712";
        // The unit ID starts as the passed code and is swapped for the fixed string only when
        // DevelopeConsts.isDebug is true; adCode itself is left as passed.
        String adUnitId = adCode;
        if (DevelopeConsts.isDebug){
            adUnitId = adCodeByTest;
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        InterstitialAd mInterstitialAd = new InterstitialAd(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(adRequest);
        // The loading indicator stays up until onAdLoaded dismisses it.
        LoadingUtil.getInstance().process(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                LoadingUtil.getInstance().dismiss();
                // Shown only from the loaded callback, so show is never called on an ad that has
                // not loaded.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails: without an ad the person goes on as after one.
                onAdClosed();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                //假如是個人頁 -> 個人頁商品廣告
                if (Config.GoogleAdsCode.profile_product_other.getValue().equals(adCode)) {
                    Intent intent = new Intent(GoogleAdsByInterstitialActivity.this, MyProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("UserID", userID);
                    bundle.putString("Name", name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    //假如是個人頁 -> 個人頁願望廣告
                } else if (Config.GoogleAdsCode.profile_wish_other.getValue().equals(adCode)) {
                    Intent intent = new Intent(GoogleAdsByInterstitialActivity.this, MyWishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("UserID", userID);
                    // Unlike the product branch, no Name is passed here.
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                // Runs for every code, matched or not, so this activity is removed and the next
                // screen, if any, takes its place.
                finish();
            }
        });
    }

    /**
     * Converts the screen width from pixels to dp before asking for an anchored adaptive banner
     * size; for example, 1080 px at density 3.0 gives an ad width of 360.
     */
    private AdSize getFullWidthAdaptiveSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
