/*
 * Binds the views of a product summary layout: a RelativeLayout root holding a SimpleDraweeView
 * image, an emoji-capable location text and a name text. inflate builds the tree and forwards its
 * root to bind. bind looks up the three children in a fixed order and either builds the binding or
 * throws for the first id it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class SimpleProductViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final EmojiAppCompatTextView textViewLocation;

  @NonNull
  public final RemoteTextView textViewName;

  private SimpleProductViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView productImage, @NonNull EmojiAppCompatTextView textViewLocation,
      @NonNull RemoteTextView textViewName) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the new view; attaching afterwards through addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.simple_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleProductViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.product_image;
      // findViewById takes its return type from the variable, so a view with this id of another
      // class fails with ClassCastException here instead of returning null.
      SimpleDraweeView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.textView_location;
      EmojiAppCompatTextView textViewLocation = rootView.findViewById(id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textView_name;
      RemoteTextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout, or ClassCastException is thrown.
      return new SimpleProductViewBinding((RelativeLayout) rootView, productImage, textViewLocation,
          textViewName);
    }
    // getResourceName turns the failing id into its full resource name for the message, and the
    // exception is thrown instead of building a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
