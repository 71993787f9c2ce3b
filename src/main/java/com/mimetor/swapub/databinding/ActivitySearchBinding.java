/*
 * Binds the activity_search layout to typed fields. inflate builds the tree from
 * R.layout.activity_search, and bind resolves nine views by id plus the toolbar, failing on the
 * first absent one with a NullPointerException that names it. The toolbar view is wrapped by
 * ToolbarSearchBinding, and constraintLayout is the root itself rather than a looked-up child.
 * Callers then reach the tabs, text views, recycler view and fragment container directly through
 * the fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  /**
   * Same object as the private rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EmojiAppCompatTextView countryCode;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView people;

  @NonNull
  public final TextView product;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView tabs;

  /**
   * Nested binding built over the view with the toolbar id, so toolbar children are reached
   * through it.
   */
  @NonNull
  public final ToolbarSearchBinding toolbar;

  @NonNull
  public final TextView wish;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull EmojiAppCompatTextView countryCode, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layout, @NonNull TextView people, @NonNull TextView product,
      @NonNull RecyclerView recyclerView, @NonNull CardView tabs,
      @NonNull ToolbarSearchBinding toolbar, @NonNull TextView wish) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.constraintLayout = constraintLayout;
    this.countryCode = countryCode;
    this.fragmentContainer = fragmentContainer;
    this.layout = layout;
    this.people = people;
    this.product = product;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.wish = wish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attach stays false so inflate returns the
    // layout root for bind, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view not found. For
    // example, if people is missing, ads_layout, country_code, fragment_container and layout pass,
    // and the error names people.
    missingId: {
      id = R.id.ads_layout;
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      // The root serves as this view, so it has no id check; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.country_code;
      EmojiAppCompatTextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.people;
      TextView people = rootView.findViewById(id);
      if (people == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs;
      CardView tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before wish is checked, so when wish is missing,
      // ToolbarSearchBinding.bind has already run and its result is dropped when the exception is
      // thrown.
      ToolbarSearchBinding binding_toolbar = ToolbarSearchBinding.bind(toolbar);

      id = R.id.wish;
      TextView wish = rootView.findViewById(id);
      if (wish == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast again for the private
      // rootView field.
      return new ActivitySearchBinding((ConstraintLayout) rootView, adsLayout, constraintLayout,
          countryCode, fragmentContainer, layout, people, product, recyclerView, tabs,
          binding_toolbar, wish);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
