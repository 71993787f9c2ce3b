/*
 * Connects the item_record layout's views to typed, final fields, so callers can reach each child
 * view without looking it up again. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds every required child by id under that root, in a fixed order, and stops
 * at the first id it cannot find. When every lookup succeeds, bind passes the root and all
 * children to the private constructor, and getRoot hands the root back for use as the item's view.
 * Nothing changes after construction, so a binding stays tied to the one tree it was built from.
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

/**
 * Holds one reference for each id in the layout that bind checks. Callers use these fields
 * directly instead of calling findViewById themselves.
 */
public final class ItemRecordBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. getRoot returns it typed as ConstraintLayout, which is why
   * bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button cancelBtnV2;

  /**
   * Typed as CardView, so the view carrying card_view in the layout must be a CardView or one of
   * its subclasses, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button changeBtn;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView effectiveTime;

  @NonNull
  public final LinearLayout exchangeLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  /**
   * A ConstraintLayout found by the id layout under the root. It is a separate object from
   * rootView unless the root itself carries that id, because findViewById also checks the view it
   * is called on.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button logisticsBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final Button orderBtn;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button privateMessageBtn;

  /**
   * Unlike the Button-typed private message fields, this one and privateMessageBtnV3 are typed as
   * ImageView. Code that handles them must use only the ImageView and View API, not Button
   * methods.
   */
  @NonNull
  public final ImageView privateMessageBtnV2;

  @NonNull
  public final ImageView privateMessageBtnV3;

  @NonNull
  public final Button privateMessageBtnV4;

  @NonNull
  public final Button privateMessageBtnV5;

  @NonNull
  public final Button privateMessageBtnV6;

  @NonNull
  public final Button privateMessageBtnV7;

  @NonNull
  public final Button privateMessageBtnV8;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final ImageView productOfferStatus;

  @NonNull
  public final ImageView productStatus1;

  @NonNull
  public final ImageView productStatus2;

  @NonNull
  public final ImageView productStatus3;

  @NonNull
  public final ImageView proudct1;

  @NonNull
  public final ImageView proudct2;

  @NonNull
  public final ImageView proudct3;

  @NonNull
  public final ConstraintLayout proudctLayout1;

  @NonNull
  public final ConstraintLayout proudctLayout2;

  @NonNull
  public final ConstraintLayout proudctLayout3;

  @NonNull
  public final ImageView proudctOffer;

  @NonNull
  public final Button ratingBtn;

  @NonNull
  public final Button refuseBtn;

  @NonNull
  public final TextView service;

  @NonNull
  public final Button serviceBtn;

  @NonNull
  public final LinearLayout serviceBtnLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout serviceLayoutV2;

  @NonNull
  public final TextView serviceV2;

  @NonNull
  public final LinearLayout toBeConfirmedByAiLayout;

  @NonNull
  public final LinearLayout toBeConfirmedLayout;

  @NonNull
  public final LinearLayout toBeLogisticsLayout;

  @NonNull
  public final LinearLayout toBeShippedLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final Button transportHistoryBtn;

  @NonNull
  public final LinearLayout transportHistoryLayout;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view. This is what lets every field be marked NonNull.
   */
  private ItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout bottomLayout,
      @NonNull Button cancelBtn, @NonNull Button cancelBtnV2, @NonNull CardView cardView,
      @NonNull Button changeBtn, @NonNull LinearLayout completedLayout,
      @NonNull TextView createDate, @NonNull TextView effectiveTime,
      @NonNull LinearLayout exchangeLayout, @NonNull LinearLayout headerLayout,
      @NonNull ImageView icon, @NonNull ConstraintLayout layout, @NonNull Button logisticsBtn,
      @NonNull TextView name, @NonNull ConstraintLayout offerLayout, @NonNull Button orderBtn,
      @NonNull Button paymentBtn, @NonNull TextView price, @NonNull Button privateMessageBtn,
      @NonNull ImageView privateMessageBtnV2, @NonNull ImageView privateMessageBtnV3,
      @NonNull Button privateMessageBtnV4, @NonNull Button privateMessageBtnV5,
      @NonNull Button privateMessageBtnV6, @NonNull Button privateMessageBtnV7,
      @NonNull Button privateMessageBtnV8, @NonNull LinearLayout productLayout,
      @NonNull ImageView productOfferStatus, @NonNull ImageView productStatus1,
      @NonNull ImageView productStatus2, @NonNull ImageView productStatus3, @NonNull ImageView proudct1,
      @NonNull ImageView proudct2, @NonNull ImageView proudct3,
      @NonNull ConstraintLayout proudctLayout1, @NonNull ConstraintLayout proudctLayout2,
      @NonNull ConstraintLayout proudctLayout3, @NonNull ImageView proudctOffer,
      @NonNull Button ratingBtn, @NonNull Button refuseBtn, @NonNull TextView service,
      @NonNull Button serviceBtn, @NonNull LinearLayout serviceBtnLayout,
      @NonNull LinearLayout serviceLayout, @NonNull LinearLayout serviceLayoutV2,
      @NonNull TextView serviceV2, @NonNull LinearLayout toBeConfirmedByAiLayout,
      @NonNull LinearLayout toBeConfirmedLayout, @NonNull LinearLayout toBeLogisticsLayout,
      @NonNull LinearLayout toBeShippedLayout, @NonNull LinearLayout topLayout,
      @NonNull Button transportHistoryBtn, @NonNull LinearLayout transportHistoryLayout,
      @NonNull ImageView typeIcon) {
    // Copies each argument into its field and does nothing else. Arguments are matched by
    // position, so adding a view means changing the parameter list, the field list and the call in
    // bind together.
    this.rootView = rootView;
    this.avatar = avatar;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.cancelBtnV2 = cancelBtnV2;
    this.cardView = cardView;
    this.changeBtn = changeBtn;
    this.completedLayout = completedLayout;
    this.createDate = createDate;
    this.effectiveTime = effectiveTime;
    this.exchangeLayout = exchangeLayout;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.layout = layout;
    this.logisticsBtn = logisticsBtn;
    this.name = name;
    this.offerLayout = offerLayout;
    this.orderBtn = orderBtn;
    this.paymentBtn = paymentBtn;
    this.price = price;
    this.privateMessageBtn = privateMessageBtn;
    this.privateMessageBtnV2 = privateMessageBtnV2;
    this.privateMessageBtnV3 = privateMessageBtnV3;
    this.privateMessageBtnV4 = privateMessageBtnV4;
    this.privateMessageBtnV5 = privateMessageBtnV5;
    this.privateMessageBtnV6 = privateMessageBtnV6;
    this.privateMessageBtnV7 = privateMessageBtnV7;
    this.privateMessageBtnV8 = privateMessageBtnV8;
    this.productLayout = productLayout;
    this.productOfferStatus = productOfferStatus;
    this.productStatus1 = productStatus1;
    this.productStatus2 = productStatus2;
    this.productStatus3 = productStatus3;
    this.proudct1 = proudct1;
    this.proudct2 = proudct2;
    this.proudct3 = proudct3;
    this.proudctLayout1 = proudctLayout1;
    this.proudctLayout2 = proudctLayout2;
    this.proudctLayout3 = proudctLayout3;
    this.proudctOffer = proudctOffer;
    this.ratingBtn = ratingBtn;
    this.refuseBtn = refuseBtn;
    this.service = service;
    this.serviceBtn = serviceBtn;
    this.serviceBtnLayout = serviceBtnLayout;
    this.serviceLayout = serviceLayout;
    this.serviceLayoutV2 = serviceLayoutV2;
    this.serviceV2 = serviceV2;
    this.toBeConfirmedByAiLayout = toBeConfirmedByAiLayout;
    this.toBeConfirmedLayout = toBeConfirmedLayout;
    this.toBeLogisticsLayout = toBeLogisticsLayout;
    this.toBeShippedLayout = toBeShippedLayout;
    this.topLayout = topLayout;
    this.transportHistoryBtn = transportHistoryBtn;
    this.transportHistoryLayout = transportHistoryLayout;
    this.typeIcon = typeIcon;
  }

  /**
   * Meets the ViewBinding contract. The return type is narrowed to ConstraintLayout so callers can
   * use constraint-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, which is the view that was passed to bind.
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent at hand. It inflates without a parent and
   * does not attach the result.
   */
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the layout parameters declared on the layout's root cannot be
    // worked out against a container. The caller must supply suitable parameters when it adds the
    // root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation has already happened. A null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent, not the new view, when it attaches, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    // Attaching by hand afterwards gives the same result as attaching during inflation. The parent
    // is still used above, so the root gets layout parameters produced by that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup error surfaces here. A layout that lacks a required id makes inflate throw the
    // same NullPointerException that bind throws.
    return bind(root);
  }

  /**
   * Works on any view whose tree was inflated from item_record, not only one from inflate.
   * rootView must be a ConstraintLayout, but the cast that checks this runs only after all lookups
   * succeed.
   */
  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up. When a lookup returns null, the code after the
    // block reads this value to name the missing view.
    int id;
    // The labeled block is the only way out when a view is missing: each null check breaks out of
    // it to the throw below. The return statement inside is the only successful exit.
    missingId: {
      // Lookups run in alphabetical order of id name, starting with avatar. The order matters only
      // for reporting: if several ids are missing, only the first one in this order is named.
      id = R.id.avatar;
      // findViewById searches rootView and all its descendants. Assigning its generic result to
      // ImageView throws a ClassCastException if the view found has a different class.
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Example: if the layout had no view with id cancel_btn, this lookup would return null. The
      // break would skip every later lookup, and the error would name cancel_btn even if later ids
      // were also missing.
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn_v2;
      Button cancelBtnV2 = rootView.findViewById(id);
      if (cancelBtnV2 == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_btn;
      Button changeBtn = rootView.findViewById(id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      LinearLayout completedLayout = rootView.findViewById(id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = rootView.findViewById(id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.effective_time;
      TextView effectiveTime = rootView.findViewById(id);
      if (effectiveTime == null) {
        break missingId;
      }

      id = R.id.exchange_layout;
      LinearLayout exchangeLayout = rootView.findViewById(id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logistics_btn;
      Button logisticsBtn = rootView.findViewById(id);
      if (logisticsBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.order_btn;
      Button orderBtn = rootView.findViewById(id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.payment_btn;
      Button paymentBtn = rootView.findViewById(id);
      if (paymentBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.private_message_btn;
      Button privateMessageBtn = rootView.findViewById(id);
      if (privateMessageBtn == null) {
        break missingId;
      }

      // The layout must place an ImageView-compatible view at private_message_btn_v2. If this id
      // sat on a Button that is not an ImageView, the assignment would throw a ClassCastException,
      // not the missing-view error.
      id = R.id.private_message_btn_v2;
      ImageView privateMessageBtnV2 = rootView.findViewById(id);
      if (privateMessageBtnV2 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v3;
      ImageView privateMessageBtnV3 = rootView.findViewById(id);
      if (privateMessageBtnV3 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v4;
      Button privateMessageBtnV4 = rootView.findViewById(id);
      if (privateMessageBtnV4 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v5;
      Button privateMessageBtnV5 = rootView.findViewById(id);
      if (privateMessageBtnV5 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v6;
      Button privateMessageBtnV6 = rootView.findViewById(id);
      if (privateMessageBtnV6 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v7;
      Button privateMessageBtnV7 = rootView.findViewById(id);
      if (privateMessageBtnV7 == null) {
        break missingId;
      }

      id = R.id.private_message_btn_v8;
      Button privateMessageBtnV8 = rootView.findViewById(id);
      if (privateMessageBtnV8 == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_offer_status;
      ImageView productOfferStatus = rootView.findViewById(id);
      if (productOfferStatus == null) {
        break missingId;
      }

      id = R.id.product_status1;
      ImageView productStatus1 = rootView.findViewById(id);
      if (productStatus1 == null) {
        break missingId;
      }

      id = R.id.product_status2;
      ImageView productStatus2 = rootView.findViewById(id);
      if (productStatus2 == null) {
        break missingId;
      }

      id = R.id.product_status3;
      ImageView productStatus3 = rootView.findViewById(id);
      if (productStatus3 == null) {
        break missingId;
      }

      // The three numbered views here, their status images and their wrapping layouts are each
      // looked up separately. Every one must exist, even if a given record shows fewer of them.
      id = R.id.proudct1;
      ImageView proudct1 = rootView.findViewById(id);
      if (proudct1 == null) {
        break missingId;
      }

      id = R.id.proudct2;
      ImageView proudct2 = rootView.findViewById(id);
      if (proudct2 == null) {
        break missingId;
      }

      id = R.id.proudct3;
      ImageView proudct3 = rootView.findViewById(id);
      if (proudct3 == null) {
        break missingId;
      }

      id = R.id.proudct_layout1;
      ConstraintLayout proudctLayout1 = rootView.findViewById(id);
      if (proudctLayout1 == null) {
        break missingId;
      }

      id = R.id.proudct_layout2;
      ConstraintLayout proudctLayout2 = rootView.findViewById(id);
      if (proudctLayout2 == null) {
        break missingId;
      }

      id = R.id.proudct_layout3;
      ConstraintLayout proudctLayout3 = rootView.findViewById(id);
      if (proudctLayout3 == null) {
        break missingId;
      }

      id = R.id.proudct_offer;
      ImageView proudctOffer = rootView.findViewById(id);
      if (proudctOffer == null) {
        break missingId;
      }

      id = R.id.rating_btn;
      Button ratingBtn = rootView.findViewById(id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      Button refuseBtn = rootView.findViewById(id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_btn;
      Button serviceBtn = rootView.findViewById(id);
      if (serviceBtn == null) {
        break missingId;
      }

      id = R.id.service_btn_layout;
      LinearLayout serviceBtnLayout = rootView.findViewById(id);
      if (serviceBtnLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_layout_v2;
      LinearLayout serviceLayoutV2 = rootView.findViewById(id);
      if (serviceLayoutV2 == null) {
        break missingId;
      }

      id = R.id.service_v2;
      TextView serviceV2 = rootView.findViewById(id);
      if (serviceV2 == null) {
        break missingId;
      }

      // Each of these status layouts is required as well. All of them must exist in the tree at
      // the same time, whatever their visibility.
      id = R.id.to_be_confirmed_by_ai_layout;
      LinearLayout toBeConfirmedByAiLayout = rootView.findViewById(id);
      if (toBeConfirmedByAiLayout == null) {
        break missingId;
      }

      id = R.id.to_be_confirmed_layout;
      LinearLayout toBeConfirmedLayout = rootView.findViewById(id);
      if (toBeConfirmedLayout == null) {
        break missingId;
      }

      id = R.id.to_be_logistics_layout;
      LinearLayout toBeLogisticsLayout = rootView.findViewById(id);
      if (toBeLogisticsLayout == null) {
        break missingId;
      }

      id = R.id.to_be_shipped_layout;
      LinearLayout toBeShippedLayout = rootView.findViewById(id);
      if (toBeShippedLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transport_history_btn;
      Button transportHistoryBtn = rootView.findViewById(id);
      if (transportHistoryBtn == null) {
        break missingId;
      }

      id = R.id.transport_history_layout;
      LinearLayout transportHistoryLayout = rootView.findViewById(id);
      if (transportHistoryLayout == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every field has a non-null view.
      id = R.id.type_icon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast of rootView is the last check. A tree whose root is not a ConstraintLayout throws
      // a ClassCastException here, not a NullPointerException. Arguments follow the constructor's
      // parameter order exactly.
      return new ItemRecordBinding((ConstraintLayout) rootView, avatar, bodyLayout, bottomLayout,
          cancelBtn, cancelBtnV2, cardView, changeBtn, completedLayout, createDate, effectiveTime,
          exchangeLayout, headerLayout, icon, layout, logisticsBtn, name, offerLayout, orderBtn,
          paymentBtn, price, privateMessageBtn, privateMessageBtnV2, privateMessageBtnV3,
          privateMessageBtnV4, privateMessageBtnV5, privateMessageBtnV6, privateMessageBtnV7,
          privateMessageBtnV8, productLayout, productOfferStatus, productStatus1, productStatus2,
          productStatus3, proudct1, proudct2, proudct3, proudctLayout1, proudctLayout2,
          proudctLayout3, proudctOffer, ratingBtn, refuseBtn, service, serviceBtn, serviceBtnLayout,
          serviceLayout, serviceLayoutV2, serviceV2, toBeConfirmedByAiLayout, toBeConfirmedLayout,
          toBeLogisticsLayout, toBeShippedLayout, topLayout, transportHistoryBtn,
          transportHistoryLayout, typeIcon);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name of the
    // form package:id/entry, for example an entry of cancel_btn, so the message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null. Callers never receive a partly
    // filled binding, and a layout that no longer matches these fields fails at the first bind
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
