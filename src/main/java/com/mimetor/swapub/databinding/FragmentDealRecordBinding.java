/*
 * Keeps typed references to the child views of the fragment_deal_record layout, so callers skip
 * repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which looks up
 * every required child by id and hands the results to the private constructor. The constructor is
 * reached only after every lookup succeeds, so each public field of a returned instance refers to
 * a view inside getRoot(). A layout missing any of these ids makes bind throw rather than return a
 * partly filled object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentDealRecordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingAddButton addButton;

  @NonNull
  public final AutoFitTextView autoFitTextViewEmptyText;

  @NonNull
  public final ImageView imageViewChooseArrow;

  @NonNull
  public final ImageView imageViewEmptyIcon;

  @NonNull
  public final LinearLayout linearLayoutChooseBar;

  @NonNull
  public final LinearLayout linearLayoutChooseItems;

  @NonNull
  public final LinearLayout linearLayoutChooseTitle;

  @NonNull
  public final LinearLayout linearLayoutChooseTitleBg;

  @NonNull
  public final LinearLayout linearLayoutEmptyLayout;

  @NonNull
  public final RecyclerView recordRecyclerView;

  /**
   * The three choose-item text views are separate fields with separate lookups, and nothing groups
   * them, so each must be reached by its own name.
   */
  @NonNull
  public final RemoteTextView remoteTextViewChooseItem1;

  @NonNull
  public final RemoteTextView remoteTextViewChooseItem2;

  @NonNull
  public final RemoteTextView remoteTextViewChooseItem3;

  @NonNull
  public final RemoteTextView remoteTextViewChooseTitle;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing and only stores references.
   */
  private FragmentDealRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingAddButton addButton, @NonNull AutoFitTextView autoFitTextViewEmptyText,
      @NonNull ImageView imageViewChooseArrow, @NonNull ImageView imageViewEmptyIcon,
      @NonNull LinearLayout linearLayoutChooseBar, @NonNull LinearLayout linearLayoutChooseItems,
      @NonNull LinearLayout linearLayoutChooseTitle, @NonNull LinearLayout linearLayoutChooseTitleBg,
      @NonNull LinearLayout linearLayoutEmptyLayout, @NonNull RecyclerView recordRecyclerView,
      @NonNull RemoteTextView remoteTextViewChooseItem1,
      @NonNull RemoteTextView remoteTextViewChooseItem2,
      @NonNull RemoteTextView remoteTextViewChooseItem3,
      @NonNull RemoteTextView remoteTextViewChooseTitle,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList,
      @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.autoFitTextViewEmptyText = autoFitTextViewEmptyText;
    this.imageViewChooseArrow = imageViewChooseArrow;
    this.imageViewEmptyIcon = imageViewEmptyIcon;
    this.linearLayoutChooseBar = linearLayoutChooseBar;
    this.linearLayoutChooseItems = linearLayoutChooseItems;
    this.linearLayoutChooseTitle = linearLayoutChooseTitle;
    this.linearLayoutChooseTitleBg = linearLayoutChooseTitleBg;
    this.linearLayoutEmptyLayout = linearLayoutEmptyLayout;
    this.recordRecyclerView = recordRecyclerView;
    this.remoteTextViewChooseItem1 = remoteTextViewChooseItem1;
    this.remoteTextViewChooseItem2 = remoteTextViewChooseItem2;
    this.remoteTextViewChooseItem3 = remoteTextViewChooseItem3;
    this.remoteTextViewChooseTitle = remoteTextViewChooseTitle;
    this.swipeRefreshLayoutRecordList = swipeRefreshLayoutRecordList;
    this.titleBar = titleBar;
  }

  /**
   * Returns the top-level view of the bound tree; the reference is fixed for the life of the
   * binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML get no parent to build
   * layout params from and are not applied.
   */
  @NonNull
  public static FragmentDealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_deal_record, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it; with the
    // flag false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned fields point into the tree that now sits
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDealRecordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception; only a run in which every lookup succeeds reaches the return.
    // Checks run in field order, so if add_button and titleBar were both absent, only add_button
    // would be named.
    missingId: {
      id = R.id.add_button;
      // findViewById searches rootView and its descendants and returns null when the id is absent.
      // The result is cast to the declared type on assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of breaking out.
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_empty_text;
      AutoFitTextView autoFitTextViewEmptyText = rootView.findViewById(id);
      if (autoFitTextViewEmptyText == null) {
        break missingId;
      }

      id = R.id.imageView_choose_arrow;
      ImageView imageViewChooseArrow = rootView.findViewById(id);
      if (imageViewChooseArrow == null) {
        break missingId;
      }

      id = R.id.imageView_empty_icon;
      ImageView imageViewEmptyIcon = rootView.findViewById(id);
      if (imageViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout_choose_bar;
      LinearLayout linearLayoutChooseBar = rootView.findViewById(id);
      if (linearLayoutChooseBar == null) {
        break missingId;
      }

      id = R.id.linearLayout_choose_items;
      LinearLayout linearLayoutChooseItems = rootView.findViewById(id);
      if (linearLayoutChooseItems == null) {
        break missingId;
      }

      id = R.id.linearLayout_choose_title;
      LinearLayout linearLayoutChooseTitle = rootView.findViewById(id);
      if (linearLayoutChooseTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_choose_title_bg;
      LinearLayout linearLayoutChooseTitleBg = rootView.findViewById(id);
      if (linearLayoutChooseTitleBg == null) {
        break missingId;
      }

      id = R.id.linearLayout_emptyLayout;
      LinearLayout linearLayoutEmptyLayout = rootView.findViewById(id);
      if (linearLayoutEmptyLayout == null) {
        break missingId;
      }

      id = R.id.record_recyclerView;
      RecyclerView recordRecyclerView = rootView.findViewById(id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.remoteTextView_choose_item1;
      RemoteTextView remoteTextViewChooseItem1 = rootView.findViewById(id);
      if (remoteTextViewChooseItem1 == null) {
        break missingId;
      }

      id = R.id.remoteTextView_choose_item2;
      RemoteTextView remoteTextViewChooseItem2 = rootView.findViewById(id);
      if (remoteTextViewChooseItem2 == null) {
        break missingId;
      }

      id = R.id.remoteTextView_choose_item3;
      RemoteTextView remoteTextViewChooseItem3 = rootView.findViewById(id);
      if (remoteTextViewChooseItem3 == null) {
        break missingId;
      }

      id = R.id.remoteTextView_choose_title;
      RemoteTextView remoteTextViewChooseTitle = rootView.findViewById(id);
      if (remoteTextViewChooseTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_record_list;
      SwapubSwipeRefreshLayout swipeRefreshLayoutRecordList = rootView.findViewById(id);
      if (swipeRefreshLayoutRecordList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout itself; a different root
      // class fails here with ClassCastException, even when all child ids were found.
      return new FragmentDealRecordBinding((RelativeLayout) rootView, addButton,
          autoFitTextViewEmptyText, imageViewChooseArrow, imageViewEmptyIcon, linearLayoutChooseBar,
          linearLayoutChooseItems, linearLayoutChooseTitle, linearLayoutChooseTitleBg,
          linearLayoutEmptyLayout, recordRecyclerView, remoteTextViewChooseItem1,
          remoteTextViewChooseItem2, remoteTextViewChooseItem3, remoteTextViewChooseTitle,
          swipeRefreshLayoutRecordList, titleBar);
    }
    // Turns the numeric id left by the failed check into its package-qualified resource name; a
    // failure on the last check, for example, names the titleBar entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this NullPointerException, and
    // callers that tolerate incomplete layouts must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
