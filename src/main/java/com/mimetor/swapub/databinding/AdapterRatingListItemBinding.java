/*
 * Gives typed access to the seven child views of the adapter_rating_list_item layout. Callers
 * either call inflate, which builds the row from the layout and passes it to bind, or call bind on
 * a row they already have. bind finds each view under the root in a fixed order, throws on the
 * first one that is absent, and otherwise wraps the root and all seven views in one instance.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

public final class AdapterRatingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarViewRating;

  @NonNull
  public final BaseRatingBar baseRatingBar;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewEdit;

  @NonNull
  public final TextView textViewRatingDate;

  @NonNull
  public final TextView textViewUserComment;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Private, so instances come only from bind, which calls it after every lookup returned a view;
   * each field here therefore holds a non-null view.
   */
  private AdapterRatingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarViewRating, @NonNull BaseRatingBar baseRatingBar,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewEdit,
      @NonNull TextView textViewRatingDate, @NonNull TextView textViewUserComment,
      @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.avatarViewRating = avatarViewRating;
    this.baseRatingBar = baseRatingBar;
    this.imageViewArrow = imageViewArrow;
    this.imageViewEdit = imageViewEdit;
    this.textViewRatingDate = textViewRatingDate;
    this.textViewUserComment = textViewUserComment;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRatingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRatingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent supplies layout parameters
    // while the call still returns the row root rather than the parent; adding the row to the
    // parent is done separately below.
    View root = inflater.inflate(R.layout.adapter_rating_list_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRatingListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every successful path returns inside this block, so the code after it runs only after a
    // break, with id still holding the view that was not found.
    missingId: {
      id = R.id.avatarView_rating;
      AvatarView avatarViewRating = rootView.findViewById(id);
      if (avatarViewRating == null) {
        break missingId;
      }

      id = R.id.baseRatingBar;
      BaseRatingBar baseRatingBar = rootView.findViewById(id);
      if (baseRatingBar == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_edit;
      ImageView imageViewEdit = rootView.findViewById(id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.textView_rating_date;
      TextView textViewRatingDate = rootView.findViewById(id);
      if (textViewRatingDate == null) {
        break missingId;
      }

      id = R.id.textView_user_comment;
      TextView textViewUserComment = rootView.findViewById(id);
      if (textViewUserComment == null) {
        break missingId;
      }

      id = R.id.textView_user_name;
      TextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a LinearLayout, such as the root of
      // another layout.
      return new AdapterRatingListItemBinding((LinearLayout) rootView, avatarViewRating,
          baseRatingBar, imageViewArrow, imageViewEdit, textViewRatingDate, textViewUserComment,
          textViewUserName);
    }
    // getResourceName gives a package:id/name string, so a row without its rating bar fails with a
    // message ending in id/baseRatingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
