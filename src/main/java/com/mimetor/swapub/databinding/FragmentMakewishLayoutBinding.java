/*
 * Binds the views of the fragment_makewish_layout layout to typed final fields, so callers can
 * reach each widget without their own lookups. A caller either inflates the layout through one of
 * the two inflate methods or hands an already inflated tree to bind. Both inflate paths end in
 * bind. bind looks up every required id under the given root in a fixed order, stops at the first
 * one that is absent, and throws NullPointerException naming that id, so a returned binding has
 * all fields set. The root must be a LinearLayout, and the binding holds view references and no
 * other state.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.CustomInsetsRelativeLayout;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding never changes
 * which views it points at. Each call to inflate or bind builds a new binding rather than updating
 * an existing one.
 */
public final class FragmentMakewishLayoutBinding implements ViewBinding {
/**
 * The top-level view of the layout, kept private and exposed only through getRoot. bind casts it
 * to LinearLayout, so the layout's outermost element has to be one.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final RelativeLayout addPhotoLayout;

@NonNull
public final ImageButton addPhotoLayoutCloseButton;

@NonNull
public final FrameLayout addPhotoLayoutDim;

@NonNull
public final RemoteTextView addPhotoLayoutTitle;

/**
 * The area, city and country WheelPicker fields are bound exactly as inflated; this class sets no
 * data or listeners on them.
 */
@NonNull
public final WheelPicker areaPicker;

@NonNull
public final WheelPicker cityPicker;

@NonNull
public final WheelPicker countryPicker;

@NonNull
public final RemoteEditText editTextDescription;

@NonNull
public final RemoteEditText editTextHashtag;

@NonNull
public final RemoteEditText editTextTitle;

@NonNull
public final ImageView imageViewAddIndicator;

@NonNull
public final ImageView imageViewCategoryIndicator;

@NonNull
public final ImageView imageViewPreview;

@NonNull
public final ImageView imageViewTag;

@NonNull
public final ImageView imageViewTitleBackground;

@NonNull
public final ImageView imageViewTitleIndicator;

@NonNull
public final LinearLayout linearLayoutCategory;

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

@NonNull
public final CustomInsetsRelativeLayout mainView;

@NonNull
public final ScrollView makeWishScrollView;

/**
 * Bound as inflated, with no adapter or layout manager set by this class; the caller has to supply
 * both before it shows anything.
 */
@NonNull
public final RecyclerView recyclerViewCategory;

@NonNull
public final RelativeLayout relativeLayoutBody;

@NonNull
public final RelativeLayout relativeLayoutCategory;

@NonNull
public final RelativeLayout relativeLayoutDescription;

/**
 * Holds a ConstraintLayout, so children added to it in code take ConstraintLayout parameters, not
 * RelativeLayout ones.
 */
@NonNull
public final ConstraintLayout relativeLayoutHashTag;

/**
 * Holds a LinearLayout, so code that casts it or builds layout parameters for its children must
 * use LinearLayout types.
 */
@NonNull
public final LinearLayout relativeLayoutLocation;

@NonNull
public final SquareRelativeLayout relativeLayoutPreview;

@NonNull
public final RelativeLayout relativeLayoutTitle;

@NonNull
public final RemoteTextView textViewArea;

/**
 * Typed as AutoFitTextView, unlike the other text fields, which are RemoteTextView; code that
 * casts it must use that type.
 */
@NonNull
public final AutoFitTextView textViewCategory;

@NonNull
public final RemoteTextView textViewCity;

@NonNull
public final RemoteTextView textViewCountry;

@NonNull
public final RemoteTextView textViewNetworkSearch;

@NonNull
public final RemoteTextView textViewTakePhoto;

/**
 * Private, and called only by bind after every lookup has returned a view, so no argument is null
 * here. The constructor itself checks nothing and only stores each reference.
 */
private FragmentMakewishLayoutBinding(@NonNull LinearLayout rootView,
    @NonNull RelativeLayout addPhotoLayout, @NonNull ImageButton addPhotoLayoutCloseButton,
    @NonNull FrameLayout addPhotoLayoutDim, @NonNull RemoteTextView addPhotoLayoutTitle,
    @NonNull WheelPicker areaPicker, @NonNull WheelPicker cityPicker,
    @NonNull WheelPicker countryPicker, @NonNull RemoteEditText editTextDescription,
    @NonNull RemoteEditText editTextHashtag, @NonNull RemoteEditText editTextTitle,
    @NonNull ImageView imageViewAddIndicator, @NonNull ImageView imageViewCategoryIndicator,
    @NonNull ImageView imageViewPreview, @NonNull ImageView imageViewTag,
    @NonNull ImageView imageViewTitleBackground, @NonNull ImageView imageViewTitleIndicator,
    @NonNull LinearLayout linearLayoutCategory, @NonNull LinearLayout linearlayoutArea,
    @NonNull LinearLayout linearlayoutAreaPicker, @NonNull LinearLayout linearlayoutCity,
    @NonNull LinearLayout linearlayoutCityPicker, @NonNull LinearLayout linearlayoutCountry,
    @NonNull LinearLayout linearlayoutCountryPicker,
    @NonNull CustomInsetsRelativeLayout mainView, @NonNull ScrollView makeWishScrollView,
    @NonNull RecyclerView recyclerViewCategory, @NonNull RelativeLayout relativeLayoutBody,
    @NonNull RelativeLayout relativeLayoutCategory,
    @NonNull RelativeLayout relativeLayoutDescription,
    @NonNull ConstraintLayout relativeLayoutHashTag, @NonNull LinearLayout relativeLayoutLocation,
    @NonNull SquareRelativeLayout relativeLayoutPreview,
    @NonNull RelativeLayout relativeLayoutTitle, @NonNull RemoteTextView textViewArea,
    @NonNull AutoFitTextView textViewCategory, @NonNull RemoteTextView textViewCity,
    @NonNull RemoteTextView textViewCountry, @NonNull RemoteTextView textViewNetworkSearch,
    @NonNull RemoteTextView textViewTakePhoto) {
  this.rootView = rootView;
  this.addPhotoLayout = addPhotoLayout;
  this.addPhotoLayoutCloseButton = addPhotoLayoutCloseButton;
  this.addPhotoLayoutDim = addPhotoLayoutDim;
  this.addPhotoLayoutTitle = addPhotoLayoutTitle;
  this.areaPicker = areaPicker;
  this.cityPicker = cityPicker;
  this.countryPicker = countryPicker;
  this.editTextDescription = editTextDescription;
  this.editTextHashtag = editTextHashtag;
  this.editTextTitle = editTextTitle;
  this.imageViewAddIndicator = imageViewAddIndicator;
  this.imageViewCategoryIndicator = imageViewCategoryIndicator;
  this.imageViewPreview = imageViewPreview;
  this.imageViewTag = imageViewTag;
  this.imageViewTitleBackground = imageViewTitleBackground;
  this.imageViewTitleIndicator = imageViewTitleIndicator;
  this.linearLayoutCategory = linearLayoutCategory;
  this.linearlayoutArea = linearlayoutArea;
  this.linearlayoutAreaPicker = linearlayoutAreaPicker;
  this.linearlayoutCity = linearlayoutCity;
  this.linearlayoutCityPicker = linearlayoutCityPicker;
  this.linearlayoutCountry = linearlayoutCountry;
  this.linearlayoutCountryPicker = linearlayoutCountryPicker;
  this.mainView = mainView;
  this.makeWishScrollView = makeWishScrollView;
  this.recyclerViewCategory = recyclerViewCategory;
  this.relativeLayoutBody = relativeLayoutBody;
  this.relativeLayoutCategory = relativeLayoutCategory;
  this.relativeLayoutDescription = relativeLayoutDescription;
  this.relativeLayoutHashTag = relativeLayoutHashTag;
  this.relativeLayoutLocation = relativeLayoutLocation;
  this.relativeLayoutPreview = relativeLayoutPreview;
  this.relativeLayoutTitle = relativeLayoutTitle;
  this.textViewArea = textViewArea;
  this.textViewCategory = textViewCategory;
  this.textViewCity = textViewCity;
  this.textViewCountry = textViewCountry;
  this.textViewNetworkSearch = textViewNetworkSearch;
  this.textViewTakePhoto = textViewTakePhoto;
}

@Override
@NonNull
public LinearLayout getRoot() {
  // Returns the same object that was passed to bind; the return type narrows ViewBinding's View to
  // LinearLayout, so callers need no cast.
  return rootView;
}

@NonNull
public static FragmentMakewishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes no parent and no attaching, so the inflater has no container to build layout parameters
  // for the root element, and attributes on that element that need a parent are not applied.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMakewishLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Giving the parent while passing false lets the inflater build layout parameters suited to that
  // parent but leaves attaching to the next step. A null parent is accepted at this point.
  View root = inflater.inflate(R.layout.fragment_makewish_layout, parent, false);
  // With attachToParent true, the parent must be non-null because addView is called on it
  // directly. For example, inflate(inflater, null, true) throws at this call before bind runs.
  if (attachToParent) {
    parent.addView(root);
  }
  // Both inflate paths reach bind, so inflating and binding an existing tree apply the same id
  // checks.
  return bind(root);
}

