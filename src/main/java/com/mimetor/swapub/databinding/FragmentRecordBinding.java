/*
 * Binds the fragment_record layout, whose root is a RelativeLayout, to thirteen typed view fields.
 * These cover a RecyclerView with its swipe-refresh container, an add button, two tab buttons with
 * two count texts, an empty-state layout with its icon and text, and a FrameLayout title bar.
 * inflate builds the tree, and bind resolves every child by id before the private constructor
 * runs. Any missing view stops construction with an exception naming it, so an existing instance
 * always has all thirteen fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, and both getRoot's return type and the cast in bind
   * depend on that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingAddButton addButton;

  @NonNull
  public final AutoFitTextView autoFitTextViewEmptyText;

  @NonNull
  public final AutoFitTextView buttonTabItem1;

  @NonNull
  public final AutoFitTextView buttonTabItem2;

  @NonNull
  public final ImageView imageViewEmptyIcon;

  @NonNull
  public final LinearLayout linearLayoutEmptyLayout;

  @NonNull
  public final LinearLayout linearLayoutTabLayout;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutTabLayout;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList;

  @NonNull
  public final TextView textViewCountItem1;

  @NonNull
  public final TextView textViewCountItem2;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Only bind calls this constructor, with all thirteen views already found. Several parameters
   * share a type, such as the three AutoFitTextViews and the two count TextViews, so two swapped
   * arguments would still compile; the order must match the fields assigned below.
   */
  private FragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingAddButton addButton,
      @NonNull AutoFitTextView autoFitTextViewEmptyText,
      @NonNull AutoFitTextView buttonTabItem1, @NonNull AutoFitTextView buttonTabItem2,
      @NonNull ImageView imageViewEmptyIcon,
      @NonNull LinearLayout linearLayoutEmptyLayout,
      @NonNull LinearLayout linearLayoutTabLayout, @NonNull RecyclerView recordRecyclerView,
      @NonNull RelativeLayout relativeLayoutTabLayout,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList,
      @NonNull TextView textViewCountItem1, @NonNull TextView textViewCountItem2,
      @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.autoFitTextViewEmptyText = autoFitTextViewEmptyText;
    this.buttonTabItem1 = buttonTabItem1;
    this.buttonTabItem2 = buttonTabItem2;
    this.imageViewEmptyIcon = imageViewEmptyIcon;
    this.linearLayoutEmptyLayout = linearLayoutEmptyLayout;
    this.linearLayoutTabLayout = linearLayoutTabLayout;
    this.recordRecyclerView = recordRecyclerView;
    this.relativeLayoutTabLayout = relativeLayoutTabLayout;
    this.swipeRefreshLayoutRecordList = swipeRefreshLayoutRecordList;
    this.textViewCountItem1 = textViewCountItem1;
    this.textViewCountItem2 = textViewCountItem2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root gets no layout params from a container, and the caller
    // must supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root itself, which bind casts.
    // When attachToParent is true it is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null. If both add_button and titleBar are
      // missing, only add_button appears in the message.
      id = R.id.add_button;
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_empty_text;
      AutoFitTextView autoFitTextViewEmptyText = rootView.findViewById(id);
      if (autoFitTextViewEmptyText == null) {
        break missingId;
      }

      // The two tab buttons, and further down the two count views, are looked up one by one, so a
      // missing view of either tab is reported under its own id.
      id = R.id.button_tabItem1;
      AutoFitTextView buttonTabItem1 = rootView.findViewById(id);
      if (buttonTabItem1 == null) {
        break missingId;
      }

      id = R.id.button_tabItem2;
      AutoFitTextView buttonTabItem2 = rootView.findViewById(id);
      if (buttonTabItem2 == null) {
        break missingId;
      }

      id = R.id.imageView_empty_icon;
      ImageView imageViewEmptyIcon = rootView.findViewById(id);
      if (imageViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_emptyLayout;
      LinearLayout linearLayoutEmptyLayout = rootView.findViewById(id);
      if (linearLayoutEmptyLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_tabLayout;
      LinearLayout linearLayoutTabLayout = rootView.findViewById(id);
      if (linearLayoutTabLayout == null) {
        break missingId;
      }

      id = R.id.record_recyclerView;
      RecyclerView recordRecyclerView = rootView.findViewById(id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout_tabLayout;
      RelativeLayout relativeLayoutTabLayout = rootView.findViewById(id);
      if (relativeLayoutTabLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_record_list;
      SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList = rootView.findViewById(id);
      if (swipeRefreshLayoutRecordList == null) {
        break missingId;
      }

      id = R.id.textView_count_item1;
      TextView textViewCountItem1 = rootView.findViewById(id);
      if (textViewCountItem1 == null) {
        break missingId;
      }

      id = R.id.textView_count_item2;
      TextView textViewCountItem2 = rootView.findViewById(id);
      if (textViewCountItem2 == null) {
        break missingId;
      }

      // titleBar is looked up last, so it is named only when every other view was found.
      id = R.id.titleBar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all thirteen lookups succeed; a layout with a
      // different root class throws ClassCastException here.
      return new FragmentRecordBinding((RelativeLayout) rootView, addButton,
          autoFitTextViewEmptyText, buttonTabItem1, buttonTabItem2, imageViewEmptyIcon,
          linearLayoutEmptyLayout, linearLayoutTabLayout, recordRecyclerView,
          relativeLayoutTabLayout, swipeRefreshLayoutRecordList, textViewCountItem1,
          textViewCountItem2, titleBar);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a name
    // such as one ending in id/titleBar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
