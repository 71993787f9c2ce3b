/*
 * Binds R.layout.activity_twitter_invite, a LinearLayout root with a multi-select button, its
 * RelativeLayout area and a RecyclerView. inflate creates the tree detached, optionally adds it to
 * a parent, and hands it to bind. bind resolves the three ids in order and throws
 * NullPointerException naming the first one absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityTwitterInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * button_multi_select and relativeLayout_multi_select_area are also used by the invite list
   * binding. Each bind searches only its own root, so the same ids in two layouts do not clash.
   */
  @NonNull
  public final Button buttonMultiSelect;

  @NonNull
  public final RelativeLayout relativeLayoutMultiSelectArea;

  @NonNull
  public final RecyclerView twitterInviteRecyclerView;

  private ActivityTwitterInviteBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMultiSelect, @NonNull RelativeLayout relativeLayoutMultiSelectArea,
      @NonNull RecyclerView twitterInviteRecyclerView) {
    this.rootView = rootView;
    this.buttonMultiSelect = buttonMultiSelect;
    this.relativeLayoutMultiSelectArea = relativeLayoutMultiSelectArea;
    this.twitterInviteRecyclerView = twitterInviteRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the root is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_twitter_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Any null result breaks out with id set to that view's id; otherwise the block returns and
    // the throw below is skipped.
    missingId: {
      id = R.id.button_multi_select;
      Button buttonMultiSelect = rootView.findViewById(id);
      if (buttonMultiSelect == null) {
        break missingId;
      }

      id = R.id.relativeLayout_multi_select_area;
      RelativeLayout relativeLayoutMultiSelectArea = rootView.findViewById(id);
      if (relativeLayoutMultiSelectArea == null) {
        break missingId;
      }

      id = R.id.twitter_invite_recycler_view;
      RecyclerView twitterInviteRecyclerView = rootView.findViewById(id);
      if (twitterInviteRecyclerView == null) {
        break missingId;
      }

      return new ActivityTwitterInviteBinding((LinearLayout) rootView, buttonMultiSelect,
          relativeLayoutMultiSelectArea, twitterInviteRecyclerView);
    }
    // Only the first missing id is named. If button_multi_select is absent, the other two ids are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
