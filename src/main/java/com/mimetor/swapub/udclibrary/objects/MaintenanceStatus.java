package com.mimetor.swapub.udclibrary.objects;

import org.json.JSONObject;

/**
 * The reply of the status host's api/MaintenanceStatus: whether the service is in maintenance and
 * the notice to show then. A missing IsInMaintenance counts as not in maintenance.
 */
public class MaintenanceStatus {
    private boolean mIsInMaintenance;
    private String mMessage;

    public MaintenanceStatus(JSONObject jsonObject) {
        mIsInMaintenance = jsonObject.optBoolean("IsInMaintenance", false);
        mMessage = jsonObject.optString("Message");
    }

    public boolean isInMaintenance() {
        return mIsInMaintenance;
    }

    public String getMessage() {
        return mMessage;
    }
}
