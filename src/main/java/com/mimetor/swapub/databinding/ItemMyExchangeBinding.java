package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.mimetor.swapub.R;

public final class ItemMyExchangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView serialNumberValidDate;

  /**
   * View from the third-party swipe library; it is looked up by id like the others, so the layout
   * must declare it with the swipeLayout id and exactly this class.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  /**
   * Container found under the used id; bind treats it like any other child and needs it present,
   * whatever is shown inside.
   */
  @NonNull
  public final LinearLayout used;

  @NonNull
  public final TextView usedBottom;

  @NonNull
  public final TextView usedTop;

  private ItemMyExchangeBinding(@NonNull FrameLayout rootView, @NonNull Button btn,
      @NonNull ImageView image, @NonNull LinearLayout layout, @NonNull TextView name,
      @NonNull TextView serialNumber, @NonNull TextView serialNumberValidDate,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull LinearLayout used,
      @NonNull TextView usedBottom, @NonNull TextView usedTop) {
    this.rootView = rootView;
    this.btn = btn;
    this.image = image;
    this.layout = layout;
    this.name = name;
    this.serialNumber = serialNumber;
    this.serialNumberValidDate = serialNumberValidDate;
    this.swipeLayout = swipeLayout;
    this.used = used;
    this.usedBottom = usedBottom;
    this.usedTop = usedTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the FrameLayout root, not the parent, comes back. Parent's layout
    // params still apply, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups go btn, image, layout, name, serial_number, serial_number_valid_date, swipeLayout,
    // used, used_bottom, used_top. If both image and used_top were missing, image's id is
    // reported, because the break happens at the first null.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextView serialNumber = rootView.findViewById(id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_number_valid_date;
      TextView serialNumberValidDate = rootView.findViewById(id);
      if (serialNumberValidDate == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // findViewById's generic return is assigned to SwipeRevealLayout, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      SwipeRevealLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.used;
      LinearLayout used = rootView.findViewById(id);
      if (used == null) {
        break missingId;
      }

      id = R.id.used_bottom;
      TextView usedBottom = rootView.findViewById(id);
      if (usedBottom == null) {
        break missingId;
      }

      id = R.id.used_top;
      TextView usedTop = rootView.findViewById(id);
      if (usedTop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. All ten children were
      // found by this point.
      return new ItemMyExchangeBinding((FrameLayout) rootView, btn, image, layout, name,
          serialNumber, serialNumberValidDate, swipeLayout, used, usedBottom, usedTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
