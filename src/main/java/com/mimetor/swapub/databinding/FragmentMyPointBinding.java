/*
 * Binds the views of the fragment_my_point layout, rooted in a CoordinatorLayout, to typed final
 * fields, one of which is a nested IncludeMyPointBinding for an included sub-layout. inflate
 * inflates the layout and hands the tree to bind. bind looks up each required id in order and
 * throws NullPointerException naming the first one missing. The included view is found like the
 * others and then passed to IncludeMyPointBinding.bind, so the nested binding is built inside this
 * one's lookup sequence.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyPointBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final AppBarLayout appBarLayout;

@NonNull
public final TextView empty;

@NonNull
public final LinearLayout emptyLayout;

@NonNull
public final TextView exchangeInfo;

@NonNull
public final ImageView imageView4;

/**
 * Holds a nested binding rather than a view. It is built from the view found under id
 * my_point_info, and that sub-layout's widgets are reached through this object.
 */
@NonNull
public final IncludeMyPointBinding myPointInfo;

@NonNull
public final RecyclerView recyclerView;

private FragmentMyPointBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appBarLayout, @NonNull TextView empty, @NonNull LinearLayout emptyLayout,
    @NonNull TextView exchangeInfo, @NonNull ImageView imageView4,
    @NonNull IncludeMyPointBinding myPointInfo, @NonNull RecyclerView recyclerView) {
  this.rootView = rootView;
  this.appBarLayout = appBarLayout;
  this.empty = empty;
  this.emptyLayout = emptyLayout;
  this.exchangeInfo = exchangeInfo;
  this.imageView4 = imageView4;
  this.myPointInfo = myPointInfo;
  this.recyclerView = recyclerView;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentMyPointBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMyPointBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout parameters. Attaching is a separate step that needs a non-null
  // parent when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_my_point, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentMyPointBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id for the error below.
  int id;
  // id is reassigned before each lookup, so after a break it names the lookup that returned null.
  missingId: {
    id = R.id.appBarLayout;
    AppBarLayout appBarLayout = rootView.findViewById(id);
    if (appBarLayout == null) {
      break missingId;
    }

    id = R.id.empty;
    TextView empty = rootView.findViewById(id);
    if (empty == null) {
      break missingId;
    }

    id = R.id.empty_layout;
    LinearLayout emptyLayout = rootView.findViewById(id);
    if (emptyLayout == null) {
      break missingId;
    }

    id = R.id.exchange_info;
    TextView exchangeInfo = rootView.findViewById(id);
    if (exchangeInfo == null) {
      break missingId;
    }

    id = R.id.imageView4;
    ImageView imageView4 = rootView.findViewById(id);
    if (imageView4 == null) {
      break missingId;
    }

    id = R.id.my_point_info;
    // Looked up as a plain View because it is only passed on to the nested binding. The null check
    // comes first, so IncludeMyPointBinding.bind is never given null.
    View myPointInfo = rootView.findViewById(id);
    if (myPointInfo == null) {
      break missingId;
    }
    // Runs before the recyclerView lookup, so anything this call throws ends bind before that id
    // is checked and does not go through the missing-id message below.
    IncludeMyPointBinding binding_myPointInfo = IncludeMyPointBinding.bind(myPointInfo);

    id = R.id.recyclerView;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    // The CoordinatorLayout cast runs last, after every lookup and the nested bind have succeeded.
    return new FragmentMyPointBinding((CoordinatorLayout) rootView, appBarLayout, empty, emptyLayout,
        exchangeInfo, imageView4, binding_myPointInfo, recyclerView);
  }
  // Converts the failing id into its full resource name for the message; for example, if the
  // included view is absent, the message ends in id/my_point_info.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
