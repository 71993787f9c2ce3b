/*
 * Binds the views of one category-group row: four category cells, each wrapped in its own
 * ItemCateInEditProductBinding, plus a RecyclerView held in a FrameLayout. Callers either inflate
 * the row layout, which ends in bind, or pass an already inflated view to bind. bind looks up each
 * required id in a fixed order and throws on the first missing one, so a returned binding holds
 * non-null references to every view.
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

public final class ItemCateGroupInEditProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each cateN is a nested binding over an included cell, so its children are reached as
   * cate1.icon, cate1.name and so on.
   */
  @NonNull
  public final ItemCateInEditProductBinding cate1;

  @NonNull
  public final ItemCateInEditProductBinding cate2;

  @NonNull
  public final ItemCateInEditProductBinding cate3;

  @NonNull
  public final ItemCateInEditProductBinding cate4;

  /**
   * Same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView subCate;

  @NonNull
  public final FrameLayout subCateContainer;

  private ItemCateGroupInEditProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCateInEditProductBinding cate1, @NonNull ItemCateInEditProductBinding cate2,
      @NonNull ItemCateInEditProductBinding cate3, @NonNull ItemCateInEditProductBinding cate4,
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
  public static ItemCateGroupInEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false so the parent only supplies layout
   * params; the view is added afterwards, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static ItemCateGroupInEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cate_group_in_edit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCateGroupInEditProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break id still names the view that was
    // not found; a layout without cate_3 exits with id equal to R.id.cate_3 after cate_1 and
    // cate_2 were bound.
    missingId: {
      id = R.id.cate_1;
      View cate1 = rootView.findViewById(id);
      if (cate1 == null) {
        break missingId;
      }
      // The nested bind checks the cell's own children and throws with its own missing id before
      // cate_2 is looked up.
      ItemCateInEditProductBinding binding_cate1 = ItemCateInEditProductBinding.bind(cate1);

      id = R.id.cate_2;
      View cate2 = rootView.findViewById(id);
      if (cate2 == null) {
        break missingId;
      }
      ItemCateInEditProductBinding binding_cate2 = ItemCateInEditProductBinding.bind(cate2);

      id = R.id.cate_3;
      View cate3 = rootView.findViewById(id);
      if (cate3 == null) {
        break missingId;
      }
      ItemCateInEditProductBinding binding_cate3 = ItemCateInEditProductBinding.bind(cate3);

      id = R.id.cate_4;
      View cate4 = rootView.findViewById(id);
      if (cate4 == null) {
        break missingId;
      }
      ItemCateInEditProductBinding binding_cate4 = ItemCateInEditProductBinding.bind(cate4);

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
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

      return new ItemCateGroupInEditProductBinding((ConstraintLayout) rootView, binding_cate1,
          binding_cate2, binding_cate3, binding_cate4, root, subCate, subCateContainer);
    }
    // Only reached by a break; the exception names the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
