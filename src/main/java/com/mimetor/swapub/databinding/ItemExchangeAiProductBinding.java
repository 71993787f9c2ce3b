/*
 * Binds the item_exchange_ai_product layout, whose only required child is an included product view
 * wrapped in an IncludeExchangeAiProductBinding. inflate creates the view tree and hands the root
 * to bind, and bind builds the instance only after that include is found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemExchangeAiProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeExchangeAiProductBinding productLayout;

  private ItemExchangeAiProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeExchangeAiProductBinding productLayout) {
    this.rootView = rootView;
    this.productLayout = productLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeAiProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters; attaching happens through addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemExchangeAiProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_ai_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeAiProductBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, id is stored first so the shared error path below can name
    // R.id.product_layout when it is absent.
    missingId: {
      id = R.id.product_layout;
      View productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }
      IncludeExchangeAiProductBinding binding_productLayout = IncludeExchangeAiProductBinding.bind(productLayout);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemExchangeAiProductBinding((ConstraintLayout) rootView, binding_productLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
