/*
 * Central store of server base URLs, header keys, the cached access token and the app version. The
 * URL getters are recomputed on every read from DevelopeConsts.isDebug,
 * DevelopeConsts.isChinaVersion and PRESENT_SERVER, and several of them let a "swapub.server"
 * system property override everything. TOKEN starts at the ERROR_TOKEN marker and is filled lazily
 * by getToken from SharedPrefsData. getAppVersion caches the package version name in the same way.
 */
package com.mimetor.swapub.custm.LocalData

import android.content.Context
import android.text.TextUtils

import com.mimetor.swapub.DevelopeConsts
import com.mimetor.swapub.udclibrary.debug.DKLog
import com.mimetor.swapub.udclibrary.debug.Trace
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst.PRESENT_SERVER
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData

object ApiConstV2 {

    var TAG = "ApiConst"
        private set
    var CHINA_CLUB_SERVER = "https://cn-club.market.example/"
        private set
    var CLUB_TEST_URL_8078 = "https://dev-club-cn.market.example/"
        private set
    /**
     * These vals are fixed once, when the object initializes. In the China build, the test
     * variants all resolve to the same host.
     */
    val CLUB_TEST_URL_8089 = if (DevelopeConsts.isChinaVersion) "https://dev-club-cn.market.example/" else "https://stageclub.market.example/"
    val CLUB_TEST_URL_8090 = if (DevelopeConsts.isChinaVersion) "https://dev-club-cn.market.example/" else "https://dev-8090.market.example/"
    val CLUB_SERVER = if (DevelopeConsts.isChinaVersion) "https://cn-club.market.example/" else "https://live-club-api.market.example/"
    var SWAPUB_CHINA_SERVER = "https://cn-service.market.example/"
        private set
    var SWAPUB_TEST_URL_8079 = "https://dev-cn.market.example/"
        private set
    val SWAPUB_TEST_URL_8080 = if (DevelopeConsts.isChinaVersion) "https://dev-cn.market.example/" else "https://dev-8080.market.example/"
    var SWAPUB_TEST_URL_8085 = "https://dev-8085.market.example/"
        private set
    var SWAPUB_TEST_URL_8089 = "https://stage.market.example/"
        private set
    var SWAPUB_TEST_FIRST_SERVER = "http://203.0.113.10/"
        private set
    var SWAPUB_LIVE_SERVER = "https://live-api.market.example/"
        private set
    val SWAPUB_SERVER = if (DevelopeConsts.isChinaVersion) "https://cn-service.market.example/" else "https://live-api.market.example/"

    var URL_S3_TEST_8080 = "https://s3-us-west-2.amazonaws.com/market-media-8080"
        private set
    var URL_S3_TEST_8085 = "https://s3-us-west-2.amazonaws.com/market-media-8085"
        private set
    var URL_S3_SERVER = "https://s3-us-west-2.amazonaws.com/market-media"
        private set
    var URL_CDN_8080 = "https://cdn-8080.market.example"
        private set
    var URL_CDN_8085 = "https://cdn-8085.market.example"
        private set
    var URL_CDN_FORMAL = "https://cdn.market.example"
        private set

    internal var HEADER_APP_ID_KEY = "AppID"
        private set
    @JvmField
    var HEADER_APP_ID = "YOUR_APP_ID"
    internal var HEADER_APP_VERSION_KEY = "AppVersion"
        private set

    // Marker value meaning no token has been loaded yet
    var ERROR_TOKEN = "CANT_GET_TOKEN"
        private set
    var GUESS_GAME_DOMAIN = "https://www.market.example/"
        private set
    var GUESS_GAME_DOMAIN_DEV = "https://dev-web.market.example/"
        private set
    var GUESS_GAME_DOMAIN_STAGE = "https://stage-web.market.example/"
        private set
    /**
     * Publicly settable. getToken treats this marker value, or an empty string, as not yet loaded.
     */
    var TOKEN = ERROR_TOKEN

