/*
 * Inflates or wraps the item_search_popular_keyword layout and binds its divider frame and keyword
 * text as typed fields. inflate feeds into bind, which finds both ids under the root and throws a
 * NullPointerException with the resource name of the first one absent; the root must be a
 * RelativeLayout for the final cast.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemSearchPopularKeywordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final TextView textViewKeyword;

  private ItemSearchPopularKeywordBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutDivider, @NonNull TextView textViewKeyword) {
    this.rootView = rootView;
    this.frameLayoutDivider = frameLayoutDivider;
    this.textViewKeyword = textViewKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPopularKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPopularKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_popular_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPopularKeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id frameLayout_divider is also looked up by ItemSearchUserBinding, so both item
      // layouts use the same id name for a FrameLayout.
      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.textView_keyword;
      TextView textViewKeyword = (TextView) rootView.findViewById(id);
      if (textViewKeyword == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the NullPointerException below.
      return new ItemSearchPopularKeywordBinding((RelativeLayout) rootView, frameLayoutDivider,
          textViewKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
