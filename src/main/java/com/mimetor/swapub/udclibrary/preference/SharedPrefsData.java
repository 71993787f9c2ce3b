/*
 * Keeps the app's small persistent settings in Android SharedPreferences through static get, set
 * and clear helpers. Most values live in the APP_SAVE_FILE_NAME file; last location, location
 * history, location favorites, coach-mark flags and debug data each use their own file, so
 * clearing one of those files leaves the main one untouched. Setters write through an Editor and
 * apply(), which updates memory at once and writes to disk in the background; saveLocale uses
 * commit() instead. Getters fall back to a fixed default when a key is absent. The access token is
 * also cached in the static ApiConst.TOKEN, which getToken, saveToken and clearToken read and
 * change together.
 */
package com.mimetor.swapub.udclibrary.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and no instance state, so every call re-opens the named preferences
 * file through the passed Context. The Android framework caches each file's SharedPreferences
 * object, so reopening it on every call does not re-read the disk.
 */
public class SharedPrefsData {
    public static final String TAG = "SharedPrefsData";

    /**
     * Key for the long read and written by getCurrentTimeMillis and setCurrentTimeMillis in the
     * main file.
     */
    public static final String TIME_INTERVAL = "TIME_INTERVAL";

    public static final String REGIST_STATUS = "RegistStatus";

    public static final String CM_TAKE_VIDEO = "CM_TAKE_VIDEO";
    public static final String CM_ADD_STUFF = "CM_ADD_STUFF";
    public static final String CM_STUFF_OFFER = "CM_STUFF_OFFER";
    public static final String CM_STUFF_MSG = "CM_STUFF_MSG";
    public static final String CM_TAP_TO_ZOOM = "CM_TAP_TO_ZOOM";
    public static final String CM_SIDEBAR = "CM_SIDEBAR";
    public static final String CM_FAIR_BIG = "CM_FAIR_BIG";
    public static final String CM_FAIR_SMALL = "CM_FAIR_SMALL";
    public static final String CM_TAKE_PHOTO = "CM_TAKE_PHOTO";
    public static final String CM_EDIT_POSTER = "CM_EDIT_POSTER";
    public static final String CM_LONG_PRESS = "CM_LONG_PRESS";
    public static final String CM_ADD_WISH = "CM_ADD_WISH";
    public static final String CM_SWIPE_TO_EDIT = "CM_SWIPE_TO_EDIT";
    public static final String CM_LOCATION_MAIN = "CM_LOCATION_MAIN";
    public static final String CM_LOCATION_BOOKMARK = "CM_LOCATION_BOOKMARK";

    /**
     * Country value used by getLastLocationCountry(Context) when the device country code is empty
     * or not supported by PostalCodeDB.
     */
    public static final String ALL_ZONE_KEY = "AllZone";

    public static final String FAIR_PAGE_TYPE = "";

    /**
     * Keys used for account values in the main file. ACCESS_TOKEN belongs to setAccessToken and
     * getAccessToken; it is separate from the "accessToken" and "accessToken_<version>" keys that
     * getToken reads.
     */
    public static final String OPEN_ID = "OPEN_ID";
    public static final String USER_ID = "USER_ID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    /**
     * Marker stored in ApiConst.TOKEN and used as the lookup default, meaning no token was found.
     * Both getToken and recursiveGetOldToken treat it the same as an empty string.
     */
    public static final String CANT_GET_TOKEN = "CANT_GET_TOKEN";
    private static final String KEY_ACCESS_TOKEN = "accessToken";

    private static final String KEY_LOGIN_EVER = "SharedPrefsData.KEY_LOGIN_EVER";
    private static final String KEY_EMAIL = "SharedPrefsData.KEY_EMAIL";
    private static final String KEY_PHONE = "SharedPrefsData.KEY_PHONE";
    private static final String KEY_FIRST_NAME = "SharedPrefsData.KEY_FIRST_NAME";
    private static final String KEY_LAST_NAME = "SharedPrefsData.KEY_LAST_NAME";
    private static final String KEY_NAME = "SharedPrefsData.KEY_NAME";

    /**
     * Prefix of the per-account payment flag keys, which savePaymentPaid, isPaymentFlowPaid and
     * cleanPaymentFlowPaidStatus build in the same way.
     */
    private static final String KEY_PAYMENT_PAID_INIT = "Paid_";

    /**
     * Name of the main preferences file. Most keys in this class are stored here, so two keys with
     * the same text would overwrite each other in it.
     */
    public static final String APP_SAVE_FILE_NAME = "Xchange000";

    public static final String KEY_WEB_GAME_VERSION = "KEY_WEB_GAME_VERSION";
    public static final String KEY_WEB_GAME_JSON = "KEY_WEB_GAME_JSON";

