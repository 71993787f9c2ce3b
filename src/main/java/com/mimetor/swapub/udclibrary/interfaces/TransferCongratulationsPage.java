/*
 * Opens the deal congratulations screen once it holds both the offer status and its message info,
 * which it gathers through a chain of API calls. The product-ID constructors start with
 * GetProductDeal. The COfferStatus constructor skips that step when the current user is the owner
 * or the offerer, and otherwise only shows a ProductDealDialog. If the payment-release flag in
 * UserProfile is not set, IsPaymentFlowRelease is asked first, and both its success and its error
 * lead on to GetMessage. One ApiCallback handles every reply and tracks each request's tag in a
 * shared LoadingDialog.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsPaymentFlowRelease;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferCongratulationsPage
{
    private final String TAG = "TransferCongratulationsPage";

    private Activity mActivity;
    private String mProductID;
    /**
     * Put into the extras only when true, so a receiver that reads it with a default of false sees
     * the same value either way.
     */
    private boolean mFirstCongratulation = false;
    /**
     * Keeps redirect to one launch per instance, for example when onRefresh delivers a second
     * GetMessage reply.
     */
    private boolean mRedirected = false;
    private COfferStatus mCOfferStatus;
    private MessageInfo mMessageInfo;

    private LoadingDialog mLoadingDialog;
    private ProductDealDialog mProductDealDialog;

    public TransferCongratulationsPage(Activity activity, String productID)
    {
        this(activity, productID, false);
    }

    public TransferCongratulationsPage(Activity activity, String productID, boolean firstCongratulation)
    {
        mActivity = activity;
        mProductID = productID;
        mLoadingDialog = new LoadingDialog(mActivity);
        mFirstCongratulation = firstCongratulation;

        startTransfer();
    }

    public TransferCongratulationsPage(Activity activity, COfferStatus cOfferStatus)
    {
        mActivity = activity;

        if (mActivity != null)
        {
            mLoadingDialog = new LoadingDialog(mActivity);

            // && binds tighter than ||, so each null check guards only its own ID comparison. If
            // neither the owner nor the offer user matches the logged-in account, no API call is
            // made.
            if (cOfferStatus.getOwnerUser() != null && UserProfile.getMyAccountInfo(mActivity).getID() == cOfferStatus.getOwnerUser().getID() ||
            cOfferStatus.getOfferUser() != null && UserProfile.getMyAccountInfo(mActivity).getID() == cOfferStatus.getOfferUser().getID())
            {
                mCOfferStatus = cOfferStatus;

                if (mCOfferStatus != null)
                {
                    // On this path the flag is checked only when it is unset and the offer has at
                    // least one item; an empty or null item list goes straight to the message
                    // fetch.
                    if (!UserProfile.isPaymentRelease() && this.mCOfferStatus.getOffer().getItems() != null &&
                        !this.mCOfferStatus.getOffer().getItems().isEmpty())
                    {
                        checkIsPaymentFlowRelease();
                    }
                    else
                    {
                        getMessageInfo();
                    }
                }
            }
            else
            {
                showProductDealDialog(cOfferStatus);
            }
        }
    }
    
    private void checkIsPaymentFlowRelease()
    {
        // The tag is the API's simple class name, which is the apiName the callback later passes
        // to hideLoadingDialog, so the two must stay identical.
        showLoadingDialog(IsPaymentFlowRelease.class.getSimpleName());
        (new IsPaymentFlowRelease(FacebookSdk.getApplicationContext(), mApiCallback, GlobalConst.getCountryCode(FacebookSdk.getApplicationContext())))
        .startExecute();
    }
    
    private void getMessageInfo()
    {
        // Needs mCOfferStatus with a non-null product and offer user, since both IDs key the
        // request.
        showLoadingDialog(GetMessage.class.getSimpleName());
        (new GetMessage(FacebookSdk.getApplicationContext(), mApiCallback, mCOfferStatus.getProduct().getProductID(), mCOfferStatus.getOfferUser().getID()))
        .startExecute();
    }

    private void startTransfer()
    {
        // Entry for the product-ID constructors. The parsed deal arrives in onRespond and
        // continues the chain there.
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        GetProductDeal task = new GetProductDeal(mActivity, mApiCallback, mProductID);
        task.startExecute();
    }

    private void redirect()
    {
        if (mRedirected)
            return;

        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.activity.CongratulationsActivityWithPayment");

        Bundle extras = new Bundle();

        // Both objects must be Parcelable for putParcelable; mMessageInfo is non-null here because
        // the only caller checks it.
        extras.putParcelable("COfferStatus", mCOfferStatus);
        extras.putParcelable("MessageInfo", mMessageInfo);

        if (mFirstCongratulation)
            extras.putBoolean("FirstCongratulation", mFirstCongratulation);

        intent.putExtras(extras);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);

        // Set after startActivity, so a second reply arriving later returns early.
        mRedirected = true;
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
                // A null parse result ends the chain here; only the loading tag is removed below.
                mCOfferStatus = GetProductDeal.parseData(response);
                if (mCOfferStatus != null)
                {
                    if (UserProfile.isPaymentRelease())
                    {
                        getMessageInfo();
                    }
                    else
                    {
                        checkIsPaymentFlowRelease();
                    }
                }
            }
            else if (apiName.equals(IsPaymentFlowRelease.class.getSimpleName()))
            {
                try
                {
                    JSONObject o = new JSONObject(response);
                    ResultInt resultInt = new ResultInt(o);

                    // A value of 1 sets the flag true and any other value sets it false. On a
                    // parse failure the flag is left unchanged and the flow still continues to the
                    // message fetch.
                    UserProfile.setIsPaymentRelease((resultInt.getValue() == 1) ? true : false);
                }
                catch (JSONException | NullPointerException e)
                {
                    e.printStackTrace();
                }

                getMessageInfo();
            }
            else if (apiName.equals(GetMessage.class.getSimpleName()))
            {
                mMessageInfo = new MessageInfo(new JSONObject(response));

                // The redirect happens only once both the offer status and the message info are
                // held.
                if (mCOfferStatus != null && mMessageInfo != null)
                {
                    redirect();
                }
            }

            // Runs after any follow-up call has added its own tag, so the dialog stays open across
            // steps. For example, the queue holds {GetProductDeal}, IsPaymentFlowRelease is added,
            // then GetProductDeal is removed, and the queue is still not empty.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            // A failed flag check still falls through to the message fetch. Errors from the other
            // APIs end the chain.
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

    /**
     * Used for users who are neither the owner nor the offerer of the offer; the dialog is given
     * the offer status as passed in.
     */
    private void showProductDealDialog(COfferStatus cOfferStatus)
    {
        mProductDealDialog = new ProductDealDialog(mActivity);
        mProductDealDialog.show(cOfferStatus);
    }
    
    /**
     * Tags are counted per request, so overlapping calls share one dialog.
     */
    private void showLoadingDialog(String processTag)
    {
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
