/*
 * Detail page for the product stored in the shared PointMallProduct instance, with an exchange
 * button. initView fills name, point price, stock, validity, description, remark and the first
 * image. A click opens DialogUtil's point alert with the view model, and the integer it emits
 * decides what follows. On 0 it opens ExchangeActivity on its first tab and lowers the stock
 * label. On -1 it only lowers the label, and on -2 it closes this page.
 */
package com.mimetor.swapub.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

public class PointExchangeActivity extends AppCompatActivity {

    /**
     * The product must be stored in the singleton before this activity starts; every field shown
     * comes from it.
     */
    private final PointMallProduct pointMallProduct = PointMallProduct.getInstance();
    private PointsMallViewModel pointsMallViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_exchange);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView productImage = findViewById(R.id.product_image);
        ImageView back = toolbar.findViewById(R.id.back);
        TextView title = toolbar.findViewById(R.id.title);
        TextView name = findViewById(R.id.name);
        TextView pointValue = findViewById(R.id.point);
        TextView stockCount = findViewById(R.id.stock_count);
        TextView validDateColumn = findViewById(R.id.valid_date_column);
        TextView validDate = findViewById(R.id.valid_date);
        TextView descriptionColumn = findViewById(R.id.des_column);
        TextView description = findViewById(R.id.des);
        TextView precautions = findViewById(R.id.remark);
        Button exchangBtn = findViewById(R.id.btn);
        exchangBtn.setText(LanguageConfig.getInstance().ExchangeV2);
        back.setVisibility(View.GONE);
        title.setText(LanguageConfig.getInstance().ExchangeV3);
        name.setText(pointMallProduct.getName());
        // The price comes from the first exchange entry, so the product needs at least one.
        pointValue.setText("" + pointMallProduct.getExchange().get(0).getPoint());
        // X_left is used as a format pattern with the stock count as its argument.
        stockCount.setText(String.format(LanguageConfig.getInstance().X_left, pointMallProduct.getStockCount()));
        validDateColumn.setText(LanguageConfig.getInstance().Valid_for);
        validDate.setText(FunctionUtil.getInstance().dateParse(pointMallProduct.getValidDate()));
        descriptionColumn.setText(LanguageConfig.getInstance().Item_Description);
        description.setText(pointMallProduct.getDescription());
        precautions.setText(pointMallProduct.getRemark());
        // Only the first image path is loaded, and only when the list is non-empty.
        if (pointMallProduct.getImagePaths().size() > 0) {
            Glide.with(this).load(pointMallProduct.getImagePaths().get(0)).into(productImage);
        }

        // At zero stock the label reads sold out, and the click handler below does nothing because
        // it requires a count above zero.
        if (pointMallProduct.getStockCount() == 0) {
            exchangBtn.setText(LanguageConfig.getInstance().Sold_Out);
        }
        exchangBtn.setOnClickListener(v -> {
            if (pointMallProduct.getStockCount() > 0) {
                // Each click adds a new observer on the LiveData the dialog returns, tied to this
                // activity's lifecycle.
                DialogUtil.getInstance().showPointAlert(this, pointMallProduct, pointsMallViewModel).observe(this, result -> {
                    if (result == 0) {
                        Intent intent = new Intent(PointExchangeActivity.this, ExchangeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(ExchangeActivity.TAB_INDEX, 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The label shows the singleton count minus one, without changing that
                        // count: stock 5 displays 4.
                        stockCount.setText("還有" + (pointMallProduct.getStockCount() - 1) + "份");
                    } else if (result == -1) {
                        stockCount.setText("還有" + (pointMallProduct.getStockCount() - 1) + "份");
                    } else if (result == -2) {
                        finish();
                    }
                });
            }
        });
    }
}
