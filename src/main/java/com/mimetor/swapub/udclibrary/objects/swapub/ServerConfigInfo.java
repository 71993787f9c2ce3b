/*
 * Holds one server configuration entry as a pair of strings, a key and its result value. It can be
 * built from explicit values, from a JSON object or from a Parcel. Both parts travel as plain
 * strings, so any typing of the value is left to whoever reads it.
 */
package com.mimetor.swapub.udclibrary.objects.swapub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ServerConfigInfo implements Parcelable {
    private final String TAG = "ResultString";
    /**
     * Key-name strings that can be compared with getConfigKey(). The Java name does not always
     * match the text: for example, DEEPLINK_IS_ENABLE holds "deeplink_update".
     */
    public static final String FORCE_UPDATE = "force_update";
    public static final String DEEPLINK_IS_ENABLE = "deeplink_update";
    public static final String FEE_DISCOUNT_PERCENT = "fee_discount_percent";
    public static final String LAUNCH_PHONE_LOGIN = "launch_phone_login";
    public static final String WEB_GAME_VERSION = "web_game_version";
    public static final String COMMENET_POLLING_ENABLE = "comment_polling_isenable";
    public static final String PERSONAL_HP = "personal_hp";
    public static final String LAUNCH_WISH_IMAGE_SEARCH = "launch_wish_image_search";
    public static final String IMAGE_SEARCH_IS_ENABLE = "Server_ImageSearch_IsEnable";
    public static final String LAUNCH_NEARBY = "launch_nearby";
    public static final String LAUNCH_GPS_OPTION = "launch_gps_option";
    public static final String LAUNCH_FAST_LINK_MENU_INVITE = "launch_fastlinkmenu_invite";
    public static final String LAUNCH_BONUS = "launch_bonus";
    public static final String LAUNCH_PERF_BOND_GAMAPAY = "launch_performance_bond_gamapay";
    public static final String LAUNCH_PERF_BOND_SUNTECH = "launch_performance_bond_suntech_creditcard";
    public static final String LAUNCH_711_ANNOUNCEMENT = "launch_711_announcement";

    /**
     * The key has no setter, so it is fixed after construction, while mResultData can be replaced
     * through setResultData.
     */
    private String mConfigKey;
    private String mResultData;

    protected ServerConfigInfo(Parcel in) {
        mConfigKey = in.readString();
        mResultData = in.readString();
    }

    public ServerConfigInfo(String key, String data) {
        mConfigKey = key;
        mResultData = data;
    }

    /**
     * optString gives "" for a missing key, so an entry built from {"ConfigKey":"launch_bonus"}
     * has an empty result rather than null.
     */
    public ServerConfigInfo(JSONObject jsonObject) {
        mConfigKey = jsonObject.optString("ConfigKey");
        mResultData = jsonObject.optString("ResultData");
    }

    public String getConfigKey() {
        return mConfigKey;
    }

    public String getResultData() {
        return mResultData;
    }

    public void setResultData(String resultData) {
        mResultData = resultData;
    }

    public static final Creator<ServerConfigInfo> CREATOR = new Creator<ServerConfigInfo>() {
        @Override
        public ServerConfigInfo createFromParcel(Parcel in) {
            return new ServerConfigInfo(in);
        }

        @Override
        public ServerConfigInfo[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes key then data, the order the Parcel constructor reads them back; changing only
        // one side would swap the two values.
        parcel.writeString(mConfigKey);
        parcel.writeString(mResultData);
    }

    @Override
    public String toString() {
        return "ServerConfigInfo{" +
                "mConfigKey='" + mConfigKey + '\'' +
                ", mResultData='" + mResultData + '\'' +
                '}';
    }
}
