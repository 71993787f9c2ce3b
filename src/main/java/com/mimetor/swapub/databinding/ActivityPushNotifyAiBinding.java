/*
 * Binds the activity_push_notify_ai layout to typed fields. The inflate overloads build the tree
 * and pass its root to bind, which checks seven views by id in a fixed order and throws on the
 * first missing one. The view carrying the toolbar id is not stored as a plain View; it is handed
 * to ToolbarBinding.bind, so the toolbar's own children are reached through a nested binding. The
 * layout field is the root ConstraintLayout itself, not a separate child.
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

import com.fivehundredpx.android.blur.BlurringView;
import com.mimetor.swapub.R;

public final class ActivityPushNotifyAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurringView blurringView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Same object as the private rootView, exposed here under a public name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayoutOwner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reloadBtn;

  /**
   * Nested binding over the toolbar view, so its children are reached through this object's fields
   * rather than by separate lookups here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityPushNotifyAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurringView blurringView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout linearLayoutOwner, @NonNull RecyclerView recyclerView,
      @NonNull Button reloadBtn, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.blurringView = blurringView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.layout = layout;
    this.linearLayoutOwner = linearLayoutOwner;
    this.recyclerView = recyclerView;
    this.reloadBtn = reloadBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNotifyAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNotifyAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, while keeping attach
    // false makes inflate return the layout root that bind expects; the root is attached by hand
    // below.
    View root = inflater.inflate(R.layout.activity_push_notify_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNotifyAiBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The id is set before each lookup, so after a break it names the first view not found. For
    // example, if empty_text is absent, blurring_view and empty_layout pass and the error names
    // empty_text.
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

      // The root stands for the layout view, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.linearLayout_owner;
      LinearLayout linearLayoutOwner = rootView.findViewById(id);
      if (linearLayoutOwner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      // Only the presence of a view with this id is checked here. Whether its children exist is
      // left to ToolbarBinding.bind, and anything it throws passes straight out of this method.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityPushNotifyAiBinding((ConstraintLayout) rootView, blurringView, emptyLayout,
          emptyText, layout, linearLayoutOwner, recyclerView, reloadBtn, binding_toolbar);
    }
    // Converts the failing id to its resource name so the message identifies the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
