/*
 * Gives typed access to the views of the fragment_fair_layout_v2 layout, so callers do not have to
 * look them up by id themselves. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required view under the root, wraps the five included sub-layouts in their own
 * binding objects and creates the instance through the private constructor. If any id is missing,
 * bind stops at the first one and throws a NullPointerException that names it. getRoot returns the
 * root, typed as a CoordinatorLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFairLayoutV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, available only through getRoot. bind casts the root to
   * CoordinatorLayout, so a layout with another root type fails with a ClassCastException before
   * construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwapubSwipeRefreshLayout SwipeRefreshLayoutFair;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a binding for the included banner layout, not a plain view, so the banner's own children
   * are reached through that object's fields.
   */
  @NonNull
  public final AdapterBannerV2Binding banner;

  @NonNull
  public final HeaderClubBannerBinding banner2;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView centerBottomArrow;

  @NonNull
  public final ImageView centerTopArrow;

  /**
   * emptyView and emptyView2 are two separate inclusions of the same placeholder layout, so each
   * has its own binding and its own set of child views.
   */
  @NonNull
  public final AdapterviewFairPlaceholderBinding emptyView;

  @NonNull
  public final AdapterviewFairPlaceholderBinding emptyView2;

  @NonNull
  public final RelativeLayout fairCoachamrk;

  @NonNull
  public final RecyclerView fairRecyclerView;

  @NonNull
  public final ImageView fakeFab;

  @NonNull
  public final StickyFairLayoutBinding includeStickyFairLayout;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final RemoteTextView newProductButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentFairLayoutV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutFair, @NonNull AppBarLayout appBarLayout,
      @NonNull AdapterBannerV2Binding banner, @NonNull HeaderClubBannerBinding banner2,
      @NonNull RelativeLayout body, @NonNull ImageView centerBottomArrow,
      @NonNull ImageView centerTopArrow, @NonNull AdapterviewFairPlaceholderBinding emptyView,
      @NonNull AdapterviewFairPlaceholderBinding emptyView2, @NonNull RelativeLayout fairCoachamrk,
      @NonNull RecyclerView fairRecyclerView, @NonNull ImageView fakeFab,
      @NonNull StickyFairLayoutBinding includeStickyFairLayout, @NonNull ImageView leftArrow,
      @NonNull ConstraintLayout loadingLayout, @NonNull RemoteTextView newProductButton,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutFair = SwipeRefreshLayoutFair;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.banner2 = banner2;
    this.body = body;
    this.centerBottomArrow = centerBottomArrow;
    this.centerTopArrow = centerTopArrow;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.fairCoachamrk = fairCoachamrk;
    this.fairRecyclerView = fairRecyclerView;
    this.fakeFab = fakeFab;
    this.includeStickyFairLayout = includeStickyFairLayout;
    this.leftArrow = leftArrow;
    this.loadingLayout = loadingLayout;
    this.newProductButton = newProductButton;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FragmentFairLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand. When attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException. A parent passed with
   * attachToParent false only supplies layout params for the root.
   */
  @NonNull
  public static FragmentFairLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_fair_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fields are resolved in declaration order, so when several views are missing only the first one
   * found absent is reported.
   */
  @NonNull
  public static FragmentFairLayoutV2Binding bind(@NonNull View rootView) {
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

      id = R.id.banner;
      View banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      // Binding an included layout runs that layout's own bind, which can throw for a view missing
      // inside the banner even though the banner itself was found.
      AdapterBannerV2Binding bannerBinding = AdapterBannerV2Binding.bind(banner);

      id = R.id.banner2;
      View banner2 = rootView.findViewById(id);
      if (banner2 == null) {
        break missingId;
      }
      HeaderClubBannerBinding banner2Binding = HeaderClubBannerBinding.bind(banner2);

      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.center_bottom_arrow;
      ImageView centerBottomArrow = rootView.findViewById(id);
      if (centerBottomArrow == null) {
        break missingId;
      }

      id = R.id.center_top_arrow;
      ImageView centerTopArrow = rootView.findViewById(id);
      if (centerTopArrow == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Each placeholder inclusion is bound on its own, so a child missing from only one of them
      // is caught here.
      AdapterviewFairPlaceholderBinding emptyViewBinding = AdapterviewFairPlaceholderBinding.bind(emptyView);

      id = R.id.empty_view2;
      View emptyView2 = rootView.findViewById(id);
      if (emptyView2 == null) {
        break missingId;
      }
      AdapterviewFairPlaceholderBinding emptyView2Binding = AdapterviewFairPlaceholderBinding.bind(emptyView2);

      id = R.id.fair_coachamrk;
      RelativeLayout fairCoachamrk = rootView.findViewById(id);
      if (fairCoachamrk == null) {
        break missingId;
      }

      id = R.id.fair_recycler_view;
      RecyclerView fairRecyclerView = rootView.findViewById(id);
      if (fairRecyclerView == null) {
        break missingId;
      }

      id = R.id.fake_fab;
      ImageView fakeFab = rootView.findViewById(id);
      if (fakeFab == null) {
        break missingId;
      }

      id = R.id.include_sticky_fair_layout;
      View includeStickyFairLayout = rootView.findViewById(id);
      if (includeStickyFairLayout == null) {
        break missingId;
      }
      // The sticky layout is also an inclusion, so its children are checked by
      // StickyFairLayoutBinding.bind rather than by this method.
      StickyFairLayoutBinding includeStickyFairLayoutBinding = StickyFairLayoutBinding.bind(includeStickyFairLayout);

      id = R.id.left_arrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.new_product_button;
      RemoteTextView newProductButton = rootView.findViewById(id);
      if (newProductButton == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast relies on the layout's root
      // being a CoordinatorLayout.
      return new FragmentFairLayoutV2Binding((CoordinatorLayout) rootView, SwipeRefreshLayoutFair,
          appBarLayout, bannerBinding, banner2Binding, body, centerBottomArrow, centerTopArrow,
          emptyViewBinding, emptyView2Binding, fairCoachamrk, fairRecyclerView, fakeFab,
          includeStickyFairLayoutBinding, leftArrow, loadingLayout, newProductButton, rightArrow);
    }
    // After a break, id still holds the lookup that failed. For example, if fake_fab is absent, id
    // is R.id.fake_fab and getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
