/*
 * Gives typed, checked access to the two child views of the item_youtube_play resource, whose root
 * must be a ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds both children by id before building the object, so neither public field is ever null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ItemYoutubePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView voiceBtn;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ItemYoutubePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView voiceBtn,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.voiceBtn = voiceBtn;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoutubePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout parameters; attaching follows
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_youtube_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubePlayBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to the view just searched for, so the exception
    // after the block can name it.
    missingId: {
      id = R.id.voice_btn;
      ImageView voiceBtn = rootView.findViewById(id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemYoutubePlayBinding((ConstraintLayout) rootView, voiceBtn, youtubePlayerView);
    }
    // If voice_btn is missing, youtube_player_view is not looked up and the message names
    // voice_btn by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
