/*
 * Wraps the root ConstraintLayout of the item_product_offer_exchange_message_list layout and keeps
 * direct references to its message count text, its message LinearLayout and its message
 * RecyclerView. Both inflate overloads end in bind. bind looks up each child once by id and hands
 * the results to the private constructor, so callers use the fields instead of repeated
 * findViewById calls. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductOfferExchangeMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final RecyclerView messageRecyclerView;

  private ItemProductOfferExchangeMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView messageCount,
      @NonNull LinearLayout messageLayout, @NonNull RecyclerView messageRecyclerView) {
    this.rootView = rootView;
    // constraintLayout is the same object as rootView, because bind casts the root once and passes
    // it for both.
    this.constraintLayout = constraintLayout;
    this.messageCount = messageCount;
    this.messageLayout = messageLayout;
    this.messageRecyclerView = messageRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOfferExchangeMessageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOfferExchangeMessageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens separately below. When
    // attachToParent is true, parent must therefore be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_product_offer_exchange_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOfferExchangeMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.message_Layout;
      LinearLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_recyclerView;
      RecyclerView messageRecyclerView = rootView.findViewById(id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      return new ItemProductOfferExchangeMessageListBinding((ConstraintLayout) rootView,
          constraintLayout, messageCount, messageLayout, messageRecyclerView);
    }
    // id still holds the last id tried. For example, if message_Layout is absent, the break fires
    // with id set to R.id.message_Layout, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
