/*
 * Shows a paged list of shipping-fee coupons and returns the chosen one to the caller as an
 * activity result. Pages come from PointsMallViewModel.getShippingCoupon(mType, pageCount) and are
 * appended to datas, which the adapter displays. Loading restarts from page 1 on every onResume,
 * and scrolling to the bottom asks for the next page. The selection (disCountId, disCount, name,
 * index) starts from the intent extras, is replaced by adapter taps, and is sent back by the use
 * button.
 */
package com.mimetor.swapub.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.databinding.ActivityCargoDiscountBinding;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.ui.PointsMallActivity;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.record.ui.adapter.CargoDiscountAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class CargoDiscountActivity extends AppCompatActivity {

    private ActivityCargoDiscountBinding binding;
    private CargoDiscountAdapter cargoDiscountAdapter;
    private PointsMallViewModel pointsMallViewModel;
    /**
     * Every loaded page accumulates here, in request order; the adapter is given this same list.
     */
    private final ArrayList<PointMallStock> datas = new ArrayList<>();

    /**
     * Holds the most recent page only; once a page comes back empty, scrolling stops requesting
     * more.
     */
    private ArrayList<PointMallStock> datasMapping = new ArrayList<>();

    /**
     * Cleared before a scroll-triggered request and set again when a page arrives, so repeated
     * bottom-scroll events cannot queue duplicate requests.
     */
    private boolean isMoreProcess = true;

    /**
     * Number of the next page to request; it advances only after a non-empty page.
     */
    private int pageCount = 1;
    private int mType;
    private String name;
    /**
     * Together with disCountId and name, this is the selection the use button returns.
     */
    private int index, disCount;
    private String disCountId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCargoDiscountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pointsMallViewModel = new ViewModelProvider(CargoDiscountActivity.this, new ViewModelFactory())
                .get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);

        // Without extras, name stays null and index and mType stay 0.
        if ((getIntent().getExtras() != null)) {
            mType = getIntent().getExtras().getInt("ShippingType");
            name = getIntent().getExtras().getString("name");
            index = getIntent().getExtras().getInt("index");
        }

        // viewInit must run here, before onResume, because onResume notifies cargoDiscountAdapter.
        viewInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageCount = 1;
        // Reloading from the first page, so drop the previously loaded items
        datas.clear();
        cargoDiscountAdapter.notifyDataSetChanged();
        getPointMallStockList();
    }


    private void viewInit() {

        binding.toolbar.title.setText("運費抵用券");
        binding.toolbar.close.setVisibility(View.INVISIBLE);
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());

        binding.sendBtn.setText("使用");
        binding.empty.setText("尚無抵用券");
        binding.cargoBtn.setText("兌換運費抵用券");

        final WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        cargoDiscountAdapter = new CargoDiscountAdapter(this);

        binding.recyclerView.setAdapter(cargoDiscountAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Requests a page only when the previous page had items and no scroll-triggered
                // load is pending.
                if (datasMapping.size() != 0 && isMoreProcess)  {
                    isMoreProcess = false;
                    getPointMallStockList();
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        // A tap in the list replaces the whole selection, including any preselected item.
        cargoDiscountAdapter.setOnClickCallBack((disCountId, disCount ,  name, index) -> {
            this.disCountId = disCountId;
            this.disCount = disCount;
            this.name = name;
            this.index = index;
        });

        // Returning from the points mall runs onResume, which reloads the list so newly exchanged
        // coupons appear.
        binding.cargoBtn.setOnClickListener(view -> {
            final Intent intent = new Intent(this, PointsMallActivity.class);
            startActivity(intent);
        });

        // With no tap, the item preselected from the intent's name and index is returned, or ""
        // and 0 when none is.
        binding.sendBtn.setOnClickListener(view -> {
            final Intent intent = new Intent();
            intent.putExtra("disCountId", disCountId);
            intent.putExtra("disCount", disCount);
            intent.putExtra("name", name);
            intent.putExtra("index", index);
            // PaymentActivity.ACTION_DISCOUNT is passed as the result code; the extras carry the
            // selection.
            setResult(PaymentActivity.ACTION_DISCOUNT, intent);
            finish();
        });
    }


    /**
     * Each call requests page pageCount and handles the page in the observer below, which also
     * clears the loading indicator.
     */
    private void getPointMallStockList() {
        LoadingUtil.getInstance().process(this); 
        pointsMallViewModel.getShippingCoupon(mType, pageCount).observe(CargoDiscountActivity.this, datasMapping -> {
            isMoreProcess = true;
            this.datasMapping = datasMapping;
            datas.addAll(datasMapping);
            // An empty accumulated list means no coupons at all, so the empty view shows and the
            // use button is disabled.
            if (datas == null || datas.size() == 0) {

                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.sendBtn.setEnabled(false);
                binding.sendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.normal_gary_button));
            } else if (this.datasMapping.size() != 0) {
                // An empty page after earlier full pages matches neither branch, so the list and
                // pageCount stay unchanged.
                pageCount++;
                binding.emptyLayout.setVisibility(View.GONE);
                binding.sendBtn.setEnabled(true);
                binding.sendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.normal_orange_button));


                // index counts across all loaded pages, so the item is only marked once the page
                // holding it has loaded. An index past the end marks nothing. The marked item is
                // also what the use button returns, as a tap on it would.
                if (!"".equals(name)) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == index) {
                            datas.get(i).setSelect(true);
                            disCountId = datas.get(i).getId();
                            // The discount amount comes from the point value of the product's
                            // first exchange entry.
                            disCount = datas.get(i).getProduct().getExchange().get(0).getPoint();
                        }
                    }
                }


                cargoDiscountAdapter.setDatas(datas);
                cargoDiscountAdapter.notifyDataSetChanged();
            }
            LoadingUtil.getInstance().dismiss();
        });
    }

}
