/*
 * Gives typed access to the views of the activity_cargo_discount layout. A caller either calls
 * inflate, which inflates the layout and hands its root to bind, or calls bind directly on a root
 * inflated elsewhere. bind looks up eight required ids in a fixed order and wraps the included
 * toolbar in its own ToolbarBinding. It builds the instance only when every lookup succeeds. The
 * fields are final, so a binding keeps pointing at the views found when it was built.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityCargoDiscountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cargoBtn;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendBtn;

  /**
   * Holds a nested binding for the included toolbar layout, not the view itself, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCargoDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull Button cargoBtn, @NonNull TextView empty,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull Button sendBtn,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cargoBtn = cargoBtn;
    this.empty = empty;
    this.emptyLayout = emptyLayout;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCargoDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCargoDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so inflate returns the layout's own root rather than the
    // parent, and bind needs that root. Passing parent still lets LayoutInflater build the root's
    // layout params from it.
    View root = inflater.inflate(R.layout.activity_cargo_discount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCargoDiscountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup leaves this block with id still holding the id being searched. For
    // example, if btn_layout and cargo_btn are found but empty is not, id is R.id.empty when
    // control reaches the throw below.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cargo_btn;
      Button cargoBtn = rootView.findViewById(id);
      if (cargoBtn == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_Layout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The include's root view is handed to ToolbarBinding, so the toolbar's children are looked
      // up inside that subtree.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all eight lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout, and any other root type throws ClassCastException.
      return new ActivityCargoDiscountBinding((ConstraintLayout) rootView, btnLayout, cargoBtn,
          empty, emptyLayout, icon, recyclerView, sendBtn, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing id
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
