/*
 * Binds the views of the item_profile_products layout to typed final fields. inflate builds the
 * tree and hands its root to bind, which can also take a tree inflated elsewhere. bind finds four
 * child views by id and uses the root itself as productLayout, then stores all of them through the
 * private constructor. It throws on the first id it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfileProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adsIcon;

  @NonNull
  public final ImageView deal;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView productName;

  private ItemProfileProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adsIcon, @NonNull ImageView deal, @NonNull ImageView productImage,
      @NonNull ConstraintLayout productLayout, @NonNull TextView productName) {
    // rootView and productLayout receive the same object from bind.
    this.rootView = rootView;
    this.adsIcon = adsIcon;
    this.deal = deal;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.productName = productName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below by hand so that bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.item_profile_products, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves the failing id for the message
    // below.
    missingId: {
      id = R.id.ads_icon;
      ImageView adsIcon = rootView.findViewById(id);
      if (adsIcon == null) {
        break missingId;
      }

      id = R.id.deal;
      ImageView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // productLayout is the root itself, not a lookup. This step cannot take the missing-id path,
      // but a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout productLayout = (ConstraintLayout) rootView;

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      return new ItemProfileProductsBinding((ConstraintLayout) rootView, adsIcon, deal,
          productImage, productLayout, productName);
    }
    // Reached only by a break. The message uses the full resource name, for example
    // com.mimetor.swapub:id/deal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
