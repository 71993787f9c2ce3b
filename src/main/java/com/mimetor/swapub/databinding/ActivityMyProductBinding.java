/*
 * Binds the my-product layout's views to typed fields: four TextViews, a CardView, a FrameLayout,
 * a plain View and a nested ToolbarBinding. inflate builds the tree from that layout and passes
 * its root to bind. bind looks up each id in a fixed order and either returns an object with all
 * fields set or throws naming the first id it did not find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityMyProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView deal;

  @NonNull
  public final TextView displaying;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView productOffShelf;

  @NonNull
  public final CardView tabs;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Typed only as View, so using any subclass behaviour needs a cast by the caller.
   */
  @NonNull
  public final View view;

  /**
   * Private; the only caller is bind, after every lookup has returned a view.
   */
  private ActivityMyProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull TextView deal, @NonNull TextView displaying,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView productOffShelf,
      @NonNull CardView tabs, @NonNull ToolbarBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.all = all;
    this.deal = deal;
    this.displaying = displaying;
    this.fragmentContainer = fragmentContainer;
    this.productOffShelf = productOffShelf;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. Attaching happens below only when attachToParent is true,
   * which in turn needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block by break skips the return, so the throw after it is reached only when
    // some lookup returned null.
    missingId: {
      // Lookups stop at the first null, so the order decides the error. If deal and tabs are both
      // absent, the message names deal.
      id = R.id.all;
      TextView all = rootView.findViewById(id);
      if (all == null) {
        break missingId;
      }

      id = R.id.deal;
      TextView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.displaying;
      TextView displaying = rootView.findViewById(id);
      if (displaying == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.product_off_shelf;
      TextView productOffShelf = rootView.findViewById(id);
      if (productOffShelf == null) {
        break missingId;
      }

      id = R.id.tabs;
      CardView tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar field holds this ToolbarBinding built around the found view, not the view
      // itself.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ActivityMyProductBinding((ConstraintLayout) rootView, all, deal, displaying,
          fragmentContainer, productOffShelf, tabs, binding_toolbar, view);
    }
    // id still holds the failed lookup, and getResourceName gives its name, such as
    // product_off_shelf, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
