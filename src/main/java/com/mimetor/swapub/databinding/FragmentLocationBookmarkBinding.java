/*
 * Gives typed access to the fragment_location_bookmark layout, a LinearLayout root with one
 * required RecyclerView. inflate builds the tree and bind looks up the list by id, throwing a
 * NullPointerException with the id's name if it is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentLocationBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView locationBookmarkRecyclerView;

  private FragmentLocationBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView locationBookmarkRecyclerView) {
    this.rootView = rootView;
    this.locationBookmarkRecyclerView = locationBookmarkRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with addView after
   * inflating detached.
   */
  @NonNull
  public static FragmentLocationBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the error, if any, always names location_bookmark_recycler_view.
   */
  @NonNull
  public static FragmentLocationBookmarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.location_bookmark_recycler_view;
      RecyclerView locationBookmarkRecyclerView = rootView.findViewById(id);
      if (locationBookmarkRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentLocationBookmarkBinding((LinearLayout) rootView,
          locationBookmarkRecyclerView);
    }
    // getResourceName converts the stored id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
