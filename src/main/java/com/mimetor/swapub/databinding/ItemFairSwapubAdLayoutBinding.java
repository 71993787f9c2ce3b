/*
 * Gives typed references to the item_fair_swapub_ad_layout views: the ImageViews adImage and
 * commonAD and a CardView. inflate creates the tree and hands the root to bind. bind resolves the
 * three IDs in order and returns a binding only when all are present.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemFairSwapubAdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView commonAD;

  /**
   * Reached only from bind, after all three references are checked.
   */
  private ItemFairSwapubAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adImage, @NonNull CardView cardView, @NonNull ImageView commonAD) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.cardView = cardView;
    this.commonAD = commonAD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFairSwapubAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the root's layout parameters; attaching happens afterwards through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemFairSwapubAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fair_swapub_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFairSwapubAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path with id still set to the ID that failed.
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commonAD;
      ImageView commonAD = rootView.findViewById(id);
      if (commonAD == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ItemFairSwapubAdLayoutBinding((ConstraintLayout) rootView, adImage, cardView,
          commonAD);
    }
    // Example: if commonAD is missing, ad_image and card_view are found, id is left as
    // R.id.commonAD, and the NullPointerException message ends with a name of the form
    // <package>:id/commonAD.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
