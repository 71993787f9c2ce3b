/*
 * Binds the fragment_setting_operation_guide layout, exposing a LinearLayout named dot and a
 * ViewPager beneath a RelativeLayout root; both inflate overloads finish in bind, which requires
 * both children and names the first one it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mimetor.swapub.R;

public final class FragmentSettingOperationGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dot;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSettingOperationGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dot, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dot = dot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingOperationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingOperationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout parameters,
    // and attaching happens in the next lines.
    View root = inflater.inflate(R.layout.fragment_setting_operation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingOperationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the report: dot is searched first, so if both views are absent only dot
      // is named and the viewPager lookup never runs.
      id = R.id.dot;
      LinearLayout dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with both views found; the constructor is private, so dot and viewPager are
      // never null in any instance.
      return new FragmentSettingOperationGuideBinding((RelativeLayout) rootView, dot, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
