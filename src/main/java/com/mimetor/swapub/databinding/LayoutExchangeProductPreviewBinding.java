/*
 * Gives typed, checked access to the views of the layout_exchange_product_preview resource, whose
 * root must be a RelativeLayout. Both inflate overloads end in bind, which finds three child views
 * by id: two ImageViews and one LinearLayout. Only a root that contains all three yields an
 * instance, so each public field is non-null. A missing view ends in a NullPointerException that
 * names its id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class LayoutExchangeProductPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewExchangeProductStatus;

  @NonNull
  public final ImageView imageViewProductPreview;

  @NonNull
  public final LinearLayout linearLayoutExchangeProductStatus;

  private LayoutExchangeProductPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewExchangeProductStatus,
      @NonNull ImageView imageViewProductPreview,
      @NonNull LinearLayout linearLayoutExchangeProductStatus) {
    this.rootView = rootView;
    this.imageViewExchangeProductStatus = imageViewExchangeProductStatus;
    this.imageViewProductPreview = imageViewProductPreview;
    this.linearLayoutExchangeProductStatus = linearLayoutExchangeProductStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeProductPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then gets no
    // container-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExchangeProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout's own root, with layout
    // parameters generated for that parent.
    View root = inflater.inflate(R.layout.layout_exchange_product_preview, parent, false);
    // Attaching is a separate addView on the parent, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeProductPreviewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup share one error path. Since id is updated before
    // each findViewById, the break carries the id of the first view not found.
    missingId: {
      id = R.id.imageView_exchange_product_status;
      ImageView imageViewExchangeProductStatus = rootView.findViewById(id);
      if (imageViewExchangeProductStatus == null) {
        break missingId;
      }

      id = R.id.imageView_product_preview;
      ImageView imageViewProductPreview = rootView.findViewById(id);
      if (imageViewProductPreview == null) {
        break missingId;
      }

      id = R.id.linearLayout_exchange_product_status;
      // The view found under this id must be a LinearLayout; findViewById's generic return is cast
      // to the declared type, so a view of another type fails with ClassCastException.
      LinearLayout linearLayoutExchangeProductStatus = rootView.findViewById(id);
      if (linearLayoutExchangeProductStatus == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null views; rootView must be a
      // RelativeLayout for this cast to succeed.
      return new LayoutExchangeProductPreviewBinding((RelativeLayout) rootView,
          imageViewExchangeProductStatus, imageViewProductPreview,
          linearLayoutExchangeProductStatus);
    }
    // If, for example, imageView_product_preview is missing, the search stops at the second lookup
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
