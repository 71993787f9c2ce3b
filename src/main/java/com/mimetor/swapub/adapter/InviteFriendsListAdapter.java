/*
 * Shows invite candidates, each with an avatar, a full name and a checkbox, and keeps the
 * selection on the InviteFriendInfo objects themselves. Clicking a checkbox flips that item's
 * selected flag in place. getInviteList returns the same list, so the caller reads the selection
 * from it. setInviteList replaces the list and rebinds every row.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.InviteFriendsActivity;
import com.mimetor.swapub.udclibrary.objects.InviteFriendInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;

public class InviteFriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final String TAG = InviteFriendsListAdapter.class.getSimpleName();

  private Activity mActivity;
  /**
   * Holds the caller's list reference as passed in; the constructor and setInviteList do not copy
   * it.
   */
  private ArrayList<InviteFriendInfo> mInviteList;

  public InviteFriendsListAdapter(Activity activity, ArrayList<InviteFriendInfo> inviteList) {
    mActivity = activity;
    mInviteList = inviteList;
  }

  public void setInviteList(ArrayList<InviteFriendInfo> inviteList) {
    this.mInviteList = inviteList;
    // Without this call, rows already on screen would keep showing the old list.
    notifyDataSetChanged();
  }

  @Override
  public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapterview_invite_list_item, parent, false);
    SimpleViewHolder vh = new SimpleViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
    final InviteFriendInfo item = mInviteList.get(simpleViewHolder.getAdapterPosition());
    String userName = Utilities.getFullName(item.getFirstName(), item.getLastName());
    simpleViewHolder.avatarView.setImageURI(item.getAvatarUrl());
    simpleViewHolder.userNameTextView.setText(userName);
    // The checkbox state is restored from the item on each bind, because a recycled row still
    // shows its previous check state.
    simpleViewHolder.checkBox.setChecked(item.isSelected());

    simpleViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The flag is toggled from its stored value, so a true flag becomes false, matching the
        // checkbox's own toggle on click.
        boolean ischeck = item.isSelected();
        item.setIsSelected(!ischeck);

        // Writes the same item back at its current position; the selection flag itself was already
        // changed on the object above.
        mInviteList.set(simpleViewHolder.getAdapterPosition(), item);
      }
    });
  }

  public ArrayList<InviteFriendInfo> getInviteList() {
    return mInviteList;
  }

  @Override
  public int getItemCount() {
    // A null or empty list gives zero rows; this adapter has no empty placeholder row.
    if (mInviteList == null || mInviteList.isEmpty()) {
      return 0;
    } else {
      return mInviteList.size();
    }
  }

  private class SimpleViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView avatarView;
    AutoFitTextView userNameTextView;
    CheckBox checkBox;

    SimpleViewHolder(View v) {
      super(v);
      avatarView = (SimpleDraweeView) v.findViewById(R.id.imageview_avatar);
      userNameTextView = (AutoFitTextView) v.findViewById(R.id.textView_user_name);
      checkBox = (CheckBox) v.findViewById(R.id.checkBox_invite_check);
    }
  }

  /**
   * Finishes the activity only when it is an InviteFriendsActivity, playing the
   * slide-out-to-bottom exit animation.
   */
  private void closeActivity() {
    if (mActivity != null && mActivity instanceof InviteFriendsActivity) {
      mActivity.finish();
      mActivity.overridePendingTransition(R.anim.null_animation,
          R.anim.slide_out_to_bottom);
    }
  }
}
