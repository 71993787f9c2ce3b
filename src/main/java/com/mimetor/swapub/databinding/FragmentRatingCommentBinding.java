/*
 * Gives typed access to the four child views of the fragment_rating_comment layout: an EditText,
 * an ImageView, an inner LinearLayout and a RecyclerView. inflate builds the tree from the layout
 * and passes its root to bind. bind finds each child by id and calls the private constructor only
 * when all four are present, so an instance either has every view or is never created.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentRatingCommentBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout, and the cast in bind requires the layout's root to be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView imageViewMessageSend;

  @NonNull
  public final LinearLayout linearLayoutSendMessageLayout;

  @NonNull
  public final RecyclerView recyclerViewRating;

  private FragmentRatingCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextMessage, @NonNull ImageView imageViewMessageSend,
      @NonNull LinearLayout linearLayoutSendMessageLayout,
      @NonNull RecyclerView recyclerViewRating) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.imageViewMessageSend = imageViewMessageSend;
    this.linearLayoutSendMessageLayout = linearLayoutSendMessageLayout;
    this.recyclerViewRating = recyclerViewRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params and returns the
    // layout root itself. addView then attaches it, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_rating_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. The first one that comes back null skips the rest and is the
      // only one named in the error.
      id = R.id.editText_message;
      EditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageView_message_send;
      ImageView imageViewMessageSend = rootView.findViewById(id);
      if (imageViewMessageSend == null) {
        break missingId;
      }

      id = R.id.linearLayout_send_message_layout;
      LinearLayout linearLayoutSendMessageLayout = rootView.findViewById(id);
      if (linearLayoutSendMessageLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_rating;
      RecyclerView recyclerViewRating = rootView.findViewById(id);
      if (recyclerViewRating == null) {
        break missingId;
      }

      // The cast succeeds when bind receives this layout's LinearLayout root, as both inflate
      // overloads give it.
      return new FragmentRatingCommentBinding((LinearLayout) rootView, editTextMessage,
          imageViewMessageSend, linearLayoutSendMessageLayout, recyclerViewRating);
    }
    // id still holds the lookup that returned null, and its resource name points the message at
    // the layout entry that has to be added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
