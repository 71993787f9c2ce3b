/*
 * Loads one rewarded ad when the screen opens and shows it as soon as it arrives, with a loading
 * indicator covering the wait. The rewarded ID is a fixed string in debug builds and Config's
 * edit_product code otherwise. When the user earns the reward, the amount is stored in a field. On
 * dismissal, a positive amount sets ProductDetallActivity.isEditProcess to true before the
 * activity finishes. A failed load or failed show instead opens an alert, and acknowledging it
 * finishes the activity.
 */
package com.mimetor.swapub.google_ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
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

/**
 * 觀看獎勵廣告
 */
public class RewardAdvertisingByEditActivity extends AppCompatActivity {

    /**
     * Holds the loaded ad between the load callback and the show and dismiss callbacks.
     */
    private RewardedAd mRewardedAd;

    // Reward int
    private int rewardAmount;
    // reward string
    private String rewardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_advertising_by_edit);

        //獲取ads物件
        LoadingUtil.getInstance().process(this);
        loadNativeAds();
    }

    /**
     * The dialog result is observed with this activity as lifecycle owner, and any emitted value
     * closes the activity, so every failure path ends on this screen closing.
     */
    private void showAlert() {
        DialogUtil.getInstance().showAlert(this, getString(R.string.SwapubAlertView_Title), "沒有廣告時:\n\n正在載入廣告請稍後重試，\n您也可完成指定任務獲得PubCoin後即可使用編輯物品。", true)
                .observe(this, integer -> {
                    finish();
                });
    }

    private void loadNativeAds() {
        // Used only when DevelopeConsts.isDebug is true; release builds replace it with the
        // configured edit_product code.
        String adCode = "ca-app-pub-3940256099942544/5224354917";
        if (!DevelopeConsts.isDebug) {
            adCode = Config.GoogleAdsCode.edit_product.getValue();

        }

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, adCode,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Ad was loaded.
                        LoadingUtil.getInstance().dismiss();

                        mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.e("onAdShowedFull", "onAdShowedFullScreenContent.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("onAdFailed", "onAdFailedToShowFullScreenContent.");
                                showAlert();

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.e("onAdFailed", "onAdDismissedFullScreenContent.");

                                // Handle the reward.
                                if (rewardAmount > 0) {
                                    //允許編輯商品
                                    ProductDetallActivity.isEditProcess = true;
                                    mRewardedAd = null;

                                }

                                // Finishes whether or not a reward was earned; the caller sees the
                                // outcome only through isEditProcess.
                                finish();

                            }
                        });
                        if (mRewardedAd != null) {
                            Activity activityContext = RewardAdvertisingByEditActivity.this;
                            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Handle the reward.
                                    rewardAmount = rewardItem.getAmount();
                                    rewardType = rewardItem.getType();
                                    Log.e("TAG", "rewardAmount." + rewardAmount);
                                    Log.e("TAG", "rewardType." + rewardType);
                                }
                            });
                        } else {

                            showAlert();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Ad failed to load.
                        LoadingUtil.getInstance().dismiss();
                        Log.e("onAdFailedToLoad", loadAdError.getMessage());
                        showAlert();

                    }
                });
    }


}
