/*
 * Holds one ApiServiceV2, created eagerly as the companion's instance, using lenient Gson and an
 * OkHttp client with 6000 ms connect, write and read timeouts. The base URL is read from
 * ApiConstV2.swapubServerUrl once, at construction, so later changes to PRESENT_SERVER or the
 * system property do not reach the existing api.
 */
package com.mimetor.swapub.custm.ApiService

import com.mimetor.swapub.custm.LocalData.ApiConstV2
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {

    val api: ApiServiceV2

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConstV2.swapubServerUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .client(client)
            .build()

        api = retrofit.create(ApiServiceV2::class.java)
    }

    companion object {
        val instance = RetrofitClient()

        /**
         * This is a getter with no backing field, so it works when instance is built during
         * companion initialization, even though it is declared after instance. Each read builds a
         * new client.
         */
        private val client: OkHttpClient
            get() {
                return OkHttpClient.Builder()
                        .connectTimeout(6000, TimeUnit.MILLISECONDS)
                        .writeTimeout(6000, TimeUnit.MILLISECONDS)
                        .readTimeout(6000, TimeUnit.MILLISECONDS).build()
            }
    }
}
