/*
 * Inflates or wraps the item_record_tab layout and binds its three child views, focusTab, tab and
 * tabLayout, as typed fields. Both inflate overloads end in bind, which looks the ids up in that
 * order and builds the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemRecordTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView focusTab;

  @NonNull
  public final TextView tab;

  @NonNull
  public final LinearLayout tabLayout;

  private ItemRecordTabBinding(@NonNull LinearLayout rootView, @NonNull TextView focusTab,
      @NonNull TextView tab, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.focusTab = focusTab;
    this.tab = tab;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters to the inflated root; when attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemRecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.focus_tab;
      TextView focusTab = (TextView) rootView.findViewById(id);
      if (focusTab == null) {
        break missingId;
      }

      id = R.id.tab;
      TextView tab = (TextView) rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      // This id is spelled tabLayout in camel case, unlike the snake_case ids above; the root must
      // still be a LinearLayout for the cast below to succeed.
      id = R.id.tabLayout;
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ItemRecordTabBinding((LinearLayout) rootView, focusTab, tab, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
