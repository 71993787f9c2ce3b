/*
 * Inflates or wraps the item_record_other_user layout and exposes its views as typed final fields,
 * one per id, so callers avoid repeated lookups. Control runs from either inflate overload into
 * bind, which looks up each id under the root in a fixed order and calls the private constructor
 * only when all 27 lookups succeed. If a lookup fails, bind throws a NullPointerException naming
 * the first absent id. The binding holds no state beyond these references, which stay fixed after
 * construction, and getRoot hands back the root for the caller to attach or pass on.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemRecordOtherUserBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a ConstraintLayout; it is private and reached only through
   * getRoot, while the child views below are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarOther;

  @NonNull
  public final ImageView avatarOwner;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView icon;

  /**
   * Found by the id named layout through findViewById, unlike rootView, which is the view handed
   * to bind and not looked up by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final ImageView productOfferStatus;

  /**
   * productStatus1 to productStatus3, proudct1 to proudct3 and proudctLayout1 to proudctLayout3
   * are three numbered sets with matching suffixes; each is a separate lookup in bind, so a layout
   * missing any one of the nine fails binding as a whole.
   */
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
  public final TextView service;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout serviceLayoutV2;

  @NonNull
  public final TextView serviceV2;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private so that instances come only from bind, which supplies views already checked for null;
   * the constructor only stores the references and does no lookup or validation itself.
   */
  private ItemRecordOtherUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarOther,
      @NonNull ImageView avatarOwner, @NonNull LinearLayout bodyLayout, @NonNull CardView cardView,
      @NonNull TextView createDate, @NonNull LinearLayout headerLayout, @NonNull ImageView icon,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout offerLayout, @NonNull TextView price,
      @NonNull LinearLayout productLayout, @NonNull ImageView productOfferStatus,
      @NonNull ImageView productStatus1, @NonNull ImageView productStatus2,
      @NonNull ImageView productStatus3, @NonNull ImageView proudct1, @NonNull ImageView proudct2,
      @NonNull ImageView proudct3, @NonNull ConstraintLayout proudctLayout1,
      @NonNull ConstraintLayout proudctLayout2, @NonNull ConstraintLayout proudctLayout3,
      @NonNull ImageView proudctOffer, @NonNull TextView service, @NonNull LinearLayout serviceLayout,
      @NonNull LinearLayout serviceLayoutV2, @NonNull TextView serviceV2,
      @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.avatarOther = avatarOther;
    this.avatarOwner = avatarOwner;
    this.bodyLayout = bodyLayout;
    this.cardView = cardView;
    this.createDate = createDate;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.layout = layout;
    this.offerLayout = offerLayout;
    this.price = price;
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
    this.service = service;
    this.serviceLayout = serviceLayout;
    this.serviceLayoutV2 = serviceLayoutV2;
    this.serviceV2 = serviceV2;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the same root view given to bind, so its children include the views held in the public
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attaching; the root then gets no layout
   * parameters from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemRecordOtherUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater.inflate with attachToRoot false, so the parent only supplies
   * layout parameters for the root, and attaching is done by an explicit addView; when
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ItemRecordOtherUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_other_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view surfaces as an exception even though
    // the root may already sit in the parent.
    return bind(root);
  }

  /**
   * Works on an already inflated view as well as on a fresh one; rootView must itself be a
   * ConstraintLayout since it is cast at the end, and each found view must match its field type or
   * the cast throws ClassCastException.
   */
  @NonNull
  public static ItemRecordOtherUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before the lookup, so at any break id holds exactly the id that failed;
      // the checks run in this fixed order, so when several views are absent only the first one in
      // this sequence is reported.
      id = R.id.avatar_other;
      ImageView avatarOther = (ImageView) rootView.findViewById(id);
      if (avatarOther == null) {
        break missingId;
      }

      id = R.id.avatar_owner;
      ImageView avatarOwner = (ImageView) rootView.findViewById(id);
      if (avatarOwner == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = (LinearLayout) rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = (TextView) rootView.findViewById(id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = (LinearLayout) rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_offer_status;
      ImageView productOfferStatus = (ImageView) rootView.findViewById(id);
      if (productOfferStatus == null) {
        break missingId;
      }

      id = R.id.product_status1;
      ImageView productStatus1 = (ImageView) rootView.findViewById(id);
      if (productStatus1 == null) {
        break missingId;
      }

      id = R.id.product_status2;
      ImageView productStatus2 = (ImageView) rootView.findViewById(id);
      if (productStatus2 == null) {
        break missingId;
      }

      id = R.id.product_status3;
      ImageView productStatus3 = (ImageView) rootView.findViewById(id);
      if (productStatus3 == null) {
        break missingId;
      }

      id = R.id.proudct1;
      ImageView proudct1 = (ImageView) rootView.findViewById(id);
      if (proudct1 == null) {
        break missingId;
      }

      id = R.id.proudct2;
      ImageView proudct2 = (ImageView) rootView.findViewById(id);
      if (proudct2 == null) {
        break missingId;
      }

      id = R.id.proudct3;
      ImageView proudct3 = (ImageView) rootView.findViewById(id);
      if (proudct3 == null) {
        break missingId;
      }

      id = R.id.proudct_layout1;
      ConstraintLayout proudctLayout1 = (ConstraintLayout) rootView.findViewById(id);
      if (proudctLayout1 == null) {
        break missingId;
      }

      id = R.id.proudct_layout2;
      ConstraintLayout proudctLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (proudctLayout2 == null) {
        break missingId;
      }

      id = R.id.proudct_layout3;
      ConstraintLayout proudctLayout3 = (ConstraintLayout) rootView.findViewById(id);
      if (proudctLayout3 == null) {
        break missingId;
      }

      id = R.id.proudct_offer;
      ImageView proudctOffer = (ImageView) rootView.findViewById(id);
      if (proudctOffer == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = (TextView) rootView.findViewById(id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_layout_v2;
      LinearLayout serviceLayoutV2 = (LinearLayout) rootView.findViewById(id);
      if (serviceLayoutV2 == null) {
        break missingId;
      }

      id = R.id.service_v2;
      TextView serviceV2 = (TextView) rootView.findViewById(id);
      if (serviceV2 == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = (ImageView) rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null views; the root cast happens here,
      // after the lookups, so a wrong root type throws ClassCastException only once every child
      // has been found.
      return new ItemRecordOtherUserBinding((ConstraintLayout) rootView, avatarOther, avatarOwner,
          bodyLayout, cardView, createDate, headerLayout, icon, layout, offerLayout, price,
          productLayout, productOfferStatus, productStatus1, productStatus2, productStatus3,
          proudct1, proudct2, proudct3, proudctLayout1, proudctLayout2, proudctLayout3, proudctOffer,
          service, serviceLayout, serviceLayoutV2, serviceV2, typeIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message names the view, for example avatar_owner when avatar_other was found but
    // avatar_owner was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate overloads never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
