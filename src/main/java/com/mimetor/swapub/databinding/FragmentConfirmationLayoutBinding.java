/*
 * Binds the fragment_confirmation_layout layout, a LinearLayout root, to typed fields for its 26
 * descendants: a CheckBox, three RemoteEditText, two FrameLayout, three ImageView, one
 * LinearLayout, eight RelativeLayout, five RemoteTextView and three AutoFitTextView. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up all children in a fixed order
 * and calls the constructor only when every one is found, so no field is null. The fields are
 * final and set once, so a binding keeps the same view instances for its whole life.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentConfirmationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxOptional;

  @NonNull
  public final RemoteEditText editTextEmail;

  @NonNull
  public final RemoteEditText editTextName;

  @NonNull
  public final RemoteEditText editTextPhone;

  @NonNull
  public final FrameLayout frameLayoutDividerEmail;

  @NonNull
  public final FrameLayout frameLayoutDividerPhone;

  @NonNull
  public final ImageView imageViewRequireEmail;

  @NonNull
  public final ImageView imageViewRequireName;

  @NonNull
  public final ImageView imageViewRequirePhone;

  /**
   * A LinearLayout like the root, but a separate descendant looked up by id.
   */
  @NonNull
  public final LinearLayout linearLayoutConfirmButton;

  @NonNull
  public final RelativeLayout relativeLayoutConfirmOptional;

  @NonNull
  public final RelativeLayout relativeLayoutConfirmTermsPrivacy;

  @NonNull
  public final RelativeLayout relativeLayoutConfirmTitle;

  @NonNull
  public final RelativeLayout relativeLayoutContactInformation;

  @NonNull
  public final RelativeLayout relativeLayoutEmail;

  @NonNull
  public final RelativeLayout relativeLayoutName;

  @NonNull
  public final RelativeLayout relativeLayoutPhone;

  /**
   * Despite its id, this is a descendant found by lookup, not the binding's root; getRoot returns
   * rootView instead.
   */
  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  @NonNull
  public final AutoFitTextView textViewAnd;

  @NonNull
  public final RemoteTextView textViewCancel;

  @NonNull
  public final RemoteTextView textViewConfirmTitle;

  @NonNull
  public final RemoteTextView textViewOptional;

  @NonNull
  public final AutoFitTextView textViewPrivacy;

  @NonNull
  public final RemoteTextView textViewSend;

  @NonNull
  public final AutoFitTextView textViewTerm;

  @NonNull
  public final RemoteTextView textViewTermsAndPrivacy;

  /**
   * Arguments are matched by position. Several share a type (three RemoteEditText, eight
   * RelativeLayout, five RemoteTextView), so swapping two of them in the call from bind would
   * still compile but bind the wrong views.
   */
  private FragmentConfirmationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxOptional, @NonNull RemoteEditText editTextEmail,
      @NonNull RemoteEditText editTextName, @NonNull RemoteEditText editTextPhone,
      @NonNull FrameLayout frameLayoutDividerEmail, @NonNull FrameLayout frameLayoutDividerPhone,
      @NonNull ImageView imageViewRequireEmail, @NonNull ImageView imageViewRequireName,
      @NonNull ImageView imageViewRequirePhone, @NonNull LinearLayout linearLayoutConfirmButton,
      @NonNull RelativeLayout relativeLayoutConfirmOptional,
      @NonNull RelativeLayout relativeLayoutConfirmTermsPrivacy,
      @NonNull RelativeLayout relativeLayoutConfirmTitle,
      @NonNull RelativeLayout relativeLayoutContactInformation,
      @NonNull RelativeLayout relativeLayoutEmail, @NonNull RelativeLayout relativeLayoutName,
      @NonNull RelativeLayout relativeLayoutPhone, @NonNull RelativeLayout relativeLayoutRoot,
      @NonNull AutoFitTextView textViewAnd, @NonNull RemoteTextView textViewCancel,
      @NonNull RemoteTextView textViewConfirmTitle, @NonNull RemoteTextView textViewOptional,
      @NonNull AutoFitTextView textViewPrivacy, @NonNull RemoteTextView textViewSend,
      @NonNull AutoFitTextView textViewTerm, @NonNull RemoteTextView textViewTermsAndPrivacy) {
    this.rootView = rootView;
    this.checkBoxOptional = checkBoxOptional;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.frameLayoutDividerEmail = frameLayoutDividerEmail;
    this.frameLayoutDividerPhone = frameLayoutDividerPhone;
    this.imageViewRequireEmail = imageViewRequireEmail;
    this.imageViewRequireName = imageViewRequireName;
    this.imageViewRequirePhone = imageViewRequirePhone;
    this.linearLayoutConfirmButton = linearLayoutConfirmButton;
    this.relativeLayoutConfirmOptional = relativeLayoutConfirmOptional;
    this.relativeLayoutConfirmTermsPrivacy = relativeLayoutConfirmTermsPrivacy;
    this.relativeLayoutConfirmTitle = relativeLayoutConfirmTitle;
    this.relativeLayoutContactInformation = relativeLayoutContactInformation;
    this.relativeLayoutEmail = relativeLayoutEmail;
    this.relativeLayoutName = relativeLayoutName;
    this.relativeLayoutPhone = relativeLayoutPhone;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.textViewAnd = textViewAnd;
    this.textViewCancel = textViewCancel;
    this.textViewConfirmTitle = textViewConfirmTitle;
    this.textViewOptional = textViewOptional;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewSend = textViewSend;
    this.textViewTerm = textViewTerm;
    this.textViewTermsAndPrivacy = textViewTermsAndPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout, narrowing the View return of ViewBinding.getRoot, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root comes back detached, with its XML layout_*
    // attributes not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens before any lookup, so a broken layout fails in the inflater, while a
    // missing id fails later in bind.
    View root = inflater.inflate(R.layout.fragment_confirmation_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The block label and the String declared after it share the name missingId; labels and
    // variables live in separate namespaces in Java, so both compile.
    missingId: {
      id = R.id.checkBox_optional;
      // Lookups follow the field order, not the screen order. This one is checked first, so a
      // layout with no checkBox_optional reports that id even if others are also absent.
      CheckBox checkBoxOptional = rootView.findViewById(id);
      if (checkBoxOptional == null) {
        break missingId;
      }

      id = R.id.editText_email;
      RemoteEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_name;
      RemoteEditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      RemoteEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider_email;
      FrameLayout frameLayoutDividerEmail = rootView.findViewById(id);
      if (frameLayoutDividerEmail == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider_phone;
      FrameLayout frameLayoutDividerPhone = rootView.findViewById(id);
      if (frameLayoutDividerPhone == null) {
        break missingId;
      }

      id = R.id.imageView_require_email;
      ImageView imageViewRequireEmail = rootView.findViewById(id);
      if (imageViewRequireEmail == null) {
        break missingId;
      }

      id = R.id.imageView_require_name;
      ImageView imageViewRequireName = rootView.findViewById(id);
      if (imageViewRequireName == null) {
        break missingId;
      }

      id = R.id.imageView_require_phone;
      ImageView imageViewRequirePhone = rootView.findViewById(id);
      if (imageViewRequirePhone == null) {
        break missingId;
      }

      id = R.id.linearLayout_confirm_button;
      LinearLayout linearLayoutConfirmButton = rootView.findViewById(id);
      if (linearLayoutConfirmButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confirm_optional;
      RelativeLayout relativeLayoutConfirmOptional = rootView.findViewById(id);
      if (relativeLayoutConfirmOptional == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confirm_terms_privacy;
      RelativeLayout relativeLayoutConfirmTermsPrivacy = rootView.findViewById(id);
      if (relativeLayoutConfirmTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confirm_title;
      RelativeLayout relativeLayoutConfirmTitle = rootView.findViewById(id);
      if (relativeLayoutConfirmTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout_contact_information;
      RelativeLayout relativeLayoutContactInformation = rootView.findViewById(id);
      if (relativeLayoutContactInformation == null) {
        break missingId;
      }

      id = R.id.relativeLayout_email;
      RelativeLayout relativeLayoutEmail = rootView.findViewById(id);
      if (relativeLayoutEmail == null) {
        break missingId;
      }

      id = R.id.relativeLayout_name;
      RelativeLayout relativeLayoutName = rootView.findViewById(id);
      if (relativeLayoutName == null) {
        break missingId;
      }

      id = R.id.relativeLayout_phone;
      RelativeLayout relativeLayoutPhone = rootView.findViewById(id);
      if (relativeLayoutPhone == null) {
        break missingId;
      }

      // Looked up inside rootView like the rest; findViewById also checks rootView itself, so
      // whichever view carries this id must be a RelativeLayout for the assignment to succeed.
      id = R.id.relativeLayout_root;
      RelativeLayout relativeLayoutRoot = rootView.findViewById(id);
      if (relativeLayoutRoot == null) {
        break missingId;
      }

      // A view present under the right id but declared in the XML as another class fails the
      // implicit cast with ClassCastException, not with the missing-view message below.
      id = R.id.textView_and;
      AutoFitTextView textViewAnd = rootView.findViewById(id);
      if (textViewAnd == null) {
        break missingId;
      }

      id = R.id.textView_cancel;
      RemoteTextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textView_confirm_title;
      RemoteTextView textViewConfirmTitle = rootView.findViewById(id);
      if (textViewConfirmTitle == null) {
        break missingId;
      }

      id = R.id.textView_optional;
      RemoteTextView textViewOptional = rootView.findViewById(id);
      if (textViewOptional == null) {
        break missingId;
      }

      id = R.id.textView_privacy;
      AutoFitTextView textViewPrivacy = rootView.findViewById(id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.textView_send;
      RemoteTextView textViewSend = rootView.findViewById(id);
      if (textViewSend == null) {
        break missingId;
      }

      id = R.id.textView_term;
      AutoFitTextView textViewTerm = rootView.findViewById(id);
      if (textViewTerm == null) {
        break missingId;
      }

      id = R.id.textView_terms_and_privacy;
      RemoteTextView textViewTermsAndPrivacy = rootView.findViewById(id);
      if (textViewTermsAndPrivacy == null) {
        break missingId;
      }

      // Reached only after all 26 lookups pass. The cast requires the layout's root to be a
      // LinearLayout, and the argument order must match the constructor's parameter list exactly.
      return new FragmentConfirmationLayoutBinding((LinearLayout) rootView, checkBoxOptional,
          editTextEmail, editTextName, editTextPhone, frameLayoutDividerEmail,
          frameLayoutDividerPhone, imageViewRequireEmail, imageViewRequireName, imageViewRequirePhone,
          linearLayoutConfirmButton, relativeLayoutConfirmOptional, relativeLayoutConfirmTermsPrivacy,
          relativeLayoutConfirmTitle, relativeLayoutContactInformation, relativeLayoutEmail,
          relativeLayoutName, relativeLayoutPhone, relativeLayoutRoot, textViewAnd, textViewCancel,
          textViewConfirmTitle, textViewOptional, textViewPrivacy, textViewSend, textViewTerm,
          textViewTermsAndPrivacy);
    }
    // Worked case: if editText_phone and textView_send are both absent, the lookups pass
    // checkBox_optional, editText_email and editText_name, then stop at editText_phone. The
    // message names only that id, in the package:id/entry form getResourceName returns;
    // getResourceName itself throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind reaches callers as a NullPointerException; it never returns a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
