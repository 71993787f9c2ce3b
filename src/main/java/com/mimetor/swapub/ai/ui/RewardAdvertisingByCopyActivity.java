/*
 * Shows a rewarded ad as soon as the screen opens, and sets ProductDetallActivity.isCopyProcess
 * when the user has earned a reward and closes the ad. onCreate shows a loading indicator and
 * starts the load. Both load callbacks dismiss that indicator. On success the full-screen callback
 * is attached and the ad is shown at once. The reward listener stores the earned amount in a
 * field, and the dismiss callback reads that field later. Every path that cannot show an ad goes
 * through showAlert, which finishes the activity.
 */
package com.mimetor.swapub.ai.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardAdvertisingByCopyActivity extends AppCompatActivity {
    /**
     * Stays 0 until onUserEarnedReward runs. The dismiss callback sets the copy flag only when
     * this value is above 0.
     */
    private int rewardAmount;
    private String rewardType;
    private RewardedAd mRewardedAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_advertising_by_copy);
        // The indicator shown here is dismissed in both onAdLoaded and onAdFailedToLoad, so it
        // does not stay up after either outcome.
        LoadingUtil.getInstance().process(this);
        loadNativeAds();
    }



    private void showAlert() {
        // The dialog's result is observed with this activity as the owner. Any emitted result
        // finishes the activity, so a load or show failure always ends on this alert and then
        // closes the screen.
        DialogUtil.getInstance().showAlert(RewardAdvertisingByCopyActivity.this,getString(R.string.SwapubAlertView_Title),"沒有廣告時:\n\n正在載入廣告請稍後重試，\n您也可完成指定任務獲得PubCoin後即可使用複製物品。",true).observe(this, result -> {
            finish();
        });
    }

    private void loadNativeAds(){
        String adUnitId = "ca-app-pub-3940256099942544/5224354917";
        // Debug builds load one ad unit ID and all other builds load the other ID assigned here.
        if (!DevelopeConsts.isDebug){
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        }
        RewardedAd.load(this, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {


            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                LoadingUtil.getInstance().dismiss();
                mRewardedAd = rewardedAd;
                // The callback is attached before show() so that the show, failure and dismiss
                // events for this ad reach this activity.
                mRewardedAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Code to be executed when the ad showed the full screen content
                                Log.e("onAdShowedFull","onAdShowedFullScreenContent.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when ad fails to show.
                                Log.e("onAdFailed","onAdFailedToShowFullScreenContent.");
                                showAlert();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.e("onAdFailed","onAdDismissedFullScreenContent.");
                                // If no reward was recorded, the flag is left unchanged and the
                                // activity simply finishes.
                                if (rewardAmount > 0) {
                                    ProductDetallActivity.isCopyProcess = true;
                                    mRewardedAd = null;
                                }
                                finish();

                            }
                        });
                if (mRewardedAd != null) {
                    Activity activityContext = RewardAdvertisingByCopyActivity.this;
                    mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            rewardAmount = rewardItem.getAmount();
                            rewardType = rewardItem.getType();
                            Log.e("TAG","rewardAmount." + rewardAmount );
                            Log.e("TAG","rewardType." + rewardType );
                        }
                    });
                } else {
                    showAlert();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On a load failure the indicator is dismissed and the no-ad alert is shown,
                // which finishes the activity.
                LoadingUtil.getInstance().dismiss();
                Log.e("onAdFailedToLoad",loadAdError.getMessage());
                showAlert();

            }
        });

    }

}
