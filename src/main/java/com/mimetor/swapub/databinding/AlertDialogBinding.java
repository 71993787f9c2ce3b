/*
 * Binds the alert_dialog layout, whose ConstraintLayout root holds a title, a close icon, a
 * ScrollView, a button row and six text views. inflate builds the layout and hands its root to
 * bind. bind finds each of the ten child views by ID in order and throws a NullPointerException
 * naming the first one that is absent. Otherwise the private constructor stores them as non-null
 * final fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the button row. bind only checks that it exists; the views inside it are not
   * bound by this class.
   */
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView text;

  /**
   * textview2 to textview6 are bound by their numbered IDs. This class binds no textview1; text
   * comes just before textview2 in the lookup order.
   */
  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final TextView textview5;

  @NonNull
  public final TextView textview6;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull ImageView close, @NonNull ScrollView scrollView, @NonNull TextView text,
      @NonNull TextView textview2, @NonNull TextView textview3, @NonNull TextView textview4,
      @NonNull TextView textview5, @NonNull TextView textview6, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.close = close;
    this.scrollView = scrollView;
    this.text = text;
    this.textview2 = textview2;
    this.textview3 = textview3;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's ConstraintLayout root,
    // which the cast in bind expects.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    // Any failed lookup leaves this block with id set to that view's ID. Success returns from
    // inside the block and never reaches the error path.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // If the view with this ID exists but is not a ScrollView, the assignment throws
      // ClassCastException rather than the missing-view error.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      id = R.id.textview3;
      TextView textview3 = rootView.findViewById(id);
      if (textview3 == null) {
        break missingId;
      }

      id = R.id.textview4;
      TextView textview4 = rootView.findViewById(id);
      if (textview4 == null) {
        break missingId;
      }

      id = R.id.textview5;
      TextView textview5 = rootView.findViewById(id);
      if (textview5 == null) {
        break missingId;
      }

      id = R.id.textview6;
      TextView textview6 = rootView.findViewById(id);
      if (textview6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AlertDialogBinding((ConstraintLayout) rootView, btnLayout, close, scrollView, text,
          textview2, textview3, textview4, textview5, textview6, title);
    }
    // getResourceName turns the failed id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
