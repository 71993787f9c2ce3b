/*
 * Connects the activity_exchange_ai_offer layout to typed references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required view by id and wraps every included
 * sub-layout in its own binding object. It then passes everything to the private constructor. bind
 * throws before constructing anything when a lookup fails, so a returned binding has every field
 * set. Lookups run in field order, so the error names the first missing id in that order.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Holds one reference per required view, plus nested bindings for the six included sub-layouts.
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityExchangeAiOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cancelBtn;

  /**
   * Built from the view with id layout, which bind finds as a plain View before wrapping it.
   */
  @NonNull
  public final IncludeProposeBottomBinding layout;

  /**
   * offerLayout and ownerLayout1 to ownerLayout3 share this binding type. Each instance is built
   * from a different root view, found by its own id: offer_layout, owner_layout1, owner_layout2 or
   * owner_layout3.
   */
  @NonNull
  public final IncludeExchangeAiProductOfferBinding offerLayout;

  /**
   * offerTitle and ownerTitle share IncludeLalamoveTitleBinding. They are built from the views
   * with ids offer_title and owner_title respectively.
   */
  @NonNull
  public final IncludeLalamoveTitleBinding offerTitle;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final IncludeExchangeAiProductOfferBinding ownerLayout1;

  @NonNull
  public final IncludeExchangeAiProductOfferBinding ownerLayout2;

  @NonNull
  public final IncludeExchangeAiProductOfferBinding ownerLayout3;

  @NonNull
  public final IncludeLalamoveTitleBinding ownerTitle;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final ImageView pickerCloseBtn;

  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView terms;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityExchangeAiOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull LinearLayout btnLayout,
      @NonNull Button cancelBtn, @NonNull IncludeProposeBottomBinding layout,
      @NonNull IncludeExchangeAiProductOfferBinding offerLayout,
      @NonNull IncludeLalamoveTitleBinding offerTitle, @NonNull LinearLayout ownerLayout,
      @NonNull IncludeExchangeAiProductOfferBinding ownerLayout1,
      @NonNull IncludeExchangeAiProductOfferBinding ownerLayout2,
      @NonNull IncludeExchangeAiProductOfferBinding ownerLayout3,
      @NonNull IncludeLalamoveTitleBinding ownerTitle, @NonNull NumberPicker picker,
      @NonNull ImageView pickerCloseBtn, @NonNull ConstraintLayout pickerLayout,
      @NonNull ScrollView scrollView, @NonNull Button submitBtn, @NonNull TextView terms,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.layout = layout;
    this.offerLayout = offerLayout;
    this.offerTitle = offerTitle;
    this.ownerLayout = ownerLayout;
    this.ownerLayout1 = ownerLayout1;
    this.ownerLayout2 = ownerLayout2;
    this.ownerLayout3 = ownerLayout3;
    this.ownerTitle = ownerTitle;
    this.picker = picker;
    this.pickerCloseBtn = pickerCloseBtn;
    this.pickerLayout = pickerLayout;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeAiOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout params from the root's own layout_
    // attributes. The root is therefore not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeAiOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the parent only supplies layout params; attaching happens
    // through addView below. If attachToParent is true, parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_exchange_ai_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a lookup fails here, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeAiOfferBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Every successful path returns from inside this block. Only a break, meaning a failed lookup,
    // reaches the error code after it.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if cancel_btn is absent, id equals R.id.cancel_btn when the block exits.
      id = R.id.ads_layout;
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      // Included layouts are fetched as plain View and handed to their own binding's bind. This
      // method does not check the views inside them.
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      IncludeProposeBottomBinding binding_layout = IncludeProposeBottomBinding.bind(layout);

      id = R.id.offer_layout;
      View offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }
      IncludeExchangeAiProductOfferBinding binding_offerLayout = IncludeExchangeAiProductOfferBinding.bind(offerLayout);

      id = R.id.offer_title;
      View offerTitle = rootView.findViewById(id);
      if (offerTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_offerTitle = IncludeLalamoveTitleBinding.bind(offerTitle);

      id = R.id.owner_layout;
      LinearLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.owner_layout1;
      View ownerLayout1 = rootView.findViewById(id);
      if (ownerLayout1 == null) {
        break missingId;
      }
      IncludeExchangeAiProductOfferBinding binding_ownerLayout1 = IncludeExchangeAiProductOfferBinding.bind(ownerLayout1);

      id = R.id.owner_layout2;
      View ownerLayout2 = rootView.findViewById(id);
      if (ownerLayout2 == null) {
        break missingId;
      }
      IncludeExchangeAiProductOfferBinding binding_ownerLayout2 = IncludeExchangeAiProductOfferBinding.bind(ownerLayout2);

      id = R.id.owner_layout3;
      View ownerLayout3 = rootView.findViewById(id);
      if (ownerLayout3 == null) {
        break missingId;
      }
      IncludeExchangeAiProductOfferBinding binding_ownerLayout3 = IncludeExchangeAiProductOfferBinding.bind(ownerLayout3);

      id = R.id.owner_title;
      View ownerTitle = rootView.findViewById(id);
      if (ownerTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_ownerTitle = IncludeLalamoveTitleBinding.bind(ownerTitle);

      id = R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.picker_close_btn;
      ImageView pickerCloseBtn = rootView.findViewById(id);
      if (pickerCloseBtn == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout pickerLayout = rootView.findViewById(id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast assumes the root is a ConstraintLayout. A different root type throws
      // ClassCastException, but only after all child lookups have succeeded.
      return new ActivityExchangeAiOfferBinding((ConstraintLayout) rootView, adsLayout, btnLayout,
          cancelBtn, binding_layout, binding_offerLayout, binding_offerTitle, ownerLayout,
          binding_ownerLayout1, binding_ownerLayout2, binding_ownerLayout3, binding_ownerTitle,
          picker, pickerCloseBtn, pickerLayout, scrollView, submitBtn, terms, binding_toolbar);
    }
    // getResourceName turns the int id into readable text of the form package:id/entry. For
    // example, a missing cancel_btn yields text ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
