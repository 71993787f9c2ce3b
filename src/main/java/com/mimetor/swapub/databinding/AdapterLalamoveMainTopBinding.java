/*
 * Gives typed access to the views of a ConstraintLayout-rooted header section: two TextViews, an
 * image, two LinearLayout containers, and two nested title blocks. inflate inflates the layout and
 * hands its root to bind, which finds each id in a fixed order and builds the instance only after
 * all of them are found. Nested titles are wrapped as IncludeLalamoveTitleBinding objects. A
 * missing id stops the lookup at that point and raises a NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterLalamoveMainTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final IncludeLalamoveTitleBinding includePackageTitle;

  @NonNull
  public final IncludeLalamoveTitleBinding includeSenderInfoTitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout layoutLocomotive;

  @NonNull
  public final LinearLayout layoutShippingMethod;

  /**
   * Private, so bind is the only path to an instance, and every view field is non-null once one
   * exists.
   */
  private AdapterLalamoveMainTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carText, @NonNull ImageView imageView3,
      @NonNull IncludeLalamoveTitleBinding includePackageTitle,
      @NonNull IncludeLalamoveTitleBinding includeSenderInfoTitle, @NonNull TextView infoText,
      @NonNull LinearLayout layoutLocomotive, @NonNull LinearLayout layoutShippingMethod) {
    this.rootView = rootView;
    this.carText = carText;
    this.imageView3 = imageView3;
    this.includePackageTitle = includePackageTitle;
    this.includeSenderInfoTitle = includeSenderInfoTitle;
    this.infoText = infoText;
    this.layoutLocomotive = layoutLocomotive;
    this.layoutShippingMethod = layoutShippingMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLalamoveMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static AdapterLalamoveMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which
    // bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.adapter_lalamove_main_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds all seven ids; the first one missing
   * in lookup order is the one reported.
   */
  @NonNull
  public static AdapterLalamoveMainTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.carText;
      TextView carText = rootView.findViewById(id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // The include tag's id overrides the included root's id, so this lookup returns the title
      // root that is wrapped just below.
      id = R.id.include_packageTitle;
      View includePackageTitle = rootView.findViewById(id);
      if (includePackageTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includePackageTitle = IncludeLalamoveTitleBinding.bind(includePackageTitle);

      id = R.id.include_senderInfoTitle;
      View includeSenderInfoTitle = rootView.findViewById(id);
      if (includeSenderInfoTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeSenderInfoTitle = IncludeLalamoveTitleBinding.bind(includeSenderInfoTitle);

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_locomotive;
      LinearLayout layoutLocomotive = rootView.findViewById(id);
      if (layoutLocomotive == null) {
        break missingId;
      }

      id = R.id.layout_shippingMethod;
      LinearLayout layoutShippingMethod = rootView.findViewById(id);
      if (layoutShippingMethod == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AdapterLalamoveMainTopBinding((ConstraintLayout) rootView, carText, imageView3,
          binding_includePackageTitle, binding_includeSenderInfoTitle, infoText, layoutLocomotive,
          layoutShippingMethod);
    }
    // For example, this yields "com.mimetor.swapub:id/carText" when carText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
