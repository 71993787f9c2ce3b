/*
 * Binds the views of R.layout.fragment_offer_layout to final fields. Under its LinearLayout root
 * the layout holds buttons, text and edit fields, three ProductView slots, a NumberPicker, a
 * ToggleButton and many container layouts. The inflate overloads inflate the layout unattached and
 * pass the root to bind, which looks up every required id in a fixed order and builds the instance
 * only if all are present. The views at ids layout and offer_list_layout are not stored as views:
 * each is handed to IncludeProposeBottomBinding.bind or AttachProductOptionBinding.bind, and the
 * returned binding is kept instead. The first id whose lookup returns null ends bind with a
 * NullPointerException naming that resource.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Instances come only from bind through the private constructor, so every field of a returned
 * binding refers to a view that was found; none is null and none is ever reassigned.
 */
public final class FragmentOfferLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cancelBtn;

  /**
   * Typed as RemoteEditText, so the view at editText_offer_service must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RemoteEditText editTextOfferService;

  /**
   * A plain EditText, unlike the RemoteEditText above; the two lookups require different classes.
   */
  @NonNull
  public final EditText editTextPrice;

  @NonNull
  public final ImageView imageViewMoneyIcon;

  /**
   * The three imageView_offer_item fields are typed ProductView, not ImageView, and each is a
   * separate required id, so a layout with only one or two of them fails bind.
   */
  @NonNull
  public final ProductView imageViewOfferItem1;

  @NonNull
  public final ProductView imageViewOfferItem2;

  @NonNull
  public final ProductView imageViewOfferItem3;

  /**
   * itemDivider, priceDivider and serviceDivider are RemoteTextView, as are textViewOfferFreeGet
   * and textViewOfferItemHint; terms, textViewCurrency and textViewMoneyPlusIcon are plain
   * TextView.
   */
  @NonNull
  public final RemoteTextView itemDivider;

  /**
   * Holds the IncludeProposeBottomBinding returned for the view with id layout, not the view
   * itself.
   */
  @NonNull
  public final IncludeProposeBottomBinding layout;

  /**
   * This field and the other two title containers are ConstraintLayout, and bind requires that
   * class at each of their ids.
   */
  @NonNull
  public final ConstraintLayout linearLayoutOfferItemTitle;

  @NonNull
  public final LinearLayout linearLayoutOfferItems;

  @NonNull
  public final ConstraintLayout linearLayoutOfferPriceTitle;

  @NonNull
  public final ConstraintLayout linearLayoutOfferServiceTitle;

  /**
   * Holds the AttachProductOptionBinding returned for the view with id offer_list_layout.
   */
  @NonNull
  public final AttachProductOptionBinding offerListLayout;

  /**
   * A NumberPicker; pickerCloseBtn and pickerLayout are looked up right after it, each as its own
   * required id.
   */
  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final ImageView pickerCloseBtn;

  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final RemoteTextView priceDivider;

  @NonNull
  public final RelativeLayout relativeLayoutMoney;

  @NonNull
  public final RelativeLayout relativeLayoutOfferFree;

  @NonNull
  public final RelativeLayout relativeLayoutOfferItems;

  @NonNull
  public final RelativeLayout relativeLayoutOfferPrice;

  @NonNull
  public final RelativeLayout relativeLayoutOfferService;

  /**
   * Typed LinearLayout while the other relativeLayout fields are RelativeLayout, so bind requires
   * a LinearLayout at relativeLayout_root.
   */
  @NonNull
  public final LinearLayout relativeLayoutRoot;

  @NonNull
  public final RelativeLayout relativeLayoutService;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final RemoteTextView serviceDivider;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView textViewCurrency;

  @NonNull
  public final TextView textViewMoneyPlusIcon;

  @NonNull
  public final RemoteTextView textViewOfferFreeGet;

  @NonNull
  public final RemoteTextView textViewOfferItemHint;

  /**
   * A ToggleButton; bind throws ClassCastException if the view at toggleButton_free is another
   * class.
   */
  @NonNull
  public final ToggleButton toggleButtonFree;

  /**
   * view and view2 are plain View fields, so any class at those ids passes and only their presence
   * is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private FragmentOfferLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull LinearLayout btnLayout,
      @NonNull Button cancelBtn, @NonNull RemoteEditText editTextOfferService,
      @NonNull EditText editTextPrice, @NonNull ImageView imageViewMoneyIcon,
      @NonNull ProductView imageViewOfferItem1, @NonNull ProductView imageViewOfferItem2,
      @NonNull ProductView imageViewOfferItem3, @NonNull RemoteTextView itemDivider,
      @NonNull IncludeProposeBottomBinding layout,
      @NonNull ConstraintLayout linearLayoutOfferItemTitle,
      @NonNull LinearLayout linearLayoutOfferItems,
      @NonNull ConstraintLayout linearLayoutOfferPriceTitle,
      @NonNull ConstraintLayout linearLayoutOfferServiceTitle,
      @NonNull AttachProductOptionBinding offerListLayout, @NonNull NumberPicker picker,
      @NonNull ImageView pickerCloseBtn, @NonNull ConstraintLayout pickerLayout,
      @NonNull RemoteTextView priceDivider, @NonNull RelativeLayout relativeLayoutMoney,
      @NonNull RelativeLayout relativeLayoutOfferFree,
      @NonNull RelativeLayout relativeLayoutOfferItems,
      @NonNull RelativeLayout relativeLayoutOfferPrice,
      @NonNull RelativeLayout relativeLayoutOfferService,
      @NonNull LinearLayout relativeLayoutRoot, @NonNull RelativeLayout relativeLayoutService,
      @NonNull ScrollView scrollView, @NonNull Button sendBtn,
      @NonNull RemoteTextView serviceDivider, @NonNull TextView terms,
      @NonNull TextView textViewCurrency, @NonNull TextView textViewMoneyPlusIcon,
      @NonNull RemoteTextView textViewOfferFreeGet, @NonNull RemoteTextView textViewOfferItemHint,
      @NonNull ToggleButton toggleButtonFree, @NonNull View view, @NonNull View view2) {
    // Stores each argument unchanged; since bind passes the views it found, the fields point into
    // the live view tree.
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.editTextOfferService = editTextOfferService;
    this.editTextPrice = editTextPrice;
    this.imageViewMoneyIcon = imageViewMoneyIcon;
    this.imageViewOfferItem1 = imageViewOfferItem1;
    this.imageViewOfferItem2 = imageViewOfferItem2;
    this.imageViewOfferItem3 = imageViewOfferItem3;
    this.itemDivider = itemDivider;
    this.layout = layout;
    this.linearLayoutOfferItemTitle = linearLayoutOfferItemTitle;
    this.linearLayoutOfferItems = linearLayoutOfferItems;
    this.linearLayoutOfferPriceTitle = linearLayoutOfferPriceTitle;
    this.linearLayoutOfferServiceTitle = linearLayoutOfferServiceTitle;
    this.offerListLayout = offerListLayout;
    this.picker = picker;
    this.pickerCloseBtn = pickerCloseBtn;
    this.pickerLayout = pickerLayout;
    this.priceDivider = priceDivider;
    this.relativeLayoutMoney = relativeLayoutMoney;
    this.relativeLayoutOfferFree = relativeLayoutOfferFree;
    this.relativeLayoutOfferItems = relativeLayoutOfferItems;
    this.relativeLayoutOfferPrice = relativeLayoutOfferPrice;
    this.relativeLayoutOfferService = relativeLayoutOfferService;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.relativeLayoutService = relativeLayoutService;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
    this.serviceDivider = serviceDivider;
    this.terms = terms;
    this.textViewCurrency = textViewCurrency;
    this.textViewMoneyPlusIcon = textViewMoneyPlusIcon;
    this.textViewOfferFreeGet = textViewOfferFreeGet;
    this.textViewOfferItemHint = textViewOfferItemHint;
    this.toggleButtonFree = toggleButtonFree;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the same LinearLayout that bind received, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated with no parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_offer_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated root, so it works on any LinearLayout that contains all the ids
   * below, not only one from inflate.
   */
  @NonNull
  public static FragmentOfferLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it holds the id that failed.
    int id;
    // The 38 lookups run in this order, and the first miss skips all later ones, so one call
    // reports only one missing id.
    missingId: {
      id = R.id.ads_layout;
      // findViewById checks rootView and its descendants, and the result is cast to the declared
      // type on assignment, so a view of the wrong class at any id throws ClassCastException
      // instead of taking the missingId path.
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editText_offer_service;
      RemoteEditText editTextOfferService = rootView.findViewById(id);
      if (editTextOfferService == null) {
        break missingId;
      }

      id = R.id.editText_price;
      EditText editTextPrice = rootView.findViewById(id);
      if (editTextPrice == null) {
        break missingId;
      }

      id = R.id.imageView_money_icon;
      ImageView imageViewMoneyIcon = rootView.findViewById(id);
      if (imageViewMoneyIcon == null) {
        break missingId;
      }

      id = R.id.imageView_offer_item_1;
      ProductView imageViewOfferItem1 = rootView.findViewById(id);
      if (imageViewOfferItem1 == null) {
        break missingId;
      }

      id = R.id.imageView_offer_item_2;
      ProductView imageViewOfferItem2 = rootView.findViewById(id);
      if (imageViewOfferItem2 == null) {
        break missingId;
      }

      id = R.id.imageView_offer_item_3;
      ProductView imageViewOfferItem3 = rootView.findViewById(id);
      if (imageViewOfferItem3 == null) {
        break missingId;
      }

      id = R.id.item_divider;
      RemoteTextView itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.layout;
      // Fetched as a plain View because it is only passed on; IncludeProposeBottomBinding.bind is
      // called after the null check, so it never receives null, and anything it throws stops the
      // lookups that follow.
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      IncludeProposeBottomBinding binding_layout = IncludeProposeBottomBinding.bind(layout);

      id = R.id.linearLayout_offer_item_title;
      ConstraintLayout linearLayoutOfferItemTitle = rootView.findViewById(id);
      if (linearLayoutOfferItemTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_offer_items;
      LinearLayout linearLayoutOfferItems = rootView.findViewById(id);
      if (linearLayoutOfferItems == null) {
        break missingId;
      }

      id = R.id.linearLayout_offer_price_title;
      ConstraintLayout linearLayoutOfferPriceTitle = rootView.findViewById(id);
      if (linearLayoutOfferPriceTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_offer_service_title;
      ConstraintLayout linearLayoutOfferServiceTitle = rootView.findViewById(id);
      if (linearLayoutOfferServiceTitle == null) {
        break missingId;
      }

      id = R.id.offer_list_layout;
      View offerListLayout = rootView.findViewById(id);
      if (offerListLayout == null) {
        break missingId;
      }
      // Same pattern as layout: null-checked first, then wrapped, and the binding rather than the
      // view goes to the constructor.
      AttachProductOptionBinding binding_offerListLayout = AttachProductOptionBinding.bind(offerListLayout);

      id = R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.picker_close_btn;
      ImageView pickerCloseBtn = rootView.findViewById(id);
      if (pickerCloseBtn == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout pickerLayout = rootView.findViewById(id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.price_divider;
      RemoteTextView priceDivider = rootView.findViewById(id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.relativeLayout_money;
      RelativeLayout relativeLayoutMoney = rootView.findViewById(id);
      if (relativeLayoutMoney == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer_free;
      RelativeLayout relativeLayoutOfferFree = rootView.findViewById(id);
      if (relativeLayoutOfferFree == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer_items;
      RelativeLayout relativeLayoutOfferItems = rootView.findViewById(id);
      if (relativeLayoutOfferItems == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer_price;
      RelativeLayout relativeLayoutOfferPrice = rootView.findViewById(id);
      if (relativeLayoutOfferPrice == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer_service;
      RelativeLayout relativeLayoutOfferService = rootView.findViewById(id);
      if (relativeLayoutOfferService == null) {
        break missingId;
      }

      id = R.id.relativeLayout_root;
      LinearLayout relativeLayoutRoot = rootView.findViewById(id);
      if (relativeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.relativeLayout_service;
      RelativeLayout relativeLayoutService = rootView.findViewById(id);
      if (relativeLayoutService == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.service_divider;
      RemoteTextView serviceDivider = rootView.findViewById(id);
      if (serviceDivider == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.textView_currency;
      TextView textViewCurrency = rootView.findViewById(id);
      if (textViewCurrency == null) {
        break missingId;
      }

      id = R.id.textView_money_plus_icon;
      TextView textViewMoneyPlusIcon = rootView.findViewById(id);
      if (textViewMoneyPlusIcon == null) {
        break missingId;
      }

      id = R.id.textView_offer_free_get;
      RemoteTextView textViewOfferFreeGet = rootView.findViewById(id);
      if (textViewOfferFreeGet == null) {
        break missingId;
      }

      id = R.id.textView_offer_item_hint;
      RemoteTextView textViewOfferItemHint = rootView.findViewById(id);
      if (textViewOfferItemHint == null) {
        break missingId;
      }

      id = R.id.toggleButton_free;
      ToggleButton toggleButtonFree = rootView.findViewById(id);
      if (toggleButtonFree == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded; the cast of rootView to LinearLayout still
      // throws ClassCastException if the root is another class, even though every child was found.
      return new FragmentOfferLayoutBinding((LinearLayout) rootView, adsLayout, btnLayout, cancelBtn,
          editTextOfferService, editTextPrice, imageViewMoneyIcon, imageViewOfferItem1,
          imageViewOfferItem2, imageViewOfferItem3, itemDivider, binding_layout,
          linearLayoutOfferItemTitle, linearLayoutOfferItems, linearLayoutOfferPriceTitle,
          linearLayoutOfferServiceTitle, binding_offerListLayout, picker, pickerCloseBtn,
          pickerLayout, priceDivider, relativeLayoutMoney, relativeLayoutOfferFree,
          relativeLayoutOfferItems, relativeLayoutOfferPrice, relativeLayoutOfferService,
          relativeLayoutRoot, relativeLayoutService, scrollView, sendBtn, serviceDivider, terms,
          textViewCurrency, textViewMoneyPlusIcon, textViewOfferFreeGet, textViewOfferItemHint,
          toggleButtonFree, view, view2);
    }
    // Only reached through a break. The message holds the resource name, e.g.
    // "com.mimetor.swapub:id/picker" when the number picker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
