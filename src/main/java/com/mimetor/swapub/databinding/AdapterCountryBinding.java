/*
 * Binds a country item whose root is a CardView containing a single TextView. With only one child
 * to look up, bind uses a plain check instead of a labeled block, and exposes the root twice: once
 * through getRoot and once as the cardView field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterCountryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView;

  private AdapterCountryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCountryBinding bind(@NonNull View rootView) {
    // Casting the root directly means a non-CardView root fails with ClassCastException before any
    // child lookup.
    CardView cardView = (CardView) rootView;

    int id = R.id.textView;
    TextView textView = (TextView) rootView.findViewById(id);
    // The id R.id.textView is resolved to its full resource name for the exception message.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and cardView are passed the same reference.
    return new AdapterCountryBinding((CardView) rootView, cardView, textView);
  }
}
