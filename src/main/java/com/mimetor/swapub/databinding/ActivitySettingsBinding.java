/*
 * Holds typed references to the views of the activity_settings layout, so callers can reach the
 * settings rows, section titles, logout button and logo area directly. Both inflate methods
 * inflate the layout and hand its root to bind. bind resolves the required IDs one by one in a
 * fixed order and builds the binding through the private constructor only when all of them are
 * present. A caller therefore gets either a binding whose public fields are all non-null or a
 * NullPointerException naming the first ID that was not found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.view.SettingsItemLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts the view it receives to that type, so it
   * must be the layout's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockUseredLayout;

  @NonNull
  public final AutoFitTextView buttonLogout;

  @NonNull
  public final FrameLayout developerLeft;

  @NonNull
  public final FrameLayout developerRight;

  @NonNull
  public final FrameLayout frameLayoutSubpage;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView settingAppVersion;

  /**
   * One of eleven SettingsItemLayout rows. Each is looked up exactly like the plain widgets, so
   * the layout must declare these IDs with that class.
   */
  @NonNull
  public final SettingsItemLayout settingChangeCurrency;

  @NonNull
  public final SettingsItemLayout settingChangeLanguage;

  @NonNull
  public final SettingsItemLayout settingChangePassword;

  @NonNull
  public final SettingsItemLayout settingChangePushNotify;

  @NonNull
  public final SettingsItemLayout settingEditProfile;

  @NonNull
  public final SettingsItemLayout settingFeedbacks;

  @NonNull
  public final SettingsItemLayout settingHelps;

  @NonNull
  public final ConstraintLayout settingLogo;

  @NonNull
  public final SettingsItemLayout settingPrivacyPolicy;

  @NonNull
  public final SettingsItemLayout settingShare;

  @NonNull
  public final SettingsItemLayout settingTermsOfService;

  @NonNull
  public final SettingsItemLayout settingUserOnlineStatus;

  @NonNull
  public final FrameLayout settingsItemDivider;

  /**
   * The four title fields, like buttonLogout, are typed as AutoFitTextView. Views under these IDs
   * must be that class or a subclass.
   */
  @NonNull
  public final AutoFitTextView textViewTitleAboutSwapub;

  @NonNull
  public final AutoFitTextView textViewTitleAccountSetting;

  @NonNull
  public final AutoFitTextView textViewTitleSystemSetting;

  @NonNull
  public final AutoFitTextView textViewTitleVersion;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView blockUseredLayout,
      @NonNull AutoFitTextView buttonLogout, @NonNull FrameLayout developerLeft,
      @NonNull FrameLayout developerRight, @NonNull FrameLayout frameLayoutSubpage,
      @NonNull ImageView imgLogo, @NonNull ScrollView scrollView4, @NonNull TextView settingAppVersion,
      @NonNull SettingsItemLayout settingChangeCurrency,
      @NonNull SettingsItemLayout settingChangeLanguage,
      @NonNull SettingsItemLayout settingChangePassword,
      @NonNull SettingsItemLayout settingChangePushNotify,
      @NonNull SettingsItemLayout settingEditProfile, @NonNull SettingsItemLayout settingFeedbacks,
      @NonNull SettingsItemLayout settingHelps, @NonNull ConstraintLayout settingLogo,
      @NonNull SettingsItemLayout settingPrivacyPolicy, @NonNull SettingsItemLayout settingShare,
      @NonNull SettingsItemLayout settingTermsOfService,
      @NonNull SettingsItemLayout settingUserOnlineStatus, @NonNull FrameLayout settingsItemDivider,
      @NonNull AutoFitTextView textViewTitleAboutSwapub,
      @NonNull AutoFitTextView textViewTitleAccountSetting,
      @NonNull AutoFitTextView textViewTitleSystemSetting,
      @NonNull AutoFitTextView textViewTitleVersion) {
    this.rootView = rootView;
    this.blockUseredLayout = blockUseredLayout;
    this.buttonLogout = buttonLogout;
    this.developerLeft = developerLeft;
    this.developerRight = developerRight;
    this.frameLayoutSubpage = frameLayoutSubpage;
    this.imgLogo = imgLogo;
    this.scrollView4 = scrollView4;
    this.settingAppVersion = settingAppVersion;
    this.settingChangeCurrency = settingChangeCurrency;
    this.settingChangeLanguage = settingChangeLanguage;
    this.settingChangePassword = settingChangePassword;
    this.settingChangePushNotify = settingChangePushNotify;
    this.settingEditProfile = settingEditProfile;
    this.settingFeedbacks = settingFeedbacks;
    this.settingHelps = settingHelps;
    this.settingLogo = settingLogo;
    this.settingPrivacyPolicy = settingPrivacyPolicy;
    this.settingShare = settingShare;
    this.settingTermsOfService = settingTermsOfService;
    this.settingUserOnlineStatus = settingUserOnlineStatus;
    this.settingsItemDivider = settingsItemDivider;
    this.textViewTitleAboutSwapub = textViewTitleAboutSwapub;
    this.textViewTitleAccountSetting = textViewTitleAccountSetting;
    this.textViewTitleSystemSetting = textViewTitleSystemSetting;
    this.textViewTitleVersion = textViewTitleVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root whose layout params come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only supplies layout params here. Attachment is done by
    // the addView below, and a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each ID is written to id before its lookup, so a break leaves id naming the view that was
    // absent. For example, if setting_share is missing, the seventeen lookups before it succeed
    // and id is left at R.id.setting_share. Later missing views such as setting_terms_of_service
    // are not reported. findViewById searches rootView and all of its descendants.
    missingId: {
      id = R.id.blockUseredLayout;
      TextView blockUseredLayout = rootView.findViewById(id);
      if (blockUseredLayout == null) {
        break missingId;
      }

      id = R.id.button_logout;
      // findViewById takes its return type from the variable. A view with this ID of another class
      // fails here with a ClassCastException rather than taking the missing-view path.
      AutoFitTextView buttonLogout = rootView.findViewById(id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.developer_left;
      FrameLayout developerLeft = rootView.findViewById(id);
      if (developerLeft == null) {
        break missingId;
      }

      id = R.id.developer_right;
      FrameLayout developerRight = rootView.findViewById(id);
      if (developerRight == null) {
        break missingId;
      }

      id = R.id.frameLayout_subpage;
      FrameLayout frameLayoutSubpage = rootView.findViewById(id);
      if (frameLayoutSubpage == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = rootView.findViewById(id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.setting_app_version;
      TextView settingAppVersion = rootView.findViewById(id);
      if (settingAppVersion == null) {
        break missingId;
      }

      id = R.id.setting_change_currency;
      SettingsItemLayout settingChangeCurrency = rootView.findViewById(id);
      if (settingChangeCurrency == null) {
        break missingId;
      }

      id = R.id.setting_change_language;
      SettingsItemLayout settingChangeLanguage = rootView.findViewById(id);
      if (settingChangeLanguage == null) {
        break missingId;
      }

      id = R.id.setting_change_password;
      SettingsItemLayout settingChangePassword = rootView.findViewById(id);
      if (settingChangePassword == null) {
        break missingId;
      }

      id = R.id.setting_change_push_notify;
      SettingsItemLayout settingChangePushNotify = rootView.findViewById(id);
      if (settingChangePushNotify == null) {
        break missingId;
      }

      id = R.id.setting_edit_profile;
      SettingsItemLayout settingEditProfile = rootView.findViewById(id);
      if (settingEditProfile == null) {
        break missingId;
      }

      id = R.id.setting_feedbacks;
      SettingsItemLayout settingFeedbacks = rootView.findViewById(id);
      if (settingFeedbacks == null) {
        break missingId;
      }

      id = R.id.setting_helps;
      SettingsItemLayout settingHelps = rootView.findViewById(id);
      if (settingHelps == null) {
        break missingId;
      }

      id = R.id.setting_logo;
      // The logo area is a nested ConstraintLayout inside the RelativeLayout root, and it is
      // exposed as its own field.
      ConstraintLayout settingLogo = rootView.findViewById(id);
      if (settingLogo == null) {
        break missingId;
      }

      id = R.id.setting_privacy_policy;
      SettingsItemLayout settingPrivacyPolicy = rootView.findViewById(id);
      if (settingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.setting_share;
      SettingsItemLayout settingShare = rootView.findViewById(id);
      if (settingShare == null) {
        break missingId;
      }

      id = R.id.setting_terms_of_service;
      SettingsItemLayout settingTermsOfService = rootView.findViewById(id);
      if (settingTermsOfService == null) {
        break missingId;
      }

      id = R.id.setting_user_online_status;
      SettingsItemLayout settingUserOnlineStatus = rootView.findViewById(id);
      if (settingUserOnlineStatus == null) {
        break missingId;
      }

      id = R.id.settings_item_divider;
      FrameLayout settingsItemDivider = rootView.findViewById(id);
      if (settingsItemDivider == null) {
        break missingId;
      }

      id = R.id.textView_title_about_swapub;
      AutoFitTextView textViewTitleAboutSwapub = rootView.findViewById(id);
      if (textViewTitleAboutSwapub == null) {
        break missingId;
      }

      id = R.id.textView_title_account_setting;
      AutoFitTextView textViewTitleAccountSetting = rootView.findViewById(id);
      if (textViewTitleAccountSetting == null) {
        break missingId;
      }

      id = R.id.textView_title_system_setting;
      AutoFitTextView textViewTitleSystemSetting = rootView.findViewById(id);
      if (textViewTitleSystemSetting == null) {
        break missingId;
      }

      id = R.id.textView_title_version;
      AutoFitTextView textViewTitleVersion = rootView.findViewById(id);
      if (textViewTitleVersion == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed. The cast to RelativeLayout throws
      // ClassCastException if rootView is some other type.
      return new ActivitySettingsBinding((RelativeLayout) rootView, blockUseredLayout, buttonLogout,
          developerLeft, developerRight, frameLayoutSubpage, imgLogo, scrollView4, settingAppVersion,
          settingChangeCurrency, settingChangeLanguage, settingChangePassword,
          settingChangePushNotify, settingEditProfile, settingFeedbacks, settingHelps, settingLogo,
          settingPrivacyPolicy, settingShare, settingTermsOfService, settingUserOnlineStatus,
          settingsItemDivider, textViewTitleAboutSwapub, textViewTitleAccountSetting,
          textViewTitleSystemSetting, textViewTitleVersion);
    }
    // getResourceName gives the full package:type/entry form. For a missing button_logout the
    // message would end in com.mimetor.swapub:id/button_logout. This assumes the layout's
    // resources belong to that package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly filled binding whose
    // @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
