/*
 * Logs the outcome of tweet upload broadcasts. The UPLOAD_SUCCESS action logs the tweet ID from
 * its extras, and any other action is treated as a failure and logs the retry intent extra.
 */
package com.mimetor.swapub.udclibrary.sdk.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mimetor.swapub.udclibrary.debug.DKLog;

public class TwitterResultReceiver extends BroadcastReceiver {
    private static final String TAG = "TwitterResultReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {

        // Check the action of the current intent
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            // Success
            final long tweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");
            DKLog.d(TAG,"Tweet success!! tweetId = "+tweetId);
        } else {
            // Failure
            final Intent retryIntent = intent.getExtras().getParcelable("EXTRA_RETRY_INTENT");
            // getExtras() is used without a null check on both branches, so incoming intents are
            // expected to carry extras.
            DKLog.d(TAG,"Tweet failure!! retryIntent = "+retryIntent);
        }
    }
}
