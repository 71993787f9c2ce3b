/*
 * Binds the attach_product_option layout: a RelativeLayout root holding a progress bar, a
 * RecyclerView of products and a text view for when there is no product. inflate builds the layout
 * and calls bind, which resolves the three children in order and throws NullPointerException
 * naming the first missing ID. All three fields are therefore non-null after construction. The
 * binding sets no visibility, adapter or layout manager.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class AttachProductOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerViewAttachProduct;

  @NonNull
  public final RemoteTextView textViewNoProduct;

  private AttachProductOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewAttachProduct,
      @NonNull RemoteTextView textViewNoProduct) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewAttachProduct = recyclerViewAttachProduct;
    this.textViewNoProduct = textViewNoProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachProductOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachProductOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.attach_product_option, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachProductOptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    // Lookups run in the order progressBar, recyclerView_attach_product, textView_no_product. Only
    // the first missing ID is reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView_attach_product;
      RecyclerView recyclerViewAttachProduct = rootView.findViewById(id);
      if (recyclerViewAttachProduct == null) {
        break missingId;
      }

      id = R.id.textView_no_product;
      RemoteTextView textViewNoProduct = rootView.findViewById(id);
      if (textViewNoProduct == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A root that is not a
      // RelativeLayout throws ClassCastException.
      return new AttachProductOptionBinding((RelativeLayout) rootView, progressBar,
          recyclerViewAttachProduct, textViewNoProduct);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
