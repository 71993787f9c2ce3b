/*
 * Defines the data-binding type for the welcome login page: a view-model slot plus static
 * factories that inflate or bind the fragment_welcom_login_page layout. The type exposes no child
 * view fields, so views are reached only through getRoot. Each non-deprecated overload fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes it
 * explicitly. The concrete subclass supplies setViewModel.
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

import com.mimetor.swapub.R;
import com.mimetor.swapub.custm.welcom.view_model.WelcomLoginFragmentViewModel;

public abstract class FragmentWelcomLoginPageBinding extends ViewDataBinding {
  @Bindable
  protected WelcomLoginFragmentViewModel mViewModel;

  protected FragmentWelcomLoginPageBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable WelcomLoginFragmentViewModel viewModel);

  @Nullable
  public WelcomLoginFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWelcomLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding object created for it. That
    // object is a concrete subclass, not this abstract type.
    return ViewDataBinding.<FragmentWelcomLoginPageBinding>inflateInternal(inflater, R.layout.fragment_welcom_login_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomLoginPageBinding>inflateInternal(inflater, R.layout.fragment_welcom_login_page, null, false, component);
  }

  public static FragmentWelcomLoginPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomLoginPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_welcom_login_page, so the
    // layout id resolves to a binding of this type.
    return (FragmentWelcomLoginPageBinding)bind(component, view, R.layout.fragment_welcom_login_page);
  }
}
