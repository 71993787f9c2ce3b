// Stand-in for the Twitter Kit SDK (not served), written from this app's callers. Sign-in is not
// rebuilt: authorizing always fails.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