    val guessGameDomain: String
        get() {
            // Release builds always get GUESS_GAME_DOMAIN. In debug builds, 0 gives the same
            // domain, 4 gives stage, and every other value gives dev; for example, PRESENT_SERVER
            // 3 returns GUESS_GAME_DOMAIN_DEV.
            if (DevelopeConsts.isDebug) {
                if (PRESENT_SERVER == 0) {
                    return GUESS_GAME_DOMAIN
                } else if (PRESENT_SERVER == 1) {
                    return GUESS_GAME_DOMAIN_DEV
                } else if (PRESENT_SERVER == 2) {
                    return GUESS_GAME_DOMAIN_DEV
                } else if (PRESENT_SERVER == 4) {
                    return GUESS_GAME_DOMAIN_STAGE
                } else {
                    return GUESS_GAME_DOMAIN_DEV
                }
            } else {
                return GUESS_GAME_DOMAIN
            }
        }

    val swapubServerUrl: String
        get() {
            // A non-null property wins over every build flag and is returned unchanged. Retrofit
            // rejects a baseUrl that does not end in "/", so the property must include the
            // trailing slash.
            System.getProperty("swapub.server")?.let { return it }
            // Debug China: 0 gives SWAPUB_CHINA_SERVER and anything else gives 8079. Debug
            // otherwise: 0 gives SWAPUB_SERVER, 1 gives 8080, 4 gives 8089, and 2 or any other
            // value gives 8085; for example, 3 returns SWAPUB_TEST_URL_8085.
            if (DevelopeConsts.isDebug) {
                if (DevelopeConsts.isChinaVersion) {
                    return if (PRESENT_SERVER == 0) SWAPUB_CHINA_SERVER else SWAPUB_TEST_URL_8079
                } else {
                    if (PRESENT_SERVER == 0) {
                        return SWAPUB_SERVER
                    } else if (PRESENT_SERVER == 1) {
                        return SWAPUB_TEST_URL_8080
                    } else if (PRESENT_SERVER == 2) {
                        return SWAPUB_TEST_URL_8085
                    } else if (PRESENT_SERVER == 4) {
                        return SWAPUB_TEST_URL_8089
                    } else {
                        return SWAPUB_TEST_URL_8085
                    }
                }
            } else {
                return if (DevelopeConsts.isChinaVersion) SWAPUB_CHINA_SERVER else SWAPUB_SERVER
            }
        }

    /**
     * Uses the same selection as swapubServerUrl for every flag combination, so both return
     * identical values.
     */
    internal val paymentServerUrl: String
        get() {
            System.getProperty("swapub.server")?.let { return it }
            if (DevelopeConsts.isDebug) {
                if (DevelopeConsts.isChinaVersion) {
                    return if (PRESENT_SERVER == 0) SWAPUB_CHINA_SERVER else SWAPUB_TEST_URL_8079
                } else {
                    if (PRESENT_SERVER == 0) {
                        return SWAPUB_SERVER
                    } else if (PRESENT_SERVER == 1) {
                        return SWAPUB_TEST_URL_8080
                    } else if (PRESENT_SERVER == 2) {
                        return SWAPUB_TEST_URL_8085
                    } else if (PRESENT_SERVER == 4) {
                        return SWAPUB_TEST_URL_8089
                    } else {
                        return SWAPUB_TEST_URL_8085
                    }
                }
            } else {
                return if (DevelopeConsts.isChinaVersion) SWAPUB_CHINA_SERVER else SWAPUB_SERVER
            }
        }

    /**
     * Null until getAppVersion first reads a non-empty version.
     */
    private var mAppVersionName: String? = null

    var FAIR_LIST_PER_FETCH = 24
        private set

