/*
 * Gives typed access to the arrow image and auto-fit text of the adapterview_bonus_record_divider
 * layout. inflate builds the divider and passes it to bind, and bind, also callable on its own,
 * finds both views under the root in order. It either throws, naming the first absent one, or
 * returns an instance holding the root and both views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class AdapterviewBonusRecordDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerArrow;

  @NonNull
  public final AutoFitTextView dividerText;

  /**
   * Called only by bind after both lookups returned views, so neither field is null.
   */
  private AdapterviewBonusRecordDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerArrow, @NonNull AutoFitTextView dividerText) {
    this.rootView = rootView;
    this.dividerArrow = dividerArrow;
    this.dividerText = dividerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewBonusRecordDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the divider root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewBonusRecordDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the divider itself is returned, while a parent, if given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.adapterview_bonus_record_divider, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewBonusRecordDividerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return at the end of this block, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.divider_arrow;
      ImageView dividerArrow = rootView.findViewById(id);
      if (dividerArrow == null) {
        break missingId;
      }

      id = R.id.divider_text;
      AutoFitTextView dividerText = rootView.findViewById(id);
      if (dividerText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new AdapterviewBonusRecordDividerBinding((LinearLayout) rootView, dividerArrow,
          dividerText);
    }
    // With the text view absent, the message ends in id/divider_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
