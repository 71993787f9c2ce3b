/*
 * Gives typed access to the views of the layout_offer_deal_detail layout: a title, two avatar
 * views, a single and a multiple product preview, a detail button row, logistics and payment
 * status areas with their texts, and a private message text. A caller gets an instance either by
 * inflating the layout through one of the inflate overloads or by passing an existing view to
 * bind. Either route reaches bind, which finds fourteen children by id and reuses the root itself
 * as the background field before calling the private constructor. The binding then only exposes
 * those references.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;
import com.mimetor.swapub.udclibrary.view.MultipleExchangeProductPreviewView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class LayoutOfferDealDetailBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView;

  @NonNull
  public final AutoFitTextView autoFitTextViewTitle;

  @NonNull
  public final AvatarView avatarViewMultipleProduct;

  @NonNull
  public final AvatarView avatarViewSingleProduct;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final RemoteTextView detailBtn;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewViewProductView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout linearLayoutProducts;

  @NonNull
  public final LinearLayout logisticsStatusArea;

  @NonNull
  public final RemoteTextView logisticsStatusTextView;

  @NonNull
  public final LinearLayout paymentStatusArea;

  @NonNull
  public final RemoteTextView paymentStatusTextView;

  /**
   * Not looked up by id: bind fills it with the root cast to RelativeLayout, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  @NonNull
  public final RemoteTextView remoteTextViewPrivateMessage;

  /**
   * Private, so instances come only from bind, which has already made sure that no argument is
   * null.
   */
  private LayoutOfferDealDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView,
      @NonNull AutoFitTextView autoFitTextViewTitle,
      @NonNull AvatarView avatarViewMultipleProduct, @NonNull AvatarView avatarViewSingleProduct,
      @NonNull LinearLayout containerBtn, @NonNull RemoteTextView detailBtn,
      @NonNull ExchangeProductPreviewView exchangeProductPreviewViewProductView,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout linearLayoutProducts,
      @NonNull LinearLayout logisticsStatusArea, @NonNull RemoteTextView logisticsStatusTextView,
      @NonNull LinearLayout paymentStatusArea, @NonNull RemoteTextView paymentStatusTextView,
      @NonNull RelativeLayout relativeLayoutBackground,
      @NonNull RemoteTextView remoteTextViewPrivateMessage) {
    this.rootView = rootView;
    this.MultipleProductPreviewViewProductsView = MultipleProductPreviewViewProductsView;
    this.autoFitTextViewTitle = autoFitTextViewTitle;
    this.avatarViewMultipleProduct = avatarViewMultipleProduct;
    this.avatarViewSingleProduct = avatarViewSingleProduct;
    this.containerBtn = containerBtn;
    this.detailBtn = detailBtn;
    this.exchangeProductPreviewViewProductView = exchangeProductPreviewViewProductView;
    this.imageViewIcon = imageViewIcon;
    this.linearLayoutProducts = linearLayoutProducts;
    this.logisticsStatusArea = logisticsStatusArea;
    this.logisticsStatusTextView = logisticsStatusTextView;
    this.paymentStatusArea = paymentStatusArea;
    this.paymentStatusTextView = paymentStatusTextView;
    this.relativeLayoutBackground = relativeLayoutBackground;
    this.remoteTextViewPrivateMessage = remoteTextViewPrivateMessage;
  }

  /**
   * Returns the root with the narrower RelativeLayout type instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout parameters are not resolved
   * against any parent.
   */
  @NonNull
  public static LayoutOfferDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LayoutOfferDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root, not
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.layout_offer_deal_detail, parent, false);
    // Attaching is done separately so that root still refers to the inflated layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run in a fixed order, and the first view that findViewById cannot find
   * under rootView stops the method.
   */
  @NonNull
  public static LayoutOfferDealDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any null check skips the return at the end of this block and lands on the
    // throw, with id still holding the id of the view that failed.
    missingId: {
      id = R.id.MultipleProductPreviewView_productsView;
      MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView = rootView.findViewById(id);
      if (MultipleProductPreviewViewProductsView == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_title;
      AutoFitTextView autoFitTextViewTitle = rootView.findViewById(id);
      if (autoFitTextViewTitle == null) {
        break missingId;
      }

      id = R.id.avatarView_multipleProduct;
      AvatarView avatarViewMultipleProduct = rootView.findViewById(id);
      if (avatarViewMultipleProduct == null) {
        break missingId;
      }

      id = R.id.avatarView_singleProduct;
      AvatarView avatarViewSingleProduct = rootView.findViewById(id);
      if (avatarViewSingleProduct == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = rootView.findViewById(id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.detail_btn;
      RemoteTextView detailBtn = rootView.findViewById(id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.exchangeProductPreviewView_productView;
      ExchangeProductPreviewView exchangeProductPreviewViewProductView = rootView.findViewById(id);
      if (exchangeProductPreviewViewProductView == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_products;
      LinearLayout linearLayoutProducts = rootView.findViewById(id);
      if (linearLayoutProducts == null) {
        break missingId;
      }

      id = R.id.logistics_status_area;
      LinearLayout logisticsStatusArea = rootView.findViewById(id);
      if (logisticsStatusArea == null) {
        break missingId;
      }

      id = R.id.logistics_status_text_view;
      RemoteTextView logisticsStatusTextView = rootView.findViewById(id);
      if (logisticsStatusTextView == null) {
        break missingId;
      }

      id = R.id.payment_status_area;
      LinearLayout paymentStatusArea = rootView.findViewById(id);
      if (paymentStatusArea == null) {
        break missingId;
      }

      id = R.id.payment_status_text_view;
      RemoteTextView paymentStatusTextView = rootView.findViewById(id);
      if (paymentStatusTextView == null) {
        break missingId;
      }

      // This cast runs before the private message lookup, so a root that is not a RelativeLayout
      // fails here with ClassCastException even if that later view is missing.
      RelativeLayout relativeLayoutBackground = (RelativeLayout) rootView;

      id = R.id.remoteTextView_private_message;
      RemoteTextView remoteTextViewPrivateMessage = rootView.findViewById(id);
      if (remoteTextViewPrivateMessage == null) {
        break missingId;
      }

      // The root appears twice among the arguments: once as rootView and once as
      // relativeLayoutBackground.
      return new LayoutOfferDealDetailBinding((RelativeLayout) rootView,
          MultipleProductPreviewViewProductsView, autoFitTextViewTitle, avatarViewMultipleProduct,
          avatarViewSingleProduct, containerBtn, detailBtn, exchangeProductPreviewViewProductView,
          imageViewIcon, linearLayoutProducts, logisticsStatusArea, logisticsStatusTextView,
          paymentStatusArea, paymentStatusTextView, relativeLayoutBackground,
          remoteTextViewPrivateMessage);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. If both
    // payment_status_area and remoteTextView_private_message are absent, only payment_status_area
    // is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
