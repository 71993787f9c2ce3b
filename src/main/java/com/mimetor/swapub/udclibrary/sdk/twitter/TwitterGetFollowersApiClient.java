package com.mimetor.swapub.udclibrary.sdk.twitter;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Followers API client whose requests are signed with the given session. The reply is read as raw
 * JSON ({"users": [...]}) by the caller.
 */
public class TwitterGetFollowersApiClient extends TwitterApiClient {
    public TwitterGetFollowersApiClient(TwitterSession session) {
        super(session);
    }

    public FollowersService getFollowersService() {
        return getService(FollowersService.class);
    }

    public interface FollowersService {
        @GET("/1.1/followers/list.json")
        Call<ResponseBody> list(@Query("user_id") long userId);
    }
}
