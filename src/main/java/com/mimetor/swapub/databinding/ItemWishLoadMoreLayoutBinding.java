/*
 * Holds a typed reference to the RemoteTextView of the item_wish_load_more_layout layout under a
 * LinearLayout root. inflate always ends in bind, which needs text_load_more below the root and
 * otherwise throws with that ID's name.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ItemWishLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView textLoadMore;

  private ItemWishLoadMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView textLoadMore) {
    this.rootView = rootView;
    this.textLoadMore = textLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds the root through addView and therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wish_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishLoadMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_load_more;
      RemoteTextView textLoadMore = rootView.findViewById(id);
      if (textLoadMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type fails this cast after the text
      // view has been found.
      return new ItemWishLoadMoreLayoutBinding((LinearLayout) rootView, textLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
