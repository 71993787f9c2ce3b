/*
 * Binds a category selector item: a LinearLayout root with a background image, an icon image and
 * an auto-fitting name label. bind is the single point where children are resolved, and both
 * inflate overloads end there, so a binding is only created when all three views are found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class AdapterCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept separate from categoryIcon; both are ImageView, so swapping their ids in the layout would
   * not fail the casts and would bind each field to the other image.
   */
  @NonNull
  public final ImageView categoryBackground;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final AutoFitTextView categoryName;

  private AdapterCategorySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryBackground, @NonNull ImageView categoryIcon,
      @NonNull AutoFitTextView categoryName) {
    this.rootView = rootView;
    this.categoryBackground = categoryBackground;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false keeps inflation and attachment as two
    // steps; attachment is then decided solely by the flag.
    View root = inflater.inflate(R.layout.adapter_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategorySelectorBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared error path with id still set to the failing resource.
    missingId: {
      id = R.id.category_background;
      ImageView categoryBackground = (ImageView) rootView.findViewById(id);
      if (categoryBackground == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = (ImageView) rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      AutoFitTextView categoryName = (AutoFitTextView) rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      return new AdapterCategorySelectorBinding((LinearLayout) rootView, categoryBackground,
          categoryIcon, categoryName);
    }
    // Converts the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
