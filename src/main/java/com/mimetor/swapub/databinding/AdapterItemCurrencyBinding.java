/*
 * Gives typed access to the adapter_item_currency layout: a LinearLayout root holding a
 * FrameLayout divider and a currency TextView. inflate creates the view tree and hands its root to
 * bind, which also accepts a root inflated elsewhere and checks that both children exist before
 * building the binding.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterItemCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final TextView textViewCurrency;

  private AdapterItemCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutDivider, @NonNull TextView textViewCurrency) {
    this.rootView = rootView;
    this.frameLayoutDivider = frameLayoutDivider;
    this.textViewCurrency = textViewCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater apply the parent's layout
    // params; addView below does the attaching, and throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, divider first; the first null breaks out with id still set to
    // that view's ID, which becomes the resource name in the exception.
    missingId: {
      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.textView_currency;
      TextView textViewCurrency = rootView.findViewById(id);
      if (textViewCurrency == null) {
        break missingId;
      }

      return new AdapterItemCurrencyBinding((LinearLayout) rootView, frameLayoutDivider,
          textViewCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
