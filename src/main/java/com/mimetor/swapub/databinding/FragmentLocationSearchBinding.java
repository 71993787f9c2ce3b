/*
 * Gives typed access to the views of the fragment_location_search layout, with a LinearLayout
 * root. The inflate overloads create the tree and delegate to bind, which looks up ten required
 * views by id, all plain views and none of them included sub-layouts. The first one missing ends
 * the search with a NullPointerException naming its id. Otherwise the private constructor stores
 * them and getRoot returns the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentLocationSearchBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that type. Another root type
   * would throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView goLocationSelect;

  @NonNull
  public final RemoteTextView locationSearchCancel;

  @NonNull
  public final RemoteEditText locationSearchEdittext;

  @NonNull
  public final RelativeLayout locationSearchLayout;

  @NonNull
  public final RecyclerView locationSearchResultRecyclerView;

  @NonNull
  public final RemoteTextView locationTextCantFind;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final RemoteTextView nearbyTextView;

  @NonNull
  public final ImageView searchClearButton;

  @NonNull
  public final LinearLayout searchHint;

  /**
   * Private, so instances come only from bind after each view has been confirmed non-null.
   */
  private FragmentLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView goLocationSelect, @NonNull RemoteTextView locationSearchCancel,
      @NonNull RemoteEditText locationSearchEdittext, @NonNull RelativeLayout locationSearchLayout,
      @NonNull RecyclerView locationSearchResultRecyclerView,
      @NonNull RemoteTextView locationTextCantFind, @NonNull LinearLayout nearbyLayout,
      @NonNull RemoteTextView nearbyTextView, @NonNull ImageView searchClearButton,
      @NonNull LinearLayout searchHint) {
    this.rootView = rootView;
    this.goLocationSelect = goLocationSelect;
    this.locationSearchCancel = locationSearchCancel;
    this.locationSearchEdittext = locationSearchEdittext;
    this.locationSearchLayout = locationSearchLayout;
    this.locationSearchResultRecyclerView = locationSearchResultRecyclerView;
    this.locationTextCantFind = locationTextCantFind;
    this.nearbyLayout = nearbyLayout;
    this.nearbyTextView = nearbyTextView;
    this.searchClearButton = searchClearButton;
    this.searchHint = searchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root afterwards. attachToParent true with a null parent fails
   * at addView.
   */
  @NonNull
  public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than parent. A non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in field order, from go_location_select to search_hint. If several are
   * absent, only the first is reported.
   */
  @NonNull
  public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.go_location_select;
      RemoteTextView goLocationSelect = rootView.findViewById(id);
      if (goLocationSelect == null) {
        break missingId;
      }

      id = R.id.location_search_cancel;
      RemoteTextView locationSearchCancel = rootView.findViewById(id);
      if (locationSearchCancel == null) {
        break missingId;
      }

      id = R.id.location_search_edittext;
      // The result is a RemoteEditText, so the view with this id must be of that class or a
      // subclass. Otherwise the assignment throws ClassCastException rather than the missing-view
      // error.
      RemoteEditText locationSearchEdittext = rootView.findViewById(id);
      if (locationSearchEdittext == null) {
        break missingId;
      }

      id = R.id.location_search_layout;
      RelativeLayout locationSearchLayout = rootView.findViewById(id);
      if (locationSearchLayout == null) {
        break missingId;
      }

      id = R.id.location_search_result_recycler_view;
      RecyclerView locationSearchResultRecyclerView = rootView.findViewById(id);
      if (locationSearchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.location_text_cant_find;
      RemoteTextView locationTextCantFind = rootView.findViewById(id);
      if (locationTextCantFind == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      LinearLayout nearbyLayout = rootView.findViewById(id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.nearby_text_view;
      RemoteTextView nearbyTextView = rootView.findViewById(id);
      if (nearbyTextView == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = rootView.findViewById(id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.search_hint;
      LinearLayout searchHint = rootView.findViewById(id);
      if (searchHint == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentLocationSearchBinding((LinearLayout) rootView, goLocationSelect,
          locationSearchCancel, locationSearchEdittext, locationSearchLayout,
          locationSearchResultRecyclerView, locationTextCantFind, nearbyLayout, nearbyTextView,
          searchClearButton, searchHint);
    }
    // id holds the failed lookup. For example, a missing search_hint leaves R.id.search_hint,
    // whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
