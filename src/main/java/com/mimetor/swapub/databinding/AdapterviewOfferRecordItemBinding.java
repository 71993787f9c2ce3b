/*
 * Binds the adapterview_offer_record_item layout, which has a LinearLayout root, to a FrameLayout,
 * an OfferDetailView and a SwipeLayout. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves each ID once in a fixed order and either returns an instance with
 * every final field set or throws, naming the first missing ID.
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
import com.mimetor.swapub.udclibrary.view.OfferDetailView;

public final class AdapterviewOfferRecordItemBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final OfferDetailView offerDetailView;

  @NonNull
  public final SwipeLayout swipe;

  private AdapterviewOfferRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull OfferDetailView offerDetailView,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.offerDetailView = offerDetailView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewOfferRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewOfferRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; bind depends on
    // that.
    View root = inflater.inflate(R.layout.adapterview_offer_record_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewOfferRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.offer_detail_view;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterviewOfferRecordItemBinding((LinearLayout) rootView, frameLayoutSwipeDelete,
          offerDetailView, swipe);
    }
    // If both the FrameLayout and the detail view are missing, frameLayout_swipe_delete is named
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
