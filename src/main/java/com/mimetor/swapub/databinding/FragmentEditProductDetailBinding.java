/*
 * Holds typed references to the views of the fragment_edit_product_detail layout, so callers can
 * reach them without doing their own lookups. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind, or they call bind directly on an existing root. bind
 * looks up 68 child views by ID in a fixed order and builds the object through the private
 * constructor only when all of them are found. The first absent ID aborts with a
 * NullPointerException that names it. Every reference is final, so an instance stays tied to the
 * one view tree it was built from.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Implements ViewBinding, whose only method is getRoot; all other access goes through the public
 * final fields. Each field is non-null once construction succeeds, because bind refuses to
 * construct while any lookup returns null.
 */
public final class FragmentEditProductDetailBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts the View it receives
   * to ConstraintLayout before storing it here, so a root of another class fails with
   * ClassCastException even when every child ID was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout IDs with underscores removed and the next letter capitalised:
   * area_picker becomes areaPicker and checkBox_free_to_gift becomes checkBoxFreeToGift. The
   * declared type is the class that bind expects the view under that ID to have.
   */
  @NonNull
  public final WheelPicker areaPicker;

  @NonNull
  public final RemoteTextView autoFitTextViewCategory;

  @NonNull
  public final Button buttonMoney;

  /**
   * cateContainer is typed ConstraintLayout while cateTextContainer is a LinearLayout; each is
   * checked against its own type in bind.
   */
  @NonNull
  public final ConstraintLayout cateContainer;

  @NonNull
  public final LinearLayout cateTextContainer;

  /**
   * The four SwitchCompat fields are filled from the checkBox_* IDs. Despite the checkBox prefix,
   * the code types them as SwitchCompat, so the layout must declare switches under those IDs or
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat checkBoxFreeToGift;

  @NonNull
  public final SwitchCompat checkBoxShipping;

  @NonNull
  public final SwitchCompat checkBoxShippingGlobal;

  @NonNull
  public final SwitchCompat checkBoxShippingPerson;

  /**
   * cityPicker and countryPicker, like areaPicker, are WheelPicker instances from the wheelpicker
   * library. Nothing in this class sets their items or selection.
   */
  @NonNull
  public final WheelPicker cityPicker;

  @NonNull
  public final WheelPicker countryPicker;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final LinearLayout descContainer;

  /**
   * Seven fields use RemoteEditText and three (editTextMoney, swapStuffPriceStart,
   * swapStuffPriceEnd) use plain EditText. bind checks each against its own declared type, so
   * changing a widget class in the layout means changing the field type here too.
   */
  @NonNull
  public final RemoteEditText editTextDelivery;

  @NonNull
  public final RemoteEditText editTextDescription;

  @NonNull
  public final RemoteEditText editTextHashtag;

  @NonNull
  public final EditText editTextMoney;

  @NonNull
  public final RemoteEditText editTextPersonally;

  @NonNull
  public final RemoteEditText editTextProductName;

  @NonNull
  public final RemoteEditText editTextWish1;

  @NonNull
  public final RemoteEditText editTextWish2;

  @NonNull
  public final FrameLayout frameLayoutTitleBar;

  @NonNull
  public final LinearLayout globalSwap;

  @NonNull
  public final ImageView imageViewEditButton;

  @NonNull
  public final RemoteTextView keyboardDone;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  /**
   * linearlayoutArea and its siblings keep the lower-case "layout" because their IDs are written
   * linearlayout_*, while linearLayoutBottom comes from linearLayout_bottom; the field spelling
   * tracks the ID spelling exactly.
   */
  @NonNull
  public final LinearLayout linearlayoutArea;

  @NonNull
  public final LinearLayout linearlayoutAreaPicker;

  @NonNull
  public final LinearLayout linearlayoutCity;

  @NonNull
  public final LinearLayout linearlayoutCityPicker;

  @NonNull
  public final LinearLayout linearlayoutCountry;

  @NonNull
  public final LinearLayout linearlayoutCountryPicker;

  /**
   * Holds only the RecyclerView reference; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RelativeLayout relativeLayoutCustomIndicator;

  @NonNull
  public final RelativeLayout relativeLayoutDelivery;

  @NonNull
  public final RelativeLayout relativeLayoutPersonally;

  @NonNull
  public final Button resetUpload;

  /**
   * scrollViewRoot is a ScrollView found inside the tree and is distinct from rootView, which bind
   * requires to be a ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final Button send;

  /**
   * SliderLayout and the PagerIndicator in customIndicator come from the daimajia slider library.
   * This class only locates them and does not link the indicator to the slider.
   */
  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final ConstraintLayout squareRelativeLayoutMedia;

  @NonNull
  public final ImageView status;

  /**
   * The divider views come in four sets named free, sale, service and stuff. Each set is a
   * RemoteTextView plus left and right FrameLayout fields, twelve fields in total, all looked up
   * independently by bind.
   */
  @NonNull
  public final RemoteTextView swapFreeDivider;

  @NonNull
  public final FrameLayout swapFreeDividerLeft;

  @NonNull
  public final FrameLayout swapFreeDividerRight;

  @NonNull
  public final RemoteTextView swapSaleDivider;

  @NonNull
  public final FrameLayout swapSaleDividerLeft;

  @NonNull
  public final FrameLayout swapSaleDividerRight;

  @NonNull
  public final RemoteTextView swapServiceDivider;

  @NonNull
  public final FrameLayout swapServiceDividerLeft;

  @NonNull
  public final FrameLayout swapServiceDividerRight;

  @NonNull
  public final RemoteTextView swapStuffDivider;

  @NonNull
  public final FrameLayout swapStuffDividerLeft;

  @NonNull
  public final FrameLayout swapStuffDividerRight;

  /**
   * swapStuffPriceCurrency is a Button, the start and end bounds are plain EditText fields, and
   * swapStuffPriceInterval is the only field declared as plain TextView rather than one of the
   * udclibrary text classes.
   */
  @NonNull
  public final Button swapStuffPriceCurrency;

  @NonNull
  public final EditText swapStuffPriceEnd;

  @NonNull
  public final TextView swapStuffPriceInterval;

  /**
   * Three fields use AutoFitTextView from udclibrary: swapStuffPriceRequired,
   * textViewDeliveryTitle and textViewFreegiveTitle. autoFitTextViewCategory, despite its name, is
   * typed RemoteTextView.
   */
  @NonNull
  public final AutoFitTextView swapStuffPriceRequired;

  @NonNull
  public final EditText swapStuffPriceStart;

  @NonNull
  public final RemoteTextView swapStuffPriceText;

  @NonNull
  public final RemoteTextView textViewArea;

  @NonNull
  public final RemoteTextView textViewAreaTitle;

  @NonNull
  public final RemoteTextView textViewCity;

  @NonNull
  public final RemoteTextView textViewCityTitle;

  @NonNull
  public final RemoteTextView textViewCountry;

  @NonNull
  public final RemoteTextView textViewCountryTitle;

  @NonNull
  public final AutoFitTextView textViewDeliveryTitle;

  @NonNull
  public final AutoFitTextView textViewFreegiveTitle;

  /**
   * Private, so instances come only from bind. The parameters are positional and many share a
   * type, so the argument list in bind must keep this exact order. Swapping two arguments of the
   * same type compiles and silently wires fields to the wrong views.
   */
  private FragmentEditProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelPicker areaPicker, @NonNull RemoteTextView autoFitTextViewCategory,
      @NonNull Button buttonMoney, @NonNull ConstraintLayout cateContainer,
      @NonNull LinearLayout cateTextContainer, @NonNull SwitchCompat checkBoxFreeToGift,
      @NonNull SwitchCompat checkBoxShipping, @NonNull SwitchCompat checkBoxShippingGlobal,
      @NonNull SwitchCompat checkBoxShippingPerson, @NonNull WheelPicker cityPicker,
      @NonNull WheelPicker countryPicker, @NonNull PagerIndicator customIndicator,
      @NonNull LinearLayout descContainer, @NonNull RemoteEditText editTextDelivery,
      @NonNull RemoteEditText editTextDescription, @NonNull RemoteEditText editTextHashtag,
      @NonNull EditText editTextMoney, @NonNull RemoteEditText editTextPersonally,
      @NonNull RemoteEditText editTextProductName, @NonNull RemoteEditText editTextWish1,
      @NonNull RemoteEditText editTextWish2, @NonNull FrameLayout frameLayoutTitleBar,
      @NonNull LinearLayout globalSwap, @NonNull ImageView imageViewEditButton,
      @NonNull RemoteTextView keyboardDone, @NonNull LinearLayout linearLayoutBottom,
      @NonNull LinearLayout linearlayoutArea, @NonNull LinearLayout linearlayoutAreaPicker,
      @NonNull LinearLayout linearlayoutCity, @NonNull LinearLayout linearlayoutCityPicker,
      @NonNull LinearLayout linearlayoutCountry, @NonNull LinearLayout linearlayoutCountryPicker,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull RelativeLayout relativeLayoutCustomIndicator,
      @NonNull RelativeLayout relativeLayoutDelivery,
      @NonNull RelativeLayout relativeLayoutPersonally, @NonNull Button resetUpload,
      @NonNull ScrollView scrollViewRoot, @NonNull Button send, @NonNull SliderLayout slider,
      @NonNull ConstraintLayout squareRelativeLayoutMedia, @NonNull ImageView status,
      @NonNull RemoteTextView swapFreeDivider, @NonNull FrameLayout swapFreeDividerLeft,
      @NonNull FrameLayout swapFreeDividerRight, @NonNull RemoteTextView swapSaleDivider,
      @NonNull FrameLayout swapSaleDividerLeft, @NonNull FrameLayout swapSaleDividerRight,
      @NonNull RemoteTextView swapServiceDivider, @NonNull FrameLayout swapServiceDividerLeft,
      @NonNull FrameLayout swapServiceDividerRight, @NonNull RemoteTextView swapStuffDivider,
      @NonNull FrameLayout swapStuffDividerLeft, @NonNull FrameLayout swapStuffDividerRight,
      @NonNull Button swapStuffPriceCurrency, @NonNull EditText swapStuffPriceEnd,
      @NonNull TextView swapStuffPriceInterval, @NonNull AutoFitTextView swapStuffPriceRequired,
      @NonNull EditText swapStuffPriceStart, @NonNull RemoteTextView swapStuffPriceText,
      @NonNull RemoteTextView textViewArea, @NonNull RemoteTextView textViewAreaTitle,
      @NonNull RemoteTextView textViewCity, @NonNull RemoteTextView textViewCityTitle,
      @NonNull RemoteTextView textViewCountry, @NonNull RemoteTextView textViewCountryTitle,
      @NonNull AutoFitTextView textViewDeliveryTitle,
      @NonNull AutoFitTextView textViewFreegiveTitle) {
    // Assignments only; the constructor does no checks of its own and relies on bind having
    // rejected every null.
    this.rootView = rootView;
    this.areaPicker = areaPicker;
    this.autoFitTextViewCategory = autoFitTextViewCategory;
    this.buttonMoney = buttonMoney;
    this.cateContainer = cateContainer;
    this.cateTextContainer = cateTextContainer;
    this.checkBoxFreeToGift = checkBoxFreeToGift;
    this.checkBoxShipping = checkBoxShipping;
    this.checkBoxShippingGlobal = checkBoxShippingGlobal;
    this.checkBoxShippingPerson = checkBoxShippingPerson;
    this.cityPicker = cityPicker;
    this.countryPicker = countryPicker;
    this.customIndicator = customIndicator;
    this.descContainer = descContainer;
    this.editTextDelivery = editTextDelivery;
    this.editTextDescription = editTextDescription;
    this.editTextHashtag = editTextHashtag;
    this.editTextMoney = editTextMoney;
    this.editTextPersonally = editTextPersonally;
    this.editTextProductName = editTextProductName;
    this.editTextWish1 = editTextWish1;
    this.editTextWish2 = editTextWish2;
    this.frameLayoutTitleBar = frameLayoutTitleBar;
    this.globalSwap = globalSwap;
    this.imageViewEditButton = imageViewEditButton;
    this.keyboardDone = keyboardDone;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearlayoutArea = linearlayoutArea;
    this.linearlayoutAreaPicker = linearlayoutAreaPicker;
    this.linearlayoutCity = linearlayoutCity;
    this.linearlayoutCityPicker = linearlayoutCityPicker;
    this.linearlayoutCountry = linearlayoutCountry;
    this.linearlayoutCountryPicker = linearlayoutCountryPicker;
    this.recyclerViewCategory = recyclerViewCategory;
    this.relativeLayoutCustomIndicator = relativeLayoutCustomIndicator;
    this.relativeLayoutDelivery = relativeLayoutDelivery;
    this.relativeLayoutPersonally = relativeLayoutPersonally;
    this.resetUpload = resetUpload;
    this.scrollViewRoot = scrollViewRoot;
    this.send = send;
    this.slider = slider;
    this.squareRelativeLayoutMedia = squareRelativeLayoutMedia;
    this.status = status;
    this.swapFreeDivider = swapFreeDivider;
    this.swapFreeDividerLeft = swapFreeDividerLeft;
    this.swapFreeDividerRight = swapFreeDividerRight;
    this.swapSaleDivider = swapSaleDivider;
    this.swapSaleDividerLeft = swapSaleDividerLeft;
    this.swapSaleDividerRight = swapSaleDividerRight;
    this.swapServiceDivider = swapServiceDivider;
    this.swapServiceDividerLeft = swapServiceDividerLeft;
    this.swapServiceDividerRight = swapServiceDividerRight;
    this.swapStuffDivider = swapStuffDivider;
    this.swapStuffDividerLeft = swapStuffDividerLeft;
    this.swapStuffDividerRight = swapStuffDividerRight;
    this.swapStuffPriceCurrency = swapStuffPriceCurrency;
    this.swapStuffPriceEnd = swapStuffPriceEnd;
    this.swapStuffPriceInterval = swapStuffPriceInterval;
    this.swapStuffPriceRequired = swapStuffPriceRequired;
    this.swapStuffPriceStart = swapStuffPriceStart;
    this.swapStuffPriceText = swapStuffPriceText;
    this.textViewArea = textViewArea;
    this.textViewAreaTitle = textViewAreaTitle;
    this.textViewCity = textViewCity;
    this.textViewCityTitle = textViewCityTitle;
    this.textViewCountry = textViewCountry;
    this.textViewCountryTitle = textViewCountryTitle;
    this.textViewDeliveryTitle = textViewDeliveryTitle;
    this.textViewFreegiveTitle = textViewFreegiveTitle;
  }

  /**
   * Returns the same root instance on every call. After inflate this is the view produced from
   * fragment_edit_product_detail; after bind it is whatever view the caller passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes that need a parent to resolve are
   * ignored and the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentEditProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a null
    // parent is valid.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the LayoutParams for the root even if attachToParent is
   * false. attachToParent true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentEditProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below. LayoutInflater.inflate with
    // attach true returns the parent rather than the inflated root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.fragment_edit_product_detail, parent, false);
    // Attaching after inflation keeps the returned value pointing at the new root. With a null
    // parent and true, this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required ID is absent, bind throws after the root has already been added to parent in
    // the attach case, so the root stays attached.
    return bind(root);
  }

  /**
   * Works on any existing view tree, such as one inflated elsewhere. findViewById searches
   * rootView and its descendants, so the IDs may sit at any depth. Each lookup walks the tree, so
   * calling bind once per tree and keeping the result avoids repeating 68 searches.
   */
  @NonNull
  public static FragmentEditProductDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed and the error message can name it.
    int id;
    // The labelled block acts as a single early exit: each null check breaks out of it, skipping
    // the constructor call, and control falls to the exception at the end. The block never
    // completes normally, because it ends in return.
    missingId: {
      id = R.id.area_picker;
      // findViewById is generic, so assigning its result to a WheelPicker local inserts a cast. A
      // view with this ID but of another class causes ClassCastException here instead of a null.
      WheelPicker areaPicker = rootView.findViewById(id);
      // A null result means no view with this ID exists under rootView. The lookup order is fixed,
      // so only the first missing ID is reported even if several are absent.
      if (areaPicker == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_category;
      RemoteTextView autoFitTextViewCategory = rootView.findViewById(id);
      if (autoFitTextViewCategory == null) {
        break missingId;
      }

      id = R.id.button_money;
      Button buttonMoney = rootView.findViewById(id);
      if (buttonMoney == null) {
        break missingId;
      }

      id = R.id.cate_container;
      ConstraintLayout cateContainer = rootView.findViewById(id);
      if (cateContainer == null) {
        break missingId;
      }

      id = R.id.cate_text_container;
      LinearLayout cateTextContainer = rootView.findViewById(id);
      if (cateTextContainer == null) {
        break missingId;
      }

      id = R.id.checkBox_free_to_gift;
      SwitchCompat checkBoxFreeToGift = rootView.findViewById(id);
      if (checkBoxFreeToGift == null) {
        break missingId;
      }

      id = R.id.checkBox_shipping;
      SwitchCompat checkBoxShipping = rootView.findViewById(id);
      if (checkBoxShipping == null) {
        break missingId;
      }

      id = R.id.checkBox_shipping_global;
      SwitchCompat checkBoxShippingGlobal = rootView.findViewById(id);
      if (checkBoxShippingGlobal == null) {
        break missingId;
      }

      id = R.id.checkBox_shipping_person;
      SwitchCompat checkBoxShippingPerson = rootView.findViewById(id);
      if (checkBoxShippingPerson == null) {
        break missingId;
      }

      id = R.id.city_picker;
      WheelPicker cityPicker = rootView.findViewById(id);
      if (cityPicker == null) {
        break missingId;
      }

      // Worked case: suppose the layout lacked country_picker but held every earlier ID. The first
      // ten lookups succeed, id is left equal to R.id.country_picker, and the break skips the
      // remaining lookups and the constructor, so the message names country_picker.
      id = R.id.country_picker;
      WheelPicker countryPicker = rootView.findViewById(id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      PagerIndicator customIndicator = rootView.findViewById(id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.desc_container;
      LinearLayout descContainer = rootView.findViewById(id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.editText_delivery;
      RemoteEditText editTextDelivery = rootView.findViewById(id);
      if (editTextDelivery == null) {
        break missingId;
      }

      id = R.id.editText_description;
      RemoteEditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editText_hashtag;
      RemoteEditText editTextHashtag = rootView.findViewById(id);
      if (editTextHashtag == null) {
        break missingId;
      }

      // editText_money is checked as plain EditText, unlike its neighbours, which are
      // RemoteEditText.
      id = R.id.editText_money;
      EditText editTextMoney = rootView.findViewById(id);
      if (editTextMoney == null) {
        break missingId;
      }

      id = R.id.editText_personally;
      RemoteEditText editTextPersonally = rootView.findViewById(id);
      if (editTextPersonally == null) {
        break missingId;
      }

      id = R.id.editText_product_name;
      RemoteEditText editTextProductName = rootView.findViewById(id);
      if (editTextProductName == null) {
        break missingId;
      }

      id = R.id.editText_wish1;
      RemoteEditText editTextWish1 = rootView.findViewById(id);
      if (editTextWish1 == null) {
        break missingId;
      }

      id = R.id.editText_wish2;
      RemoteEditText editTextWish2 = rootView.findViewById(id);
      if (editTextWish2 == null) {
        break missingId;
      }

      id = R.id.frameLayout_titleBar;
      FrameLayout frameLayoutTitleBar = rootView.findViewById(id);
      if (frameLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.global_swap;
      LinearLayout globalSwap = rootView.findViewById(id);
      if (globalSwap == null) {
        break missingId;
      }

      id = R.id.imageView_edit_button;
      ImageView imageViewEditButton = rootView.findViewById(id);
      if (imageViewEditButton == null) {
        break missingId;
      }

      id = R.id.keyboard_done;
      RemoteTextView keyboardDone = rootView.findViewById(id);
      if (keyboardDone == null) {
        break missingId;
      }

      id = R.id.linearLayout_bottom;
      LinearLayout linearLayoutBottom = rootView.findViewById(id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.linearlayout_area;
      LinearLayout linearlayoutArea = rootView.findViewById(id);
      if (linearlayoutArea == null) {
        break missingId;
      }

      id = R.id.linearlayout_area_picker;
      LinearLayout linearlayoutAreaPicker = rootView.findViewById(id);
      if (linearlayoutAreaPicker == null) {
        break missingId;
      }

      id = R.id.linearlayout_city;
      LinearLayout linearlayoutCity = rootView.findViewById(id);
      if (linearlayoutCity == null) {
        break missingId;
      }

      id = R.id.linearlayout_city_picker;
      LinearLayout linearlayoutCityPicker = rootView.findViewById(id);
      if (linearlayoutCityPicker == null) {
        break missingId;
      }

      id = R.id.linearlayout_country;
      LinearLayout linearlayoutCountry = rootView.findViewById(id);
      if (linearlayoutCountry == null) {
        break missingId;
      }

      id = R.id.linearlayout_country_picker;
      LinearLayout linearlayoutCountryPicker = rootView.findViewById(id);
      if (linearlayoutCountryPicker == null) {
        break missingId;
      }

      id = R.id.recyclerView_category;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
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

      id = R.id.relativeLayout_personally;
      RelativeLayout relativeLayoutPersonally = rootView.findViewById(id);
      if (relativeLayoutPersonally == null) {
        break missingId;
      }

      // resetUpload keeps the ID's spelling unchanged because the ID has no underscores to
      // convert.
      id = R.id.resetUpload;
      Button resetUpload = rootView.findViewById(id);
      if (resetUpload == null) {
        break missingId;
      }

      id = R.id.scrollView_root;
      ScrollView scrollViewRoot = rootView.findViewById(id);
      if (scrollViewRoot == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      // squareRelativeLayout_media is typed ConstraintLayout, not RelativeLayout; the check
      // follows the declared type, not the name.
      id = R.id.squareRelativeLayout_media;
      ConstraintLayout squareRelativeLayoutMedia = rootView.findViewById(id);
      if (squareRelativeLayoutMedia == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.swap_free_divider;
      RemoteTextView swapFreeDivider = rootView.findViewById(id);
      if (swapFreeDivider == null) {
        break missingId;
      }

      id = R.id.swap_free_divider_left;
      FrameLayout swapFreeDividerLeft = rootView.findViewById(id);
      if (swapFreeDividerLeft == null) {
        break missingId;
      }

      id = R.id.swap_free_divider_right;
      FrameLayout swapFreeDividerRight = rootView.findViewById(id);
      if (swapFreeDividerRight == null) {
        break missingId;
      }

      id = R.id.swap_sale_divider;
      RemoteTextView swapSaleDivider = rootView.findViewById(id);
      if (swapSaleDivider == null) {
        break missingId;
      }

      id = R.id.swap_sale_divider_left;
      FrameLayout swapSaleDividerLeft = rootView.findViewById(id);
      if (swapSaleDividerLeft == null) {
        break missingId;
      }

      id = R.id.swap_sale_divider_right;
      FrameLayout swapSaleDividerRight = rootView.findViewById(id);
      if (swapSaleDividerRight == null) {
        break missingId;
      }

      id = R.id.swap_service_divider;
      RemoteTextView swapServiceDivider = rootView.findViewById(id);
      if (swapServiceDivider == null) {
        break missingId;
      }

      id = R.id.swap_service_divider_left;
      FrameLayout swapServiceDividerLeft = rootView.findViewById(id);
      if (swapServiceDividerLeft == null) {
        break missingId;
      }

      id = R.id.swap_service_divider_right;
      FrameLayout swapServiceDividerRight = rootView.findViewById(id);
      if (swapServiceDividerRight == null) {
        break missingId;
      }

      id = R.id.swap_stuff_divider;
      RemoteTextView swapStuffDivider = rootView.findViewById(id);
      if (swapStuffDivider == null) {
        break missingId;
      }

      id = R.id.swap_stuff_divider_left;
      FrameLayout swapStuffDividerLeft = rootView.findViewById(id);
      if (swapStuffDividerLeft == null) {
        break missingId;
      }

      id = R.id.swap_stuff_divider_right;
      FrameLayout swapStuffDividerRight = rootView.findViewById(id);
      if (swapStuffDividerRight == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_currency;
      Button swapStuffPriceCurrency = rootView.findViewById(id);
      if (swapStuffPriceCurrency == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_end;
      EditText swapStuffPriceEnd = rootView.findViewById(id);
      if (swapStuffPriceEnd == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_interval;
      TextView swapStuffPriceInterval = rootView.findViewById(id);
      if (swapStuffPriceInterval == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_required;
      AutoFitTextView swapStuffPriceRequired = rootView.findViewById(id);
      if (swapStuffPriceRequired == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_start;
      EditText swapStuffPriceStart = rootView.findViewById(id);
      if (swapStuffPriceStart == null) {
        break missingId;
      }

      id = R.id.swap_stuff_price_text;
      RemoteTextView swapStuffPriceText = rootView.findViewById(id);
      if (swapStuffPriceText == null) {
        break missingId;
      }

      id = R.id.textView_area;
      RemoteTextView textViewArea = rootView.findViewById(id);
      if (textViewArea == null) {
        break missingId;
      }

      id = R.id.textView_area_title;
      RemoteTextView textViewAreaTitle = rootView.findViewById(id);
      if (textViewAreaTitle == null) {
        break missingId;
      }

      id = R.id.textView_city;
      RemoteTextView textViewCity = rootView.findViewById(id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textView_city_title;
      RemoteTextView textViewCityTitle = rootView.findViewById(id);
      if (textViewCityTitle == null) {
        break missingId;
      }

      id = R.id.textView_country;
      RemoteTextView textViewCountry = rootView.findViewById(id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textView_country_title;
      RemoteTextView textViewCountryTitle = rootView.findViewById(id);
      if (textViewCountryTitle == null) {
        break missingId;
      }

      id = R.id.textView_delivery_title;
      AutoFitTextView textViewDeliveryTitle = rootView.findViewById(id);
      if (textViewDeliveryTitle == null) {
        break missingId;
      }

      // Last of the 68 lookups; reaching the return below means every field argument is non-null.
      id = R.id.textView_freegive_title;
      AutoFitTextView textViewFreegiveTitle = rootView.findViewById(id);
      if (textViewFreegiveTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups succeed, so
      // a root of another class surfaces as ClassCastException rather than as the missing-ID
      // message. The argument order must match the constructor's parameter order exactly.
      return new FragmentEditProductDetailBinding((ConstraintLayout) rootView, areaPicker,
          autoFitTextViewCategory, buttonMoney, cateContainer, cateTextContainer,
          checkBoxFreeToGift, checkBoxShipping, checkBoxShippingGlobal, checkBoxShippingPerson,
          cityPicker, countryPicker, customIndicator, descContainer, editTextDelivery,
          editTextDescription, editTextHashtag, editTextMoney, editTextPersonally,
          editTextProductName, editTextWish1, editTextWish2, frameLayoutTitleBar, globalSwap,
          imageViewEditButton, keyboardDone, linearLayoutBottom, linearlayoutArea,
          linearlayoutAreaPicker, linearlayoutCity, linearlayoutCityPicker, linearlayoutCountry,
          linearlayoutCountryPicker, recyclerViewCategory, relativeLayoutCustomIndicator,
          relativeLayoutDelivery, relativeLayoutPersonally, resetUpload, scrollViewRoot, send,
          slider, squareRelativeLayoutMedia, status, swapFreeDivider, swapFreeDividerLeft,
          swapFreeDividerRight, swapSaleDivider, swapSaleDividerLeft, swapSaleDividerRight,
          swapServiceDivider, swapServiceDividerLeft, swapServiceDividerRight, swapStuffDivider,
          swapStuffDividerLeft, swapStuffDividerRight, swapStuffPriceCurrency, swapStuffPriceEnd,
          swapStuffPriceInterval, swapStuffPriceRequired, swapStuffPriceStart, swapStuffPriceText,
          textViewArea, textViewAreaTitle, textViewCity, textViewCityTitle, textViewCountry,
          textViewCountryTitle, textViewDeliveryTitle, textViewFreegiveTitle);
    }
    // Reached only through a break. getResourceName returns the full form package:type/entry, so a
    // missing area_picker is reported with its package prefix and the id type, not just the bare
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a view this binding requires. Its
    // message carries the resolved name, so the absent ID can be found in the layout file without
    // looking up the integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
