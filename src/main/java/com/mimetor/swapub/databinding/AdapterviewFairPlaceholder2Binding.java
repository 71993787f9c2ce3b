/*
 * Wraps the adapterview_fair_placeholder2 layout, which has a RelativeLayout root, in a holder
 * with typed references to two ImageViews and two AutoFitTextViewForStickyProduct views. Each
 * inflate overload inflates the layout and passes the root to bind. bind resolves every child by
 * ID once and fills final, non-null fields. bind also works on a view inflated elsewhere.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextViewForStickyProduct;

public final class AdapterviewFairPlaceholder2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyViewArrow2;

  @NonNull
  public final ImageView emptyViewImage2;

  @NonNull
  public final AutoFitTextViewForStickyProduct emptyViewText2;

  @NonNull
  public final AutoFitTextViewForStickyProduct watchViewText;

  private AdapterviewFairPlaceholder2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyViewArrow2, @NonNull ImageView emptyViewImage2,
      @NonNull AutoFitTextViewForStickyProduct emptyViewText2,
      @NonNull AutoFitTextViewForStickyProduct watchViewText) {
    this.rootView = rootView;
    this.emptyViewArrow2 = emptyViewArrow2;
    this.emptyViewImage2 = emptyViewImage2;
    this.emptyViewText2 = emptyViewText2;
    this.watchViewText = watchViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as a RelativeLayout, which narrows the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static AdapterviewFairPlaceholder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewFairPlaceholder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching the root. Attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.adapterview_fair_placeholder2, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The single-argument inflate
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewFairPlaceholder2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty_view_arrow2;
      ImageView emptyViewArrow2 = rootView.findViewById(id);
      if (emptyViewArrow2 == null) {
        break missingId;
      }

      id = R.id.empty_view_image2;
      ImageView emptyViewImage2 = rootView.findViewById(id);
      if (emptyViewImage2 == null) {
        break missingId;
      }

      id = R.id.empty_view_text2;
      AutoFitTextViewForStickyProduct emptyViewText2 = rootView.findViewById(id);
      if (emptyViewText2 == null) {
        break missingId;
      }

      id = R.id.watch_view_text;
      AutoFitTextViewForStickyProduct watchViewText = rootView.findViewById(id);
      if (watchViewText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException.
      return new AdapterviewFairPlaceholder2Binding((RelativeLayout) rootView, emptyViewArrow2,
          emptyViewImage2, emptyViewText2, watchViewText);
    }
    // id still holds the ID of the lookup that failed, so the message names the first missing view
    // in check order. If both the arrow and text views are absent, the arrow's ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
