/*
 * Binds a deal row with two sides, offer and owner, each with an AvatarView, a product ImageView
 * and a ConstraintLayout, plus one date-time TextView. inflate builds the row and hands it to
 * bind, which looks up seven ids in order and throws on the first missing one, so a returned
 * binding has every field set.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemDealAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarOffer;

  @NonNull
  public final AvatarView avatarOwner;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final ConstraintLayout ownerLayout;

  @NonNull
  public final ImageView productOffer;

  @NonNull
  public final ImageView productOwner;

  private ItemDealAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarOffer, @NonNull AvatarView avatarOwner,
      @NonNull TextView dateTime, @NonNull ConstraintLayout offerLayout,
      @NonNull ConstraintLayout ownerLayout, @NonNull ImageView productOffer,
      @NonNull ImageView productOwner) {
    this.rootView = rootView;
    this.avatarOffer = avatarOffer;
    this.avatarOwner = avatarOwner;
    this.dateTime = dateTime;
    this.offerLayout = offerLayout;
    this.ownerLayout = ownerLayout;
    this.productOffer = productOffer;
    this.productOwner = productOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * view by hand, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemDealAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deal_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the absent view; a layout
      // lacking product_owner passes the first six checks and fails with that id.
      id = R.id.avatar_offer;
      AvatarView avatarOffer = rootView.findViewById(id);
      if (avatarOffer == null) {
        break missingId;
      }

      id = R.id.avatar_owner;
      AvatarView avatarOwner = rootView.findViewById(id);
      if (avatarOwner == null) {
        break missingId;
      }

      // Unlike the other ids this one is camel-case; the R.id constant must match the layout
      // spelling exactly.
      id = R.id.dateTime;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.owner_layout;
      ConstraintLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.product_offer;
      ImageView productOffer = rootView.findViewById(id);
      if (productOffer == null) {
        break missingId;
      }

      id = R.id.product_owner;
      ImageView productOwner = rootView.findViewById(id);
      if (productOwner == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-id error.
      return new ItemDealAdapterBinding((ConstraintLayout) rootView, avatarOffer, avatarOwner,
          dateTime, offerLayout, ownerLayout, productOffer, productOwner);
    }
    // Only reached through a break; the message gives the full resource name of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
