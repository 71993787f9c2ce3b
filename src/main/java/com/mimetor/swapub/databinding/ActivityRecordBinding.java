/*
 * Gives typed access to the activity_record layout. inflate builds the tree, and bind looks up six
 * views plus the toolbar, throwing a NullPointerException that names the first id not found; if
 * all are found, it wraps them in one instance. The toolbar view is bound through
 * ToolbarMyRecordBinding, so its contents are reached as a nested binding. Because the checks run
 * in a fixed order, when several views are absent the error reports only the first of cancel,
 * completed, container, recyclerView_tab, tabs_cardview, to_be_confirmed and toolbar.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView completed;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final CardView tabsCardview;

  @NonNull
  public final TextView toBeConfirmed;

  /**
   * Nested binding built from the view with the toolbar id, rather than the raw view.
   */
  @NonNull
  public final ToolbarMyRecordBinding toolbar;

  private ActivityRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView completed, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerViewTab, @NonNull CardView tabsCardview,
      @NonNull TextView toBeConfirmed, @NonNull ToolbarMyRecordBinding toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.completed = completed;
    this.container = container;
    this.recyclerViewTab = recyclerViewTab;
    this.tabsCardview = tabsCardview;
    this.toBeConfirmed = toBeConfirmed;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it, so inflate
    // returns the layout root itself for bind; attachment, if asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so the break leaves id pointing at the missing view.
    // For example, if only container is absent, cancel and completed pass and id is R.id.container
    // when the block exits.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.completed;
      TextView completed = rootView.findViewById(id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView_tab;
      RecyclerView recyclerViewTab = rootView.findViewById(id);
      if (recyclerViewTab == null) {
        break missingId;
      }

      id = R.id.tabs_cardview;
      CardView tabsCardview = rootView.findViewById(id);
      if (tabsCardview == null) {
        break missingId;
      }

      id = R.id.to_be_confirmed;
      TextView toBeConfirmed = rootView.findViewById(id);
      if (toBeConfirmed == null) {
        break missingId;
      }

      // The toolbar is checked last; only its presence is tested here, and
      // ToolbarMyRecordBinding.bind then resolves its children, with any exception it throws
      // passing out unchanged.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMyRecordBinding binding_toolbar = ToolbarMyRecordBinding.bind(toolbar);

      // Reached only after all seven lookups succeed; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityRecordBinding((ConstraintLayout) rootView, cancel, completed, container,
          recyclerViewTab, tabsCardview, toBeConfirmed, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
