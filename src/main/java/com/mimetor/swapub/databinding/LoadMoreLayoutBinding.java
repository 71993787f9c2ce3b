/*
 * Gives typed access to load_more_layout, whose LinearLayout root holds a single RemoteTextView
 * with the load-more text. inflate creates the root and bind finds that text view by id, throwing
 * if it is absent.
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

public final class LoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView textLoadMore;

  private LoadMoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull RemoteTextView textLoadMore) {
    this.rootView = rootView;
    this.textLoadMore = textLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static LoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so a failure always names text_load_more. On success the root is
   * cast to LinearLayout.
   */
  @NonNull
  public static LoadMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_load_more;
      RemoteTextView textLoadMore = rootView.findViewById(id);
      if (textLoadMore == null) {
        break missingId;
      }

      return new LoadMoreLayoutBinding((LinearLayout) rootView, textLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
