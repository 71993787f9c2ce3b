/*
 * Binds a row whose single named view, fairContainer, is the FrameLayout root itself. bind does no
 * id lookup: it null-checks the view, then stores the same object as both rootView and
 * fairContainer, so getRoot() and fairContainer always refer to one view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemContentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fairContainer;

  private ItemContentViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fairContainer) {
    this.rootView = rootView;
    this.fairContainer = fairContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added afterwards, so attachToParent true needs
   * a non-null parent.
   */
  @NonNull
  public static ItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException before the binding
    // is built.
    FrameLayout fairContainer = (FrameLayout) rootView;

    return new ItemContentViewBinding((FrameLayout) rootView, fairContainer);
  }
}
