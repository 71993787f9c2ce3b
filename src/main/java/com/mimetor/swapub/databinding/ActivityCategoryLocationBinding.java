/*
 * Gives typed access to the views of the activity_category_location layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up seven required ids in a fixed order. No
 * included layout is wrapped in a nested binding, so every field is a plain view. The first id not
 * found ends the lookup and is reported by name in a NullPointerException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityCategoryLocationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns LinearLayout and bind casts the given root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bookmarkBtn;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final RelativeLayout locationTextLayout;

  /**
   * Typed as EmojiAppCompatTextView, so the view found at location_textview must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiAppCompatTextView locationTextview;

  private ActivityCategoryLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkBtn, @NonNull FrameLayout divider,
      @NonNull FrameLayout fragmentLayout, @NonNull ImageView locationIcon,
      @NonNull LinearLayout locationLayout, @NonNull RelativeLayout locationTextLayout,
      @NonNull EmojiAppCompatTextView locationTextview) {
    this.rootView = rootView;
    this.bookmarkBtn = bookmarkBtn;
    this.divider = divider;
    this.fragmentLayout = fragmentLayout;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.locationTextLayout = locationTextLayout;
    this.locationTextview = locationTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so LayoutInflater builds no layout params for the root from the XML; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned View is the inflated root, while passing parent
    // still lets the root's layout params be built from it.
    View root = inflater.inflate(R.layout.activity_category_location, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block turns the chain of null checks into a single exit. Every failed lookup
    // jumps past the closing brace, and the success path returns from inside.
    missingId: {
      id = R.id.bookmark_btn;
      ImageButton bookmarkBtn = rootView.findViewById(id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_text_layout;
      RelativeLayout locationTextLayout = rootView.findViewById(id);
      if (locationTextLayout == null) {
        break missingId;
      }

      id = R.id.location_textview;
      EmojiAppCompatTextView locationTextview = rootView.findViewById(id);
      if (locationTextview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. The seven found views are passed
      // in the same order as the constructor parameters.
      return new ActivityCategoryLocationBinding((LinearLayout) rootView, bookmarkBtn, divider,
          fragmentLayout, locationIcon, locationLayout, locationTextLayout, locationTextview);
    }
    // id holds the last id searched, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
