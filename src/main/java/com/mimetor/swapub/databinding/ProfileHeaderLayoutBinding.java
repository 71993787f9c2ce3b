/*
 * Gives typed, non-null access to twenty-two views of the profile_header_layout layout and to its
 * RelativeLayout root. The inflate methods turn the resource into a view tree and pass its root to
 * bind. bind searches only that tree, checking each id in a fixed order, and either builds the
 * binding or throws an exception naming the first missing id. Several ids here also appear in
 * product_view. Because each binding searches only its own root, the same id may stand for a
 * different view class in each layout, as textView_name does.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

/**
 * The constructor is private, so instances come only through bind, and every field has already
 * been null-checked.
 */
public final class ProfileHeaderLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. bind casts the incoming view to RelativeLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor from the matching lookup in bind.
   */
  @NonNull
  public final AvatarView avatarViewMyAvatar;

  @NonNull
  public final BaseRatingBar baseRatingBar;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout dealCountLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewFriend;

  @NonNull
  public final SimpleDraweeView imageViewMyCover;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final LinearLayout rateCountLayout;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final RemoteTextView textView2;

  @NonNull
  public final TextView textViewDealCount;

  @NonNull
  public final AutoFitTextView textViewDescription;

  @NonNull
  public final AutoFitTextView textViewFollow;

  /**
   * Typed AutoFitTextView here while the same id is a RemoteTextView in product_view. Code must
   * use the binding that matches the inflated layout.
   */
  @NonNull
  public final AutoFitTextView textViewName;

  @NonNull
  public final AutoFitTextView textViewName2;

  @NonNull
  public final TextView textViewRatingBad;

  @NonNull
  public final LinearLayout userBonusPointLayout;

  @NonNull
  public final TextView userBonusPointTextview;

  /**
   * Only stores references; the order must match the call at the end of bind. Many parameters
   * share a type, such as TextView, AutoFitTextView, LinearLayout and ImageView, so a swap would
   * still compile.
   */
  private ProfileHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewMyAvatar, @NonNull BaseRatingBar baseRatingBar,
      @NonNull LinearLayout bottom, @NonNull LinearLayout dealCountLayout,
      @NonNull LinearLayout footer, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewFriend, @NonNull SimpleDraweeView imageViewMyCover,
      @NonNull ConstraintLayout profileContent, @NonNull LinearLayout rateCountLayout,
      @NonNull ImageView storeImg, @NonNull ConstraintLayout storeLayout,
      @NonNull ImageView talentIcon, @NonNull RemoteTextView textView2,
      @NonNull TextView textViewDealCount, @NonNull AutoFitTextView textViewDescription,
      @NonNull AutoFitTextView textViewFollow, @NonNull AutoFitTextView textViewName,
      @NonNull AutoFitTextView textViewName2, @NonNull TextView textViewRatingBad,
      @NonNull LinearLayout userBonusPointLayout, @NonNull TextView userBonusPointTextview) {
    this.rootView = rootView;
    this.avatarViewMyAvatar = avatarViewMyAvatar;
    this.baseRatingBar = baseRatingBar;
    this.bottom = bottom;
    this.dealCountLayout = dealCountLayout;
    this.footer = footer;
    this.guidelineStart = guidelineStart;
    this.imageViewFriend = imageViewFriend;
    this.imageViewMyCover = imageViewMyCover;
    this.profileContent = profileContent;
    this.rateCountLayout = rateCountLayout;
    this.storeImg = storeImg;
    this.storeLayout = storeLayout;
    this.talentIcon = talentIcon;
    this.textView2 = textView2;
    this.textViewDealCount = textViewDealCount;
    this.textViewDescription = textViewDescription;
    this.textViewFollow = textViewFollow;
    this.textViewName = textViewName;
    this.textViewName2 = textViewName2;
    this.textViewRatingBad = textViewRatingBad;
    this.userBonusPointLayout = userBonusPointLayout;
    this.userBonusPointTextview = userBonusPointTextview;
  }

  /**
   * Returns the root with its RelativeLayout type instead of the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, which bind needs for
    // its cast. Attaching happens below, and only when attachToParent is true; that case needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.profile_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is cast to its local variable's type, so a view found under the right
   * id but of another class throws ClassCastException at that assignment. findViewById returns the
   * first match, checking the root itself and then its descendants. Example: if the first three
   * lookups succeed and deal_count_layout is absent, id still holds R.id.deal_count_layout at the
   * break, the exception names it, and footer and the later ids are never checked.
   */
  @NonNull
  public static ProfileHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The return inside this block is the only success path. Any break skips to the exception
    // below.
    missingId: {
      id = R.id.avatarView_my_avatar;
      AvatarView avatarViewMyAvatar = rootView.findViewById(id);
      if (avatarViewMyAvatar == null) {
        break missingId;
      }

      id = R.id.baseRatingBar;
      BaseRatingBar baseRatingBar = rootView.findViewById(id);
      if (baseRatingBar == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.deal_count_layout;
      LinearLayout dealCountLayout = rootView.findViewById(id);
      if (dealCountLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageView_friend;
      ImageView imageViewFriend = rootView.findViewById(id);
      if (imageViewFriend == null) {
        break missingId;
      }

      id = R.id.imageView_my_cover;
      // The variable's type decides the cast, so the view under imageView_my_cover must be a
      // SimpleDraweeView, not just any ImageView.
      SimpleDraweeView imageViewMyCover = rootView.findViewById(id);
      if (imageViewMyCover == null) {
        break missingId;
      }

      id = R.id.profile_content;
      ConstraintLayout profileContent = rootView.findViewById(id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.rate_count_layout;
      LinearLayout rateCountLayout = rootView.findViewById(id);
      if (rateCountLayout == null) {
        break missingId;
      }

      // These shared ids are looked up only within this root, so a product_view elsewhere in the
      // screen does not affect the result.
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

      id = R.id.textView2;
      RemoteTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_deal_count;
      TextView textViewDealCount = rootView.findViewById(id);
      if (textViewDealCount == null) {
        break missingId;
      }

      id = R.id.textView_description;
      AutoFitTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_follow;
      AutoFitTextView textViewFollow = rootView.findViewById(id);
      if (textViewFollow == null) {
        break missingId;
      }

      id = R.id.textView_name;
      AutoFitTextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_name2;
      AutoFitTextView textViewName2 = rootView.findViewById(id);
      if (textViewName2 == null) {
        break missingId;
      }

      id = R.id.textView_rating_bad;
      TextView textViewRatingBad = rootView.findViewById(id);
      if (textViewRatingBad == null) {
        break missingId;
      }

      id = R.id.user_bonus_point_layout;
      LinearLayout userBonusPointLayout = rootView.findViewById(id);
      if (userBonusPointLayout == null) {
        break missingId;
      }

      id = R.id.user_bonus_point_textview;
      TextView userBonusPointTextview = rootView.findViewById(id);
      if (userBonusPointTextview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twenty-two lookups succeed. A different root
      // type throws ClassCastException here, not the missing-view exception.
      return new ProfileHeaderLayoutBinding((RelativeLayout) rootView, avatarViewMyAvatar,
          baseRatingBar, bottom, dealCountLayout, footer, guidelineStart, imageViewFriend,
          imageViewMyCover, profileContent, rateCountLayout, storeImg, storeLayout, talentIcon,
          textView2, textViewDealCount, textViewDescription, textViewFollow, textViewName,
          textViewName2, textViewRatingBad, userBonusPointLayout, userBonusPointTextview);
    }
    // id holds the last id assigned, which is the one that was not found. getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
