/*
 * Gives typed references to the item_fair_image_layout views: an AvatarView, a CardView,
 * description and price texts, a LinearLayout, a Button, two ImageViews and a plain View. inflate
 * creates the view tree and passes its root to bind, which can also be used alone on a root
 * inflated elsewhere. bind checks nine IDs in declaration order and constructs the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first absent ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemFairImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productStatusImage;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private ItemFairImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull CardView cardView, @NonNull TextView description,
      @NonNull LinearLayout linearLayout, @NonNull Button merchantBtn, @NonNull TextView price,
      @NonNull ImageView productImage, @NonNull ImageView productStatusImage, @NonNull View view) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.description = description;
    this.linearLayout = linearLayout;
    this.merchantBtn = merchantBtn;
    this.price = price;
    this.productImage = productImage;
    this.productStatusImage = productStatusImage;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFairImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters only; with attachToParent true, the root is added by
   * addView, so the parent must then be non-null.
   */
  @NonNull
  public static ItemFairImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fair_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFairImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break out of this block leaves it holding the
    // failed ID for the message below.
    missingId: {
      id = R.id.avatar_view;
      // findViewById is generic, so the element at avatar_view must be an AvatarView or a
      // subclass; any other class fails with ClassCastException at this assignment rather than
      // with the missing-view error.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // This layout uses card_view, while ItemExchangeAiBinding uses cardView; these are separate
      // resource IDs, so a layout must use the one its binding looks up.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.merchant_btn;
      Button merchantBtn = rootView.findViewById(id);
      if (merchantBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_status_image;
      ImageView productStatusImage = rootView.findViewById(id);
      if (productStatusImage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; it is cast only after all nine lookups
      // pass.
      return new ItemFairImageLayoutBinding((ConstraintLayout) rootView, avatarView, cardView,
          description, linearLayout, merchantBtn, price, productImage, productStatusImage, view);
    }
    // Example: if product_status_image is missing, the seven earlier lookups succeed, the break
    // leaves id as R.id.product_status_image, and the message ends with a name of the form
    // <package>:id/product_status_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
