/*
 * Shows AI-computed exchange matches for one product and puts a fresh computation behind a point
 * cost or a rewarded ad. Each resume either computes the match directly, when the static
 * isRewardAdvertising flag says an ad reward was just earned, or loads the saved match history. An
 * empty history leads to a balance check: a zero cost computes at once, an affordable cost offers
 * ad-or-pay, and a short balance offers only the ad. Results from either source are split by the
 * view model into a ByOne and a ByMore group, each date-sorted, with the first item of each group
 * tagged as a header, and then joined for the adapter. The activity registers itself in
 * ActivityUtil.map so RewardAdvertisingActivity can finish it after an unrewarded ad.
 */
package com.mimetor.swapub.ai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.ui.adapter.ExchangeAiAdapter;
import com.mimetor.swapub.ai.viewmodel.ExchangeAiViewModel;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExchangeAiActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ExchangeAiAdapter adapter;
    private ExchangeAiViewModel viewModel;
    private String productID, productImage, productName;
    private int productOwnerID, status;
    private LinearLayout emptyLayout;
    private LinearLayoutManager layoutManager;
    /**
     * aiPoint is the cost of one AI computation, read once in onCreate from the mission list entry
     * for the ad-reward send type. myPoint is the user's valid balance, overwritten each time a
     * point-statistics response arrives.
     */
    private int aiPoint, myPoint;
    private PointsMallViewModel pointsMallViewModel;
    private ProductDetallViewModel productDetallViewModel;

    /**
     * Static, so it outlives this instance and is shared with RewardAdvertisingActivity, which
     * sets it true after an ad closes with a positive reward. onResume reads it to skip the
     * history path, and getAIMatchChange clears it when any result arrives.
     */
    public static boolean isRewardAdvertising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notify_ai);

        // Keyed by simple class name, so a later instance of this screen overwrites the entry.
        // RewardAdvertisingActivity looks the instance up here to finish it.
        ActivityUtil.map.put(ExchangeAiActivity.class.getSimpleName(), this);

        // Each read calls requireNonNull on the extras, so launching without an extras bundle
        // throws NullPointerException here; a missing key only yields null or 0.
        productID = Objects.requireNonNull(getIntent().getExtras()).getString("ProductID");
        productImage = Objects.requireNonNull(getIntent().getExtras()).getString("ProductImage");
        productName = Objects.requireNonNull(getIntent().getExtras()).getString("ProductName");
        productOwnerID = Objects.requireNonNull(getIntent().getExtras()).getInt("ProductOwnerID");
        status = Objects.requireNonNull(getIntent().getExtras()).getInt("Status");

        // Each view model comes from the same factory and is given this activity as context before
        // any request is made.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ExchangeAiViewModel.class);
        viewModel.setContext(this);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(this);
        // If the list has no entry for this send type, requireNonNull throws and the exception is
        // only printed. aiPoint then keeps its default 0, which aiPointCheck treats as free.
        try {
            aiPoint = Objects.requireNonNull(GetPointMissionList.getInstance().getDatas().get(Config.PointSendType.AdReword.getValue())).getPointCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewInit();

        // The installed callback takes no action when invoked, so a transfer-confirmation finish
        // signal leaves this screen open; onDestroy clears it.
        TransferConfirmationPageV2.setActivityFinish(new TransferConfirmationPageV2.ActivityFinish() {
            @Override
            public void onActivityFinish() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first show and again on each return, including after RewardAdvertisingActivity
        // finishes. A true flag means an ad reward was just earned, so the match is computed with
        // false passed as isUserClickAdsBtn. Otherwise the saved history is tried first.
        if (isRewardAdvertising) {
            getAIMatchChange(false);
        } else {
            getUserMatchHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TransferConfirmationPageV2.setActivityFinish(null);
        // Removes the entry only if it still points to this instance, so destroying an older
        // instance cannot drop a newer one that already replaced it.
        if (ActivityUtil.map.get(ExchangeAiActivity.class.getSimpleName()) == this) {
            ActivityUtil.map.remove(ExchangeAiActivity.class.getSimpleName());
        }
    }

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        ImageView back = toolbar.findViewById(R.id.back);
        TextView title = toolbar.findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);

        Button reloadButton = findViewById(R.id.reload_btn);
        reloadButton.setText(LanguageConfig.getInstance().Calculation);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> {
            finish();
        });

        title.setText("AI推薦");

        recyclerInit();

        emptyLayout = findViewById(R.id.empty_layout);

        // Shows the loading indicator and re-runs the balance check; the balance observer
        // dismisses the indicator.
        reloadButton.setOnClickListener(v -> {
            LoadingUtil.getInstance().process(ExchangeAiActivity.this);
            getMyPointByReload();
        });
    }

    private void recyclerInit() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This instance, vertical by default, is the one stored in the field and attached to the
        // list; getAIMatchChange later uses it to scroll to the top.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the product data and the PRODUCT_DETALL mode constant;
        // PushNotifyAiActivity passes PUSH instead.
        adapter = new ExchangeAiAdapter(this, productID, productImage, productName, productOwnerID, status, ExchangeAiAdapter.PRODUCT_DETALL);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A non-empty history is shown with no balance check or dialog. An empty one calls getMyPoint,
     * leaving the loading indicator up until the balance observer dismisses it.
     */
    private void getUserMatchHistory() {
        LoadingUtil.getInstance().process(this);
        viewModel.getUserMatchHistory(productID).observe(this, new Observer<List<ExchangeAiDatas>>() {
            @Override
            public void onChanged(List<ExchangeAiDatas> exchangeAiDatas) {
                if (exchangeAiDatas.size() == 0) {
                    getMyPoint();
                } else {
                    LoadingUtil.getInstance().dismiss();
                    ArrayList<ExchangeAiDatas> compoundList = new ArrayList<>();
                    // Example: a result with 2 ByOne and 3 ByMore items gives five rows. The first
                    // ByOne item at index 0 gets title 1, the first ByMore item at index 2 gets
                    // title 2, and counts 2 and 3 go to the adapter.
                    ArrayList<ExchangeAiDatas> pureByOneList = viewModel.productPairSortByOne(exchangeAiDatas);
                    ArrayList<ExchangeAiDatas> pureByMoreList = viewModel.productPairSortByMore(exchangeAiDatas);

                    ArrayList<ExchangeAiDatas> sortByOneList = viewModel.dateSort(pureByOneList);
                    ArrayList<ExchangeAiDatas> sortByMoreList = viewModel.dateSort(pureByMoreList);

                    // Only a non-empty group gets its first item tagged and its count set; for an
                    // empty group the adapter's count setter is not called.
                    if (sortByOneList.size() > 0) {
                        ExchangeAiDatas firstByOne = sortByOneList.get(0);
                        firstByOne.setTitle(1);
                        adapter.setFatasByOneCount(sortByOneList.size());
                    }

                    if (sortByMoreList.size() > 0) {
                        ExchangeAiDatas firstByMore = sortByMoreList.get(0);
                        firstByMore.setTitle(2);
                        adapter.setFatasByMoreCount(sortByMoreList.size());
                    }

                    compoundList.addAll(sortByOneList);
                    compoundList.addAll(sortByMoreList);

                    adapter.setExchangeAiDatas(compoundList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getMyPoint() {

        pointsMallViewModel.getUserPointStatistics(Utilities.getNowDateTime(), 5).observe(this, new Observer<UserPointStatistics>() {
            @Override
            public void onChanged(UserPointStatistics userPointStatistics) {
                LoadingUtil.getInstance().dismiss();
                myPoint = userPointStatistics.getValidPointsCount();

                // A cost of zero or less skips both dialogs. Otherwise, with a cost of 10, a
                // balance of 10 or more offers ad-or-pay and a balance of 9 offers only the ad.
                if (aiPointCheck()) {
                    getAIMatchChange(false);
                    return;
                }

                if (pointDeductionCheck()) {
                    showAdsPointAlert("選擇觀看廣告 或 扣 " + aiPoint + " PubCoin，\n立即查看AI推薦結果!");
                } else {
                    showAlert("使用AI換物須扣" + aiPoint + "個 PubCoin !\n目前您的 PubCoin 數量不足，\n按下“確定”立即觀看廣告獲取 PubCoin。");
                }
            }
        });
    }

    /**
     * Reaches the same decision as getMyPoint, but is started from the reload button rather than
     * from an empty history.
     */
    private void getMyPointByReload() {

        pointsMallViewModel.getUserPointStatistics(Utilities.getNowDateTime(), 5).observe(this, new Observer<UserPointStatistics>() {
            @Override
            public void onChanged(UserPointStatistics userPointStatistics) {
                LoadingUtil.getInstance().dismiss();
                myPoint = userPointStatistics.getValidPointsCount();

                if (aiPointCheck()) {
                    getAIMatchChange(false);
                    return;
                }

                if (pointDeductionCheck()) {
                    showAdsPointAlert("選擇觀看廣告 或 扣 " + aiPoint + " PubCoin，\n立即查看AI推薦結果!");
                } else {
                    showAlert("使用AI換物須扣" + aiPoint + "個 PubCoin !\n目前您的 PubCoin 數量不足，\n按下“確定”立即觀看廣告獲取 PubCoin。");
                }
            }
        });
    }

    /**
     * isUserClickAdsBtn is passed straight to getUserMatch; it is true only when the user picks
     * option 0 in showAdsPointAlert.
     */
    public void getAIMatchChange(boolean isUserClickAdsBtn) {
        LoadingUtil.getInstance().process(this);
        viewModel.getUserMatch(productID, isUserClickAdsBtn).observe(this, new Observer<List<ExchangeAiDatas>>() {
            @Override
            public void onChanged(List<ExchangeAiDatas> exchangeAiDatas) {
                LoadingUtil.getInstance().dismiss();
                if (exchangeAiDatas.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);

                    // Dialogs on an empty result appear only when this run did not follow an
                    // earned ad. A zero cost shows the plain no-match text; otherwise the text
                    // includes aiPoint. Either dialog finishes the activity.
                    if (!isRewardAdvertising) {
                        if (aiPointCheck()) {
                            showAlertByEmpty(LanguageConfig.getInstance().AI_has_not_locate_compatible);
                        } else {
                            showAlertByEmpty("因AI換物計算的配對結果不理想，本次AI換物將不扣" + aiPoint + "個 PubCoin。");
                        }
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    ArrayList<ExchangeAiDatas> compoundList = new ArrayList<>();
                    ArrayList<ExchangeAiDatas> pureByOneList = viewModel.productPairSortByOne(exchangeAiDatas);
                    ArrayList<ExchangeAiDatas> pureByMoreList = viewModel.productPairSortByMore(exchangeAiDatas);

                    ArrayList<ExchangeAiDatas> sortByOneList = viewModel.dateSort(pureByOneList);
                    ArrayList<ExchangeAiDatas> sortByMoreList = viewModel.dateSort(pureByMoreList);

                    if (sortByOneList.size() > 0) {
                        ExchangeAiDatas firstByOne = sortByOneList.get(0);
                        firstByOne.setTitle(1);
                        adapter.setFatasByOneCount(sortByOneList.size());
                    }

                    if (sortByMoreList.size() > 0) {
                        ExchangeAiDatas firstByMore = sortByMoreList.get(0);
                        firstByMore.setTitle(2);
                        adapter.setFatasByMoreCount(sortByMoreList.size());
                    }

                    compoundList.addAll(sortByOneList);
                    compoundList.addAll(sortByMoreList);

                    adapter.setExchangeAiDatas(compoundList);
                    adapter.notifyDataSetChanged();

                    // Snaps row 0 to the top, so a fresh result is viewed from its first header.
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(ExchangeAiActivity.this) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
                // Both flags are cleared after every response, empty or not, so the next resume
                // goes back to the history path.
                isRewardAdvertising = false;
                ProductDetallActivity.isCopyProcess = false;
            }
        });
    }

    /**
     * Equality counts as enough: a balance of 10 against a cost of 10 returns true.
     */
    private boolean pointDeductionCheck() {
        if (myPoint >= aiPoint) {
            return true;
        }

        return false;
    }

    /**
     * True when the cost is zero or negative, meaning the computation needs no points.
     */
    private boolean aiPointCheck() {
        boolean isFree = false;
        if (aiPoint <= 0) {
            isFree = true;
        }
        return isFree;
    }

    private void showAlert(String message) {
        DialogUtil.getInstance().showAlert(this, getString(R.string.SwapubAlertView_Title), message, true)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // A result of 0 opens the ad screen; any other result closes this
                        // activity.
                        if (integer == 0) {
                            activityProcess();
                        } else {
                            finish();
                        }
                    }
                });
    }

    //確認
    private void showAlertByEmpty(String message) {
        DialogUtil.getInstance().showAlert(this, getString(R.string.SwapubAlertView_Title), message, false)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Whatever result the dialog reports, the activity finishes.
                        finish();
                    }
                });
    }

    //重新整理
    private void showAlertByReload(String message) {
        DialogUtil.getInstance().showAlert(this, getString(R.string.SwapubAlertView_Title), message, true)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only a result of 0 acts, opening the ad screen; any other result leaves
                        // this screen open.
                        if (integer == 0) {
                            activityProcess();
                        }
                    }
                });
    }

    private void showAdsPointAlert(String message) {
        DialogUtil.getInstance().showAdsAlert(this, LanguageConfig.getInstance().Reminder, message, true)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // A result of 0 computes with isUserClickAdsBtn true, -1 opens the ad
                        // screen and -2 finishes. Any other value is ignored.
                        if (integer == 0) {
                            getAIMatchChange(true);
                        } else if (integer == -1) {
                            activityProcess();
                        } else if (integer == -2) {
                            finish();
                        }
                    }
                });
    }

    private void activityProcess() {
        // This activity stays below the ad screen, so its onResume runs again, and reads
        // isRewardAdvertising, when that screen finishes.
        Intent intent = new Intent(this, RewardAdvertisingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("apiByPage", ProductDetallActivity.class.getSimpleName());
        bundle.putString("ProductID", productID);
        bundle.putString("ProductImage", productImage);
        bundle.putString("ProductName", productName);
        bundle.putInt("ProductOwnerID", productOwnerID);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
