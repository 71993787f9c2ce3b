/*
 * Binds a layout whose LinearLayout root holds one text view under the id lalaMoveTitle. bind
 * looks that view up and throws a NullPointerException naming the id if it is absent; otherwise it
 * returns an instance with the root and that view. bind is also called with the view found under
 * include_modelTitle by the delivery info binding, so that embedded view must be a LinearLayout
 * containing lalaMoveTitle.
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

public final class IncludeLalamoveDeliveryTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lalaMoveTitle;

  private IncludeLalamoveDeliveryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lalaMoveTitle) {
    this.rootView = rootView;
    this.lalaMoveTitle = lalaMoveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLalamoveDeliveryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLalamoveDeliveryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_lalamove_delivery_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLalamoveDeliveryTitleBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only hold R.id.lalaMoveTitle when the throw is reached.
    int id;
    missingId: {
      id = R.id.lalaMoveTitle;
      TextView lalaMoveTitle = rootView.findViewById(id);
      if (lalaMoveTitle == null) {
        break missingId;
      }

      return new IncludeLalamoveDeliveryTitleBinding((LinearLayout) rootView, lalaMoveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
