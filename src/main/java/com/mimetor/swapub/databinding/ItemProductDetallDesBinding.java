/*
 * Binds the item_product_detall_des layout to ten typed view references under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up each id in a fixed order. It stops at
 * the first id that is absent and throws with that id's resource name, so a binding object exists
 * only when every view was found. The fields are final, so a binding always points at the same
 * views it was built with.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductDetallDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final CardView desLayout;

  @NonNull
  public final Button exposureBtn;

  @NonNull
  public final TextView favorites;

  @NonNull
  public final ImageView favoritesImage;

  @NonNull
  public final ConstraintLayout increaseExposureLayout;

  /**
   * Held as a plain View, so whatever widget class carries R.id.line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView report;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tags;

  private ItemProductDetallDesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull CardView desLayout, @NonNull Button exposureBtn, @NonNull TextView favorites,
      @NonNull ImageView favoritesImage, @NonNull ConstraintLayout increaseExposureLayout,
      @NonNull View line, @NonNull ImageView report, @NonNull ImageView share,
      @NonNull TextView tags) {
    this.rootView = rootView;
    this.des = des;
    this.desLayout = desLayout;
    this.exposureBtn = exposureBtn;
    this.favorites = favorites;
    this.favoritesImage = favoritesImage;
    this.increaseExposureLayout = increaseExposureLayout;
    this.line = line;
    this.report = report;
    this.share = share;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetallDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetallDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView, keeps the returned value the inflated
    // layout itself. Inflating with attach true would return parent, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.item_product_detall_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetallDesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Checks run in field order: des, desLayout, exposureBtn and so on through tags. For example,
    // if both exposure_btn and tags are absent, only exposure_btn is reported, because the break
    // skips every later lookup.
    missingId: {
      TextView des = rootView.findViewById(R.id.des);
      if (des == null) {
        id = R.id.des;
        break missingId;
      }

      CardView desLayout = rootView.findViewById(R.id.des_layout);
      if (desLayout == null) {
        id = R.id.des_layout;
        break missingId;
      }

      Button exposureBtn = rootView.findViewById(R.id.exposure_btn);
      if (exposureBtn == null) {
        id = R.id.exposure_btn;
        break missingId;
      }

      TextView favorites = rootView.findViewById(R.id.favorites);
      if (favorites == null) {
        id = R.id.favorites;
        break missingId;
      }

      ImageView favoritesImage = rootView.findViewById(R.id.favorites_image);
      if (favoritesImage == null) {
        id = R.id.favorites_image;
        break missingId;
      }

      ConstraintLayout increaseExposureLayout = rootView.findViewById(R.id.increase_exposure_layout);
      if (increaseExposureLayout == null) {
        id = R.id.increase_exposure_layout;
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so the view may sit at any depth
      // inside the layout.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      ImageView report = rootView.findViewById(R.id.report);
      if (report == null) {
        id = R.id.report;
        break missingId;
      }

      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        id = R.id.share;
        break missingId;
      }

      TextView tags = rootView.findViewById(R.id.tags);
      if (tags == null) {
        id = R.id.tags;
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which is what allows every field to
      // be @NonNull. The cast requires a ConstraintLayout root.
      return new ItemProductDetallDesBinding((ConstraintLayout) rootView, des, desLayout,
          exposureBtn, favorites, favoritesImage, increaseExposureLayout, line, report, share,
          tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
