/*
 * Binds a profile header laid out in a ConstraintLayout. It holds an avatar, user name, last login
 * time, description, a rating bar with its average and title, talent icons, a merchant button, two
 * guidelines and two nested user cards. inflate produces the tree and passes it to bind. bind
 * resolves twenty-one children by id in a fixed order and hands the two card views to their own
 * binding classes. Lookup stops at the first absent id and throws a NullPointerException naming
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

public final class ItemProfileInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final TextView average;

  @NonNull
  public final BaseRatingBar baseRatingBar;

  /**
   * Unlike the root, this ConstraintLayout is found by id. It is therefore a separate view, unless
   * the root itself carries that id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout evaluation;

  @NonNull
  public final ImageView exchangeTalent;

  @NonNull
  public final ImageView goodRatingTalent;

  /**
   * Both guidelines are required like every other child, so removing one from the layout makes
   * bind fail even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView lastLoginTime;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button merchantBtn;

  /**
   * Holds a nested binding built from the view found under R.id.other_user_card, not that view
   * itself.
   */
  @NonNull
  public final ItemProfileOtherUserCardBinding otherUserCard;

  @NonNull
  public final ItemProfileOwnerUserCardBinding ownerUserCard;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final LinearLayout talentLayout;

  @NonNull
  public final TextView talentTitle;

  @NonNull
  public final ImageView uploadTalent;

  @NonNull
  public final TextView userName;

  private ItemProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout avatarLayout, @NonNull TextView average,
      @NonNull BaseRatingBar baseRatingBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView description, @NonNull LinearLayout evaluation,
      @NonNull ImageView exchangeTalent, @NonNull ImageView goodRatingTalent,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView lastLoginTime,
      @NonNull LinearLayout linearLayout, @NonNull Button merchantBtn,
      @NonNull ItemProfileOtherUserCardBinding otherUserCard,
      @NonNull ItemProfileOwnerUserCardBinding ownerUserCard, @NonNull TextView ratingTitle,
      @NonNull LinearLayout talentLayout, @NonNull TextView talentTitle,
      @NonNull ImageView uploadTalent, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.average = average;
    this.baseRatingBar = baseRatingBar;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.evaluation = evaluation;
    this.exchangeTalent = exchangeTalent;
    this.goodRatingTalent = goodRatingTalent;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.lastLoginTime = lastLoginTime;
    this.linearLayout = linearLayout;
    this.merchantBtn = merchantBtn;
    this.otherUserCard = otherUserCard;
    this.ownerUserCard = ownerUserCard;
    this.ratingTitle = ratingTitle;
    this.talentLayout = talentLayout;
    this.talentTitle = talentTitle;
    this.uploadTalent = uploadTalent;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only sets layout params, and the branch below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      LinearLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.average;
      TextView average = rootView.findViewById(id);
      if (average == null) {
        break missingId;
      }

      id = R.id.baseRatingBar;
      BaseRatingBar baseRatingBar = rootView.findViewById(id);
      if (baseRatingBar == null) {
        break missingId;
      }

      // This is a real lookup, whereas the sibling bindings in this package reuse the cast root
      // for their constraintLayout field.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.evaluation;
      LinearLayout evaluation = rootView.findViewById(id);
      if (evaluation == null) {
        break missingId;
      }

      id = R.id.exchange_talent;
      ImageView exchangeTalent = rootView.findViewById(id);
      if (exchangeTalent == null) {
        break missingId;
      }

      id = R.id.good_rating_talent;
      ImageView goodRatingTalent = rootView.findViewById(id);
      if (goodRatingTalent == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lastLoginTime;
      TextView lastLoginTime = rootView.findViewById(id);
      if (lastLoginTime == null) {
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

      id = R.id.other_user_card;
      // The card is fetched as a plain View and passed to ItemProfileOtherUserCardBinding.bind.
      // The null check here covers only the card's own root view, and any exception from that call
      // leaves this bind without a result.
      View otherUserCard = rootView.findViewById(id);
      if (otherUserCard == null) {
        break missingId;
      }
      ItemProfileOtherUserCardBinding binding_otherUserCard = ItemProfileOtherUserCardBinding.bind(otherUserCard);

      id = R.id.owner_user_card;
      View ownerUserCard = rootView.findViewById(id);
      if (ownerUserCard == null) {
        break missingId;
      }
      // This card follows the same pattern and is looked up only after the other card has bound. A
      // failure in the first card therefore stops binding before owner_user_card is looked up.
      ItemProfileOwnerUserCardBinding binding_ownerUserCard = ItemProfileOwnerUserCardBinding.bind(ownerUserCard);

      id = R.id.rating_title;
      TextView ratingTitle = rootView.findViewById(id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.talent_layout;
      LinearLayout talentLayout = rootView.findViewById(id);
      if (talentLayout == null) {
        break missingId;
      }

      id = R.id.talent_title;
      TextView talentTitle = rootView.findViewById(id);
      if (talentTitle == null) {
        break missingId;
      }

      id = R.id.upload_talent;
      ImageView uploadTalent = rootView.findViewById(id);
      if (uploadTalent == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast last, after all twenty-one lookups, so a wrong root type is reported only
      // when every child exists.
      return new ItemProfileInfoBinding((ConstraintLayout) rootView, avatar, avatarLayout, average,
          baseRatingBar, constraintLayout, description, evaluation, exchangeTalent, goodRatingTalent,
          guideline, guideline2, lastLoginTime, linearLayout, merchantBtn, binding_otherUserCard,
          binding_ownerUserCard, ratingTitle, talentLayout, talentTitle, uploadTalent, userName);
    }
    // Example: if guideline2 is missing, id equals R.id.guideline2 at the break, and the lookups
    // from lastLoginTime onward never run. An exception from either card's bind propagates before
    // reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
