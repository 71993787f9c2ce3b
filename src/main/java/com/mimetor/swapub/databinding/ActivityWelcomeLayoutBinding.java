/*
 * Binds the welcome layout, a RelativeLayout root holding an ImageView, a circle page indicator
 * and a tutorial pager, to an object with one final field per view. Callers inflate the layout or
 * hand an existing root to bind; bind looks up the three children by ID in order and builds the
 * object only when all are found, otherwise it throws with the first missing ID.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.TutorialViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityWelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TutorialViewPager tutorialViewPagerLogin;

  private ActivityWelcomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView34, @NonNull CircleIndicator indicator,
      @NonNull TutorialViewPager tutorialViewPagerLogin) {
    this.rootView = rootView;
    this.imageView34 = imageView34;
    this.indicator = indicator;
    this.tutorialViewPagerLogin = tutorialViewPagerLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container or set it
    // as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attaching happens through addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // A miss breaks out with id set to the absent view, so only the first of several missing views
    // is named in the exception.
    missingId: {
      id = R.id.imageView34;
      ImageView imageView34 = rootView.findViewById(id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The view found for this ID is cast to CircleIndicator, so a view of another class under
      // that ID throws ClassCastException.
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tutorialViewPager_login;
      TutorialViewPager tutorialViewPagerLogin = rootView.findViewById(id);
      if (tutorialViewPagerLogin == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new ActivityWelcomeLayoutBinding((RelativeLayout) rootView, imageView34, indicator,
          tutorialViewPagerLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
