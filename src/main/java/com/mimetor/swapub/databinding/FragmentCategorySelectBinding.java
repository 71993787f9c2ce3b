/*
 * Binds the fragment_category_select layout, a ConstraintLayout root holding one RecyclerView, so
 * callers get the list without doing their own lookup. Both inflate overloads build the tree and
 * pass its root to bind. bind can also be called directly on a view inflated elsewhere, as long as
 * that view is the root of this layout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentCategorySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categorySelectorRecyclerView;

  private FragmentCategorySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categorySelectorRecyclerView) {
    this.rootView = rootView;
    this.categorySelectorRecyclerView = categorySelectorRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on each call; the child field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the new root rather than the parent; the
    // parent still supplies the root's layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.category_selector_recycler_view;
      RecyclerView categorySelectorRecyclerView = rootView.findViewById(id);
      if (categorySelectorRecyclerView == null) {
        break missingId;
      }

      return new FragmentCategorySelectBinding((ConstraintLayout) rootView,
          categorySelectorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
