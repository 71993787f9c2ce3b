/*
 * Receives Firebase Cloud Messaging data messages and routes each one by checking its data keys in
 * a fixed order. Marketing and data pushes go to PushMarketingUtil, official notices are built
 * from the notification payload, and two kinds go to LalaMoveUtil. Any other message is either a
 * launcher-badge update or a notification posted through SwapubNotify. For an image message, Glide
 * downloads the image on the main thread first. The context and badge count are instance fields
 * that each message sets before the helper methods read them.
 */
package com.mimetor.swapub.notify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.record.ui.RecordActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用firebase接收推播
 */
public class FcmNotifyService extends FirebaseMessagingService {

    /**
     * Log tag used for the DKLog and Log calls in this service.
     */
    private static final String TAG = "FcmNotifyService";

    /**
     * Set to the application context at the start of each message, before any helper uses it.
     */
    private Context mContext;
    /**
     * Last parsed badge count, or -1 until a value parses. A non-numeric badge value leaves the
     * previous number in place, and that number is still pushed to the launcher.
     */
    private int mTotalCount = -1; // total count of notification message.


    // firebase的推播
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The context is captured first because setOfficialNotice, downloadAndSendNotify and the
        // Glide callbacks all read this field.
        super.onMessageReceived(remoteMessage);
        mContext = getApplicationContext();

        // Every branch below is chosen from string values in this data map. The order of the
        // checks decides precedence when a message carries several flags.
        Map<String, String> data = remoteMessage.getData();

        // 先印出來的log看結構 格式
        DKLog.d(TAG, Trace.getCurrentMethod() + remoteMessage);

