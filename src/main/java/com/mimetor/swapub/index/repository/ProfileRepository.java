/*
 * Wraps five profile-related API calls. Each one returns a fresh MutableLiveData straight away and
 * fills it later from the call's callback. Every call uses the Context from setContext on the
 * shared instance, so setContext must run first. Responses are parsed either with Gson or with
 * org.json, and any error is only logged, so the LiveData then never gets a value. onRefresh is
 * empty in every callback, so only onRespond data reaches observers.
 */
package com.mimetor.swapub.index.repository;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.index.model.GetVersionControlInfoNew;
import com.mimetor.swapub.index.repository.api.GetIndividualPageProducts;
import com.mimetor.swapub.index.repository.api.GetVersionControlInfoNewAPI;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetAccountInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedLists;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRepository {

    private Context mContext;
    private static ProfileRepository instance;
    /**
     * The instance is created lazily on the first call and then reused, so every caller shares one
     * mContext.
     */
    public static ProfileRepository getInstance(){
        if(instance==null)  instance = new ProfileRepository();
        return instance;
    }

    public void setContext(Context context){
        this.mContext = context;
    }


    /**
     * The parameters are forwarded in the order ownerId, filterDate, count, productType, which is
     * not the order getMyWishs uses, so take care when changing either signature.
     */
    public MutableLiveData<ArrayList<ProductInfo>> getMyProducts(int ownerId, String filterDate, int count, int productType){
        MutableLiveData<ArrayList<ProductInfo>> result = new MutableLiveData<>();

        GetIndividualPageProducts getIndividualPageProducts = new GetIndividualPageProducts(mContext, new ApiCallback() {
            @Override
            public void onRespond(String s, String s1) throws Exception {
                Gson gson = new Gson();
                // Gson builds one ProductInfo per element of the JSON array. A JSON null body
                // gives a null list, which is posted as is.
                ArrayList<ProductInfo> data = gson.fromJson(s1,
                        new TypeToken<ArrayList<ProductInfo>>() {
                        }.getType());

                result.postValue(data);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: " + i);
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: " + s);
            }

            @Override
            public void onRefresh(String s, String s1) throws Exception {

            }
        }, ownerId, filterDate, count, productType);

        getIndividualPageProducts.startExecute();

        return result;
    }

    /**
     * The arguments go to GetWishs in the same order they arrive: filterDate, ownerId, count.
     */
    public MutableLiveData<ArrayList<Wish2Info>> getMyWishs(String filterDate, int ownerId, int count){
        MutableLiveData<ArrayList<Wish2Info>> result = new MutableLiveData<>();

        GetWishs getWishs = new GetWishs(mContext, new ApiCallback() {
            @Override
            public void onRespond(String s, String s1) throws Exception {
                ArrayList<Wish2Info> wish2Data = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(s1);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object, and
                        // that null is passed to the Wish2Info constructor.
                        Wish2Info temp = new Wish2Info(jsonArray.optJSONObject(i));
                        wish2Data.add(temp);
                    }

                    // This post happens only if the whole array parsed. A JSONException skips it,
                    // so an empty array posts an empty list, but malformed text posts nothing.
                    result.postValue(wish2Data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: " + i);
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: " + s);
            }

            @Override
            public void onRefresh(String s, String s1) throws Exception {

            }
        }, filterDate, ownerId, count);

        getWishs.startExecute();

        return result;
    }

    public MutableLiveData<ArrayList<OfferEntity>> getDealedLists(String maxTime, int targetUser){
        MutableLiveData<ArrayList<OfferEntity>> result = new MutableLiveData<>();

        GetDealedLists getDealedLists = new GetDealedLists(mContext, new ApiCallback() {
            @Override
            public void onRespond(String s, String s1) throws Exception {
                ArrayList<OfferEntity> dealWishData = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(s1);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws for an element that is not an object. That lands in
                        // the catch, and the whole list is dropped, unlike the optJSONObject path
                        // in getMyWishs.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OfferEntity temp = new OfferEntity(jsonObject);
                        dealWishData.add(temp);
                    }

                    result.postValue(dealWishData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: " + i);
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: " + s);
            }

            @Override
            public void onRefresh(String s, String s1) throws Exception {

            }
        }, maxTime, targetUser);

        getDealedLists.startExecute();

        return result;
    }

    public MutableLiveData<GetVersionControlInfoNew> getVersionControlInfoNew(){
        MutableLiveData<GetVersionControlInfoNew> result = new MutableLiveData<>();
        GetVersionControlInfoNewAPI apiClass = new GetVersionControlInfoNewAPI(mContext, new ApiCallback() {
            @Override
            public void onRespond(String s, String s1) throws Exception {
                Gson gson = new Gson();
                // The response is parsed as one object, not an array, so the body must be a single
                // JSON object.
                GetVersionControlInfoNew data = gson.fromJson(s1, GetVersionControlInfoNew.class);

                result.postValue(data);
            }

            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: " + i);
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: " + s);
            }

            @Override
            public void onRefresh(String s, String s1) throws Exception {

            }
        });
        apiClass.startExecute();

        return result;
    }

    public MutableLiveData<AccountInfo> getAccountInfo(int accountId){
        MutableLiveData<AccountInfo> result = new MutableLiveData<>();

        GetAccountInfo getAccountInfo = new GetAccountInfo(mContext, new ApiCallback() {
            @Override
            public void onRespond(String s, String s1) throws Exception {
                // The JSONException thrown for an unparseable body is not caught here. It leaves
                // onRespond, and no value is posted.
                JSONObject jsonObject = new JSONObject(s1);
                AccountInfo temp = new AccountInfo(jsonObject);

                result.postValue(temp);

            }

            @Override
            public void onError(String s, int i) throws Exception {
                Log.e("TAG", "onError: " + i);
            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                Log.e("TAG", "onError: " + s);
            }

            @Override
            public void onRefresh(String s, String s1) throws Exception {

            }
        }, accountId);

        // The request is started before the LiveData is returned, so the value can arrive at any
        // time after that, including before the caller observes it.
        getAccountInfo.startExecute();
        return result;
    }

}
