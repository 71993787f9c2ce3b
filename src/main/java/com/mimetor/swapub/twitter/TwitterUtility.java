/*
 * Shares tweets and invites Twitter followers through static helpers that share one loading
 * dialog, one stored login result, one auth client and one follower list.
 * doInviteFriendCheckLoginBefore builds a session from TwitterSDKManager's stored token and user
 * and requests that user's followers in the background. The reply's "users" array is parsed into
 * TwitterUser objects, which are passed with the share link to TwitterInviteActivity. When no
 * login result has been stored, it also starts a TwitterAuthClient login; the host activity must
 * forward its onActivityResult here for that login to finish.
 */
package com.mimetor.swapub.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.sdk.TwitterSDKManager;
import com.mimetor.swapub.udclibrary.sdk.twitter.TwitterGetFollowersApiClient;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TwitterUtility {

    private static final String TAG = "TwitterUtility";

    /**
     * show and hide do nothing while this is null, so no dialog appears until one is assigned.
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * Set to TYPE_INVITE by the invite flow and read back through getTempTwitterType.
     */
    private static int mTempTwitterType;
    private static String mTempShareName = "";
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_INVITE= 1;

    /**
     * Only setTwitterSession assigns this; a non-null value is what isTwitterLoggedInAlready
     * treats as logged in.
     */
    private static Result<TwitterSession> result;

    /**
     * Kept after authorize is called so onActivityResult can forward the login result to the same
     * client.
     */
    private static TwitterAuthClient mTwitterAuthClient;

    public static int getTempTwitterType() {
        return mTempTwitterType;
    }

    private static String getTwitterTempShareName() {
        return mTempShareName;
    }

    public static void setTwitterTempShareName(String tempShareName) {
        TwitterUtility.mTempShareName = tempShareName;
    }

    public static void setTwitterSession(Result<TwitterSession> result) {
        TwitterUtility.result = result;
    }

    private static boolean isTwitterLoggedInAlready() {
        return result != null;
    }

    /**
     * Opens the tweet composer with the text and the image given as a URI string; any exception
     * from building or showing it is printed and otherwise ignored.
     */
    public static void doShareTweetCheckLoginBefore(final Activity activity, final String text,final String fileName,int twitterType) {
        try {
            new TweetComposer.Builder(activity)
                    .text(text)
                    .image(Uri.parse(fileName))
                    .show();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void doInviteFriendCheckLoginBefore(final Activity activity,final String shareLink) {
        mTempTwitterType = TYPE_INVITE;

        // The stored login result must hold a TwitterSession in data, since both casts below
        // depend on it.
        Result loginResult = TwitterSDKManager.getTwitterSession();
        TwitterAuthToken loginToken = TwitterSDKManager.getTwitterAuthToken();
        // Rebuilds a session from the stored auth token plus the stored user id and name, for the
        // followers client.
        TwitterSession mTwitterSession = new TwitterSession(
                loginToken,
                ((TwitterSession) loginResult.data).getUserId(),
                ((TwitterSession) loginResult.data).getUserName());

        TwitterGetFollowersApiClient mTwitterGetFollowersClient = new TwitterGetFollowersApiClient(mTwitterSession);
        Call<ResponseBody> followersCall = mTwitterGetFollowersClient.getFollowersService().list(((TwitterSession) loginResult.data).getUserId());
        // Runs when the followers request completes, after this method has returned.
        followersCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void success(Result<ResponseBody> result) {

                // Lines are joined without separators, which is harmless for a JSON body.
                BufferedReader reader = new BufferedReader(new InputStreamReader(result.data.byteStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                try {
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    String resultStr = sb.toString();
                    JSONObject jsonObject = new JSONObject(resultStr);
                    JSONArray jsonArray = jsonObject.optJSONArray("users");

                    // A new list replaces the previous one each time a reply parses.
                    mTwitterUserList = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        TwitterUser tempTwitterUser = new TwitterUser(jsonArray.optJSONObject(i));

                        mTwitterUserList.add(tempTwitterUser);

                        Log.e(TAG, "tempTwitterUser #" + i + ": " + tempTwitterUser);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The invite screen reads the followers under "TwitterFollowerList" and the link
                // under "ShareLink".
                Intent intent = new Intent();
                intent.setClass(activity, TwitterInviteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("TwitterFollowerList", mTwitterUserList);
                bundle.putString("ShareLink", shareLink);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure no screen is opened; only a log entry and a toast appear.
                DKLog.e(TAG, "Get followers failure, e=" + exception);
                Toast.makeText(activity, RemoteGetString.getRemoteString(activity, "LoadingView_Failure"), Toast.LENGTH_SHORT).show();
            }
        });

        // Checked after the followers request is already queued, so both can be in flight at once.
        if (!isTwitterLoggedInAlready()) {
            showLoadingDialog("TwitterLogin");
            mTwitterAuthClient= new TwitterAuthClient();
            mTwitterAuthClient.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> twitterSessionResult) {
                    TwitterUtility.hideLoadingDialog("TwitterLogin");
                    // After a successful login the whole invite flow starts again with the same
                    // activity and link.
                    doInviteFriendCheckLoginBefore(activity,shareLink);
                }

                @Override
                public void failure(TwitterException e) {
                    Toast.makeText(activity, RemoteGetString.getRemoteString(activity, "LoadingView_Failure"), Toast.LENGTH_SHORT).show();
                    hideLoadingDialog("TwitterLogin");
                }
            });
        }
    }

   /**
    * Logs the request and shows the dialog under "doShareTweet"; it stays up until a matching
    * hideLoadingDialog call removes that tag.
    */
   public static void doShareTweet(Context context, String text, Uri imageUri){
       DKLog.d(TAG, "doShareTweet text = " + text + ", imageUri = " + imageUri);

       showLoadingDialog("doShareTweet");

   }

    /**
     * Shows the dialog first, then fetches the image off the main thread before sharing.
     */
    private static void doShareTweetAfterLogin(final Activity activity, final String text,final String imagePath,int twitterType) {
        showLoadingDialog("doShareTweet");

        new AsyncDownloadProductPicTask(activity,text,imagePath).execute();
    }

    private static class AsyncDownloadProductPicTask extends AsyncTask<Void, Void, Void> {
        Context mContext;
        String mImagePath;
        File file = null;
        String mText;
        AsyncDownloadProductPicTask(Context context,String text,String product_uri){
            this.mContext = context;
            this.mText = text;
            this.mImagePath = product_uri;

            // Every task downloads into the same fixed file, so each share overwrites the previous
            // image.
            file = new File(GlobalConst.TEMP_PHOTOS_FOLDER+"twitter_product.jpg");
            file.getParentFile().mkdirs();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "Download image: " + mImagePath);
            download(mImagePath,file);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread and shares whichever file the field holds, the temp download
            // or the local path.
            doShareTweet(mContext,mText,Uri.fromFile(file));
        }

        public boolean download(String url, File file){
            // Not a remote address: use the local image path as is
            if(!url.startsWith("http")){
                // Replacing the field makes onPostExecute share the local image instead of the
                // empty temp file.
                this.file = new File(mImagePath);
                return true;
            }
            try {
                URL url1 = new URL(url);
                DKLog.d(TAG, "DownloadTask url=" + url);
                InputStream is = url1.openConnection().getInputStream();
                OutputStream output = new FileOutputStream(file);
                // Copies in 2048-byte chunks; a 5000-byte image is written as 2048, 2048 and 904
                // bytes.
                byte[] buffer = new byte[2048];
                int size = 0;
                while ((size = is.read(buffer)) != -1) {
                    output.write(buffer, 0, size);
                }
                is.close();
                output.close();
                DKLog.i(TAG, "DownloadTask completed: " + file.getAbsolutePath());
            } catch (IOException e) {
                DKLog.e(TAG, String.format("Download Error, e=%s", e.toString()));
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * Adds the tag to the dialog's process queue, so several flows can keep one dialog open.
     */
    private static void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes only this tag and closes after 100 ms when none remain; with "TwitterLogin" and
     * "doShareTweet" both shown, hiding one leaves the dialog up.
     */
    private static void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
    /**
     * Holds the followers from the latest parsed reply; TwitterUser must be Parcelable to travel
     * in the bundle.
     */
    private static ArrayList<TwitterUser> mTwitterUserList = new ArrayList<>();

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Guarded because data can be null when the caller returns no intent, which would throw on
        // getAction.
        try {
            DKLog.d(TAG, Trace.getCurrentMethod() + "requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data.getAction() + ", " + data.getDataString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Without this forwarding the authorize callbacks in the invite flow are never called.
        if(mTwitterAuthClient!=null)
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }

}
