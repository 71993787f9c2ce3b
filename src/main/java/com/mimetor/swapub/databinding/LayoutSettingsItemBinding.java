/*
 * Gives typed access to the views of a settings row laid out in layout_settings_item: a
 * LinearLayout root holding an arrow image, an AutoFitTextView label, a subtitle and a FrameLayout
 * divider. The inflate overloads produce the root and bind finds the four children by id before
 * calling the private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class LayoutSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AutoFitTextView settingItemTextview;

  @NonNull
  public final FrameLayout settingsItemDivider;

  @NonNull
  public final RemoteTextView textViewSubtitle;

  /**
   * Private, so bind is the only source of instances and has already rejected null views.
   */
  private LayoutSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull AutoFitTextView settingItemTextview, @NonNull FrameLayout settingsItemDivider,
      @NonNull RemoteTextView textViewSubtitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.settingItemTextview = settingItemTextview;
    this.settingsItemDivider = settingsItemDivider;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attachToRoot false keeps root as the layout's own root for bind.
   */
  @NonNull
  public static LayoutSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks arrow, label, divider and subtitle in that order and stops at the first missing one.
   * For example, if the divider is absent, id holds R.id.settings_item_divider and the exception
   * names it.
   */
  @NonNull
  public static LayoutSettingsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.setting_item_textview;
      AutoFitTextView settingItemTextview = rootView.findViewById(id);
      if (settingItemTextview == null) {
        break missingId;
      }

      id = R.id.settings_item_divider;
      FrameLayout settingsItemDivider = rootView.findViewById(id);
      if (settingsItemDivider == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      RemoteTextView textViewSubtitle = rootView.findViewById(id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new LayoutSettingsItemBinding((LinearLayout) rootView, arrow, settingItemTextview,
          settingsItemDivider, textViewSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
