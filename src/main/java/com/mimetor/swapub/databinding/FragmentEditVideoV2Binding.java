/*
 * Binds the fragment_edit_video_v2 layout, which has a RelativeLayout root and four required
 * views: a title text, a title bar, a cover image and a picture list. Both inflate overloads end
 * in bind, which looks the four views up in that order under the root. bind throws a
 * NullPointerException naming the first missing view, so every instance holds four non-null views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareImageView;

public final class FragmentEditVideoV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextView autiFitTextViewCoversTitle;

  @NonNull
  public final FrameLayout frameLayoutTitleBar;

  @NonNull
  public final SquareImageView imageViewCoverPicture;

  @NonNull
  public final RecyclerView recyclerViewPictures;

  private FragmentEditVideoV2Binding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextView autiFitTextViewCoversTitle,
      @NonNull FrameLayout frameLayoutTitleBar, @NonNull SquareImageView imageViewCoverPicture,
      @NonNull RecyclerView recyclerViewPictures) {
    this.rootView = rootView;
    this.autiFitTextViewCoversTitle = autiFitTextViewCoversTitle;
    this.frameLayoutTitleBar = frameLayoutTitleBar;
    this.imageViewCoverPicture = imageViewCoverPicture;
    this.recyclerViewPictures = recyclerViewPictures;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params, and the root is added by hand when
    // requested, so bind always gets the layout root. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_edit_video_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, since lookups search its subtree and the final cast
   * expects a RelativeLayout.
   */
  @NonNull
  public static FragmentEditVideoV2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A break from this block skips the return and leaves id set to the lookup that failed, which
    // the error path below reports.
    missingId: {
      id = R.id.autiFitTextView_covers_title;
      AutoFitTextView autiFitTextViewCoversTitle = rootView.findViewById(id);
      if (autiFitTextViewCoversTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout_titleBar;
      FrameLayout frameLayoutTitleBar = rootView.findViewById(id);
      if (frameLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_cover_picture;
      SquareImageView imageViewCoverPicture = rootView.findViewById(id);
      if (imageViewCoverPicture == null) {
        break missingId;
      }

      id = R.id.recyclerView_pictures;
      RecyclerView recyclerViewPictures = rootView.findViewById(id);
      if (recyclerViewPictures == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; all four views are known non-null here.
      return new FragmentEditVideoV2Binding((RelativeLayout) rootView, autiFitTextViewCoversTitle,
          frameLayoutTitleBar, imageViewCoverPicture, recyclerViewPictures);
    }
    // Runs only when a lookup broke out early; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
