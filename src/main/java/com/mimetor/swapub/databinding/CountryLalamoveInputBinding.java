/*
 * Gives typed access to the views of this binding's layout: a LinearLayout root holding a
 * TextView, a nested LinearLayout and an ImageView. inflate inflates the layout and calls bind.
 * bind finds the three children by id in order and throws NullPointerException naming the first
 * one missing. It casts the root to LinearLayout only after all three are found.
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

public final class CountryLalamoveInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ImageView menu;

  private CountryLalamoveInputBinding(@NonNull LinearLayout rootView, @NonNull TextView inputText,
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
  public static CountryLalamoveInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the root has no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryLalamoveInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies layout params, and addView below
    // performs the attach, which throws if parent is null.
    View root = inflater.inflate(R.layout.country_lalamove_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryLalamoveInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // inputText is checked first, layout_input second and menu last; when several are missing,
      // the message names the earliest of these.
      TextView inputText = rootView.findViewById(R.id.inputText);
      if (inputText == null) {
        id = R.id.inputText;
        break missingId;
      }

      LinearLayout layoutInput = rootView.findViewById(R.id.layout_input);
      if (layoutInput == null) {
        id = R.id.layout_input;
        break missingId;
      }

      ImageView menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        id = R.id.menu;
        break missingId;
      }

      // The root is cast only here; a root that is not a LinearLayout throws ClassCastException
      // after all three lookups succeed.
      return new CountryLalamoveInputBinding((LinearLayout) rootView, inputText, layoutInput, menu);
    }
    // Builds the message from the full resource name of the first id that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
