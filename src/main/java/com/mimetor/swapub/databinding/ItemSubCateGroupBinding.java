/*
 * Binds the item_sub_cate_group layout: four category child views, each wrapped in its own
 * ItemSubCateBinding, plus a RecyclerView inside a FrameLayout container, all under a
 * ConstraintLayout root. inflate always ends in bind, which walks the IDs in a fixed order and
 * hands each category child to ItemSubCateBinding.bind, so the nested lookups stay inside that
 * child. A missing top-level ID is reported by this class's error path, while a missing view
 * inside a category child is reported by the nested bind.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemSubCateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSubCateBinding cate1;

  @NonNull
  public final ItemSubCateBinding cate2;

  @NonNull
  public final ItemSubCateBinding cate3;

  @NonNull
  public final ItemSubCateBinding cate4;

  /**
   * Refers to the same view as rootView; bind takes it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView subCate;

  @NonNull
  public final FrameLayout subCateContainer;

  private ItemSubCateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSubCateBinding cate1, @NonNull ItemSubCateBinding cate2,
      @NonNull ItemSubCateBinding cate3, @NonNull ItemSubCateBinding cate4,
      @NonNull ConstraintLayout root, @NonNull RecyclerView subCate,
      @NonNull FrameLayout subCateContainer) {
    this.rootView = rootView;
    this.cate1 = cate1;
    this.cate2 = cate2;
    this.cate3 = cate3;
    this.cate4 = cate4;
    this.root = root;
    this.subCate = subCate;
    this.subCateContainer = subCateContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a given parent only shapes the root's layout params, and
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_sub_cate_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCateGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cate_1;
      View cate1 = rootView.findViewById(id);
      if (cate1 == null) {
        break missingId;
      }
      // Each category child is bound as soon as it is found, so a child lacking arrow_top, icon,
      // icon_container, indicator or name throws from ItemSubCateBinding.bind before cate_2 and
      // the later IDs are even looked up. Because those lookups start at the child, the four
      // bindings each get their own icon and name views even though the IDs repeat across
      // children.
      ItemSubCateBinding binding_cate1 = ItemSubCateBinding.bind(cate1);

      id = R.id.cate_2;
      View cate2 = rootView.findViewById(id);
      if (cate2 == null) {
        break missingId;
      }
      ItemSubCateBinding binding_cate2 = ItemSubCateBinding.bind(cate2);

      id = R.id.cate_3;
      View cate3 = rootView.findViewById(id);
      if (cate3 == null) {
        break missingId;
      }
      ItemSubCateBinding binding_cate3 = ItemSubCateBinding.bind(cate3);

      id = R.id.cate_4;
      View cate4 = rootView.findViewById(id);
      if (cate4 == null) {
        break missingId;
      }
      ItemSubCateBinding binding_cate4 = ItemSubCateBinding.bind(cate4);

      // This step does no lookup, so it can never take the missing-ID path; it only fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sub_cate;
      RecyclerView subCate = rootView.findViewById(id);
      if (subCate == null) {
        break missingId;
      }

      id = R.id.sub_cate_container;
      FrameLayout subCateContainer = rootView.findViewById(id);
      if (subCateContainer == null) {
        break missingId;
      }

      return new ItemSubCateGroupBinding((ConstraintLayout) rootView, binding_cate1, binding_cate2,
          binding_cate3, binding_cate4, root, subCate, subCateContainer);
    }
    // Reached only by a break: getResourceName turns the last assigned id into its full resource
    // name, so a missing sub_cate yields a message ending in the form package:id/sub_cate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
