/*
 * Holds the root LinearLayout of the end_of_list_profile_layout resource and its single required
 * RemoteTextView, count_text_view. Both inflate overloads inflate the layout and delegate to bind,
 * the only path that builds a holder. bind throws when that child cannot be found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class EndOfListProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView countTextView;

  private EndOfListProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView countTextView) {
    this.rootView = rootView;
    this.countTextView = countTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfListProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfListProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the method returns the layout root. When attachToParent
    // is true, the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.end_of_list_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfListProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_text_view;
      // The search covers the root and all its descendants, so the text view may sit at any depth
      // in the layout.
      RemoteTextView countTextView = rootView.findViewById(id);
      if (countTextView == null) {
        break missingId;
      }

      return new EndOfListProfileLayoutBinding((LinearLayout) rootView, countTextView);
    }
    // Only reached after the break, and id still holds count_text_view's id, the sole lookup in
    // this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
