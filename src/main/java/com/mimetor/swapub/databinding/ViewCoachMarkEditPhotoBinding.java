/*
 * Binds the view_coach_mark_edit_photo layout to typed fields. Either inflate overload loads the
 * layout and passes its root to bind. bind looks up the title frame, the poster arrow and the
 * square content container by id, and builds a binding only when all three exist. Callers then
 * reach the views through the public fields, and reach the top-level RelativeLayout through
 * getRoot.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;

public final class ViewCoachMarkEditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutTitle;

  @NonNull
  public final ImageView imageViewPosterArrow;

  @NonNull
  public final SquareRelativeLayout squareRelativeLayoutContent;

  private ViewCoachMarkEditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutTitle, @NonNull ImageView imageViewPosterArrow,
      @NonNull SquareRelativeLayout squareRelativeLayoutContent) {
    this.rootView = rootView;
    this.frameLayoutTitle = frameLayoutTitle;
    this.imageViewPosterArrow = imageViewPosterArrow;
    this.squareRelativeLayoutContent = squareRelativeLayoutContent;
  }

  /**
   * Overrides the single ViewBinding method with the narrower return type RelativeLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoachMarkEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes produce no LayoutParams for any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoachMarkEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not the parent, is what bind
    // receives; the parent only supplies LayoutParams. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_coach_mark_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoachMarkEditPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout_title;
      FrameLayout frameLayoutTitle = rootView.findViewById(id);
      if (frameLayoutTitle == null) {
        break missingId;
      }

      id = R.id.imageView_poster_arrow;
      ImageView imageViewPosterArrow = rootView.findViewById(id);
      if (imageViewPosterArrow == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout_content;
      SquareRelativeLayout squareRelativeLayoutContent = rootView.findViewById(id);
      if (squareRelativeLayoutContent == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-view message.
      return new ViewCoachMarkEditPhotoBinding((RelativeLayout) rootView, frameLayoutTitle,
          imageViewPosterArrow, squareRelativeLayoutContent);
    }
    // getResourceName gives the package:type/entry form, so a missing title frame reports an id
    // ending in id/frameLayout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
