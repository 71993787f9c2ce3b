/*
 * Gives typed access to the views of the product match layout: a divider, a RecyclerView, an inner
 * RelativeLayout and a title. inflate builds the tree and passes its root to bind. bind looks up
 * the children by id in order and uses the root itself as relativeLayoutMatchRoot. It throws with
 * the first missing id's name, or a ClassCastException if the root is not a RelativeLayout.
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

public final class MatchProductArViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDividerLineMatchAr;

  @NonNull
  public final RecyclerView recyclerViewProductMatchAr;

  @NonNull
  public final RelativeLayout relativeLayoutMatchAr;

  /**
   * relativeLayoutMatchRoot refers to the same object as rootView, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout relativeLayoutMatchRoot;

  @NonNull
  public final RemoteTextView textViewMatchTitleAr;

  /**
   * Private; bind calls it only after every lookup succeeds and the root cast has passed.
   */
  private MatchProductArViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutDividerLineMatchAr,
      @NonNull RecyclerView recyclerViewProductMatchAr,
      @NonNull RelativeLayout relativeLayoutMatchAr,
      @NonNull RelativeLayout relativeLayoutMatchRoot,
      @NonNull RemoteTextView textViewMatchTitleAr) {
    this.rootView = rootView;
    this.frameLayoutDividerLineMatchAr = frameLayoutDividerLineMatchAr;
    this.recyclerViewProductMatchAr = recyclerViewProductMatchAr;
    this.relativeLayoutMatchAr = relativeLayoutMatchAr;
    this.relativeLayoutMatchRoot = relativeLayoutMatchRoot;
    this.textViewMatchTitleAr = textViewMatchTitleAr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchProductArViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchProductArViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is handled below.
    View root = inflater.inflate(R.layout.match_product_ar_view, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchProductArViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order; with frameLayout_divider_line_match_ar and
      // textView_match_title_ar both absent, the error names the divider.
      id = R.id.frameLayout_divider_line_match_ar;
      FrameLayout frameLayoutDividerLineMatchAr = rootView.findViewById(id);
      if (frameLayoutDividerLineMatchAr == null) {
        break missingId;
      }

      id = R.id.recyclerView_product_match_ar;
      RecyclerView recyclerViewProductMatchAr = rootView.findViewById(id);
      if (recyclerViewProductMatchAr == null) {
        break missingId;
      }

      id = R.id.relativeLayout_match_ar;
      RelativeLayout relativeLayoutMatchAr = rootView.findViewById(id);
      if (relativeLayoutMatchAr == null) {
        break missingId;
      }

      // This cast comes before the title lookup, so a non-RelativeLayout root throws
      // ClassCastException after three lookups pass, and a missing title is then never reported.
      RelativeLayout relativeLayoutMatchRoot = (RelativeLayout) rootView;

      id = R.id.textView_match_title_ar;
      RemoteTextView textViewMatchTitleAr = rootView.findViewById(id);
      if (textViewMatchTitleAr == null) {
        break missingId;
      }

      // rootView and relativeLayoutMatchRoot are passed as two arguments but refer to one view.
      return new MatchProductArViewBinding((RelativeLayout) rootView, frameLayoutDividerLineMatchAr,
          recyclerViewProductMatchAr, relativeLayoutMatchAr, relativeLayoutMatchRoot,
          textViewMatchTitleAr);
    }
    // getResourceName maps the id from the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
