/*
 * Gives typed access to the single auto-fitting placeholder text inside the topic_placeholder
 * layout, whose root is a LinearLayout. Inflate builds the tree, and bind looks up the one child,
 * throwing with its resource name if it is absent.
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
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class TopicPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView textPlaceholder;

  private TopicPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView textPlaceholder) {
    this.rootView = rootView;
    this.textPlaceholder = textPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; a given parent only supplies layout params
    // until addView attaches it.
    View root = inflater.inflate(R.layout.topic_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.text_placeholder;
      AutoFitTextView textPlaceholder = rootView.findViewById(id);
      if (textPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TopicPlaceholderBinding((LinearLayout) rootView, textPlaceholder);
    }
    // With one lookup, the only way here is a missing text_placeholder, so id is always
    // R.id.text_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
