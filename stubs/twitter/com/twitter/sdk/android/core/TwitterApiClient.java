// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
// Services are plain Retrofit services (Gson for models); the base URL is the system property
// "twitter.api.base_url" when set. Requests are not signed, since no session is ever granted.
package com.twitter.sdk.android.core;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final Retrofit retrofit;

    public TwitterApiClient(TwitterSession session) {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("twitter.api.base_url", "https://api.twitter.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    protected <T> T getService(Class<T> cls) {
        return retrofit.create(cls);
    }
}
