/*
 * Binds the adapterview_notify layout, which has a LinearLayout root, to a FrameLayout, a
 * SwipeLayout and a nested SubLayoutBinding. bind looks up the children in order and wraps the
 * view with the notify_background ID by calling SubLayoutBinding.bind before the swipe lookup. If
 * any ID is missing, bind throws and names the first missing one.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;

public final class AdapterviewNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  /**
   * Holds the SubLayoutBinding built in bind from the notify_background view, not the view itself.
   */
  @NonNull
  public final SubLayoutBinding notifyBackground;

  @NonNull
  public final SwipeLayout swipe;

  private AdapterviewNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull SubLayoutBinding notifyBackground,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.notifyBackground = notifyBackground;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.adapterview_notify, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewNotifyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.notify_background;
      // Found as a plain View because it is only passed on to SubLayoutBinding.bind below.
      View notifyBackground = rootView.findViewById(id);
      if (notifyBackground == null) {
        break missingId;
      }
      // This runs before the swipe check, so it binds even if the swipe view turns out to be
      // missing and this binding is then discarded.
      SubLayoutBinding binding_notifyBackground = SubLayoutBinding.bind(notifyBackground);

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      return new AdapterviewNotifyBinding((LinearLayout) rootView, frameLayoutSwipeDelete,
          binding_notifyBackground, swipe);
    }
    // If the background view is present but swipe is absent, id holds the swipe ID at the break,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
