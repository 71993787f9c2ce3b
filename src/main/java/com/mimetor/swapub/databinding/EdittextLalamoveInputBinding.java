/*
 * Holds the root LinearLayout of an input row together with its required EditText and ImageView
 * children. inflate builds the view tree and hands it to bind. bind returns a holder only after
 * both children are found, and otherwise throws a NullPointerException that names the missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class EdittextLalamoveInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputInfo;

  @NonNull
  public final ImageView menu;

  private EdittextLalamoveInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputInfo,
      @NonNull ImageView menu) {
    this.rootView = rootView;
    this.inputInfo = inputInfo;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdittextLalamoveInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdittextLalamoveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view the layout root
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.edittext_lalamove_input, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdittextLalamoveInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // inputInfo is checked first, so if both children are missing the error names inputInfo.
      id = R.id.inputInfo;
      EditText inputInfo = rootView.findViewById(id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new EdittextLalamoveInputBinding((LinearLayout) rootView, inputInfo, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
