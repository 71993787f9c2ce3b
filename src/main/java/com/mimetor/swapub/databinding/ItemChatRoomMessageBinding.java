/*
 * Binds one chat message row holding two parallel view sets, one prefixed other and one prefixed
 * owner, each with ConstraintLayout and LinearLayout pairs for text and for images plus two
 * date-time TextViews. The binding only collects references and holds no logic for which set is
 * shown. bind looks up all sixteen child ids in a fixed order, every other_ id before any owner_
 * id, and throws on the first absent one, so a returned binding has no null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemChatRoomMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView despite its Image suffix, so it takes text rather than a drawable;
   * ownerDatetimeImage is typed the same way.
   */
  @NonNull
  public final TextView otherDatetimeImage;

  @NonNull
  public final TextView otherDatetimeText;

  /**
   * The owner side has no matching ownerImage field; its only ImageView is ownerInfoImage.
   */
  @NonNull
  public final ImageView otherImage;

  @NonNull
  public final ConstraintLayout otherImageLayout;

  @NonNull
  public final LinearLayout otherImageLinearLayout;

  @NonNull
  public final TextView otherInfoText;

  @NonNull
  public final ConstraintLayout otherTextLayout;

  @NonNull
  public final LinearLayout otherTextLinearLayout;

  @NonNull
  public final TextView ownerDatetimeImage;

  @NonNull
  public final TextView ownerDatetimeText;

  @NonNull
  public final ConstraintLayout ownerImageLayout;

  @NonNull
  public final LinearLayout ownerImageLinearLayout;

  @NonNull
  public final ImageView ownerInfoImage;

  @NonNull
  public final TextView ownerInfoText;

  @NonNull
  public final ConstraintLayout ownerTextLayout;

  @NonNull
  public final LinearLayout ownerTextLinearLayout;

  /**
   * Parameter order matches the field order and the order bind passes its locals; with many
   * neighbours of the same type a swapped pair would still compile, so keep all three lists
   * aligned when adding a view.
   */
  private ItemChatRoomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otherDatetimeImage, @NonNull TextView otherDatetimeText,
      @NonNull ImageView otherImage, @NonNull ConstraintLayout otherImageLayout,
      @NonNull LinearLayout otherImageLinearLayout, @NonNull TextView otherInfoText,
      @NonNull ConstraintLayout otherTextLayout, @NonNull LinearLayout otherTextLinearLayout,
      @NonNull TextView ownerDatetimeImage, @NonNull TextView ownerDatetimeText,
      @NonNull ConstraintLayout ownerImageLayout, @NonNull LinearLayout ownerImageLinearLayout,
      @NonNull ImageView ownerInfoImage, @NonNull TextView ownerInfoText,
      @NonNull ConstraintLayout ownerTextLayout, @NonNull LinearLayout ownerTextLinearLayout) {
    this.rootView = rootView;
    this.otherDatetimeImage = otherDatetimeImage;
    this.otherDatetimeText = otherDatetimeText;
    this.otherImage = otherImage;
    this.otherImageLayout = otherImageLayout;
    this.otherImageLinearLayout = otherImageLinearLayout;
    this.otherInfoText = otherInfoText;
    this.otherTextLayout = otherTextLayout;
    this.otherTextLinearLayout = otherTextLinearLayout;
    this.ownerDatetimeImage = ownerDatetimeImage;
    this.ownerDatetimeText = ownerDatetimeText;
    this.ownerImageLayout = ownerImageLayout;
    this.ownerImageLinearLayout = ownerImageLinearLayout;
    this.ownerInfoImage = ownerInfoImage;
    this.ownerInfoText = ownerInfoText;
    this.ownerTextLayout = ownerTextLayout;
    this.ownerTextLinearLayout = ownerTextLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * view by hand, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChatRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomMessageBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break, it holds the id that was not
    // found; if owner_info_text is missing, the thirteen earlier lookups succeed and the error
    // names owner_info_text.
    int id;
    missingId: {
      id = R.id.other_datetime_image;
      TextView otherDatetimeImage = rootView.findViewById(id);
      if (otherDatetimeImage == null) {
        break missingId;
      }

      id = R.id.other_datetime_text;
      TextView otherDatetimeText = rootView.findViewById(id);
      if (otherDatetimeText == null) {
        break missingId;
      }

      id = R.id.other_image;
      ImageView otherImage = rootView.findViewById(id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.other_image_layout;
      ConstraintLayout otherImageLayout = rootView.findViewById(id);
      if (otherImageLayout == null) {
        break missingId;
      }

      // This id uses a lower-case linearLayout while other_text_LinearLayout does not; R constants
      // are case-sensitive, so each must match its layout spelling exactly.
      id = R.id.other_image_linearLayout;
      LinearLayout otherImageLinearLayout = rootView.findViewById(id);
      if (otherImageLinearLayout == null) {
        break missingId;
      }

      id = R.id.other_info_text;
      TextView otherInfoText = rootView.findViewById(id);
      if (otherInfoText == null) {
        break missingId;
      }

      id = R.id.other_text_layout;
      ConstraintLayout otherTextLayout = rootView.findViewById(id);
      if (otherTextLayout == null) {
        break missingId;
      }

      id = R.id.other_text_LinearLayout;
      LinearLayout otherTextLinearLayout = rootView.findViewById(id);
      if (otherTextLinearLayout == null) {
        break missingId;
      }

      id = R.id.owner_datetime_image;
      TextView ownerDatetimeImage = rootView.findViewById(id);
      if (ownerDatetimeImage == null) {
        break missingId;
      }

      id = R.id.owner_datetime_text;
      TextView ownerDatetimeText = rootView.findViewById(id);
      if (ownerDatetimeText == null) {
        break missingId;
      }

      id = R.id.owner_image_layout;
      ConstraintLayout ownerImageLayout = rootView.findViewById(id);
      if (ownerImageLayout == null) {
        break missingId;
      }

      id = R.id.owner_image_linearLayout;
      LinearLayout ownerImageLinearLayout = rootView.findViewById(id);
      if (ownerImageLinearLayout == null) {
        break missingId;
      }

      id = R.id.owner_info_image;
      ImageView ownerInfoImage = rootView.findViewById(id);
      if (ownerInfoImage == null) {
        break missingId;
      }

      id = R.id.owner_info_text;
      TextView ownerInfoText = rootView.findViewById(id);
      if (ownerInfoText == null) {
        break missingId;
      }

      id = R.id.owner_text_layout;
      ConstraintLayout ownerTextLayout = rootView.findViewById(id);
      if (ownerTextLayout == null) {
        break missingId;
      }

      id = R.id.owner_text_LinearLayout;
      LinearLayout ownerTextLinearLayout = rootView.findViewById(id);
      if (ownerTextLinearLayout == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a wrong root type shows up as
      // ClassCastException rather than as a missing-id error.
      return new ItemChatRoomMessageBinding((ConstraintLayout) rootView, otherDatetimeImage,
          otherDatetimeText, otherImage, otherImageLayout, otherImageLinearLayout, otherInfoText,
          otherTextLayout, otherTextLinearLayout, ownerDatetimeImage, ownerDatetimeText,
          ownerImageLayout, ownerImageLinearLayout, ownerInfoImage, ownerInfoText,
          ownerTextLayout, ownerTextLinearLayout);
    }
    // Only reached through a break; the message carries the full resource name of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
