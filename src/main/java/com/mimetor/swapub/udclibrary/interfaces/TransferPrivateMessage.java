/*
 * Opens the chat room screen for a product conversation, working out which user the chat is with.
 * One constructor copies the given values straight into the ChatRoomActivity extras. Another works
 * out the other party from parcelled product and message objects. The third fetches data first:
 * GetProduct, then GetProductDealTarget when a product came back, then GetMessage, all answered by
 * one shared callback that ends in starTransfer. The account and product ids are static, so every
 * instance shares them and they outlive a single transfer.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.chatroom.ui.ChatRoomActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDealTarget;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class TransferPrivateMessage {

    private final String TAG = "TransferPrivateMessage";

    /**
     * Static account id sent with GetMessage. onRespond and getMessageInfo overwrite it with the
     * current user's id in the cases they test.
     */
    public static int mAccountID;
    public static String mProductID;
    public static String messageID;
    public static String IM_OWNER = "im_owner";
    public static String mChangeId = null;

    private Activity mActivity;
    private ProductInfo mProductInfo;
    private MessageInfo mMessageInfo;

    private LoadingDialog mLoadingDialog;

    /**
     * Parsed from the GetProductDealTarget reply. It stays 0 when no product came back or the
     * reply is not an integer.
     */
    private int mDealTarget = 0;

    private Gson gson = new Gson();

    private int targetUserId;

    /**
     * Starts the chat room at once with the caller's values. No request is sent and no loading
     * dialog is created.
     */
    public TransferPrivateMessage(Activity activity, int targetUserId, String msgId, String productName, String ProductId, String changeId){
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("targetUserId", targetUserId);
        bundle.putString("msgId", msgId);
        bundle.putString("productName", productName);
        bundle.putString("ProductID", ProductId);
        bundle.putString("ChangeID", changeId);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    public TransferPrivateMessage(Activity activity, Bundle bundle) {
        this.mActivity = activity;

        this.mProductInfo = bundle.getParcelable("ProductInfo");
        this.mMessageInfo = bundle.getParcelable("MessageInfo");
        mProductID = this.mProductInfo.getID();

        // The other party is whichever status argument is not the current user. For example, with
        // my id 5, argu1 5 and argu2 9 the target is 9, while with my id 3 the same product gives
        // 5.
        int mProductOwner = this.mProductInfo.getOwner().getID();
        int myId = UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID();
        if (myId == this.mProductInfo.getStatusArgu1()) {
            this.targetUserId = this.mProductInfo.getStatusArgu2();
        } else {
            this.targetUserId = this.mProductInfo.getStatusArgu1();
        }

        // When neither status argument is set, the target falls back to the message's account id.
        if (this.mProductInfo.getStatusArgu1() == 0 && this.mProductInfo.getStatusArgu2() == 0) {
            this.targetUserId = this.mMessageInfo.getAccountID();
        }

        // If the target still points at the current user or at nobody, the product owner is used
        // instead. For example, both arguments 0 and a message from myself give the owner.
        if (this.targetUserId == myId || this.targetUserId == 0) {
            this.targetUserId = mProductOwner;
        }
        starTransfer(bundle);
    }

    /**
     * Only this constructor creates the loading dialog and sends requests. The chat room opens
     * once GetMessage answers, and an error at any step ends the chain without opening it.
     */
    public TransferPrivateMessage(Activity activity, String ProductID, int accountId, int targetUserId) {
        this.mActivity = activity;
        mProductID = ProductID;
        mAccountID = accountId;
        this.targetUserId = targetUserId;
        mLoadingDialog = new LoadingDialog(mActivity);
        showLoadingDialog(GetProduct.class.getSimpleName());
        new GetProduct(mActivity, mApiCallback, mProductID).startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(GetMessage.class.getSimpleName())) {
                // A reply of the literal text null becomes an empty MessageInfo, so the chain can
                // still redirect.
                if (response.equalsIgnoreCase("null")) {
                    mMessageInfo = new MessageInfo();
                } else {
                    mMessageInfo = gson.fromJson(response, new TypeToken<MessageInfo>() {
                    }.getType());
                    DKLog.v(TAG, "");
                }
                // When the current user is not the product owner, their own id replaces the stored
                // account id.
                if (mProductInfo != null && UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID() != mProductInfo.getOwner().getID()) {
                    mAccountID = UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID();
                }
                // Without product data, only the message and the resolved target are passed on.
                if (mProductInfo == null) {
                    redirectBlockUser();
                } else {
                    redirect();
                }
            } else if (apiName.equals(GetProduct.class.getSimpleName())) {
                mProductInfo = gson.fromJson(response, ProductInfo.class);
                // No product: the deal-target lookup is skipped and the message request goes out
                // directly.
                if (mProductInfo == null) {
                    getMessageInfo();
                } else {
                    // The next request's tag is added before this reply's tag is removed at the
                    // end of onRespond. Because of that order, the process queue never empties
                    // mid-chain and the dialog stays open until GetMessage has answered.
                    showLoadingDialog(GetProductDealTarget.class.getSimpleName());
                    new GetProductDealTarget(mActivity, mApiCallback, mProductInfo.getID()).startExecute();
                }
            } else if (apiName.equals(GetProductDealTarget.class.getSimpleName())) {
                try {
                    // A non-numeric reply, such as an empty string, gives a deal target of 0 and
                    // the chain continues.
                    mDealTarget = Integer.parseInt(response);
                } catch (NumberFormatException e) {
                    mDealTarget = 0;
                    e.printStackTrace();
                }
                getMessageInfo();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refresh reply is not parsed; it only releases its dialog tag.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors stop the chain: the tag is released, but no further request or redirect
            // follows.
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * If the stored account is the product owner, the query uses the current user's id instead.
     * For example, owner 7, stored 7 and me 3 queries with 3, while an owner viewing their own
     * product keeps 7.
     */
    private void getMessageInfo() {
        if (this.mProductInfo != null && mAccountID == mProductInfo.getOwner().getID()) {
            mAccountID = UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID();
        }
        showLoadingDialog(GetMessage.class.getSimpleName());
        new GetMessage(mActivity, mApiCallback, mProductID, mAccountID).startExecute();
    }

    /**
     * Builds the chat room extras from the instance fields and the static product id, with
     * ChangeID always null. If anything throws, for instance from a null message info, the trace
     * is printed and no activity starts.
     */
    private void starTransfer(Bundle bundle) {
        try {

            Intent intent = new Intent(mActivity, ChatRoomActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("targetUserId", targetUserId);
            mBundle.putString("msgId", mMessageInfo.getID());
            mBundle.putString("productName", mProductInfo != null ? mProductInfo.getProductName() : null);
            mBundle.putString("ProductID", mProductID);
            mBundle.putString("ChangeID", null);

            intent.putExtras(mBundle);
            mActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the chat only when both product and message are loaded; otherwise nothing happens.
     */
    private void redirect() {
        if (mProductInfo != null && mMessageInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("MessageInfo", mMessageInfo);
            bundle.putParcelable("ProductInfo", mProductInfo);
            bundle.putInt("DealTarget", mDealTarget);
            bundle.putInt("theirID", targetUserId);
            starTransfer(bundle);
        }
    }

    /**
     * Used when GetProduct returned no product, so the chat room receives a null product name.
     */
    private void redirectBlockUser() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MessageInfo", mMessageInfo);
        bundle.putInt("DealTarget", mDealTarget);
        bundle.putInt("theirID", targetUserId);
        starTransfer(bundle);
    }

    /**
     * Each request registers its class name as a tag and shows the dialog. This does nothing
     * unless the fetching constructor created the dialog.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes the request's tag and closes the dialog 100 ms later, but only when no other tagged
     * request is still pending.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
