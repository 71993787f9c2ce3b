/*
 * Wraps the single image of the product public message loading layout behind a typed reference.
 * inflate builds the tree and calls bind. bind looks up imageView_loading and either returns a
 * binding or throws with that id's name.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class LoadingProductPublicMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  /**
   * Reached only from bind, once imageViewLoading is known to be non-null.
   */
  private LoadingProductPublicMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLoading) {
    this.rootView = rootView;
    this.imageViewLoading = imageViewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProductPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProductPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches the root, a non-null parent only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.loading_product_public_message_layout, parent, false);
    if (attachToParent) {
      // This runs only on a true flag, and parent must be non-null for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProductPublicMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.imageView_loading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new LoadingProductPublicMessageLayoutBinding((RelativeLayout) rootView,
          imageViewLoading);
    }
    // Only one id can reach this point, so the message always names imageView_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
