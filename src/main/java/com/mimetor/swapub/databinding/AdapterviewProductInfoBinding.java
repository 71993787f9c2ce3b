/*
 * Binds the adapterview_product_info layout: a RelativeLayout root holding a Fresco
 * SimpleDraweeView image and a TextView for the product name. inflate inflates the layout and
 * passes its root to bind, which looks up the two child views and throws, naming the first one
 * that is missing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class AdapterviewProductInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewProduct;

  /**
   * The same object as getRoot(). bind assigns it from the root directly, without a lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutProductInfo;

  @NonNull
  public final TextView textViewProductName;

  private AdapterviewProductInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageViewProduct,
      @NonNull RelativeLayout relativeLayoutProductInfo, @NonNull TextView textViewProductName) {
    this.rootView = rootView;
    this.imageViewProduct = imageViewProduct;
    this.relativeLayoutProductInfo = relativeLayoutProductInfo;
    this.textViewProductName = textViewProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind needs.
    // Attaching to parent happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapterview_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewProductInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = R.id.imageView_product;
      SimpleDraweeView imageViewProduct = rootView.findViewById(id);
      if (imageViewProduct == null) {
        break missingId;
      }

      // The root itself is this view, so no findViewById is needed and it can never be missing.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relativeLayoutProductInfo = (RelativeLayout) rootView;

      id = R.id.textView_product_name;
      TextView textViewProductName = rootView.findViewById(id);
      if (textViewProductName == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as relativeLayoutProductInfo.
      return new AdapterviewProductInfoBinding((RelativeLayout) rootView, imageViewProduct,
          relativeLayoutProductInfo, textViewProductName);
    }
    // id holds the ID of the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
