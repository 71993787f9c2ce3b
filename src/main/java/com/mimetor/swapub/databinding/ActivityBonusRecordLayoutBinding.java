/*
 * Binds activity_bonus_record_layout: a LinearLayout root with divider and header includes, an
 * item LinearLayout, the recyclerView_bonus list and a SwapubSwipeRefreshLayout. inflate creates
 * the tree and bind walks the five ids in declaration order, wrapping each include in its own
 * binding class as soon as it is found. Only a complete set of views yields an instance; otherwise
 * a NullPointerException names the first id that failed. It uses the same header_layout,
 * recyclerView_bonus and swapubSwipeRefreshLayout_bonus ids as ActivityBonusLayoutBinding, but
 * binds the header with AdapterviewBonusRecordHeaderBinding.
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

public final class ActivityBonusRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view with id divider_layout through AdapterviewBonusRecordDividerBinding; the raw
   * view is not kept.
   */
  @NonNull
  public final AdapterviewBonusRecordDividerBinding dividerLayout;

  @NonNull
  public final AdapterviewBonusRecordHeaderBinding headerLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RecyclerView recyclerViewBonus;

  @NonNull
  public final SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus;

  private ActivityBonusRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterviewBonusRecordDividerBinding dividerLayout,
      @NonNull AdapterviewBonusRecordHeaderBinding headerLayout, @NonNull LinearLayout itemLayout,
      @NonNull RecyclerView recyclerViewBonus,
      @NonNull SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus) {
    this.rootView = rootView;
    this.dividerLayout = dividerLayout;
    this.headerLayout = headerLayout;
    this.itemLayout = itemLayout;
    this.recyclerViewBonus = recyclerViewBonus;
    this.swapubSwipeRefreshLayoutBonus = swapubSwipeRefreshLayoutBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bonus_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusRecordLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_layout;
      View dividerLayout = rootView.findViewById(id);
      if (dividerLayout == null) {
        break missingId;
      }
      // Nested bindings are built as soon as each include is found, so both exist before
      // item_layout is checked; if a later lookup fails they are discarded along with the partial
      // result.
      AdapterviewBonusRecordDividerBinding binding_dividerLayout = AdapterviewBonusRecordDividerBinding.bind(dividerLayout);

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      AdapterviewBonusRecordHeaderBinding binding_headerLayout = AdapterviewBonusRecordHeaderBinding.bind(headerLayout);

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_bonus;
      RecyclerView recyclerViewBonus = rootView.findViewById(id);
      if (recyclerViewBonus == null) {
        break missingId;
      }

      id = R.id.swapubSwipeRefreshLayout_bonus;
      SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutBonus = rootView.findViewById(id);
      if (swapubSwipeRefreshLayoutBonus == null) {
        break missingId;
      }

      // The two nested bindings come right after the root, matching the constructor's parameter
      // order; itemLayout and the list follow.
      return new ActivityBonusRecordLayoutBinding((LinearLayout) rootView, binding_dividerLayout,
          binding_headerLayout, itemLayout, recyclerViewBonus, swapubSwipeRefreshLayoutBonus);
    }
    // Example: with the divider and header present but item_layout absent, id is R.id.item_layout
    // and the thrown message ends with its id/item_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
