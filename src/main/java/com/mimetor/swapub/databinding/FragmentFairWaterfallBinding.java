/*
 * Gives typed access to the views of the fragment_fair_waterfall layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and hand it to bind, which resolves each
 * required view by id in turn and wraps the banner and the two placeholder inclusions in their own
 * bindings. The first absent id ends the search and is reported by name in a NullPointerException.
 * Otherwise the private constructor stores the views and getRoot returns the root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFairWaterfallBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that type. A different root
   * type would throw ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwapubSwipeRefreshLayout SwipeRefreshLayoutFair;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appBarLinearLayout;

  @NonNull
  public final AdapterBannerV2Binding banner;

  @NonNull
  public final RelativeLayout body;

  /**
   * A CoordinatorLayout found by id inside the tree, distinct from the root. In the fair v2
   * binding the CoordinatorLayout is the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Both fields hold separate bindings of the same placeholder layout, one per inclusion, so their
   * child views are different objects.
   */
  @NonNull
  public final AdapterviewFairPlaceholderBinding emptyView;

  @NonNull
  public final AdapterviewFairPlaceholderBinding emptyView2;

  @NonNull
  public final RecyclerView fairRecyclerView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  private FragmentFairWaterfallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutFair, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout appBarLinearLayout, @NonNull AdapterBannerV2Binding banner,
      @NonNull RelativeLayout body, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AdapterviewFairPlaceholderBinding emptyView,
      @NonNull AdapterviewFairPlaceholderBinding emptyView2, @NonNull RecyclerView fairRecyclerView,
      @NonNull ConstraintLayout loadingLayout) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutFair = SwipeRefreshLayoutFair;
    this.appBarLayout = appBarLayout;
    this.appBarLinearLayout = appBarLinearLayout;
    this.banner = banner;
    this.body = body;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.fairRecyclerView = fairRecyclerView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFairWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches manually after inflating with attachToRoot false. attachToParent true with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentFairWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater returns the layout root, not parent. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_fair_waterfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent only the first is named.
   */
  @NonNull
  public static FragmentFairWaterfallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.SwipeRefreshLayout_fair;
      SwapubSwipeRefreshLayout SwipeRefreshLayoutFair = rootView.findViewById(id);
      if (SwipeRefreshLayoutFair == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_linear_layout;
      LinearLayout appBarLinearLayout = rootView.findViewById(id);
      if (appBarLinearLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      // AdapterBannerV2Binding.bind checks the banner's own children and can throw even though the
      // banner view was found.
      AdapterBannerV2Binding bannerBinding = AdapterBannerV2Binding.bind(banner);

      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      AdapterviewFairPlaceholderBinding emptyViewBinding = AdapterviewFairPlaceholderBinding.bind(emptyView);

      id = R.id.empty_view2;
      View emptyView2 = rootView.findViewById(id);
      if (emptyView2 == null) {
        break missingId;
      }
      AdapterviewFairPlaceholderBinding emptyView2Binding = AdapterviewFairPlaceholderBinding.bind(emptyView2);

      id = R.id.fair_recycler_view;
      RecyclerView fairRecyclerView = rootView.findViewById(id);
      if (fairRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Runs only if every one of the ten lookups succeeded.
      return new FragmentFairWaterfallBinding((ConstraintLayout) rootView, SwipeRefreshLayoutFair,
          appBarLayout, appBarLinearLayout, bannerBinding, body, coordinatorLayout, emptyViewBinding,
          emptyView2Binding, fairRecyclerView, loadingLayout);
    }
    // id still holds the failing lookup. For example, a missing coordinatorLayout leaves
    // R.id.coordinatorLayout here, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
