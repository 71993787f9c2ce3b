/*
 * Wraps the views of the fragment_rating_list layout: a RecyclerView, an empty-state
 * RelativeLayout and a SwapubSwipeRefreshLayout. inflate creates the tree and bind collects the
 * three children by id, throwing if any is absent. Each field is therefore set once in the private
 * constructor and is never null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentRatingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewRating;

  @NonNull
  public final RelativeLayout relativeLayoutDataEmpty;

  @NonNull
  public final SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutRating;

  private FragmentRatingListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewRating,
      @NonNull RelativeLayout relativeLayoutDataEmpty,
      @NonNull SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutRating) {
    this.rootView = rootView;
    this.recyclerViewRating = recyclerViewRating;
    this.relativeLayoutDataEmpty = relativeLayoutDataEmpty;
    this.swapubSwipeRefreshLayoutRating = swapubSwipeRefreshLayoutRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so layout_* attributes on the layout's
    // root do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches the whole tree under rootView, so the three views can sit at any
      // depth; their order only decides which id an error names.
      id = R.id.recyclerView_rating;
      RecyclerView recyclerViewRating = rootView.findViewById(id);
      if (recyclerViewRating == null) {
        break missingId;
      }

      id = R.id.relativeLayout_data_empty;
      RelativeLayout relativeLayoutDataEmpty = rootView.findViewById(id);
      if (relativeLayoutDataEmpty == null) {
        break missingId;
      }

      id = R.id.swapubSwipeRefreshLayout_rating;
      SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutRating = rootView.findViewById(id);
      if (swapubSwipeRefreshLayoutRating == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to roots of that type; a view with a different root
      // class throws ClassCastException instead of the missing-view error.
      return new FragmentRatingListBinding((LinearLayout) rootView, recyclerViewRating,
          relativeLayoutDataEmpty, swapubSwipeRefreshLayoutRating);
    }
    // Only a failed lookup reaches this line, and getResourceName turns the kept id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
