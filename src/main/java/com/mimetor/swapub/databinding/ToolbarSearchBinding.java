/*
 * Gives typed access to the back, camera and clear images, the card container, the text input and
 * the Toolbar root of the toolbar_search layout. Both inflate overloads build the tree and pass it
 * to bind. bind resolves the five child IDs in the order back, camera, cardView, clear, text_input
 * and throws, naming the first missing one. The object stores only these references, and toolbar
 * and getRoot are the same root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull ImageView camera, @NonNull CardView cardView, @NonNull ImageView clear,
      @NonNull EditText textInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.camera = camera;
    this.cardView = cardView;
    this.clear = clear;
    this.textInput = textInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind works on the inflated root; the parent, when present, only
    // provides layout params until addView.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      // The root doubles as the toolbar field, so no lookup is needed. A root of another type
      // fails here with ClassCastException, after all five children were found.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarSearchBinding((Toolbar) rootView, back, camera, cardView, clear, textInput,
          toolbar);
    }
    // If both camera and clear are missing, the earlier check wins and the message names camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
