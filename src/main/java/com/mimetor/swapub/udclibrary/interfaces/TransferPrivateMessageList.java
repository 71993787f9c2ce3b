/*
 * Loads the private message list and then opens the list screen with it. The constructor creates
 * the loading dialog and sends GetPrivateMessageList, stamped with the current date and time. The
 * callback parses the JSON reply into mPrivateMessageList and calls starTransfer. starTransfer
 * starts the list activity by class name, passing the list as a parcelable extra.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPrivateMessageList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMessageInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TransferPrivateMessageList {

    private final String TAG = "TransferPrivateMessageList";

    /**
     * Holds the parsed entries. It is never cleared, so every handled reply adds to what the
     * screen receives.
     */
    private ArrayList<PrivateMessageInfo> mPrivateMessageList = new ArrayList<>();

    private LoadingDialog mLoadingDialog;

    private Activity mActivity;

    public TransferPrivateMessageList(Activity activity) {
        this.mActivity = activity;
        mLoadingDialog = new LoadingDialog(mActivity);
        showLoadingDialog(GetPrivateMessageList.class.getSimpleName());
        new GetPrivateMessageList(mActivity, mApiCallback, Utilities.getNowDateTime()).startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            Gson gson = new Gson();
            // An empty or null reply skips parsing. The list screen still opens with whatever the
            // list holds, possibly nothing.
            if (!TextUtils.isEmpty(response)){
                List<PrivateMessageInfo> list = gson.fromJson(response, new TypeToken<List<PrivateMessageInfo>>() {
                }.getType());
                mPrivateMessageList.addAll(list);
            }
            // The dialog tag is released before navigating, so the dialog is set to close as the
            // new screen starts.
            hideLoadingDialog(apiName);
            starTransfer();
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refreshed reply is handled exactly like a first one: parsed, appended, and
            // followed by another start of the list screen.
            onRespond(apiName, response);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors only release the dialog tag; the list screen is not opened.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void starTransfer() {
        // The target activity is named by a string, so a renamed or missing activity shows up only
        // at run time, when starting it fails.
        if (mActivity != null){
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.PrivateMessageListActivity");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("PrivateMessageList", mPrivateMessageList);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            // Slides the new screen in from the right, while the outgoing screen uses the
            // null_animation resource.
            mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
        }
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog 100 ms after the last outstanding tag is removed; while other tags remain,
     * it stays open.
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
