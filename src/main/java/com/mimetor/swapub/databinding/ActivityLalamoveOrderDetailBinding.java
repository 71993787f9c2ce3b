/*
 * Binds the order-detail layout: a LinearLayout root, a ScrollView, four plain TextViews and two
 * RemoteTextViews, seven children in all. bind resolves them in a fixed order and stops at the
 * first absent id. The object is only constructed once all seven are found, so each public field
 * is non-null for the life of the object. Callers either inflate through inflate, which ends in
 * bind, or bind an existing root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityLalamoveOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lalamoveDriverName;

  @NonNull
  public final TextView lalamoveDriverPhone;

  @NonNull
  public final TextView lalamoveOrderNo;

  @NonNull
  public final RemoteTextView lalamoveShowLocation;

  @NonNull
  public final RemoteTextView lalamoveStatus;

  @NonNull
  public final TextView lalamoveUpdateTime;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; the argument order matches the order in which bind looks the views up, and bind is
   * the only caller.
   */
  private ActivityLalamoveOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lalamoveDriverName, @NonNull TextView lalamoveDriverPhone,
      @NonNull TextView lalamoveOrderNo, @NonNull RemoteTextView lalamoveShowLocation,
      @NonNull RemoteTextView lalamoveStatus, @NonNull TextView lalamoveUpdateTime,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.lalamoveDriverName = lalamoveDriverName;
    this.lalamoveDriverPhone = lalamoveDriverPhone;
    this.lalamoveOrderNo = lalamoveOrderNo;
    this.lalamoveShowLocation = lalamoveShowLocation;
    this.lalamoveStatus = lalamoveStatus;
    this.lalamoveUpdateTime = lalamoveUpdateTime;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLalamoveOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLalamoveOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the inflated layout itself, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_lalamove_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLalamoveOrderDetailBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; it survives the break so the error can name it.
    int id;
    missingId: {
      id = R.id.lalamove_driver_name;
      TextView lalamoveDriverName = rootView.findViewById(id);
      if (lalamoveDriverName == null) {
        break missingId;
      }

      id = R.id.lalamove_driver_phone;
      TextView lalamoveDriverPhone = rootView.findViewById(id);
      if (lalamoveDriverPhone == null) {
        break missingId;
      }

      id = R.id.lalamove_order_no;
      TextView lalamoveOrderNo = rootView.findViewById(id);
      if (lalamoveOrderNo == null) {
        break missingId;
      }

      id = R.id.lalamove_show_location;
      // Declared as RemoteTextView, so the view at this id must be that class. A plain TextView
      // here fails with ClassCastException rather than the missing-id error.
      RemoteTextView lalamoveShowLocation = rootView.findViewById(id);
      if (lalamoveShowLocation == null) {
        break missingId;
      }

      id = R.id.lalamove_status;
      RemoteTextView lalamoveStatus = rootView.findViewById(id);
      if (lalamoveStatus == null) {
        break missingId;
      }

      id = R.id.lalamove_update_time;
      TextView lalamoveUpdateTime = rootView.findViewById(id);
      if (lalamoveUpdateTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast assumes a LinearLayout top
      // element.
      return new ActivityLalamoveOrderDetailBinding((LinearLayout) rootView, lalamoveDriverName,
          lalamoveDriverPhone, lalamoveOrderNo, lalamoveShowLocation, lalamoveStatus,
          lalamoveUpdateTime, scrollView);
    }
    // Example: if lalamove_status is absent, the first four lookups succeed, id equals
    // R.id.lalamove_status, and the message ends with that id's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
