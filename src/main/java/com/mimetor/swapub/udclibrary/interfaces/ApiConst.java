/*
 * Holds static network configuration: a cached access token, a cached numeric app version, and
 * base URLs for several servers. Each URL getter picks a host from the build flags
 * DevelopeConsts.isDebug and isChinaVersion. In debug builds it also reads
 * GlobalConst.PRESENT_SERVER; release builds ignore that value. The server, club and CDN getters
 * let a JVM system property named swapub.server replace the chosen value, but the game-domain and
 * avatar-base getters do not. The token and version live in static fields shared by every caller.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;

/**
 *
 * API URL 是這邊來定義  
 */
public class ApiConst {
    public static final String TAG = "ApiConst";
    public static final String ERROR_TOKEN = "CANT_GET_TOKEN";

    public static final int FAIR_LIST_PER_FETCH = 24;
    public static final int FAIR_LIST_PER_FETCH_V2 = 50;

    public static final String HEADER_APP_TOKEN_KEY = "accessToken";
    public static final String HEADER_APP_ID_KEY = "AppID";
    public static final String HEADER_APP_VERSION_KEY = "AppVersion";
    public static final String HEADER_APP_ID = "TestAppID_2";
    /**
     * Cache for getAppVersion; a later call reads it only once it holds a non-empty cleaned
     * version.
     */
    private static String mAppVersionName;

    /**
     * Starts as the ERROR_TOKEN sentinel and is replaced by getToken from stored preferences.
     * Because it is public and mutable, any code can also reassign it.
     */
    public static String TOKEN = ERROR_TOKEN;

    public static String getToken(Context context) {
        // Reloads only while the cached value is the sentinel or empty. Once a real token is
        // cached, later changes in stored preferences are not seen until TOKEN is reset.
        if (TOKEN.equals(ERROR_TOKEN) || TextUtils.isEmpty(TOKEN)) {
            TOKEN = SharedPrefsData.getToken(context);
        }
        DKLog.d(TAG, Trace.getCurrentMethod());
        return TOKEN;
    }

