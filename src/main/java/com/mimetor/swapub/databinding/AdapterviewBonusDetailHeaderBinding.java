/*
 * Gives typed access to the eight child views of the adapterview_bonus_detail_header layout.
 * inflate builds the header from the layout and passes it to bind, which a caller may also use
 * directly on a header it already has. bind checks each view under the root in a fixed order,
 * throws on the first one absent, and otherwise returns one instance holding the root and all
 * eight views.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class AdapterviewBonusDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bonusRecord;

  /**
   * A public field, not a getter method, despite its name; the same holds for getBonusLayout
   * below.
   */
  @NonNull
  public final RemoteTextView getBonus;

  @NonNull
  public final LinearLayout getBonusLayout;

  @NonNull
  public final AutoFitTextView helloTextView;

  @NonNull
  public final ImageView userBonusBadge;

  @NonNull
  public final AutoFitTextView userBonusNumber;

  @NonNull
  public final LinearLayout userBonusPointLayout;

  @NonNull
  public final TextView userBp;

  /**
   * Private and called only from bind once every lookup succeeded, so no field is null.
   */
  private AdapterviewBonusDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bonusRecord, @NonNull RemoteTextView getBonus,
      @NonNull LinearLayout getBonusLayout, @NonNull AutoFitTextView helloTextView,
      @NonNull ImageView userBonusBadge, @NonNull AutoFitTextView userBonusNumber,
      @NonNull LinearLayout userBonusPointLayout, @NonNull TextView userBp) {
    this.rootView = rootView;
    this.bonusRecord = bonusRecord;
    this.getBonus = getBonus;
    this.getBonusLayout = getBonusLayout;
    this.helloTextView = helloTextView;
    this.userBonusBadge = userBonusBadge;
    this.userBonusNumber = userBonusNumber;
    this.userBonusPointLayout = userBonusPointLayout;
    this.userBp = userBp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewBonusDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewBonusDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header itself, and a non-null parent still
    // supplies its layout parameters. The attach decision is made by the check that follows.
    View root = inflater.inflate(R.layout.adapterview_bonus_detail_header, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewBonusDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Code after this block runs only after a break, because the success path returns inside it;
    // id then names the failed lookup.
    missingId: {
      id = R.id.bonus_record;
      ImageView bonusRecord = rootView.findViewById(id);
      if (bonusRecord == null) {
        break missingId;
      }

      id = R.id.get_bonus;
      RemoteTextView getBonus = rootView.findViewById(id);
      if (getBonus == null) {
        break missingId;
      }

      id = R.id.get_bonus_layout;
      LinearLayout getBonusLayout = rootView.findViewById(id);
      if (getBonusLayout == null) {
        break missingId;
      }

      // hello_textView and the user_bonus and user_bp ids also appear in
      // AdapterviewBonusRecordHeaderBinding. findViewById searches only beneath rootView, so these
      // lookups find this header's own views.
      id = R.id.hello_textView;
      AutoFitTextView helloTextView = rootView.findViewById(id);
      if (helloTextView == null) {
        break missingId;
      }

      id = R.id.user_bonus_badge;
      ImageView userBonusBadge = rootView.findViewById(id);
      if (userBonusBadge == null) {
        break missingId;
      }

      id = R.id.user_bonus_number;
      AutoFitTextView userBonusNumber = rootView.findViewById(id);
      if (userBonusNumber == null) {
        break missingId;
      }

      id = R.id.user_bonus_point_layout;
      LinearLayout userBonusPointLayout = rootView.findViewById(id);
      if (userBonusPointLayout == null) {
        break missingId;
      }

      id = R.id.user_bp;
      TextView userBp = rootView.findViewById(id);
      if (userBp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new AdapterviewBonusDetailHeaderBinding((LinearLayout) rootView, bonusRecord, getBonus,
          getBonusLayout, helloTextView, userBonusBadge, userBonusNumber, userBonusPointLayout,
          userBp);
    }
    // For a header missing its bonus record image, the message ends in id/bonus_record, from
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
