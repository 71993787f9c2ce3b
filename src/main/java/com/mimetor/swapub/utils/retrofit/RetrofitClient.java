/*
 * Creates one shared client on the first getInstance call. It builds an OkHttp client with
 * 6000-second connect, write and read timeouts, then a Retrofit instance on the server URL from
 * ApiConst with a Gson converter. Finally it creates the IApiConfig implementation that getApi
 * returns.
 */
package com.mimetor.swapub.utils.retrofit;

import com.mimetor.swapub.udclibrary.interfaces.ApiConst;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance = null;
    private IApiConfig api;
    public static RetrofitClient getInstance() {
        if (instance==null){
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RetrofitClient() {
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(6000, TimeUnit.SECONDS)
                .writeTimeout(6000, TimeUnit.SECONDS)
                .readTimeout(6000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConst.getSwapubServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // The implementation is created once per RetrofitClient and reused for every call.
        api = retrofit.create(IApiConfig.class);
    }

    public IApiConfig getApi(){
        return api;
    }
}
