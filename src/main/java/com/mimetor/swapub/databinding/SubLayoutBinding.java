/*
 * Binds the sub_layout tree, whose root is a ConstraintLayout, to eleven typed child fields. The
 * children include a Guideline, several ImageViews, a SimpleDraweeView product image, an
 * AvatarView, a LinearLayout and text views. inflate builds the tree and delegates to bind. bind
 * looks up every child by ID in field order and returns a binding only when all are present; the
 * first absent ID is reported in a NullPointerException. Unlike the other bindings, no field here
 * aliases the root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class SubLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiIcon;

  /**
   * Even a Guideline is a required view here: removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewOfferDealBorder;

  @NonNull
  public final ImageView imageViewOfferOrDeal;

  @NonNull
  public final SimpleDraweeView imageViewProduct;

  @NonNull
  public final ImageView imageViewProductBorder;

  @NonNull
  public final AvatarView imageviewAvatar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Many arguments share a type (three ImageViews plus talentIcon, three TextViews), so the
   * argument order must match bind's call exactly or fields would hold the wrong views with no
   * compile error.
   */
  private SubLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aiIcon,
      @NonNull Guideline guideline, @NonNull ImageView imageViewOfferDealBorder,
      @NonNull ImageView imageViewOfferOrDeal, @NonNull SimpleDraweeView imageViewProduct,
      @NonNull ImageView imageViewProductBorder, @NonNull AvatarView imageviewAvatar,
      @NonNull LinearLayout layout, @NonNull ImageView talentIcon, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.aiIcon = aiIcon;
    this.guideline = guideline;
    this.imageViewOfferDealBorder = imageViewOfferDealBorder;
    this.imageViewOfferOrDeal = imageViewOfferOrDeal;
    this.imageViewProduct = imageViewProduct;
    this.imageViewProductBorder = imageViewProductBorder;
    this.imageviewAvatar = imageviewAvatar;
    this.layout = layout;
    this.talentIcon = talentIcon;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater compute layout params while attach stays false; addView
    // then attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each of the eleven lookups, so when several views are missing only
    // the earliest in this order is named.
    missingId: {
      id = R.id.ai_icon;
      // findViewById checks rootView itself first and then its descendants depth-first; with
      // duplicate IDs the first match found is kept.
      TextView aiIcon = rootView.findViewById(id);
      if (aiIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView_offer_deal_border;
      ImageView imageViewOfferDealBorder = rootView.findViewById(id);
      if (imageViewOfferDealBorder == null) {
        break missingId;
      }

      id = R.id.imageView_offer_or_deal;
      ImageView imageViewOfferOrDeal = rootView.findViewById(id);
      if (imageViewOfferOrDeal == null) {
        break missingId;
      }

      id = R.id.imageView_product;
      SimpleDraweeView imageViewProduct = rootView.findViewById(id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = R.id.imageView_product_border;
      ImageView imageViewProductBorder = rootView.findViewById(id);
      if (imageViewProductBorder == null) {
        break missingId;
      }

      // The resource ID is spelled imageview_avatar with a lowercase v, unlike the imageView_ IDs
      // above, and must match the layout exactly.
      id = R.id.imageview_avatar;
      AvatarView imageviewAvatar = rootView.findViewById(id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here after all lookups have passed.
      return new SubLayoutBinding((ConstraintLayout) rootView, aiIcon, guideline,
          imageViewOfferDealBorder, imageViewOfferOrDeal, imageViewProduct, imageViewProductBorder,
          imageviewAvatar, layout, talentIcon, textViewDate, textViewMessage);
    }
    // Reached only through a break, so id holds the failed lookup; a missing talent_icon, for
    // example, is reported by a full resource name ending in id/talent_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
