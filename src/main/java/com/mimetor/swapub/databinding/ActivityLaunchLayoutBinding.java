/*
 * Binds the launch layout, whose RelativeLayout root holds a single required TextView. bind
 * returns an instance only when that view is present; otherwise it throws, naming its id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityLaunchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewStatus;

  private ActivityLaunchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; it is added to parent
    // afterwards only on request.
    View root = inflater.inflate(R.layout.activity_launch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_status;
      TextView textViewStatus = rootView.findViewById(id);
      // This is the only lookup, so any failure reported here always names textView_status.
      if (textViewStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLaunchLayoutBinding((RelativeLayout) rootView, textViewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
