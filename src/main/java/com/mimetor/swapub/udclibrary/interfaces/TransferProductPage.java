/*
 * Opens a product page for a product id along one of two paths. The constructor that takes an
 * OpenType fetches the product with GetProduct while a loading dialog is shown. The shared
 * callback's onRespond then decodes the JSON into ProductInfo and starts ProductActivity with the
 * stored tab, highlight and scroll options. Every other constructor funnels into the five-argument
 * one, which skips the fetch and starts ProductDetallActivity at once. The dialog is shown under
 * the GetProduct tag and cleared by whichever callback method fires.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;

public class TransferProductPage {

    /**
     * Only SmartMatch changes the result: onRespond then adds OpenType 1 to the extras.
     */
    public enum OpenType {
        None,
        SmartMatch
    }

    public enum TabFocus {
        Message,
        Offer
    }

    private final String TAG = "TransferProductPage";

    private Activity mActivity;
    private String mProductID;
    private TabFocus mTabFocusType;
    private OpenType mOpenType = OpenType.None;
    /**
     * Sent as the HighlightMessageUserId extra; on the OpenType path it stays -1, just as
     * mScrollToBottom stays false and the tab stays Offer.
     */
    private int mHighlightMessageUserId = -1;
    private boolean mScrollToBottom = false;
    private LoadingDialog mLoadingDialog;
    private Gson gson = new Gson();

    /**
     * mApiCallback and gson are field initializers, so they already exist when startTransfer runs
     * at the end of this body. The dialog must be created before that call because startTransfer
     * shows it.
     */
    public TransferProductPage(Activity mActivity, String productID, OpenType openType) {
        this.mActivity = mActivity;
        mProductID = productID;
        mTabFocusType = TabFocus.Offer;
        mHighlightMessageUserId = -1;
        mOpenType = openType;
        DKLog.d(TAG, Trace.getCurrentMethod() + mOpenType);
        mLoadingDialog = new LoadingDialog(mActivity);
        startTransfer();
    }

    public TransferProductPage(Activity mActivity, String productID) {
        // Resolves to the TabFocus constructor below, so it too ends in the direct
        // ProductDetallActivity launch, not the GetProduct fetch.
        this(mActivity, productID, TabFocus.Offer);
    }

    public TransferProductPage(Activity mActivity, String productID, int userId) {
        this(mActivity, productID, userId, TabFocus.Offer, false);
    }

    public TransferProductPage(Activity mActivity, String productID, TabFocus tabFocusType) {
        this(mActivity, productID, -1, tabFocusType, false);
    }

    @SuppressWarnings("unused")
    public TransferProductPage(Activity mActivity, String productID, TabFocus tabFocusType, boolean scrollToBottom) {
        this(mActivity, productID, -1, tabFocusType, scrollToBottom);
    }

    // Opens the product detail page directly; only the product id is passed on.
    public TransferProductPage(Activity mActivity, String productID, int userId, TabFocus tabFocusType, boolean scrollToBottom) {
        Intent intent = new Intent(mActivity, ProductDetallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ProductID", productID);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    private void startTransfer() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The callbacks remove the tag by the apiName they receive, so the dialog closes only if
        // that name matches this simple class name.
        showLoadingDialog(GetProduct.class.getSimpleName());
        GetProduct getProduct = new GetProduct(mActivity, mApiCallback, mProductID);
        getProduct.startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refresh only clears the loading tag; it does not open the product page.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            // An exception thrown while parsing, or by isStore, leaves onRespond before the
            // hideLoadingDialog call at its end.
            ProductInfo productInfo = gson.fromJson(response, ProductInfo.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ProductInfo", productInfo);
            bundle.putSerializable("KEY_TAB_FOCUS", mTabFocusType);
            bundle.putInt("HighlightMessageUserId", mHighlightMessageUserId);
            bundle.putBoolean("ScrollToBottom", mScrollToBottom);
            bundle.putBoolean("isStore",productInfo.isStore());
            // Without SmartMatch the OpenType key is absent, rather than holding 0.
            if (mOpenType == OpenType.SmartMatch)
                bundle.putInt("OpenType", 1);

            // Start ProductActivity
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The target is named by package and class strings, not a class literal, so renaming
            // ProductActivity is not caught at compile time.
            intent.setClassName("com.mimetor.swapub", "com.mimetor.swapub.activity.ProductActivity");
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            // Must follow startActivity to apply: the new screen slides in from the right while
            // the current one uses the null animation.
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);

            // The tag is cleared only after the launch is requested, so the dialog covers the
            // whole step.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // Closes after a 100 ms delay, and only once no process tag remains, so requests
                // sharing this dialog keep it open until the last one ends.
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
