/*
 * Wraps the product-detail API calls. Each public method builds a fresh MutableLiveData, starts
 * the matching request class with an ApiCallback, and returns the LiveData at once, before any
 * response arrives. The callback parses the response body, the second string argument, with
 * JSONObject or Gson and posts the result. postValue hands the value to the main thread, so
 * observers receive it later. Both error overloads only dismiss the shared LoadingUtil indicator
 * and post nothing, so a failed call leaves the LiveData without a value. One lazily created
 * instance is shared, and every request reads the Context stored by setContext.
 */
package com.mimetor.swapub.productdetall.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteTrack;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessageList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNotifyCountWithType;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResult_ar;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResult_es;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductTrackCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsReported;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostTrack;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Report;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetallRepository {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ProductDetallRepository instance;
    /**
     * Must be set before requests start. Methods that call mContext.getApplicationContext() throw
     * a NullPointerException at that point if it is unset, and a later setContext changes it for
     * all requests started afterwards.
     */
    private Context mContext;


    public static ProductDetallRepository getInstance() {
        if (instance == null) {
            instance = new ProductDetallRepository();
        }
        return instance;
    }
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Posts the Comment count from the notification summary. Before that, it stores the whole
     * summary in UserProfile and passes its total count to
     * Utilities.sendNotificationCountToLauncher.
     */
    public MutableLiveData<Integer> getNotifyCount() {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        // Receives mContext itself rather than the application context, as report and isReported
        // do too.
        new GetNotifyCountWithType(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                // A refreshed response is handled exactly like a first one; every callback in this
                // class forwards onRefresh this way.
                onRespond(s,s1);
            }

            @Override
            public void onRespond(String s, String s1) {
                try {
                    JSONObject obj = new JSONObject(s1);
                    NotificationCount value = new NotificationCount(obj);
                    // These side effects run before Comment is read. A response lacking Comment
                    // therefore still updates UserProfile and the launcher count, but posts
                    // nothing, because getInt throws and the catch below prints the exception.
                    UserProfile.setNotificationCount(value);
                    Utilities.sendNotificationCountToLauncher(mContext, value.getTotalCount());
                    Integer notifyCount = obj.getInt("Comment");
                    result.postValue(notifyCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) {
                // Failures only hide the loading indicator. No value is posted, so observers of
                // this LiveData see nothing for a failed call.
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }).startExecute();
        // Returned before the request finishes; its value stays unset until onRespond posts.
        return result;
    }


    public MutableLiveData<Integer> getProductTrackCount(String productId) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        new GetProductTrackCount(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                try {
                    JSONObject obj = new JSONObject(s1);
                    // Only JSONException is caught here. Any other exception thrown while building
                    // ResultInt leaves onRespond, which declares throws Exception.
                    ResultInt resultInt = new ResultInt(obj);
                    result.postValue(resultInt.getValue());
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId).startExecute();
        return result;
    }

    /**
     * Same flow as getProductTrackCount, but with a PostTrack request. The posted integer is what
     * ResultInt.getValue returns for the response.
     */
    public MutableLiveData<Integer> postTrack(String productId) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        new PostTrack(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                try {
                    JSONObject obj = new JSONObject(s1);
                    ResultInt resultInt = new ResultInt(obj);
                    result.postValue(resultInt.getValue());
                } catch (JSONException e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId).startExecute();
        return result;
    }

    /**
     * Mirrors postTrack using DeleteTrack, with the same parsing and error handling.
     */
    public MutableLiveData<Integer> deleteTrack(String productId) {
        MutableLiveData<Integer> result = new MutableLiveData<>();

        new DeleteTrack(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                try {
                    JSONObject obj = new JSONObject(s1);
                    ResultInt resultInt = new ResultInt(obj);
                    result.postValue(resultInt.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId).startExecute();
        return result;
    }

    /**
     * Passes the report type and productId with the fixed literal 2 between them; isReported
     * passes the same literal after productId. The posted value is the response's ResultInt value.
     */
    public MutableLiveData<Integer> report(String productId, int type) {
        MutableLiveData<Integer>result   = new MutableLiveData<>();
        new Report(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                try {
                    JSONObject obj = new JSONObject(s1);
                    ResultInt resultInt = new ResultInt(obj);
                    result.postValue(resultInt.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },type,2,productId).startExecute();
        return result;
    }

    public MutableLiveData<Integer> isReported(String productId) {
        MutableLiveData<Integer>result = new MutableLiveData<>();
        new IsReported(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // No try block here, so a body that is not a JSON object throws out of onRespond.
                final JSONObject jsonObject = new JSONObject(s1);
                // optInt falls back to 1 when Value is missing or not a number, so a body of {}
                // posts 1.
                final Integer isReport = jsonObject.optInt("Value", 1);
                result.postValue(isReport);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId,2).startExecute();
        return result;
    }

    public MutableLiveData<ProductInfo> getProduct(String productId) {
        MutableLiveData<ProductInfo>result = new MutableLiveData<>();
        new GetProduct(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // Gson maps the whole body to ProductInfo. Parse errors are not caught here and
                // leave onRespond.
                ProductInfo productInfo = new Gson().fromJson(s1, ProductInfo.class);
                result.postValue(productInfo);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId).startExecute();
        return result;
    }

    public MutableLiveData<COfferStatus> getProductDeal(String productId) {
        MutableLiveData<COfferStatus>result = new MutableLiveData<>();
        new GetProductDeal(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // The same parseData is used by getProductDealByChangeId, so both LiveData carry a
                // COfferStatus built the same way.
                COfferStatus cOfferStatus = GetProductDeal.parseData(s1);
                result.postValue(cOfferStatus);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId).startExecute();
        return result;
    }

    public MutableLiveData<COfferStatus> getProductDealByChangeId(String changeId) {
        MutableLiveData<COfferStatus>result = new MutableLiveData<>();
        // Looks the deal up by change id through GetDealInfo, but parses the body with
        // GetProductDeal.parseData, just as getProductDeal does.
        new GetDealInfo(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                COfferStatus cOfferStatus = GetProductDeal.parseData(s1);
                result.postValue(cOfferStatus);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },changeId).startExecute();
        return result;
    }

    /**
     * Searches by keyword and posts the results with the current product removed.
     */
    public MutableLiveData<ArrayList<ProductInfo>> getEsList(String productId, String keyword) {
        MutableLiveData<ArrayList<ProductInfo>>result = new MutableLiveData<>();
        new GetProductSearchResult_es(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // Example: if the response holds five products and one has the ID productId, the
                // other four are posted in response order.
                ArrayList<ProductInfo> data = new Gson().fromJson(s1, new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                ArrayList<ProductInfo> apiData = new ArrayList<>();
                for (ProductInfo item:data) {
                    // String.equals makes the match exact and case-sensitive.
                    if(item.getID().equals(productId)){
                        continue;
                    }
                    apiData.add(item);
                }
                // Only this response's items are posted, in a list no other call shares.
                result.postValue(apiData);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },keyword,0).startExecute();
        return result;
    }

    /**
     * Runs the other search request, keyed by productId itself, and removes that same product from
     * its results.
     */
    public MutableLiveData<ArrayList<ProductInfo>> getArList(String productId) {
        MutableLiveData<ArrayList<ProductInfo>> mutableLiveData = new MutableLiveData<>();
        new GetProductSearchResult_ar(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // Unlike getEsList, any exception from parsing or filtering is caught and printed,
                // and nothing is posted.
                try {
                    ArrayList<ProductInfo> data = new Gson().fromJson(s1, new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                    ArrayList<ProductInfo> apiData = new ArrayList<>();
                    for (ProductInfo item:data) {
                        // Calling equals on productId means an item without an ID is kept rather
                        // than dereferenced.
                        if(productId.equals(item.getID())){
                            continue;
                        }
                        apiData.add(item);
                    }

                    // As in getEsList, only this response's items are posted.
                    mutableLiveData.postValue(apiData);
                }catch (Exception e){
                   e.printStackTrace();
                }

            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },productId,0).startExecute();
        return mutableLiveData;
    }

    /**
     * Requests the message list for key, passing the current time from Utilities.getNowDateTime as
     * the second argument, and posts the list Gson builds from the body.
     */
    public MutableLiveData<ArrayList<MessageInfo>> getMessage(String key) {
        MutableLiveData<ArrayList<MessageInfo>>result = new MutableLiveData<>();
        new GetMessageList(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                ArrayList<MessageInfo> messageInfos = new Gson().fromJson(s1, new TypeToken<ArrayList<MessageInfo>>() {}.getType());
                result.postValue(messageInfos);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },key, Utilities.getNowDateTime()).startExecute();
        return  result;
    }
    /**
     * Fetches one message by messageId, sending along the current user's id read from UserProfile
     * with mContext.
     */
    public MutableLiveData<MessageInfo> getMessageInfo(String messageId) {
        MutableLiveData<MessageInfo>result = new MutableLiveData<>();
        new GetMessage(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                // A body that reads null, in any letter case, posts an empty MessageInfo instead,
                // so observers receive an object rather than nothing. Any other body goes through
                // Gson.
                if(s1.equalsIgnoreCase("null")) {
                    MessageInfo messageInfo = new MessageInfo();
                    result.postValue(messageInfo);
                } else {
                    MessageInfo messageInfo = new Gson().fromJson(s1, MessageInfo.class);
                    result.postValue(messageInfo);
                }

            }

            @Override
            public void onError(String s, int i) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                LoadingUtil.getInstance().dismiss();
            }
        },messageId,UserProfile.getMyUserId(mContext)).startExecute();
        return result;
    }
}
