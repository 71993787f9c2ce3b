/*
 * Holds the views of the adapter_item_language layout, a LinearLayout root with a FrameLayout
 * divider and a language TextView. A root comes either from inflate, which delegates to bind, or
 * from a caller that calls bind directly on an existing view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final TextView textViewLanguage;

  private AdapterItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutDivider, @NonNull TextView textViewLanguage) {
    this.rootView = rootView;
    this.frameLayoutDivider = frameLayoutDivider;
    this.textViewLanguage = textViewLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_ attributes, so whoever later
    // adds getRoot() to a container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out early with id naming it, so the NullPointerException text reports
    // that resource name, for example the divider's if its lookup fails first.
    missingId: {
      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.textView_language;
      TextView textViewLanguage = rootView.findViewById(id);
      if (textViewLanguage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new AdapterItemLanguageBinding((LinearLayout) rootView, frameLayoutDivider,
          textViewLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
