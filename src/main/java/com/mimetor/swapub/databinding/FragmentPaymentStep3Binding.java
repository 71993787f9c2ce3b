/*
 * Connects the inflated fragment_payment_step_3 layout to typed references for its sixteen child
 * views, so callers reach each view through a final field instead of repeated lookups. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up every child by id
 * in a fixed order and stops at the first absent one with a NullPointerException naming it;
 * otherwise it calls the private constructor with all the found views. Instances are only built
 * through bind, so every field holds a view that existed under the root when binding ran, and
 * getRoot hands back the top RelativeLayout.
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
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentPaymentStep3Binding implements ViewBinding {
  /**
   * The view passed to bind, held as a RelativeLayout; it is the only field not found by an id
   * lookup and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirmReceivedArea;

  @NonNull
  public final ImageView confirmReceivedButton;

  @NonNull
  public final RemoteTextView confirmReceivedHintTextView;

  @NonNull
  public final RemoteTextView confirmReceivedTextView;

  @NonNull
  public final AutoFitTextView helpButton;

  @NonNull
  public final AvatarView myAvatarView;

  @NonNull
  public final AutoFitTextView privateMessageButton;

  @NonNull
  public final RelativeLayout statusDivider;

  @NonNull
  public final RemoteTextView statusDividerText;

  @NonNull
  public final RemoteTextView step3Hint;

  @NonNull
  public final RemoteTextView step3Title;

  @NonNull
  public final TextView theirAccountName;

  @NonNull
  public final AvatarView theirAvatarView;

  /**
   * This container and theirAvatarView are each looked up from the root, not one inside the other,
   * so either can be found regardless of nesting.
   */
  @NonNull
  public final RelativeLayout theirAvatarViewLayout;

  @NonNull
  public final RemoteTextView theirReceiveStatus;

  @NonNull
  public final RemoteTextView tradeQuestionHint;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null; it just stores the references without touching the views.
   */
  private FragmentPaymentStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout confirmReceivedArea, @NonNull ImageView confirmReceivedButton,
      @NonNull RemoteTextView confirmReceivedHintTextView,
      @NonNull RemoteTextView confirmReceivedTextView, @NonNull AutoFitTextView helpButton,
      @NonNull AvatarView myAvatarView, @NonNull AutoFitTextView privateMessageButton,
      @NonNull RelativeLayout statusDivider, @NonNull RemoteTextView statusDividerText,
      @NonNull RemoteTextView step3Hint, @NonNull RemoteTextView step3Title,
      @NonNull TextView theirAccountName, @NonNull AvatarView theirAvatarView,
      @NonNull RelativeLayout theirAvatarViewLayout, @NonNull RemoteTextView theirReceiveStatus,
      @NonNull RemoteTextView tradeQuestionHint) {
    this.rootView = rootView;
    this.confirmReceivedArea = confirmReceivedArea;
    this.confirmReceivedButton = confirmReceivedButton;
    this.confirmReceivedHintTextView = confirmReceivedHintTextView;
    this.confirmReceivedTextView = confirmReceivedTextView;
    this.helpButton = helpButton;
    this.myAvatarView = myAvatarView;
    this.privateMessageButton = privateMessageButton;
    this.statusDivider = statusDivider;
    this.statusDividerText = statusDividerText;
    this.step3Hint = step3Hint;
    this.step3Title = step3Title;
    this.theirAccountName = theirAccountName;
    this.theirAvatarView = theirAvatarView;
    this.theirAvatarViewLayout = theirAvatarViewLayout;
    this.theirReceiveStatus = theirReceiveStatus;
    this.tradeQuestionHint = tradeQuestionHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance bind received, so the binding's fields and getRoot() always
    // describe one view tree.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not derived from any container.
   */
  @NonNull
  public static FragmentPaymentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the parent is then used
   * directly to add the view.
   */
  @NonNull
  public static FragmentPaymentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while leaving the view detached, so root is the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_payment_step_3, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout root, which bind needs
      // for its cast.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, and each findViewById searches the
   * root and all its descendants.
   */
  @NonNull
  public static FragmentPaymentStep3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported below.
    int id;
    // Every failed lookup breaks out of this block to the throw after it, and the return at its
    // end is the only normal exit. For example, if help_button and step3_title are both absent,
    // the break happens at help_button, id still holds R.id.help_button, and only that name is
    // reported.
    missingId: {
      id = R.id.confirm_received_area;
      RelativeLayout confirmReceivedArea = rootView.findViewById(id);
      if (confirmReceivedArea == null) {
        break missingId;
      }

      id = R.id.confirm_received_button;
      ImageView confirmReceivedButton = rootView.findViewById(id);
      if (confirmReceivedButton == null) {
        break missingId;
      }

      id = R.id.confirm_received_hint_text_view;
      RemoteTextView confirmReceivedHintTextView = rootView.findViewById(id);
      if (confirmReceivedHintTextView == null) {
        break missingId;
      }

      id = R.id.confirm_received_text_view;
      RemoteTextView confirmReceivedTextView = rootView.findViewById(id);
      if (confirmReceivedTextView == null) {
        break missingId;
      }

      id = R.id.help_button;
      AutoFitTextView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.my_avatar_view;
      AvatarView myAvatarView = rootView.findViewById(id);
      if (myAvatarView == null) {
        break missingId;
      }

      id = R.id.private_message_button;
      AutoFitTextView privateMessageButton = rootView.findViewById(id);
      if (privateMessageButton == null) {
        break missingId;
      }

      id = R.id.status_divider;
      RelativeLayout statusDivider = rootView.findViewById(id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.status_divider_text;
      RemoteTextView statusDividerText = rootView.findViewById(id);
      if (statusDividerText == null) {
        break missingId;
      }

      id = R.id.step3_hint;
      RemoteTextView step3Hint = rootView.findViewById(id);
      if (step3Hint == null) {
        break missingId;
      }

      id = R.id.step3_title;
      RemoteTextView step3Title = rootView.findViewById(id);
      if (step3Title == null) {
        break missingId;
      }

      id = R.id.their_account_name;
      TextView theirAccountName = rootView.findViewById(id);
      if (theirAccountName == null) {
        break missingId;
      }

      id = R.id.their_avatar_view;
      AvatarView theirAvatarView = rootView.findViewById(id);
      if (theirAvatarView == null) {
        break missingId;
      }

      id = R.id.their_avatar_view_layout;
      RelativeLayout theirAvatarViewLayout = rootView.findViewById(id);
      if (theirAvatarViewLayout == null) {
        break missingId;
      }

      id = R.id.their_receive_status;
      RemoteTextView theirReceiveStatus = rootView.findViewById(id);
      if (theirReceiveStatus == null) {
        break missingId;
      }

      id = R.id.trade_question_hint;
      RemoteTextView tradeQuestionHint = rootView.findViewById(id);
      if (tradeQuestionHint == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentPaymentStep3Binding((RelativeLayout) rootView, confirmReceivedArea,
          confirmReceivedButton, confirmReceivedHintTextView, confirmReceivedTextView, helpButton,
          myAvatarView, privateMessageButton, statusDivider, statusDividerText, step3Hint,
          step3Title, theirAccountName, theirAvatarView, theirAvatarViewLayout, theirReceiveStatus,
          tradeQuestionHint);
    }
    // getResourceName turns the numeric id of the first absent view into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
