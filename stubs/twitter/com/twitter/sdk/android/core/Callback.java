// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
package com.twitter.sdk.android.core;

import retrofit2.Call;
import retrofit2.Response;

/** A Retrofit callback that hands a successful response on as a Result, and anything else as a TwitterException. */
public abstract class Callback<T> implements retrofit2.Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body()));
        } else {
            failure(new TwitterException("HTTP " + response.code() + " " + response.message()));
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        failure(new TwitterException(t.getMessage(), t));
    }
}