    /**
     * Keys for the country, area and city in the main file. They are kept apart from the
     * KEY_LAST_LOCATION_* keys, which are stored in the LastLocation file.
     */
    public static final String COUNTRY = "COUNTRY";
    public static final String AREA = "AREA";
    public static final String CITY = "CITY";

    /**
     * Reads the page type int stored under FAIR_PAGE_TYPE and returns 0 when nothing has been
     * stored yet.
     */
    public static int getAppPageType(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getInt(FAIR_PAGE_TYPE, 0);
    }

    public static void setAppPageType(Context context, int type) {

        Editor pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        pref.putInt(FAIR_PAGE_TYPE, type);
        pref.apply();
    }

    /**
     * Stores the registration flag in the main file; getInsertRegistStatus returns false until
     * this has been called.
     */
    public static void setInsertRegistStatus(Context context, boolean isRegist) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putBoolean(REGIST_STATUS, isRegist);
        dataEditor.apply();
    }

    public static boolean getInsertRegistStatus(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getBoolean(REGIST_STATUS, false);
    }

    /**
     * Stores whatever long the caller passes, under TIME_INTERVAL. The method does not read the
     * clock itself.
     */
    public static void setCurrentTimeMillis(Context context, long timeInterval) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putLong(TIME_INTERVAL, timeInterval);
        dataEditor.apply();
    }

    /**
     * Returns 0 when no value has been stored, so a caller can tell that nothing was saved yet.
     */
    public static long getCurrentTimeMillis(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getLong(TIME_INTERVAL, 0);
    }

    private static final String KEY_TUTORIAL = "SharedPrefsData.KEY_TUTORIAL";

    /**
     * 批次設定是否看教學模式(Coachmarks/Tap/Swipe)
     */
    public static void setTutorialEnable(Activity activity, boolean enable) {
        // Writes one flag that covers every tutorial type together; it does not keep a separate
        // flag for each kind.
        SharedPreferences prefs = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(KEY_TUTORIAL, enable);
        editor.apply();
    }
    /**
     * 讀取是否看教學模式(Coachmarks/Tap/Swipe)
     */
    public static boolean isTutorialEnable(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        // Because the default is true, tutorials show on a fresh install until
        // setTutorialEnable(false) is called.
        boolean isTutorial = prefs.getBoolean(KEY_TUTORIAL, true);
        return isTutorial;	// 預設看教學
    }

    public static void setUserID(Context context, int user_id) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putInt(USER_ID, user_id);
        dataEditor.apply();

    }

    /**
     * Returns 0 when no user ID has been stored, so 0 stands for "no user saved" unless a real ID
     * can be 0.
     */
    public static int getUserID(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getInt(USER_ID, 0);
    }

    public static void setAccessToken(Context context, String token) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(ACCESS_TOKEN, token);
        dataEditor.apply();

    }

    /**
     * Returns the value written by setAccessToken, or an empty string when nothing was stored.
     * getToken does not read this key.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(ACCESS_TOKEN, "");
    }


    /**
     * The email, phone and name values below are plain strings in the main file. Each getter
     * returns an empty string rather than null when nothing is stored.
     */
    public static void saveEmail(Context context, String email) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_EMAIL, email);
        dataEditor.apply();
    }
    
    public static String getEmail(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_EMAIL, "");
    }

    public static void savePhone(Context context, String phone) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_PHONE, phone);
        dataEditor.apply();

    }
    
    public static String getPhone(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_PHONE, "");
    }

    public static void saveFirstName(Context context, String firstname) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_FIRST_NAME, firstname);
        dataEditor.apply();

    }
    
    public static String getFirstName(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_FIRST_NAME, "");
    }

    public static void saveLastName(Context context, String lastname) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_LAST_NAME, lastname);
        dataEditor.apply();

    }

    public static String getLastName(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_LAST_NAME, "");
    }

    public static void saveName(Context context, String name) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_NAME, name);
        dataEditor.apply();
    }

    public static String getName(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getString(KEY_NAME, "");
    }

    /**
     * Records whether a login has ever happened; getLoginEver returns false until this is first
     * saved as true.
     */
    public static void saveLoginEver(Context context, boolean loginEver) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putBoolean(KEY_LOGIN_EVER, loginEver);
        dataEditor.apply();
    }

    public static boolean getLoginEver(Context context) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getBoolean(KEY_LOGIN_EVER, false);
    }


    public static void saveOtpRequire(Context context, String Email) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putBoolean("OtpRequire" + Email, true);
        dataEditor.apply();
    }

    /**
     * Returns false for any email that was never saved or that clearOtpRequire has removed.
     */
    public static boolean isOtpRequire(Context context, String Email) {
        SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return dataPreferences.getBoolean("OtpRequire" + Email, false);
    }

    /**
     * Removes the key rather than writing false; isOtpRequire still reads false because of its
     * default.
     */
    public static void clearOtpRequire(Context context, String Email) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.remove("OtpRequire" + Email);
        dataEditor.apply();
    }

    private static final String KEY_PRODUCT_INFO = "SharedPrefsData.KEY_PRODUCT_INFO";

    /**
     * Stores the whole object as its JSON text. A null obj throws at toString() while building the
     * log message, before anything is written.
     */
    public static void saveProduct(Activity activity, JSONObject obj) {
        DKLog.d(TAG, Trace.getCurrentMethod() +obj.toString());

        SharedPreferences prefs = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(KEY_PRODUCT_INFO, obj.toString());
        editor.apply();
    }

    /**
     * Returns null when nothing is stored or the stored text fails to parse, so callers must check
     * for null.
     */
    public static JSONObject getProduct(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        JSONObject obj = null;

        try {
            SharedPreferences prefs = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
            String jsonStr = prefs.getString(KEY_PRODUCT_INFO, "");

            // The default is an empty string, which is not null, so this branch always parses.
            // With nothing stored, the parse of "" throws JSONException, which the catch logs, and
            // obj stays null.
            if (jsonStr != null) {
                obj = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() +e.toString());
        }

        return obj;
    }

    public static void clearProduct(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
	    // A null activity makes this a no-op; other failures are printed and swallowed.
	    if (activity != null) {
		    try {
			    SharedPreferences prefs = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
			    Editor editor = prefs.edit();
			    editor.remove(KEY_PRODUCT_INFO);
			    editor.apply();
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
	    }
    }

    /**
     * Returns the cached ApiConst.TOKEN when it holds a real value. Otherwise it loads a token
     * from the main file in this order: "accessToken_28", then the unsuffixed "accessToken", then
     * versioned keys counting down from 27. The result is left in ApiConst.TOKEN, so later calls
     * skip the disk.
     */
    public static String getToken(Context context) {
        // An empty string or CANT_GET_TOKEN both mean nothing is cached; either one triggers the
        // disk lookup.
        if (TextUtils.isEmpty(ApiConst.TOKEN) || ApiConst.TOKEN.equals(CANT_GET_TOKEN)) {
            SharedPreferences dataPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
            ApiConst.TOKEN = dataPreferences.getString("accessToken_28", CANT_GET_TOKEN);
            if (TextUtils.isEmpty(ApiConst.TOKEN) || ApiConst.TOKEN.equals(CANT_GET_TOKEN)) {
                ApiConst.TOKEN = dataPreferences.getString("accessToken", CANT_GET_TOKEN);
                if (TextUtils.isEmpty(ApiConst.TOKEN) || ApiConst.TOKEN.equals(CANT_GET_TOKEN)) {
                    // Starts the countdown at 28. recursiveGetOldToken subtracts one before its
                    // first read, so the first key it tries is "accessToken_27".
                    String recursiveToken = recursiveGetOldToken(dataPreferences, Integer.parseInt("28"));
                    // ApiConst.TOKEN is replaced only when the countdown found a usable value.
                    // Otherwise it keeps the result of the "accessToken" lookup, so the method can
                    // still return CANT_GET_TOKEN or an empty string.
                    if (!TextUtils.isEmpty(recursiveToken) && !recursiveToken.equals(CANT_GET_TOKEN)) {
                        ApiConst.TOKEN = recursiveToken;
                    }
                }
            }
            DKLog.d(TAG, "Token loaded");
            return ApiConst.TOKEN;
        } else {
            return ApiConst.TOKEN;
        }
    }

    // Steps back through tokens stored under older version codes until one is found or version 0 is reached.
    private static String recursiveGetOldToken(SharedPreferences dataPreferences, int versionNum) {
        // Starts from the marker so the loop body runs at least once. Example: if only
        // "accessToken_25" holds a token, the loop reads 27, 26 and 25 and then stops. If none is
        // found, it reads down through "accessToken_0", breaks, and returns CANT_GET_TOKEN. A
        // stored empty string also counts as not found.
        String temp = CANT_GET_TOKEN;
        while (TextUtils.isEmpty(temp) || temp.equals(CANT_GET_TOKEN)) {
            versionNum--;
            temp = dataPreferences.getString("accessToken_" + versionNum, CANT_GET_TOKEN);
            if (versionNum == 0) {
                break;
            }
        }
        return temp;
    }

    /**
     * Removes only the "accessToken_28" and unsuffixed "accessToken" keys, then empties the cache.
     * Keys for other version codes stay in place, so a later getToken can still fall back to them
     * through the countdown.
     */
    public static void clearToken(Context context) {
        try {
            Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            dataEditor.remove("accessToken_" + "28");
            dataEditor.remove("accessToken");
            dataEditor.apply();
            // Resets the cache to an empty string, which getToken treats as nothing cached, so the
            // next getToken reads from disk again.
            ApiConst.TOKEN = "";
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the token under "accessToken_" plus the given version code and updates the cache at
     * once, so getToken returns it without reading the disk. With code "28" it is the first key
     * getToken tries. With a lower code such as "26", it is found only through the countdown, and
     * only if no higher key holds a token.
     */
    public static void saveToken(Context context, String pkgVersionCode, String gamaAccessToken) {
        Editor bonusDataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        bonusDataEditor.putString("accessToken_" + pkgVersionCode, gamaAccessToken);
        bonusDataEditor.apply();
        ApiConst.TOKEN = gamaAccessToken;
        DKLog.d(TAG, "Token saved");
    }

    private static final String KEY_APP_VERSION = "SharedPrefsData.KEY_APP_VERSION";

    /**
     * Returns 115 when no version has been saved. Callers comparing against this value see 115 on
     * a fresh install.
     */
    public static int getLastAppVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        int result = prefs.getInt(KEY_APP_VERSION, 115);
        return result;
    }

    public static void saveAppVersion(Context context, int version) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.putInt(KEY_APP_VERSION, version);
        dataEditor.apply();
    }

    /**
     * File name for the last location; clearLastLocation wipes this whole file.
     */
    private static final String FILE_LAST_LOCATION = "LastLocation";

    private static final String KEY_LAST_LOCATION_COUNTRY = "SharedPrefsData.KEY_LAST_LOCATION_COUNTRY";
    private static final String KEY_LAST_LOCATION_AREA = "SharedPrefsData.KEY_LAST_LOCATION_AREA";
    private static final String KEY_LAST_LOCATION_CITY = "SharedPrefsData.KEY_LAST_LOCATION_CITY";

    /**
     * Returns the saved country. When none is saved, it returns the given locale's country code,
     * for example "TW" for Locale.TAIWAN. An empty country code in the locale gives an empty
     * default.
     */
    public static String getLastLocationCountry(Context context, Locale locale) {
        String defaultValue;
        SharedPreferences prefs = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE);

        String systemCountry = locale.getCountry();
        DKLog.d(TAG, "pick country systemCountry = " + systemCountry);
        defaultValue = systemCountry;
        return prefs.getString(KEY_LAST_LOCATION_COUNTRY, defaultValue);
    }

    /**
     * Works out a default before reading the saved value, so it opens and closes the PostalCodeDB
     * even when a country is already saved. The default is the device country code from
     * GlobalConst if PostalCodeDB reports it as supported, and ALL_ZONE_KEY otherwise.
     */
    public static String getLastLocationCountry(Context context) {
        String defaultValue;
        SharedPreferences prefs = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE);

        if (TextUtils.isEmpty(GlobalConst.getCountryCode(context))) {
            defaultValue = ALL_ZONE_KEY;
        }
        else {
            PostalCodeDB mPostalCodeDB = new PostalCodeDB(context);
			mPostalCodeDB.open();
            // The database must be open for isCountrySupported and is closed right after the
            // check, so no database handle stays open after this method returns.
            boolean isCountry = mPostalCodeDB.isCountrySupported(GlobalConst.getCountryCode(context));
            mPostalCodeDB.close();

            if (isCountry) {
                defaultValue = GlobalConst.getCountryCode(context);
            }
            else {
                defaultValue = ALL_ZONE_KEY;
            }
        }

        return prefs.getString(KEY_LAST_LOCATION_COUNTRY, defaultValue);
    }

    /**
     * Area and city default to an empty string, unlike the country getters, which never default to
     * empty from stored data.
     */
    public static String getLastLocationArea(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LAST_LOCATION_AREA, "");
    }

    public static String getLastLocationCity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LAST_LOCATION_CITY, "");
    }

    public static void saveLastLocationCountry(Context context, String country) {
        Editor dataEditor = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_LAST_LOCATION_COUNTRY, country);
        dataEditor.apply();
    }

    public static void saveLastLocationArea(Context context, String area) {
        Editor dataEditor = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_LAST_LOCATION_AREA, area);
        dataEditor.apply();
    }

    public static void saveLastLocationCity(Context context, String city) {
        Editor dataEditor = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE).edit();
        dataEditor.putString(KEY_LAST_LOCATION_CITY, city);
        dataEditor.apply();
    }

	/**
	 * clear() drops every key in the LastLocation file, which in this class means the country,
	 * area and city together.
	 */
	public static void clearLastLocation(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_LAST_LOCATION, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

    private static final String FILE_LOCATION_HISTORY = "LocationHistory";
    private static final String KEY_LOCATION_HISTORY = "SharedPrefsData.KEY_LOCATION_HISTORY";

    /**
     * Replaces the whole stored history with this array's JSON text; it does not append to it. A
     * null array throws at toString().
     */
    public static void saveLocationHistory(Context context, JSONArray arr) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        SharedPreferences prefs = context.getSharedPreferences(FILE_LOCATION_HISTORY, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(KEY_LOCATION_HISTORY, arr.toString());
        editor.apply();
    }

    /**
     * Returns null when nothing is stored or the text fails to parse. loadLocationFavorite returns
     * an empty array in the same cases, so the two need different handling by callers.
     */
    public static JSONArray loadLocationHistory(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        JSONArray arr = null;

        try {
            SharedPreferences prefs = context.getSharedPreferences(FILE_LOCATION_HISTORY, Context.MODE_PRIVATE);
            String jsonStr = prefs.getString(KEY_LOCATION_HISTORY, "");

            // Skips parsing when nothing is stored, so the result is null without an exception
            // being logged.
            if (!TextUtils.isEmpty(jsonStr)) {
                arr = new JSONArray(jsonStr);
            }
        } catch (JSONException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() +e.toString());
        }

        return arr;
    }

    public static void clearLocationHistory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_LOCATION_HISTORY, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.remove(KEY_LOCATION_HISTORY);
        editor.apply();
    }

    private static final String FILE_LOCATION_FAVORITE = "LocationFavorite";
    private static final String KEY_LOCATION_FAVORITE = "SharedPrefsData.KEY_LOCATION_FAVORITE";

    /**
     * Overwrites the whole favorites list with this array's JSON text, in its own LocationFavorite
     * file.
     */
    public static void saveLocationFavorite(Context context, JSONArray arr) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        SharedPreferences prefs = context.getSharedPreferences(FILE_LOCATION_FAVORITE, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(KEY_LOCATION_FAVORITE, arr.toString());
        editor.apply();
    }

    public static JSONArray loadLocationFavorite(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Starts with an empty array. A failed parse throws before the assignment, so on a parse
        // error or missing data the caller still gets a non-null, empty array.
        JSONArray arr = new JSONArray();

        try {
            SharedPreferences prefs = context.getSharedPreferences(FILE_LOCATION_FAVORITE, Context.MODE_PRIVATE);
            String jsonStr = prefs.getString(KEY_LOCATION_FAVORITE, "");

            if (!TextUtils.isEmpty(jsonStr)) {
                arr = new JSONArray(jsonStr);
            }
        } catch (JSONException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() +e.toString());
        }

        return arr;
    }

    private static final String KEY_SERVER_URL = "SharedPrefsData.KEY_SERVER_URL";

    /**
     * Index values stored by setServerUrl and returned by getServerUrl. The int is saved as given,
     * without checking that it matches one of these constants.
     */
    public static final int SERVER_FORMAL = 0;
    public static final int SERVER_8080 = 1;
    public static final int SERVER_8085 = 2;
    public static final int SERVER_8087 = 3;
    public static final int SERVER_8089 = 4;

    private static final String KEY_IS_NEW_USER = "SharedPrefsData.KEY_IS_NEW_USER";

    /**
     * Returns true until setNewUser runs. clearNewUser removes the key, so this returns true again
     * afterwards.
     */
    public static boolean isNewUser(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_IS_NEW_USER, true);
    }

    /**
     * Always writes false and takes no argument; to return to the "new user" state, use
     * clearNewUser.
     */
    public static void setNewUser(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        Editor pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        pref.putBoolean(KEY_IS_NEW_USER, false);
        pref.apply();
    }

    public static void clearNewUser(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        Editor pref = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        pref.remove(KEY_IS_NEW_USER);
        pref.apply();
    }

    public static void setServerUrl(Activity activity, int serverUrl) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        Editor pref = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        pref.putInt(KEY_SERVER_URL, serverUrl);
        pref.apply();
    }

    public static int getServerUrl(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        // With nothing stored, debug builds (DevelopeConsts.isDebug) default to SERVER_8089 and
        // other builds to SERVER_FORMAL. A value set through setServerUrl overrides both until
        // clearServerUrl removes it.
        return pref.getInt(KEY_SERVER_URL, (DevelopeConsts.isDebug ? SERVER_8089 : SERVER_FORMAL));
    }

    public static void clearServerUrl(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        Editor pref = activity.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        pref.remove(KEY_SERVER_URL);
        pref.apply();
    }

    private static final String SHARED_PREFERENCE_LOGIN_TYPE = "login_type";

    public static void saveLoginType(Context context, int type) {
        Log.e(TAG, Trace.getCurrentMethod() + "type : " + type);
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(SHARED_PREFERENCE_LOGIN_TYPE, type);
        editor.apply();
    }
    
    /**
     * Returns 1 when no login type has been saved.
     */
    public static int getLoginType(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        int type = prefs.getInt(SHARED_PREFERENCE_LOGIN_TYPE, 1);
        return type;
    }

    public static final String CURRENCY_COLUMN = "currency";
    public static final String LOCALE_COLUMN = "locale";
    public static final String LOCALE_SETTING = "locale_setting";
    
    /**
     * Saves the language and country as a small JSON object, for example
     * {"language":"zh","country":"TW"}. It uses commit(), which writes synchronously and returns
     * whether the write succeeded, so it should not run on the main thread when that delay
     * matters.
     */
    public static boolean saveLocale(Context context, Locale locale) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "locale : " + locale);
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", locale.getLanguage());
            jsonObject.put("country", locale.getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.putString(LOCALE_SETTING, jsonObject.toString());
        return editor.commit();
    }

    /**
     * 取得語系設定
     */
    public static Locale getLocale(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        String defaultValue = "";
        String jsonString = prefs.getString(LOCALE_SETTING, defaultValue);

        Locale locale = Locale.ROOT;
        String language = null;
        String country = null;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString gives an empty string for a missing field, so after a successful parse
                // country is never null when it is passed to the Locale constructor.
                language = jsonObject.optString("language");
                country = jsonObject.optString("country");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(language)) {
            locale = new Locale(language, country);
        }

        // On API 23 and above, Chinese locales gain a script tag. Example: a saved zh / TW becomes
        // zh-Hant-TW and zh / CN becomes zh-Hans-CN; zh with any other country, and every other
        // language, is returned unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 對應到正確的中文語系
            if (locale.getLanguage().equalsIgnoreCase("zh")) {
                if (locale.getCountry().equalsIgnoreCase("cn")) {
                    // 中文簡體
                    locale = Locale.forLanguageTag("zh-Hans-CN");
                } else if (locale.getCountry().equalsIgnoreCase("tw")) {
                    // 中文繁體
                    locale = Locale.forLanguageTag("zh-Hant-TW");
                }
            }
        }
        return locale;
    }

    /**
     * Returns -1 when no position is stored under LOCALE_COLUMN. That key is separate from
     * LOCALE_SETTING, which saveLocale writes.
     */
    public static int getLocalePosition(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        int defaultValue = -1;
        int result = prefs.getInt(LOCALE_COLUMN, defaultValue);
        return result;
    }

    public static void clearLocalePosition(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (context != null) {
            Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
            dataEditor.remove(LOCALE_COLUMN);
            dataEditor.apply();
        }
    }
    
    /**
     * Returns "USD" both for a null context and when no currency has been saved, so callers always
     * get a non-null string unless null itself was stored.
     */
    public static String getCurrency(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (context == null) {
	        return "USD";
        }
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        
        String defaultValue = "USD";
        String result = prefs.getString(CURRENCY_COLUMN, defaultValue);
        return result;
    }

	/**
	 * A null context makes the save a no-op rather than throwing.
	 */
	public static void saveCurrency(Context context, String currency) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		if (context != null) {
			Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
			dataEditor.putString(CURRENCY_COLUMN, currency);
			dataEditor.apply();
		}
	}

    /**
     * Coach-mark flags live in their own file. Each key is KEY_SWAPUB_COACHMARK followed by the
     * caller's tag, so every tag has its own independent flag.
     */
    private static final String SWAPUB_COACHMARK = "SharedPrefsData.SWAPUB_COACHMARK";
    private static final String KEY_SWAPUB_COACHMARK = "SharedPrefsData.KEY_SWAPUB_COACHMARK";
    
    /**
     * 記錄該 Activity 的 Coach Mark 是否顯示過<br>
     */
    public static void setCoachMarkHistory(Activity activity, String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (activity != null) {
            Editor prefsEditor = activity.getSharedPreferences(SWAPUB_COACHMARK, Context.MODE_PRIVATE).edit();
            prefsEditor.putBoolean(KEY_SWAPUB_COACHMARK + tag, true);
            prefsEditor.apply();
        }
    }
    
    /**
     * 取得 Coach Mark 記錄
     * @return false 則需要顯示 Coach Mark
     */
    public static boolean getCoachMarkHistory(Activity activity, String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        boolean result = false;
        if (activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences(SWAPUB_COACHMARK, Context.MODE_PRIVATE);
            result = prefs.getBoolean(KEY_SWAPUB_COACHMARK + tag, false);
        }
        return result;
    }
    
    /**
     * clear() on the coach-mark file resets every tag at once, so all coach marks show again.
     */
    public static void cleanCoachMarkHistory(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (activity != null) {
            Editor editor = activity.getSharedPreferences(SWAPUB_COACHMARK, Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        }
    }

    /**
     * Debug country code kept in its own file, separate from the main file and the location files.
     */
    private static final String DEBUG_DATA = "SharedPrefsData.DEBUG_DATA";
    private static final String KEY_COUNTRY_CODE = "SharedPrefsData.KEY_COUNTRY_CODE";

    public static void setCountryCodeForDebug(Context context, String countryCode) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (context != null) {
            Editor prefsEditor = context.getSharedPreferences(DEBUG_DATA, Context.MODE_PRIVATE).edit();
            prefsEditor.putString(KEY_COUNTRY_CODE, countryCode);
            prefsEditor.apply();
        }
    }

    /**
     * Returns an empty string both for a null context and when nothing is stored.
     */
    public static String getCountryCodeForDebug(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (context == null) {
	        return "";
        }

        SharedPreferences prefs = context.getSharedPreferences(DEBUG_DATA, Context.MODE_PRIVATE);
        return prefs.getString(KEY_COUNTRY_CODE, "");
    }

    public static void cleanCountryCodeForDebug(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (context != null) {
            Editor editor = context.getSharedPreferences(DEBUG_DATA, Context.MODE_PRIVATE).edit();
            editor.remove(KEY_COUNTRY_CODE);
            editor.apply();
        }
    }

    /**
     * Marks a payment flow as paid for the current account only. Example: flow "A1" and account ID
     * 42 give the key "Paid_A1_42". With no account info, the ID is -1 and the method returns
     * without writing anything.
     */
    public static void savePaymentPaid(Context context,  String paymentFlowId) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "paymentFlowId : " + paymentFlowId);
        Editor pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();

        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(context);
        // -1 is the "no account" value here, so an account whose real ID is -1 would also be
        // skipped.
        int userEcobankID = (mAccountInfo != null) ? mAccountInfo.getID() : -1;

        if (userEcobankID == -1) {
            return;
        }

        String keyPaid = KEY_PAYMENT_PAID_INIT + paymentFlowId + "_" + userEcobankID;
        pref.putBoolean(keyPaid, true);
        pref.apply();
    }

    /**
     * Looks up the same per-account key as savePaymentPaid. It returns false when no account is
     * available, as well as when the flow was never marked paid for this account.
     */
    public static boolean isPaymentFlowPaid(Context context,  String paymentFlowId) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);

        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(context);
        int userEcobankID = (mAccountInfo != null) ? mAccountInfo.getID() : -1;

        if (userEcobankID == -1) {
            return false;
        }

        String keyPaid = KEY_PAYMENT_PAID_INIT + paymentFlowId + "_" + userEcobankID;
        return pref.getBoolean(keyPaid, false);
    }

    /**
     * Removes the paid flag for the current account. A flow marked paid under another account
     * keeps its own key.
     */
    public static void cleanPaymentFlowPaidStatus(Context context, String paymentFlowId) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "paymentFlowId : " + paymentFlowId);
        Editor pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();

        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(context);
        int userEcobankID = (mAccountInfo != null) ? mAccountInfo.getID() : -1;

        if (userEcobankID == -1) {
            return;
        }

        String keyPaid = KEY_PAYMENT_PAID_INIT + paymentFlowId + "_" + userEcobankID;
        pref.remove(keyPaid);
        pref.apply();
    }

    private static final String SWAPUB_PAYMENT = "SharedPrefsData.SWAPUB_PAYMENT";
    private static final String KEY_APP_ELAPSED = "SharedPrefsData.KEY_APP_ELAPSED";

    /**
     * Returns the running total stored by saveTotallyElapsedTime, or 0 before the first save.
     */
    public static long getTotallyElapsedTime(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        long elapsedTime = prefs.getLong(KEY_APP_ELAPSED, 0);
        DKLog.d(TAG, Trace.getCurrentMethod() + "elapsedTime : " + elapsedTime);
        return elapsedTime;
    }

    /**
     * Adds to the stored total rather than replacing it. Example: a stored total of 1000 and an
     * argument of 250 give 1250. Callers must pass only the time since their last save, not a
     * running total, or that time is counted twice.
     */
    public static void saveTotallyElapsedTime(Context context, long newElapsedTime) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "elapsedTime : " + newElapsedTime);
        long oldElapsedTime = getTotallyElapsedTime(context);
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_APP_ELAPSED, (oldElapsedTime + newElapsedTime));
        editor.apply();
    }

    public static void clearTotallyElapsedTime(Context context) {
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_APP_ELAPSED);
        editor.apply();
    }

    private static final String KEY_BLOCK_WORD_BASE_VERSION = "SharedPrefsData.KEY_BLOCK_WORD_BASE_VERSION";
    private static final String KEY_BLOCK_WORD_LAST_VERSION = "SharedPrefsData.KEY_BLOCK_WORD_LAST_VERSION";

    /**
     * Returns 0 when no base version has been stored.
     */
    public static int getBlockWordBaseVersion(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        int baseVersion = prefs.getInt(KEY_BLOCK_WORD_BASE_VERSION, 0);
        DKLog.d(TAG, Trace.getCurrentMethod() + "baseVersion : " + baseVersion);
        return baseVersion;
    }

    public static void saveBlockWordBaseVersion(Context context, int newBaseVersion) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "baseVersion : " + newBaseVersion);
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_BLOCK_WORD_BASE_VERSION, newBaseVersion);
        editor.apply();
    }

    public static void clearBlockWordBaseVersion(Context context) {
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_BLOCK_WORD_BASE_VERSION);
        editor.apply();
    }

    /**
     * Returns 5202 when no last version has been stored, so a fresh install reads 5202 rather than
     * 0.
     */
    public static int getBlockWordLastVersion(Context context) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        SharedPreferences prefs = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        int lastVersion = prefs.getInt(KEY_BLOCK_WORD_LAST_VERSION, 5202);
        DKLog.d(TAG, Trace.getCurrentMethod() + "lastVersion : " + lastVersion);
        return lastVersion;
    }

    public static void saveBlockWordLastVersion(Context context, int newLastVersion) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "lastVersion : " + newLastVersion);
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_BLOCK_WORD_LAST_VERSION, newLastVersion);
        editor.apply();
    }

    public static void clearBlockWordLastVersion(Context context) {
        Editor editor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_BLOCK_WORD_LAST_VERSION);
        editor.apply();
    }


    private static final String KEY_FIRST_UPLOAD = "SharedPrefsData.KEY_FIRST_UPLOAD";

    /**
     * Reads the flag stored under KEY_FIRST_UPLOAD; it is true until setIsFirstTrack(false) is
     * called.
     */
    public static boolean isFirstTrack(Context context) {
        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(KEY_FIRST_UPLOAD, true);
    }

    public static void setIsFirstTrack(Context context, boolean isFirstTrack) {
        context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_UPLOAD, isFirstTrack).apply();
    }

    /**
     * Generic string setter for the main file. The key is used as given, so it shares a namespace
     * with every named key in this class.
     */
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is missing, unlike the named getters, which default to an empty
     * string. SharedPreferences throws ClassCastException if the key holds a non-string value, for
     * example USER_ID, which is stored as an int.
     */
    public static String getString(Context context,String key) {
        SharedPreferences pref = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }


    /**
     * Removes both web game keys in one edit, so the version and the JSON are cleared together.
     */
    public static void clearWebGameInfo(Context context) {
        Editor dataEditor = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        dataEditor.remove(KEY_WEB_GAME_VERSION);
        dataEditor.remove(KEY_WEB_GAME_JSON);
        dataEditor.apply();
    }

    /**
     * Country, area and city here are separate from the last-location values.
     * saveLastLocationCountry does not change getCountry, and clearLastLocation does not clear
     * these.
     */
    public static void setCountry(Context context, String country) {
        Editor edit = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(COUNTRY, country);
        edit.apply();
    }

    public static String getCountry(Context context) {
        return context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(COUNTRY, "");
    }

    public static void setArea(Context context, String area) {
        Editor edit = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(AREA, area);
        edit.apply();
    }

    public static String getArea(Context context) {
        return context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(AREA, "");
    }

    public static void setCity(Context context, String city) {
        Editor edit = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(CITY, city);
        edit.apply();
    }

    public static String getCity(Context context){
        return context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(CITY, "");
    }
    public static final String UPLOAD_DATAS = "UPLOAD_DATAS";
    public static void setUploadDatas(Context context, String uploadDatas){
        Editor edit = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(UPLOAD_DATAS, uploadDatas);
        edit.apply();
    }

    /**
     * When nothing has been saved, returns a JSON default in which the four flags are false and
     * the two info strings are empty. The stored string is returned as saved, without being parsed
     * or checked.
     */
    public static String getUploadDatas(Context context){
        String defaultJson = "{\n" +
                "  \"GiveFree\": false,\n" +
                "  \"Mail\": false,\n" +
                "  \"MeetTransaction\": false,\n" +
                "  \"foreign\": false,\n" +
                "  \"MailInfo\": \"\",\n" +
                "  \"MeetTransactionInfo\": \"\"\n" +
                "}";
        return context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE).getString(UPLOAD_DATAS, defaultJson);
    }
}
