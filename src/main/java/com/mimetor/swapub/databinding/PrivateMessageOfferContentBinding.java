/*
 * Binds the private_message_offer_content layout, rooted at a LinearLayout, to thirteen child
 * views: money and service sections, three product previews, a detail layout, a grid, and text
 * views for title, time, location, description, money and service. Either inflate overload
 * produces the tree and passes it to bind. bind resolves every ID in turn and constructs the
 * binding only once all thirteen are found. A single absent ID ends the search at that point and
 * is reported by resource name, so callers get either a complete binding or an exception, never
 * partial state.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;

public final class PrivateMessageOfferContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout moneyLayout;

  /**
   * product1, product2 and product3 are separate fields with separate IDs; the binding offers no
   * array over them, so code that treats them as a list has to gather them itself.
   */
  @NonNull
  public final ExchangeProductPreviewView product1;

  @NonNull
  public final ExchangeProductPreviewView product2;

  @NonNull
  public final ExchangeProductPreviewView product3;

  @NonNull
  public final LinearLayout productDetailLayout;

  /**
   * This is the androidx GridLayout, not android.widget.GridLayout, so the view under product_grid
   * must be of the androidx type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout productGrid;

  @NonNull
  public final RelativeLayout serviceLayout;

  /**
   * Its ID is textView_description with a capital V, while the other text IDs here use textview_.
   * Java names are case-sensitive, so these are separate R.id fields, and a layout change must
   * keep the exact spelling.
   */
  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final EmojiAppCompatTextView textviewLocation;

  @NonNull
  public final AutoFitTextView textviewMoney;

  @NonNull
  public final AutoFitTextView textviewService;

  /**
   * R.id.textview_time is a different resource from the R.id.textView_time used by the comment and
   * photo layouts, despite the similar name.
   */
  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TextView textviewTitle;

  private PrivateMessageOfferContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout moneyLayout, @NonNull ExchangeProductPreviewView product1,
      @NonNull ExchangeProductPreviewView product2, @NonNull ExchangeProductPreviewView product3,
      @NonNull LinearLayout productDetailLayout, @NonNull GridLayout productGrid,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView textViewDescription,
      @NonNull EmojiAppCompatTextView textviewLocation, @NonNull AutoFitTextView textviewMoney,
      @NonNull AutoFitTextView textviewService, @NonNull TextView textviewTime,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.moneyLayout = moneyLayout;
    this.product1 = product1;
    this.product2 = product2;
    this.product3 = product3;
    this.productDetailLayout = productDetailLayout;
    this.productGrid = productGrid;
    this.serviceLayout = serviceLayout;
    this.textViewDescription = textViewDescription;
    this.textviewLocation = textviewLocation;
    this.textviewMoney = textviewMoney;
    this.textviewService = textviewService;
    this.textviewTime = textviewTime;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageOfferContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageOfferContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.private_message_offer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageOfferContentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and the first break ends the block. If both money_layout and
    // product2 were absent, the exception would name money_layout only.
    missingId: {
      id = R.id.money_layout;
      RelativeLayout moneyLayout = rootView.findViewById(id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.product1;
      ExchangeProductPreviewView product1 = rootView.findViewById(id);
      if (product1 == null) {
        break missingId;
      }

      id = R.id.product2;
      ExchangeProductPreviewView product2 = rootView.findViewById(id);
      if (product2 == null) {
        break missingId;
      }

      id = R.id.product3;
      ExchangeProductPreviewView product3 = rootView.findViewById(id);
      if (product3 == null) {
        break missingId;
      }

      id = R.id.product_detail_layout;
      LinearLayout productDetailLayout = rootView.findViewById(id);
      if (productDetailLayout == null) {
        break missingId;
      }

      id = R.id.product_grid;
      GridLayout productGrid = rootView.findViewById(id);
      if (productGrid == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textview_location;
      EmojiAppCompatTextView textviewLocation = rootView.findViewById(id);
      if (textviewLocation == null) {
        break missingId;
      }

      id = R.id.textview_money;
      AutoFitTextView textviewMoney = rootView.findViewById(id);
      if (textviewMoney == null) {
        break missingId;
      }

      id = R.id.textview_service;
      AutoFitTextView textviewService = rootView.findViewById(id);
      if (textviewService == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = rootView.findViewById(id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen lookups succeed, so a layout
      // whose root changed type fails with ClassCastException here rather than with the
      // missing-view message.
      return new PrivateMessageOfferContentBinding((LinearLayout) rootView, moneyLayout, product1,
          product2, product3, productDetailLayout, productGrid, serviceLayout, textViewDescription,
          textviewLocation, textviewMoney, textviewService, textviewTime, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