/**
 * Accepts any view tree, not only one produced by inflate, as long as it contains every required
 * id and its root is a LinearLayout.
 */
@NonNull
public static FragmentMakewishLayoutBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id for the error below.
  int id;
  // id is overwritten before each lookup, so after a break it still holds the id whose lookup
  // returned null. Lookups run in the order below, and only the first absent view is reported even
  // if several are missing.
  missingId: {
    id = R.id.add_photo_layout;
    // findViewById searches the root and all of its descendants, so these views may sit at any
    // depth. If an id occurs more than once, the first match in the traversal is the one bound.
    RelativeLayout addPhotoLayout = rootView.findViewById(id);
    if (addPhotoLayout == null) {
      break missingId;
    }

    id = R.id.add_photo_layout_close_button;
    ImageButton addPhotoLayoutCloseButton = rootView.findViewById(id);
    if (addPhotoLayoutCloseButton == null) {
      break missingId;
    }

    id = R.id.add_photo_layout_dim;
    FrameLayout addPhotoLayoutDim = rootView.findViewById(id);
    if (addPhotoLayoutDim == null) {
      break missingId;
    }

    id = R.id.add_photo_layout_title;
    RemoteTextView addPhotoLayoutTitle = rootView.findViewById(id);
    if (addPhotoLayoutTitle == null) {
      break missingId;
    }

    id = R.id.area_picker;
    WheelPicker areaPicker = rootView.findViewById(id);
    if (areaPicker == null) {
      break missingId;
    }

    id = R.id.city_picker;
    WheelPicker cityPicker = rootView.findViewById(id);
    if (cityPicker == null) {
      break missingId;
    }

    id = R.id.country_picker;
    WheelPicker countryPicker = rootView.findViewById(id);
    if (countryPicker == null) {
      break missingId;
    }

    id = R.id.editText_description;
    // Every lookup repeats one pattern: set id, find the view, break out on null. Adding a view to
    // the binding needs a block here, a field, and a constructor parameter and argument in
    // matching positions.
    RemoteEditText editTextDescription = rootView.findViewById(id);
    if (editTextDescription == null) {
      break missingId;
    }

    id = R.id.editText_hashtag;
    RemoteEditText editTextHashtag = rootView.findViewById(id);
    if (editTextHashtag == null) {
      break missingId;
    }

    id = R.id.editText_title;
    RemoteEditText editTextTitle = rootView.findViewById(id);
    if (editTextTitle == null) {
      break missingId;
    }

    id = R.id.imageView_add_indicator;
    ImageView imageViewAddIndicator = rootView.findViewById(id);
    if (imageViewAddIndicator == null) {
      break missingId;
    }

    id = R.id.imageView_category_indicator;
    ImageView imageViewCategoryIndicator = rootView.findViewById(id);
    if (imageViewCategoryIndicator == null) {
      break missingId;
    }

    id = R.id.imageView_preview;
    ImageView imageViewPreview = rootView.findViewById(id);
    if (imageViewPreview == null) {
      break missingId;
    }

    id = R.id.imageView_tag;
    ImageView imageViewTag = rootView.findViewById(id);
    if (imageViewTag == null) {
      break missingId;
    }

    id = R.id.imageView_title_background;
    ImageView imageViewTitleBackground = rootView.findViewById(id);
    if (imageViewTitleBackground == null) {
      break missingId;
    }

    id = R.id.imageView_title_indicator;
    ImageView imageViewTitleIndicator = rootView.findViewById(id);
    if (imageViewTitleIndicator == null) {
      break missingId;
    }

    id = R.id.linearLayout_category;
    LinearLayout linearLayoutCategory = rootView.findViewById(id);
    if (linearLayoutCategory == null) {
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

    id = R.id.main_view;
    CustomInsetsRelativeLayout mainView = rootView.findViewById(id);
    if (mainView == null) {
      break missingId;
    }

    id = R.id.make_wish_scroll_view;
    ScrollView makeWishScrollView = rootView.findViewById(id);
    if (makeWishScrollView == null) {
      break missingId;
    }

    id = R.id.recyclerView_category;
    RecyclerView recyclerViewCategory = rootView.findViewById(id);
    if (recyclerViewCategory == null) {
      break missingId;
    }

    id = R.id.relativeLayout_body;
    RelativeLayout relativeLayoutBody = rootView.findViewById(id);
    if (relativeLayoutBody == null) {
      break missingId;
    }

    id = R.id.relativeLayout_category;
    RelativeLayout relativeLayoutCategory = rootView.findViewById(id);
    if (relativeLayoutCategory == null) {
      break missingId;
    }

    id = R.id.relativeLayout_description;
    RelativeLayout relativeLayoutDescription = rootView.findViewById(id);
    if (relativeLayoutDescription == null) {
      break missingId;
    }

    id = R.id.relativeLayout_hashTag;
    // The local's declared type must match the element's class in the layout. The generic result
    // of findViewById is cast on assignment, so a mismatched element throws ClassCastException
    // here instead of producing the missing-view message.
    ConstraintLayout relativeLayoutHashTag = rootView.findViewById(id);
    if (relativeLayoutHashTag == null) {
      break missingId;
    }

    id = R.id.relativeLayout_location;
    LinearLayout relativeLayoutLocation = rootView.findViewById(id);
    if (relativeLayoutLocation == null) {
      break missingId;
    }

    id = R.id.relativeLayout_preview;
    SquareRelativeLayout relativeLayoutPreview = rootView.findViewById(id);
    if (relativeLayoutPreview == null) {
      break missingId;
    }

    id = R.id.relativeLayout_title;
    RelativeLayout relativeLayoutTitle = rootView.findViewById(id);
    if (relativeLayoutTitle == null) {
      break missingId;
    }

    id = R.id.textView_area;
    RemoteTextView textViewArea = rootView.findViewById(id);
    if (textViewArea == null) {
      break missingId;
    }

    id = R.id.textView_category;
    AutoFitTextView textViewCategory = rootView.findViewById(id);
    if (textViewCategory == null) {
      break missingId;
    }

    id = R.id.textView_city;
    RemoteTextView textViewCity = rootView.findViewById(id);
    if (textViewCity == null) {
      break missingId;
    }

    id = R.id.textView_country;
    RemoteTextView textViewCountry = rootView.findViewById(id);
    if (textViewCountry == null) {
      break missingId;
    }

    id = R.id.textView_network_search;
    RemoteTextView textViewNetworkSearch = rootView.findViewById(id);
    if (textViewNetworkSearch == null) {
      break missingId;
    }

    id = R.id.textView_take_photo;
    RemoteTextView textViewTakePhoto = rootView.findViewById(id);
    if (textViewTakePhoto == null) {
      break missingId;
    }

    // Reached only when every lookup found a view. The cast of rootView happens here, after all
    // lookups, so a root that is not a LinearLayout fails with ClassCastException only at this
    // point.
    return new FragmentMakewishLayoutBinding((LinearLayout) rootView, addPhotoLayout,
        addPhotoLayoutCloseButton, addPhotoLayoutDim, addPhotoLayoutTitle, areaPicker, cityPicker,
        countryPicker, editTextDescription, editTextHashtag, editTextTitle, imageViewAddIndicator,
        imageViewCategoryIndicator, imageViewPreview, imageViewTag, imageViewTitleBackground,
        imageViewTitleIndicator, linearLayoutCategory, linearlayoutArea, linearlayoutAreaPicker,
        linearlayoutCity, linearlayoutCityPicker, linearlayoutCountry, linearlayoutCountryPicker,
        mainView, makeWishScrollView, recyclerViewCategory, relativeLayoutBody,
        relativeLayoutCategory, relativeLayoutDescription, relativeLayoutHashTag,
        relativeLayoutLocation, relativeLayoutPreview, relativeLayoutTitle, textViewArea,
        textViewCategory, textViewCity, textViewCountry, textViewNetworkSearch, textViewTakePhoto);
  }
  // Worked example: if every lookup through area_picker succeeds and city_picker is absent, id
  // equals R.id.city_picker here. getResourceName turns it into the full package:type/entry name,
  // so the message ends in id/city_picker rather than a raw integer.
  String missingId = rootView.getResources().getResourceName(id);
  // NullPointerException is unchecked, so callers are not forced to catch it. A layout edit that
  // removes or renames one of these ids therefore surfaces as a crash the first time this binding
  // is created.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
