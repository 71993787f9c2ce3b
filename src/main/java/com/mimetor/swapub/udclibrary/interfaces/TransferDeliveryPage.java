/*
 * Opens the offer delivery screen and passes it the product ID, the offer status and a change ID
 * as extras. The product-ID constructor launches it right away with only the product ID set. The
 * COfferStatus constructor launches directly when a change ID is given. Otherwise it first
 * requests GetMessage and launches from that reply, taking the change ID from the message info.
 * The loading dialog is tagged per request and closes once no tags remain.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsPaymentFlowRelease;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

public class TransferDeliveryPage
{
    private String TAG = "TransferProfileRatePage";

    private Activity mActivity;
    private String mProductID;
    /**
     * Either given to the constructor or, when empty, filled from mMessageInfo just before launch.
     */
    private String mChangeId;
    private COfferStatus mCOfferStatus;
    private MessageInfo mMessageInfo;
    private LoadingDialog mLoadingDialog;

    public TransferDeliveryPage(Activity activity, String productID)
    {
        mActivity = activity;
        mProductID = productID;
        mLoadingDialog = new LoadingDialog(mActivity);

        // No request is made here, so the launched screen gets a null COfferStatus and a null
        // ChangeId.
        startTransfer();
    }

    public TransferDeliveryPage(Activity activity, COfferStatus cOfferStatus, String changeId)
    {
        mActivity = activity;
        mCOfferStatus = cOfferStatus;
        mChangeId = changeId;
        mLoadingDialog = new LoadingDialog(mActivity);

        // TextUtils.isEmpty is true for both null and "", and either one triggers the message
        // fetch first.
        if (TextUtils.isEmpty(mChangeId))
        {
            getMessageInfo();
        }
        else
        {
            startTransfer();
        }
    }

    private void startTransfer()
    {
        try
        {
            // Fills in the change ID only when none was given and the message has arrived. For
            // example, a constructor called with "" goes through GetMessage and then reaches this
            // line with mMessageInfo set.
            if (TextUtils.isEmpty(mChangeId) && mMessageInfo != null)
                mChangeId = mMessageInfo.getChangeID();

            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.OfferDeliveryActivity");
            intent.putExtra("ProductID", mProductID);
            intent.putExtra("COfferStatus", mCOfferStatus);
            intent.putExtra("ChangeId", mChangeId);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void getMessageInfo()
    {
        // Needs mCOfferStatus with a non-null product and offer user, because both IDs key the
        // request.
        showLoadingDialog(GetMessage.class.getSimpleName());
        (new GetMessage(FacebookSdk.getApplicationContext(), mApiCallback, mCOfferStatus.getProduct().getProductID(), mCOfferStatus.getOfferUser().getID()))
                .startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            // 判斷是對走 API 的回傳
            if (apiName.equals(GetProductDeal.class.getSimpleName()))
            {
                mCOfferStatus = GetProductDeal.parseData(response);
                if (mCOfferStatus != null)
                {
                    getMessageInfo();
                }
            }
            else if (apiName.equals(GetMessage.class.getSimpleName()))
            {
                mMessageInfo = new MessageInfo(new JSONObject(response));

                // The launch happens only when both objects are present. startTransfer then reads
                // the change ID from mMessageInfo.
                if (mCOfferStatus != null && mMessageInfo != null)
                {
                    startTransfer();
                }
            }

            // Removed after the launch. With only one request outstanding, the queue empties and
            // the dialog closes.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            if (apiName.equals(IsPaymentFlowRelease.class.getSimpleName()))
                getMessageInfo();

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception
        {
            if (apiName.equals(IsPaymentFlowRelease.class.getSimpleName()))
                getMessageInfo();

            hideLoadingDialog(apiName);
        }
    };

    private void showLoadingDialog(String processTag)
    {
        // The tag string matches the apiName later passed to hideLoadingDialog, which is how show
        // and hide pair up.
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
            {
                // Closes 100 ms after the last outstanding tag is removed.
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
