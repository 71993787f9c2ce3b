/*
 * Binds R.layout.activity_swapub_invite_list_layout. Its LinearLayout root holds a multi-select
 * button and its area, a content frame, ImageView and LinearLayout pairs with facebook, swapub and
 * twitter in their ids, and a RecyclerView with a SwapubSwipeRefreshLayout. Creation always runs
 * from inflate to bind to the private constructor. bind stops at the first id it cannot find and
 * throws NullPointerException naming it, so a returned binding never holds a missing view. Each
 * field is public and final, set once from a single tree.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

/**
 * Every view reference is fixed at construction; to bind a different tree, call bind or inflate
 * again.
 */
public final class ActivitySwapubInviteListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMultiSelect;

  @NonNull
  public final FrameLayout frameLayoutInviteContent;

  /**
   * Each ImageView here has a LinearLayout field with the same suffix. bind looks them up
   * separately, so this code does not require one to sit inside the other.
   */
  @NonNull
  public final ImageView imageViewClubInviteFacebook;

  @NonNull
  public final ImageView imageViewClubInviteSwapub;

  @NonNull
  public final ImageView imageViewClubInviteTwitter;

  @NonNull
  public final LinearLayout linearLayoutClubInviteFacebook;

  @NonNull
  public final LinearLayout linearLayoutClubInviteSwapub;

  @NonNull
  public final LinearLayout linearLayoutClubInviteTwitter;

  @NonNull
  public final RelativeLayout relativeLayoutMultiSelectArea;

  /**
   * The RecyclerView and the refresh layout are separate fields. bind checks only that each id
   * exists under the root, not how the two are nested.
   */
  @NonNull
  public final RecyclerView swapubInviteRecyclerView;

  @NonNull
  public final SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutInvite;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ActivitySwapubInviteListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMultiSelect, @NonNull FrameLayout frameLayoutInviteContent,
      @NonNull ImageView imageViewClubInviteFacebook,
      @NonNull ImageView imageViewClubInviteSwapub, @NonNull ImageView imageViewClubInviteTwitter,
      @NonNull LinearLayout linearLayoutClubInviteFacebook,
      @NonNull LinearLayout linearLayoutClubInviteSwapub,
      @NonNull LinearLayout linearLayoutClubInviteTwitter,
      @NonNull RelativeLayout relativeLayoutMultiSelectArea,
      @NonNull RecyclerView swapubInviteRecyclerView,
      @NonNull SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutInvite) {
    this.rootView = rootView;
    this.buttonMultiSelect = buttonMultiSelect;
    this.frameLayoutInviteContent = frameLayoutInviteContent;
    this.imageViewClubInviteFacebook = imageViewClubInviteFacebook;
    this.imageViewClubInviteSwapub = imageViewClubInviteSwapub;
    this.imageViewClubInviteTwitter = imageViewClubInviteTwitter;
    this.linearLayoutClubInviteFacebook = linearLayoutClubInviteFacebook;
    this.linearLayoutClubInviteSwapub = linearLayoutClubInviteSwapub;
    this.linearLayoutClubInviteTwitter = linearLayoutClubInviteTwitter;
    this.relativeLayoutMultiSelectArea = relativeLayoutMultiSelectArea;
    this.swapubInviteRecyclerView = swapubInviteRecyclerView;
    this.swapubSwipeRefreshLayoutInvite = swapubSwipeRefreshLayoutInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrowing the ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static ActivitySwapubInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwapubInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so parent only shapes the root's LayoutParams.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_swapub_invite_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from root downward, so adding it to parent first does not change which views
    // are found.
    return bind(root);
  }

  @NonNull
  public static ActivitySwapubInviteListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A miss breaks out with id set to the id just looked up; the return at the end of the block
    // is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.button_multi_select;
      Button buttonMultiSelect = rootView.findViewById(id);
      if (buttonMultiSelect == null) {
        break missingId;
      }

      id = R.id.frameLayout_invite_content;
      FrameLayout frameLayoutInviteContent = rootView.findViewById(id);
      if (frameLayoutInviteContent == null) {
        break missingId;
      }

      id = R.id.imageView_club_invite_facebook;
      ImageView imageViewClubInviteFacebook = rootView.findViewById(id);
      if (imageViewClubInviteFacebook == null) {
        break missingId;
      }

      id = R.id.imageView_club_invite_swapub;
      ImageView imageViewClubInviteSwapub = rootView.findViewById(id);
      if (imageViewClubInviteSwapub == null) {
        break missingId;
      }

      id = R.id.imageView_club_invite_twitter;
      ImageView imageViewClubInviteTwitter = rootView.findViewById(id);
      if (imageViewClubInviteTwitter == null) {
        break missingId;
      }

      id = R.id.linearLayout_club_invite_facebook;
      LinearLayout linearLayoutClubInviteFacebook = rootView.findViewById(id);
      if (linearLayoutClubInviteFacebook == null) {
        break missingId;
      }

      id = R.id.linearLayout_club_invite_swapub;
      LinearLayout linearLayoutClubInviteSwapub = rootView.findViewById(id);
      if (linearLayoutClubInviteSwapub == null) {
        break missingId;
      }

      id = R.id.linearLayout_club_invite_twitter;
      LinearLayout linearLayoutClubInviteTwitter = rootView.findViewById(id);
      if (linearLayoutClubInviteTwitter == null) {
        break missingId;
      }

      id = R.id.relativeLayout_multi_select_area;
      RelativeLayout relativeLayoutMultiSelectArea = rootView.findViewById(id);
      if (relativeLayoutMultiSelectArea == null) {
        break missingId;
      }

      id = R.id.swapub_invite_recycler_view;
      RecyclerView swapubInviteRecyclerView = rootView.findViewById(id);
      if (swapubInviteRecyclerView == null) {
        break missingId;
      }

      id = R.id.swapubSwipeRefreshLayout_invite;
      SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutInvite = rootView.findViewById(id);
      if (swapubSwipeRefreshLayoutInvite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup, so a missing view is
      // reported ahead of a wrong root type.
      return new ActivitySwapubInviteListLayoutBinding((LinearLayout) rootView, buttonMultiSelect,
          frameLayoutInviteContent, imageViewClubInviteFacebook, imageViewClubInviteSwapub,
          imageViewClubInviteTwitter, linearLayoutClubInviteFacebook, linearLayoutClubInviteSwapub,
          linearLayoutClubInviteTwitter, relativeLayoutMultiSelectArea, swapubInviteRecyclerView,
          swapubSwipeRefreshLayoutInvite);
    }
    // Reports only the first missing id in lookup order. If button_multi_select is absent, the
    // message names it and the remaining ten ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
