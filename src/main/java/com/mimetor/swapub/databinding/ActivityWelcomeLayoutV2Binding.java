/*
 * Declares the data-binding type for the second welcome layout: a tab layout, a view pager and one
 * bindable view-model variable. The static inflate and bind methods fill in the default binding
 * component when none is passed and hand off to the data binding library, which creates a concrete
 * subclass for this layout, such as the Impl class in this package. The subclass supplies
 * setViewModel and decides how the stored view model reaches the views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mimetor.swapub.R;
import com.mimetor.swapub.custm.welcom.view_model.WelcomViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityWelcomeLayoutV2Binding extends ViewDataBinding {
  @NonNull
  public final TabLayout welcomTb;

  @NonNull
  public final ViewPager welcomVp;

  /**
   * Holds whatever setViewModel last received; getViewModel returns it as is, so it is null until
   * a view model is set.
   */
  @Bindable
  protected WelcomViewModel mViewModel;

  protected ActivityWelcomeLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout welcomTb, ViewPager welcomVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomTb = welcomTb;
    this.welcomVp = welcomVp;
  }

  /**
   * Abstract so that the concrete subclass both stores the value and does whatever its bindings
   * need when the variable changes.
   */
  public abstract void setViewModel(@Nullable WelcomViewModel viewModel);

  @Nullable
  public WelcomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWelcomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout, attaches it to root only when attachToRoot is true, and
    // returns the binding object for the inflated views.
    return ViewDataBinding.<ActivityWelcomeLayoutV2Binding>inflateInternal(inflater, R.layout.activity_welcome_layout_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomeLayoutV2Binding>inflateInternal(inflater, R.layout.activity_welcome_layout_v2, null, false, component);
  }

  @NonNull
  public static ActivityWelcomeLayoutV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view through the library's lookup for this layout ID; the cast assumes the
    // layout ID maps to a subclass of this type.
    return (ActivityWelcomeLayoutV2Binding)bind(component, view, R.layout.activity_welcome_layout_v2);
  }
}
