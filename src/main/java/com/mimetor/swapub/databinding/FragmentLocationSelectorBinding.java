/*
 * Holds typed references to the views of the location selector layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree from
 * R.layout.fragment_location_selector and hands its root to bind; a caller can also pass an
 * already inflated root straight to bind. bind resolves all seventeen required child views by id.
 * It either builds the holder through the private constructor or throws if any view is absent, so
 * a returned binding never carries a null view. The references are final and fixed for the life of
 * the binding, and it keeps no other state.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentLocationSelectorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView areaHintTextView;

  /**
   * One of three WheelPicker references, for area, city and country. This class only stores it and
   * sets no data or listeners on it.
   */
  @NonNull
  public final WheelPicker areaPicker;

  @NonNull
  public final RelativeLayout areaSelectorLayout;

  @NonNull
  public final EmojiAppCompatTextView areaTextView;

  @NonNull
  public final RemoteTextView cancelButton;

  @NonNull
  public final RemoteTextView cityHintTextView;

  @NonNull
  public final WheelPicker cityPicker;

  @NonNull
  public final RelativeLayout citySelectorLayout;

  @NonNull
  public final EmojiAppCompatTextView cityTextView;

  @NonNull
  public final RemoteTextView confirmButton;

  @NonNull
  public final RemoteTextView countryHintTextView;

  @NonNull
  public final WheelPicker countryPicker;

  @NonNull
  public final RelativeLayout countrySelectorLayout;

  @NonNull
  public final EmojiAppCompatTextView countryTextView;

  /**
   * The three divider frames are required like every other field, so bind fails if any of them is
   * missing from the layout.
   */
  @NonNull
  public final FrameLayout divider1;

  @NonNull
  public final FrameLayout divider2;

  @NonNull
  public final FrameLayout divider3;

  /**
   * Private, so bind is the only way to get an instance. It only copies references that bind has
   * already checked for null.
   */
  private FragmentLocationSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView areaHintTextView, @NonNull WheelPicker areaPicker,
      @NonNull RelativeLayout areaSelectorLayout, @NonNull EmojiAppCompatTextView areaTextView,
      @NonNull RemoteTextView cancelButton, @NonNull RemoteTextView cityHintTextView,
      @NonNull WheelPicker cityPicker, @NonNull RelativeLayout citySelectorLayout,
      @NonNull EmojiAppCompatTextView cityTextView, @NonNull RemoteTextView confirmButton,
      @NonNull RemoteTextView countryHintTextView, @NonNull WheelPicker countryPicker,
      @NonNull RelativeLayout countrySelectorLayout, @NonNull EmojiAppCompatTextView countryTextView,
      @NonNull FrameLayout divider1, @NonNull FrameLayout divider2, @NonNull FrameLayout divider3) {
    this.rootView = rootView;
    this.areaHintTextView = areaHintTextView;
    this.areaPicker = areaPicker;
    this.areaSelectorLayout = areaSelectorLayout;
    this.areaTextView = areaTextView;
    this.cancelButton = cancelButton;
    this.cityHintTextView = cityHintTextView;
    this.cityPicker = cityPicker;
    this.citySelectorLayout = citySelectorLayout;
    this.cityTextView = cityTextView;
    this.confirmButton = confirmButton;
    this.countryHintTextView = countryHintTextView;
    this.countryPicker = countryPicker;
    this.countrySelectorLayout = countrySelectorLayout;
    this.countryTextView = countryTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params from and the
   * root's own layout attributes are not applied. The caller must supply layout params when adding
   * the root somewhere.
   */
  @NonNull
  public static FragmentLocationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // is false. This way the inflater returns the layout's own root rather than the parent, and
    // bind always receives the layout root, whether or not it is then added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_location_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, and findViewById also checks the root
   * itself. If a view is found under an id but is of another class, the assignment throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static FragmentLocationSelectorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.area_hint_text_view;
      RemoteTextView areaHintTextView = rootView.findViewById(id);
      if (areaHintTextView == null) {
        break missingId;
      }

      id = R.id.area_picker;
      WheelPicker areaPicker = rootView.findViewById(id);
      if (areaPicker == null) {
        break missingId;
      }

      id = R.id.area_selector_layout;
      RelativeLayout areaSelectorLayout = rootView.findViewById(id);
      if (areaSelectorLayout == null) {
        break missingId;
      }

      id = R.id.area_text_view;
      EmojiAppCompatTextView areaTextView = rootView.findViewById(id);
      if (areaTextView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      RemoteTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.city_hint_text_view;
      RemoteTextView cityHintTextView = rootView.findViewById(id);
      if (cityHintTextView == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so the order decides which id is
      // reported. With both city_picker and divider2 absent, the block exits here and only
      // city_picker is named.
      id = R.id.city_picker;
      WheelPicker cityPicker = rootView.findViewById(id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.city_selector_layout;
      RelativeLayout citySelectorLayout = rootView.findViewById(id);
      if (citySelectorLayout == null) {
        break missingId;
      }

      id = R.id.city_text_view;
      EmojiAppCompatTextView cityTextView = rootView.findViewById(id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RemoteTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.country_hint_text_view;
      RemoteTextView countryHintTextView = rootView.findViewById(id);
      if (countryHintTextView == null) {
        break missingId;
      }

      id = R.id.country_picker;
      WheelPicker countryPicker = rootView.findViewById(id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.country_selector_layout;
      RelativeLayout countrySelectorLayout = rootView.findViewById(id);
      if (countrySelectorLayout == null) {
        break missingId;
      }

      id = R.id.country_text_view;
      EmojiAppCompatTextView countryTextView = rootView.findViewById(id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.divider1;
      FrameLayout divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      FrameLayout divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      FrameLayout divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast requires the bound root
      // itself to be a LinearLayout, and any other root type throws ClassCastException here.
      return new FragmentLocationSelectorBinding((LinearLayout) rootView, areaHintTextView,
          areaPicker, areaSelectorLayout, areaTextView, cancelButton, cityHintTextView, cityPicker,
          citySelectorLayout, cityTextView, confirmButton, countryHintTextView, countryPicker,
          countrySelectorLayout, countryTextView, divider1, divider2, divider3);
    }
    // getResourceName turns the numeric id left by the break into its full resource name,
    // package:id/entry. For divider3 that is com.mimetor.swapub:id/divider3, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
