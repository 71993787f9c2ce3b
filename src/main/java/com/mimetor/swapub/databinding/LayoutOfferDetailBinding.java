/*
 * Gives typed access to the views of the layout_offer_detail layout: a title, an icon and a second
 * image, two avatar views, single and multiple product previews, and two LinearLayout containers.
 * The inflate overloads create the layout and pass its root to bind, which resolves nine children
 * by id, reuses the root as the background field, and then calls the private constructor. The
 * resulting binding only exposes those fixed references.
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

public final class LayoutOfferDetailBinding implements ViewBinding {
  /**
   * The root given to bind, also stored in relativeLayoutBackground.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView;

  @NonNull
  public final ImageView aiIcon;

  @NonNull
  public final AutoFitTextView autoFitTextViewTitle;

  @NonNull
  public final AvatarView avatarViewMultipleProduct;

  @NonNull
  public final AvatarView avatarViewSingleProduct;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewViewProductView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout linearLayoutProducts;

  @NonNull
  public final RelativeLayout relativeLayoutBackground;

  /**
   * Reachable only through bind, which supplies non-null views for every argument.
   */
  private LayoutOfferDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView,
      @NonNull ImageView aiIcon, @NonNull AutoFitTextView autoFitTextViewTitle,
      @NonNull AvatarView avatarViewMultipleProduct, @NonNull AvatarView avatarViewSingleProduct,
      @NonNull ExchangeProductPreviewView exchangeProductPreviewViewProductView,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout layout,
      @NonNull LinearLayout linearLayoutProducts,
      @NonNull RelativeLayout relativeLayoutBackground) {
    this.rootView = rootView;
    this.MultipleProductPreviewViewProductsView = MultipleProductPreviewViewProductsView;
    this.aiIcon = aiIcon;
    this.autoFitTextViewTitle = autoFitTextViewTitle;
    this.avatarViewMultipleProduct = avatarViewMultipleProduct;
    this.avatarViewSingleProduct = avatarViewSingleProduct;
    this.exchangeProductPreviewViewProductView = exchangeProductPreviewViewProductView;
    this.imageViewIcon = imageViewIcon;
    this.layout = layout;
    this.linearLayoutProducts = linearLayoutProducts;
    this.relativeLayoutBackground = relativeLayoutBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is involved, so the caller must attach the returned root to a hierarchy itself.
   */
  @NonNull
  public static LayoutOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static LayoutOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds nine children in a fixed order and throws on the first one that is absent, so a binding
   * is either complete or not created.
   */
  @NonNull
  public static LayoutOfferDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any null check leaves this block and skips its return; id still holds the
    // failing view's id.
    missingId: {
      id = R.id.MultipleProductPreviewView_productsView;
      MultipleExchangeProductPreviewView MultipleProductPreviewViewProductsView = rootView.findViewById(id);
      if (MultipleProductPreviewViewProductsView == null) {
        break missingId;
      }

      id = R.id.ai_icon;
      ImageView aiIcon = rootView.findViewById(id);
      if (aiIcon == null) {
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

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayout_products;
      LinearLayout linearLayoutProducts = rootView.findViewById(id);
      if (linearLayoutProducts == null) {
        break missingId;
      }

      // The background needs no lookup because it is the root itself; a root of another type fails
      // here with ClassCastException.
      RelativeLayout relativeLayoutBackground = (RelativeLayout) rootView;

      return new LayoutOfferDetailBinding((RelativeLayout) rootView,
          MultipleProductPreviewViewProductsView, aiIcon, autoFitTextViewTitle,
          avatarViewMultipleProduct, avatarViewSingleProduct, exchangeProductPreviewViewProductView,
          imageViewIcon, layout, linearLayoutProducts, relativeLayoutBackground);
    }
    // The exception names only the first missing view in lookup order, as a resource name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
