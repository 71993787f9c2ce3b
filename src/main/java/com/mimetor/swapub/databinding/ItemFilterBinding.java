/*
 * Gives typed references to the item_filter views: an ImageView, a ConstraintLayout and a
 * TextView. inflate creates the tree and passes the root to bind. bind checks the three IDs in
 * order, then casts the root and constructs the binding, so no instance exists with a null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFilter;

  /**
   * Looked up with findViewById, which also matches the view it is called on. If the root itself
   * carried the layout_filter ID, this field and getRoot would be the same object.
   */
  @NonNull
  public final ConstraintLayout layoutFilter;

  @NonNull
  public final TextView textViewFilter;

  private ItemFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFilter,
      @NonNull ConstraintLayout layoutFilter, @NonNull TextView textViewFilter) {
    this.rootView = rootView;
    this.imgFilter = imgFilter;
    this.layoutFilter = layoutFilter;
    this.textViewFilter = textViewFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters; a true attachToParent adds the root with
   * addView and so needs a non-null parent.
   */
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing ID.
    missingId: {
      id = R.id.img_filter;
      ImageView imgFilter = rootView.findViewById(id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      ConstraintLayout layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.textView_filter;
      TextView textViewFilter = rootView.findViewById(id);
      if (textViewFilter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFilterBinding((ConstraintLayout) rootView, imgFilter, layoutFilter,
          textViewFilter);
    }
    // Example: if textView_filter is absent, the first two lookups succeed, id stays
    // R.id.textView_filter, and the message ends with a name of the form
    // <package>:id/textView_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
