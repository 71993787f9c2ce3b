/*
 * Wraps the app's server endpoints as asynchronous Retrofit calls whose outcome each method
 * reports to an OnResponseListenerV2. Each method builds a URL or field list from ApiConstV2
 * constants, the stored token and its own arguments, enqueues the call on the shared mApiService,
 * and routes the result three ways. A response with a body goes to onComplete with the HTTP code.
 * A null body, or an exception thrown inside onComplete, goes to onApiError with the code. A
 * transport failure goes to onFailure. Every method except checkDorlelioRegistered also logs the
 * elapsed time through setApiTime, measured from a Date taken before the call is enqueued.
 */
package com.mimetor.swapub.custm.ApiService

import android.content.Context
import android.util.Log

import com.mimetor.swapub.bflogin.DorlelioRequest
import com.mimetor.swapub.bflogin.DorlelioResponse
import com.mimetor.swapub.custm.LocalData.ApiConstV2
import com.mimetor.swapub.custm.Model.DeviceActionTrackingModel
import com.mimetor.swapub.custm.Model.RemindBubbleInfoModel
import com.mimetor.swapub.udclibrary.interfaces.ApiConst
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst
import com.mimetor.swapub.udclibrary.interfaces.UserProfile
import com.mimetor.swapub.udclibrary.objects.AccountInfo
import com.mimetor.swapub.udclibrary.objects.BannerInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ActiveInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt
import com.mimetor.swapub.udclibrary.pojo.PersonalHpInfo
import com.mimetor.swapub.udclibrary.util.Utilities

