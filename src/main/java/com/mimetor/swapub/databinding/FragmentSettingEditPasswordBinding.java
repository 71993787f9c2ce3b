/*
 * Holds the views of the fragment_setting_edit_password layout: a LinearLayout, three
 * RemoteEditText fields and a RemoteTextView, all under a RelativeLayout root. Both inflate
 * overloads build the tree from the layout and end in bind, while bind alone can wrap a tree that
 * already exists. Bind demands all five views and stops at the first absent one.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentSettingEditPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final RemoteEditText editTextCurrentPassword;

  @NonNull
  public final RemoteEditText editTextNewPassword;

  @NonNull
  public final RemoteEditText editTextNewPasswordConfirm;

  @NonNull
  public final RemoteTextView textView1;

  /**
   * Private and called only from bind after every lookup came back non-null, so each public field
   * is non-null for as long as the binding lives.
   */
  private FragmentSettingEditPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull RemoteEditText editTextCurrentPassword,
      @NonNull RemoteEditText editTextNewPassword,
      @NonNull RemoteEditText editTextNewPasswordConfirm, @NonNull RemoteTextView textView1) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.editTextCurrentPassword = editTextCurrentPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextNewPasswordConfirm = editTextNewPasswordConfirm;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next lines rather than the inflater, so the parent, when
    // given, supplies only layout parameters.
    View root = inflater.inflate(R.layout.fragment_setting_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingEditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null: if editText_new_password is
      // absent, id stays at that value, the confirm field and textView1 are never searched, and
      // the message names editText_new_password.
      id = R.id.context_layout;
      LinearLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.editText_current_password;
      RemoteEditText editTextCurrentPassword = rootView.findViewById(id);
      if (editTextCurrentPassword == null) {
        break missingId;
      }

      id = R.id.editText_new_password;
      RemoteEditText editTextNewPassword = rootView.findViewById(id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.editText_new_password_confirm;
      RemoteEditText editTextNewPasswordConfirm = rootView.findViewById(id);
      if (editTextNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.textView1;
      RemoteTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view message.
      return new FragmentSettingEditPasswordBinding((RelativeLayout) rootView, contextLayout,
          editTextCurrentPassword, editTextNewPassword, editTextNewPasswordConfirm, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
