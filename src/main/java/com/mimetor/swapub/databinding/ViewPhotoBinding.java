/*
 * Binds the view_photo layout: an image, a translation container and two text views under a
 * RelativeLayout root. inflate loads the layout and delegates to bind. bind finds the four views
 * by id and constructs the binding only when all four are present. If one is absent, it throws
 * NullPointerException naming the first absent id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * The binding keeps no state beyond the view references. It is a plain holder, so a caller may
 * keep it as long as it keeps the views.
 */
public final class ViewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final RelativeLayout relativeLayoutTranslation;

  /**
   * textViewNumber and textViewPhotoTitle have the same type. Only the id lookup in bind decides
   * which TextView lands in which field.
   */
  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewPhotoTitle;

  /**
   * Private, so the non-null guarantee on every field rests solely on the checks in bind.
   */
  private ViewPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewPhoto,
      @NonNull RelativeLayout relativeLayoutTranslation, @NonNull TextView textViewNumber,
      @NonNull TextView textViewPhotoTitle) {
    this.rootView = rootView;
    this.imageViewPhoto = imageViewPhoto;
    this.relativeLayoutTranslation = relativeLayoutTranslation;
    this.textViewNumber = textViewNumber;
    this.textViewPhotoTitle = textViewPhotoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; the root gets no parent LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind requires; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and its descendants, so each id must occur somewhere in this
    // hierarchy, not necessarily as a direct child.
    missingId: {
      id = R.id.imageView_photo;
      ImageView imageViewPhoto = rootView.findViewById(id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.relativeLayout_translation;
      RelativeLayout relativeLayoutTranslation = rootView.findViewById(id);
      if (relativeLayoutTranslation == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = rootView.findViewById(id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.textView_photo_title;
      TextView textViewPhotoTitle = rootView.findViewById(id);
      if (textViewPhotoTitle == null) {
        break missingId;
      }

      // A root that inflates as any other type than RelativeLayout passes every lookup, then
      // throws ClassCastException at this cast.
      return new ViewPhotoBinding((RelativeLayout) rootView, imageViewPhoto,
          relativeLayoutTranslation, textViewNumber, textViewPhotoTitle);
    }
    // Runs only after a break, when id still holds the value that failed; the successful path has
    // already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
