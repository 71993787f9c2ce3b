/*
 * Gives typed, checked access to the views of the layout_location_pin resource, whose root must be
 * a LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * up five child views by id, one ImageView and four TextViews, and returns an instance only if
 * every one is present. The private constructor is reached only from bind, so all public fields
 * are set once and never null.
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

public final class LayoutLocationPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPin;

  @NonNull
  public final TextView textViewBottom;

  @NonNull
  public final TextView textViewLeft;

  @NonNull
  public final TextView textViewRight;

  @NonNull
  public final TextView textViewTop;

  private LayoutLocationPinBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewPin, @NonNull TextView textViewBottom,
      @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
      @NonNull TextView textViewTop) {
    this.rootView = rootView;
    this.imageViewPin = imageViewPin;
    this.textViewBottom = textViewBottom;
    this.textViewLeft = textViewLeft;
    this.textViewRight = textViewRight;
    this.textViewTop = textViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, so the root's layout parameters come
    // from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building the root's layout parameters.
    // Attaching is always done separately, so the view returned here is the layout root itself.
    View root = inflater.inflate(R.layout.layout_location_pin, parent, false);
    // Requesting attachment with a null parent fails on the addView call, so a container must be
    // supplied whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationPinBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field-declaration order, and id is set before each one, so the break leaves
    // id at the first view that is absent.
    missingId: {
      id = R.id.imageView_pin;
      ImageView imageViewPin = rootView.findViewById(id);
      if (imageViewPin == null) {
        break missingId;
      }

      id = R.id.textView_bottom;
      TextView textViewBottom = rootView.findViewById(id);
      if (textViewBottom == null) {
        break missingId;
      }

      id = R.id.textView_left;
      TextView textViewLeft = rootView.findViewById(id);
      if (textViewLeft == null) {
        break missingId;
      }

      id = R.id.textView_right;
      TextView textViewRight = rootView.findViewById(id);
      if (textViewRight == null) {
        break missingId;
      }

      id = R.id.textView_top;
      TextView textViewTop = rootView.findViewById(id);
      if (textViewTop == null) {
        break missingId;
      }

      // All five views were found; the cast requires the bound root to be a LinearLayout and
      // throws ClassCastException otherwise.
      return new LayoutLocationPinBinding((LinearLayout) rootView, imageViewPin, textViewBottom,
          textViewLeft, textViewRight, textViewTop);
    }
    // Only one missing view is ever reported. For example, if both textView_left and textView_top
    // are absent, the search stops at textView_left, the third lookup, and only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
