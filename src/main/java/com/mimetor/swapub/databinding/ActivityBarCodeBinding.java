/*
 * Exposes the activity_bar_code layout as a ConstraintLayout root with ten referenced children:
 * two section layouts, two buttons, image and text views, and a toolbar include. inflate produces
 * the tree and bind resolves the ten ids in a fixed order, so the first id missing from the layout
 * is the one reported and views after it are never searched. Every field is final and non-null
 * once an instance exists, and the private constructor is reached only through bind.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityBarCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView code;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pin;

  @NonNull
  public final TextView pinValue;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView useIcon;

  @NonNull
  public final Button usedBtn;

  private ActivityBarCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout bottomLayout,
      @NonNull Button cancelBtn, @NonNull ImageView code, @NonNull TextView content,
      @NonNull TextView pin, @NonNull TextView pinValue, @NonNull ToolbarBinding toolbar,
      @NonNull ImageView useIcon, @NonNull Button usedBtn) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.code = code;
    this.content = content;
    this.pin = pin;
    this.pinValue = pinValue;
    this.toolbar = toolbar;
    this.useIcon = useIcon;
    this.usedBtn = usedBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bar_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarCodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body_layout;
      LinearLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.code;
      // findViewById returns whatever type the assignment expects, so a view with id code that is
      // not an ImageView raises ClassCastException here rather than returning null.
      ImageView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pin_value;
      TextView pinValue = rootView.findViewById(id);
      if (pinValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in its own ToolbarBinding before use_icon and used_btn are
      // looked up, and is exposed through the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.use_icon;
      ImageView useIcon = rootView.findViewById(id);
      if (useIcon == null) {
        break missingId;
      }

      id = R.id.used_btn;
      Button usedBtn = rootView.findViewById(id);
      if (usedBtn == null) {
        break missingId;
      }

      // Argument order must match the constructor: cancelBtn, code, content, pin and pinValue come
      // before the toolbar binding, and useIcon and usedBtn come after it. Swapping two views of
      // the same type, such as pin and pinValue, would compile but assign each to the wrong field.
      return new ActivityBarCodeBinding((ConstraintLayout) rootView, bodyLayout, bottomLayout,
          cancelBtn, code, content, pin, pinValue, binding_toolbar, useIcon, usedBtn);
    }
    // id is whichever lookup last broke out of the block. For example, it is R.id.pin_value if the
    // body, bottom, cancel, code, content and pin views were all found, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
