/*
 * Gives typed access to the three child views of the tutorial layout, whose root is a
 * RelativeLayout. Both inflate overloads lead into bind, which looks up each child by id and
 * builds the object only when every one is found, so callers can use the public fields without
 * null checks.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentTutorialLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewTutorialBackground;

  @NonNull
  public final TextView textViewTutorialContent;

  @NonNull
  public final TextView textViewTutorialTitle;

  private FragmentTutorialLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewTutorialBackground,
      @NonNull TextView textViewTutorialContent, @NonNull TextView textViewTutorialTitle) {
    this.rootView = rootView;
    this.imageViewTutorialBackground = imageViewTutorialBackground;
    this.textViewTutorialContent = textViewTutorialContent;
    this.textViewTutorialTitle = textViewTutorialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater uses parent only to build layout params and never
    // attaches. Attaching happens on the next line instead, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first absent
    // view. For example, if the background image is found but the content text is not, the
    // exception names textView_tutorial_content.
    missingId: {
      id = R.id.imageView_tutorial_background;
      ImageView imageViewTutorialBackground = rootView.findViewById(id);
      if (imageViewTutorialBackground == null) {
        break missingId;
      }

      id = R.id.textView_tutorial_content;
      TextView textViewTutorialContent = rootView.findViewById(id);
      if (textViewTutorialContent == null) {
        break missingId;
      }

      id = R.id.textView_tutorial_title;
      TextView textViewTutorialTitle = rootView.findViewById(id);
      if (textViewTutorialTitle == null) {
        break missingId;
      }

      // The cast requires the root of the view tree to be a RelativeLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentTutorialLayoutBinding((RelativeLayout) rootView,
          imageViewTutorialBackground, textViewTutorialContent, textViewTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
