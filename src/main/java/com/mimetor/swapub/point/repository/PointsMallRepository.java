/*
 * Turns each points-mall server call into a LiveData result for UI callers. Every public method
 * creates a fresh MutableLiveData, starts one request object with an anonymous ApiCallback, and
 * returns the LiveData at once, before any reply arrives. A successful body is parsed, mostly with
 * Gson, in onRespond and then posted. Both onError overloads only dismiss the shared LoadingUtil
 * indicator and post nothing, and onRefresh drops its body. All requests use the Context held by
 * the singleton, so setContext must run before the first request.
 */
package com.mimetor.swapub.point.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.model.PointsMallCategory;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.repository.api.GetMyCoupon;
import com.mimetor.swapub.point.repository.api.GetPointMallCategoryList;
import com.mimetor.swapub.point.repository.api.GetPointMallProductList;
import com.mimetor.swapub.point.repository.api.GetPointMallStockList;
import com.mimetor.swapub.point.repository.api.GetPointMissionListApi;
import com.mimetor.swapub.point.repository.api.GetShippingCoupon;
import com.mimetor.swapub.point.repository.api.GetUserPointStatistics;
import com.mimetor.swapub.point.repository.api.RedeemPointMallProduct;
import com.mimetor.swapub.point.repository.api.UnUsedPointMallStock;
import com.mimetor.swapub.point.repository.api.UsedPointMallStock;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PointsMallRepository {
    /**
     * Created lazily by getInstance; the one object, and so the one mContext, serves every caller.
     */
    private static PointsMallRepository instance;
    /**
     * Handed to each request object when the method runs. It stays null until setContext is
     * called.
     */
    private Context mContext;

    public static PointsMallRepository getInstance() {
        if (instance == null) {
            instance = new PointsMallRepository();
        }

        return instance;
    }

    /**
     * Affects only requests started afterwards, because each request object keeps the Context it
     * was built with.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Fetches categories for the fixed country code "TW". On success the parsed list is stored in
     * the PointsMallCategory singleton before it is posted, so the store has already happened when
     * an observer fires.
     */
    public MutableLiveData<ArrayList<PointsMallCategory>> getPointMallCategoryList() {
        MutableLiveData<ArrayList<PointsMallCategory>> categoryResult = new MutableLiveData<>();

        new GetPointMallCategoryList(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds PointsMallCategory objects. A body of "null" yields a null list,
                // which is then stored and posted.
                ArrayList<PointsMallCategory> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PointsMallCategory>>() {
                }.getType());
                PointsMallCategory.getInstance().setCategoryDatas(arr);
                categoryResult.postValue(arr);
            }

            // On a failed request categoryResult never gets a value, so its observers are not
            // called; only the loading indicator is dismissed.
            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            // Replies that the request object treats as refresh calls end here and are dropped, so
            // the LiveData gets no value from them.
            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, "TW").startExecute();

        // The LiveData is returned before the request completes. postValue later delivers the
        // value on the main thread, and an observer that subscribes afterwards still receives the
        // latest value.
        return categoryResult;
    }

    /**
     * Same flow as the category list, but nothing is cached. categoryId is passed through
     * unchanged, and the parsed product list is only posted.
     */
    public MutableLiveData<ArrayList<PointMallProduct>> getPointMallProductList(String categoryId) {
        MutableLiveData<ArrayList<PointMallProduct>> productResult = new MutableLiveData<>();

        new GetPointMallProductList(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                ArrayList<PointMallProduct> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PointMallProduct>>() {
                }.getType());
                productResult.postValue(arr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, categoryId).startExecute();

        return productResult;
    }

    /**
     * Redeems one product and posts the reply body read as an Integer.
     */
    public MutableLiveData<Integer> redeemPointMallProduct(String productId) {
        MutableLiveData<Integer> exchangeResult = new MutableLiveData<>();

        new RedeemPointMallProduct(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                // Integer.valueOf needs the whole body to be a plain decimal integer. "42" posts
                // 42, while "42\n" or a quoted "\"42\"" throws NumberFormatException.
                // RedeemPointMallProduct catches that exception and passes it to exceptionHandle,
                // so exchangeResult stays empty.
                exchangeResult.postValue(Integer.valueOf(jsonStr));
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, productId).startExecute();

        return exchangeResult;
    }

    /**
     * Posts the Boolean read from the reply to the stock-used request.
     */
    public MutableLiveData<Boolean> usedPointMallStock(String stockId) {
        MutableLiveData<Boolean> usedPointMallStockResult = new MutableLiveData<>();

        new UsedPointMallStock(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                // Boolean.valueOf never throws: it returns true only for "true" in any letter
                // case. "TRUE" posts true, while "1", "yes" or " true " posts false.
                usedPointMallStockResult.postValue(Boolean.valueOf(jsonStr));
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, stockId).startExecute();

        return usedPointMallStockResult;
    }

    /**
     * Counterpart of usedPointMallStock that uses UnUsedPointMallStock, with the same Boolean
     * reading of the reply.
     */
    public MutableLiveData<Boolean> unUsedPointMallStock(String stockId) {
        MutableLiveData<Boolean> unUsedPointMallStockResult = new MutableLiveData<>();

        new UnUsedPointMallStock(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                unUsedPointMallStockResult.postValue(Boolean.valueOf(jsonStr));
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, stockId).startExecute();

        return unUsedPointMallStockResult;
    }

    /**
     * Passing null for both type and shippingType makes the request send status alone. If only one
     * of them is null, both are still sent, and the null one appears in the query as the text
     * "null".
     */
    public MutableLiveData<ArrayList<PointMallStock>> getPointMallStockList(int status, String type, String shippingType) {
        MutableLiveData<ArrayList<PointMallStock>> pointMallStockResult = new MutableLiveData<>();

        new GetPointMallStockList(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                ArrayList<PointMallStock> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PointMallStock>>() {
                }.getType());
                pointMallStockResult.postValue(arr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, status, type, shippingType).startExecute();

        return pointMallStockResult;
    }

    /**
     * type and page go into the query as given. The reply is parsed into the same PointMallStock
     * list shape that getPointMallStockList uses.
     */
    public MutableLiveData<ArrayList<PointMallStock>> getMyCoupon(int type, int page) {
        MutableLiveData<ArrayList<PointMallStock>> pointMallStockResult = new MutableLiveData<>();

        new GetMyCoupon(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                ArrayList<PointMallStock> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PointMallStock>>() {
                }.getType());
                pointMallStockResult.postValue(arr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, type, page).startExecute();

        return pointMallStockResult;
    }

    /**
     * Fetches one page of shipping coupons for providerType and parses them into PointMallStock
     * objects, as getMyCoupon does.
     */
    public MutableLiveData<ArrayList<PointMallStock>> getShippingCoupon(int providerType, int page) {
        MutableLiveData<ArrayList<PointMallStock>> pointMallStockResult = new MutableLiveData<>();

        new GetShippingCoupon(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                ArrayList<PointMallStock> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<PointMallStock>>() {
                }.getType());
                pointMallStockResult.postValue(arr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, providerType, page).startExecute();

        return pointMallStockResult;
    }

    /**
     * Reshapes the mission list into a map keyed by each item's getSendType(), so callers can look
     * missions up by that value while iteration keeps the server's order.
     */
    public MutableLiveData<LinkedHashMap<Integer, GetPointMissionList>> getPointMissionList() {
        MutableLiveData<LinkedHashMap<Integer, GetPointMissionList>> pointMallStockResult = new MutableLiveData<>();

        new GetPointMissionListApi(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                ArrayList<GetPointMissionList> arr = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<GetPointMissionList>>() {
                }.getType());
                // LinkedHashMap keeps first-insertion order. When two items share a send type, the
                // later one replaces the earlier value but the key keeps its original position:
                // send types 1, 2, 1 give two entries, with key 1 first and holding the third
                // item.
                LinkedHashMap<Integer, GetPointMissionList> mArr = new LinkedHashMap<>();
                // A body of "null" leaves arr null, so this loop throws NullPointerException. The
                // request class routes that exception to exceptionHandle, and nothing is posted.
                for (GetPointMissionList getPointMissionList : arr) {
                    mArr.put(getPointMissionList.getSendType(), getPointMissionList);
                }

                pointMallStockResult.postValue(mArr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }).startExecute();

        return pointMallStockResult;
    }

    /**
     * Passes lastCreateDate and count to the request unchanged and posts a single object rather
     * than a list.
     */
    public MutableLiveData<UserPointStatistics> getUserPointStatistics(String lastCreateDate, int count) {
        MutableLiveData<UserPointStatistics> userPointStatisticsResult = new MutableLiveData<>();

        new GetUserPointStatistics(mContext, new ApiCallback() {
            @Override
            public void onRespond(String apiTag, String jsonStr) throws Exception {
                // Parsed as one UserPointStatistics, so the body must be a JSON object. A JSON
                // array makes Gson throw, and the request class hands that exception to
                // exceptionHandle.
                UserPointStatistics arr = new Gson().fromJson(jsonStr, UserPointStatistics.class);
                userPointStatisticsResult.postValue(arr);
            }

            @Override
            public void onError(String apiTag, int errorCode) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String apiTag, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onRefresh(String apiTag, String jsonStr) throws Exception {

            }
        }, lastCreateDate, count).startExecute();

        return userPointStatisticsResult;
    }
}
