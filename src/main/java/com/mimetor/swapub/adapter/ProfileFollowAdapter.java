/*
 * Lists followed or following accounts with avatar, level, name and a follow/unfollow button. Each
 * bind reads the account at the holder's adapter position, hides the button on the signed-in
 * user's own entry, and picks the label and background from isFollowing. A button tap reports the
 * account ID to the listener given at construction, flips isFollowing locally and redraws the
 * whole list, so the button changes without waiting on the listener.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.FollowAccountInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.AvatarView;

import java.util.ArrayList;

public class ProfileFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "ProfileFollowAdapter";
    private Activity mActivity;
    private ArrayList<FollowAccountInfo> mFollowAccountInfoList = new ArrayList<>();
    private OnAttentionClickListener mOnAttentionClickListener;

    /**
     * Replaces the list reference without notifying, so the caller must trigger the redraw.
     */
    public void setFollowAccountInfoList(ArrayList<FollowAccountInfo> followAccountInfo) {
        mFollowAccountInfoList = followAccountInfo;
    }

    public ProfileFollowAdapter(Activity activity, ArrayList<FollowAccountInfo> followAccountInfo, OnAttentionClickListener onAttentionClickListener) {
        mActivity = activity;
        mFollowAccountInfoList = followAccountInfo;
        mOnAttentionClickListener = onAttentionClickListener;
    }

    @Override
    public FollowerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile_follow, parent, false);
        return new FollowerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowerHolder followerViewHolder = (FollowerHolder) holder;
        // Reads the entry by the holder's adapter position rather than by the position argument.
        FollowAccountInfo followAccountInfo = mFollowAccountInfoList.get(followerViewHolder.getAdapterPosition());

        followerViewHolder.avatarView.setUserInfo(followAccountInfo.getID());
        followerViewHolder.avatarView.setUserLevel(followAccountInfo.getLevel());
        String name = followAccountInfo.getName();
        followerViewHolder.nameTextView.setText(name);
        // On the user's own entry the button is INVISIBLE rather than GONE, so the row keeps its
        // layout.
        if (followAccountInfo.getID() != UserProfile.getMyAccountInfo(mActivity).getID() ) {
            followerViewHolder.attentionTextView.setVisibility(View.VISIBLE);
            // A followed account shows an unfollow label on grey, and any other account shows a
            // follow label on green, with both texts fetched by remote string key.
            if (followAccountInfo.isFollowing()) {
                followerViewHolder.attentionTextView.setText(RemoteGetString.getRemoteString(mActivity, "FollowerView_Unfollow"));
                followerViewHolder.attentionTextView.setBackgroundResource(R.drawable.button_follow_grey);
            } else {
                followerViewHolder.attentionTextView.setText(RemoteGetString.getRemoteString(mActivity, "FollowerView_Follow"));
                followerViewHolder.attentionTextView.setBackgroundResource(R.drawable.button_follow_green);
            }
        } else {
            followerViewHolder.attentionTextView.setVisibility(View.INVISIBLE);
        }
        // The listener is attached on every bind, own entry included, and captures this row's
        // account object.
        followerViewHolder.attentionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAttentionClickListener.OnClickListener(followAccountInfo.getID());
                // Flips the local flag right after reporting the tap, so the button shows the new
                // state before the listener's work finishes.
                followAccountInfo.setIsFollowing(!followAccountInfo.isFollowing());
                // Rebinds every row, not just this one, to pick up the flipped flag.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mFollowAccountInfoList.size();
    }

    /**
     * Holds a follow row's avatar, name and follow button.
     */
    private class FollowerHolder extends RecyclerView.ViewHolder {

        AvatarView avatarView;
        TextView nameTextView;
        TextView attentionTextView;

        FollowerHolder(View view) {
            super(view);

            avatarView = view.findViewById(R.id.avatarView_avatar);
            nameTextView = view.findViewById(R.id.textView_name);
            attentionTextView = view.findViewById(R.id.textView_attention);
        }
    }

    /**
     * Implemented by the host to act on a follow-button tap for the given account ID.
     */
    public interface OnAttentionClickListener {
        void OnClickListener(int accountID);
    }
}
