/*
 * Gives typed references to the item_fair_video_layout views. It has the same children as the
 * image layout binding plus a LinearLayout at product_layout and a SwapubScalableVideoView at
 * product_video. inflate creates the view tree and passes its root to bind. bind checks eleven IDs
 * in declaration order before building the instance, so productImage and productVideo are both
 * required and any version of the layout must declare both. The first absent ID stops the process
 * with a NullPointerException that names it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.SwapubScalableVideoView;

public final class ItemFairVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final ImageView productStatusImage;

  /**
   * The view at product_video must be a SwapubScalableVideoView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SwapubScalableVideoView productVideo;

  @NonNull
  public final View view;

  /**
   * Private; bind is the only caller and passes it references already checked for null.
   */
  private ItemFairVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull CardView cardView, @NonNull TextView description,
      @NonNull LinearLayout linearLayout, @NonNull Button merchantBtn, @NonNull TextView price,
      @NonNull ImageView productImage, @NonNull LinearLayout productLayout,
      @NonNull ImageView productStatusImage, @NonNull SwapubScalableVideoView productVideo,
      @NonNull View view) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.description = description;
    this.linearLayout = linearLayout;
    this.merchantBtn = merchantBtn;
    this.price = price;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.productStatusImage = productStatusImage;
    this.productVideo = productVideo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFairVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then attaches with
   * addView if asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemFairVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fair_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFairVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.merchant_btn;
      Button merchantBtn = rootView.findViewById(id);
      if (merchantBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // Here product_layout is a plain LinearLayout, while ItemExchangeAiProductBinding wraps the
      // view under the same R.id.product_layout constant in a nested binding; an ID constant is
      // shared across layouts and only its type differs per binding.
      id = R.id.product_layout;
      LinearLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_status_image;
      ImageView productStatusImage = rootView.findViewById(id);
      if (productStatusImage == null) {
        break missingId;
      }

      id = R.id.product_video;
      SwapubScalableVideoView productVideo = rootView.findViewById(id);
      if (productVideo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; this cast runs only after all eleven lookups
      // succeed.
      return new ItemFairVideoLayoutBinding((ConstraintLayout) rootView, avatarView, cardView,
          description, linearLayout, merchantBtn, price, productImage, productLayout,
          productStatusImage, productVideo, view);
    }
    // Example: if product_video is absent, the nine earlier lookups pass, id is left as
    // R.id.product_video, and the message ends with a name of the form <package>:id/product_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
