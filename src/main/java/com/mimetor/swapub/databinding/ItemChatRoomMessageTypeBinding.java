/*
 * Binds a chat-room row of two TextViews, careteDate and changeType, under a LinearLayout root.
 * inflate builds the row and defers to bind, which finds carete_date then change_type and throws
 * naming whichever is absent first, so a returned binding always holds both.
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

import com.mimetor.swapub.R;

public final class ItemChatRoomMessageTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView careteDate;

  @NonNull
  public final TextView changeType;

  private ItemChatRoomMessageTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView careteDate, @NonNull TextView changeType) {
    this.rootView = rootView;
    this.careteDate = careteDate;
    this.changeType = changeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomMessageTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; adding the view afterwards requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChatRoomMessageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_room_message_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomMessageTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id constant keeps the carete spelling and must match the layout's id exactly for the
      // lookup to succeed.
      id = R.id.carete_date;
      TextView careteDate = rootView.findViewById(id);
      if (careteDate == null) {
        break missingId;
      }

      id = R.id.change_type;
      TextView changeType = rootView.findViewById(id);
      if (changeType == null) {
        break missingId;
      }

      // Both lookups passed; the root must still be a LinearLayout or this cast throws.
      return new ItemChatRoomMessageTypeBinding((LinearLayout) rootView, careteDate, changeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
