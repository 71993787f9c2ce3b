/*
 * Main points-mall screen: a horizontal category strip, a two-column product grid and the user's
 * valid point total. Categories are kept in the PointsMallCategory singleton. onResume fetches
 * them only when that list is empty; otherwise it reuses them and reloads products for the view
 * model's current position. Choosing a category asks setCategoryFocus for a key, and
 * getPointMallProductList loads the grid with it. The loader started for a category fetch is
 * dismissed by both observers.
 */
package com.mimetor.swapub.point.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointsMallCategory;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.ui.adapter.PointsMallAdapter;
import com.mimetor.swapub.point.ui.adapter.PointsMallCategoryAdapter;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

public class PointsMallActivity extends AppCompatActivity {

    private PointsMallAdapter productAdapter;
    private PointsMallViewModel pointsMallViewModel;
    private PointsMallCategoryAdapter categoryAdapter;
    /**
     * Snaps its target to the top, and is used by the top layout to scroll the grid back to item
     * 0.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Shown only when a product list comes back empty.
     */
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_mall);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        viewInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fetch happens only when the cached list exists and is empty. Every other case, a null
        // list included, takes the else branch and reuses the cache.
        if (PointsMallCategory.getInstance().getCategoryDatas() != null && PointsMallCategory.getInstance().getCategoryDatas().size() == 0) {
            getPointMallCategoryList();
        } else {
            // Rebuilds the focus key from the cached list and the view model's current position,
            // so returning to the screen keeps the chosen category.
            getPointMallProductList(pointsMallViewModel.setCategoryFocus(PointsMallCategory.getInstance().getCategoryDatas(), pointsMallViewModel.getCurrentPosinction(), this));
            categoryAdapter.setPointMallList(PointsMallCategory.getInstance().getCategoryDatas());
            categoryAdapter.notifyDataSetChanged();
        }
        // Same owner and class, so ViewModelProvider returns the same view model as the field.
        PointsMallViewModel pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        // Requests statistics as of now, capped by POINT_DATA_COUNT; the observer writes the valid
        // point count into the header.
        LiveData<UserPointStatistics> getUserPointStatisticsReturnValue = pointsMallViewModel.getUserPointStatistics(Utilities.getNowDateTime(), PointsMallViewModel.POINT_DATA_COUNT);
        TextView productPoint = findViewById(R.id.point);
        getUserPointStatisticsReturnValue.observe(this, returnValue -> productPoint.setText(returnValue.getValidPointsCount().toString()));
    }

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView close = toolbar.findViewById(R.id.close);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText(LanguageConfig.getInstance().Shop);
        close.setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        RecyclerView recyclerViewCategory = findViewById(R.id.category_recyclerView);
        LinearLayout topLayout = findViewById(R.id.top);
        emptyLayout = findViewById(R.id.empty_layout);

        close.setVisibility(View.VISIBLE);
        // Two products per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        productAdapter = new PointsMallAdapter(this);
        recyclerView.setAdapter(productAdapter);
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewCategory.setLayoutManager(linearLayoutManager);
        categoryAdapter = new PointsMallCategoryAdapter(this, pointsMallViewModel);
        recyclerViewCategory.setAdapter(categoryAdapter);

        // A tap passes the category list and position; setCategoryFocus turns them into the key
        // the product request needs.
        categoryAdapter.setCategoryListener((data, position) -> {
            String categoryFocus = pointsMallViewModel.setCategoryFocus(data, position, this);
            getPointMallProductList(categoryFocus);
        });
        topLayout.setOnClickListener(v -> {
            smoothScroller.setTargetPosition(0);
            gridLayoutManager.startSmoothScroll(smoothScroller);
        });

        TextView emptyText = findViewById(R.id.empty);
        emptyText.setText(LanguageConfig.getInstance().No_info);
    }

    /**
     * Shows the loader, then on arrival focuses position 0, loads that category's products and
     * fills the strip.
     */
    private void getPointMallCategoryList() {
        LoadingUtil.getInstance().process(this);
        pointsMallViewModel.getPointMallCategoryList().observe(this, categoryDatas -> {
            LoadingUtil.getInstance().dismiss();
            String categoryFocus = pointsMallViewModel.setCategoryFocus(categoryDatas, 0, this);
            getPointMallProductList(categoryFocus);
            categoryAdapter.setPointMallList(categoryDatas);
            categoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Also dismisses the loader, since this can be the last step after a category fetch. The grid
     * is always replaced with the returned list, and the empty layout follows its size.
     */
    private void getPointMallProductList(String categoryFocus) {
        pointsMallViewModel.getPointMallProductList(categoryFocus).observe(this, returnValue -> {
            LoadingUtil.getInstance().dismiss();
            if (returnValue.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            productAdapter.setPointMallList(returnValue);
            productAdapter.notifyDataSetChanged();
        });
    }
}
