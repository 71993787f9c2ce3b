/*
 * Binds a layout whose LinearLayout root contains a text view with the id lalaMoveTitle. inflate
 * builds the tree from its own layout resource, and bind finds that view or throws a
 * NullPointerException naming the id. It has the same fields as the delivery title binding but
 * inflates a different resource, although bind accepts any LinearLayout root that contains that
 * id.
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

public final class IncludeLalamoveTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lalaMoveTitle;

  private IncludeLalamoveTitleBinding(@NonNull LinearLayout rootView,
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
  public static IncludeLalamoveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLalamoveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates include_lalamove_title, not the delivery title layout, so the two bindings differ
    // only in which resource they build.
    View root = inflater.inflate(R.layout.include_lalamove_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLalamoveTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lalaMoveTitle;
      TextView lalaMoveTitle = rootView.findViewById(id);
      if (lalaMoveTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with a
      // ClassCastException.
      return new IncludeLalamoveTitleBinding((LinearLayout) rootView, lalaMoveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
