/*
 * Holds typed references to the product list and its swipe-to-refresh container in the
 * activity_special_region_layout layout. Both inflate methods inflate the layout and pass the root
 * to bind. bind finds both views, in order, before constructing the binding, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class ActivitySpecialRegionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  private ActivitySpecialRegionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView productRecyclerView,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.productRecyclerView = productRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_special_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialRegionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup. If swipe_refresh_layout is missing, product_recycler_view is
    // found first, then the break leaves id at R.id.swipe_refresh_layout for the message.
    missingId: {
      id = R.id.product_recycler_view;
      RecyclerView productRecyclerView = rootView.findViewById(id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires rootView to be the
      // RelativeLayout root.
      return new ActivitySpecialRegionLayoutBinding((RelativeLayout) rootView, productRecyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