        // Only the exact string "true" matches here. The final flag tells PushMarketingUtil
        // whether the message came through the data-push branch below.
        if("true".equals(data.get("isFireBasePush"))){
            // 進入的內容行銷推播
            PushMarketingUtil.getInstance().pushMarketing(mContext, data, remoteMessage,false);

        }else if (Boolean.parseBoolean(data.get("IsDataPush"))) {
            // 數據推播
            Log.e(TAG, "onMessageReceived: 數據推播");
            // Unlike the branch above, Boolean.parseBoolean accepts "true" in any letter case, and
            // a missing key reads as false.
            PushMarketingUtil.getInstance().pushMarketing(mContext, data, remoteMessage,true);

        }else if ("OFFICIAL".equals(data.get("OFFICIAL"))) {
            // 官推, 內容從notification來
            setOfficialNotice(remoteMessage);

        }else if ("LALAMOVE".equals(data.get("LALAMOVE"))) {
            // lalamove的推播
            LalaMoveUtil.getInstance().pushLalaMoveInfo(mContext, data, remoteMessage);


        }else if ("Type_LalaMoveOrder".equals(data.get("action"))) {
            // lalamove訂單推播
            try {
                // The order ID is the ChangeId field of the JSON in action_data. If that JSON
                // cannot be parsed, or the field is missing, the exception is logged and nothing
                // is shown.
                LalaMoveUtil util = LalaMoveUtil.getInstance();
                JSONObject action_data = new JSONObject(data.get("action_data"));
                String message = data.get("message");
                String orderdId = action_data.getString("ChangeId");
                util.pushLalaMoveInfo(mContext, orderdId, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            /**
             * 其餘情況: 顯示用的值都在data裡面
             * 用取出來的值組出通知
             * */
            String message = "";
            // Each display value defaults to an empty string, so a missing key gives "" instead of
            // null further on.
            if (data.containsKey("message") && data.get("message") != null) {
                String msg = data.get("message");
                message += msg;
                DKLog.d(TAG, "message" + " = " + msg);
            }
            String imagePath = "";
            if (data.containsKey("imagepath") && data.get("imagepath") != null) {
                String path = data.get("imagepath");
                imagePath += path;
                DKLog.d(TAG, "imagepath" + " = " + imagePath);
            }
            String actionString = "";
            if (data.containsKey("action") && data.get("action") != null) {
                String mAction = data.get("action");
                actionString += mAction;
                DKLog.d(TAG, "action" + " = " + actionString);
            }
            String actionData = "";
            if (data.containsKey("action_data") && data.get("action_data") != null) {
                String mData = data.get("action_data");
                actionData += mData;
                DKLog.d(TAG, "action_data" + " = " + actionData);
            }

            // An UpdateBadge action that carries a value only adjusts the badge and skips the
            // generic notification and count refresh in the other branch.
            if ((actionString != null) && (actionString.equals("UpdateBadge") && !TextUtils.isEmpty(actionData))) {
                try{
                    mTotalCount = Integer.valueOf(actionData);//通知顯示的數字
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

                // For this manufacturer the count goes straight to the launcher and no
                // notification is posted.
                if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) { //小米直接更新桌面角標
                    Utilities.sendNotificationCountToLauncher(mContext, mTotalCount);

                    //other manufacturer.
                } else {
                    try {
                        String code = data.get("Type");
                        if (code != null) {
                            // Nothing happens when the Type key is absent. Type "9" only updates
                            // the launcher. Any other Type posts the message as a notification
                            // that opens RecordActivity on tab 0.
                            if (!"9".equals(code)) {
                                Intent intent = new Intent(mContext, RecordActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("TAB_INDEX", 0);
                                intent.putExtras(mBundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                SwapubNotify.pushNotifycationProcess(mContext, intent, message);
                            } else {
                                Utilities.sendNotificationCountToLauncher(mContext, mTotalCount);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Without an image the notification is sent at once; with one, it is sent from the
                // Glide callbacks, after the download ends either way.
                if (TextUtils.isEmpty(imagePath)){
                    // 沒有圖片, bitmap傳null
                    SwapubNotify.sendNotification(mContext, actionString, actionData, message, null, "Swapub");
                }else if (mContext != null){ //有圖片傳過來去下載
                    // 下載圖片後去發送通知
                    downloadAndSendNotify(imagePath, actionString, actionData, message);
                }
                String token = SharedPrefsData.getToken(mContext);
                // The count refresh runs only when a stored token exists and is not the
                // CANT_GET_TOKEN marker.
                if (!TextUtils.isEmpty(token)&& ! token.equalsIgnoreCase("CANT_GET_TOKEN")) {
                    ApiConst.getToken(mContext);
                    // getNotificationCount runs on a new thread rather than the messaging
                    // callback's thread.
                    new Thread(() -> {
                        ((UdcApplication) mContext.getApplicationContext()).getNotificationCount();
                    }).start();
                }
            }

        }
    }

    /**
     * Title and body come from the notification block, not the data map. A missing title or body
     * becomes an empty string.
     */
    private void setOfficialNotice(RemoteMessage remoteMessage) {
        try {
            String title;
            String body;
            Map<String, String> data = remoteMessage.getData();
            // requireNonNull throws when the message has no notification block. The catch then
            // ends the method, and no notice is shown.
            title = Objects.requireNonNull(remoteMessage.getNotification()).getTitle();
            body = remoteMessage.getNotification().getBody();
            title = (title == null) ? "" : title;
            body = (body == null) ? "" : body;
            // A non-numeric Badge value throws here, before sendNotification, so the notice is
            // skipped as well.
            if (data.get("Badge") != null) {
                mTotalCount = Integer.valueOf(data.get("Badge"));//通知顯示的數字
                Utilities.sendNotificationCountToLauncher(mContext, mTotalCount);
            }
            SwapubNotify.sendNotification(mContext,  "",  "", body, null, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is posted to the main looper because Glide requires into() to run on the main
     * thread.
     */
    private void downloadAndSendNotify(String imagePath, String action, String actionData, String message) {
        // 下載圖片
        new Handler(Looper.getMainLooper()).post(() -> Glide.with(mContext).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 下載完成後發送帶圖通知
                SwapubNotify.sendNotification(mContext,  action,  actionData, message,resource, "Swapub");
            }

            // A failed download still posts the notification, without an image, so the message is
            // not lost.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // 下載失敗, bitmap傳null
                SwapubNotify.sendNotification(mContext,  action,  actionData, message, null, "Swapub");
            }
        }));
    }
}
