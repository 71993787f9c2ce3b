/*
 * Binds the activity_payment_flow layout: a LinearLayout root holding three FrameLayouts under
 * R.id.payment_step_1 to payment_step_3 and a ScrollView under R.id.scrollview. Both inflate
 * methods build the tree and delegate to bind, which resolves the four ids in that order and
 * throws naming the first absent one.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityPaymentFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout paymentStep1;

  @NonNull
  public final FrameLayout paymentStep2;

  @NonNull
  public final FrameLayout paymentStep3;

  @NonNull
  public final ScrollView scrollview;

  private ActivityPaymentFlowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout paymentStep1, @NonNull FrameLayout paymentStep2,
      @NonNull FrameLayout paymentStep3, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.paymentStep1 = paymentStep1;
    this.paymentStep2 = paymentStep2;
    this.paymentStep3 = paymentStep3;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params; attaching happens
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_payment_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFlowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order written, so when several ids are missing only the first is
    // reported, for example payment_step_1 ahead of scrollview.
    missingId: {
      id = R.id.payment_step_1;
      FrameLayout paymentStep1 = rootView.findViewById(id);
      if (paymentStep1 == null) {
        break missingId;
      }

      id = R.id.payment_step_2;
      FrameLayout paymentStep2 = rootView.findViewById(id);
      if (paymentStep2 == null) {
        break missingId;
      }

      id = R.id.payment_step_3;
      FrameLayout paymentStep3 = rootView.findViewById(id);
      if (paymentStep3 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException once
      // all four children are found.
      return new ActivityPaymentFlowBinding((LinearLayout) rootView, paymentStep1, paymentStep2,
          paymentStep3, scrollview);
    }
    // getResourceName turns the int id into a readable name, so a missing step two is reported as
    // a name ending in id/payment_step_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
