/*
 * Holds typed references to the views of the item_sub_cate layout: a ConstraintLayout root with an
 * arrow_top guideline, an icon inside an icon container, an indicator image and an auto-fitting
 * name text. Both inflate overloads end in bind, which looks each view up by ID under the given
 * root and builds the holder only when all five are found. Callers either inflate a new tree or
 * bind one that already exists, then reach the views through the public fields and getRoot.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ItemSubCateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline arrowTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final AutoFitTextView name;

  private ItemSubCateBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline arrowTop,
      @NonNull ImageView icon, @NonNull ConstraintLayout iconContainer,
      @NonNull ImageView indicator, @NonNull AutoFitTextView name) {
    this.rootView = rootView;
    this.arrowTop = arrowTop;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.indicator = indicator;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here and attaching happens through addView below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_sub_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the first null result breaks out of the labelled
    // block with that view's ID still in id for the error message; lookups stop at the first miss.
    missingId: {
      id = R.id.arrow_top;
      Guideline arrowTop = rootView.findViewById(id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      AutoFitTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-ID error.
      return new ItemSubCateBinding((ConstraintLayout) rootView, arrowTop, icon, iconContainer,
          indicator, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
