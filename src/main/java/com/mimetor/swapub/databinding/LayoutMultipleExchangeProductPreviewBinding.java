/*
 * Gives typed access to the views of the layout_multiple_exchange_product_preview layout: a
 * RelativeLayout root, three ExchangeProductPreviewView items in two LinearLayout groups, a base
 * image, and money and service rows with AutoFitTextView labels. Both inflate overloads end in
 * bind, which resolves every required child by id and only then calls the private constructor.
 * After that the binding holds no state beyond the final view references it hands out.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AspectRatioImageView;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;

public final class LayoutMultipleExchangeProductPreviewBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewView1;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewView2;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewView3;

  @NonNull
  public final AspectRatioImageView imageViewBase;

  @NonNull
  public final LinearLayout linearLayoutMoney;

  @NonNull
  public final LinearLayout linearLayoutProductPreviewViewsGroup1;

  @NonNull
  public final LinearLayout linearLayoutProductPreviewViewsGroup2;

  @NonNull
  public final LinearLayout linearLayoutService;

  @NonNull
  public final AutoFitTextView textViewMoney;

  @NonNull
  public final AutoFitTextView textViewService;

  /**
   * Private, so bind is the only way to get an instance; it stores references without checks
   * because bind has already rejected any null.
   */
  private LayoutMultipleExchangeProductPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout divider, @NonNull ExchangeProductPreviewView exchangeProductPreviewView1,
      @NonNull ExchangeProductPreviewView exchangeProductPreviewView2,
      @NonNull ExchangeProductPreviewView exchangeProductPreviewView3,
      @NonNull AspectRatioImageView imageViewBase, @NonNull LinearLayout linearLayoutMoney,
      @NonNull LinearLayout linearLayoutProductPreviewViewsGroup1,
      @NonNull LinearLayout linearLayoutProductPreviewViewsGroup2,
      @NonNull LinearLayout linearLayoutService, @NonNull AutoFitTextView textViewMoney,
      @NonNull AutoFitTextView textViewService) {
    this.rootView = rootView;
    this.divider = divider;
    this.exchangeProductPreviewView1 = exchangeProductPreviewView1;
    this.exchangeProductPreviewView2 = exchangeProductPreviewView2;
    this.exchangeProductPreviewView3 = exchangeProductPreviewView3;
    this.imageViewBase = imageViewBase;
    this.linearLayoutMoney = linearLayoutMoney;
    this.linearLayoutProductPreviewViewsGroup1 = linearLayoutProductPreviewViewsGroup1;
    this.linearLayoutProductPreviewViewsGroup2 = linearLayoutProductPreviewViewsGroup2;
    this.linearLayoutService = linearLayoutService;
    this.textViewMoney = textViewMoney;
    this.textViewService = textViewService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutMultipleExchangeProductPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static LayoutMultipleExchangeProductPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind expects, while a non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_multiple_exchange_product_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven children in a fixed order and never returns a partly filled binding.
   */
  @NonNull
  public static LayoutMultipleExchangeProductPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is missing, with id holding that view's id.
    missingId: {
      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exchangeProductPreviewView_1;
      ExchangeProductPreviewView exchangeProductPreviewView1 = rootView.findViewById(id);
      if (exchangeProductPreviewView1 == null) {
        break missingId;
      }

      id = R.id.exchangeProductPreviewView_2;
      ExchangeProductPreviewView exchangeProductPreviewView2 = rootView.findViewById(id);
      if (exchangeProductPreviewView2 == null) {
        break missingId;
      }

      id = R.id.exchangeProductPreviewView_3;
      ExchangeProductPreviewView exchangeProductPreviewView3 = rootView.findViewById(id);
      if (exchangeProductPreviewView3 == null) {
        break missingId;
      }

      id = R.id.imageView_base;
      AspectRatioImageView imageViewBase = rootView.findViewById(id);
      if (imageViewBase == null) {
        break missingId;
      }

      id = R.id.linearLayout_money;
      LinearLayout linearLayoutMoney = rootView.findViewById(id);
      if (linearLayoutMoney == null) {
        break missingId;
      }

      id = R.id.linearLayout_ProductPreviewViewsGroup_1;
      LinearLayout linearLayoutProductPreviewViewsGroup1 = rootView.findViewById(id);
      if (linearLayoutProductPreviewViewsGroup1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_ProductPreviewViewsGroup_2;
      LinearLayout linearLayoutProductPreviewViewsGroup2 = rootView.findViewById(id);
      if (linearLayoutProductPreviewViewsGroup2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_service;
      LinearLayout linearLayoutService = rootView.findViewById(id);
      if (linearLayoutService == null) {
        break missingId;
      }

      id = R.id.textView_money;
      AutoFitTextView textViewMoney = rootView.findViewById(id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.textView_service;
      AutoFitTextView textViewService = rootView.findViewById(id);
      if (textViewService == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type would cause a ClassCastException.
      return new LayoutMultipleExchangeProductPreviewBinding((RelativeLayout) rootView, divider,
          exchangeProductPreviewView1, exchangeProductPreviewView2, exchangeProductPreviewView3,
          imageViewBase, linearLayoutMoney, linearLayoutProductPreviewViewsGroup1,
          linearLayoutProductPreviewViewsGroup2, linearLayoutService, textViewMoney, textViewService);
    }
    // For example, if textView_money is absent, id was last set to R.id.textView_money, and the
    // message ends with its name in package:id/entry form. Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
