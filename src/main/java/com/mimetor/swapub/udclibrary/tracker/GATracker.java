package com.mimetor.swapub.udclibrary.tracker;

import android.content.Context;

import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRecordActivityUser;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRecordBehavioralData;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's tracker. The analytics part (screens, events, custom dimensions) is a stand-in that
 * only writes to the app's log, so nothing goes to an analytics service. The two record methods
 * post to the app's own server through its API classes.
 */
public class GATracker {
    private static final String TAG = "GATracker";

    private String mScreenName;

    public void setScreenName(String screenName, boolean isFirebaseOnly) {
        mScreenName = screenName;
        DKLog.d(TAG, "screen: " + screenName);
    }

    public void set(int dimensionIndex, String value) {
        DKLog.d(TAG, "dimension " + dimensionIndex + " = " + value);
    }

    public void sendEvents(String category, String action, boolean isFirebaseOnly) {
        sendEvents(category, action, "", null, isFirebaseOnly);
    }

    public void sendEvents(String category, String action, String label, boolean isFirebaseOnly) {
        sendEvents(category, action, label, null, isFirebaseOnly);
    }

    public void sendEvents(String category, String action, String label, Long value, boolean isFirebaseOnly) {
        DKLog.d(TAG, "event on " + mScreenName + ": " + category + " / " + action + " / " + label
                + (value != null ? " / " + value : ""));
    }

    /**
     * Posts one behaviour record (api/RecordBehavioralData) for the signed-in user.
     */
    public void recordBehaviorToServer(Context context, LogInfo logInfo) {
        if (context == null || logInfo == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("AccountId", UserProfile.getMyUserId(context));
            data.put("Action", logInfo.getAction());
            data.put("CountryCode", GlobalConst.getCountryCode(context));
            data.put("DataId", logInfo.getDataId());
            data.put("Module", logInfo.getModule());
            data.put("Type", logInfo.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new PostRecordBehavioralData(context, new LogCallback(), data).startExecute();
    }

    /**
     * Records the active user (api/RecordActivityUser). A call made with the user's token carries
     * the account id; the one from the welcome (login) page goes without a token.
     */
    public void recordToServer(Context context, int userId, boolean isNeedToken, boolean isLoginPage) {
        if (context == null) {
            return;
        }
        PostRecordActivityUser post = new PostRecordActivityUser(context, new LogCallback());
        post.setData(userId, isNeedToken, GlobalConst.getCountryCode(context), isLoginPage);
        post.startExecute();
    }

    private static class LogCallback implements ApiCallback {
        @Override
        public void onRefresh(String name, String data) {
            onRespond(name, data);
        }

        @Override
        public void onRespond(String name, String data) {
            DKLog.d(TAG, name + ": " + data);
        }

        @Override
        public void onError(String errorId, int errorCode) {
            DKLog.w(TAG, errorId + ": " + errorCode);
        }

        @Override
        public void onError(String errorId, Exception e) {
            DKLog.w(TAG, errorId + ": " + e);
        }
    }
}
