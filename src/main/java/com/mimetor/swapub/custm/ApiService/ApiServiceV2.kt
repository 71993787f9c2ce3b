/*
 * Declares the Retrofit endpoints for the swapub server; each method returns an unexecuted Call
 * that the caller must execute or enqueue itself, and each one sends AppID and AppVersion headers.
 * RetrofitClient builds the implementation against ApiConstV2.swapubServerUrl, so the relative
 * paths in the @POST annotations resolve against that base. The @GET methods have no fixed path
 * and take their target through @Url at call time. The Gson converter parses each response body
 * into the listed model type, and list endpoints expect a JSON array.
 */
package com.mimetor.swapub.custm.ApiService

import com.mimetor.swapub.bflogin.DorlelioRequest
import com.mimetor.swapub.bflogin.DorlelioResponse
import com.mimetor.swapub.custm.Model.DeviceActionTrackingModel
import com.mimetor.swapub.custm.Model.RemindBubbleInfoModel
import com.mimetor.swapub.udclibrary.objects.AccountInfo
import com.mimetor.swapub.udclibrary.objects.BannerInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ActiveInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt
import com.mimetor.swapub.udclibrary.pojo.PersonalHpInfo

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServiceV2 {
    @POST("api/RecordBehavioralData")
    @FormUrlEncoded
    fun recordBehaviorToServer(@Header("AppID") appId: String,
                               @Header("AppVersion") appVersion: String,
                               @Field("AccountId") AccountId: Int,
                               @Field("Action") Action: String,
                               @Field("CountryCode") CountryCode: String,
                               @Field("DataId") DataId: String,
                               @Field("Module") Module: String,
                               @Field("AccessToken") AccessToken: String,
                               @Header("accessToken") accessToken: String,
                               @Field("Type") Type: Int): Call<ActiveInfo>

    /**
     * The DorlelioRequest is serialized to JSON by Gson. The caller supplies the Content-Type
     * header value itself. This is the only endpoint here that sends no accessToken header.
     */
    @POST("api/BeanGoLogon")
    fun postBeanGoLogon(@Header("AppID") appId: String,
                        @Header("AppVersion") appVersion: String,
                        @Header("Content-Type") contenttype: String,
                        @Body dorlelioRequest: DorlelioRequest): Call<DorlelioResponse>

    /**
     * Only DeviceID, DeviceType and ActionType go in the form body; the token travels solely as a
     * header.
     */
    @POST("api/DeviceActionTracking")
    @FormUrlEncoded
    fun postDeviceActionTracking(@Header("AppID") appId: String,
                                 @Header("AppVersion") appVersion: String,
                                 @Field("DeviceID") deviceID: String,
                                 @Header("accessToken") accessToken: String,
                                 @Field("DeviceType") deviceType: Int,
                                 @Field("ActionType") actionType: Int): Call<DeviceActionTrackingModel>

    @GET
    fun getAccountInfo(@Header("AppID") appId: String,
                       @Header("AppVersion") appVersion: String,
                       @Header("accessToken") accessToken: String,
                       @Url url: String) : Call<AccountInfo>

    /**
     * The body must be a JSON array, which is parsed into an ArrayList of ProductInfo.
     */
    @GET
    fun getProductInfo(@Header("AppID") appId: String,
                       @Header("AppVersion") appVersion: String,
                       @Header("accessToken") accessToken: String,
                       @Url url: String): Call<ArrayList<ProductInfo>>

    @GET
    fun getUserClassifyTopCategorys(@Header("AppID") appId: String,
                                    @Header("AppVersion") appVersion: String,
                                    @Header("accessToken") accessToken: String,
                                    @Url url: String): Call<PersonalHpInfo>

    /**
     * Parsed into a ResultInt object; reading its value is left to the caller.
     */
    @GET
    fun checkIsPaymentFlowRelease(@Header("AppID") appId: String,
                                  @Header("AppVersion") appVersion: String,
                                  @Header("accessToken") accessToken: String,
                                  @Url url: String):Call<ResultInt>

    /**
     * Same header set as the other GETs, with a JSON array parsed into RemindBubbleInfoModel
     * items.
     */
    @GET
    fun getRemindBubbleInfo(@Header("AppID") appId: String,
                                  @Header("AppVersion") appVersion: String,
                                  @Header("accessToken") accessToken: String,
                                  @Url url: String):Call<ArrayList<RemindBubbleInfoModel>>

    @GET
    fun getBanner(@Header("AppID") appId: String,
                  @Header("AppVersion") appVersion: String,
                  @Header("accessToken") accessToken: String,
                  @Url url: String):Call<ArrayList<BannerInfo>>
}
