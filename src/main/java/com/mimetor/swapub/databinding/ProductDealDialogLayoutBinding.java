/*
 * Binds the product_deal_dialog_layout layout, rooted at a RelativeLayout, to a FrameLayout under
 * dialog_dim and an OfferDetailView under dialog_offer_detail_view. inflate builds the tree and
 * returns bind's result. bind yields a binding only when both views are present, and otherwise
 * throws with the missing ID's name.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;

public final class ProductDealDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dialogDim;

  /**
   * Typed as OfferDetailView, so a view of another class under this ID makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final OfferDetailView dialogOfferDetailView;

  private ProductDealDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dialogDim, @NonNull OfferDetailView dialogOfferDetailView) {
    this.rootView = rootView;
    this.dialogDim = dialogDim;
    this.dialogOfferDetailView = dialogOfferDetailView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDealDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDealDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the inflater never attaches and
    // addView is called on parent below.
    View root = inflater.inflate(R.layout.product_deal_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDealDialogLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // dialog_dim is checked first, so when both IDs are absent the message names dialog_dim.
    missingId: {
      id = R.id.dialog_dim;
      FrameLayout dialogDim = rootView.findViewById(id);
      if (dialogDim == null) {
        break missingId;
      }

      id = R.id.dialog_offer_detail_view;
      OfferDetailView dialogOfferDetailView = rootView.findViewById(id);
      if (dialogOfferDetailView == null) {
        break missingId;
      }

      return new ProductDealDialogLayoutBinding((RelativeLayout) rootView, dialogDim, dialogOfferDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
