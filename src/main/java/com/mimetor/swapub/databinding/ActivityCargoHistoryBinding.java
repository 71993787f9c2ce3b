/*
 * Gives typed access to the views of the activity_cargo_history layout, either by inflating it
 * through inflate or by wrapping an existing root through bind. The same
 * IncludeCargoHistoryBinding type is used twice, once for the receive_layout include and once for
 * send_layout, so each field reaches its own copy of that included layout's views. bind checks six
 * required ids in order. It builds the object only after every lookup and all three nested binds
 * have finished.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityCargoHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView receive;

  /**
   * Binding over the view with id receive_layout. It is separate from sendLayout even though both
   * share a type.
   */
  @NonNull
  public final IncludeCargoHistoryBinding receiveLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IncludeCargoHistoryBinding sendLayout;

  @NonNull
  public final TextView sendTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCargoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView receive, @NonNull IncludeCargoHistoryBinding receiveLayout,
      @NonNull ScrollView scrollView, @NonNull IncludeCargoHistoryBinding sendLayout,
      @NonNull TextView sendTitle, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.receive = receive;
    this.receiveLayout = receiveLayout;
    this.scrollView = scrollView;
    this.sendLayout = sendLayout;
    this.sendTitle = sendTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so root stays the inflated layout root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_cargo_history, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargoHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.receive;
      TextView receive = rootView.findViewById(id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receive_layout;
      // Looked up as a plain View because it is only handed to IncludeCargoHistoryBinding.bind,
      // and the resulting binding, not the view, is stored.
      View receiveLayout = rootView.findViewById(id);
      if (receiveLayout == null) {
        break missingId;
      }
      // Bound right away, before scrollView is looked up, so if this nested bind throws, the
      // remaining ids are never checked.
      IncludeCargoHistoryBinding binding_receiveLayout = IncludeCargoHistoryBinding.bind(receiveLayout);

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_layout;
      View sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }
      // Bound over the send_layout subtree, so lookups inside it cannot pick up the matching views
      // under receive_layout.
      IncludeCargoHistoryBinding binding_sendLayout = IncludeCargoHistoryBinding.bind(sendLayout);

      id = R.id.send_title;
      TextView sendTitle = rootView.findViewById(id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityCargoHistoryBinding((ConstraintLayout) rootView, receive,
          binding_receiveLayout, scrollView, binding_sendLayout, sendTitle, binding_toolbar);
    }
    // id here is whichever id was being searched when a break left the block, for example
    // R.id.send_title if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
