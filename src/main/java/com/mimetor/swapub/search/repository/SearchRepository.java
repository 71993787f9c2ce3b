/*
 * Runs the search API calls for products, wishes, users, popular keywords and keyword history
 * through one shared instance. Each request method creates a fresh MutableLiveData and starts an
 * API object with a callback that parses the JSON response and posts a list into it. The method
 * returns the LiveData before any answer arrives. Errors are only logged, so on failure the
 * LiveData never gets a value and observers see nothing. All requests use the Context last given
 * to setContext.
 */
package com.mimetor.swapub.search.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.search.model.KeywrodDatas;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPopularSearchKeyword;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchHistoryKeywordByNewst;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchResult_v2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchUserResult;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchWish;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;

public class SearchRepository {
    private static SearchRepository instance;
    private Context mContext;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so a
     * context set through it is seen by every later caller.
     */
    public static SearchRepository getInstance() {
        if (instance == null) {
            instance = new SearchRepository();
        }
        return instance;
    }

    /**
     * Affects only requests started afterwards; requests already running were built with the
     * earlier context.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }


    //搜尋商品
    public MutableLiveData<ArrayList<FairData>> getSearchProduct(String key, int skipRecord, PoliticalSet political, String categoryId, boolean isStore) {
        // A new LiveData is made per call, so two searches never share results; callers must
        // observe the object this call returns.
        MutableLiveData<ArrayList<FairData>> result = new MutableLiveData<>();
        GetSearchResult_v2 getSearchResult_v2 = new GetSearchResult_v2(mContext, new ApiCallback() {
            @Override
            public void onRespond(String tag, String response) throws Exception {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which Gson needs to build FairData objects instead of generic maps.
                java.lang.reflect.Type type = new TypeToken<ArrayList<FairData>>() {
                }.getType();
                ArrayList<FairData> products = gson.fromJson(response, type);
                // postValue delivers the list on the main thread whichever thread runs this
                // callback; a JSON null response posts null.
                result.postValue(products);
            }

            @Override
            public void onError(String error, int errorCode) throws Exception {
                // Errors are logged only; the LiveData stays empty, so callers get no failure
                // signal.
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String tag, Exception error) throws Exception {
                Log.e("TAG", "onError: " + tag);
            }

            // Refresh notifications are ignored.
            @Override
            public void onRefresh(String tag, String data) throws Exception {

            }
        }, key, skipRecord, political, categoryId, isStore);
        // The request starts once the callback and arguments are in place; the LiveData is
        // returned at once and filled later.
        getSearchResult_v2.startExecute();
        return result;
    }

    //搜尋願望
    public MutableLiveData<ArrayList<Wish2Info>> getSearchWish(String key, String maxTime, PoliticalSet political) {
        // Same flow as the product search, with maxTime and political passed straight to the wish
        // query and the results parsed as Wish2Info.
        MutableLiveData<ArrayList<Wish2Info>> result = new MutableLiveData<>();
        GetSearchWish getSearchWish = new GetSearchWish(mContext, new ApiCallback() {
            @Override
            public void onRespond(String tag, String response) throws Exception {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<ArrayList<Wish2Info>>() {
                }.getType();
                ArrayList<Wish2Info> wishes = gson.fromJson(response, type);
                result.postValue(wishes);
            }

            @Override
            public void onError(String error, int errorCode) throws Exception {
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String tag, Exception error) throws Exception {
                Log.e("TAG", "onError: " + tag);
            }

            @Override
            public void onRefresh(String tag, String data) throws Exception {

            }
        }, key, maxTime, political);
        getSearchWish.startExecute();
        return result;
    }

    //搜尋使用者
    public MutableLiveData<ArrayList<UserInfo>> getSearchUser(String key, int skipRecord, boolean isStore) {
        // Same flow for users, with skipRecord and isStore passed through unchanged.
        MutableLiveData<ArrayList<UserInfo>> result = new MutableLiveData<>();
        GetSearchUserResult getSearchUserResult = new GetSearchUserResult(mContext, new ApiCallback() {
            @Override
            public void onRespond(String tag, String response) throws Exception {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<ArrayList<UserInfo>>() {
                }.getType();
                ArrayList<UserInfo> users = gson.fromJson(response, type);
                result.postValue(users);
            }

            @Override
            public void onError(String error, int errorCode) throws Exception {
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String tag, Exception error) throws Exception {
                Log.e("TAG", "onError: " + tag);
            }

            @Override
            public void onRefresh(String tag, String data) throws Exception {

            }
        }, key, skipRecord, isStore);
        getSearchUserResult.startExecute();
        return result;
    }

    //取得關鍵字
    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHotTags(PoliticalSet political, String categoryId) {
        // Gson maps each element's Order, Keyword and Count fields onto KeywrodDatas through its
        // SerializedName annotations.
        MutableLiveData<ArrayList<KeywrodDatas>> result = new MutableLiveData<>();
        GetPopularSearchKeyword getPopularSearchKeyword = new GetPopularSearchKeyword(mContext, new ApiCallback() {
            @Override
            public void onRespond(String tag, String response) throws Exception {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<ArrayList<KeywrodDatas>>() {
                }.getType();
                ArrayList<KeywrodDatas> tagsList = gson.fromJson(response, type);
                result.postValue(tagsList);
            }

            @Override
            public void onError(String error, int errorCode) throws Exception {
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String tag, Exception error) throws Exception {
                Log.e("TAG", "onError: " + tag);
            }

            @Override
            public void onRefresh(String tag, String data) throws Exception {

            }
        }, political, categoryId);
        getPopularSearchKeyword.startExecute();
        return result;
    }

    //取得歷史紀錄
    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHistoryTags() {
        MutableLiveData<ArrayList<KeywrodDatas>> result = new MutableLiveData<>();
        GetSearchHistoryKeywordByNewst getSearchHistoryKeyword = new GetSearchHistoryKeywordByNewst(mContext, new ApiCallback() {
            @Override
            public void onRespond(String tag, String response) throws Exception {
                // History is read as a plain JSON array, so each element's toString becomes the
                // keyword, and Order and Count are fixed at 0. For example, ["shoes","bag"] gives
                // two entries in the array's order, both with order 0 and count 0. Malformed JSON
                // makes the JSONArray constructor throw out of onRespond, and nothing is posted.
                ArrayList<KeywrodDatas> tagsList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(response);
                Integer order = 0;
                Integer count = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Keyword = jsonArray.get(i).toString();
                    tagsList.add(new KeywrodDatas(order, Keyword, count));
                }
                result.postValue(tagsList);
            }

            @Override
            public void onError(String error, int errorCode) throws Exception {
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String tag, Exception error) throws Exception {
                Log.e("TAG", "onError: " + tag);
            }

            @Override
            public void onRefresh(String tag, String data) throws Exception {

            }
        });
        getSearchHistoryKeyword.startExecute();
        return result;
    }
}
