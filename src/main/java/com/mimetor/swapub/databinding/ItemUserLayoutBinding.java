/*
 * Holds typed references to the views of the item_user_layout layout: an avatar image, two card
 * views, a last-login text, a linear layout, a merchant button and a name text under a
 * ConstraintLayout root. inflate always ends in bind, which looks up seven IDs below the root in a
 * fixed order and also exposes the root itself as the layout field. The first missing ID stops the
 * lookups and is named in the thrown exception.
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

public final class ItemUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView cardView;

  /**
   * Bound from the separate ID cardView, not card_view; the two IDs differ only in style, so
   * picking the wrong field gets the other card.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView lastLoginTime;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final TextView name;

  private ItemUserLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull CardView cardView, @NonNull CardView cardView1, @NonNull TextView lastLoginTime,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout,
      @NonNull Button merchantBtn, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.lastLoginTime = lastLoginTime;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.merchantBtn = merchantBtn;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only provides layout params, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so after a break the error names the first absent
    // view, for example lastLoginTime when that one is missing and the two cards are present.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // findViewById matches on the exact resource ID, so card_view and cardView resolve to two
      // distinct views.
      id = R.id.cardView;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.lastLoginTime;
      TextView lastLoginTime = rootView.findViewById(id);
      if (lastLoginTime == null) {
        break missingId;
      }

      // Needs no lookup and so cannot trigger the missing-ID path; a non-ConstraintLayout root
      // throws here instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The same cast root fills both rootView and layout.
      return new ItemUserLayoutBinding((ConstraintLayout) rootView, avatar, cardView, cardView1,
          lastLoginTime, layout, linearLayout, merchantBtn, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
