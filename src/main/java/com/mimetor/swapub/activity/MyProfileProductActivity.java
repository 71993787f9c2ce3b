/*
 * Shows a profile product screen: onCreate inflates its layout and sets the toolbar tab title from
 * the EditProductInfoView_Edit_Title string resource. The loading dialog, RecyclerView and product
 * list fields are declared, but onCreate assigns only the toolbar, and the list starts empty.
 */
package com.mimetor.swapub.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

public class MyProfileProductActivity extends AppCompatActivity {
    public static final String TAG = "MyProfileProductActivity";

    private Toolbar mToolbar;
    private LoadingDialog mLoadingDialog;
    private RecyclerView recyclerView;
    private ArrayList<ProductInfo> productList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_product);
        mToolbar = findViewById(R.id.toolbar);
        ToolbarController.setTabTitle(mToolbar,getString(R.string.EditProductInfoView_Edit_Title));
    }
}
