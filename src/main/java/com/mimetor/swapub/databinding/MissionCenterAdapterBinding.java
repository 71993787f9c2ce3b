/*
 * Holds the TextView and ImageView of the mission_center_adapter layout next to its LinearLayout
 * root. inflate creates the layout and passes the root to bind. bind looks up functionName and
 * then taskIcon by id, and throws a NullPointerException naming the first id it cannot find. A
 * root that is not a LinearLayout fails at the cast in bind.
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

public final class MissionCenterAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView functionName;

  @NonNull
  public final ImageView taskIcon;

  private MissionCenterAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView functionName, @NonNull ImageView taskIcon) {
    this.rootView = rootView;
    this.functionName = functionName;
    this.taskIcon = taskIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionCenterAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionCenterAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; addView attaches the root afterwards, so
    // inflate returns the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_center_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionCenterAdapterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.functionName;
      TextView functionName = rootView.findViewById(id);
      if (functionName == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      // Both views were found by this point, so the constructor receives no nulls.
      return new MissionCenterAdapterBinding((LinearLayout) rootView, functionName, taskIcon);
    }
    // Example: if functionName is found but taskIcon is not, id holds R.id.taskIcon and that
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
