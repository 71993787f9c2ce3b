/*
 * Defines the data-binding type for the welcome page: three child views, an image and two texts,
 * plus a view-model slot. Static factories inflate or bind fragment_welcom_page. Each
 * non-deprecated overload adds DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. The concrete subclass resolves the views and passes them into this
 * constructor, then supplies setViewModel.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.custm.welcom.view_model.WelcomFragmentViewModel;

public abstract class FragmentWelcomPageBinding extends ViewDataBinding {
  /**
   * These three fields are set once in the constructor from the views the subclass resolves.
   * Because they are final, a binding always refers to the same view instances for its whole life.
   */
  @NonNull
  public final ImageView welcomFmIv;

  @NonNull
  public final TextView welcomFmTitleTv;

  @NonNull
  public final TextView welcomFmTvContent;

  /**
   * Holds the last value passed to setViewModel, and is null before the first call.
   */
  @Bindable
  protected WelcomFragmentViewModel mViewModel;

  protected FragmentWelcomPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView welcomFmIv, TextView welcomFmTitleTv, TextView welcomFmTvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.welcomFmIv = welcomFmIv;
    this.welcomFmTitleTv = welcomFmTitleTv;
    this.welcomFmTvContent = welcomFmTvContent;
  }

  public abstract void setViewModel(@Nullable WelcomFragmentViewModel viewModel);

  @Nullable
  public WelcomFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWelcomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The root and
    // attachToRoot arguments pass straight through to the inflater.
    return ViewDataBinding.<FragmentWelcomPageBinding>inflateInternal(inflater, R.layout.fragment_welcom_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the returned tree is detached and its root has no layout
    // params from a parent.
    return ViewDataBinding.<FragmentWelcomPageBinding>inflateInternal(inflater, R.layout.fragment_welcom_page, null, false, component);
  }

  public static FragmentWelcomPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_welcom_page, or the cast to this type cannot succeed.
    return (FragmentWelcomPageBinding)bind(component, view, R.layout.fragment_welcom_page);
  }
}
