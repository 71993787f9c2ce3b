/*
 * Gives screens LiveData handles for four matching endpoints: each public getter creates an empty
 * MutableLiveData, starts the matching request class with the stored context and a callback, and
 * returns the handle at once. The value arrives later, when the callback's onRespond parses the
 * JSON array body with Gson and posts it with postValue, which may be called from any thread.
 * Errors are only logged, so in that case the handle never receives a value. setContext must run
 * before any getter, since every request is built with mContext.
 */
package com.mimetor.swapub.ai.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.ai.model.AiMatchChangeList;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.repository.api.GetAIMatchChangeList;
import com.mimetor.swapub.ai.repository.api.GetAIMatchChangePath;
import com.mimetor.swapub.ai.repository.api.GetUserMatch;
import com.mimetor.swapub.ai.repository.api.GetUserMatchHistory;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ExchangeAiRepository {
    /**
     * One shared instance, so the context set by one caller is the one every later request from
     * any caller uses.
     */
    private static ExchangeAiRepository instance;
    private Context mContext;

    /**
     * Creates the instance on the first call and returns that same object on every call after it.
     */
    public static ExchangeAiRepository getInstance() {
        if (instance == null) {
            instance = new ExchangeAiRepository();
        }
        return instance;
    }

    /**
     * Later getters pass this context to their requests; requests built before this call received
     * the previous one.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * The returned handle stays empty until the response is parsed; bUsedPoint is forwarded to the
     * request unchanged.
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getUserMatch(String productId, boolean bUsedPoint) {
        MutableLiveData<ArrayList<ExchangeAiDatas>> result = new MutableLiveData<>();
        new GetUserMatch(mContext, new ApiCallback() {
            @Override
            public void onRespond(String function, String Result) throws Exception {
                // A malformed body makes Gson throw; the exception leaves onRespond and reaches
                // the catch in GetUserMatch.onPostExecute, which passes it to exceptionHandle. A
                // JSON null body yields a null list, which is posted as is.
                ArrayList<ExchangeAiDatas> getUserMatch = new Gson().fromJson(Result, new TypeToken<ArrayList<ExchangeAiDatas>>() {}.getType());
                result.postValue(getUserMatch);
            }

            // Refresh results are dropped here, so a refresh call leaves the handle unchanged.
            @Override
            public void onRefresh(String function, String Result) throws Exception {

            }

            // Only the status code is logged and nothing is posted, so observers are not notified.
            @Override
            public void onError(String function, int statusCode) throws Exception {
                Log.e("TAG", "onError: " + statusCode);
            }

            @Override
            public void onError(String function, Exception exception) throws Exception {
                Log.e("TAG", "onError: " + function);
            }
        }, productId, bUsedPoint).startExecute();

        return result;
    }

    /**
     * Same flow as getUserMatch, with only productId sent and an empty onRefresh.
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getUserMatchHistory(String productId) {
        MutableLiveData<ArrayList<ExchangeAiDatas>> result = new MutableLiveData<>();
        new GetUserMatchHistory(mContext, new ApiCallback() {
            @Override
            public void onRespond(String function, String Result) throws Exception {
                ArrayList<ExchangeAiDatas> getUserMatch = new Gson().fromJson(Result, new TypeToken<ArrayList<ExchangeAiDatas>>() {}.getType());
                result.postValue(getUserMatch);
            }

            @Override
            public void onRefresh(String function, String Result) throws Exception {

            }

            @Override
            public void onError(String function, int statusCode) throws Exception {
                Log.e("TAG", "onError: " + statusCode);
            }

            @Override
            public void onError(String function, Exception exception) throws Exception {
                Log.e("TAG", "onError: " + function);
            }
        }, productId).startExecute();

        return result;
    }

    /**
     * from may be null; GetAIMatchChangeList then leaves it out of the query string.
     */
    public MutableLiveData<ArrayList<AiMatchChangeList>> getAIMatchChangeList(String filterDate, String from) {
        MutableLiveData<ArrayList<AiMatchChangeList>> result = new MutableLiveData<>();
        new GetAIMatchChangeList(mContext, new ApiCallback() {
            // Unlike the other getters, refresh results go through onRespond, so both a first
            // response and a refresh post a new list to the same handle.
            @Override
            public void onRefresh(String function, String Result) throws Exception {
                onRespond(function, Result);
            }

            @Override
            public void onRespond(String function, String Result) throws Exception {
                ArrayList<AiMatchChangeList> getUserMatch = new Gson().fromJson(Result, new TypeToken<ArrayList<AiMatchChangeList>>() {}.getType());
                result.postValue(getUserMatch);
            }

            @Override
            public void onError(String function, int statusCode) throws Exception {
                Log.e("TAG", "onError: " + statusCode);
            }

            @Override
            public void onError(String function, Exception exception) throws Exception {
                Log.e("TAG", "onError: " + function);
            }
        }, filterDate, from).startExecute();

        return result;
    }

    /**
     * The path response is parsed into the same ExchangeAiDatas list type as the two match
     * getters.
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getAIMatchChangePath(String productId) {
        MutableLiveData<ArrayList<ExchangeAiDatas>> result = new MutableLiveData<>();
        new GetAIMatchChangePath(mContext, new ApiCallback() {
            @Override
            public void onRespond(String function, String Result) throws Exception {
                ArrayList<ExchangeAiDatas> exchangeAiDatas = new Gson().fromJson(Result, new TypeToken<ArrayList<ExchangeAiDatas>>() {}.getType());
                result.postValue(exchangeAiDatas);
            }

            @Override
            public void onRefresh(String function, String Result) throws Exception {

            }

            @Override
            public void onError(String function, int statusCode) throws Exception {
                Log.e("TAG", "onError: " + statusCode);
            }

            @Override
            public void onError(String function, Exception exception) throws Exception {
                Log.e("TAG", "onError: " + function);
            }
        }, productId).startExecute();

        return result;
    }
}
