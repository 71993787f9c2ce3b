/*
 * Binds the include_exchange_ai_product_offer layout, whose root is also exposed as the layout
 * field. inflate builds the tree and calls bind. bind looks up three ids and throws a
 * NullPointerException naming the first one that is missing; otherwise it returns an instance
 * holding the views and the root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeExchangeAiProductOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView info;

  /**
   * Same object as rootView: bind sets it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView productImage;

  private IncludeExchangeAiProductOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull TextView info, @NonNull ConstraintLayout layout,
      @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.info = info;
    this.layout = layout;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeAiProductOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeAiProductOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_exchange_ai_product_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeAiProductOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if info is missing, id holds R.id.info and product_image is never searched.
    missingId: {
      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // This step does no lookup, so it sets no id and cannot break out; a root that is not a
      // ConstraintLayout fails at this cast with a ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and layout are the same object.
      return new IncludeExchangeAiProductOfferBinding((ConstraintLayout) rootView, cardview, info,
          layout, productImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
