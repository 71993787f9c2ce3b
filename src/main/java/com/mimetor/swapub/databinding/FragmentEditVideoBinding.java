/*
 * Binds the fragment_edit_video layout's title text, title bar, cover image, picture list and
 * three step indicators to typed fields. inflate inflates the layout and passes its root to bind.
 * bind looks up the eight required ids in order, then either builds the binding or throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareImageView;

public final class FragmentEditVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitTextView autiFitTextViewCoversTitle;

  @NonNull
  public final FrameLayout frameLayoutTitleBar;

  @NonNull
  public final SquareImageView imageViewCoverPicture;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * indicatorStep1 to indicatorStep3 are typed as plain View, so only View methods such as
   * visibility or background are available on them without a cast.
   */
  @NonNull
  public final View indicatorStep1;

  @NonNull
  public final View indicatorStep2;

  @NonNull
  public final View indicatorStep3;

  @NonNull
  public final RecyclerView recyclerViewPictures;

  private FragmentEditVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextView autiFitTextViewCoversTitle,
      @NonNull FrameLayout frameLayoutTitleBar,
      @NonNull SquareImageView imageViewCoverPicture, @NonNull LinearLayout indicatorLayout,
      @NonNull View indicatorStep1, @NonNull View indicatorStep2, @NonNull View indicatorStep3,
      @NonNull RecyclerView recyclerViewPictures) {
    this.rootView = rootView;
    this.autiFitTextViewCoversTitle = autiFitTextViewCoversTitle;
    this.frameLayoutTitleBar = frameLayoutTitleBar;
    this.imageViewCoverPicture = imageViewCoverPicture;
    this.indicatorLayout = indicatorLayout;
    this.indicatorStep1 = indicatorStep1;
    this.indicatorStep2 = indicatorStep2;
    this.indicatorStep3 = indicatorStep3;
    this.recyclerViewPictures = recyclerViewPictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without being attached, so the returned view is the
    // layout root that bind expects. Attaching then happens by hand, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root; lookups search it and its descendants, and the final cast
   * throws ClassCastException if it is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentEditVideoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // missing.
    missingId: {
      id = R.id.autiFitTextView_covers_title;
      AutoFitTextView autiFitTextViewCoversTitle = rootView.findViewById(id);
      if (autiFitTextViewCoversTitle == null) {
        break missingId;
      }

      // frameLayout_titleBar is an id other layouts use too; the search is limited to rootView's
      // subtree, so only this layout's view is found.
      id = R.id.frameLayout_titleBar;
      FrameLayout frameLayoutTitleBar = rootView.findViewById(id);
      if (frameLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_cover_picture;
      SquareImageView imageViewCoverPicture = rootView.findViewById(id);
      if (imageViewCoverPicture == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_step1;
      View indicatorStep1 = rootView.findViewById(id);
      if (indicatorStep1 == null) {
        break missingId;
      }

      id = R.id.indicator_step2;
      View indicatorStep2 = rootView.findViewById(id);
      if (indicatorStep2 == null) {
        break missingId;
      }

      id = R.id.indicator_step3;
      View indicatorStep3 = rootView.findViewById(id);
      if (indicatorStep3 == null) {
        break missingId;
      }

      id = R.id.recyclerView_pictures;
      RecyclerView recyclerViewPictures = rootView.findViewById(id);
      if (recyclerViewPictures == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentEditVideoBinding((ConstraintLayout) rootView, autiFitTextViewCoversTitle,
          frameLayoutTitleBar, imageViewCoverPicture, indicatorLayout, indicatorStep1,
          indicatorStep2, indicatorStep3, recyclerViewPictures);
    }
    // Converts the failed numeric id to its resource name so the exception message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
