/*
 * Binds the view tree of the activity_order_detall layout to one object whose public final fields
 * point at its named views, so callers reach them without their own lookups. A caller gets an
 * instance in one of two ways: from either inflate method, which builds the tree and hands its
 * root to bind, or from bind directly on a tree built elsewhere. bind looks up every id in a fixed
 * order and wraps the toolbar view in its own ToolbarProductDetallBinding. Only after that does it
 * call the private constructor, so an instance exists only when every lookup succeeded. getRoot
 * returns the same root that was passed to bind.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Every field is final and set once, and the class is final, so the views an instance points at
 * never change; to point at another tree, bind again and use the new instance.
 */
public final class ActivityOrderDetallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very View handed to bind, cast to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout ids in camelCase: avatarOther comes from R.id.avatar_other. Ids
   * without underscores, such as imageView6, scrollView and proudct1, keep their spelling
   * unchanged.
   */
  @NonNull
  public final ImageView avatarOther;

  @NonNull
  public final ImageView avatarOwner;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cargo;

  @NonNull
  public final CardView cargoCardview;

  @NonNull
  public final LinearLayout cargoHistoryLayout;

  @NonNull
  public final LinearLayout cargoLayout;

  @NonNull
  public final TextView cargoPaymentAmount;

  /**
   * Several values come in pairs of a view and its Column partner, such as cargoPaymentAmount with
   * cargoPaymentAmountColumn, or code with codeColumn. Each pair is two separate ids, and bind
   * requires both.
   */
  @NonNull
  public final TextView cargoPaymentAmountColumn;

  @NonNull
  public final TextView cargoPrice;

  @NonNull
  public final TextView cargoPriceColumn;

  @NonNull
  public final TextView cargoRebate;

  @NonNull
  public final TextView cargoRebateColumn;

  @NonNull
  public final TextView cargoRecord;

  @NonNull
  public final TextView cargoStore;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView codeColumn;

  @NonNull
  public final TextView completeDate;

  @NonNull
  public final TextView completeDateColumn;

  @NonNull
  public final TextView contactNow;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView createDateColumn;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailColumn;

  /**
   * Typed Button, as is privateMsgBtn. bind assigns the lookup to a Button variable, so the view
   * under that id must be a Button or a subclass of it.
   */
  @NonNull
  public final Button evaluationsBtn;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView6;

  /**
   * A ConstraintLayout found under its own id inside the tree. It is a different object from
   * rootView unless the root itself carries R.id.layout, since findViewById also checks the view
   * it is called on.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameColumn;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView payment;

  @NonNull
  public final CardView paymentCardview;

  @NonNull
  public final TextView paymentColumn;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentDateColumn;

  @NonNull
  public final CardView paymentDateTimeCardview;

  @NonNull
  public final TextView paymentInfo;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneColumn;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button privateMsgBtn;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final ImageView productOfferStatus;

  /**
   * productStatus1 to productStatus3, proudct1 to proudct3 and proudctLayout1 to proudctLayout3
   * are fixed sets of three. The binding has no list form for them, so each is a separate required
   * id.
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
  public final ScrollView scrollView;

  @NonNull
  public final TextView service;

  @NonNull
  public final LinearLayout serviceLayout;

  /**
   * serviceLayout with service and serviceLayoutV2 with serviceV2 are independent ids, and bind
   * requires both pairs to be present.
   */
  @NonNull
  public final LinearLayout serviceLayoutV2;

  @NonNull
  public final TextView serviceV2;

  /**
   * Holds the nested binding made from the view at R.id.toolbar rather than that View itself.
   */
  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private so that instances come only from bind, which has already checked every view for null;
   * the constructor stores the references without checking them. The argument order must match the
   * call in bind exactly, because many parameters share a type and a swap would still compile.
   */
  private ActivityOrderDetallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarOther, @NonNull ImageView avatarOwner,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout bottomLayout,
      @NonNull CardView cardView, @NonNull TextView cargo, @NonNull CardView cargoCardview,
      @NonNull LinearLayout cargoHistoryLayout, @NonNull LinearLayout cargoLayout,
      @NonNull TextView cargoPaymentAmount, @NonNull TextView cargoPaymentAmountColumn,
      @NonNull TextView cargoPrice, @NonNull TextView cargoPriceColumn,
      @NonNull TextView cargoRebate, @NonNull TextView cargoRebateColumn,
      @NonNull TextView cargoRecord, @NonNull TextView cargoStore, @NonNull TextView code,
      @NonNull TextView codeColumn, @NonNull TextView completeDate,
      @NonNull TextView completeDateColumn, @NonNull TextView contactNow,
      @NonNull TextView createDate, @NonNull TextView createDateColumn, @NonNull TextView des,
      @NonNull TextView email, @NonNull TextView emailColumn, @NonNull Button evaluationsBtn,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout layout, @NonNull TextView name, @NonNull TextView nameColumn,
      @NonNull ConstraintLayout offerLayout, @NonNull TextView payment,
      @NonNull CardView paymentCardview, @NonNull TextView paymentColumn,
      @NonNull TextView paymentDate, @NonNull TextView paymentDateColumn,
      @NonNull CardView paymentDateTimeCardview, @NonNull TextView paymentInfo,
      @NonNull TextView phone, @NonNull TextView phoneColumn, @NonNull TextView price,
      @NonNull Button privateMsgBtn, @NonNull LinearLayout productLayout,
      @NonNull ImageView productOfferStatus, @NonNull ImageView productStatus1,
      @NonNull ImageView productStatus2, @NonNull ImageView productStatus3,
      @NonNull ImageView proudct1, @NonNull ImageView proudct2, @NonNull ImageView proudct3,
      @NonNull ConstraintLayout proudctLayout1, @NonNull ConstraintLayout proudctLayout2,
      @NonNull ConstraintLayout proudctLayout3, @NonNull ImageView proudctOffer,
      @NonNull ScrollView scrollView, @NonNull TextView service,
      @NonNull LinearLayout serviceLayout, @NonNull LinearLayout serviceLayoutV2,
      @NonNull TextView serviceV2, @NonNull ToolbarProductDetallBinding toolbar,
      @NonNull ImageView typeIcon) {
    // Stores references, not copies, so changes made through these fields, such as setText or
    // setVisibility, act on the views in the inflated tree.
    this.rootView = rootView;
    this.avatarOther = avatarOther;
    this.avatarOwner = avatarOwner;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.cargo = cargo;
    this.cargoCardview = cargoCardview;
    this.cargoHistoryLayout = cargoHistoryLayout;
    this.cargoLayout = cargoLayout;
    this.cargoPaymentAmount = cargoPaymentAmount;
    this.cargoPaymentAmountColumn = cargoPaymentAmountColumn;
    this.cargoPrice = cargoPrice;
    this.cargoPriceColumn = cargoPriceColumn;
    this.cargoRebate = cargoRebate;
    this.cargoRebateColumn = cargoRebateColumn;
    this.cargoRecord = cargoRecord;
    this.cargoStore = cargoStore;
    this.code = code;
    this.codeColumn = codeColumn;
    this.completeDate = completeDate;
    this.completeDateColumn = completeDateColumn;
    this.contactNow = contactNow;
    this.createDate = createDate;
    this.createDateColumn = createDateColumn;
    this.des = des;
    this.email = email;
    this.emailColumn = emailColumn;
    this.evaluationsBtn = evaluationsBtn;
    this.headerLayout = headerLayout;
    this.imageView6 = imageView6;
    this.layout = layout;
    this.name = name;
    this.nameColumn = nameColumn;
    this.offerLayout = offerLayout;
    this.payment = payment;
    this.paymentCardview = paymentCardview;
    this.paymentColumn = paymentColumn;
    this.paymentDate = paymentDate;
    this.paymentDateColumn = paymentDateColumn;
    this.paymentDateTimeCardview = paymentDateTimeCardview;
    this.paymentInfo = paymentInfo;
    this.phone = phone;
    this.phoneColumn = phoneColumn;
    this.price = price;
    this.privateMsgBtn = privateMsgBtn;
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
    this.scrollView = scrollView;
    this.service = service;
    this.serviceLayout = serviceLayout;
    this.serviceLayoutV2 = serviceLayoutV2;
    this.serviceV2 = serviceV2;
    this.toolbar = toolbar;
    this.typeIcon = typeIcon;
  }

  /**
   * Returns the stored root with the narrower ConstraintLayout type, which the ViewBinding
   * interface allows as a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. With a null parent, the root's layout_ attributes have
   * no parent type to build layout params from, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityOrderDetallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root afterwards. LayoutInflater.inflate
   * returns the parent rather than the layout's root when it attaches, and bind needs the layout's
   * root. Passing parent still lets the inflater build layout params for that parent type. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityOrderDetallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root has already been added to parent at this point, so if
    // bind throws, that view stays in the parent.
    return bind(root);
  }

  /**
   * Works on any tree that contains the required ids, not only one made by inflate. It never adds
   * or removes views; it only looks them up and builds the instance.
   */
  @NonNull
  public static ActivityOrderDetallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block is a single failure exit: each null check breaks to the code after the
    // block, while the success path returns from inside it, so reaching the throw means id holds
    // the id that failed. Example: if a tree lacks cargo_record, the lookups through
    // cargo_rebate_column succeed, id becomes R.id.cargo_record, findViewById returns null, and
    // the exception names cargo_record. Any later missing ids go unreported.
    missingId: {
      id = R.id.avatar_other;
      // findViewById is generic, so the variable's declared type acts as the cast. A view found
      // under the id but of another class throws ClassCastException here instead of the
      // missing-view exception. If an id occurs more than once in the tree, only one match is
      // returned and bound.
      ImageView avatarOther = rootView.findViewById(id);
      if (avatarOther == null) {
        break missingId;
      }

      id = R.id.avatar_owner;
      ImageView avatarOwner = rootView.findViewById(id);
      if (avatarOwner == null) {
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

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cargo;
      TextView cargo = rootView.findViewById(id);
      if (cargo == null) {
        break missingId;
      }

      id = R.id.cargo_cardview;
      CardView cargoCardview = rootView.findViewById(id);
      if (cargoCardview == null) {
        break missingId;
      }

      id = R.id.cargo_history_layout;
      LinearLayout cargoHistoryLayout = rootView.findViewById(id);
      if (cargoHistoryLayout == null) {
        break missingId;
      }

      id = R.id.cargo_layout;
      LinearLayout cargoLayout = rootView.findViewById(id);
      if (cargoLayout == null) {
        break missingId;
      }

      id = R.id.cargo_payment_amount;
      TextView cargoPaymentAmount = rootView.findViewById(id);
      if (cargoPaymentAmount == null) {
        break missingId;
      }

      id = R.id.cargo_payment_amount_column;
      TextView cargoPaymentAmountColumn = rootView.findViewById(id);
      if (cargoPaymentAmountColumn == null) {
        break missingId;
      }

      id = R.id.cargo_price;
      TextView cargoPrice = rootView.findViewById(id);
      if (cargoPrice == null) {
        break missingId;
      }

      id = R.id.cargo_price_column;
      TextView cargoPriceColumn = rootView.findViewById(id);
      if (cargoPriceColumn == null) {
        break missingId;
      }

      id = R.id.cargo_rebate;
      TextView cargoRebate = rootView.findViewById(id);
      if (cargoRebate == null) {
        break missingId;
      }

      id = R.id.cargo_rebate_column;
      TextView cargoRebateColumn = rootView.findViewById(id);
      if (cargoRebateColumn == null) {
        break missingId;
      }

      id = R.id.cargo_record;
      TextView cargoRecord = rootView.findViewById(id);
      if (cargoRecord == null) {
        break missingId;
      }

      id = R.id.cargo_store;
      TextView cargoStore = rootView.findViewById(id);
      if (cargoStore == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_column;
      TextView codeColumn = rootView.findViewById(id);
      if (codeColumn == null) {
        break missingId;
      }

      id = R.id.complete_date;
      TextView completeDate = rootView.findViewById(id);
      if (completeDate == null) {
        break missingId;
      }

      id = R.id.complete_date_column;
      TextView completeDateColumn = rootView.findViewById(id);
      if (completeDateColumn == null) {
        break missingId;
      }

      id = R.id.contact_now;
      TextView contactNow = rootView.findViewById(id);
      if (contactNow == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = rootView.findViewById(id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.create_date_column;
      TextView createDateColumn = rootView.findViewById(id);
      if (createDateColumn == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_column;
      TextView emailColumn = rootView.findViewById(id);
      if (emailColumn == null) {
        break missingId;
      }

      id = R.id.evaluations_btn;
      Button evaluationsBtn = rootView.findViewById(id);
      if (evaluationsBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_column;
      TextView nameColumn = rootView.findViewById(id);
      if (nameColumn == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = rootView.findViewById(id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.payment_cardview;
      CardView paymentCardview = rootView.findViewById(id);
      if (paymentCardview == null) {
        break missingId;
      }

      id = R.id.payment_column;
      TextView paymentColumn = rootView.findViewById(id);
      if (paymentColumn == null) {
        break missingId;
      }

      id = R.id.payment_date;
      TextView paymentDate = rootView.findViewById(id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.payment_date_column;
      TextView paymentDateColumn = rootView.findViewById(id);
      if (paymentDateColumn == null) {
        break missingId;
      }

      id = R.id.payment_date_time_cardview;
      CardView paymentDateTimeCardview = rootView.findViewById(id);
      if (paymentDateTimeCardview == null) {
        break missingId;
      }

      id = R.id.payment_info;
      TextView paymentInfo = rootView.findViewById(id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_column;
      TextView phoneColumn = rootView.findViewById(id);
      if (phoneColumn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.private_msg_btn;
      Button privateMsgBtn = rootView.findViewById(id);
      if (privateMsgBtn == null) {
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

      // Lookup order follows field order and decides which id a failure reports when several are
      // missing. Reordering changes only that message, not the result on success.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = rootView.findViewById(id);
      if (service == null) {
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

      id = R.id.toolbar;
      // Looked up as a plain View because its fields live in a separate binding class; here only
      // its presence is checked.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before type_icon is checked, so this nested bind runs even when type_icon later
      // turns out to be missing.
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      id = R.id.type_icon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. binding_toolbar goes into the toolbar
      // slot, second to last, just before typeIcon.
      return new ActivityOrderDetallBinding((ConstraintLayout) rootView, avatarOther, avatarOwner,
          bodyLayout, bottomLayout, cardView, cargo, cargoCardview, cargoHistoryLayout, cargoLayout,
          cargoPaymentAmount, cargoPaymentAmountColumn, cargoPrice, cargoPriceColumn, cargoRebate,
          cargoRebateColumn, cargoRecord, cargoStore, code, codeColumn, completeDate,
          completeDateColumn, contactNow, createDate, createDateColumn, des, email, emailColumn,
          evaluationsBtn, headerLayout, imageView6, layout, name, nameColumn, offerLayout, payment,
          paymentCardview, paymentColumn, paymentDate, paymentDateColumn, paymentDateTimeCardview,
          paymentInfo, phone, phoneColumn, price, privateMsgBtn, productLayout, productOfferStatus,
          productStatus1, productStatus2, productStatus3, proudct1, proudct2, proudct3,
          proudctLayout1, proudctLayout2, proudctLayout3, proudctOffer, scrollView, service,
          serviceLayout, serviceLayoutV2, serviceV2, binding_toolbar, typeIcon);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.mimetor.swapub:id/cargo_record, and itself throws Resources.NotFoundException if the id
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the message carries the id's name so it shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
