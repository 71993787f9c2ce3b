/*
 * Fetches the delivery order details for one logistics ID as soon as an instance is built, then
 * opens the order detail screen or shows an error alert. The constructor shows a tagged loading
 * dialog and starts a Lalamove_GetOrderDetails request with mLalamoveApiCallback as its listener.
 * The callback parses the response into mLogistics_lalamove_GetOrderDetailsInfo and picks a result
 * from its value: 0 leads to startTransfer, which reads that field, and -1, -2 and -99 each show
 * an alert. The request token, the class's simple name, is shared by showLoadingDialog and
 * hideLoadingDialog, so the tag added before the call is removed when the callback finishes.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.logistic.Lalamove_GetOrderDetails;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.Logistics_lalamove_GetOrderDetailsInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONObject;

public class TransferLalamoveDeliveryPage
{
    private String                                  TAG                                     = TransferLalamoveDeliveryPage.class.getSimpleName();
    
    /**
     * Kept so that doLalamove_GetOrderDetails can tell whether a request from this instance is
     * still running.
     */
    private Lalamove_GetOrderDetails                callLalamove_GetOrderDetails;
    
    private Activity                                mActivity;
    
    private String                                  mLogisticsID;
    
    /**
     * Written only in onRespond and read by startTransfer, so it holds the most recently parsed
     * response.
     */
    private Logistics_lalamove_GetOrderDetailsInfo  mLogistics_lalamove_GetOrderDetailsInfo;
    private LoadingDialog                           mLoadingDialog;
    
    public TransferLalamoveDeliveryPage(Activity activity, String logisticsID)
    {
        mActivity = activity;
        mLogisticsID = logisticsID;
        
        // Created before the request starts, because doLalamove_GetOrderDetails shows it right
        // away.
        mLoadingDialog = new LoadingDialog(mActivity);
        
        // Field initializers run before this constructor body, so mLalamoveApiCallback is already
        // assigned when the request is built here.
        doLalamove_GetOrderDetails(logisticsID);
    }
    
    private void startTransfer()
    {
        try
        {
            Intent intent = new Intent();
            // The target screen is named by a string, so this class needs no compile-time
            // reference to it; if it cannot be resolved, the exception is caught below.
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.LalamoveOrderDetailActivity");            
            // The parsed info object goes to the next screen under this key, so it must be a type
            // that putExtra accepts.
            intent.putExtra("LalamoveOrderInfo", mLogistics_lalamove_GetOrderDetailsInfo);
            mActivity.startActivity(intent);
            // Called after startActivity so that the slide_in_from_bottom animation applies to
            // this launch.
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        }
        catch (Exception e)
        {
            // Any launch failure is printed and ignored, so the user stays on the current screen
            // with no message.
            e.printStackTrace();
        }
    }
    
    private void doLalamove_GetOrderDetails(String logisticsID)
    {
        // While a request from this instance is running, a second call returns early, so neither a
        // second loading tag nor a second request is added.
        if(callLalamove_GetOrderDetails != null && callLalamove_GetOrderDetails.getStatus() == AsyncTask.Status.RUNNING)
        {
            return;
        }
        // The token is the request class's simple name, and onRespond compares against the same
        // value, so show and hide pair up.
        showLoadingDialog(Lalamove_GetOrderDetails.class.getSimpleName());
        callLalamove_GetOrderDetails = new Lalamove_GetOrderDetails(mActivity, mLalamoveApiCallback, logisticsID);
        callLalamove_GetOrderDetails.startExecute();
    }
    
    /**
     * Every path through this callback ends in hideLoadingDialog, so the loading tag is cleared
     * whether the request succeeds, fails with a code or throws.
     */
    private ApiCallback mLalamoveApiCallback = new ApiCallback()
                                             {
                                                 @Override
                                                 public void onRespond(String token, String response) throws Exception
                                                 {
                                                     // Only responses carrying this request's token are
                                                     // parsed, but any other token still falls through to
                                                     // hideLoadingDialog.
                                                     if (token.equals(Lalamove_GetOrderDetails.class.getSimpleName()))
                                                     {
                                                         // If the response is not valid JSON, the exception
                                                         // leaves onRespond here, before the loading tag is
                                                         // removed.
                                                         JSONObject jsonObject = new JSONObject(response);
                                                         mLogistics_lalamove_GetOrderDetailsInfo = new Logistics_lalamove_GetOrderDetailsInfo(
                                                                 jsonObject);
                                                         if(mLogistics_lalamove_GetOrderDetailsInfo != null)
                                                         {
                                                             // Codes 0, -1, -2 and -99 each have a branch; any
                                                             // other value opens nothing and shows no alert, and
                                                             // only the loading dialog is hidden.
                                                             if (mLogistics_lalamove_GetOrderDetailsInfo.getValue() == 0)
                                                             {
                                                                 startTransfer();
                                                             }
                                                             else if (mLogistics_lalamove_GetOrderDetailsInfo.getValue() == -1)
                                                             {
                                                                 // Each error alert text is looked up by key through
                                                                 // RemoteGetString.
                                                                 showDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                                                                         "DeliveryInfo_Param_Error"));
                                                             }
                                                             else if (mLogistics_lalamove_GetOrderDetailsInfo.getValue() == -2)
                                                             {
                                                                 showDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                                                                         "DeliveryInfo_Cant_Find_Order_ID"));
                                                             }
                                                             else if (mLogistics_lalamove_GetOrderDetailsInfo.getValue() == -99)
                                                             {
                                                                 showDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                                                                         "DeliveryInfo_System_Error"));
                                                             }
                                                         }    
                                                     }
                                                     hideLoadingDialog(token);
                                                 }

                                                 @Override
                                                 public void onRefresh(String token, String response) throws Exception
                                                 {
                                                     // A refreshed response is handled exactly like a
                                                     // first one, including hiding the loading dialog.
                                                     onRespond(token, response);
                                                 }
                                                 
                                                 @Override
                                                 public void onError(String token, int errorCode) throws Exception
                                                 {
                                                     // A failed request only removes the loading tag; it
                                                     // shows no alert.
                                                     hideLoadingDialog(token);
                                                 }

                                                 @Override
                                                 public void onError(String token, Exception e) throws Exception
                                                 {
                                                     hideLoadingDialog(token);
                                                 }
                                             };
    
    /**
     * Builds a one-off alert whose title is the remotely fetched "SwapubAlertView_Title" string
     * and whose body is the given message.
     */
    private void showDialog(String message)
    {
        SwapubAlertDialog alertDialog = new SwapubAlertDialog(mActivity);
        alertDialog.init(
                RemoteGetString.getRemoteString(mActivity.getApplicationContext(),
                        "SwapubAlertView_Title"),
                message);
        alertDialog.show();
    }
    
    /**
     * Adds the token to the dialog's process tags before showing it, so the dialog stays up until
     * every tag has been removed.
     */
    private void showLoadingDialog(String token)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(token);
            mLoadingDialog.show();
        }
    }
    
    /**
     * The dialog closes, after a 100 ms delay, only once no tags remain; for example, with two
     * requests in flight, the first completion leaves it open.
     */
    private void hideLoadingDialog(String token)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(token);

            if (mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
