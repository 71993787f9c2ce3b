/*
 * Declares the data-binding contract for activity_launch_layout_v2: one TextView reference and a
 * bindable LaunchViewModel slot. The class is abstract, so construction goes through the
 * ViewDataBinding inflate and bind helpers, which resolve the concrete binding for the layout id.
 * The concrete class supplies setViewModel. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.custm.launch.view_model.LaunchViewModel;

public abstract class ActivityLaunchLayoutV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView launchStatusTv;

  /**
   * Written by the subclass's setViewModel; getViewModel only reads it back and returns null until
   * one is set.
   */
  @Bindable
  protected LaunchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityLaunchLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView launchStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.launchStatusTv = launchStatusTv;
  }

  public abstract void setViewModel(@Nullable LaunchViewModel viewModel);

  @Nullable
  public LaunchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLaunchLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params, and the view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityLaunchLayoutV2Binding>inflateInternal(inflater, R.layout.activity_launch_layout_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLaunchLayoutV2Binding>inflateInternal(inflater, R.layout.activity_launch_layout_v2, null, false, component);
  }

  @NonNull
  public static ActivityLaunchLayoutV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLaunchLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the binding resolved for this layout id must be a subclass of this
    // type.
    return (ActivityLaunchLayoutV2Binding)bind(component, view, R.layout.activity_launch_layout_v2);
  }
}
