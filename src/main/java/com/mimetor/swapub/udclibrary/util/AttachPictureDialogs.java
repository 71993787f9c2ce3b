/*
 * Shows a bottom sheet that offers to attach either a picture or one of the user's offerable
 * products, and pages the product list into a four-column grid. The picture button hands the crop
 * listener to the image picker and starts it. The product button builds the product dialog and
 * then requests the first page of 20. Results arrive in mAttachDialogApiCallback, which replaces
 * the list on a refresh and appends on later pages, while the scroll listener asks for more near
 * the end. mIsLoading and mIsEndOfProductList are shared by both sides, so no load-more request
 * starts while one is running, and paging stops after an empty page.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.adapters.ProductInfoListAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOfferableProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AttachPictureDialogs {
    public static final String TAG = "Dialogs";

    /**
     * Equals 4096, which is 1 shifted left 12 bits, a single set bit.
     */
    public static final int ACTION_PICK_PICTURE = 0x1 << 12;

    /**
     * One Gson instance parses every page the callback receives.
     */
    private Gson gson = new Gson();

    // Call back
    private SelectCallback mSelectCallback;

    // Loading
    private LoadingDialog mLoadingDialog;

    // Attach product options dialog
    private TextView mNoItemTextView;
    private ProgressBar mProgressBar;
    /**
     * Holds every product loaded so far, across pages; the last entry's update date is the cursor
     * for the next page, and this list is handed to the adapter on each response.
     */
    private ArrayList<ProductInfo> mProductInfoList = new ArrayList<>();
    private ProductInfoListAdapter mProductInfoListAdapter;

    /**
     * Set once a page comes back empty; while it is true, productInfoListLoadMore starts no
     * request, and only a refresh resets it.
     */
    private boolean mIsEndOfProductList = false;
    /**
     * True from the moment a page request starts until its response or error arrives, so scroll
     * events that fire in between do not start a second request.
     */
    private boolean mIsLoading = false;

    /**
     * Stores the select callback that the product adapter is given later and creates the loading
     * dialog that the callbacks close, so it must run before attachProductOptions.
     */
    public void attachOptions(final Activity activity, SelectCallback selectCallback, final SwapubImagePicker swapubImagePicker, final SwapubImagePicker.OnPickCropListener onPickCropListener) {
        mLoadingDialog = new LoadingDialog(activity);
        mSelectCallback = selectCallback;

        // Dialog
        final Dialog dialog = new Dialog(activity, R.style.DimBackgroundDialog);
        dialog.setContentView(R.layout.attach_picture_option);
        // The window attributes are changed in place to pin the sheet to the bottom edge, at full
        // screen width and full opacity.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = Utilities.getScreenWidth(activity);

        // Button
        TextView addPictureButton = (TextView) dialog.findViewById(R.id.button_add_picture);
        TextView addProductButton = (TextView) dialog.findViewById(R.id.button_add_product);

        addPictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on each click, so the picker reports to the listener this
                // call supplied.
                swapubImagePicker.setOnPickCropListener(onPickCropListener);
                swapubImagePicker.start();
                dialog.dismiss();
            }
        });

        addProductButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product dialog is built before the request starts, so the adapter, progress
                // bar and empty-state text already exist when a callback touches them; the
                // callbacks use mProgressBar without a null check.
                attachProductOptions(activity);

                mIsLoading = true;
                // First page: the current time is the cursor and 20 is the page size; the request
                // is flagged as a refresh call, matching the onRefresh path that clears and
                // refills the list.
                GetOfferableProduct getOfferableProduct = new GetOfferableProduct(activity, mAttachDialogApiCallback, Utilities.getNowDateTime(), 20);
                getOfferableProduct.setIsRefreshCall(true);
                getOfferableProduct.startExecute();

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the half-height product picker and wires its four-column grid, adapter and scroll
     * paging; it also rebinds mNoItemTextView and mProgressBar, which the callbacks update.
     */
    public void attachProductOptions(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.DimBackgroundDialog);
        dialog.setContentView(R.layout.attach_product_option);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = Utilities.getScreenWidth(activity);
        // Half the screen height, so on a 1920-pixel screen the sheet is 960 pixels tall.
        layoutParams.height = Utilities.getScreenHeight(activity) / 2;

        // RecyclerView
        final int spanCount = 4;
        GridLayoutManager layoutManager = new WrapContentGridLayoutManager(activity, spanCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mNoItemTextView = (TextView) dialog.findViewById(R.id.textView_no_product);
        mProgressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        final RecyclerView productRecyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView_attach_product);
        productRecyclerView.setLayoutManager(layoutManager);
        productRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts empty and is filled by the callbacks through setProductInfoList; it
        // receives the dialog and the select callback as they are at this moment.
        mProductInfoListAdapter = new ProductInfoListAdapter(activity, new ArrayList<ProductInfo>(), dialog, mSelectCallback);
        productRecyclerView.setAdapter(mProductInfoListAdapter);

        // android.transition exists only from API level 19, so on older devices the missing class
        // is caught and the list appears without the fade.
        try {
            TransitionManager.beginDelayedTransition(productRecyclerView, new Fade());
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
        }

        // After the first page, paging is driven only by scrolling; the listener keeps the
        // activity so it can build later requests.
        productRecyclerView.addOnScrollListener(new ProductInfoListScrollListener(activity));

        dialog.show();
    }

    private class ProductInfoListScrollListener extends RecyclerView.OnScrollListener {
        private Activity mActivity = null;

        public ProductInfoListScrollListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast holds because attachProductOptions installs a GridLayoutManager subclass.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Reaching the top is only logged.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                DKLog.d(TAG, "Top");
            }

            // With no items, findLastCompletelyVisibleItemPosition returns -1 and size - 1 is also
            // -1, so this calls load-more, whose empty-list guard then does nothing.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == mProductInfoList.size() - 1) {
                DKLog.d(TAG, "Bottom");
                productInfoListLoadMore(mActivity);
            }

            // Prefetches once the last fully visible item is within the final nine; for example,
            // with 40 products, position 31 is past 30. When both checks fire in one event, the
            // first call sets mIsLoading and the second call is skipped.
            if (layoutManager.findLastCompletelyVisibleItemPosition() > mProductInfoList.size() - 10) {
                productInfoListLoadMore(mActivity);
            }
        }
    }

    /**
     * Requests the next 20 products, using the last loaded product's update date as the cursor; an
     * empty list has no cursor item, so nothing starts until attachOptions has loaded the first
     * page.
     */
    private void productInfoListLoadMore(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod() + mIsEndOfProductList + " | " + mIsLoading);
        // Load more, continuing after the last loaded product
        if (!mIsEndOfProductList && !mIsLoading && !mProductInfoList.isEmpty()) {
            mIsLoading = true;

            GetOfferableProduct getOfferableProduct = new GetOfferableProduct(activity, mAttachDialogApiCallback, mProductInfoList.get(mProductInfoList.size() - 1).getLastUpdateDate(), 20);
            getOfferableProduct.startExecute();
        }
    }

    public ApiCallback mAttachDialogApiCallback = new ApiCallback() {
        // Counts the products already announced to the adapter, so the next page is inserted at
        // the right position; for example, the count is 20 after the first page, a page of 20 is
        // then inserted at 20, and the count becomes 40.
        int lastProductInfoSize = 0;

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // Responses from other APIs skip the list handling but still close the loading dialog.
            if (apiName.equals(GetOfferableProduct.class.getSimpleName())) {
                // List clean
                mProductInfoList.clear();
                // A refresh starts paging over, so the end flag and the loading flag are reset
                // along with the list.
                mIsEndOfProductList = false;
                mIsLoading = false;

                // The response is parsed as a JSON array of products.
                ArrayList<ProductInfo> tmpProductInfoList = gson.fromJson(response, new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());
                mProductInfoList.addAll(tmpProductInfoList);

                // The adapter is null until attachProductOptions has run.
                if (mProductInfoListAdapter != null) {
                    if (!mProductInfoList.isEmpty()) {
                        mProductInfoListAdapter.setProductInfoList(mProductInfoList);
                        mProductInfoListAdapter.notifyDataSetChanged();
                        lastProductInfoSize = mProductInfoList.size();

                        if (mNoItemTextView != null) {
                            mNoItemTextView.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page shows the no-product message instead of the grid.
                        if (mNoItemTextView != null) {
                            mNoItemTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                mProgressBar.setVisibility(View.GONE);
            }
            // The loading dialog closes after 500 ms, whether or not the response matched.
            hideLoadingDialogPostDelayed(500);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(GetOfferableProduct.class.getSimpleName())) {
                ArrayList<ProductInfo> tmpProductInfoList = gson.fromJson(response, new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());
                mProductInfoList.addAll(tmpProductInfoList);

                // An empty page means there are no more products, so load-more stops until the
                // next refresh.
                if (tmpProductInfoList.size() == 0) {
                    mIsEndOfProductList = true;
                }

                // Cleared after appending, so the next scroll can request the following page from
                // the new last item.
                mIsLoading = false;

                if (mProductInfoListAdapter != null && !mProductInfoList.isEmpty()) {
                    mProductInfoListAdapter.setProductInfoList(mProductInfoList);
                    // Only the new range is announced, starting at the previous count, rather than
                    // redrawing the whole grid.
                    mProductInfoListAdapter.notifyItemRangeInserted(lastProductInfoSize, tmpProductInfoList.size());
                    lastProductInfoSize += tmpProductInfoList.size();
                }
            }

            mProgressBar.setVisibility(View.GONE);
            hideLoadingDialogPostDelayed(500);
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            // Clearing the flag lets the next scroll retry the same cursor; the end flag is left
            // as it was.
            mIsLoading = false;
            mProgressBar.setVisibility(View.GONE);
            hideLoadingDialogPostDelayed(500);
        }

        // Applies the same recovery as the status-code error, for a request that failed with an
        // exception.
        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            mIsLoading = false;
            mProgressBar.setVisibility(View.GONE);
            hideLoadingDialogPostDelayed(500);
        }
    };

    private void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialogPostDelayed(long delayedTime) {
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayedTime);
        }
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }

    /**
     * Only adapters built afterwards get the new callback, because the adapter receives the
     * callback value when it is constructed.
     */
    public void setSelectCallback(final SelectCallback selectCallback) {
        mSelectCallback = selectCallback;
    }

    /**
     * Reports the id of a selected product; it is passed into the product adapter.
     */
    public interface SelectCallback {
        public void onProductSelected(String productId);
    }
}
