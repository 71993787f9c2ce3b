/*
 * Gives typed access to the product match section: a divider FrameLayout, a RecyclerView, an inner
 * RelativeLayout and a title, under a RelativeLayout root. inflate builds the tree and hands its
 * root to bind. bind resolves the children by id in a fixed order and takes
 * relativeLayoutMatchRoot from the root itself. A missing child throws with its id's name, and a
 * root of another type throws ClassCastException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class MatchProductViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDividerLineMatch;

  @NonNull
  public final RecyclerView recyclerViewProductMatch;

  @NonNull
  public final RelativeLayout relativeLayoutMatch;

  /**
   * relativeLayoutMatchRoot and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMatchRoot;

  @NonNull
  public final RemoteTextView textViewMatchTitle;

  /**
   * Private; bind reaches it only after three lookups, the root cast and the title lookup have all
   * passed.
   */
  private MatchProductViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutDividerLineMatch,
      @NonNull RecyclerView recyclerViewProductMatch,
      @NonNull RelativeLayout relativeLayoutMatch,
      @NonNull RelativeLayout relativeLayoutMatchRoot,
      @NonNull RemoteTextView textViewMatchTitle) {
    this.rootView = rootView;
    this.frameLayoutDividerLineMatch = frameLayoutDividerLineMatch;
    this.recyclerViewProductMatch = recyclerViewProductMatch;
    this.relativeLayoutMatch = relativeLayoutMatch;
    this.relativeLayoutMatchRoot = relativeLayoutMatchRoot;
    this.textViewMatchTitle = textViewMatchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a non-null parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.match_product_view, parent, false);
    if (attachToParent) {
      // Here parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchProductViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout_divider_line_match;
      FrameLayout frameLayoutDividerLineMatch = rootView.findViewById(id);
      if (frameLayoutDividerLineMatch == null) {
        break missingId;
      }

      id = R.id.recyclerView_product_match;
      // The declared RecyclerView type casts the result, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view path.
      RecyclerView recyclerViewProductMatch = rootView.findViewById(id);
      if (recyclerViewProductMatch == null) {
        break missingId;
      }

      id = R.id.relativeLayout_match;
      RelativeLayout relativeLayoutMatch = rootView.findViewById(id);
      if (relativeLayoutMatch == null) {
        break missingId;
      }

      // Placed between lookups: a root that is not a RelativeLayout throws ClassCastException
      // before textView_match_title is ever checked.
      RelativeLayout relativeLayoutMatchRoot = (RelativeLayout) rootView;

      id = R.id.textView_match_title;
      // This runs last, so with both relativeLayout_match and textView_match_title absent, the
      // message names relativeLayout_match.
      RemoteTextView textViewMatchTitle = rootView.findViewById(id);
      if (textViewMatchTitle == null) {
        break missingId;
      }

      return new MatchProductViewBinding((RelativeLayout) rootView, frameLayoutDividerLineMatch,
          recyclerViewProductMatch, relativeLayoutMatch, relativeLayoutMatchRoot, textViewMatchTitle);
    }
    // id keeps the value from the failed lookup, and getResourceName converts it to the name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
