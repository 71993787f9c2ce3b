/*
 * Binds a layout rooted at a LinearLayout to its single OfferDetailView child. inflate builds and
 * optionally attaches the tree, then bind looks up that one ID and either returns the binding or
 * throws naming the ID.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;

/**
 * Holds just the root and one child; both are non-null because bind is the only caller of the
 * constructor.
 */
public final class AdapterRatingDealStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OfferDetailView offerDetailView;

  private AdapterRatingDealStatusBinding(@NonNull LinearLayout rootView,
      @NonNull OfferDetailView offerDetailView) {
    this.rootView = rootView;
    this.offerDetailView = offerDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRatingDealStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRatingDealStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching through parent.addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_rating_deal_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree passed in must contain R.id.offerDetailView somewhere beneath rootView and have
   * a LinearLayout as its root.
   */
  @NonNull
  public static AdapterRatingDealStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the missing view, reported below.
    int id;
    missingId: {
      id = R.id.offerDetailView;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      // The root cast happens only after the child lookup has succeeded.
      return new AdapterRatingDealStatusBinding((LinearLayout) rootView, offerDetailView);
    }
    // The package:id/entry name reported here always ends in id/offerDetailView, because that is
    // the only ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
