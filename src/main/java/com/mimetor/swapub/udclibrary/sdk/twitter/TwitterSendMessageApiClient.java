/*
 * Extends the Twitter SDK API client with a Retrofit service for posting direct message events,
 * signed with the session's credentials. Create the client with a session, then call
 * getMessageService to get the proxy.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter;

import com.mimetor.swapub.udclibrary.sdk.twitter.model.Event;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class TwitterSendMessageApiClient extends TwitterApiClient {
    public TwitterSendMessageApiClient(TwitterSession session) {
        super(session);
    }

    public MessageService getMessageService() {
        return getService(MessageService.class);
    }

    /**
     * Both methods post to the same endpoint. send passes flat form-encoded fields, while
     * getEvent passes the Event as a JSON body.
     */
    public interface MessageService {
        /**
         * Here the recipient ID goes out as a long, while the Target model holds it as a String.
         */
        @POST("/1.1/direct_messages/events/new.json")
        @FormUrlEncoded
        Call<ResponseBody> send(@Field("type") String type, @Field("recipient_id") long recipientId, @Field("text") String text);

        /**
         * Unlike send, the reply is parsed into an Event instead of being returned as a raw body.
         */
        @POST("/1.1/direct_messages/events/new.json")
        Call<Event> getEvent(@Body Event event);


    }


}
