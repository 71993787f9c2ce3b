/*
 * Retrofit service declaration for the point-mall endpoints, with paths relative to the base URL.
 * RetrofitClient turns it into an implementation whose methods return Call objects. A Call sends
 * nothing until it is executed or enqueued, and Gson reads its JSON response. Every method sends
 * the AppID, AppVersion and accessToken headers, and its remaining parameter becomes a URL query
 * value.
 */
package com.mimetor.swapub.utils.retrofit;

import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.model.PointsMallCategory;
import com.mimetor.swapub.point.model.UserPointStatistics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiConfig {
    @GET("api/GetPointMallCategoryList")
    Call<ArrayList<PointsMallCategory>> getPointMallCategoryList(@Header("AppID") String AppID,
                                                                 @Header("AppVersion") String versionName,
                                                                 @Header("accessToken") String token,
                                                                 @Query("countryCode") String countryCode);

    /**
     * Products of one category; categoryId goes into the query string as text.
     */
    @GET("api/getPointMallProductList")
    Call<ArrayList<PointMallProduct>> getPointMallProductList(@Header("AppID") String appId,
                                                       @Header("AppVersion") String appVersion,
                                                       @Header("accessToken") String accessToken,
                                                       @Query("categoryId") String categoryId);

    /**
     * Sends only the three headers; the response maps onto a single UserPointStatistics object.
     */
    @GET("api/UserPointStatistics")
    Call<UserPointStatistics> getUserPointStatistics(@Header("AppID") String appId,
                                                     @Header("AppVersion") String appVersion,
                                                     @Header("accessToken") String accessToken);

    /**
     * The product id goes in the query string even though this is a POST, so the request has no
     * body; the Boolean is read from the JSON response.
     */
    @POST("api/RedeemPointMallProduct")
    Call<Boolean> redeemPointMallProduct(@Header("AppID") String appId,
                                      @Header("AppVersion") String appVersion,
                                      @Header("accessToken") String accessToken,
                                      @Query("productId") String productId);

    /**
     * status is an int written as decimal text, so 2 becomes ?status=2.
     */
    @GET("api/GetPointMallStockList")
    Call<ArrayList<PointMallStock>> getPointMallStockList(@Header("AppID") String appId,
                                                          @Header("AppVersion") String appVersion,
                                                          @Header("accessToken") String accessToken,
                                                          @Query("status") int status);
    /**
     * Same shape as the redeem call, but keyed by stockId.
     */
    @POST("api/UsedPointMallStock")
    Call<Boolean> usedPointMallStock(@Header("AppID") String appId,
                                     @Header("AppVersion") String appVersion,
                                     @Header("accessToken") String accessToken,
                                     @Query("stockId") String stockId);

    /**
     * Counterpart of usedPointMallStock, with the same parameters at api/UnusedPointMallStock.
     */
    @POST("api/UnusedPointMallStock")
    Call<Boolean> unUsedPointMallStock(@Header("AppID") String appId,
                                     @Header("AppVersion") String appVersion,
                                     @Header("accessToken") String accessToken,
                                     @Query("stockId") String stockId);

}
