/*
 * Finds five child views of the match_wish_item_view layout once and keeps them in public final
 * fields, so callers don't repeat findViewById. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each child by id in a fixed order and then calls the
 * private constructor. A missing child makes bind throw a NullPointerException that names the id.
 * A root that is not a RelativeLayout fails at the cast. A returned binding therefore holds every
 * view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class MatchWishItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final LinearLayout relativeLayoutMatchProductRoot;

  @NonNull
  public final RemoteTextView textViewMatchWishName;

  @NonNull
  public final SimpleDraweeView wishView;

  @NonNull
  public final SimpleDraweeView wishViewCategory;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private MatchWishItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout background, @NonNull LinearLayout relativeLayoutMatchProductRoot,
      @NonNull RemoteTextView textViewMatchWishName, @NonNull SimpleDraweeView wishView,
      @NonNull SimpleDraweeView wishViewCategory) {
    this.rootView = rootView;
    this.background = background;
    this.relativeLayoutMatchProductRoot = relativeLayoutMatchProductRoot;
    this.textViewMatchWishName = textViewMatchWishName;
    this.wishView = wishView;
    this.wishViewCategory = wishViewCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchWishItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchWishItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is left to
    // addView below, so inflate returns the new root rather than the parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.match_wish_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchWishItemViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.background;
      ConstraintLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.relativeLayout_match_product_root;
      LinearLayout relativeLayoutMatchProductRoot = rootView.findViewById(id);
      if (relativeLayoutMatchProductRoot == null) {
        break missingId;
      }

      id = R.id.textView_match_wish_name;
      RemoteTextView textViewMatchWishName = rootView.findViewById(id);
      if (textViewMatchWishName == null) {
        break missingId;
      }

      id = R.id.wishView;
      SimpleDraweeView wishView = rootView.findViewById(id);
      if (wishView == null) {
        break missingId;
      }

      id = R.id.wishViewCategory;
      SimpleDraweeView wishViewCategory = rootView.findViewById(id);
      if (wishViewCategory == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast requires the layout's root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new MatchWishItemViewBinding((RelativeLayout) rootView, background,
          relativeLayoutMatchProductRoot, textViewMatchWishName, wishView, wishViewCategory);
    }
    // Example: if only wishView is absent, the first three lookups pass and id still holds
    // R.id.wishView. The message then names that id, and wishViewCategory is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
