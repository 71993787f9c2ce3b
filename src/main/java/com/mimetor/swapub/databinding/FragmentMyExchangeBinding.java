/*
 * Binds the views of the fragment_my_exchange layout, whose root is a ConstraintLayout, to typed
 * final fields. inflate inflates the layout and passes the tree to bind. bind looks up each
 * required id in a fixed order, stops at the first one missing, and throws NullPointerException
 * naming it. A returned binding therefore has every field filled and holds only view references.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentMyExchangeBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView empty;

@NonNull
public final LinearLayout emptyLayout;

@NonNull
public final TextView expired;

@NonNull
public final ImageView imageView4;

@NonNull
public final TextView notUsed;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final CardView tabs;

@NonNull
public final LinearLayout top;

@NonNull
public final TextView used;

/**
 * Private, and reached only from bind after every view has been found, so no argument is null.
 */
private FragmentMyExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
    @NonNull LinearLayout emptyLayout, @NonNull TextView expired, @NonNull ImageView imageView4,
    @NonNull TextView notUsed, @NonNull RecyclerView recyclerView, @NonNull CardView tabs,
    @NonNull LinearLayout top, @NonNull TextView used) {
  this.rootView = rootView;
  this.empty = empty;
  this.emptyLayout = emptyLayout;
  this.expired = expired;
  this.imageView4 = imageView4;
  this.notUsed = notUsed;
  this.recyclerView = recyclerView;
  this.tabs = tabs;
  this.top = top;
  this.used = used;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent only supplies layout parameters here. Attaching happens in the next step, which
  // needs a non-null parent when attachToParent is true.
  View root = inflater.inflate(R.layout.fragment_my_exchange, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentMyExchangeBinding bind(@NonNull View rootView) {
  // Any missing view breaks out of the block with its id for the error below.
  int id;
  // id is reassigned before each lookup, so after a break it names the lookup that returned null.
  // Lookups follow the order below and stop at the first gap.
  missingId: {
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

    id = R.id.expired;
    TextView expired = rootView.findViewById(id);
    if (expired == null) {
      break missingId;
    }

    id = R.id.imageView4;
    ImageView imageView4 = rootView.findViewById(id);
    if (imageView4 == null) {
      break missingId;
    }

    // The field notUsed is bound from the id not_Used, whose mixed case has to match the layout's
    // id exactly.
    id = R.id.not_Used;
    TextView notUsed = rootView.findViewById(id);
    if (notUsed == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.tabs;
    CardView tabs = rootView.findViewById(id);
    if (tabs == null) {
      break missingId;
    }

    id = R.id.top;
    LinearLayout top = rootView.findViewById(id);
    if (top == null) {
      break missingId;
    }

    id = R.id.used;
    TextView used = rootView.findViewById(id);
    if (used == null) {
      break missingId;
    }

    // The ConstraintLayout cast runs only after all nine lookups succeed, so a root of another
    // type throws ClassCastException rather than the missing-view error.
    return new FragmentMyExchangeBinding((ConstraintLayout) rootView, empty, emptyLayout, expired,
        imageView4, notUsed, recyclerView, tabs, top, used);
  }
  // getResourceName yields the full resource name of the failing id, for example one ending in
  // id/tabs when the tabs lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
