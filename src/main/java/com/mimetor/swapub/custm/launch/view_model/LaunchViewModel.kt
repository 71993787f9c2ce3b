/*
 * Runs the launch screen's startup work. It turns an incoming deep link and its extras into
 * mDeepLinkBundle, then picks between the login screen and the main screen from the stored
 * new-user flag and token. It also fills local databases on a background thread and calls several
 * APIs. Results go out through two LiveData fields: mStatus carries progress text, and
 * mStarActivityObserve carries navigation command strings. checkIntent calls checkNewUser, which
 * may call getUserClassifyTopCategory and always ends with initTrackers, which runs setDataBase.
 */
package com.mimetor.swapub.custm.launch.view_model

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookSdk
import com.mimetor.swapub.R
import com.mimetor.swapub.UdcApplication
import com.mimetor.swapub.custm.ApiService.ApiCallback
import com.mimetor.swapub.custm.ApiService.OnResponseListenerV2
import com.mimetor.swapub.custm.LocalData.ApiConstV2
import com.mimetor.swapub.custm.LocalData.DeepLinkV2
import com.mimetor.swapub.custm.LocalData.UserStatusV2
import com.mimetor.swapub.custm.Model.RemindBubbleInfoModel
import com.mimetor.swapub.custm.Util.LogServiceApi
import com.mimetor.swapub.custm.Util.SharedPrefsDataV2
import com.mimetor.swapub.location.LocationSearchDB
import com.mimetor.swapub.udclibrary.database.BlockWordsDB
import com.mimetor.swapub.udclibrary.debug.DKLog
import com.mimetor.swapub.udclibrary.debug.Trace
import com.mimetor.swapub.udclibrary.interfaces.ApiConst
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst
import com.mimetor.swapub.udclibrary.interfaces.ProductCache
import com.mimetor.swapub.udclibrary.interfaces.UserProfile
import com.mimetor.swapub.udclibrary.location.PostalCodeDB
import com.mimetor.swapub.udclibrary.objects.AccountInfo
import com.mimetor.swapub.udclibrary.objects.BannerInfo
import com.mimetor.swapub.udclibrary.objects.LogInfo
import com.mimetor.swapub.udclibrary.objects.swapub.CColor
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet
import com.mimetor.swapub.udclibrary.pojo.PersonalHpInfo
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind
import com.mimetor.swapub.udclibrary.tracker.GATracker
import com.mimetor.swapub.udclibrary.util.RemoteGetString
import com.mimetor.swapub.udclibrary.util.Utilities
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog
import com.google.gson.Gson
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    val TAG = this::class.java.simpleName

    /**
     * The preferences file and key under which initUserAccount stores the account as JSON.
     */
    val KEY_MY_ACCOUNT = "DataCache.KEY_MY_ACCOUNT"
    val DATA_CACHE = "data_cache"

    /**
     * Progress text for the launch screen. It is posted from callbacks and a worker thread with
     * postValue, so an observer may see only the last of several quick posts.
     */
    var mStatus = MutableLiveData<String>()
    /**
     * Navigation commands: "starLoginActivity", "starFairActivity", "tokenInvalid", "apiError" or
     * "apiFail". Several successful callbacks each post "starFairActivity", so an observer can
     * receive it more than once per launch.
     */
    var mStarActivityObserve = MutableLiveData<String>()
    /**
     * Declared val and never cleared, so keys from every checkIntent call build up and a later
     * value for the same key overwrites an earlier one.
     */
    val mDeepLinkBundle = Bundle()
    /**
     * Starts true and becomes false after the first successful getUserClassifyTopCategory
     * response, so the default category is chosen only once per view model.
     */
    var mIsFirstOpenApp: Boolean = true

    /**
     * The cast requires the Application to be a UdcApplication. Callers use the tracker with !!,
     * so a null tracker throws.
     */
    var mTracker: GATracker? = (application as UdcApplication).getDefaultTracker()

    var mBannerInfoList: ArrayList<BannerInfo>? = ArrayList()
    /**
     * getProductInfo appends to this list and never clears it.
     */
    var mProductInfoSets: ArrayList<ProductInfoSet>? = ArrayList()
    /**
     * Every successful API response is appended here in arrival order, so the element types are
     * mixed.
     */
    var mDataArray = ArrayList<Any>()


    fun checkNewUser() {

        // Initialises the V2 preference store before the new-user check and any later preference
        // access in this flow.
        SharedPrefsDataV2.init(FacebookSdk.getApplicationContext())

        val newUser = SharedPrefsData.isNewUser(FacebookSdk.getApplicationContext())

        mStatus.postValue("Initializing views...")

        // A new user always goes to login. The flag is cleared at once, so the next launch takes
        // the returning-user branch.
        if (newUser) {
            mTracker!!.sendEvents("Login", "NewUser", 1.toString(), true)

            SharedPrefsData.setNewUser(FacebookSdk.getApplicationContext())

            LogServiceApi.postDeviceActionTracking(FacebookSdk.getApplicationContext())

            mStarActivityObserve.postValue("starLoginActivity")

        } else {
            val oldToken = SharedPrefsData.getToken(FacebookSdk.getApplicationContext())

            // A null, empty or sentinel token (matched case-insensitively) sends the user back to
            // login instead of calling the API.
            if (TextUtils.isEmpty(oldToken) || oldToken.equals("CANT_GET_TOKEN", true)) {
                mStarActivityObserve.postValue("starLoginActivity")

            } else {

                // Copies the saved token into the access token before the API call that depends on
                // it.
                SharedPrefsData.setAccessToken(FacebookSdk.getApplicationContext(), oldToken)

                getUserClassifyTopCategory()
            }

            Log.d(TAG, "${Trace.getCurrentMethod()}Old User")
        }

        // Runs in every branch after the navigation command is posted, so database setup overlaps
        // with the next screen starting.
        initTrackers()
    }

    fun initTrackers() {
        mStatus.postValue("Initializing trackers...")
        setDataBase()
    }

    fun checkIntent(intent: Intent?) {

        // intent!! throws if the caller passes null.
        DKLog.w(TAG, "${Trace.getCurrentMethod()}" + intent!!)

        val deeplink = intent.dataString
        val extras = intent.extras


        // Everything below, including the extras handling and checkNewUser, runs only when the
        // intent has a data string.
        if (deeplink != null) {

            val data = Uri.parse(deeplink)

            val scheme = data.scheme

            Log.d(TAG, "${Trace.getCurrentMethod()}scheme = $scheme")

            val host = data.host

            Log.d(TAG, "${Trace.getCurrentMethod()}host = $host")

            if (scheme == DeepLinkV2.SWAPUB_LINK_SCHEMA) {
                //check if it's private message
                if (DeepLinkV2.isPrivateMessage(deeplink)) {
                    try {
                        val parseLinkSet = Regex("/")
                        val parseLink = parseLinkSet.split(deeplink).dropLastWhile { it.isEmpty() }.toTypedArray()

                        val productId = parseLink[3]

                        // A missing segment or a non-numeric id throws and is logged. Both puts
                        // come after parsing, so a failure leaves the bundle unchanged.
                        val offerUserId = parseLink[5].toInt()

                        Log.d(TAG, "${Trace.getCurrentMethod()}productId = $productId" + ", offerUserId = $offerUserId")

                        mDeepLinkBundle.putString(DeepLinkV2.PRODUCT_ID, productId)
                        mDeepLinkBundle.putInt(DeepLinkV2.OFFER_USER_ID, offerUserId)

                    } catch (e: Exception) {
                        Log.d(TAG, e.toString())
                    }


                }

                // Runs even after the private-message branch, so a matching host can overwrite the
                // PRODUCT_ID already stored.
                try {
                    if (host == DeepLinkV2.PRODUCT_ID) {
                        val parseLinkSet = Regex("/")
                        val parseLink = parseLinkSet.split(deeplink).dropLastWhile { it.isEmpty() }.toTypedArray()

                        val productID = parseLink[3]
                        var openType = -1

                        // The open type is read only when a sixth piece exists. -1 marks it as
                        // absent, and "OpenType" is then left out of the bundle.
                        if (parseLink.size > 5) {
                            openType = parseLink[5].toInt()
                        }

                        Log.d(TAG, "${Trace.getCurrentMethod()}productID = $productID")

                        mDeepLinkBundle.putString(DeepLinkV2.PRODUCT_ID, productID)

                        if (openType != -1)
                            mDeepLinkBundle.putInt("OpenType", openType)
                    } else if (host == DeepLinkV2.DEAL_ID) {
                        val parseLinkSet = Regex("/")
                        val parseLink = parseLinkSet.split(deeplink).dropLastWhile { it.isEmpty() }.toTypedArray()

                        val dealID = parseLink[3]

                        Log.d(TAG, "${Trace.getCurrentMethod()}dealID = $dealID")

                        mDeepLinkBundle.putString(DeepLinkV2.DEAL_ID, dealID)

                    } else if (host == DeepLinkV2.WISH_ID) {
                        val parseLinkSet = Regex("/")
                        val parseLink = parseLinkSet.split(deeplink).dropLastWhile { it.isEmpty() }.toTypedArray()

                        val wishID = parseLink[3]

                        var openType = -1

                        if (parseLink.size > 5) {
                            openType = parseLink[5].toInt()
                        }

                        mDeepLinkBundle.putString(DeepLinkV2.WISH_ID, wishID)

                        if (openType != -1)
                            mDeepLinkBundle.putInt("OpenType", openType)

                    } else if (host == DeepLinkV2.PROFILE_ID) {
                        // Keeps only the text after the last "/". A link with a trailing slash
                        // yields an empty id. A link with no slash gives start index 0, so the
                        // whole string is kept.
                        val parseLink = deeplink.substring(deeplink.lastIndexOf("/") + 1)

                        Log.d(TAG, "${Trace.getCurrentMethod()}profileID = $parseLink")

                        mDeepLinkBundle.putString(DeepLinkV2.PROFILE_ID, parseLink)
                    } else if (host == DeepLinkV2.CLUB_ID) {
                        val parseLink = deeplink.substring(deeplink.lastIndexOf("/") + 1)

                        Log.d(TAG, "${Trace.getCurrentMethod()}clubID = $parseLink")

                        mDeepLinkBundle.putString(DeepLinkV2.CLUB_ID, parseLink)

                    } else if (host == DeepLinkV2.SEARCH_ID) {
                        val parseLink = deeplink.substring(deeplink.lastIndexOf("/") + 1)

                        // Decodes percent escapes and turns "+" into a space before storing the
                        // search term.
                        val result = URLDecoder.decode(parseLink, "UTF-8")

                        Log.d(TAG, "${Trace.getCurrentMethod()}searchID = $result")

                        mDeepLinkBundle.putString(DeepLinkV2.SEARCH_ID, result)

                    } else if (host == DeepLinkV2.EMAIL_VERIFIED) {
                        // last path segment is a URL-encoded, Base64-encoded e-mail address
                        val parseLink = deeplink.substring(deeplink.lastIndexOf("/") + 1)

                        // The text is URL-decoded before Base64 decoding. Invalid Base64 throws
                        // IllegalArgumentException, which the outer catch logs, and nothing is
                        // saved.
                        val result = URLDecoder.decode(parseLink, "UTF-8")

                        val actualString = Base64.decode(result, Base64.DEFAULT)

                        val email = String(actualString, StandardCharsets.UTF_8)

                        Log.d(TAG, "${Trace.getCurrentMethod()}email = $email")

                        // The e-mail is written to both the old and V2 preference stores. The
                        // pre-fill flag is set only after both writes.
                        SharedPrefsData.saveEmail(FacebookSdk.getApplicationContext(), email)
                        SharedPrefsDataV2.saveString(SharedPrefsDataV2.KEY_EMAIL, email)

                        mDeepLinkBundle.putBoolean("PreFillEmail", true)

                    } else if (host == DeepLinkV2.SPECIAL_ZONE) {
                        val keyWord = "SpecialZone"

                        // Takes everything after the keyword plus one separator character.
                        // "…/SpecialZone/abc/d" yields "abc/d", so later slashes stay in the
                        // value.
                        val specialZone = deeplink.substring(deeplink.lastIndexOf(keyWord) + keyWord.length + 1)

                        Log.d(TAG, "${Trace.getCurrentMethod()}specialZone = $specialZone")

                        mDeepLinkBundle.putString(DeepLinkV2.SPECIAL_ZONE, specialZone)

                    } else if (host == DeepLinkV2.WEB_URL) {
                        val keyWord = "WebUrl"

                        // The rest of the link is stored as is, with its slashes and query, and is
                        // not URL-decoded.
                        val webUrl = deeplink.substring(deeplink.lastIndexOf(keyWord) + keyWord.length + 1)

                        Log.d(TAG, "${Trace.getCurrentMethod()}webUrl = $webUrl")

                        mDeepLinkBundle.putString(DeepLinkV2.WEB_URL, webUrl)
                    }

                } catch (e: Exception) {
                    Log.d(TAG, e.toString())
                }

            } else if (scheme == DeepLinkV2.BEANGO_SWAPUB) {
                if (host == DeepLinkV2.BEANGO) {

                    // getQueryParameter decodes the value and returns null when the parameter is
                    // missing. That null is then stored in the bundle unchanged.
                    val type = data.getQueryParameter("Type")

                    DKLog.d(TAG, "${Trace.getCurrentMethod()}type = $type")

                    if (type == DeepLinkV2.BIND) {
                        val beangoID = data.getQueryParameter("BeangoID")
                        val beangoName = data.getQueryParameter("BeangoName")

                        Log.d(TAG, "${Trace.getCurrentMethod()}beangoID = $beangoID")
                        Log.d(TAG, "${Trace.getCurrentMethod()}beangoName = $beangoName")

                        // BeangoName is only logged. Only the ID and the bind flag reach the
                        // bundle.
                        mDeepLinkBundle.putBoolean("BeangoBind", true)
                        mDeepLinkBundle.putString("BeangoID", beangoID)

                    } else if (type == DeepLinkV2.BIND_RESULT) {
                        val resultCode = data.getQueryParameter("ResultCode")

                        Log.d(TAG, "${Trace.getCurrentMethod()}resultCode = $resultCode")

                        mDeepLinkBundle.putString("BeangoBindResultCode", resultCode)
                    }
                }
            }

            if (extras != null) {
                // A notification click only sends an analytics event. The dialog extra is
                // forwarded only when the intent was not a click.
                if (extras.getBoolean("SwapubNotify.KEY_CLICK", false)) {
                    val label = extras.getString("SwapubNotify.KEY_CLICK_NOTIFICAITON", "")

                    // The analytics label is capped at 50 characters, so an 80-character label
                    // sends its first 50.
                    val limit50 = if (label.length <= 50) label.length else 50
                    val gaLabel = label.toCharArray()
                    val gaLabelText = String(gaLabel, 0, limit50)

                    mTracker!!.sendEvents("PushNotificationClick", gaLabelText, "", true)

                } else {
                    val dialogInfo = extras.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "")
                    if (!TextUtils.isEmpty(dialogInfo)) {
                        mDeepLinkBundle.putString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", dialogInfo)
                    }
                }
            }

            checkNewUser()
        }
    }

    fun setDataBase() {


        // Asks the application to fetch this server config only when UserProfile does not already
        // have it.
        if (!UserProfile.hasServerConfig("launch_phone_login")) {
            (FacebookSdk.getApplicationContext() as UdcApplication).getServerConfig("launch_phone_login",
                    GlobalConst.getCountryCode(FacebookSdk.getApplicationContext()))
        }


        // A plain thread does the steps in order: token, temp folder path, postal code copy,
        // location search rebuild, then block words. mStatus is updated from this thread, which
        // postValue allows.
        object : Thread() {
            override fun run() {

                // Copies the saved token into the V2 constant so V2 API calls after this point use
                // it.
                ApiConstV2.TOKEN = ApiConst.getToken(FacebookSdk.getApplicationContext())

                // The temp photo folder sits inside the app's data directory and ends with
                // "/temp_photos/".
                GlobalConst.TEMP_PHOTOS_FOLDER = ContextCompat.getDataDir(FacebookSdk.getApplicationContext())!!.path + "/temp_photos/"

                mStatus.postValue("Initializing postal code database...")

                val asyncZipCodeDB = PostalCodeDB(FacebookSdk.getApplicationContext())
                asyncZipCodeDB.open()
                asyncZipCodeDB.copyDB(true)
                asyncZipCodeDB.close()

                val searchAsync = LocationSearchDB(FacebookSdk.getApplicationContext())
                searchAsync.open()
                val dbLocale = searchAsync.getDBLocale()
                var config = FacebookSdk.getApplicationContext().resources.configuration

                DKLog.d(TAG, "dbLocale = $dbLocale, config.locale = ${config.locale}")

                // The stored database locale is compared case-insensitively with the current
                // configuration locale string. On a mismatch the cached country names are cleared,
                // the data is rewritten and the new locale is saved, so an unchanged locale skips
                // the rewrite on later launches.
                if (!dbLocale.equals(config.locale.toString(), true)) {

                    PostalCodeDB.clearCountryNames()
                    searchAsync.writeDataToDB()
                    searchAsync.saveDBLocale(config.locale.toString())

                }

                searchAsync.close()

                DKLog.w(TAG, "${Trace.getCurrentMethod()}End WriteDataToDB...")

                mStatus.postValue("Initializing block words database...")

                // The bundled block-words database is copied only while the stored version is
                // below this threshold. Saving the threshold afterwards makes the copy run once
                // until the constant is raised.
                if (SharedPrefsData.getBlockWordBaseVersion(FacebookSdk.getApplicationContext()) < 5202) {

                    val blockWordsDB = BlockWordsDB(FacebookSdk.getApplicationContext())
                    blockWordsDB.open()
                    blockWordsDB.copyDB(true)
                    blockWordsDB.close()

                    SharedPrefsData.saveBlockWordBaseVersion(FacebookSdk.getApplicationContext(), 5202)
                }
            }
        }.start()
    }

    /**
     * Sends the personal-homepage request with the token set by checkNewUser. Each outcome posts
     * exactly one navigation command: "starFairActivity" on completion, "tokenInvalid" on 401,
     * "apiError" on any other API error, and "apiFail" on failure.
     */
    fun getUserClassifyTopCategory() {
        val callBackClass: ApiCallback = ApiCallback()

        val callBack = object : OnResponseListenerV2<PersonalHpInfo> {
            override fun onComplete(data: PersonalHpInfo, responsecode: Int) {
                mDataArray.add(data)

                Log.d("responseData", data.responseData.toString())
                // The personal-homepage flag changes only for status 200 with non-null data.
                // Otherwise it keeps its earlier value, which the check below then uses.
                if (data.statusCode == 200) {
                    if (data.responseData != null) {
                        UserProfile.setIsShowPersonalHp((data.responseData).size != 0)
                    }
                }

                Log.d(TAG, data.responseData.toString())
                Log.d(TAG, "UserProfile.isShowPersonalHp(): ${UserProfile.isShowPersonalHp()}")

                //if have personal hp, default select Personal hp profile
                if (UserProfile.isShowPersonalHp()) {
                    // On the first response only, the "YouMayLike" category is pre-selected with
                    // its colour and icon, so later responses do not override the user's choice.
                    if (mIsFirstOpenApp) {
                        UserProfile.setIsPersonalHp(true)

                        val guessYouLikeCategoryInfo = CategoryInfo("YouMayLike", "UserClassify")
                        guessYouLikeCategoryInfo.categoryItemData = CategoryItemData(CColor(255, 113, 80), R.drawable.guess_you_like)
                        UserProfile.setSelectedCategory(guessYouLikeCategoryInfo)
                        val selectedKey = "YouMayLike"
                        UserProfile.setSelectedCateKey(selectedKey)
                    }
                }

                // Posted on every completion, whatever the status code, after the category
                // defaults are set.
                mStarActivityObserve.postValue("starFairActivity")
                mStatus.postValue("Initializing getUserClassifyTopCategory...")
                mIsFirstOpenApp = false
            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())

                if (responsecode == 401) {
                    mStarActivityObserve.postValue("tokenInvalid")
                } else {
                    mStarActivityObserve.postValue("apiError")
                }
            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)
                mStarActivityObserve.postValue("apiFail")
            }

        }

        callBackClass.getUserClassifyTopCategory(callBack, FacebookSdk.getApplicationContext())
    }

    /**
     * Loads the account. A closed account gets a blocking dialog whose confirm button logs out.
     * Any other account is cached as JSON.
     */
    fun initUserAccount() {
        val callBackClass: ApiCallback = ApiCallback()

        val callBack = object : OnResponseListenerV2<AccountInfo> {
            override fun onComplete(result: AccountInfo, statusCode: Int) {

                mDataArray.add(result)

                Log.d("responseData", result.toString())

                val accountInfo = result

                // For the closed status, the dialog is attached to the current top activity and
                // shown only while that activity is not finishing. Exceptions from showing it are
                // caught and printed.
                if (accountInfo.status == UserStatusV2.UserStatusClosedFromOfficial) {
                    val app = FacebookSdk.getApplicationContext().applicationContext as UdcApplication
                    val alertDialog = SwapubAlertDialog(app.getTopActivity())

                    try {
                        if (!app.getTopActivity().isFinishing) {
                            alertDialog.init(RemoteGetString.getRemoteString(app, "SwapubAlertView_Title"),
                                    RemoteGetString.getRemoteString(app, "NotificationView_ReportNotice_Account"))

                            alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(app, "SwapubAlertView_Confirm_Button"), View.OnClickListener {
                                var activity = app.getTopActivity()

                                Utilities.doLogout(activity)
                                alertDialog.dismiss()
                            })

                            alertDialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // 存到 Cache
                    val editor = FacebookSdk.getApplicationContext().getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE).edit()
                    // Gson serialises every field of the account, and the JSON is written
                    // asynchronously with apply().
                    val json = Gson().toJson(accountInfo)
                    if (json != null) {
                        editor.putString(KEY_MY_ACCOUNT, json)
                        editor.apply()
                    }
                }

                // Posted for both closed and active accounts, so navigation proceeds even while
                // the logout dialog is up.
                mStarActivityObserve.postValue("starFairActivity")
                mStatus.postValue("Initializing initUserAccount...")
            }

            // Errors and failures are only logged here. Unlike getUserClassifyTopCategory, no
            // navigation command is posted.
            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())
            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)

            }
        }

        callBackClass.getAccountInfo(callBack, FacebookSdk.getApplicationContext())
    }

    fun getRemindBubbleInfo() {
        val callBackClass: ApiCallback = ApiCallback()

        val callBack = object : OnResponseListenerV2<ArrayList<RemindBubbleInfoModel>> {
            override fun onComplete(result: ArrayList<RemindBubbleInfoModel>, statusCode: Int) {

                mDataArray.add(result)

                Log.d("responseData", result.toString())

                // Builds a Key→Release map from the response. A duplicate key keeps the last
                // entry, and an empty list installs an empty map.
                val remindMap = HashMap<String, Boolean>()

                val n = result.size
                for (i in 0 until n) {
                    val remindInfo = result[i]
                    val key = remindInfo.Key
                    val value = remindInfo.Release
                    remindMap[key] = value
                }

                SwapubSpeechRemind.setReleaseHashMap(remindMap)
                mStarActivityObserve.postValue("starFairActivity")
                mStatus.postValue("Initializing getRemindBubbleInfo...")
            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())

            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)

            }
        }

        callBackClass.getRemindBubbleInfo(callBack, FacebookSdk.getApplicationContext())
    }

    fun getBanner() {
        val callBackClass: ApiCallback = ApiCallback()

        val callBack = object : OnResponseListenerV2<ArrayList<BannerInfo>> {
            override fun onComplete(dataList: ArrayList<BannerInfo>, statusCode: Int) {

                mDataArray.add(dataList)

                val logInfo = LogInfo()
                logInfo.module = "Product"
                logInfo.action = "Click"
                logInfo.dataId = ""
                logInfo.type = 1

                // Asks the log service to upload recorded behaviour each time banners load
                // successfully.
                LogServiceApi.recordBehaviorToServer(FacebookSdk.getApplicationContext())

                mStarActivityObserve.postValue("starFairActivity")
                mStatus.postValue("Initializing getBanner...")

                Log.d(TAG, dataList.toString())

            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())

            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)

            }
        }

        callBackClass.getBanner(callBack, FacebookSdk.getApplicationContext(), GlobalConst.getCountryCode(FacebookSdk.getApplicationContext().applicationContext))
    }

    fun getProductInfo() {
        // The location is read when the request is built, so a later change to the selection does
        // not affect this request.
        val selectedLocation = UserProfile.getSelectedLocation(FacebookSdk.getApplicationContext().applicationContext)

        val callBackClass: ApiCallback = ApiCallback()

        val callBack = object : OnResponseListenerV2<ArrayList<ProductInfo>> {
            override fun onComplete(dataList: ArrayList<ProductInfo>, statusCode: Int) {

                mDataArray.add(dataList)

                // Clears the cached product sets before the response is grouped into new sets.
                ProductCache.clearCachedProductInfoSet(FacebookSdk.getApplicationContext().applicationContext)

                var productInfoSetTemp = ProductInfoSet()

                // Products are packed into sets in order. When the current set refuses a product,
                // that set is closed and the product starts a new one. If a set took at most two,
                // A, B, C would give [A, B] and [C].
                for (productInfo in dataList) {

                    // start a new set once the current one refuses the product
                    if (!productInfoSetTemp.addProductInfo(productInfo)) {
                        mProductInfoSets!!.add(productInfoSetTemp)

                        productInfoSetTemp = ProductInfoSet()
                        productInfoSetTemp.addProductInfo(productInfo)
                    }
                }

                // Keeps the last partial set. An empty response adds no set at all.
                if (!productInfoSetTemp.isEmpty) {
                    mProductInfoSets!!.add(productInfoSetTemp)
                }

                mStarActivityObserve.postValue("starFairActivity")
                mStatus.postValue("Initializing getProductInfo...")

                Log.d(TAG, dataList.toString())

            }

            override fun onApiError(message: String, responsecode: Int) {
                Log.d(TAG, responsecode.toString())

            }

            override fun onFailure(message: String) {
                Log.d(TAG, message)

            }
        }

        // Asks for the "UserClassify" products using the country, level-two and level-three keys
        // of the selected location.
        callBackClass.getProductInfo(callBack, FacebookSdk.getApplicationContext(), "UserClassify",
                selectedLocation.country.key, selectedLocation.level2.key, selectedLocation.level3.key,
                0, 0, 0, 12)
    }
}
