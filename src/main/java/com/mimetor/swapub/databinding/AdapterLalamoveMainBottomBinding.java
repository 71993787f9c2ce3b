/*
 * Gives typed access to the views of one ConstraintLayout-rooted form layout. The form holds a
 * confirm button, date and time rows with menu icons, option icons with their labels, promo code
 * and remark inputs, and cost and total text. Control enters through inflate, which inflates the
 * layout and passes its root to bind, or directly through bind for a tree that is already
 * inflated. bind looks up each id in a fixed order and calls the private constructor only after
 * every lookup has succeeded, so every view field of a returned instance refers to a view in that
 * tree. Four nested title blocks are wrapped as IncludeLalamoveTitleBinding objects rather than
 * held as plain views. The first id that cannot be found stops the lookup, and bind throws a
 * NullPointerException that names that id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Instances never change: every field is final and is set once by the private constructor, so a
 * binding stays tied to the single view tree that was passed to bind.
 */
public final class AdapterLalamoveMainBottomBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is reachable directly by callers and is non-null once
   * bind has returned, because bind aborts before construction if the view is missing.
   */
  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageView dateMenu;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView freightNameText;

  @NonNull
  public final TextView freightText;

  @NonNull
  public final ImageView handling;

  @NonNull
  public final TextView handlingText;

  @NonNull
  public final ImageView immediate;

  @NonNull
  public final TextView immediateText;

  /**
   * Holds a binding for a nested title block rather than a single view; bind builds it from the
   * view that carries the include's id, so the title's inner views are reached through this
   * object.
   */
  @NonNull
  public final IncludeLalamoveTitleBinding includeCostTitle;

  @NonNull
  public final IncludeLalamoveTitleBinding includeDeliveryTimeTitle;

  @NonNull
  public final IncludeLalamoveTitleBinding includeFreightTitle;

  @NonNull
  public final IncludeLalamoveTitleBinding includeRemarksTitle;

  @NonNull
  public final ImageView insulationbags;

  @NonNull
  public final TextView insulationbagsText;

  /**
   * Each layout* field is a LinearLayout found by a snake_case id such as layout_confirm; the
   * field name is that id written in camel case.
   */
  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutDateTime;

  @NonNull
  public final LinearLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout layoutHandling;

  @NonNull
  public final LinearLayout layoutImmediate;

  @NonNull
  public final LinearLayout layoutInsulationbags;

  @NonNull
  public final LinearLayout layoutPress;

  @NonNull
  public final LinearLayout layoutRemark;

  @NonNull
  public final LinearLayout layoutReservation;

  @NonNull
  public final LinearLayout layoutSpecialNeeds;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final ImageView press;

  @NonNull
  public final TextView pressText;

  /**
   * One of exactly two EditText fields in this binding, the other being remark, so these are the
   * only fields whose text comes from user typing.
   */
  @NonNull
  public final EditText promoCode;

  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ImageView reservation;

  @NonNull
  public final TextView reservationText;

  @NonNull
  public final TextView specialNameText;

  @NonNull
  public final TextView specialNeedsText;

  @NonNull
  public final ImageView timeMenu;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  /**
   * Declared only as View, so bind performs no narrower cast when it finds view_line, and any
   * widget type under that id is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to obtain an instance; the parameters follow the same order
   * in which bind looks the views up.
   */
  private AdapterLalamoveMainBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirm, @NonNull ImageView dateMenu, @NonNull TextView dateText,
      @NonNull TextView freightNameText, @NonNull TextView freightText,
      @NonNull ImageView handling, @NonNull TextView handlingText, @NonNull ImageView immediate,
      @NonNull TextView immediateText, @NonNull IncludeLalamoveTitleBinding includeCostTitle,
      @NonNull IncludeLalamoveTitleBinding includeDeliveryTimeTitle,
      @NonNull IncludeLalamoveTitleBinding includeFreightTitle,
      @NonNull IncludeLalamoveTitleBinding includeRemarksTitle, @NonNull ImageView insulationbags,
      @NonNull TextView insulationbagsText, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutDate, @NonNull LinearLayout layoutDateTime,
      @NonNull LinearLayout layoutDeliveryTime, @NonNull LinearLayout layoutHandling,
      @NonNull LinearLayout layoutImmediate, @NonNull LinearLayout layoutInsulationbags,
      @NonNull LinearLayout layoutPress, @NonNull LinearLayout layoutRemark,
      @NonNull LinearLayout layoutReservation, @NonNull LinearLayout layoutSpecialNeeds,
      @NonNull LinearLayout layoutTime, @NonNull ImageView press, @NonNull TextView pressText,
      @NonNull EditText promoCode, @NonNull TextView promoCodeText, @NonNull EditText remark,
      @NonNull ImageView reservation, @NonNull TextView reservationText,
      @NonNull TextView specialNameText, @NonNull TextView specialNeedsText,
      @NonNull ImageView timeMenu, @NonNull TextView timeText, @NonNull TextView totalText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dateMenu = dateMenu;
    this.dateText = dateText;
    this.freightNameText = freightNameText;
    this.freightText = freightText;
    this.handling = handling;
    this.handlingText = handlingText;
    this.immediate = immediate;
    this.immediateText = immediateText;
    this.includeCostTitle = includeCostTitle;
    this.includeDeliveryTimeTitle = includeDeliveryTimeTitle;
    this.includeFreightTitle = includeFreightTitle;
    this.includeRemarksTitle = includeRemarksTitle;
    this.insulationbags = insulationbags;
    this.insulationbagsText = insulationbagsText;
    this.layoutConfirm = layoutConfirm;
    this.layoutDate = layoutDate;
    this.layoutDateTime = layoutDateTime;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.layoutHandling = layoutHandling;
    this.layoutImmediate = layoutImmediate;
    this.layoutInsulationbags = layoutInsulationbags;
    this.layoutPress = layoutPress;
    this.layoutRemark = layoutRemark;
    this.layoutReservation = layoutReservation;
    this.layoutSpecialNeeds = layoutSpecialNeeds;
    this.layoutTime = layoutTime;
    this.press = press;
    this.pressText = pressText;
    this.promoCode = promoCode;
    this.promoCodeText = promoCodeText;
    this.remark = remark;
    this.reservation = reservation;
    this.reservationText = reservationText;
    this.specialNameText = specialNameText;
    this.specialNeedsText = specialNeedsText;
    this.timeMenu = timeMenu;
    this.timeText = timeText;
    this.totalText = totalText;
    this.viewLine = viewLine;
  }

  /**
   * Returns the ConstraintLayout itself, narrowing the View return type declared by ViewBinding,
   * so callers can use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root are not turned into LayoutParams and
   * the root is not attached; the caller has to add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AdapterLalamoveMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static AdapterLalamoveMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching: with true the inflater would return parent instead
    // of the inflated root, and bind would then search and cast the wrong view. Parent still
    // supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.adapter_lalamove_main_bottom, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the root is added with the params that were
      // built from parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose subtree holds every id below;
   * otherwise the final cast throws ClassCastException, or a missing id throws
   * NullPointerException.
   */
  @NonNull
  public static AdapterLalamoveMainBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null, so each call reports only one missing
    // id; for example, with both dateMenu and timeMenu absent, the message names dateMenu.
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed.
      id = R.id.confirm;
      // findViewById checks rootView itself and then all of its descendants, returning the first
      // match if an id appears more than once.
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dateMenu;
      ImageView dateMenu = rootView.findViewById(id);
      if (dateMenu == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.freightNameText;
      TextView freightNameText = rootView.findViewById(id);
      if (freightNameText == null) {
        break missingId;
      }

      id = R.id.freightText;
      TextView freightText = rootView.findViewById(id);
      if (freightText == null) {
        break missingId;
      }

      id = R.id.handling;
      ImageView handling = rootView.findViewById(id);
      if (handling == null) {
        break missingId;
      }

      id = R.id.handlingText;
      TextView handlingText = rootView.findViewById(id);
      if (handlingText == null) {
        break missingId;
      }

      id = R.id.immediate;
      ImageView immediate = rootView.findViewById(id);
      if (immediate == null) {
        break missingId;
      }

      id = R.id.immediateText;
      TextView immediateText = rootView.findViewById(id);
      if (immediateText == null) {
        break missingId;
      }

      // An include tag's id replaces the id of the included layout's root, so this lookup finds
      // that root; it is held as a plain View until it is wrapped below.
      id = R.id.include_costTitle;
      View includeCostTitle = rootView.findViewById(id);
      if (includeCostTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before later ids are checked; a
      // view missing further down still makes the whole bind fail.
      IncludeLalamoveTitleBinding binding_includeCostTitle = IncludeLalamoveTitleBinding.bind(includeCostTitle);

      id = R.id.include_deliveryTimeTitle;
      View includeDeliveryTimeTitle = rootView.findViewById(id);
      if (includeDeliveryTimeTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeDeliveryTimeTitle = IncludeLalamoveTitleBinding.bind(includeDeliveryTimeTitle);

      id = R.id.include_freightTitle;
      View includeFreightTitle = rootView.findViewById(id);
      if (includeFreightTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeFreightTitle = IncludeLalamoveTitleBinding.bind(includeFreightTitle);

      id = R.id.include_remarksTitle;
      View includeRemarksTitle = rootView.findViewById(id);
      if (includeRemarksTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeRemarksTitle = IncludeLalamoveTitleBinding.bind(includeRemarksTitle);

      id = R.id.insulationbags;
      ImageView insulationbags = rootView.findViewById(id);
      if (insulationbags == null) {
        break missingId;
      }

      id = R.id.insulationbagsText;
      TextView insulationbagsText = rootView.findViewById(id);
      if (insulationbagsText == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = rootView.findViewById(id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_date;
      LinearLayout layoutDate = rootView.findViewById(id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_dateTime;
      LinearLayout layoutDateTime = rootView.findViewById(id);
      if (layoutDateTime == null) {
        break missingId;
      }

      id = R.id.layout_deliveryTime;
      LinearLayout layoutDeliveryTime = rootView.findViewById(id);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.layout_handling;
      LinearLayout layoutHandling = rootView.findViewById(id);
      if (layoutHandling == null) {
        break missingId;
      }

      id = R.id.layout_immediate;
      LinearLayout layoutImmediate = rootView.findViewById(id);
      if (layoutImmediate == null) {
        break missingId;
      }

      id = R.id.layout_insulationbags;
      LinearLayout layoutInsulationbags = rootView.findViewById(id);
      if (layoutInsulationbags == null) {
        break missingId;
      }

      id = R.id.layout_press;
      LinearLayout layoutPress = rootView.findViewById(id);
      if (layoutPress == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      LinearLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_reservation;
      LinearLayout layoutReservation = rootView.findViewById(id);
      if (layoutReservation == null) {
        break missingId;
      }

      id = R.id.layout_specialNeeds;
      LinearLayout layoutSpecialNeeds = rootView.findViewById(id);
      if (layoutSpecialNeeds == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = rootView.findViewById(id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.press;
      ImageView press = rootView.findViewById(id);
      if (press == null) {
        break missingId;
      }

      id = R.id.pressText;
      TextView pressText = rootView.findViewById(id);
      if (pressText == null) {
        break missingId;
      }

      id = R.id.promoCode;
      EditText promoCode = rootView.findViewById(id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promoCodeText;
      TextView promoCodeText = rootView.findViewById(id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.reservation;
      ImageView reservation = rootView.findViewById(id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.reservationText;
      TextView reservationText = rootView.findViewById(id);
      if (reservationText == null) {
        break missingId;
      }

      id = R.id.specialNameText;
      TextView specialNameText = rootView.findViewById(id);
      if (specialNameText == null) {
        break missingId;
      }

      id = R.id.specialNeedsText;
      TextView specialNeedsText = rootView.findViewById(id);
      if (specialNeedsText == null) {
        break missingId;
      }

      id = R.id.timeMenu;
      ImageView timeMenu = rootView.findViewById(id);
      if (timeMenu == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast requires the root element of the
      // layout to be a ConstraintLayout.
      return new AdapterLalamoveMainBottomBinding((ConstraintLayout) rootView, confirm, dateMenu,
          dateText, freightNameText, freightText, handling, handlingText, immediate, immediateText,
          binding_includeCostTitle, binding_includeDeliveryTimeTitle, binding_includeFreightTitle,
          binding_includeRemarksTitle, insulationbags, insulationbagsText, layoutConfirm, layoutDate,
          layoutDateTime, layoutDeliveryTime, layoutHandling, layoutImmediate, layoutInsulationbags,
          layoutPress, layoutRemark, layoutReservation, layoutSpecialNeeds, layoutTime, press,
          pressText, promoCode, promoCodeText, remark, reservation, reservationText,
          specialNameText, specialNeedsText, timeMenu, timeText, totalText, viewLine);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing confirm
    // button is reported as "Missing required view with ID: com.mimetor.swapub:id/confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return type true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
