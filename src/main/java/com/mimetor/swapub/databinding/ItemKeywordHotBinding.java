package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemKeywordHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keyword;

  @NonNull
  public final LinearLayout keywordLayout;

  private ItemKeywordHotBinding(@NonNull LinearLayout rootView, @NonNull TextView keyword,
      @NonNull LinearLayout keywordLayout) {
    this.rootView = rootView;
    this.keyword = keyword;
    this.keywordLayout = keywordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, it is added by
    // hand below and must be non-null.
    View root = inflater.inflate(R.layout.item_keyword_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordHotBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block works as a forward jump: break leaves id set to the lookup that failed and
    // skips the constructor.
    missingId: {
      id = R.id.keyword;
      TextView keyword = rootView.findViewById(id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.keywordLayout;
      LinearLayout keywordLayout = rootView.findViewById(id);
      if (keywordLayout == null) {
        break missingId;
      }

      return new ItemKeywordHotBinding((LinearLayout) rootView, keyword, keywordLayout);
    }
    // Reached only through a break. The message carries the resource name of the missing view, so
    // a layout rename shows up by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
