/*
 * Binds a category cell whose RelativeLayout root contains a square container, an icon image, a
 * highlight frame and an auto-fitting name label. The inflate methods produce the view and hand it
 * to bind, which resolves all four children by id before constructing the binding. Construction
 * fails with a NullPointerException rather than yielding a binding with any reference left empty.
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
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;

public final class AdapterCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextView autoFitTextViewCategoryName;

  @NonNull
  public final FrameLayout frameLayoutHighlight;

  @NonNull
  public final ImageView imageViewCategoryIcon;

  /**
   * Typed as the custom SquareRelativeLayout, so the layout entry with this id must be that class
   * or a subclass, otherwise the cast in bind fails.
   */
  @NonNull
  public final SquareRelativeLayout squareRelativeLayout;

  private AdapterCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextView autoFitTextViewCategoryName,
      @NonNull FrameLayout frameLayoutHighlight, @NonNull ImageView imageViewCategoryIcon,
      @NonNull SquareRelativeLayout squareRelativeLayout) {
    this.rootView = rootView;
    this.autoFitTextViewCategoryName = autoFitTextViewCategoryName;
    this.frameLayoutHighlight = frameLayoutHighlight;
    this.imageViewCategoryIcon = imageViewCategoryIcon;
    this.squareRelativeLayout = squareRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_category, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written: name label, highlight frame, icon, square container. If
    // both the icon and the highlight frame were absent, the error would name
    // frameLayout_highlight because it is checked first.
    missingId: {
      id = R.id.autoFitTextView_category_name;
      AutoFitTextView autoFitTextViewCategoryName = (AutoFitTextView) rootView.findViewById(id);
      if (autoFitTextViewCategoryName == null) {
        break missingId;
      }

      id = R.id.frameLayout_highlight;
      FrameLayout frameLayoutHighlight = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutHighlight == null) {
        break missingId;
      }

      id = R.id.imageView_category_icon;
      ImageView imageViewCategoryIcon = (ImageView) rootView.findViewById(id);
      if (imageViewCategoryIcon == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout;
      SquareRelativeLayout squareRelativeLayout = (SquareRelativeLayout) rootView.findViewById(id);
      if (squareRelativeLayout == null) {
        break missingId;
      }

      // Only reached once all four lookups succeeded; the root cast fails if the layout's top view
      // is not a RelativeLayout.
      return new AdapterCategoryBinding((RelativeLayout) rootView, autoFitTextViewCategoryName,
          frameLayoutHighlight, imageViewCategoryIcon, squareRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
