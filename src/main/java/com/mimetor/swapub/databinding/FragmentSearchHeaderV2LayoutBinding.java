/*
 * Binds the fragment_search_header_v2_layout to six typed child views under a LinearLayout root: a
 * RemoteEditText, three ImageViews and two RelativeLayouts. The inflate overloads build the view
 * tree and always end in bind. bind resolves each id in a fixed order and calls the private
 * constructor only after all six are found. Otherwise it throws a NullPointerException naming the
 * first missing id, so an existing instance has no null fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;

public final class FragmentSearchHeaderV2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteEditText autoCompleteSearchV2;

  @NonNull
  public final ImageView cameraBtn;

  @NonNull
  public final ImageView cleanSearchTextButtonV2;

  @NonNull
  public final ImageView imageViewCloseSearchV2;

  @NonNull
  public final RelativeLayout relativeLayoutSearchBar;

  @NonNull
  public final RelativeLayout searchBarBackground;

  /**
   * Only bind calls this constructor. Three parameters are ImageViews and two are RelativeLayouts,
   * so swapped arguments would still compile; the order has to match the field assignments below.
   */
  private FragmentSearchHeaderV2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteEditText autoCompleteSearchV2, @NonNull ImageView cameraBtn,
      @NonNull ImageView cleanSearchTextButtonV2, @NonNull ImageView imageViewCloseSearchV2,
      @NonNull RelativeLayout relativeLayoutSearchBar, @NonNull RelativeLayout searchBarBackground) {
    this.rootView = rootView;
    this.autoCompleteSearchV2 = autoCompleteSearchV2;
    this.cameraBtn = cameraBtn;
    this.cleanSearchTextButtonV2 = cleanSearchTextButtonV2;
    this.imageViewCloseSearchV2 = imageViewCloseSearchV2;
    this.relativeLayoutSearchBar = relativeLayoutSearchBar;
    this.searchBarBackground = searchBarBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHeaderV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the layout's root carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHeaderV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. The
    // parent is used only for layout params, so a true attachToParent requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_search_header_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHeaderV2LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. If the text field and cameraBtn are both missing, only
      // autoComplete_search_v2 is named.
      id = R.id.autoComplete_search_v2;
      RemoteEditText autoCompleteSearchV2 = rootView.findViewById(id);
      if (autoCompleteSearchV2 == null) {
        break missingId;
      }

      id = R.id.cameraBtn;
      ImageView cameraBtn = rootView.findViewById(id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.clean_search_text_button_v2;
      ImageView cleanSearchTextButtonV2 = rootView.findViewById(id);
      if (cleanSearchTextButtonV2 == null) {
        break missingId;
      }

      id = R.id.imageView_close_search_v2;
      ImageView imageViewCloseSearchV2 = rootView.findViewById(id);
      if (imageViewCloseSearchV2 == null) {
        break missingId;
      }

      // relativeLayout_search_bar and search_bar_background are the same R.id constants that
      // FragmentSearchHeaderLayoutBinding uses. Each lookup is limited to this rootView, so
      // sharing the ids between the two layouts does not mix up their views.
      id = R.id.relativeLayout_search_bar;
      RelativeLayout relativeLayoutSearchBar = rootView.findViewById(id);
      if (relativeLayoutSearchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      RelativeLayout searchBarBackground = rootView.findViewById(id);
      if (searchBarBackground == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed; a root of another class
      // throws ClassCastException here.
      return new FragmentSearchHeaderV2LayoutBinding((LinearLayout) rootView, autoCompleteSearchV2,
          cameraBtn, cleanSearchTextButtonV2, imageViewCloseSearchV2, relativeLayoutSearchBar,
          searchBarBackground);
    }
    // id still holds the lookup that came back null, and its resource name tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
