/*
 * Inflates or wraps the fragment_track layout and exposes its RelativeLayout root and six children
 * as final fields. The children include a RecyclerView, a SwapubSwipeRefreshLayout, a
 * FloatingAddButton and the LinearLayout bound to linearLayout_emptyView. Both inflate overloads
 * feed bind, the only caller of the private constructor. bind resolves each id in order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingAddButton addButton;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayoutEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView1;

  private FragmentTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingAddButton addButton, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayoutEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.imageView1 = imageView1;
    this.linearLayoutEmptyView = linearLayoutEmptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the root's layout params. The branch below
    // attaches the view, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails here, a root attached just above stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Checked in field order. If recyclerView and textView1 are both missing, the scan stops at
      // recyclerView, fourth of six, and never checks textView1.
      id = R.id.add_button;
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_emptyView;
      LinearLayout linearLayoutEmptyView = rootView.findViewById(id);
      if (linearLayoutEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout, whatever children were
      // found.
      return new FragmentTrackBinding((RelativeLayout) rootView, addButton, imageView1,
          linearLayoutEmptyView, recyclerView, swipeRefreshLayout, textView1);
    }
    // id here is the first missing view. getResourceName turns it into package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
