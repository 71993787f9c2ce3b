/*
 * Loads a rewarded video ad with the Google Mobile Ads SDK, shows it as soon as it loads, and
 * records the reward the user earns. When the ad is closed, a positive reward sets
 * ExchangeAiActivity.isRewardAdvertising so that screen computes the match on resume. A zero
 * reward finishes the registered ExchangeAiActivity instead. A load or show failure shows a dialog
 * that closes this screen on any answer.
 */
package com.mimetor.swapub.ai.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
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

public class RewardAdvertisingActivity extends AppCompatActivity {
    private RewardedAd mRewardedAd;
    /**
     * Stays 0 unless onUserEarnedReward runs before the ad is dismissed; the dismissal callback
     * reads it to choose the outcome.
     */
    private int rewardAmount;//獎勵數量
    private String rewardType;//獎勵類型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_advertising);
        // The loading indicator started here is dismissed by whichever load callback fires.
        LoadingUtil.getInstance().process(this);
        loadNativeAds();
    }

    private void showAlert() {
        DialogUtil.getInstance().showAlert(RewardAdvertisingActivity.this, getString(R.string.SwapubAlertView_Title),
                "沒有廣告時:\n\n正在載入廣告請稍後重試，\n您也可完成指定任務獲得PubCoin後即可使用AI換物。", true)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        finish();
                    }
                });
    }

    private void loadNativeAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // DevelopeConsts.isDebug selects the ad unit marked as the test one; other builds use the
        // second ID.
        RewardedAd.load(this, DevelopeConsts.isDebug ? "ca-app-pub-3940256099942544/5224354917" //測試的激勵影片用ID
                : "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                LoadingUtil.getInstance().dismiss();
                mRewardedAd = rewardedAd;

                // Attached before show, so show failures and dismissal reach these handlers.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("onAdShowedFull", "onAdShowedFullScreenContent.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e("onAdFailed", "onAdFailedToShowFullScreenContent.");
                        showAlert();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("onAdFailed", "onAdDismissedFullScreenContent.");
                        // Example: an amount of 5 sets the flag, and the still-open
                        // ExchangeAiActivity computes with false on resume. An amount of 0
                        // finishes that activity as well, if it is still registered.
                        if (rewardAmount > 0) {
                            ExchangeAiActivity.isRewardAdvertising = true;
                            mRewardedAd = null;
                        } else if (ActivityUtil.map.get(ExchangeAiActivity.class.getSimpleName()) != null) {
                            ActivityUtil.map.get(ExchangeAiActivity.class.getSimpleName()).finish();
                        }
                        // Runs in both branches, so this screen always closes after the ad is
                        // dismissed.
                        finish();
                    }
                });

                if (mRewardedAd != null) {
                    mRewardedAd.show(RewardAdvertisingActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            rewardAmount = rewardItem.getAmount();
                            rewardType = rewardItem.getType();

                            Log.e("TAG", "rewardAmount." + rewardAmount);
                            Log.e("TAG", "rewardType." + rewardType);
                        }
                    });
                } else {
                    // Reached only if the callback hands over a null ad; the dialog then closes
                    // this screen.
                    showAlert();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LoadingUtil.getInstance().dismiss();
                Log.e("onAdFailedToLoad", loadAdError.getMessage());
                // The dialog closes this screen on any answer, returning to whatever is below it.
                showAlert();
            }
        });
    }
}
