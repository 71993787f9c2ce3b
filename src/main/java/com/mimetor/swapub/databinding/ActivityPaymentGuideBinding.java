/*
 * Binds the activity_payment_guide layout, whose root must be a LinearLayout, to typed fields: a
 * LinearLayout area, a ScrollView, five ImageViews under R.id.imageView_payment_guide_step_1
 * through step_5, and two RemoteTextView instances. The inflate methods create the tree and call
 * bind, which resolves the nine ids in a fixed order and either returns a binding holding all of
 * them or throws naming the first absent id. getRoot returns the root that bind received.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityPaymentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout confirmStartArea;

  @NonNull
  public final ScrollView guideArea;

  /**
   * Field names follow the ids with underscores dropped and the next letter capitalised, so
   * imageView_payment_guide_step_1 becomes imageViewPaymentGuideStep1.
   */
  @NonNull
  public final ImageView imageViewPaymentGuideStep1;

  @NonNull
  public final ImageView imageViewPaymentGuideStep2;

  @NonNull
  public final ImageView imageViewPaymentGuideStep3;

  @NonNull
  public final ImageView imageViewPaymentGuideStep4;

  @NonNull
  public final ImageView imageViewPaymentGuideStep5;

  /**
   * Typed as RemoteTextView, so the view under R.id.textView_start must be of that class; a plain
   * TextView there fails the cast in bind with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final RemoteTextView textViewStart;

  @NonNull
  public final RemoteTextView textViewTerm;

  /**
   * Private so instances come only from bind, after every view has been found; each field is final
   * and set once here.
   */
  private ActivityPaymentGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout confirmStartArea, @NonNull ScrollView guideArea,
      @NonNull ImageView imageViewPaymentGuideStep1, @NonNull ImageView imageViewPaymentGuideStep2,
      @NonNull ImageView imageViewPaymentGuideStep3, @NonNull ImageView imageViewPaymentGuideStep4,
      @NonNull ImageView imageViewPaymentGuideStep5, @NonNull RemoteTextView textViewStart,
      @NonNull RemoteTextView textViewTerm) {
    this.rootView = rootView;
    this.confirmStartArea = confirmStartArea;
    this.guideArea = guideArea;
    this.imageViewPaymentGuideStep1 = imageViewPaymentGuideStep1;
    this.imageViewPaymentGuideStep2 = imageViewPaymentGuideStep2;
    this.imageViewPaymentGuideStep3 = imageViewPaymentGuideStep3;
    this.imageViewPaymentGuideStep4 = imageViewPaymentGuideStep4;
    this.imageViewPaymentGuideStep5 = imageViewPaymentGuideStep5;
    this.textViewStart = textViewStart;
    this.textViewTerm = textViewTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout_* attributes on the root element are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create fitting layout params; the add below calls parent directly, so
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The nine ids are checked in alphabetical order, from confirm_start_area to textView_term, so
    // if both guide_area and textView_term were absent the exception would name guide_area.
    missingId: {
      id = R.id.confirm_start_area;
      LinearLayout confirmStartArea = rootView.findViewById(id);
      if (confirmStartArea == null) {
        break missingId;
      }

      id = R.id.guide_area;
      ScrollView guideArea = rootView.findViewById(id);
      if (guideArea == null) {
        break missingId;
      }

      id = R.id.imageView_payment_guide_step_1;
      ImageView imageViewPaymentGuideStep1 = rootView.findViewById(id);
      if (imageViewPaymentGuideStep1 == null) {
        break missingId;
      }

      id = R.id.imageView_payment_guide_step_2;
      ImageView imageViewPaymentGuideStep2 = rootView.findViewById(id);
      if (imageViewPaymentGuideStep2 == null) {
        break missingId;
      }

      id = R.id.imageView_payment_guide_step_3;
      ImageView imageViewPaymentGuideStep3 = rootView.findViewById(id);
      if (imageViewPaymentGuideStep3 == null) {
        break missingId;
      }

      id = R.id.imageView_payment_guide_step_4;
      ImageView imageViewPaymentGuideStep4 = rootView.findViewById(id);
      if (imageViewPaymentGuideStep4 == null) {
        break missingId;
      }

      id = R.id.imageView_payment_guide_step_5;
      ImageView imageViewPaymentGuideStep5 = rootView.findViewById(id);
      if (imageViewPaymentGuideStep5 == null) {
        break missingId;
      }

      // Both RemoteTextView lookups come last, so a wrong view class under either id only surfaces
      // once all seven earlier views have been found.
      id = R.id.textView_start;
      RemoteTextView textViewStart = rootView.findViewById(id);
      if (textViewStart == null) {
        break missingId;
      }

      id = R.id.textView_term;
      RemoteTextView textViewTerm = rootView.findViewById(id);
      if (textViewTerm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here
      // even though every child was found.
      return new ActivityPaymentGuideBinding((LinearLayout) rootView, confirmStartArea, guideArea,
          imageViewPaymentGuideStep1, imageViewPaymentGuideStep2, imageViewPaymentGuideStep3,
          imageViewPaymentGuideStep4, imageViewPaymentGuideStep5, textViewStart, textViewTerm);
    }
    // id still holds the value from the failed lookup, so a missing fifth step image is reported
    // as a name ending in id/imageView_payment_guide_step_5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
