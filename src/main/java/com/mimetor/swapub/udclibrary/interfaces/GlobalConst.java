/*
 * Keeps app-wide mutable static state alongside fixed constants: image sizes, result codes, temp
 * folders, help layouts and the selected debug server. The country code comes from the first
 * source that has a value: a debug override in shared preferences, then the China build flag, then
 * the value given to setCountryCode, then the system locale. Category data is filled by
 * setCategoryInfos; checkCategoryInfos starts a GetCategories fetch only while the list is empty,
 * and getCategoryInfos falls back to GetCategories defaults until then. Device IDs come from
 * telephony, the Android ID and the build serial. No field is synchronized, so callers on
 * different threads share the same unguarded values.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCategories;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class GlobalConst {
    public static final String TAG = "GlobalConst";

    public static final float BANNER_PIC_RATIO = 0.5625F;
    public static final int COUNT_FETCH_OFFERABLE_PRODUCT = 20;
    public static final int OFFER_MESSAGE_PER_FETCH = 50;

    public static final String TEMP_PHOTOS_FOLDER_V2 = "/data/data/com.mimetor.swapub/files/temp_photos_v3/";
    public static final int SIZE_XL_PIXEL = 600;
    public static final int SIZE_L_PIXEL = 290;
    public static final int SIZE_M_PIXEL = 211;
    public static final int SIZE_S_PIXEL = 108;

    public static final String SIZE_XL = "XL";
    public static final String SIZE_L = "L";
    public static final String SIZE_M = "M";
    public static final String SIZE_S = "S";

    /**
     * Results are negative codes, and the profile-update codes reuse -1 and -99, so a code alone
     * does not tell which operation produced it.
     */
    public static final int REGISTER_RETURN_VALUE_NAME_DUPLICATED = -1;
    public static final int REGISTER_RETURN_VALUE_EMAIL_REGISTED = -2;
    public static final int REGISTER_RETURN_VALUE_WRONG_EMAIL_FORMAT = -3;
    public static final int REGISTER_RETURN_VALUE_SYSTEM_ERROR = -99;
    public static final int UPDATE_PROFILE_RETURN_VALUE_NAME_DUPLICATED = -1;
    public static final int UPDATE_PROFILE_RETURN_VALUE_SYSTEM_ERROR = -99;

    /**
     * Stays 0 until one of the setters runs, so getCoverTimestamp returns 0 before that.
     */
    private static long mCoverTimestamp = 0;

    public static long getCoverTimestamp() {
        return mCoverTimestamp;
    }

    /**
     * The no-argument overload stamps the current wall-clock time in milliseconds.
     */
    public static void setCoverTimestamp() {
        GlobalConst.mCoverTimestamp = System.currentTimeMillis();
    }

    public static void setCoverTimestamp(long coverTimestamp) {
        GlobalConst.mCoverTimestamp = coverTimestamp;
    }

    public static final String QQ_APP_STORE_LINK = "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub";
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.mimetor.swapub";

    /**
     * Read from Locale.getDefault() once, when the class is loaded; a later change of the default
     * locale is seen only after setSystemLocale is called.
     */
    private static Locale systemLocale = Locale.getDefault();

    public static Locale getSystemLocale() {
        // A China build always reports simplified Chinese, whatever locale was stored.
        if (DevelopeConsts.isChinaVersion)
            return Locale.SIMPLIFIED_CHINESE;

        return systemLocale;
    }

    public static void setSystemLocale(Locale locale) {
        DKLog.e(TAG, Trace.getCurrentMethod() + "systemLocale : " + locale);

        GlobalConst.systemLocale = locale;
    }

    /**
     * Checks its sources in a fixed order. For example, a release non-China build with an IP code
     * of "TW" returns "TW"; if the IP code is empty or the literal "null", it returns the system
     * locale's country, e.g. "US" for en_US.
     */
    public static String getCountryCode(Context context) {
        if (DevelopeConsts.isDebug) {
            String cc = SharedPrefsData.getCountryCodeForDebug(context);
            if (!TextUtils.isEmpty(cc))
                return cc;
        }

        if (DevelopeConsts.isChinaVersion)
            return "CN";

        // The literal string "null" is treated the same as an empty code.
        if (!TextUtils.isEmpty(mCountryCodeFromIP) && !mCountryCodeFromIP.equals("null"))
            return mCountryCodeFromIP;

        return getSystemLocale().getCountry();
    }

    /**
     * Unlike getCountryCode there is no locale fallback: with no IP code it returns an empty
     * string, and the literal "null" is passed through unchanged.
     */
    public static String getCountryCodeIgnoreSystemLocale(Context context) {
        if (DevelopeConsts.isDebug) {
            String cc = SharedPrefsData.getCountryCodeForDebug(context);
            if (!TextUtils.isEmpty(cc))
                return cc;
        }
        if (DevelopeConsts.isChinaVersion)
            return "CN";

        if (TextUtils.isEmpty(mCountryCodeFromIP))
            return "";

        return mCountryCodeFromIP;
    }

    public static void setCountryCode(String cc) {
        GlobalConst.mCountryCodeFromIP = cc;
    }

    /**
     * Set only through setCountryCode; both country getters read it.
     */
    private static String mCountryCodeFromIP = "";

    private static String gcmRegID = "";

    public static String getGcmRegID() {
        return gcmRegID;
    }

    public static void setGcmRegID(String regID) {
        DKLog.d(TAG, Trace.getCurrentMethod() + regID);

        GlobalConst.gcmRegID = regID;
    }

    private static String baiduChannelID = ""; // 百度PUSH

    public static String getBaiduChannelID() {
        return baiduChannelID;
    }

    public static void setBaiduChannelID(String baiduChannelID) {
        GlobalConst.baiduChannelID = baiduChannelID;
    }

    private static boolean mIgnoreUpdate = false;

    public static boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }

    public static void setIgnoreUpdate(boolean ignoreUpdate) {
        GlobalConst.mIgnoreUpdate = ignoreUpdate;
    }

    /**
     * Returns an empty string below API 23, when READ_PHONE_STATE is not granted, or when any
     * exception is thrown.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";

        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    deviceId = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return deviceId;
    }

    /**
     * Builds a name-independent UUID from hash codes: the Android ID hash becomes the high 64
     * bits, and the device ID hash shifted left 32 bits, OR-ed with the serial hash, becomes the
     * low 64 bits.
     */
    public static String getUniqueId(Context context) {
        UUID deviceUuid;

        try {
            String androidId = "";

            String deviceId = "";
            // Below API 23 or without the permission, the Android ID and device ID stay empty, so
            // only the serial varies the result.
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    // Appending to an empty string turns a null result into the text "null", so
                    // the hashCode calls below cannot hit a null reference.
                    deviceId += tm.getDeviceId();
                    androidId += android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }

            String serialId = "";
            serialId += android.os.Build.SERIAL;

            deviceUuid = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | serialId.hashCode());
            DKLog.d("getUniqueId", "deviceUuid = " + deviceUuid);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        return deviceUuid.toString();
    }

    public static String getDeviceLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return LanguageCodeConverter.getLanguageCode(configuration);
    }

    /**
     * Maps user IDs to levels; addUserLevelMap uses -99 as its "absent" marker and getUserLevel
     * uses -1.
     */
    private static SparseIntArray mUserIdMapToLevel = new SparseIntArray();

    public static void addUserLevelMap(int nSenderId, int nLevel) {
        if (mUserIdMapToLevel == null)
            mUserIdMapToLevel = new SparseIntArray();

        // The first level stored for a user wins. For example, add(5, 3) followed by add(5, 4)
        // keeps 3. A level that was stored as -99 counts as absent and is replaced.
        if (mUserIdMapToLevel.get(nSenderId, -99) == -99) {
            mUserIdMapToLevel.put(nSenderId, nLevel);
        }
    }

    /**
     * Returns -1 both for an unknown user and when the map is null.
     */
    public static int getUserLevel(int nSenderId) {
        if (mUserIdMapToLevel == null)
            return -1;

        return mUserIdMapToLevel.get(nSenderId, -1);
    }

    private static ArrayList<CategoryInfo> mCategoryInfoArrayList = new ArrayList<>();

    /**
     * When the list already has entries, no fetch starts and the callback is never invoked.
     */
    public static void checkCategoryInfos(Context context, ApiCallback callback) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mCategoryInfoArrayList == null || mCategoryInfoArrayList.isEmpty()) {
            GetCategories api = new GetCategories(context, callback);
            api.startExecute();
        }
    }

    /**
     * While the list is empty, each call builds a new GetCategories with the application context
     * and no callback, and returns its defaults.
     */
    public static ArrayList<CategoryInfo> getCategoryInfos() {
        if (mCategoryInfoArrayList == null || mCategoryInfoArrayList.isEmpty())
            return getDefaultCategories();

        return mCategoryInfoArrayList;
    }

    /**
     * Copies into the existing list instead of replacing it, so a list returned earlier by
     * getCategoryInfos sees the new contents.
     */
    public static void setCategoryInfos(ArrayList<CategoryInfo> categoryInfos) {
        mCategoryInfoArrayList.clear();
        mCategoryInfoArrayList.addAll(categoryInfos);
    }

    private static ArrayList<CategoryInfo> getDefaultCategories() {
        GetCategories api = new GetCategories(UdcApplication.getAppContext(), null);

        return api.getDefaultCategories();
    }

    private static ArrayList<KeywordInfo> mKeywordInfoArrayList = new ArrayList<>();

    public static ArrayList<KeywordInfo> getKeywordInfoList() {
        return mKeywordInfoArrayList;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public static void setKeywordInfoList(ArrayList<KeywordInfo> keywordInfoList) {
        GlobalConst.mKeywordInfoArrayList = keywordInfoList;
    }

    /**
     * Clears before dropping the reference, so any holder of the old list sees it empty;
     * getKeywordInfoList then returns null until setKeywordInfoList is called.
     */
    public static void clearKeywordInfoList() {
        if (mKeywordInfoArrayList != null) {
            mKeywordInfoArrayList.clear();
            mKeywordInfoArrayList = null;
        }
    }

    //////////////////////// Help images ////////////////////////

    public static final int[] help_layout = {
            R.layout.frag_help_fair_small,
            R.layout.frag_help_take_photo,
            R.layout.frag_help_edit_poster,
            R.layout.frag_help_long_press,
            R.layout.frag_help_tap_to_zoom,
            R.layout.frag_help_swipe_to_edit,
            R.layout.frag_help_add_stuff,
            R.layout.frag_help_take_video,
            R.layout.frag_help_add_wish,
            R.layout.frag_help_stuff_msg,
            R.layout.frag_help_stuff_offer
    };

    /**
     * Same entries and order as help_layout, plus one extra layout at the end.
     */
    public static final int[] china_help_layout = {
            // 陸版可用
            R.layout.frag_help_fair_small,
            R.layout.frag_help_take_photo,
            R.layout.frag_help_edit_poster,
            R.layout.frag_help_long_press,
            R.layout.frag_help_tap_to_zoom,
            R.layout.frag_help_swipe_to_edit,
            R.layout.frag_help_add_stuff,
            R.layout.frag_help_take_video,
            R.layout.frag_help_add_wish,
            R.layout.frag_help_stuff_msg,
            R.layout.frag_help_stuff_offer,
            R.layout.frag_help_china_wechat
    };

    /**
     * 150 × 1024 = 153600 bytes.
     */
    public static int IMAGE_SIZE_LIMIT = 150 * 1024; // 150 KB
    public static String TEMP_PHOTOS_FOLDER = "/data/data/com.mimetor.swapub/files/temp_photos/";
    public static String TEMP_VIDEOS_FOLDER = "/data/data/com.mimetor.swapub/files/temp_videos/";

    public static String KEY_PRESCO_SHIPPING = "7-11交貨便(台灣)";

    public static boolean mIsClubRelease = false;

    ////////////////////////////// Develop Settings /////////////////////////////
    public static final int SERVER_FORMAL = 0;
    public static final int SERVER_8080 = 1;
    public static final int SERVER_8085 = 2;
    public static final int SERVER_8087 = 3;
    public static final int SERVER_8089 = 4;

    /**
     * 60000 ms is 60 seconds.
     */
    public static int TIMEOUT_VALUE = 60000; // ms

    /**
     * Debug builds start on SERVER_8085 and release builds on SERVER_FORMAL; checkServerPath may
     * change this later.
     */
    public static int PRESENT_SERVER = DevelopeConsts.isDebug ? SERVER_8085 : SERVER_FORMAL;

    /**
     * Does nothing in release builds. In debug it first picks SERVER_8080 for China builds, then
     * lets a stored preference of 0 to 4 override that. For example, a debug China build with a
     * stored 3 ends on SERVER_8087.
     */
    public static void checkServerPath(Context context) {
        if (!DevelopeConsts.isDebug)
            return;

        if (DevelopeConsts.isDebug && DevelopeConsts.isChinaVersion)
            PRESENT_SERVER = SERVER_8080;

        // Unknown stored values keep the current server
        switch (SharedPrefsData.getServerUrl(context)) {
            case 0:
                PRESENT_SERVER = SERVER_FORMAL;
                break;
            case 1:
                PRESENT_SERVER = SERVER_8080;
                break;
            case 2:
                PRESENT_SERVER = SERVER_8085;
                break;
            case 3:
                PRESENT_SERVER = SERVER_8087;
                break;
            case 4:
                PRESENT_SERVER = SERVER_8089;
                break;
        }
    }

    public static String getFacebookPassword() {
        return "DONT_CARE";
    }

    public static String getTwitterPassword() {
        return "DONT_CARE";
    }

    public static String getWeiboPassword() {
        return "DONT_CARE";
    }

}
