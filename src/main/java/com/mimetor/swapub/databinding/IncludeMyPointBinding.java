/*
 * Gives typed access to the seventeen views of the include_my_point layout beneath its
 * ConstraintLayout root. Both inflate overloads inflate the layout and hand its root to bind, and
 * callers that already hold an inflated tree can call bind directly. bind looks each id up in a
 * fixed order and builds an instance only when all are found; otherwise it throws, naming the
 * first id that failed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeMyPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView DailyPointLeft;

  @NonNull
  public final TextView MonthlyPointLeft;

  @NonNull
  public final TextView TomorrowDue;

  @NonNull
  public final LinearLayout changeCountLayout;

  @NonNull
  public final TextView currentPoint;

  @NonNull
  public final TextView dayPoint;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final LinearLayout followingLayout;

  /**
   * The guidelines are bound like any other view, so removing either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView monthPoint;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final TextView tomorrowPoint;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field of an instance
   * is ever null.
   */
  private IncludeMyPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView DailyPointLeft, @NonNull TextView MonthlyPointLeft,
      @NonNull TextView TomorrowDue, @NonNull LinearLayout changeCountLayout,
      @NonNull TextView currentPoint, @NonNull TextView dayPoint,
      @NonNull LinearLayout followLayout, @NonNull LinearLayout followingLayout,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout4, @NonNull TextView monthPoint,
      @NonNull ConstraintLayout offerLayout, @NonNull TextView tomorrowPoint, @NonNull View view) {
    this.rootView = rootView;
    this.DailyPointLeft = DailyPointLeft;
    this.MonthlyPointLeft = MonthlyPointLeft;
    this.TomorrowDue = TomorrowDue;
    this.changeCountLayout = changeCountLayout;
    this.currentPoint = currentPoint;
    this.dayPoint = dayPoint;
    this.followLayout = followLayout;
    this.followingLayout = followingLayout;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView5 = imageView5;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.monthPoint = monthPoint;
    this.offerLayout = offerLayout;
    this.tomorrowPoint = tomorrowPoint;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind received, so changes made through it act on the live hierarchy.
    return rootView;
  }

  @NonNull
  public static IncludeMyPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build LayoutParams for the root. Passing false
    // and attaching below keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.include_my_point, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMyPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call, while id still
    // holds the value that failed.
    missingId: {
      // Order decides what is reported: if both day_point and view are absent, the exception names
      // day_point because it is checked first.
      id = R.id.Daily_point_left;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException here instead of the missing-view exception.
      TextView DailyPointLeft = rootView.findViewById(id);
      if (DailyPointLeft == null) {
        break missingId;
      }

      id = R.id.Monthly_point_left;
      TextView MonthlyPointLeft = rootView.findViewById(id);
      if (MonthlyPointLeft == null) {
        break missingId;
      }

      id = R.id.Tomorrow_due;
      TextView TomorrowDue = rootView.findViewById(id);
      if (TomorrowDue == null) {
        break missingId;
      }

      id = R.id.change_count_layout;
      LinearLayout changeCountLayout = rootView.findViewById(id);
      if (changeCountLayout == null) {
        break missingId;
      }

      id = R.id.current_point;
      TextView currentPoint = rootView.findViewById(id);
      if (currentPoint == null) {
        break missingId;
      }

      id = R.id.day_point;
      TextView dayPoint = rootView.findViewById(id);
      if (dayPoint == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.following_layout;
      LinearLayout followingLayout = rootView.findViewById(id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.month_point;
      TextView monthPoint = rootView.findViewById(id);
      if (monthPoint == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      ConstraintLayout offerLayout = rootView.findViewById(id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.tomorrow_point;
      TextView tomorrowPoint = rootView.findViewById(id);
      if (tomorrowPoint == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast even when every id resolved.
      return new IncludeMyPointBinding((ConstraintLayout) rootView, DailyPointLeft,
          MonthlyPointLeft, TomorrowDue, changeCountLayout, currentPoint, dayPoint, followLayout,
          followingLayout, guideline3, guideline4, imageView5, linearLayout, linearLayout4,
          monthPoint, offerLayout, tomorrowPoint, view);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows the layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
