/*
 * Wraps the section header layout, whose root is a RelativeLayout holding one AutoFitTextView, in
 * an object that exposes both views. inflate builds the view tree and passes its root to bind;
 * bind finds the title view by id and hands both views to the private constructor, or throws if
 * the title is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class RecyclerSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextView dialogTitle;

  private RecyclerSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the new view, while parent still
    // supplies its layout parameters. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionHeaderBinding bind(@NonNull View rootView) {
    AutoFitTextView dialogTitle = rootView.findViewById(R.id.dialog_title);
    if (dialogTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerSectionHeaderBinding((RelativeLayout) rootView, dialogTitle);
  }
}
