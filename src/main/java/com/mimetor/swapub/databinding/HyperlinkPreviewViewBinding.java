/*
 * Binds the hyperlink_preview_view layout, rooted at a LinearLayout, to four typed views: three
 * TextViews and a Fresco SimpleDraweeView. inflate inflates the layout and calls bind, which looks
 * each id up in turn and throws a NullPointerException naming the first one absent; otherwise the
 * constructor stores all four.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class HyperlinkPreviewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkDescription;

  /**
   * A Fresco SimpleDraweeView; bind only locates it, and loading an image into it is up to the
   * caller.
   */
  @NonNull
  public final SimpleDraweeView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  private HyperlinkPreviewViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView linkDescription, @NonNull SimpleDraweeView linkImage,
      @NonNull TextView linkTitle, @NonNull TextView linkUrl) {
    this.rootView = rootView;
    this.linkDescription = linkDescription;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HyperlinkPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HyperlinkPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView with NullPointerException; passing
    // parent here only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.hyperlink_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HyperlinkPreviewViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Order is link_description, link_image, link_title, link_url; if link_image and link_url were
    // both absent, only link_image would be reported.
    missingId: {
      id = R.id.link_description;
      TextView linkDescription = rootView.findViewById(id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.link_image;
      SimpleDraweeView linkImage = rootView.findViewById(id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = rootView.findViewById(id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.link_url;
      TextView linkUrl = rootView.findViewById(id);
      if (linkUrl == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with all four ids under another
      // root class fails here with ClassCastException.
      return new HyperlinkPreviewViewBinding((LinearLayout) rootView, linkDescription, linkImage,
          linkTitle, linkUrl);
    }
    // Reached only after a break; getResourceName converts the failing id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
