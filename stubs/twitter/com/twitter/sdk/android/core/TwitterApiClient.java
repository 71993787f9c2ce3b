// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
// Services are plain Retrofit services (Gson for models); the base URL is the system property
// "twitter.api.base_url" when set. Requests are not signed, since no session is ever granted.
package com.twitter.sdk.android.core;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    static final String DEFAULT_BASE_URL = "https://api.twitter.com/";

    private final TwitterSession session;
    private final Retrofit retrofit;
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public TwitterApiClient(TwitterSession session) {
        this.session = session;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("twitter.api.base_url", DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @SuppressWarnings("unchecked")
    protected <T> T getService(Class<T> cls) {
        return (T) services.computeIfAbsent(cls, retrofit::create);
    }
}
