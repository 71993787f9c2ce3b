/*
 * Wraps one app-private SharedPreferences file behind typed save and get helpers and holds the key
 * strings callers pass to them. init must run before any other method, because each accessor
 * dereferences the stored instance with !! and would throw NullPointerException while it is still
 * null. Every write goes through edit() and commit(), and each getter returns the caller's second
 * argument when the key is absent. Most keys are built from TAG plus a suffix so they share one
 * prefix inside the file, while some constants are plain strings without it.
 */
package com.mimetor.swapub.custm.Util

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsDataV2 {

    /**
     * TAG is "SharedPrefsData", so KEY_EMAIL becomes "SharedPrefsData.KEY_EMAIL"; renaming TAG
     * changes every prefixed key and leaves values stored under the old names unread.
     */
    val TAG: String = "SharedPrefsData"


    val KEY_TUTORIAL: String = TAG + ".KEY_TUTORIAL"

    val KEY_EMAIL: String = TAG + ".KEY_EMAIL"
    val KEY_PHONE: String = TAG + ".KEY_PHONE"
    val KEY_FIRST_NAME: String = TAG + ".KEY_FIRST_NAME"
    val KEY_LAST_NAME: String = TAG + ".KEY_LAST_NAME"
    val KEY_NAME: String = TAG + ".KEY_NAME"

    val KEY_PRODUCT_INFO: String = TAG + ".KEY_PRODUCT_INFO"

    /**
     * Unlike its neighbours this key has no TAG prefix, so it is stored as exactly "accessToken".
     */
    val KEY_ACCESS_TOKEN: String = "accessToken"

    val KEY_APP_VERSION: String = TAG + ".KEY_APP_VERSION"
    val KEY_IS_NEW_USER: String = TAG + ".KEY_IS_NEW_USER"
    val KEY_SERVER_URL: String = TAG + ".KEY_SERVER_URL"
    val SWAPUB_COACHMARK: String = TAG + ".SWAPUB_COACHMARK"
    val KEY_SWAPUB_COACHMARK: String = TAG + ".KEY_SWAPUB_COACHMARK"
    val KEY_LOGIN_EVER: String = TAG + ".KEY_LOGIN_EVER"

    val FILE_LAST_LOCATION: String = "LastLocation"
    val FILE_LOCATION_HISTORY: String = "LocationHistory"
    val FILE_LOCATION_FAVORITE: String = "LocationFavorite"

    val SHARED_PREFERENCE_LOGIN_TYPE: String = "login_type"

    val KEY_LAST_LOCATION_COUNTRY: String = TAG + ".KEY_LAST_LOCATION_COUNTRY"
    val KEY_LAST_LOCATION_AREA: String = TAG + ".KEY_LAST_LOCATION_AREA"
    val KEY_LAST_LOCATION_CITY: String = TAG + ".KEY_LAST_LOCATION_CITY"

    val KEY_LOCATION_HISTORY: String = TAG + ".KEY_LOCATION_HISTORY"
    val KEY_LOCATION_FAVORITE: String = TAG + ".KEY_LOCATION_FAVORITE"

    val KEY_FIRST_UPLOAD: String = TAG + ".KEY_FIRST_UPLOAD"
    val SWAPUB_PAYMENT: String = TAG + ".SWAPUB_PAYMENT"
    val KEY_AGREE_PAYMENT: String = TAG + ".KEY_AGREE_PAYMENT"
    val DEBUG_DATA: String = TAG + ".DEBUG_DATA"
    val KEY_COUNTRY_CODE: String = TAG + ".KEY_COUNTRY_CODE"
    val KEY_APP_ELAPSED: String = TAG + ".KEY_APP_ELAPSED"

    val KEY_BLOCK_WORD_BASE_VERSION: String = TAG + ".KEY_BLOCK_WORD_BASE_VERSION"
    val KEY_BLOCK_WORD_LAST_VERSION: String = TAG + ".KEY_BLOCK_WORD_LAST_VERSION"

    val KEY_PAYMENT_PAID_INIT = "Paid_"
    val ALL_ZONE_KEY = "AllZone"

    /**
     * Name of the preferences file that init opens; changing it points every helper at a different
     * file.
     */
    val APP_SAVE_FILE_NAME: String = "Xchange000"
    val CURRENCY_COLUMN: String = "currency"
    val LOCALE_COLUMN: String = "locale"
    val LOCALE_SETTING: String = "locale_setting"
    val CANT_GET_TOKEN: String = "CANT_GET_TOKEN"

    /**
     * These SERVER_ values are integers rather than keys: SERVER_FORMAL is 0 and the others run
     * from 1 to 4.
     */
    val SERVER_8080: Int = 1
    val SERVER_8085: Int = 2
    val SERVER_8087: Int = 3
    val SERVER_8089: Int = 4
    val SERVER_FORMAL: Int = 0


    val CM_FAIR_SMALL = "CM_FAIR_SMALL"
    val CM_FAIR_BIG = "CM_FAIR_BIG"
    val CM_ADD_STUFF = "CM_ADD_STUFF"
    val CM_ADD_WISH = "CM_ADD_WISH"
    val CM_TAKE_PHOTO = "CM_TAKE_PHOTO"
    val CM_TAKE_VIDEO = "CM_TAKE_VIDEO"
    val CM_EDIT_POSTER = "CM_EDIT_POSTER"
    val CM_SWIPE_TO_EDIT = "CM_SWIPE_TO_EDIT"
    val CM_TAP_TO_ZOOM = "CM_TAP_TO_ZOOM"
    val CM_LONG_PRESS = "CM_LONG_PRESS"
    val CM_SIDEBAR = "CM_SIDEBAR"
    val CM_STUFF_MSG = "CM_STUFF_MSG"
    val CM_STUFF_OFFER = "CM_STUFF_OFFER"
    val CM_LOCATION_MAIN = "CM_LOCATION_MAIN"
    val CM_LOCATION_BOOKMARK = "CM_LOCATION_BOOKMARK"

    val KEY_WEB_GAME_VERSION = "KEY_WEB_GAME_VERSION"
    val KEY_WEB_GAME_JSON = "KEY_WEB_GAME_JSON"


    /**
     * Stays null until init runs; every method below dereferences it with !!.
     */
    private var mSharedPreferences: SharedPreferences? = null


    fun init(context: Context) {
        mSharedPreferences = context.getSharedPreferences(APP_SAVE_FILE_NAME, Context.MODE_PRIVATE)
    }


    fun clearAll() {
        // Removes every key in the file at once, including the access token and all prefixed keys.
        mSharedPreferences!!.edit().clear().commit()
    }

    /**
     *=================INT===================
     */
    fun saveInt(key: String, value: Int) {
        // commit() writes synchronously on the calling thread, and its boolean result is dropped,
        // so a failed write goes unnoticed.
        mSharedPreferences!!.edit().putInt(key, value).commit()
    }

    fun getInt(key: String, value: Int): Int {
        // If the key holds a value of another type, the platform getter throws ClassCastException
        // instead of returning the default.
        return mSharedPreferences!!.getInt(key, value)
    }

    /**
     * =================LONG===================
     */
    fun savelong(key: String, value: Long) {
        mSharedPreferences!!.edit().putLong(key, value).commit()
    }

    fun getLong(key: String, value: Long): Long {
        return mSharedPreferences!!.getLong(key, value)
    }


    /**
     * =================STRING===================
     */
    fun saveString(key: String, value: String) {
        mSharedPreferences!!.edit().putString(key, value).commit()
    }

    fun getString(key: String, value: String): String? {

        // The return type is nullable because the platform getString is declared that way.
        return mSharedPreferences!!.getString(key, value)
    }

    fun removeString(key: String) {
        // remove deletes the key whatever type its value has, not only strings.
        mSharedPreferences!!.edit().remove(key).commit()
    }

    /**
     * =================Boolean===================
     */
    fun saveBoolean(key: String, value: Boolean) {
        mSharedPreferences!!.edit().putBoolean(key, value).commit()
    }


    fun getBoolean(key: String, value: Boolean): Boolean {
        return mSharedPreferences!!.getBoolean(key, value)
    }


    /**
     * =================DataList / FUNCTION===================
     */

    fun saveDataList(key: String, value: String) {
        // Same write as saveString, so the caller must already have encoded the list as one
        // string.
        mSharedPreferences!!.edit().putString(key, value).commit()
    }

    fun getDataList(key: String, value: String): String? {
        // Reads the same key space as getString, so a list key and a string key with equal names
        // overwrite each other.
        return mSharedPreferences!!.getString(key, value)
    }


}
