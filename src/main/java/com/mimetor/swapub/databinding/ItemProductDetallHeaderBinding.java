/*
 * Connects the item_product_detall_header layout to twelve typed views under a ConstraintLayout
 * root, including the custom AvatarView, a Material TabLayout and a ViewPager2. Inflation always
 * goes through bind. bind resolves the views in declaration order and aborts with a
 * NullPointerException naming the first absent id. Because ids are resolved against rootView's
 * whole subtree, nested views are found as readily as direct children.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.google.android.material.tabs.TabLayout;

public final class ItemProductDetallHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarImage;

  @NonNull
  public final ImageView deal;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final TextView productCity;

  @NonNull
  public final TextView productDate;

  @NonNull
  public final ConstraintLayout productImageLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any widget class holding R.id.view passes the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewpager2;

  private ItemProductDetallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarImage, @NonNull ImageView deal, @NonNull TextView distance,
      @NonNull LinearLayout layout, @NonNull Button merchantBtn, @NonNull TextView productCity,
      @NonNull TextView productDate, @NonNull ConstraintLayout productImageLayout,
      @NonNull TextView productName, @NonNull TabLayout tabLayout, @NonNull View view,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.deal = deal;
    this.distance = distance;
    this.layout = layout;
    this.merchantBtn = merchantBtn;
    this.productCity = productCity;
    this.productDate = productDate;
    this.productImageLayout = productImageLayout;
    this.productName = productName;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and its final
    // layout params are decided by whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built for it; the actual attach happens
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detall_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetallHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Worked case: if product_city is present but product_date is missing, lookups succeed through
    // productCity. productDate then comes back null, id becomes R.id.product_date, and the
    // remaining four lookups never run.
    missingId: {
      AvatarView avatarImage = rootView.findViewById(R.id.avatar_image);
      if (avatarImage == null) {
        id = R.id.avatar_image;
        break missingId;
      }

      ImageView deal = rootView.findViewById(R.id.deal);
      if (deal == null) {
        id = R.id.deal;
        break missingId;
      }

      TextView distance = rootView.findViewById(R.id.distance);
      if (distance == null) {
        id = R.id.distance;
        break missingId;
      }

      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }

      Button merchantBtn = rootView.findViewById(R.id.merchant_btn);
      if (merchantBtn == null) {
        id = R.id.merchant_btn;
        break missingId;
      }

      TextView productCity = rootView.findViewById(R.id.product_city);
      if (productCity == null) {
        id = R.id.product_city;
        break missingId;
      }

      TextView productDate = rootView.findViewById(R.id.product_date);
      if (productDate == null) {
        id = R.id.product_date;
        break missingId;
      }

      ConstraintLayout productImageLayout = rootView.findViewById(R.id.product_image_layout);
      if (productImageLayout == null) {
        id = R.id.product_image_layout;
        break missingId;
      }

      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        id = R.id.product_name;
        break missingId;
      }

      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // This is the last lookup, so a missing viewpager2 is reported only after all eleven earlier
      // views resolved.
      ViewPager2 viewpager2 = rootView.findViewById(R.id.viewpager2);
      if (viewpager2 == null) {
        id = R.id.viewpager2;
        break missingId;
      }

      // Argument order must match the private constructor exactly. Several parameters share the
      // TextView type, so a swap would still compile but bind the wrong widgets.
      return new ItemProductDetallHeaderBinding((ConstraintLayout) rootView, avatarImage, deal,
          distance, layout, merchantBtn, productCity, productDate, productImageLayout, productName,
          tabLayout, view, viewpager2);
    }
    // Only reached through break missingId, so id is always assigned here. getResourceName turns
    // it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
