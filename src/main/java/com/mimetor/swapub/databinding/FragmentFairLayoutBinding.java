/*
 * Binds the views of the fragment_fair_layout layout: a swipe-refresh container, a body layout, a
 * recycler list, four arrow images, a fake_fab image, a coach-mark layout, a loading layout and
 * two placeholder areas. bind looks up these twelve ids under a ConstraintLayout root and throws a
 * NullPointerException naming the first one missing. The two placeholder views are not stored
 * directly. Each is wrapped by AdapterviewFairPlaceholderBinding.bind, so callers reach their
 * contents through nested bindings.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentFairLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwapubSwipeRefreshLayout SwipeRefreshLayoutFair;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView centerBottomArrow;

  @NonNull
  public final ImageView centerTopArrow;

  /**
   * emptyView and emptyView2 are nested bindings of the same class, each bound to a different
   * view, so their child views are separate objects.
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
  public final ImageView leftArrow;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Receives the nested placeholder bindings rather than the raw placeholder views, so the
   * wrapping must already have happened in bind.
   */
  private FragmentFairLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutFair, @NonNull RelativeLayout body,
      @NonNull ImageView centerBottomArrow, @NonNull ImageView centerTopArrow,
      @NonNull AdapterviewFairPlaceholderBinding emptyView,
      @NonNull AdapterviewFairPlaceholderBinding emptyView2,
      @NonNull RelativeLayout fairCoachamrk, @NonNull RecyclerView fairRecyclerView,
      @NonNull ImageView fakeFab, @NonNull ImageView leftArrow,
      @NonNull ConstraintLayout loadingLayout, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutFair = SwipeRefreshLayoutFair;
    this.body = body;
    this.centerBottomArrow = centerBottomArrow;
    this.centerTopArrow = centerTopArrow;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.fairCoachamrk = fairCoachamrk;
    this.fairRecyclerView = fairRecyclerView;
    this.fakeFab = fakeFab;
    this.leftArrow = leftArrow;
    this.loadingLayout = loadingLayout;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFairLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFairLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params and attached by hand afterwards,
    // so bind gets the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fair_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root, because the final cast expects a ConstraintLayout and
   * lookups search only its subtree.
   */
  @NonNull
  public static FragmentFairLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Any failed lookup breaks out with id set to that lookup's id, reaching the single error path
    // after the block.
    missingId: {
      id = R.id.SwipeRefreshLayout_fair;
      SwapubSwipeRefreshLayout SwipeRefreshLayoutFair = rootView.findViewById(id);
      if (SwipeRefreshLayoutFair == null) {
        break missingId;
      }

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
      // The placeholder is looked up as a plain View because only the nested binding needs its
      // contents. The null check here reports empty_view itself before the nested bind runs on it.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Wraps the found view in its placeholder binding; the constructor receives this binding,
      // not emptyView.
      AdapterviewFairPlaceholderBinding binding_emptyView = AdapterviewFairPlaceholderBinding.bind(emptyView);

      id = R.id.empty_view2;
      View emptyView2 = rootView.findViewById(id);
      if (emptyView2 == null) {
        break missingId;
      }
      // Same wrapping for the second placeholder view, using the same binding class on a different
      // view.
      AdapterviewFairPlaceholderBinding binding_emptyView2 = AdapterviewFairPlaceholderBinding.bind(emptyView2);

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

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only after all twelve lookups and both nested binds have returned; the cast
      // requires a ConstraintLayout root.
      return new FragmentFairLayoutBinding((ConstraintLayout) rootView, SwipeRefreshLayoutFair, body,
          centerBottomArrow, centerTopArrow, binding_emptyView, binding_emptyView2, fairCoachamrk,
          fairRecyclerView, fakeFab, leftArrow, loadingLayout, rightArrow);
    }
    // Runs only when a lookup broke out early; the numeric id becomes its resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
