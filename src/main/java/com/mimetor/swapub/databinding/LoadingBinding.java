/*
 * Holds direct references to the four views of the loading layout so callers can use them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each child by id, stops at the first absent one, and only then builds the instance. Every
 * field is set once in the private constructor, so a built binding never holds a null view.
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

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final TextView textLoading;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView0,
      @NonNull ImageView imageView26, @NonNull ImageView loading, @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView26 = imageView26;
    this.loading = loading;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters for the root;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.loading, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView0;
      ImageView imageView0 = rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = rootView.findViewById(id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textLoading;
      TextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }

      return new LoadingBinding((RelativeLayout) rootView, imageView0, imageView26, loading,
          textLoading);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its resource name
    // for the message; if only textLoading is absent, id still holds R.id.textLoading and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
