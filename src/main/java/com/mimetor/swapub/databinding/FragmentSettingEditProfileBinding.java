/*
 * Collects the 29 named views of the fragment_setting_edit_profile layout, rooted in a
 * LinearLayout, into one holder of final references. Both inflate overloads build the view tree
 * and pass it to bind; bind can also be used alone on a tree built elsewhere. Bind searches for
 * each view by id in a fixed order, keeps the id of the current search in a single variable, and
 * on the first miss jumps past the constructor to throw a NullPointerException that names that id.
 * Only when all 29 are found does it build the binding, so every field is set exactly once and
 * never null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentSettingEditProfileBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; typed LinearLayout because bind casts the view it
   * receives to that class, unlike the RelativeLayout roots of the other settings bindings here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextName;

  /**
   * Guideline is a ConstraintLayout helper that only marks a position for constraints and draws
   * nothing, yet bind still requires it like any visible view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBeanGo;

  /**
   * SimpleDraweeView is Fresco's image view, which shows images that the library loads from a URI.
   */
  @NonNull
  public final SimpleDraweeView imageViewCover;

  @NonNull
  public final ImageView imgBeanGo;

  @NonNull
  public final ImageView imgDescription;

  @NonNull
  public final ImageView imgEmailChecked;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMobile;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgPhoneChecked;

  @NonNull
  public final ConstraintLayout layoutBeanGo;

  @NonNull
  public final FrameLayout lineBeanGo;

  @NonNull
  public final FrameLayout lineDescription;

  @NonNull
  public final FrameLayout lineMail;

  @NonNull
  public final FrameLayout lineMobile;

  @NonNull
  public final RemoteTextView textBeanGo;

  @NonNull
  public final RemoteTextView textDescription;

  @NonNull
  public final RemoteTextView textMail;

  @NonNull
  public final RemoteTextView textMobile;

  @NonNull
  public final RemoteTextView textName;

  @NonNull
  public final AutoFitTextView textViewBeanGoConnect;

  @NonNull
  public final AutoFitTextView textViewBeanGoEmail;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final RemoteTextView tipText;

  /**
   * Parameters follow the field order one for one; being private, it is reached only from bind,
   * after each of the 29 lookups has returned a non-null view.
   */
  private FragmentSettingEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull EditText editTextDescription,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMobile,
      @NonNull EditText editTextName, @NonNull Guideline guideline,
      @NonNull Guideline guidelineBeanGo, @NonNull SimpleDraweeView imageViewCover,
      @NonNull ImageView imgBeanGo, @NonNull ImageView imgDescription,
      @NonNull ImageView imgEmailChecked, @NonNull ImageView imgMail, @NonNull ImageView imgMobile,
      @NonNull ImageView imgName, @NonNull ImageView imgPhoneChecked,
      @NonNull ConstraintLayout layoutBeanGo, @NonNull FrameLayout lineBeanGo,
      @NonNull FrameLayout lineDescription, @NonNull FrameLayout lineMail,
      @NonNull FrameLayout lineMobile, @NonNull RemoteTextView textBeanGo,
      @NonNull RemoteTextView textDescription, @NonNull RemoteTextView textMail,
      @NonNull RemoteTextView textMobile, @NonNull RemoteTextView textName,
      @NonNull AutoFitTextView textViewBeanGoConnect,
      @NonNull AutoFitTextView textViewBeanGoEmail, @NonNull ImageView tipImg,
      @NonNull RemoteTextView tipText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.editTextDescription = editTextDescription;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.guideline = guideline;
    this.guidelineBeanGo = guidelineBeanGo;
    this.imageViewCover = imageViewCover;
    this.imgBeanGo = imgBeanGo;
    this.imgDescription = imgDescription;
    this.imgEmailChecked = imgEmailChecked;
    this.imgMail = imgMail;
    this.imgMobile = imgMobile;
    this.imgName = imgName;
    this.imgPhoneChecked = imgPhoneChecked;
    this.layoutBeanGo = layoutBeanGo;
    this.lineBeanGo = lineBeanGo;
    this.lineDescription = lineDescription;
    this.lineMail = lineMail;
    this.lineMobile = lineMobile;
    this.textBeanGo = textBeanGo;
    this.textDescription = textDescription;
    this.textMail = textMail;
    this.textMobile = textMobile;
    this.textName = textName;
    this.textViewBeanGoConnect = textViewBeanGoConnect;
    this.textViewBeanGoEmail = textViewBeanGoEmail;
    this.tipImg = tipImg;
    this.tipText = tipText;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to LinearLayout, so a caller that went
   * through inflate receives the layout's top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout parameters from a container and is not attached; the
   * caller adds it wherever it belongs.
   */
  @NonNull
  public static FragmentSettingEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters to the root at this step; attachment is
    // done explicitly below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The search order below is fixed, and findViewById looks at the root and all its
      // descendants, so an id that appears twice resolves to whichever match the search meets
      // first.
      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.editText_description;
      EditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editText_email;
      EditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_mobile;
      EditText editTextMobile = rootView.findViewById(id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editText_name;
      EditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      // From here the two Guidelines are looked up; a missing guideline stops the bind just as a
      // missing text field would.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_beanGo;
      Guideline guidelineBeanGo = rootView.findViewById(id);
      if (guidelineBeanGo == null) {
        break missingId;
      }

      // A miss here, for example, leaves id at imageView_cover, so none of the 21 later lookups
      // run and the message names imageView_cover.
      id = R.id.imageView_cover;
      SimpleDraweeView imageViewCover = rootView.findViewById(id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.img_beanGo;
      ImageView imgBeanGo = rootView.findViewById(id);
      if (imgBeanGo == null) {
        break missingId;
      }

      id = R.id.img_description;
      ImageView imgDescription = rootView.findViewById(id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.img_email_checked;
      ImageView imgEmailChecked = rootView.findViewById(id);
      if (imgEmailChecked == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = rootView.findViewById(id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.img_mobile;
      ImageView imgMobile = rootView.findViewById(id);
      if (imgMobile == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = rootView.findViewById(id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_phone_checked;
      ImageView imgPhoneChecked = rootView.findViewById(id);
      if (imgPhoneChecked == null) {
        break missingId;
      }

      // layout_beanGo is bound as a ConstraintLayout; if the view with that id is some other
      // class, the cast implied by the assignment throws ClassCastException rather than reporting
      // it missing.
      id = R.id.layout_beanGo;
      ConstraintLayout layoutBeanGo = rootView.findViewById(id);
      if (layoutBeanGo == null) {
        break missingId;
      }

      id = R.id.line_beanGo;
      FrameLayout lineBeanGo = rootView.findViewById(id);
      if (lineBeanGo == null) {
        break missingId;
      }

      id = R.id.line_description;
      FrameLayout lineDescription = rootView.findViewById(id);
      if (lineDescription == null) {
        break missingId;
      }

      id = R.id.line_mail;
      FrameLayout lineMail = rootView.findViewById(id);
      if (lineMail == null) {
        break missingId;
      }

      id = R.id.line_mobile;
      FrameLayout lineMobile = rootView.findViewById(id);
      if (lineMobile == null) {
        break missingId;
      }

      // Five RemoteTextView lookups start here; like every other step, each overwrites id before
      // searching so the failure message always matches the last search.
      id = R.id.text_beanGo;
      RemoteTextView textBeanGo = rootView.findViewById(id);
      if (textBeanGo == null) {
        break missingId;
      }

      id = R.id.text_description;
      RemoteTextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_mail;
      RemoteTextView textMail = rootView.findViewById(id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      RemoteTextView textMobile = rootView.findViewById(id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.text_name;
      RemoteTextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textView_beanGo_connect;
      AutoFitTextView textViewBeanGoConnect = rootView.findViewById(id);
      if (textViewBeanGoConnect == null) {
        break missingId;
      }

      id = R.id.textView_beanGo_email;
      AutoFitTextView textViewBeanGoEmail = rootView.findViewById(id);
      if (textViewBeanGoEmail == null) {
        break missingId;
      }

      // The last two lookups: reaching the constructor call requires tip_img and tip_text as well,
      // so removing either from the layout makes every bind of it fail.
      id = R.id.tip_img;
      ImageView tipImg = rootView.findViewById(id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.tip_text;
      RemoteTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // All references are valid here; the cast of the root to LinearLayout is the one remaining
      // check and throws ClassCastException if the layout's top view is another class.
      return new FragmentSettingEditProfileBinding((LinearLayout) rootView, avatarView,
          editTextDescription, editTextEmail, editTextMobile, editTextName, guideline,
          guidelineBeanGo, imageViewCover, imgBeanGo, imgDescription, imgEmailChecked, imgMail,
          imgMobile, imgName, imgPhoneChecked, layoutBeanGo, lineBeanGo, lineDescription, lineMail,
          lineMobile, textBeanGo, textDescription, textMail, textMobile, textName,
          textViewBeanGoConnect, textViewBeanGoEmail, tipImg, tipText);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName gives the
    // package:type/entry form, so a missing tip_text is reported with a name ending in
    // id/tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
