/*
 * Binds the include_exchange_ai_product layout. inflate builds its view tree and passes the root
 * to bind, which finds eight views by id under that root in a fixed order. If an id is missing,
 * bind throws a NullPointerException naming the first such id. Otherwise it stores the views with
 * the root in final fields. The views are two CardViews, a Guideline, four image views and a
 * ConstraintLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeExchangeAiProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView avatar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CardView cardview;

  /**
   * Kept as a field even though a Guideline draws nothing; bind still requires it, so removing it
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final ImageView productImage;

  /**
   * Found by id lookup, unlike the root, which bind takes as it is given.
   */
  @NonNull
  public final ConstraintLayout productLayout;

  private IncludeExchangeAiProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatar, @NonNull ImageView avatarImage, @NonNull CardView cardview,
      @NonNull Guideline guideline, @NonNull ImageView nextIcon, @NonNull ImageView offerImg,
      @NonNull ImageView productImage, @NonNull ConstraintLayout productLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.cardview = cardview;
    this.guideline = guideline;
    this.nextIcon = nextIcon;
    this.offerImg = offerImg;
    this.productImage = productImage;
    this.productLayout = productLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeAiProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeAiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root when asked, and
    // it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.include_exchange_ai_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeAiProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a layout lacking next_icon passes the first four checks, leaves id at
    // R.id.next_icon, and skips the last three lookups.
    missingId: {
      id = R.id.avatar;
      CardView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is the androidx ConstraintLayout helper type, so a view of another class under
      // this id fails with a ClassCastException here.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.offer_img;
      ImageView offerImg = rootView.findViewById(id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_layout;
      ConstraintLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the inflated root is not a ConstraintLayout.
      return new IncludeExchangeAiProductBinding((ConstraintLayout) rootView, avatar, avatarImage,
          cardview, guideline, nextIcon, offerImg, productImage, productLayout);
    }
    // The message is the fixed prefix plus the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
