/*
 * Binds the country_dialog layout, a LinearLayout root with a Button, a RecyclerView, a TextView
 * and a plain View, to public fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up the four children in order and throws NullPointerException naming the
 * first one absent; otherwise it returns an instance whose getRoot gives back the LinearLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class CountryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so a view of any class with the view_line id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  private CountryDialogBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull View viewLine) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false: the root is returned unattached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so attaching happens only through addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.country_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the block; for example, with both close
      // and title missing, the exception names close.
      Button close = rootView.findViewById(R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all four lookups, so a root of another
      // type throws ClassCastException only when every child was found.
      return new CountryDialogBinding((LinearLayout) rootView, close, recyclerView, title,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