import java.util.ArrayList
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback {
    /**
     * Fetched once when this ApiCallback is constructed and shared by all methods; each method
     * except checkDorlelioRegistered dereferences it with `!!`, so a null api throws before any
     * request is made.
     */
    val mApiService = RetrofitClient.instance.api
    val mTokenType: String = "?accessToken="

    /**
     * Unlike the other getters, this one passes the token before the url to the api method, so
     * changing either argument order requires matching the api method's parameter order.
     */
    fun getUserClassifyTopCategory(
        onResponseListener: OnResponseListenerV2<PersonalHpInfo>,
        context: Context
    ) {
        // Taken before enqueue, so the logged time includes queueing and network time, not just
        // server time.
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        val url = ApiConstV2.swapubServerUrl+"api/GetUserClassifyTopCategory"

        // The request runs asynchronously and this method returns immediately; the listener is the
        // only place the result arrives.
        mApiService!!.getUserClassifyTopCategorys(ApiConstV2.HEADER_APP_ID, ApiConstV2.getAppVersion(context), token, url).enqueue(object: Callback<PersonalHpInfo> {
            override fun onResponse(call: Call<PersonalHpInfo>, response: Response<PersonalHpInfo>) {
                try {
                    // Logging happens before onComplete, so the timing excludes the listener's own
                    // work. If onComplete then throws, the catch logs a second "Api error" line
                    // for the same request.
                    setApiTime(startDate!!,url)
                    // Retrofit leaves body() null for non-2xx responses, so `!!` throws there. For
                    // example, a 401 reaches onApiError with a NullPointerException message and
                    // code 401, not onComplete.
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    // Also catches exceptions thrown by the listener's onComplete, so a failure in
                    // caller code is reported back to the same listener as an API error.
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }
            // Reached when no HTTP response exists, such as a connection error or a body that
            // fails to convert, so no status code is passed on.
            override fun onFailure(call: Call<PersonalHpInfo>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }
        })
    }



    /**
     * Same flow as getUserClassifyTopCategory, but the url is passed before the token.
     */
    fun getAccountInfo(onResponseListener:OnResponseListenerV2<AccountInfo>,context:Context){
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        val url = ApiConstV2.swapubServerUrl + "api/User"
        mApiService!!.getAccountInfo(ApiConstV2.HEADER_APP_ID,ApiConstV2.getAppVersion(context),url,token).enqueue(object : Callback<AccountInfo>{
            override fun onResponse(call: Call<AccountInfo>, response: Response<AccountInfo>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

            override fun onFailure(call: Call<AccountInfo>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }

        })
    }
    /**
     * Same three-way routing as the other getters; only the endpoint path and the list element
     * type differ.
     */
    fun getRemindBubbleInfo(onResponseListener:OnResponseListenerV2<ArrayList<RemindBubbleInfoModel>>,context:Context){
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        val url = ApiConstV2.swapubServerUrl + "api/GetRemindBubbleInfo_V2"
        mApiService!!.getRemindBubbleInfo(ApiConstV2.HEADER_APP_ID,ApiConstV2.getAppVersion(context),url,token).enqueue(object : Callback<ArrayList<RemindBubbleInfoModel>>{
            override fun onFailure(call: Call<ArrayList<RemindBubbleInfoModel>>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }

            override fun onResponse(call: Call<ArrayList<RemindBubbleInfoModel>>, response: Response<ArrayList<RemindBubbleInfoModel>>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

        })
    }

    /**
     * Builds the full query string by concatenation and passes it as the url. For category "A",
     * skip 0 and count 20, the result ends
     * "...?filterDate=<now>&category=A&country=...&skip=0&count=20". The arguments are inserted as
     * given, with no encoding step here.
     */
    fun getProductInfo(onResponseListener: OnResponseListenerV2<ArrayList<ProductInfo>>,
                       context: Context,category: String,country: String,area: String,city: String
                       ,longitude: Long,latitude: Long,skip: Int,count: Int) {
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        // Evaluated when this method is called, so the filter time is fixed before the request is
        // enqueued. It is the only parameter without a leading "&", because it directly follows
        // the "?".
        val filterDate = "filterDate=" + Utilities.getNowDateTimeV2()
        val categoryParam = "&category=$category"
        val countryParam ="&country=$country"
        val areaParam ="&area=$area"
        val cityParam="&city=$city"
        // Longitude and latitude are Long, so string templates render them as whole numbers.
        val longitudeParam="&longitude=$longitude"
        val latitudeParam="&latitude=$latitude"
        val skipParam="&skip=$skip"
        // skip and count are passed through unchanged.
        val countParam="&count=$count"
        val url = ApiConstV2.swapubServerUrl + "api/GetProductWithLocationAndCategory_V2?" + filterDate + categoryParam + countryParam + areaParam + cityParam + longitudeParam + latitudeParam + skipParam + countParam
        mApiService!!.getProductInfo(ApiConstV2.HEADER_APP_ID,ApiConstV2.getAppVersion(context),url,token).enqueue(object : Callback<ArrayList<ProductInfo>>{
            override fun onResponse(call: Call<ArrayList<ProductInfo>>, response: Response<ArrayList<ProductInfo>>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

            override fun onFailure(call: Call<ArrayList<ProductInfo>>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }
        })
    }

    /**
     * The CategoryID value is fixed here; only the country code varies between calls, and it is
     * appended last.
     */
    fun getBanner(onResponseListener: OnResponseListenerV2<ArrayList<BannerInfo>>,context: Context,countryCode:String){
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        // countryCode is concatenated directly after "CountryCode=", so an empty string sends the
        // parameter with no value.
        val url = ApiConstV2.swapubServerUrl + "api/GetBannerList"+"?CategoryID=NormalNineGrid&CountryCode="+countryCode
        mApiService!!.getBanner(ApiConstV2.HEADER_APP_ID,ApiConstV2.getAppVersion(context),url,token).enqueue(object : Callback<ArrayList<BannerInfo>>{
            override fun onResponse(call: Call<ArrayList<BannerInfo>>, response: Response<ArrayList<BannerInfo>>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }
            override fun onFailure(call: Call<ArrayList<BannerInfo>>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }
        })
    }

    /**
     * The county argument is sent as the Country query value; the parsed ResultInt body is handed
     * to onComplete as-is.
     */
    fun checkIsPaymentFlowRelease(onResponseListener: OnResponseListenerV2<ResultInt>,context: Context,county:String){
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        val url = ApiConstV2.swapubServerUrl + "api/IsPaymentFlowRelease"+"?Country="+county
        mApiService!!.checkIsPaymentFlowRelease(ApiConstV2.HEADER_APP_ID,ApiConstV2.getAppVersion(context),url,token).enqueue(object : Callback<ResultInt>{
            override fun onResponse(call: Call<ResultInt>, response: Response<ResultInt>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

            override fun onFailure(call: Call<ResultInt>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }
        })
    }

    /**
     * Sends its data as separate arguments rather than a built URL, so the positional order below
     * must stay in step with the api method's parameter list.
     */
    fun recordBehaviorToServer(onResponseListener:OnResponseListenerV2<ActiveInfo>,
                               context: Context,action: String,dataId: String,module: String,type: Int) {
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        // A relative path used only to label the timing log; the request itself does not use it.
        val url = "api/RecordBehavioralData"
        mApiService!!.recordBehaviorToServer(
            ApiConstV2.HEADER_APP_ID, ApiConstV2.getAppVersion(context),
            /*userId*/UserProfile.getMyUserId(context), action, /*country*/GlobalConst.getCountryCode(context), dataId, module, token, token, type
        ).enqueue(object : Callback<ActiveInfo>{
            override fun onResponse(call: Call<ActiveInfo>, response: Response<ActiveInfo>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

            override fun onFailure(call: Call<ActiveInfo>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }

        })
    }

    /**
     * The device's unique id, the token, the constant 1 and the caller's type are the only fields
     * sent. No user id is included, unlike recordBehaviorToServer.
     */
    fun postDeviceActionTracking(onResponseListener:OnResponseListenerV2<DeviceActionTrackingModel>,
                               context: Context,type: Int) {
        val startDate = Date()
        val token = ApiConst.getToken(context) //地址接上Token參數
        // Used only as the log label.
        val url = "api/DeviceActionTracking"
        // The literal 1 is sent on every call; only type varies with the caller.
        mApiService!!.postDeviceActionTracking(ApiConstV2.HEADER_APP_ID, ApiConstV2.getAppVersion(context),
            GlobalConst.getUniqueId(context),token, 1, type).enqueue(object : Callback<DeviceActionTrackingModel>{
            override fun onResponse(call: Call<DeviceActionTrackingModel>, response: Response<DeviceActionTrackingModel>) {
                try {
                    setApiTime(startDate!!,url)
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    setApiTime(startDate!!,"Api error: $url")
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

            override fun onFailure(call: Call<DeviceActionTrackingModel>, t: Throwable) {
                setApiTime(startDate!!,"Api error: $url")
                onResponseListener.onFailure(t.toString())
            }

        })
    }
    /**
     * Sends the request object as the body with an explicit "application/json" content type. It
     * neither sends a token nor calls setApiTime, so nothing about this request is logged.
     */
    fun checkDorlelioRegistered(onResponseListener: OnResponseListenerV2<DorlelioResponse>,request: DorlelioRequest,context: Context){
        mApiService.postBeanGoLogon(ApiConstV2.HEADER_APP_ID, ApiConstV2.getAppVersion(context),
            "application/json",request).enqueue(object : Callback<DorlelioResponse>{
            override fun onFailure(call: Call<DorlelioResponse>, t: Throwable) {
                onResponseListener.onFailure(t.toString())
            }

            override fun onResponse(call: Call<DorlelioResponse>, response: Response<DorlelioResponse>) {
                try {
                    // A non-2xx response leaves the body null, so `!!` routes it to onApiError
                    // with the status code, the same as in the other methods.
                    onResponseListener.onComplete(response.body()!!,response.code())
                } catch (exception: Exception) {
                    onResponseListener.onApiError(exception.toString(),response.code())
                }
            }

        })
    }

    /**
     * Logs the time elapsed from startDate until now in whole seconds, truncated by integer
     * division. For example, a gap of 2,500 ms logs as 2 and 999 ms logs as 0.
     */
    fun setApiTime(startDate: Date,url: String){
        // Every caller here passes the start time of its own request, so the logged value is the
        // time taken by that request alone.
        Log.d("API_LOG","$url Time:${((Date().time-startDate.time)/1000).toInt()}")

    }

}
