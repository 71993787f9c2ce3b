/*
 * Inflates or wraps the item_search_tags layout and exposes its ten child views as typed fields:
 * four TextViews, three LinearLayouts, a Button and two RecyclerViews. Both inflate overloads pass
 * the new root to bind, which checks each id in a fixed order and builds the binding only when all
 * ten are present. Otherwise bind throws a NullPointerException carrying the resource name of the
 * first id not found. The root must be a ConstraintLayout, since bind casts it before handing it
 * to the constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemSearchTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyEmpty;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView hotEmpty;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final LinearLayout layoutNearby;

  @NonNull
  public final Button nearbyBtn;

  /**
   * recyclerViewHistory and recyclerViewHot are bound only as views; nothing here sets an adapter
   * or layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewHot;

  /**
   * Takes the ten children in the same order bind checks them, after the root; all arguments have
   * already been checked non-null there.
   */
  private ItemSearchTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyEmpty, @NonNull TextView historyTitle, @NonNull TextView hotEmpty,
      @NonNull TextView hotTitle, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutHot, @NonNull LinearLayout layoutNearby,
      @NonNull Button nearbyBtn, @NonNull RecyclerView recyclerViewHistory,
      @NonNull RecyclerView recyclerViewHot) {
    this.rootView = rootView;
    this.historyEmpty = historyEmpty;
    this.historyTitle = historyTitle;
    this.hotEmpty = hotEmpty;
    this.hotTitle = hotTitle;
    this.layoutHistory = layoutHistory;
    this.layoutHot = layoutHot;
    this.layoutNearby = layoutNearby;
    this.nearbyBtn = nearbyBtn;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewHot = recyclerViewHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters because attachToRoot is false; the root joins
   * parent only through addView, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemSearchTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run alphabetically by field name; reordering them changes only which id is
      // reported when several are missing.
      id = R.id.history_empty;
      TextView historyEmpty = (TextView) rootView.findViewById(id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = (TextView) rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.hot_empty;
      TextView hotEmpty = (TextView) rootView.findViewById(id);
      if (hotEmpty == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = (TextView) rootView.findViewById(id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = (LinearLayout) rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_hot;
      LinearLayout layoutHot = (LinearLayout) rootView.findViewById(id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.layout_nearby;
      LinearLayout layoutNearby = (LinearLayout) rootView.findViewById(id);
      if (layoutNearby == null) {
        break missingId;
      }

      // nearbyBtn is cast to Button, so a view of another type under this id throws
      // ClassCastException rather than taking the missing-view path.
      id = R.id.nearby_btn;
      Button nearbyBtn = (Button) rootView.findViewById(id);
      if (nearbyBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView_history;
      RecyclerView recyclerViewHistory = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView_hot;
      RecyclerView recyclerViewHot = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHot == null) {
        break missingId;
      }

      return new ItemSearchTagsBinding((ConstraintLayout) rootView, historyEmpty, historyTitle,
          hotEmpty, hotTitle, layoutHistory, layoutHot, layoutNearby, nearbyBtn, recyclerViewHistory,
          recyclerViewHot);
    }
    // Any of the ten ids can reach this point, and the message carries the resource name of
    // whichever broke out first, for example hot_empty when both history views were found but
    // hot_empty was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
