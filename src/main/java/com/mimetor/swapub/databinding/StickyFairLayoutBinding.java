/*
 * Binds the sticky_fair_layout tree to typed fields under a RelativeLayout root. The fields are
 * two tab containers, each holding an image and an AutoFitTextView, plus two LinearLayouts and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks up every required child
 * by ID in a fixed order and calls the private constructor only when all of them were found.
 * relativeLayoutStickyRootview is never searched for: it is the root itself, so it and getRoot()
 * return one object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class StickyFairLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLatest;

  @NonNull
  public final ImageView imageViewNearby;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recyMissionCenter;

  @NonNull
  public final RelativeLayout relativeLayoutLatestTab;

  @NonNull
  public final RelativeLayout relativeLayoutNearbyTab;

  /**
   * Holds the same instance as rootView; bind assigns the cast root here instead of searching for
   * a child with this ID.
   */
  @NonNull
  public final RelativeLayout relativeLayoutStickyRootview;

  @NonNull
  public final AutoFitTextView textViewLatest;

  @NonNull
  public final AutoFitTextView textViewNearby;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private StickyFairLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLatest, @NonNull ImageView imageViewNearby,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView recyMissionCenter, @NonNull RelativeLayout relativeLayoutLatestTab,
      @NonNull RelativeLayout relativeLayoutNearbyTab,
      @NonNull RelativeLayout relativeLayoutStickyRootview, @NonNull AutoFitTextView textViewLatest,
      @NonNull AutoFitTextView textViewNearby) {
    this.rootView = rootView;
    this.imageViewLatest = imageViewLatest;
    this.imageViewNearby = imageViewNearby;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.recyMissionCenter = recyMissionCenter;
    this.relativeLayoutLatestTab = relativeLayoutLatestTab;
    this.relativeLayoutNearbyTab = relativeLayoutNearbyTab;
    this.relativeLayoutStickyRootview = relativeLayoutStickyRootview;
    this.textViewLatest = textViewLatest;
    this.textViewNearby = textViewNearby;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyFairLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyFairLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive layout params from parent;
    // attaching is done by addView instead, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sticky_fair_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyFairLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so when several views are absent only the first one in
    // this lookup order is named in the exception.
    missingId: {
      id = R.id.imageView_latest;
      // findViewById checks rootView itself and then its descendants depth-first; if the layout
      // repeats an ID, the first match in that search is the one kept.
      ImageView imageViewLatest = rootView.findViewById(id);
      if (imageViewLatest == null) {
        break missingId;
      }

      id = R.id.imageView_nearby;
      ImageView imageViewNearby = rootView.findViewById(id);
      if (imageViewNearby == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recy_mission_center;
      RecyclerView recyMissionCenter = rootView.findViewById(id);
      if (recyMissionCenter == null) {
        break missingId;
      }

      id = R.id.relativeLayout_latest_tab;
      RelativeLayout relativeLayoutLatestTab = rootView.findViewById(id);
      if (relativeLayoutLatestTab == null) {
        break missingId;
      }

      id = R.id.relativeLayout_nearby_tab;
      RelativeLayout relativeLayoutNearbyTab = rootView.findViewById(id);
      if (relativeLayoutNearbyTab == null) {
        break missingId;
      }

      // No lookup is needed because this field names the root; the cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      RelativeLayout relativeLayoutStickyRootview = (RelativeLayout) rootView;

      id = R.id.textView_latest;
      AutoFitTextView textViewLatest = rootView.findViewById(id);
      if (textViewLatest == null) {
        break missingId;
      }

      id = R.id.textView_nearby;
      AutoFitTextView textViewNearby = rootView.findViewById(id);
      if (textViewNearby == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and relativeLayoutStickyRootview
      // end up as the same object.
      return new StickyFairLayoutBinding((RelativeLayout) rootView, imageViewLatest, imageViewNearby,
          linearLayout1, linearLayout2, recyMissionCenter, relativeLayoutLatestTab,
          relativeLayoutNearbyTab, relativeLayoutStickyRootview, textViewLatest, textViewNearby);
    }
    // Reached only through a break, so id still holds the failed lookup's ID; for example, a
    // missing imageView_nearby is reported by its full resource name ending in
    // id/imageView_nearby.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
