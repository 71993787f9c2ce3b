/*
 * Gives typed access to the category and search images, the guideline and the tab row of the
 * toolbar_fair layout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by ID in a fixed order and throws on the first one that is absent. The
 * resulting object holds only those references, and getRoot returns the ConstraintLayout that the
 * lookups started from.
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
import com.google.android.material.tabs.TabLayout;

public final class ToolbarFairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView category;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tabs;

  private ToolbarFairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView category,
      @NonNull Guideline guideline, @NonNull ImageView search, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.category = category;
    this.guideline = guideline;
    this.search = search;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, so the
    // view passed to bind is always the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_fair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFairBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.category;
      ImageView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ToolbarFairBinding((ConstraintLayout) rootView, category, guideline, search, tabs);
    }
    // id still holds the first ID that findViewById could not resolve, so the message names that
    // view as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
