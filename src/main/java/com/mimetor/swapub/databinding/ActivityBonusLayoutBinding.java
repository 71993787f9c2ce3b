/*
 * Binds the activity_bonus_layout layout: a LinearLayout root holding a header include,
 * recyclerView_bonus and a SwapubSwipeRefreshLayout. The inflate overloads create the views and
 * delegate to bind. bind looks up header_layout, then the list, then the refresh layout, and
 * builds the instance only when all three exist. The header include is exposed as an
 * AdapterviewBonusDetailHeaderBinding instead of a plain view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class ActivityBonusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding created from the view with id header_layout, so callers reach the header through its
   * binding rather than through the raw view.
   */
  @NonNull
  public final AdapterviewBonusDetailHeaderBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerViewBonus;

  @NonNull
  public final SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus;

  private ActivityBonusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterviewBonusDetailHeaderBinding headerLayout,
      @NonNull RecyclerView recyclerViewBonus,
      @NonNull SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerViewBonus = recyclerViewBonus;
    this.swapubSwipeRefreshLayoutBonus = swapubSwipeRefreshLayoutBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attach is forced to false so that
    // attachToParent on the next line decides whether the root is added.
    View root = inflater.inflate(R.layout.activity_bonus_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      AdapterviewBonusDetailHeaderBinding binding_headerLayout = AdapterviewBonusDetailHeaderBinding.bind(headerLayout);

      id = R.id.recyclerView_bonus;
      RecyclerView recyclerViewBonus = rootView.findViewById(id);
      if (recyclerViewBonus == null) {
        break missingId;
      }

      id = R.id.swapubSwipeRefreshLayout_bonus;
      // The lookup is typed as the project's SwapubSwipeRefreshLayout, so a view of another class
      // under this id fails the implicit cast instead of being bound.
      SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus = rootView.findViewById(id);
      if (swapubSwipeRefreshLayoutBonus == null) {
        break missingId;
      }

      return new ActivityBonusLayoutBinding((LinearLayout) rootView, binding_headerLayout,
          recyclerViewBonus, swapubSwipeRefreshLayoutBonus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
