/*
 * Binds a layout with a ConstraintLayout root and one cover picture ImageView. Both inflate
 * overloads funnel into bind, which looks up that image once and throws a NullPointerException
 * naming its id if the layout lacks it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterEditVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCoverPicture;

  private AdapterEditVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCoverPicture) {
    this.rootView = rootView;
    this.imageViewCoverPicture = imageViewCoverPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // has no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEditVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_edit_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEditVideoLayoutBinding bind(@NonNull View rootView) {
    // A single lookup, so the failing id is known without a labeled block.
    int id = R.id.imageView_cover_picture;
    ImageView imageViewCoverPicture = (ImageView) rootView.findViewById(id);
    if (imageViewCoverPicture == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast fails.
    return new AdapterEditVideoLayoutBinding((ConstraintLayout) rootView, imageViewCoverPicture);
  }
}
