/*
 * Holds typed references to the views of the activity_profile_follow layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up nine required views by id, stops at the first absent one and throws;
 * otherwise it wraps them all in one instance. getRoot returns the outer LinearLayout for the
 * caller to show or add to a container. The constructor is private and is called only from bind
 * after every lookup passed, so an instance always holds all ten views or is never created.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class ActivityProfileFollowBinding implements ViewBinding {
  /**
   * The root of the inflated tree, cast from the View given to bind, so bind fails with
   * ClassCastException if the layout's top element is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutEmptyLayout;

  @NonNull
  public final LinearLayout linearLayoutFollower;

  @NonNull
  public final LinearLayout linearLayoutFollowing;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewEmptyMessage;

  @NonNull
  public final TextView textViewFb;

  @NonNull
  public final TextView textViewFollowerCount;

  @NonNull
  public final TextView textViewFollowingCount;

  /**
   * Private, so bind is the only caller, and every argument has already passed a null check there.
   */
  private ActivityProfileFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutEmptyLayout, @NonNull LinearLayout linearLayoutFollower,
      @NonNull LinearLayout linearLayoutFollowing, @NonNull RecyclerView recyclerView,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewEmptyMessage, @NonNull TextView textViewFb,
      @NonNull TextView textViewFollowerCount, @NonNull TextView textViewFollowingCount) {
    this.rootView = rootView;
    this.linearLayoutEmptyLayout = linearLayoutEmptyLayout;
    this.linearLayoutFollower = linearLayoutFollower;
    this.linearLayoutFollowing = linearLayoutFollowing;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEmptyMessage = textViewEmptyMessage;
    this.textViewFb = textViewFb;
    this.textViewFollowerCount = textViewFollowerCount;
    this.textViewFollowingCount = textViewFollowingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root that suit it.
    // Attaching is left false and done by hand below, because inflate with attach true returns the
    // parent instead of the layout's own root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_profile_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileFollowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up before calling findViewById, so when a break
    // leaves the block, id names exactly the absent view. For example, if recyclerView is missing,
    // the first three checks pass, id holds R.id.recyclerView, and the last five views are never
    // looked up.
    missingId: {
      id = R.id.linearLayout_emptyLayout;
      LinearLayout linearLayoutEmptyLayout = rootView.findViewById(id);
      if (linearLayoutEmptyLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_follower;
      LinearLayout linearLayoutFollower = rootView.findViewById(id);
      if (linearLayoutFollower == null) {
        break missingId;
      }

      id = R.id.linearLayout_following;
      LinearLayout linearLayoutFollowing = rootView.findViewById(id);
      if (linearLayoutFollowing == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_empty_message;
      TextView textViewEmptyMessage = rootView.findViewById(id);
      if (textViewEmptyMessage == null) {
        break missingId;
      }

      id = R.id.textView_fb;
      TextView textViewFb = rootView.findViewById(id);
      if (textViewFb == null) {
        break missingId;
      }

      id = R.id.textView_follower_count;
      TextView textViewFollowerCount = rootView.findViewById(id);
      if (textViewFollowerCount == null) {
        break missingId;
      }

      id = R.id.textView_following_count;
      TextView textViewFollowingCount = rootView.findViewById(id);
      if (textViewFollowingCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; rootView itself is cast rather than
      // looked up, since it is the root.
      return new ActivityProfileFollowBinding((LinearLayout) rootView, linearLayoutEmptyLayout,
          linearLayoutFollower, linearLayoutFollowing, recyclerView, swipeRefreshLayout,
          textViewEmptyMessage, textViewFb, textViewFollowerCount, textViewFollowingCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
