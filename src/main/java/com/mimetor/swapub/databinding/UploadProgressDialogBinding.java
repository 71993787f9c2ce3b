/*
 * Gives typed access to the icon and message text of the upload_progress_dialog layout, whose root
 * is a RelativeLayout. Inflate builds the tree, and bind resolves progress_icon then progress_msg,
 * throwing with the resource name of the first one missing. The object holds only these references
 * and the root.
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

public final class UploadProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressMsg;

  private UploadProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView progressIcon, @NonNull TextView progressMsg) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.progressMsg = progressMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the explicit addView attaches it, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.upload_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_icon;
      ImageView progressIcon = rootView.findViewById(id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progress_msg;
      TextView progressMsg = rootView.findViewById(id);
      if (progressMsg == null) {
        break missingId;
      }

      // Reached only with both views found; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new UploadProgressDialogBinding((RelativeLayout) rootView, progressIcon, progressMsg);
    }
    // If both views are missing, id is R.id.progress_icon, because that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
