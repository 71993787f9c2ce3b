/*
 * Extends the Twitter SDK API client with a Retrofit service for the account verify_credentials
 * endpoint, signed with the given session. Build the client with a session, then call
 * getMyAccountService to get the service proxy.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TwitterAccountApiClient extends TwitterApiClient {
    public TwitterAccountApiClient(TwitterSession session) {
        super(session);
    }

    public MyAccountService getMyAccountService() {
        return getService(MyAccountService.class);
    }

    public interface MyAccountService {
        /**
         * The three Booleans go out as query parameters, and the reply is parsed into the SDK's
         * User model.
         */
        @GET("/1.1/account/verify_credentials.json")
        Call<User> verifyCredentials(@Query("include_entities") Boolean includeEntities,@Query("skip_status") Boolean skipStatus,@Query("include_email") Boolean includeEmail);
    }

}
