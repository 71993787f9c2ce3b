/*
 * Holds the five child views of the fragment_search_header_layout: a RemoteEditText, two
 * ImageViews and two RelativeLayouts, under a LinearLayout root. inflate builds the tree and hands
 * the root to bind. bind finds each child by id in a fixed order and builds the object only when
 * all five exist. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class FragmentSearchHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as the custom RemoteEditText. A view with this id but of another class
   * would fail the cast that the findViewById assignment in bind performs.
   */
  @NonNull
  public final RemoteEditText autoCompleteSearch;

  @NonNull
  public final ImageView cleanSearchTextButton;

  @NonNull
  public final ImageView imageViewCloseSearch;

  @NonNull
  public final RelativeLayout relativeLayoutSearchBar;

  @NonNull
  public final RelativeLayout searchBarBackground;

  /**
   * Only bind calls this constructor, with non-null views. The two ImageView arguments and the two
   * RelativeLayout arguments share types, so their order must match the fields assigned below.
   */
  private FragmentSearchHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteEditText autoCompleteSearch, @NonNull ImageView cleanSearchTextButton,
      @NonNull ImageView imageViewCloseSearch, @NonNull RelativeLayout relativeLayoutSearchBar,
      @NonNull RelativeLayout searchBarBackground) {
    this.rootView = rootView;
    this.autoCompleteSearch = autoCompleteSearch;
    this.cleanSearchTextButton = cleanSearchTextButton;
    this.imageViewCloseSearch = imageViewCloseSearch;
    this.relativeLayoutSearchBar = relativeLayoutSearchBar;
    this.searchBarBackground = searchBarBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root instead of the parent while still using the
    // parent for layout params; attaching is done afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches all descendants of rootView, and the first id in this order that
      // returns null is the one reported.
      id = R.id.autoComplete_search;
      RemoteEditText autoCompleteSearch = rootView.findViewById(id);
      if (autoCompleteSearch == null) {
        break missingId;
      }

      id = R.id.clean_search_text_button;
      ImageView cleanSearchTextButton = rootView.findViewById(id);
      if (cleanSearchTextButton == null) {
        break missingId;
      }

      id = R.id.imageView_close_search;
      ImageView imageViewCloseSearch = rootView.findViewById(id);
      if (imageViewCloseSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayout_search_bar;
      RelativeLayout relativeLayoutSearchBar = rootView.findViewById(id);
      if (relativeLayoutSearchBar == null) {
        break missingId;
      }

      // search_bar_background is checked last and is named only when the other four views were
      // found.
      id = R.id.search_bar_background;
      RelativeLayout searchBarBackground = rootView.findViewById(id);
      if (searchBarBackground == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; bind on any other root type
      // throws ClassCastException.
      return new FragmentSearchHeaderLayoutBinding((LinearLayout) rootView, autoCompleteSearch,
          cleanSearchTextButton, imageViewCloseSearch, relativeLayoutSearchBar, searchBarBackground);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable package:id/name
    // string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