    internal val serverUrl: String
        get() {
            System.getProperty("swapub.server")?.let { return it }
            // Debug China: 0 gives SWAPUB_CHINA_SERVER and anything else gives CLUB_TEST_URL_8078.
            // Debug otherwise: 0 gives CLUB_SERVER, 4 gives the 8089 club URL, and every other
            // value gives the 8090 club URL.
            if (DevelopeConsts.isDebug) {
                if (DevelopeConsts.isChinaVersion) {
                    return if (PRESENT_SERVER == 0) SWAPUB_CHINA_SERVER else CLUB_TEST_URL_8078
                } else {
                    if (PRESENT_SERVER == 0) {
                        return CLUB_SERVER
                    } else {
                        return if (PRESENT_SERVER == 4) CLUB_TEST_URL_8089 else CLUB_TEST_URL_8090
                    }
                }
            } else {
                return if (DevelopeConsts.isChinaVersion) CHINA_CLUB_SERVER else CLUB_SERVER
            }
        }

    val avatarUrl: String
        get() {
            // Ignores the system property. China and release builds return URL_S3_SERVER whatever
            // PRESENT_SERVER is; only debug non-China builds with a value other than 0 or 4 get
            // CLUB_TEST_URL_8090.
            if (DevelopeConsts.isChinaVersion) {
                return URL_S3_SERVER
            } else if (DevelopeConsts.isDebug) {
                if (PRESENT_SERVER == 0 || PRESENT_SERVER == 4) {
                    return URL_S3_SERVER
                } else {
                    return CLUB_TEST_URL_8090
                }
            } else {
                return URL_S3_SERVER
            }
        }

    val swapubCdnUrl: String
        get() {
            // trimEnd strips every trailing "/" because callers append paths that start with "/",
            // as getSwapubAvatarUrl does.
            System.getProperty("swapub.server")?.let { return it.trimEnd('/') }
            // China builds always use the formal CDN. Debug non-China builds map 0 and 4 to
            // formal, 1 to 8080, and 2 or anything else to 8085.
            if (DevelopeConsts.isChinaVersion) {
                return URL_CDN_FORMAL
            } else if (DevelopeConsts.isDebug) {
                if (PRESENT_SERVER == 0) {
                    return URL_CDN_FORMAL
                } else if (PRESENT_SERVER == 1) {
                    return URL_CDN_8080
                } else if (PRESENT_SERVER == 2) {
                    return URL_CDN_8085
                } else if (PRESENT_SERVER == 4) {
                    return URL_CDN_FORMAL
                } else {
                    return URL_CDN_8085
                }
            } else {
                return URL_CDN_FORMAL
            }
        }

    fun getToken(context: Context): String {
        // Reads preferences only while TOKEN is the marker or empty. Once a real token is cached,
        // later calls skip preferences, so a token changed only in preferences is not seen until
        // TOKEN is reassigned.
        if (TOKEN == ERROR_TOKEN || TextUtils.isEmpty(TOKEN)) {
            TOKEN = SharedPrefsData.getToken(context)
        }

        DKLog.d(TAG, Trace.getCurrentMethod() + TOKEN)

        return TOKEN
    }


    internal fun getAppVersion(context: Context): String {
        // An empty cached value falls through and retries the lookup.
        if (!TextUtils.isEmpty(mAppVersionName)) {
            return mAppVersionName!!
        }

        try {
            val pInfo = context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, 0)
            // Removes every character except digits and dots: "2.3.1-beta" becomes "2.3.1", and
            // "1.0 (12)" becomes "1.012". A null versionName throws at !! and is caught below.
            mAppVersionName = pInfo.versionName!!.replace("[^\\d.]".toRegex(), "")

            // If stripping leaves an empty string, the value stays uncached and the method falls
            // through to "0.0.0".
            if (!TextUtils.isEmpty(mAppVersionName)) {
                return mAppVersionName!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached after any exception or an empty result; "0.0.0" is returned without being
        // cached, so the next call tries again.
        return "0.0.0"
    }

    fun getSwapubAvatarUrl(userId: Int): String {
        // For userId 42 with the formal CDN, this gives URL_CDN_FORMAL +
        // "/Uploads/User/42/Avatar.jpg?t=0". It relies on swapubCdnUrl carrying no trailing slash.
        return swapubCdnUrl + "/Uploads/User/" + userId + "/Avatar.jpg?t=0"
    }
}
