/*
 * Binds the my-wish layout to typed fields: an empty-state TextView, a LinearLayout, a
 * RecyclerView and a nested ToolbarBinding. inflate builds the tree from the layout and passes its
 * root to bind. bind checks each id in a fixed order and either returns a complete binding or
 * throws naming the first id not found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityMyWishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so an instance exists only after bind has confirmed all four children.
   */
  private ActivityMyWishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false stops the inflater from attaching. The root is added to parent below only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static ActivityMyWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Only a break after a null lookup leaves this block without the return, which leads to the
    // throw below.
    missingId: {
      // Checks stop at the first null. If empty_text and toolbar are both missing, the message
      // names empty_text, since it is looked up first.
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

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
      // Stored in the toolbar field as this ToolbarBinding around the found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView is cast unchecked, so the layout's root must be a ConstraintLayout.
      return new ActivityMyWishBinding((ConstraintLayout) rootView, emptyText, layout, recyclerView,
          binding_toolbar);
    }
    // Turns the failed id into its resource name for the exception text, so the message reads like
    // a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
