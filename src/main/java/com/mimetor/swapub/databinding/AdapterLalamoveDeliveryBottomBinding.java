/*
 * Binds the bottom section of a delivery layout: a ConstraintLayout root with TextViews for
 * currency, freight, promo code, special needs and total, a terms ImageView and its text, edit and
 * submit Buttons, and three LinearLayout containers. inflate produces the tree and delegates to
 * bind, which finds all fourteen children in a fixed order and throws on the first one missing, so
 * a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterLalamoveDeliveryBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currencyText;

  /**
   * edit and submit are separate Buttons; nothing in this class sets their click behavior, which
   * callers attach through these fields.
   */
  @NonNull
  public final Button edit;

  @NonNull
  public final TextView freightNameText;

  @NonNull
  public final TextView freightText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final TextView specialNameText;

  @NonNull
  public final TextView specialNeedsText;

  @NonNull
  public final Button submit;

  @NonNull
  public final ImageView terms;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView totalText;

  /**
   * Private so that instances only come from bind, after every reference has passed its null
   * check.
   */
  private AdapterLalamoveDeliveryBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currencyText, @NonNull Button edit, @NonNull TextView freightNameText,
      @NonNull TextView freightText, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutTerms,
      @NonNull TextView promoCodeText, @NonNull TextView specialNameText,
      @NonNull TextView specialNeedsText, @NonNull Button submit, @NonNull ImageView terms,
      @NonNull TextView termsText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.currencyText = currencyText;
    this.edit = edit;
    this.freightNameText = freightNameText;
    this.freightText = freightText;
    this.layoutBottom = layoutBottom;
    this.layoutOperation = layoutOperation;
    this.layoutTerms = layoutTerms;
    this.promoCodeText = promoCodeText;
    this.specialNameText = specialNameText;
    this.specialNeedsText = specialNeedsText;
    this.submit = submit;
    this.terms = terms;
    this.termsText = termsText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLalamoveDeliveryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped, so its size is set by whatever
    // container later receives getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLalamoveDeliveryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but attachment is deferred to addView below, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_lalamove_delivery_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLalamoveDeliveryBottomBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in declaration order and id is overwritten before each, so a break
    // carries the failing ID out of the block, for instance R.id.submit if every view before it
    // was found.
    missingId: {
      id = R.id.currencyText;
      TextView currencyText = rootView.findViewById(id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.edit;
      Button edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.freightNameText;
      TextView freightNameText = rootView.findViewById(id);
      if (freightNameText == null) {
        break missingId;
      }

      id = R.id.freightText;
      TextView freightText = rootView.findViewById(id);
      if (freightText == null) {
        break missingId;
      }

      // findViewById searches the whole tree under rootView, so these containers and the views
      // above are found regardless of how they nest.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      LinearLayout layoutOperation = rootView.findViewById(id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = rootView.findViewById(id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.promoCodeText;
      TextView promoCodeText = rootView.findViewById(id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.specialNameText;
      TextView specialNameText = rootView.findViewById(id);
      if (specialNameText == null) {
        break missingId;
      }

      id = R.id.specialNeedsText;
      TextView specialNeedsText = rootView.findViewById(id);
      if (specialNeedsText == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terms;
      ImageView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root type passes every
      // lookup and then throws ClassCastException here.
      return new AdapterLalamoveDeliveryBottomBinding((ConstraintLayout) rootView, currencyText,
          edit, freightNameText, freightText, layoutBottom, layoutOperation, layoutTerms,
          promoCodeText, specialNameText, specialNeedsText, submit, terms, termsText, totalText);
    }
    // Only reached through a break, so id names the first child that was null, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
