/*
 * Binds the views of the header_product_view layout, whose root is a RelativeLayout, into one
 * object of typed, final references. Both inflate overloads inflate that layout and pass the root
 * to bind. bind looks up forty-one child views by id in a fixed order and stops at the first one
 * that is absent, turning its id into a resource name for a NullPointerException message. When
 * every lookup succeeds, the private constructor stores the root and all children, so callers
 * reach each view through a field instead of repeating findViewById.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Instances come only from bind, since the constructor is private, so every field below has
 * already passed a null check by the time a caller sees it.
 */
public final class HeaderProductViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to avatarView_product_owner; like every child field it refers to the view in the live
   * hierarchy, so changes made through it show in that hierarchy.
   */
  @NonNull
  public final AvatarView avatarViewProductOwner;

  /**
   * Looked up as an ImageView; if the layout declares a class for the id copy that is not an
   * ImageView, the assignment in bind throws ClassCastException instead of reporting the view as
   * missing.
   */
  @NonNull
  public final ImageView copy;

  @NonNull
  public final RemoteTextView copyText;

  /**
   * A PagerIndicator from the slider library; findViewById searches the whole subtree under the
   * root, so nesting depth does not matter, and if two views share the id the first match is used.
   */
  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final EmojiAppCompatTextView emojiconTextViewOwnerLocation;

  /**
   * Typed as a plain FrameLayout, so any FrameLayout subclass in the XML also satisfies the
   * lookup.
   */
  @NonNull
  public final FrameLayout frameLayoutDividerLine;

  @NonNull
  public final ImageView imageViewDeleteButton;

  @NonNull
  public final ImageView imageViewDeliveryIcon;

  @NonNull
  public final ImageView imageViewLikeButton;

  @NonNull
  public final ImageView imageViewReportAndEdit;

  @NonNull
  public final ImageView imageViewShareButton;

  @NonNull
  public final ImageView imageViewTrackButton;

  @NonNull
  public final ImageView imageViewWishIcon;

  /**
   * Has its own id, imageView_wish_icon1, separate from imageViewWishIcon; both are required, and
   * bind fails if either is absent.
   */
  @NonNull
  public final ImageView imageViewWishIcon1;

  @NonNull
  public final RelativeLayout relativeLayoutCopy;

  @NonNull
  public final RelativeLayout relativeLayoutCustomIndicator;

  @NonNull
  public final RelativeLayout relativeLayoutDelivery;

  @NonNull
  public final RelativeLayout relativeLayoutFeature;

  @NonNull
  public final RelativeLayout relativeLayoutFreeToGive;

  @NonNull
  public final RelativeLayout relativeLayoutLike;

  @NonNull
  public final RelativeLayout relativeLayoutReportAndEdit;

  @NonNull
  public final RelativeLayout relativeLayoutShare;

  @NonNull
  public final RelativeLayout relativeLayoutTrack;

  @NonNull
  public final RelativeLayout relativeLayoutWishSwap;

  /**
   * Required like the rest; bind only finds this SliderLayout and does not configure it, so adding
   * slides or attaching customIndicator is left to callers.
   */
  @NonNull
  public final SliderLayout slider;

  /**
   * Typed as ConstraintLayout, so the view with id squareRelativeLayout_media must be a
   * ConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout squareRelativeLayoutMedia;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final TextView textViewDeliveryDetail;

  /**
   * Several text fields use the project's AutoFitTextView instead of TextView, so the XML must
   * declare that class, or a subclass, for these ids.
   */
  @NonNull
  public final AutoFitTextView textViewDistance;

  @NonNull
  public final AutoFitTextView textViewLikeButton;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final AutoFitTextView textViewOwnerName;

  /**
   * Typed as LinearLayout, so the view with id textView_owner_name_layout must be a LinearLayout,
   * not a text view.
   */
  @NonNull
  public final LinearLayout textViewOwnerNameLayout;

  @NonNull
  public final AutoFitTextView textViewProductDate;

  @NonNull
  public final TextView textViewProductDescription;

  @NonNull
  public final TextView textViewProductHashtag;

  /**
   * A RemoteTextView like copyText, and distinct from the AutoFitTextView and TextView fields.
   */
  @NonNull
  public final RemoteTextView textViewReportAndEdit;

  @NonNull
  public final AutoFitTextView textViewTrackButton;

  @NonNull
  public final TextView textViewTrackCount;

  @NonNull
  public final TextView textViewWishSwapDetail;

  /**
   * Only bind calls this, passing the views in field order; nothing is null-checked here because
   * bind has already rejected every missing view before reaching the call.
   */
  private HeaderProductViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewProductOwner, @NonNull ImageView copy,
      @NonNull RemoteTextView copyText, @NonNull PagerIndicator customIndicator,
      @NonNull EmojiAppCompatTextView emojiconTextViewOwnerLocation,
      @NonNull FrameLayout frameLayoutDividerLine, @NonNull ImageView imageViewDeleteButton,
      @NonNull ImageView imageViewDeliveryIcon, @NonNull ImageView imageViewLikeButton,
      @NonNull ImageView imageViewReportAndEdit, @NonNull ImageView imageViewShareButton,
      @NonNull ImageView imageViewTrackButton, @NonNull ImageView imageViewWishIcon,
      @NonNull ImageView imageViewWishIcon1, @NonNull RelativeLayout relativeLayoutCopy,
      @NonNull RelativeLayout relativeLayoutCustomIndicator,
      @NonNull RelativeLayout relativeLayoutDelivery, @NonNull RelativeLayout relativeLayoutFeature,
      @NonNull RelativeLayout relativeLayoutFreeToGive, @NonNull RelativeLayout relativeLayoutLike,
      @NonNull RelativeLayout relativeLayoutReportAndEdit,
      @NonNull RelativeLayout relativeLayoutShare, @NonNull RelativeLayout relativeLayoutTrack,
      @NonNull RelativeLayout relativeLayoutWishSwap, @NonNull SliderLayout slider,
      @NonNull ConstraintLayout squareRelativeLayoutMedia, @NonNull ImageView storeImg,
      @NonNull ImageView talentIcon, @NonNull TextView textViewDeliveryDetail,
      @NonNull AutoFitTextView textViewDistance, @NonNull AutoFitTextView textViewLikeButton,
      @NonNull TextView textViewLikeCount, @NonNull AutoFitTextView textViewOwnerName,
      @NonNull LinearLayout textViewOwnerNameLayout, @NonNull AutoFitTextView textViewProductDate,
      @NonNull TextView textViewProductDescription, @NonNull TextView textViewProductHashtag,
      @NonNull RemoteTextView textViewReportAndEdit, @NonNull AutoFitTextView textViewTrackButton,
      @NonNull TextView textViewTrackCount, @NonNull TextView textViewWishSwapDetail) {
    this.rootView = rootView;
    this.avatarViewProductOwner = avatarViewProductOwner;
    this.copy = copy;
    this.copyText = copyText;
    this.customIndicator = customIndicator;
    this.emojiconTextViewOwnerLocation = emojiconTextViewOwnerLocation;
    this.frameLayoutDividerLine = frameLayoutDividerLine;
    this.imageViewDeleteButton = imageViewDeleteButton;
    this.imageViewDeliveryIcon = imageViewDeliveryIcon;
    this.imageViewLikeButton = imageViewLikeButton;
    this.imageViewReportAndEdit = imageViewReportAndEdit;
    this.imageViewShareButton = imageViewShareButton;
    this.imageViewTrackButton = imageViewTrackButton;
    this.imageViewWishIcon = imageViewWishIcon;
    this.imageViewWishIcon1 = imageViewWishIcon1;
    this.relativeLayoutCopy = relativeLayoutCopy;
    this.relativeLayoutCustomIndicator = relativeLayoutCustomIndicator;
    this.relativeLayoutDelivery = relativeLayoutDelivery;
    this.relativeLayoutFeature = relativeLayoutFeature;
    this.relativeLayoutFreeToGive = relativeLayoutFreeToGive;
    this.relativeLayoutLike = relativeLayoutLike;
    this.relativeLayoutReportAndEdit = relativeLayoutReportAndEdit;
    this.relativeLayoutShare = relativeLayoutShare;
    this.relativeLayoutTrack = relativeLayoutTrack;
    this.relativeLayoutWishSwap = relativeLayoutWishSwap;
    this.slider = slider;
    this.squareRelativeLayoutMedia = squareRelativeLayoutMedia;
    this.storeImg = storeImg;
    this.talentIcon = talentIcon;
    this.textViewDeliveryDetail = textViewDeliveryDetail;
    this.textViewDistance = textViewDistance;
    this.textViewLikeButton = textViewLikeButton;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewOwnerName = textViewOwnerName;
    this.textViewOwnerNameLayout = textViewOwnerNameLayout;
    this.textViewProductDate = textViewProductDate;
    this.textViewProductDescription = textViewProductDescription;
    this.textViewProductHashtag = textViewProductHashtag;
    this.textViewReportAndEdit = textViewReportAndEdit;
    this.textViewTrackButton = textViewTrackButton;
    this.textViewTrackCount = textViewTrackCount;
    this.textViewWishSwapDetail = textViewWishSwapDetail;
  }

  /**
   * Returns the root bound in bind; after inflate(inflater, parent, true) it is already a child of
   * parent, otherwise the caller must place it in a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element get no parent-specific
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static HeaderProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static HeaderProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams that suit parent while the
    // attach is left to the explicit addView below; either way the root then goes through the same
    // bind.
    View root = inflater.inflate(R.layout.header_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout and that contains all forty-one ids; a
   * null rootView has no explicit check and fails at the first findViewById.
   */
  @NonNull
  public static HeaderProductViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so if both textView_like_count
    // and textView_track_count were absent, only textView_like_count, which is checked first,
    // would be named in the exception.
    missingId: {
      // Each step assigns id before its lookup so that a break leaves the failing id behind;
      // assigning it after findViewById would report the previous view's id instead.
      id = R.id.avatarView_product_owner;
      AvatarView avatarViewProductOwner = rootView.findViewById(id);
      if (avatarViewProductOwner == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copyText;
      RemoteTextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      PagerIndicator customIndicator = rootView.findViewById(id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.emojiconTextView_owner_location;
      EmojiAppCompatTextView emojiconTextViewOwnerLocation = rootView.findViewById(id);
      if (emojiconTextViewOwnerLocation == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider_line;
      FrameLayout frameLayoutDividerLine = rootView.findViewById(id);
      if (frameLayoutDividerLine == null) {
        break missingId;
      }

      id = R.id.imageView_delete_button;
      ImageView imageViewDeleteButton = rootView.findViewById(id);
      if (imageViewDeleteButton == null) {
        break missingId;
      }

      id = R.id.imageView_delivery_icon;
      ImageView imageViewDeliveryIcon = rootView.findViewById(id);
      if (imageViewDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.imageView_like_button;
      ImageView imageViewLikeButton = rootView.findViewById(id);
      if (imageViewLikeButton == null) {
        break missingId;
      }

      id = R.id.imageView_report_and_edit;
      ImageView imageViewReportAndEdit = rootView.findViewById(id);
      if (imageViewReportAndEdit == null) {
        break missingId;
      }

      id = R.id.imageView_share_button;
      ImageView imageViewShareButton = rootView.findViewById(id);
      if (imageViewShareButton == null) {
        break missingId;
      }

      id = R.id.imageView_track_button;
      ImageView imageViewTrackButton = rootView.findViewById(id);
      if (imageViewTrackButton == null) {
        break missingId;
      }

      id = R.id.imageView_wish_icon;
      ImageView imageViewWishIcon = rootView.findViewById(id);
      if (imageViewWishIcon == null) {
        break missingId;
      }

      id = R.id.imageView_wish_icon1;
      ImageView imageViewWishIcon1 = rootView.findViewById(id);
      if (imageViewWishIcon1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_copy;
      RelativeLayout relativeLayoutCopy = rootView.findViewById(id);
      if (relativeLayoutCopy == null) {
        break missingId;
      }

      id = R.id.relativeLayout_custom_indicator;
      RelativeLayout relativeLayoutCustomIndicator = rootView.findViewById(id);
      if (relativeLayoutCustomIndicator == null) {
        break missingId;
      }

      id = R.id.relativeLayout_delivery;
      RelativeLayout relativeLayoutDelivery = rootView.findViewById(id);
      if (relativeLayoutDelivery == null) {
        break missingId;
      }

      id = R.id.relativeLayout_feature;
      RelativeLayout relativeLayoutFeature = rootView.findViewById(id);
      if (relativeLayoutFeature == null) {
        break missingId;
      }

      id = R.id.relativeLayout_free_to_give;
      RelativeLayout relativeLayoutFreeToGive = rootView.findViewById(id);
      if (relativeLayoutFreeToGive == null) {
        break missingId;
      }

      id = R.id.relativeLayout_like;
      RelativeLayout relativeLayoutLike = rootView.findViewById(id);
      if (relativeLayoutLike == null) {
        break missingId;
      }

      id = R.id.relativeLayout_report_and_edit;
      RelativeLayout relativeLayoutReportAndEdit = rootView.findViewById(id);
      if (relativeLayoutReportAndEdit == null) {
        break missingId;
      }

      id = R.id.relativeLayout_share;
      RelativeLayout relativeLayoutShare = rootView.findViewById(id);
      if (relativeLayoutShare == null) {
        break missingId;
      }

      id = R.id.relativeLayout_track;
      RelativeLayout relativeLayoutTrack = rootView.findViewById(id);
      if (relativeLayoutTrack == null) {
        break missingId;
      }

      id = R.id.relativeLayout_wish_swap;
      RelativeLayout relativeLayoutWishSwap = rootView.findViewById(id);
      if (relativeLayoutWishSwap == null) {
        break missingId;
      }

      // The slider library's SliderLayout must sit at this id with that class, or the assignment
      // fails with ClassCastException before any null check.
      id = R.id.slider;
      SliderLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout_media;
      ConstraintLayout squareRelativeLayoutMedia = rootView.findViewById(id);
      if (squareRelativeLayoutMedia == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_delivery_detail;
      TextView textViewDeliveryDetail = rootView.findViewById(id);
      if (textViewDeliveryDetail == null) {
        break missingId;
      }

      id = R.id.textView_distance;
      AutoFitTextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textView_like_button;
      AutoFitTextView textViewLikeButton = rootView.findViewById(id);
      if (textViewLikeButton == null) {
        break missingId;
      }

      id = R.id.textView_like_count;
      TextView textViewLikeCount = rootView.findViewById(id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.textView_owner_name;
      AutoFitTextView textViewOwnerName = rootView.findViewById(id);
      if (textViewOwnerName == null) {
        break missingId;
      }

      id = R.id.textView_owner_name_layout;
      LinearLayout textViewOwnerNameLayout = rootView.findViewById(id);
      if (textViewOwnerNameLayout == null) {
        break missingId;
      }

      id = R.id.textView_product_date;
      AutoFitTextView textViewProductDate = rootView.findViewById(id);
      if (textViewProductDate == null) {
        break missingId;
      }

      id = R.id.textView_product_description;
      TextView textViewProductDescription = rootView.findViewById(id);
      if (textViewProductDescription == null) {
        break missingId;
      }

      id = R.id.textView_product_hashtag;
      TextView textViewProductHashtag = rootView.findViewById(id);
      if (textViewProductHashtag == null) {
        break missingId;
      }

      id = R.id.textView_report_and_edit;
      RemoteTextView textViewReportAndEdit = rootView.findViewById(id);
      if (textViewReportAndEdit == null) {
        break missingId;
      }

      id = R.id.textView_track_button;
      AutoFitTextView textViewTrackButton = rootView.findViewById(id);
      if (textViewTrackButton == null) {
        break missingId;
      }

      id = R.id.textView_track_count;
      TextView textViewTrackCount = rootView.findViewById(id);
      if (textViewTrackCount == null) {
        break missingId;
      }

      id = R.id.textView_wish_swap_detail;
      TextView textViewWishSwapDetail = rootView.findViewById(id);
      if (textViewWishSwapDetail == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check: a tree that holds every id but has a root of
      // another class passes all lookups and fails here with ClassCastException.
      return new HeaderProductViewBinding((RelativeLayout) rootView, avatarViewProductOwner, copy,
          copyText, customIndicator, emojiconTextViewOwnerLocation, frameLayoutDividerLine,
          imageViewDeleteButton, imageViewDeliveryIcon, imageViewLikeButton,
          imageViewReportAndEdit, imageViewShareButton, imageViewTrackButton, imageViewWishIcon,
          imageViewWishIcon1, relativeLayoutCopy, relativeLayoutCustomIndicator,
          relativeLayoutDelivery, relativeLayoutFeature, relativeLayoutFreeToGive,
          relativeLayoutLike, relativeLayoutReportAndEdit, relativeLayoutShare, relativeLayoutTrack,
          relativeLayoutWishSwap, slider, squareRelativeLayoutMedia, storeImg, talentIcon,
          textViewDeliveryDetail, textViewDistance, textViewLikeButton, textViewLikeCount,
          textViewOwnerName, textViewOwnerNameLayout, textViewProductDate,
          textViewProductDescription, textViewProductHashtag, textViewReportAndEdit,
          textViewTrackButton, textViewTrackCount, textViewWishSwapDetail);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view, for example ending in
    // id/textView_track_count.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no handler; it signals a layout whose views do not
    // match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
