/*
 * Binds a FrameLayout that holds twelve ProductView slots, numbered 0 to 11 by their ids. bind
 * resolves each slot by id and constructs the binding only when all twelve are present; otherwise
 * it throws a NullPointerException whose message names the first missing slot. The fields,
 * constructor parameters and lookups all share one ordering in which 10 and 11 come right after 1,
 * as in text sorting, so adding or removing a slot means keeping the three lists aligned.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.ProductView;

public final class AdapterFairLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProductView productView0;

  @NonNull
  public final ProductView productView1;

  /**
   * Declared after productView1 rather than after productView9; the order is textual, not numeric.
   */
  @NonNull
  public final ProductView productView10;

  @NonNull
  public final ProductView productView11;

  @NonNull
  public final ProductView productView2;

  @NonNull
  public final ProductView productView3;

  @NonNull
  public final ProductView productView4;

  @NonNull
  public final ProductView productView5;

  @NonNull
  public final ProductView productView6;

  @NonNull
  public final ProductView productView7;

  @NonNull
  public final ProductView productView8;

  @NonNull
  public final ProductView productView9;

  /**
   * Parameters are positional and all share the ProductView type, so passing them in a different
   * order would compile but assign slots to the wrong fields.
   */
  private AdapterFairLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProductView productView0, @NonNull ProductView productView1,
      @NonNull ProductView productView10, @NonNull ProductView productView11,
      @NonNull ProductView productView2, @NonNull ProductView productView3,
      @NonNull ProductView productView4, @NonNull ProductView productView5,
      @NonNull ProductView productView6, @NonNull ProductView productView7,
      @NonNull ProductView productView8, @NonNull ProductView productView9) {
    // Each field is assigned once and, being final, refers to the same ProductView for the
    // binding's lifetime.
    this.rootView = rootView;
    this.productView0 = productView0;
    this.productView1 = productView1;
    this.productView10 = productView10;
    this.productView11 = productView11;
    this.productView2 = productView2;
    this.productView3 = productView3;
    this.productView4 = productView4;
    this.productView5 = productView5;
    this.productView6 = productView6;
    this.productView7 = productView7;
    this.productView8 = productView8;
    this.productView9 = productView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to the constructor, which is the same view that bind
    // received.
    return rootView;
  }

  @NonNull
  public static AdapterFairLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the FrameLayout root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFairLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through the addView call below, never by the inflater.
    View root = inflater.inflate(R.layout.adapter_fair_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFairLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the textual id order 0, 1, 10, 11, 2 through 9. If productView_10 and
    // productView_3 were both absent, the third lookup breaks first, so the message names
    // productView_10.
    missingId: {
      id = R.id.productView_0;
      ProductView productView0 = (ProductView) rootView.findViewById(id);
      if (productView0 == null) {
        break missingId;
      }

      id = R.id.productView_1;
      ProductView productView1 = (ProductView) rootView.findViewById(id);
      if (productView1 == null) {
        break missingId;
      }

      id = R.id.productView_10;
      ProductView productView10 = (ProductView) rootView.findViewById(id);
      if (productView10 == null) {
        break missingId;
      }

      id = R.id.productView_11;
      ProductView productView11 = (ProductView) rootView.findViewById(id);
      if (productView11 == null) {
        break missingId;
      }

      id = R.id.productView_2;
      ProductView productView2 = (ProductView) rootView.findViewById(id);
      if (productView2 == null) {
        break missingId;
      }

      id = R.id.productView_3;
      ProductView productView3 = (ProductView) rootView.findViewById(id);
      if (productView3 == null) {
        break missingId;
      }

      id = R.id.productView_4;
      ProductView productView4 = (ProductView) rootView.findViewById(id);
      if (productView4 == null) {
        break missingId;
      }

      id = R.id.productView_5;
      ProductView productView5 = (ProductView) rootView.findViewById(id);
      if (productView5 == null) {
        break missingId;
      }

      id = R.id.productView_6;
      ProductView productView6 = (ProductView) rootView.findViewById(id);
      if (productView6 == null) {
        break missingId;
      }

      id = R.id.productView_7;
      ProductView productView7 = (ProductView) rootView.findViewById(id);
      if (productView7 == null) {
        break missingId;
      }

      id = R.id.productView_8;
      ProductView productView8 = (ProductView) rootView.findViewById(id);
      if (productView8 == null) {
        break missingId;
      }

      id = R.id.productView_9;
      ProductView productView9 = (ProductView) rootView.findViewById(id);
      if (productView9 == null) {
        break missingId;
      }

      // Argument order mirrors the lookup order above and the constructor's parameter list.
      return new AdapterFairLayoutBinding((FrameLayout) rootView, productView0, productView1,
          productView10, productView11, productView2, productView3, productView4, productView5,
          productView6, productView7, productView8, productView9);
    }
    // Resolved from id, which still holds whichever slot's lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
