// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
