/*
 * Holds typed references to the views of the fragment_profile_layout_v2 layout, whose root must be
 * a LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up ten children by id, wraps the included toolbar in its own ToolbarTabBinding, and only
 * then calls the private constructor. The object holds only final fields, so callers reach the
 * root through getRoot and each child through a public field, with no further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentProfileLayoutV2Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return this narrower type instead
   * of the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingAddButton addButton;

  @NonNull
  public final TextView blockUserMessage;

  @NonNull
  public final ConstraintLayout blockUserMessageLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageViewMenuDelete;

  @NonNull
  public final RecyclerView profileRecyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutProductCoachmark;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the nested binding of the included toolbar layout rather than a raw View, so the
   * toolbar's own children are reached through this object's fields.
   */
  @NonNull
  public final ToolbarTabBinding toolbar;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so none of these
   * arguments is null.
   */
  private FragmentProfileLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull FloatingAddButton addButton, @NonNull TextView blockUserMessage,
      @NonNull ConstraintLayout blockUserMessageLayout, @NonNull ImageView icon,
      @NonNull ImageView imageViewMenuDelete, @NonNull RecyclerView profileRecyclerView,
      @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayoutProductCoachmark,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarTabBinding toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.blockUserMessage = blockUserMessage;
    this.blockUserMessageLayout = blockUserMessageLayout;
    this.icon = icon;
    this.imageViewMenuDelete = imageViewMenuDelete;
    this.profileRecyclerView = profileRecyclerView;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutProductCoachmark = relativeLayoutProductCoachmark;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_* attributes on the layout's root are not turned into layout
    // params; the caller has to supply them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of the parent's type, and
    // attachToRoot false makes inflate return this layout's own root rather than the parent, which
    // bind needs. Attaching is then done by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profile_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLayoutV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing only the first is named;
      // with icon and toolbar both absent, the message names icon.
      id = R.id.add_button;
      // findViewById searches rootView and all of its descendants, so each view may sit at any
      // depth in the layout.
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.blockUserMessage;
      TextView blockUserMessage = rootView.findViewById(id);
      if (blockUserMessage == null) {
        break missingId;
      }

      id = R.id.blockUserMessageLayout;
      ConstraintLayout blockUserMessageLayout = rootView.findViewById(id);
      if (blockUserMessageLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView_menu_delete;
      ImageView imageViewMenuDelete = rootView.findViewById(id);
      if (imageViewMenuDelete == null) {
        break missingId;
      }

      id = R.id.profile_recycler_view;
      RecyclerView profileRecyclerView = rootView.findViewById(id);
      if (profileRecyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_product_coachmark;
      RelativeLayout relativeLayoutProductCoachmark = rootView.findViewById(id);
      if (relativeLayoutProductCoachmark == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Lookups inside the toolbar are handed to ToolbarTabBinding and are limited to the included
      // view found above.
      ToolbarTabBinding binding_toolbar = ToolbarTabBinding.bind(toolbar);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentProfileLayoutV2Binding((LinearLayout) rootView, addButton, blockUserMessage,
          blockUserMessageLayout, icon, imageViewMenuDelete, profileRecyclerView, relativeLayout,
          relativeLayoutProductCoachmark, swipeRefreshLayout, binding_toolbar);
    }
    // This is reached only through a break, with id still holding the lookup that failed;
    // getResourceName turns it into the package:type/entry form, for example one ending in
    // id/add_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
