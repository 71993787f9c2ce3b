/*
 * Binds a ConstraintLayout-rooted layout holding a BlurringView, a LinearLayout, a TextView, a
 * RecyclerView and an included toolbar. bind looks the ids up in order and reuses the root itself
 * as the layout field. For the toolbar, it finds a plain View and hands it to ToolbarBinding.bind,
 * then stores the nested binding instead of that view. A missing id raises a NullPointerException
 * naming it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fivehundredpx.android.blur.BlurringView;
import com.mimetor.swapub.R;

public final class ActivityExchangeAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurringView blurringView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as rootView; it is taken from the root by cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding object, not a view; the toolbar's views are reached through that binding
   * rather than through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityExchangeAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurringView blurringView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blurringView = blurringView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeAiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.blurring_view;
      BlurringView blurringView = rootView.findViewById(id);
      if (blurringView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // No lookup happens for the layout field; the cast throws ClassCastException if the root is
      // not a ConstraintLayout, before the recyclerView lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because what gets stored is the toolbar's binding, not the view
      // itself; this view becomes the root passed to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar id was found. Any exception from ToolbarBinding.bind
      // propagates out of this method unchanged rather than going through the missingId path.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityExchangeAiBinding((ConstraintLayout) rootView, blurringView, emptyLayout,
          emptyText, layout, recyclerView, binding_toolbar);
    }
    // Reached only when one of the five id lookups returned null; the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
