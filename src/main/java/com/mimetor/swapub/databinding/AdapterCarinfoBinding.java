/*
 * Binds a car info layout whose LinearLayout root holds two text views, car and info. Creation
 * goes through inflate or bind; bind resolves both labels and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterCarinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView car;

  @NonNull
  public final TextView info;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout layoutCarInfo;

  private AdapterCarinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView car,
      @NonNull TextView info, @NonNull LinearLayout layoutCarInfo) {
    this.rootView = rootView;
    this.car = car;
    this.info = info;
    this.layoutCarInfo = layoutCarInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the parent only shapes layout parameters
    // until addView runs below.
    View root = inflater.inflate(R.layout.adapter_carinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car;
      TextView car = (TextView) rootView.findViewById(id);
      if (car == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // No lookup is needed because the root view itself plays this role, so it cannot be missing.
      LinearLayout layoutCarInfo = (LinearLayout) rootView;

      return new AdapterCarinfoBinding((LinearLayout) rootView, car, info, layoutCarInfo);
    }
    // Reached only through a break, when id holds car or info, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
