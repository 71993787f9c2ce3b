/*
 * Binds the views of the item_profile_point layout to typed final fields. inflate builds the tree
 * and hands its root to bind, which can also take a tree inflated elsewhere. bind looks up eight
 * ids, and for officialService it reuses the root itself, so nine fields end up filled. Any absent
 * id stops binding with an exception that names it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfilePointBinding implements ViewBinding {
  /**
   * Private top of the tree. It is the same object that is stored in officialService.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final TextView bfBind;

  @NonNull
  public final LinearLayout bfLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout officialService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemProfilePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull TextView bfBind,
      @NonNull LinearLayout bfLayout, @NonNull LinearLayout layout,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout officialService,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.bfBind = bfBind;
    this.bfLayout = bfLayout;
    this.layout = layout;
    this.linearLayout = linearLayout;
    this.officialService = officialService;
    this.recyclerView = recyclerView;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The manual addView below keeps the return value as the
    // inflated root.
    View root = inflater.inflate(R.layout.item_profile_point, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so leaving this block by break tells the code after it
    // which id was absent. Only the first failure in order is reported.
    missingId: {
      id = R.id.ads_layout;
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.bf_bind;
      TextView bfBind = rootView.findViewById(id);
      if (bfBind == null) {
        break missingId;
      }

      id = R.id.bf_layout;
      LinearLayout bfLayout = rootView.findViewById(id);
      if (bfLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is taken as officialService, so this field and getRoot
      // return one object. The cast runs before the later lookups, so a root of another type
      // throws ClassCastException before recyclerView is searched.
      ConstraintLayout officialService = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // bind only finds the RecyclerView and does nothing else with it.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any view class carrying this id is accepted, and only its absence
      // fails.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemProfilePointBinding((ConstraintLayout) rootView, adsLayout, bfBind, bfLayout,
          layout, linearLayout, officialService, recyclerView, title, view);
    }
    // Turns the recorded id into a name such as com.mimetor.swapub:id/bf_bind and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
