/*
 * Binds the item_sub_cate_group_in_edit_product layout, which has the same shape as the plain
 * category group but wraps its four category children in ItemSubCateInEditProductBinding. Those
 * children need only icon, icon_container and name, not the guideline and indicator the plain item
 * requires. inflate always ends in bind, which checks the IDs in a fixed order and fails on the
 * first one it cannot find, either here or inside a nested child bind. The RecyclerView and its
 * FrameLayout container are looked up last, after all four children are bound.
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

public final class ItemSubCateGroupInEditProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSubCateInEditProductBinding cate1;

  @NonNull
  public final ItemSubCateInEditProductBinding cate2;

  @NonNull
  public final ItemSubCateInEditProductBinding cate3;

  @NonNull
  public final ItemSubCateInEditProductBinding cate4;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView subCate;

  @NonNull
  public final FrameLayout subCateContainer;

  private ItemSubCateGroupInEditProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSubCateInEditProductBinding cate1,
      @NonNull ItemSubCateInEditProductBinding cate2,
      @NonNull ItemSubCateInEditProductBinding cate3,
      @NonNull ItemSubCateInEditProductBinding cate4, @NonNull ConstraintLayout root,
      @NonNull RecyclerView subCate, @NonNull FrameLayout subCateContainer) {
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
  public static ItemSubCateGroupInEditProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCateGroupInEditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching, when asked, is done by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_sub_cate_group_in_edit_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCateGroupInEditProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cate_1;
      View cate1 = rootView.findViewById(id);
      if (cate1 == null) {
        break missingId;
      }
      // Binding the child right after finding it means a fault inside cate_1 surfaces before
      // cate_2 is checked. The nested bind searches only below the child, so repeated icon and
      // name IDs in the four children resolve to each child's own views.
      ItemSubCateInEditProductBinding binding_cate1 = ItemSubCateInEditProductBinding.bind(cate1);

      id = R.id.cate_2;
      View cate2 = rootView.findViewById(id);
      if (cate2 == null) {
        break missingId;
      }
      ItemSubCateInEditProductBinding binding_cate2 = ItemSubCateInEditProductBinding.bind(cate2);

      id = R.id.cate_3;
      View cate3 = rootView.findViewById(id);
      if (cate3 == null) {
        break missingId;
      }
      ItemSubCateInEditProductBinding binding_cate3 = ItemSubCateInEditProductBinding.bind(cate3);

      id = R.id.cate_4;
      View cate4 = rootView.findViewById(id);
      if (cate4 == null) {
        break missingId;
      }
      ItemSubCateInEditProductBinding binding_cate4 = ItemSubCateInEditProductBinding.bind(cate4);

      // Taken straight from the root with no lookup, so root and rootView always hold the same
      // object.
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

      // Both the private rootView and the public root field are set from the same cast view.
      return new ItemSubCateGroupInEditProductBinding((ConstraintLayout) rootView, binding_cate1,
          binding_cate2, binding_cate3, binding_cate4, root, subCate, subCateContainer);
    }
    // id still holds the ID whose lookup came back null, so the message names exactly the first
    // missing view, such as sub_cate_container when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
