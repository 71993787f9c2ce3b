/*
 * Gives typed, non-null access to twenty-four views of the product_view layout and to its
 * FrameLayout root. Both inflate methods turn the layout resource into a view tree and pass its
 * root to bind. bind looks up each id under that root in a fixed order, then either builds the
 * binding through the private constructor or throws an exception naming the first id it could not
 * find. Callers may also call bind directly on a tree they inflated themselves. An instance only
 * holds references: it never inflates again and never refreshes a field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubScalableVideoView;

/**
 * Instances come only from bind, since the constructor is private, so every field has already
 * passed bind's null check by the time a caller sees it.
 */
public final class ProductViewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the incoming view to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor. Each one matches one id looked up
   * in bind, in the same order.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout avatarInfo;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final RemoteTextView dealedSign;

  @NonNull
  public final RelativeLayout fairView;

  @NonNull
  public final Guideline guidelineHeight;

  @NonNull
  public final ImageView imageViewIsVideo;

  @NonNull
  public final LinearLayout linearLayoutRightBottom;

  @NonNull
  public final LinearLayout linearLayoutRightTop;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final ImageView offerStatusImageView;

  @NonNull
  public final ImageView offerStatusImageViewTop;

  @NonNull
  public final LinearLayout offerStatusRatioX;

  @NonNull
  public final LinearLayout offerStatusRatioY;

  @NonNull
  public final LinearLayout offerStatusRatioYTop;

  @NonNull
  public final ConstraintLayout productDescriptionLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final SwapubScalableVideoView productVideo;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final EmojiAppCompatTextView textViewLocation;

  @NonNull
  public final RemoteTextView textViewName;

  /**
   * Only stores references; all checking happens in bind. The argument order must match the call
   * at the end of bind, because many parameters share a type and a swap would still compile.
   */
  private ProductViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout avatarInfo, @NonNull AvatarView avatarView,
      @NonNull LinearLayout clickArea, @NonNull RemoteTextView dealedSign,
      @NonNull RelativeLayout fairView, @NonNull Guideline guidelineHeight,
      @NonNull ImageView imageViewIsVideo, @NonNull LinearLayout linearLayoutRightBottom,
      @NonNull LinearLayout linearLayoutRightTop, @NonNull Button merchantBtn,
      @NonNull ImageView offerStatusImageView, @NonNull ImageView offerStatusImageViewTop,
      @NonNull LinearLayout offerStatusRatioX, @NonNull LinearLayout offerStatusRatioY,
      @NonNull LinearLayout offerStatusRatioYTop,
      @NonNull ConstraintLayout productDescriptionLayout, @NonNull ImageView productImage,
      @NonNull SwapubScalableVideoView productVideo, @NonNull ImageView storeImg,
      @NonNull ConstraintLayout storeLayout, @NonNull ImageView talentIcon,
      @NonNull EmojiAppCompatTextView textViewLocation, @NonNull RemoteTextView textViewName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatarInfo = avatarInfo;
    this.avatarView = avatarView;
    this.clickArea = clickArea;
    this.dealedSign = dealedSign;
    this.fairView = fairView;
    this.guidelineHeight = guidelineHeight;
    this.imageViewIsVideo = imageViewIsVideo;
    this.linearLayoutRightBottom = linearLayoutRightBottom;
    this.linearLayoutRightTop = linearLayoutRightTop;
    this.merchantBtn = merchantBtn;
    this.offerStatusImageView = offerStatusImageView;
    this.offerStatusImageViewTop = offerStatusImageViewTop;
    this.offerStatusRatioX = offerStatusRatioX;
    this.offerStatusRatioY = offerStatusRatioY;
    this.offerStatusRatioYTop = offerStatusRatioYTop;
    this.productDescriptionLayout = productDescriptionLayout;
    this.productImage = productImage;
    this.productVideo = productVideo;
    this.storeImg = storeImg;
    this.storeLayout = storeLayout;
    this.talentIcon = talentIcon;
    this.textViewLocation = textViewLocation;
    this.textViewName = textViewName;
  }

  /**
   * Narrows the View return type declared by ViewBinding to FrameLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The view stays detached, and with no parent to
   * build layout parameters, the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView, after
   * inflation has already happened.
   */
  @NonNull
  public static ProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. bind needs
    // that root for its FrameLayout cast and its lookups. The parent still supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the root itself, then its descendants, and returns the first match, so a
   * duplicated id yields whichever comes first in the tree. Each result is cast to its local
   * variable's type, so a view with the right id but a different class throws ClassCastException
   * at that assignment. Example: if arrow, avatar_info and avatar_view are found but click_area is
   * not, id still holds R.id.click_area when the break runs, the exception names it, and no later
   * id is checked.
   */
  @NonNull
  public static ProductViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The success path returns from inside this block. Leaving it by break is the only way to
    // reach the throw below.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar_info;
      LinearLayout avatarInfo = rootView.findViewById(id);
      if (avatarInfo == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.dealed_sign;
      RemoteTextView dealedSign = rootView.findViewById(id);
      if (dealedSign == null) {
        break missingId;
      }

      id = R.id.fairView;
      RelativeLayout fairView = rootView.findViewById(id);
      if (fairView == null) {
        break missingId;
      }

      id = R.id.guideline_height;
      Guideline guidelineHeight = rootView.findViewById(id);
      if (guidelineHeight == null) {
        break missingId;
      }

      id = R.id.imageView_is_video;
      ImageView imageViewIsVideo = rootView.findViewById(id);
      if (imageViewIsVideo == null) {
        break missingId;
      }

      id = R.id.linearLayout_right_bottom;
      LinearLayout linearLayoutRightBottom = rootView.findViewById(id);
      if (linearLayoutRightBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout_right_top;
      LinearLayout linearLayoutRightTop = rootView.findViewById(id);
      if (linearLayoutRightTop == null) {
        break missingId;
      }

      id = R.id.merchant_btn;
      Button merchantBtn = rootView.findViewById(id);
      if (merchantBtn == null) {
        break missingId;
      }

      id = R.id.offer_status_image_view;
      ImageView offerStatusImageView = rootView.findViewById(id);
      if (offerStatusImageView == null) {
        break missingId;
      }

      id = R.id.offer_status_image_view_top;
      ImageView offerStatusImageViewTop = rootView.findViewById(id);
      if (offerStatusImageViewTop == null) {
        break missingId;
      }

      id = R.id.offer_status_ratio_x;
      LinearLayout offerStatusRatioX = rootView.findViewById(id);
      if (offerStatusRatioX == null) {
        break missingId;
      }

      id = R.id.offer_status_ratio_y;
      LinearLayout offerStatusRatioY = rootView.findViewById(id);
      if (offerStatusRatioY == null) {
        break missingId;
      }

      id = R.id.offer_status_ratio_y_top;
      LinearLayout offerStatusRatioYTop = rootView.findViewById(id);
      if (offerStatusRatioYTop == null) {
        break missingId;
      }

      id = R.id.product_description_layout;
      ConstraintLayout productDescriptionLayout = rootView.findViewById(id);
      if (productDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_video;
      // The lookup and the local variable use the project's own video view class, so a plain video
      // view under this id fails the cast rather than the null check.
      SwapubScalableVideoView productVideo = rootView.findViewById(id);
      if (productVideo == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.store_Layout;
      ConstraintLayout storeLayout = rootView.findViewById(id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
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

      // This cast runs only after every lookup has succeeded. A root that is not a FrameLayout
      // therefore throws ClassCastException here, not the missing-view error.
      return new ProductViewBinding((FrameLayout) rootView, arrow, avatarInfo, avatarView, clickArea,
          dealedSign, fairView, guidelineHeight, imageViewIsVideo, linearLayoutRightBottom,
          linearLayoutRightTop, merchantBtn, offerStatusImageView, offerStatusImageViewTop,
          offerStatusRatioX, offerStatusRatioY, offerStatusRatioYTop, productDescriptionLayout,
          productImage, productVideo, storeImg, storeLayout, talentIcon, textViewLocation,
          textViewName);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the message
    // identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which keeps the @NonNull
    // contract on bind and on both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
