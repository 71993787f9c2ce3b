/*
 * Binds the adapter_item_push_notify layout, a LinearLayout root that contains a RelativeLayout, a
 * SwitchCompat toggle, a label TextView and a FrameLayout divider. inflate builds the tree and
 * calls bind, and bind resolves all four children by ID in a fixed order and returns a binding
 * only once every one is found, so the public fields are never null afterward.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterItemPushNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat checkBoxPushNotify;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView textViewPushNotify;

  private AdapterItemPushNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat checkBoxPushNotify, @NonNull FrameLayout frameLayoutDivider,
      @NonNull RelativeLayout mainLayout, @NonNull TextView textViewPushNotify) {
    this.rootView = rootView;
    this.checkBoxPushNotify = checkBoxPushNotify;
    this.frameLayoutDivider = frameLayoutDivider;
    this.mainLayout = mainLayout;
    this.textViewPushNotify = textViewPushNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPushNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPushNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root; the
    // explicit addView below then attaches it, and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_item_push_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPushNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so if, say, main_layout is absent, the
    // break leaves id equal to R.id.main_layout and the exception below names that resource.
    missingId: {
      id = R.id.checkBox_push_notify;
      SwitchCompat checkBoxPushNotify = rootView.findViewById(id);
      if (checkBoxPushNotify == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.textView_push_notify;
      TextView textViewPushNotify = rootView.findViewById(id);
      if (textViewPushNotify == null) {
        break missingId;
      }

      return new AdapterItemPushNotifyBinding((LinearLayout) rootView, checkBoxPushNotify,
          frameLayoutDivider, mainLayout, textViewPushNotify);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
