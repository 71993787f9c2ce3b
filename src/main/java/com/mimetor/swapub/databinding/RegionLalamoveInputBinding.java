/*
 * Holds typed references to the views of an input row layout: a LinearLayout root with a text
 * view, an inner LinearLayout and an ImageView. inflate creates the tree and hands its root to
 * bind. bind resolves the three children by id and builds the binding only when all of them are
 * found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class RegionLalamoveInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ImageView menu;

  private RegionLalamoveInputBinding(@NonNull LinearLayout rootView, @NonNull TextView inputText,
      @NonNull LinearLayout layoutInput, @NonNull ImageView menu) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.layoutInput = layoutInput;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionLalamoveInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionLalamoveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned value is the new view and not the
    // parent. Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.region_lalamove_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionLalamoveInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor and goes to the shared error path,
    // where id still holds the failing lookup, so the message names the first missing view in this
    // order.
    missingId: {
      id = R.id.inputText;
      TextView inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root class
      // throws ClassCastException.
      return new RegionLalamoveInputBinding((LinearLayout) rootView, inputText, layoutInput, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
