/*
 * Binds each TwitterUser to a row with avatar, screen name and checkbox, and sends Twitter
 * direct-message invites to the ticked users. The checkbox writes straight into the TwitterUser
 * selection flag. The list shared with TwitterInviteActivity is therefore the only record of who
 * is picked. postInviteMember gathers the selected ids, opens the Twitter direct-messages page,
 * then queues one send request per recipient. The activity closes only when a successful response
 * names the last recipient in the list; other responses and all failures are just logged.
 */
package com.mimetor.swapub.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.sdk.TwitterSDKManager;
import com.mimetor.swapub.udclibrary.sdk.twitter.TwitterSendMessageApiClient;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterInviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "TwitterInviteListAdapter";
    private ArrayList<TwitterUser> mInviteList;
    private Activity mActivity;
    /**
     * Rebuilt on each postInviteMember call from the current selection, in list order.
     */
    private ArrayList<Long> inviteUserIdList;
    /**
     * Id of the final recipient of the latest send; -1 until a send starts.
     */
    private long mLastId = -1;
    private GATracker mTracker;


    private class SimpleViewHolder extends RecyclerView.ViewHolder {
        AvatarView avatarView;
        AutoFitTextView userNameTextView;
        CheckBox checkBox;

        SimpleViewHolder(View view) {
            super(view);

            avatarView = (AvatarView) view.findViewById(R.id.imageview_avatar);
            userNameTextView = (AutoFitTextView) view.findViewById(R.id.textView_user_name);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox_invite_check);
        }
    }

    public TwitterInviteListAdapter(Activity activity, ArrayList<TwitterUser> twitterFollowerList) {
        mActivity = activity;
        mInviteList = twitterFollowerList;
        try {
            // If the application is not a UdcApplication the cast fails and mTracker stays null;
            // its later use sits inside a try, so the success toast still shows.
            mTracker = ((UdcApplication) mActivity.getApplication()).getDefaultTracker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_invite_list, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TwitterUser item = mInviteList.get(position);
        final SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        viewHolder.avatarView.setClickable(false);
        final String url = item.getAvatarURL().replaceFirst("^http://", "https://");
        viewHolder.avatarView.setTwitterImageURI(url);
        viewHolder.userNameTextView.setText(item.getScreenName());
        // Rows are recycled, so the checked state is set from the model on every bind.
        viewHolder.checkBox.setChecked(item.isSelected());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox toggles its own display on click; this keeps the model flag in step
                // with it.
                item.setIsSelected(!item.isSelected());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null and an empty list both count as no rows.
        if (mInviteList == null || mInviteList.isEmpty()) {
            return 0;
        }
        return mInviteList.size();
    }

    void postInviteMember(final String shareLink) {
        inviteUserIdList = new ArrayList<>();
        for (int i = 0; i < mInviteList.size(); i++) {
            final TwitterUser item = mInviteList.get(i);
            // Selection is read from the shared model at press time, so it includes select-all
            // changes made in the activity.
            if (item.isSelected()) {
                inviteUserIdList.add(item.getUserId());
            }
        }

        // With nobody selected the call does nothing.
        if (inviteUserIdList.size() > 0) {
            // One session is fetched here and its data is handed to a new API client for each
            // recipient.
            Result<TwitterSession> result = TwitterSDKManager.getTwitterSession();
            try {
                // A failure to open the page is swallowed so the messages are still sent.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/direct_messages/")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < inviteUserIdList.size(); i++) {
                // The activity is closed once the response for the last recipient arrives
                if (i == inviteUserIdList.size() - 1) {
                    // Set before the request for that recipient is queued, so its response can
                    // match; e.g. ids [11, 22, 33] give mLastId 33.
                    mLastId = inviteUserIdList.get(i);
                }

                final TwitterSendMessageApiClient sendMessageApiClient = new TwitterSendMessageApiClient(result.data);
                // Requests are queued asynchronously and complete independently; the message text
                // comes from the SocialShare_Invite string filled with the share link.
                sendMessageApiClient.getMessageService().send("message_create",
                        inviteUserIdList.get(i),
                        RemoteGetString.getRemoteString(mActivity, "SocialShare_Invite", shareLink))
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void success(Result<ResponseBody> result) {
                                ResponseBody response = result.data;
                                StringBuilder out = new StringBuilder();
                                // Lines are joined without separators, which does not affect the
                                // JSON body parsed below.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(response.byteStream()));
                                String line;
                                try {
                                    while ((line = reader.readLine()) != null) {
                                        out.append(line);
                                    }
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                }
                                String sText = out.toString();
                                Log.e("success", "Twitter send message response = " + sText);
                                try {
                                    JSONObject jsonObject = new JSONObject(sText);
                                    // optLong gives 0 when recipient_id is missing or not numeric.
                                    long lastRecipientsId = jsonObject.optLong("recipient_id");
                                    // Only the response for the final recipient ends the flow; if
                                    // that request fails, the activity stays open even when the
                                    // others succeeded.
                                    if (lastRecipientsId == mLastId) {
                                        try {
                                            // Tracking is wrapped so a failure reading the account
                                            // or using the tracker cannot stop the toast and
                                            // finish below.
                                            DKLog.i(TAG, Trace.getCurrentMethod() + UserProfile.getMyAccountInfo(mActivity).getID());
                                            mTracker.sendEvents("InviteFriend", "Twitter", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Toast.makeText(mActivity,
                                                RemoteGetString.getRemoteString(mActivity, "LoadingView_Successfully"),
                                                Toast.LENGTH_SHORT).show();
                                        mActivity.finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failure(TwitterException exception) {
                                Log.e("failure", "TwitterException = " + exception.getMessage());
                            }
                        });
            }
        }
    }

}
