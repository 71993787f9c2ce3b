/*
 * Binds the my-profile-product layout to a RecyclerView and a nested ToolbarTabBinding. inflate
 * builds the tree from the layout and hands its root to bind. bind finds the two children by id
 * and either returns a complete binding or throws naming the id it could not find.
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

public final class ActivityMyProfileProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarTabBinding toolbar;

  private ActivityMyProfileProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarTabBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false, so attaching happens only through addView below, and only with a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityMyProfileProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_profile_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and falls through to the exception, with id holding the lookup that
    // came back null.
    missingId: {
      // The recycler view is checked before the toolbar, so when both are missing the message
      // names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field stores this wrapping binding, not the raw view found above.
      ToolbarTabBinding binding_toolbar = ToolbarTabBinding.bind(toolbar);

      // Casting the root requires the layout's top element to be a ConstraintLayout; any other
      // type throws ClassCastException here.
      return new ActivityMyProfileProductBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbar);
    }
    // getResourceName yields the id's name, so the message shows toolbar or recyclerView instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
