/*
 * Binds the adapterview_offer_deal_record_item layout, which has a LinearLayout root, to a
 * FrameLayout, an OfferDealDetailView and a SwipeLayout. It matches the offer record item binding
 * except for the detail view's type, which must be OfferDealDetailView under the same
 * offer_detail_view ID. inflate produces the tree, and bind checks the three IDs and returns a
 * holder whose final fields are never null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.OfferDealDetailView;

public final class AdapterviewOfferDealRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final OfferDealDetailView offerDetailView;

  @NonNull
  public final SwipeLayout swipe;

  private AdapterviewOfferDealRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull OfferDealDetailView offerDetailView,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.offerDetailView = offerDetailView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as a LinearLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static AdapterviewOfferDealRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewOfferDealRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.adapterview_offer_deal_record_item, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException, so attachToParent must be true only when
      // a parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewOfferDealRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.offer_detail_view;
      // findViewById casts at this assignment, so a view of another type under offer_detail_view
      // throws a ClassCastException.
      OfferDealDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      return new AdapterviewOfferDealRecordItemBinding((LinearLayout) rootView,
          frameLayoutSwipeDelete, offerDetailView, swipe);
    }
    // The first failing lookup sets id. If only swipe is missing, its ID is named after the other
    // two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
