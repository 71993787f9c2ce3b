/*
 * Wraps the view tree of R.layout.activity_store_layout and holds typed references to its views
 * and to the bindings of its included sub-layouts. Callers either inflate a new tree with one of
 * the two inflate overloads, both of which end in bind, or pass an existing root straight to bind.
 * bind looks up every id in a fixed order and wraps each included sub-layout in its own binding
 * class. It builds the object only after all of that succeeds, so an instance never holds a
 * missing view.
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
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

/**
 * Instances never change: every reference is a final field set once by the private constructor, so
 * a binding stays tied to the single tree it was built from.
 */
public final class ActivityStoreLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. bind casts it to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwapubSwipeRefreshLayout SwipeRefreshLayoutFair;

  @NonNull
  public final FloatingAddButton addButton;

  /**
   * Holds the binding of the included banner layout rather than a raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final HeaderClubBannerBinding banner;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final ImageView centerBottomArrow;

  @NonNull
  public final ImageView centerTopArrow;

  @NonNull
  public final AdapterviewFairPlaceholderBinding emptyView;

  /**
   * Has the same binding type as emptyView, but each is bound from its own included root, so the
   * two give access to separate copies of the placeholder views.
   */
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

  @NonNull
  public final StoreHeaderBinding toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument.
   */
  private ActivityStoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutFair, @NonNull FloatingAddButton addButton,
      @NonNull HeaderClubBannerBinding banner, @NonNull RelativeLayout body,
      @NonNull ImageView centerBottomArrow, @NonNull ImageView centerTopArrow,
      @NonNull AdapterviewFairPlaceholderBinding emptyView,
      @NonNull AdapterviewFairPlaceholderBinding emptyView2,
      @NonNull RelativeLayout fairCoachamrk, @NonNull RecyclerView fairRecyclerView,
      @NonNull ImageView fakeFab, @NonNull StickyFairLayoutBinding includeStickyFairLayout,
      @NonNull ImageView leftArrow, @NonNull ConstraintLayout loadingLayout,
      @NonNull RemoteTextView newProductButton, @NonNull ImageView rightArrow,
      @NonNull StoreHeaderBinding toolbar) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutFair = SwipeRefreshLayoutFair;
    this.addButton = addButton;
    this.banner = banner;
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
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // tree is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, even when attachToParent is true; parent only supplies the root's
    // LayoutParams, and attaching is done by hand on the next line. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run from the returned root, which is the same tree whether or not it was just added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A failed check breaks out of this labelled block with id still holding the id that was not
    // found. Reaching the return inside the block is the only way to succeed.
    missingId: {
      id = R.id.SwipeRefreshLayout_fair;
      SwapubSwipeRefreshLayout SwipeRefreshLayoutFair = rootView.findViewById(id);
      if (SwipeRefreshLayoutFair == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      // Included layouts are found as plain views and then handed to their own binding class,
      // which resolves their inner views from that subtree.
      HeaderClubBannerBinding bannerBinding = HeaderClubBannerBinding.bind(banner);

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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      StoreHeaderBinding toolbarBinding = StoreHeaderBinding.bind(toolbar);

      // The cast runs only after every lookup has succeeded, so a missing view is reported before
      // a wrong root type would be.
      return new ActivityStoreLayoutBinding((ConstraintLayout) rootView,
          SwipeRefreshLayoutFair, addButton, bannerBinding, body, centerBottomArrow, centerTopArrow,
          emptyViewBinding, emptyView2Binding, fairCoachamrk, fairRecyclerView, fakeFab,
          includeStickyFairLayoutBinding, leftArrow, loadingLayout, newProductButton, rightArrow,
          toolbarBinding);
    }
    // Only the first missing id in lookup order is reported. For example, if both body and toolbar
    // are absent, the block breaks at body, id is R.id.body, and getResourceName gives a name of
    // the form package:id/body for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