    public static String getAppVersion(Context context) {
        if (!TextUtils.isEmpty(mAppVersionName)) {
            return mAppVersionName;
        }
        try {
            // Keeps only the digits and dots of versionName, so a name like 1.4.2-beta becomes
            // 1.4.2.
            mAppVersionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName
                    .replaceAll("[^\\d.]", "");
            if (!TextUtils.isEmpty(mAppVersionName)) {
                return mAppVersionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on failure or when the cleaned name is empty. The default is not cached, so the
        // next call tries again.
        return "0.0.0";
    }

    private static final String CLUB_TEST_URL_8078 = "https://dev-club-cn.service.example/";
    /**
     * The isChinaVersion ternaries are evaluated once at class load, so each of these hosts is
     * fixed for the build.
     */
    private static final String CLUB_TEST_URL_8089 = DevelopeConsts.isChinaVersion ?
            "https://dev-club-cn.service.example/" :
            "https://stageclub.service.example/"; // 俱樂部測試用網址 8078  8089

    private static final String CLUB_TEST_URL_8090 = DevelopeConsts.isChinaVersion ?
            "https://dev-club-cn.service.example/" :
            "https://dev-8090.service.example/"; // 正式測試用網址 8090
    private static final String CLUB_SERVER = DevelopeConsts.isChinaVersion ?
            "https://cn-club.service.example/" :
            "https://live-club-api.service.example/"; // 俱樂部正式網址
    private static final String CHINA_CLUB_SERVER = "https://cn-club.service.example/";
    private static final String GUESS_GAME_DOMAIN = "https://service.example/";


    // 這是內部開發時使用的URL
    private static final String SWAPUB_TEST_FIRST_SERVER = "http://203.0.113.27/";
    // 這是目前開發用的主版本
    private static final String SWAPUB_TEST_URL_8080 = DevelopeConsts.isChinaVersion ?
            "https://dev-cn.service.example/" :
            "https://dev-8080.service.example/";
    // 這是目前開發用的分支版本
    private static final String SWAPUB_TEST_URL_8085 = "https://dev-8085.service.example/";
    // 這是內測中的測試版本
    private static final String SWAPUB_TEST_URL_8089 = "https://stage.service.example/";
    // 這是正式環境使用的API伺服器
    private static final String SWAPUB_SERVER = DevelopeConsts.isChinaVersion ?
            "https://cn-service.service.example/" :
            "https://live-api.service.example/";
    // 這是中國版的伺服器
    private static final String SWAPUB_CHINA_SERVER = "https://cn-service.service.example/";
    // 測試用猜遊戲網址
    private static final String GUESS_GAME_DOMAIN_DEV = "https://dev-web.service.example/";
    private static final String GUESS_GAME_DOMAIN_STAGE = "https://stage-web.service.example/";
    private static final String SWAPUB_LIVE_SERVER = "https://live-api.service.example/";

    /**
     * Debug builds map PRESENT_SERVER to a domain. SERVER_FORMAL gives GUESS_GAME_DOMAIN,
     * SERVER_8089 gives the stage domain, and 8080, 8085 and any other value give the dev domain.
     * Release builds always use GUESS_GAME_DOMAIN, and no system property override applies here.
     */
    public static String getGuessGameDomain() {
        String domain = GUESS_GAME_DOMAIN;
        if(DevelopeConsts.isDebug) {
            if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                domain = GUESS_GAME_DOMAIN;
            } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8080) {
                domain = GUESS_GAME_DOMAIN_DEV;
            } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8085) {
                domain = GUESS_GAME_DOMAIN_DEV;
            } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8089) {
                // 這個是stage環境
                domain = GUESS_GAME_DOMAIN_STAGE;
            } else {
                // 其他，依然使用Dev
                domain = GUESS_GAME_DOMAIN_DEV;
            }
        } else {
            domain = GUESS_GAME_DOMAIN;
        }

        return domain;
    }

    /**
     * In release builds only isChinaVersion matters. Debug China builds get the China server for
     * formal and the 8080 URL for every other choice. Debug non-China builds map each known server
     * to its own URL and fall back to 8085 for unknown values. For example, a debug non-China
     * build with PRESENT_SERVER equal to SERVER_8089 gets the stage URL.
     */
    public static String getSwapubServerUrl() {
        String url = SWAPUB_SERVER;
        if(DevelopeConsts.isDebug) {
            if(DevelopeConsts.isChinaVersion) {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = SWAPUB_CHINA_SERVER;
                } else {
                    url = SWAPUB_TEST_URL_8080;
                }
            } else {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = SWAPUB_SERVER;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8080) {
                    url = SWAPUB_TEST_URL_8080;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8085) {
                    url = SWAPUB_TEST_URL_8085;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8089) {
                    // 這個是stage環境
                    url = SWAPUB_TEST_URL_8089;
                } else {
                    // 其他，依然使用Dev
                    url = SWAPUB_TEST_URL_8085;
                }
            }
        } else {
            if(DevelopeConsts.isChinaVersion) {
                url = SWAPUB_CHINA_SERVER;
            } else {
                url = SWAPUB_SERVER;
            }
        }

        // A set swapub.server system property wins over every branch above.
        return System.getProperty("swapub.server", url);
    }

    /**
     * Package-private. Its branches match getSwapubServerUrl, so both return the same URL for
     * every flag combination, including the same property override.
     */
    static String getPaymentServerUrl() {
        String url = SWAPUB_SERVER;
        if(DevelopeConsts.isDebug) {
            if(DevelopeConsts.isChinaVersion) {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = SWAPUB_CHINA_SERVER;
                } else {
                    url = SWAPUB_TEST_URL_8080;
                }
            } else {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = SWAPUB_SERVER;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8080) {
                    url = SWAPUB_TEST_URL_8080;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8085) {
                    url = SWAPUB_TEST_URL_8085;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8089) {
                    // 這個是stage環境
                    url = SWAPUB_TEST_URL_8089;
                } else {
                    // 其他，依然使用Dev
                    url = SWAPUB_TEST_URL_8085;
                }
            }
        } else {
            if(DevelopeConsts.isChinaVersion) {
                url = SWAPUB_CHINA_SERVER;
            } else {
                url = SWAPUB_SERVER;
            }
        }

        return System.getProperty("swapub.server", url);
    }

    /**
     * 如果是中國版本，會直接讀取Flag回應正確網址
     */
    public static String getServerUrl() {
        // Release builds pick CHINA_CLUB_SERVER or CLUB_SERVER by isChinaVersion. Debug China
        // builds get SWAPUB_CHINA_SERVER for formal and CLUB_TEST_URL_8078 otherwise. Debug
        // non-China builds get CLUB_SERVER for formal, the stage host for SERVER_8089, and the
        // 8090 host for anything else.
        String url = CLUB_SERVER;
        if(DevelopeConsts.isDebug) {
            if(DevelopeConsts.isChinaVersion) {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = SWAPUB_CHINA_SERVER;
                } else {
                    url = CLUB_TEST_URL_8078;
                }
            } else {
                if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url = CLUB_SERVER;
                } else if(GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8089) {
                    // 這個是stage環境
                    url = CLUB_TEST_URL_8089;
                } else {
                    // 其他，依然使用Dev
                    url = CLUB_TEST_URL_8090;
                }
            }
        } else {
            if(DevelopeConsts.isChinaVersion) {
                url = CHINA_CLUB_SERVER;
            } else {
                url = CLUB_SERVER;
            }
        }
        // Shares the swapub.server property with the other server getters, so setting it makes all
        // of them return the same host.
        return System.getProperty("swapub.server", url);
    }

    /**
     * China builds always get the storage base. Non-China debug builds pointed at a server other
     * than formal or 8089 get the 8090 test host, which ends with a slash while the storage base
     * does not. All other cases get the storage base.
     */
    public static String getAvatarUrl() {
        String url = URL_S3_SERVER;
        if(DevelopeConsts.isChinaVersion) {
            url = URL_S3_SERVER;
        } else {
            if(DevelopeConsts.isDebug && GlobalConst.PRESENT_SERVER != GlobalConst.SERVER_FORMAL && GlobalConst.PRESENT_SERVER != GlobalConst.SERVER_8089) {
                url = CLUB_TEST_URL_8090;
            } else {
                url = URL_S3_SERVER;
            }
        }

        return url;
    }

    /**
     * Appends the avatar path to the CDN base, from which getSwapubCdnUrl has stripped one
     * trailing slash. For uid 42 the result is that base followed by
     * /Uploads/User/42/Avatar.jpg?t=0.
     */
    public static String getSwapubAvatarUrl(int uid) {
        StringBuilder url = new StringBuilder();
        url.append(getSwapubCdnUrl())
                .append("/Uploads")
                .append("/User")
                .append("/")
                .append(uid)
                .append("/Avatar")
                .append(".jpg?t=0");

        return url.toString();
    }

    public static final String URL_S3_SERVER = "https://s3-us-west-2.amazonaws.com/media";
    public static final String URL_S3_TEST_8080 = "https://s3-us-west-2.amazonaws.com/media-8080";
    public static final String URL_S3_TEST_8085 = "https://s3-us-west-2.amazonaws.com/media-8085";
    public static final String URL_CDN_FORMAL = "https://cdn-formal.example"; // formal
    public static final String URL_CDN_8080 = "https://cdn-8080.example"; // 8080 (dev)
    public static final String URL_CDN_8085 = "https://cdn-8085.example"; // 8085 (dev)

    /**
     * China builds always use the formal CDN. Non-China debug builds map formal and 8089 to the
     * formal CDN, 8080 to its own CDN, and 8085 or any other value to the 8085 CDN. Release builds
     * use the formal CDN.
     */
    public static String getSwapubCdnUrl() {
        StringBuilder url = new StringBuilder();
        if(DevelopeConsts.isChinaVersion) {
            // 中國版Override!!
            url.append(URL_CDN_FORMAL);
        } else {
            if(DevelopeConsts.isDebug) {
                if (GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_FORMAL) {
                    url.append(URL_CDN_FORMAL);
                } else if (GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8080) {
                    url.append(URL_CDN_8080);
                } else if (GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8085) {
                    url.append(URL_CDN_8085);
                } else if (GlobalConst.PRESENT_SERVER == GlobalConst.SERVER_8089) {
                    url.append(URL_CDN_FORMAL);
                } else {
                    url.append(URL_CDN_8085);
                }
            } else {
                url.append(URL_CDN_FORMAL);
            }
        }

        // The swapub.server property can replace the CDN base too. One trailing slash is then
        // removed, so an override ending in / yields the value without it.
        return System.getProperty("swapub.server", url.toString()).replaceAll("/$", "");
    }
}
