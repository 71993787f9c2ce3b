/*
 * Gives typed access to the six child views of the adapterview_bonus_record_header layout. inflate
 * creates the header and passes it to bind, and a caller may instead pass an existing header to
 * bind. bind looks up each view under the root in a fixed order and throws for the first missing
 * one, or returns an instance holding the root and all six views.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class AdapterviewBonusRecordHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusHelpImageView;

  @NonNull
  public final AutoFitTextView helloTextView;

  @NonNull
  public final ImageView userBonusBadge;

  @NonNull
  public final AutoFitTextView userBonusNumber;

  @NonNull
  public final LinearLayout userBonusPointLayout;

  @NonNull
  public final TextView userBp;

  /**
   * Private and reached only after bind found every view, so each field is non-null.
   */
  private AdapterviewBonusRecordHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bonusHelpImageView, @NonNull AutoFitTextView helloTextView,
      @NonNull ImageView userBonusBadge, @NonNull AutoFitTextView userBonusNumber,
      @NonNull LinearLayout userBonusPointLayout, @NonNull TextView userBp) {
    this.rootView = rootView;
    this.bonusHelpImageView = bonusHelpImageView;
    this.helloTextView = helloTextView;
    this.userBonusBadge = userBonusBadge;
    this.userBonusNumber = userBonusNumber;
    this.userBonusPointLayout = userBonusPointLayout;
    this.userBp = userBp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewBonusRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the header root receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewBonusRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the header is returned rather than the parent, and a given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.adapterview_bonus_record_header, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewBonusRecordHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The success path returns inside this block; reaching the code after it means a break fired,
    // and id names the view that failed.
    missingId: {
      id = R.id.bonus_help_imageView;
      ImageView bonusHelpImageView = rootView.findViewById(id);
      if (bonusHelpImageView == null) {
        break missingId;
      }

      // This id is also used by AdapterviewBonusDetailHeaderBinding, but the search stays beneath
      // rootView, so it finds this header's view.
      id = R.id.hello_textView;
      AutoFitTextView helloTextView = rootView.findViewById(id);
      if (helloTextView == null) {
        break missingId;
      }

      id = R.id.user_bonus_badge;
      ImageView userBonusBadge = rootView.findViewById(id);
      if (userBonusBadge == null) {
        break missingId;
      }

      id = R.id.user_bonus_number;
      AutoFitTextView userBonusNumber = rootView.findViewById(id);
      if (userBonusNumber == null) {
        break missingId;
      }

      id = R.id.user_bonus_point_layout;
      LinearLayout userBonusPointLayout = rootView.findViewById(id);
      if (userBonusPointLayout == null) {
        break missingId;
      }

      id = R.id.user_bp;
      TextView userBp = rootView.findViewById(id);
      if (userBp == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AdapterviewBonusRecordHeaderBinding((LinearLayout) rootView, bonusHelpImageView,
          helloTextView, userBonusBadge, userBonusNumber, userBonusPointLayout, userBp);
    }
    // If the help image is absent, the message ends in id/bonus_help_imageView, from
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
