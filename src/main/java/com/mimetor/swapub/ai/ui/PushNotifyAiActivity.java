/*
 * Shows the AI exchange-path result for one product with no point check or ad step. Each resume
 * requests getAIMatchChangePath for the product ID taken from the launching intent. The result is
 * split and date-sorted into a tagged ByOne and ByMore group for the adapter. An empty result
 * shows the empty layout and a dialog that finishes the screen. A transfer-confirmation finish
 * callback installed in onCreate also closes the screen, and onDestroy clears it.
 */
package com.mimetor.swapub.ai.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.ui.adapter.ExchangeAiAdapter;
import com.mimetor.swapub.ai.viewmodel.ExchangeAiViewModel;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PushNotifyAiActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ExchangeAiAdapter adapter;
    private ExchangeAiViewModel viewModel;
    private String productID, productImage, productName;
    private int productOwnerID, status;
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_ai);

        // Keyed by simple class name in the shared registry, so a later instance of this screen
        // overwrites the entry.
        ActivityUtil.map.put(PushNotifyAiActivity.class.getSimpleName(), this);

        // requireNonNull makes a launch without an extras bundle throw here; missing keys only
        // yield null or 0.
        productID = Objects.requireNonNull(getIntent().getExtras()).getString("ProductID");
        productImage = Objects.requireNonNull(getIntent().getExtras()).getString("ProductImage");
        productName = Objects.requireNonNull(getIntent().getExtras()).getString("ProductName");
        productOwnerID = Objects.requireNonNull(getIntent().getExtras()).getInt("ProductOwnerID");
        status = Objects.requireNonNull(getIntent().getExtras()).getInt("Status");

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ExchangeAiViewModel.class);
        viewModel.setContext(this);
        PointsMallViewModel pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        ProductDetallViewModel productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(this);

        viewInit();

        // Unlike the callback in ExchangeAiActivity, this one closes the screen when the
        // transfer-confirmation signal fires.
        TransferConfirmationPageV2.setActivityFinish(new TransferConfirmationPageV2.ActivityFinish() {
            @Override
            public void onActivityFinish() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen requests and redraws the path again.
        getGetAIMatchChangePath();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TransferConfirmationPageV2.setActivityFinish(null);
    }

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        ImageView back = toolbar.findViewById(R.id.back);
        TextView title = toolbar.findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> {
            finish();
        });

        title.setText("AI 換物");

        emptyLayout = findViewById(R.id.empty_layout);
        recyclerInit();
    }

    private void recyclerInit() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This instance, vertical by default, replaces the one created just above and is the one
        // attached to the list.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        // PUSH selects the adapter mode for this screen; ExchangeAiActivity passes PRODUCT_DETALL.
        adapter = new ExchangeAiAdapter(this, productID, productImage, productName, productOwnerID, status, ExchangeAiAdapter.PUSH);
        recyclerView.setAdapter(adapter);
    }

    public void getGetAIMatchChangePath() {
        LoadingUtil.getInstance().process(this);
        viewModel.getAIMatchChangePath(productID).observe(this, new Observer<List<ExchangeAiDatas>>() {
            @Override
            public void onChanged(List<ExchangeAiDatas> exchangeAiDatas) {
                LoadingUtil.getInstance().dismiss();
                // An empty list shows the empty layout and a dialog that finishes the screen
                // whatever the user answers.
                if (exchangeAiDatas.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    showAlertByEmpty(LanguageConfig.getInstance().AI_has_not_locate_compatible);
                } else {
                    ArrayList<ExchangeAiDatas> compoundList = new ArrayList<>();
                    // Same grouping as ExchangeAiActivity: date-sorted ByOne items come first,
                    // then ByMore items, and the first item of each non-empty group is tagged 1 or
                    // 2.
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
                        finish();
                    }
                });
    }
}
