/*
 * Gives callers typed, named references to the views of the item_profile_other_user_card layout,
 * so they do not look each one up by id. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind can also be used alone on a tree that was inflated
 * elsewhere. It finds fourteen views by id, checks each one is present, and gives them with the
 * root to the private constructor. Every field is final and set once, and if any listed id is
 * absent bind throws rather than return a partly filled binding.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfileOtherUserCardBinding implements ViewBinding {
  /**
   * The top of the bound tree. It is kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView changeCount;

  @NonNull
  public final LinearLayout changeCountLayout;

  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final TextView following;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final TextView followingTitle;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView swapTitle;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * constructor just stores the references and checks nothing more.
   */
  private ItemProfileOtherUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attention, @NonNull TextView changeCount,
      @NonNull LinearLayout changeCountLayout, @NonNull TextView follow,
      @NonNull LinearLayout followLayout, @NonNull TextView followTitle,
      @NonNull TextView following, @NonNull LinearLayout followingLayout,
      @NonNull TextView followingTitle, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull LinearLayout linearLayout4,
      @NonNull ConstraintLayout offerLayout, @NonNull TextView swapTitle) {
    this.rootView = rootView;
    this.attention = attention;
    this.changeCount = changeCount;
    this.changeCountLayout = changeCountLayout;
    this.follow = follow;
    this.followLayout = followLayout;
    this.followTitle = followTitle;
    this.following = following;
    this.followingLayout = followingLayout;
    this.followingTitle = followingTitle;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.linearLayout4 = linearLayout4;
    this.offerLayout = offerLayout;
    this.swapTitle = swapTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOtherUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOtherUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build the root's layout
    // params for that container type. Attaching is done below by hand, so the value handed to bind
    // is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_profile_other_user_card, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending the new root through bind gives inflating and binding an existing tree the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ItemProfileOtherUserCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching and breaks out of this block on null, so
    // the code after the block knows which id failed. Lookups run in field order, so only the
    // first absent view is reported: a layout lacking both attention and follow names attention.
    missingId: {
      id = R.id.attention;
      // findViewById checks rootView and all its descendants, so the view may sit at any depth. A
      // view of another class with this id fails the assignment with ClassCastException instead of
      // taking the missing-id path.
      TextView attention = rootView.findViewById(id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.change_count;
      TextView changeCount = rootView.findViewById(id);
      if (changeCount == null) {
        break missingId;
      }

      id = R.id.change_count_layout;
      LinearLayout changeCountLayout = rootView.findViewById(id);
      if (changeCountLayout == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follow_title;
      TextView followTitle = rootView.findViewById(id);
      if (followTitle == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = rootView.findViewById(id);
      if (following == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayout followingLayout = rootView.findViewById(id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.following_title;
      TextView followingTitle = rootView.findViewById(id);
      if (followingTitle == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // The guidelines are required like every other view, so removing one from the layout makes
      // bind throw.
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.swap_title;
      TextView swapTitle = rootView.findViewById(id);
      if (swapTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check. A tree with another root type throws
      // ClassCastException here, only after all fourteen lookups have succeeded.
      return new ItemProfileOtherUserCardBinding((ConstraintLayout) rootView, attention,
          changeCount, changeCountLayout, follow, followLayout, followTitle, following,
          followingLayout, followingTitle, guideline3, guideline4, linearLayout4, offerLayout,
          swapTitle);
    }
    // Reached only by a break. getResourceName turns the failing id into its full name, such as
    // com.mimetor.swapub:id/change_count, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
