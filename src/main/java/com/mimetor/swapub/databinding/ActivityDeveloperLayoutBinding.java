/*
 * Holds typed references to the widgets of the activity_developer_layout layout so callers can
 * reach them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required id beneath the root in a fixed order. It then either hands all the
 * found views to the private constructor or throws, naming the first id it could not find. Every
 * field is final, so the binding keeps pointing at the views that existed when bind ran.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityDeveloperLayoutBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed only through getRoot; bind casts the given root to
   * FrameLayout, so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonApiTest;

  @NonNull
  public final Button buttonBaiduPush;

  @NonNull
  public final Button buttonBlurDialog;

  @NonNull
  public final Button buttonClearBlockWords;

  @NonNull
  public final Button buttonClearCm;

  @NonNull
  public final Button buttonClearRemindBubble;

  @NonNull
  public final Button buttonClearTutorial;

  @NonNull
  public final Button buttonLogoutFb;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonReset2;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonSaveCountry;

  @NonNull
  public final Button buttonServerConfig;

  @NonNull
  public final Button buttonSimulateNotify;

  @NonNull
  public final CheckBox checkDebugView;

  @NonNull
  public final CheckBox chinaVersion;

  @NonNull
  public final Button copyDeviceToken;

  @NonNull
  public final EditText countryCodeEdittext;

  @NonNull
  public final CheckBox debugUserView;

  @NonNull
  public final TextView devVersionTextview;

  @NonNull
  public final EditText deviceToken;

  @NonNull
  public final EditText editTextUrl;

  @NonNull
  public final LinearLayout llBg;

  /**
   * The five radio buttons are bound one by one, and radioServerList is bound at its own id; bind
   * only checks that each id exists somewhere under the root, not that the buttons sit inside that
   * group.
   */
  @NonNull
  public final RadioButton radio8080;

  @NonNull
  public final RadioButton radio8085;

  @NonNull
  public final RadioButton radio8087;

  @NonNull
  public final RadioButton radio8089;

  @NonNull
  public final RadioButton radioRelease;

  @NonNull
  public final RadioGroup radioServerList;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final EditText serverConfigEdittext;

  @NonNull
  public final Spinner serverConfigSpinner;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   * Many parameters share a type, such as the fourteen Buttons, so the order here must match the
   * argument list in bind exactly, or a swap would compile and quietly bind the wrong widget to a
   * field.
   */
  private ActivityDeveloperLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button buttonApiTest,
      @NonNull Button buttonBaiduPush, @NonNull Button buttonBlurDialog,
      @NonNull Button buttonClearBlockWords, @NonNull Button buttonClearCm,
      @NonNull Button buttonClearRemindBubble, @NonNull Button buttonClearTutorial,
      @NonNull Button buttonLogoutFb, @NonNull Button buttonReset, @NonNull Button buttonReset2,
      @NonNull Button buttonSave, @NonNull Button buttonSaveCountry,
      @NonNull Button buttonServerConfig, @NonNull Button buttonSimulateNotify,
      @NonNull CheckBox checkDebugView, @NonNull CheckBox chinaVersion,
      @NonNull Button copyDeviceToken, @NonNull EditText countryCodeEdittext,
      @NonNull CheckBox debugUserView, @NonNull TextView devVersionTextview,
      @NonNull EditText deviceToken, @NonNull EditText editTextUrl, @NonNull LinearLayout llBg,
      @NonNull RadioButton radio8080, @NonNull RadioButton radio8085, @NonNull RadioButton radio8087,
      @NonNull RadioButton radio8089, @NonNull RadioButton radioRelease,
      @NonNull RadioGroup radioServerList, @NonNull ScrollView scrollView3,
      @NonNull EditText serverConfigEdittext, @NonNull Spinner serverConfigSpinner) {
    this.rootView = rootView;
    this.buttonApiTest = buttonApiTest;
    this.buttonBaiduPush = buttonBaiduPush;
    this.buttonBlurDialog = buttonBlurDialog;
    this.buttonClearBlockWords = buttonClearBlockWords;
    this.buttonClearCm = buttonClearCm;
    this.buttonClearRemindBubble = buttonClearRemindBubble;
    this.buttonClearTutorial = buttonClearTutorial;
    this.buttonLogoutFb = buttonLogoutFb;
    this.buttonReset = buttonReset;
    this.buttonReset2 = buttonReset2;
    this.buttonSave = buttonSave;
    this.buttonSaveCountry = buttonSaveCountry;
    this.buttonServerConfig = buttonServerConfig;
    this.buttonSimulateNotify = buttonSimulateNotify;
    this.checkDebugView = checkDebugView;
    this.chinaVersion = chinaVersion;
    this.copyDeviceToken = copyDeviceToken;
    this.countryCodeEdittext = countryCodeEdittext;
    this.debugUserView = debugUserView;
    this.devVersionTextview = devVersionTextview;
    this.deviceToken = deviceToken;
    this.editTextUrl = editTextUrl;
    this.llBg = llBg;
    this.radio8080 = radio8080;
    this.radio8085 = radio8085;
    this.radio8087 = radio8087;
    this.radio8089 = radio8089;
    this.radioRelease = radioRelease;
    this.radioServerList = radioServerList;
    this.scrollView3 = scrollView3;
    this.serverConfigEdittext = serverConfigEdittext;
    this.serverConfigSpinner = serverConfigSpinner;
  }

  /**
   * Returns the narrower FrameLayout type instead of View, so callers need no cast; this is the
   * view a caller attaches to a window or container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout parameters for the root and nothing is
   * attached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityDeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and, if asked, adds the root afterwards with addView;
   * passing the parent to inflate still lets it build layout parameters for the root. When
   * attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityDeveloperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown when the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Works on any root, whether inflated here or elsewhere; findViewById searches the root and all
   * its descendants, so a required id may sit at any depth. Lookups run in the order below, so
   * when several views are missing only the first one in this order is reported.
   */
  @NonNull
  public static ActivityDeveloperLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById is generic, so each assignment casts to the declared widget type; a view of
      // an incompatible class at that id fails with ClassCastException rather than being reported
      // as missing.
      id = R.id.button_api_test;
      Button buttonApiTest = rootView.findViewById(id);
      if (buttonApiTest == null) {
        break missingId;
      }

      id = R.id.button_baidu_push;
      Button buttonBaiduPush = rootView.findViewById(id);
      if (buttonBaiduPush == null) {
        break missingId;
      }

      id = R.id.button_blur_dialog;
      Button buttonBlurDialog = rootView.findViewById(id);
      if (buttonBlurDialog == null) {
        break missingId;
      }

      id = R.id.button_clear_block_words;
      Button buttonClearBlockWords = rootView.findViewById(id);
      if (buttonClearBlockWords == null) {
        break missingId;
      }

      id = R.id.button_clear_cm;
      Button buttonClearCm = rootView.findViewById(id);
      if (buttonClearCm == null) {
        break missingId;
      }

      id = R.id.button_clear_remind_bubble;
      Button buttonClearRemindBubble = rootView.findViewById(id);
      if (buttonClearRemindBubble == null) {
        break missingId;
      }

      id = R.id.button_clear_tutorial;
      Button buttonClearTutorial = rootView.findViewById(id);
      if (buttonClearTutorial == null) {
        break missingId;
      }

      id = R.id.button_logout_fb;
      Button buttonLogoutFb = rootView.findViewById(id);
      if (buttonLogoutFb == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = rootView.findViewById(id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_reset2;
      Button buttonReset2 = rootView.findViewById(id);
      if (buttonReset2 == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_save_country;
      Button buttonSaveCountry = rootView.findViewById(id);
      if (buttonSaveCountry == null) {
        break missingId;
      }

      id = R.id.button_server_config;
      Button buttonServerConfig = rootView.findViewById(id);
      if (buttonServerConfig == null) {
        break missingId;
      }

      id = R.id.button_simulate_notify;
      Button buttonSimulateNotify = rootView.findViewById(id);
      if (buttonSimulateNotify == null) {
        break missingId;
      }

      id = R.id.check_debug_view;
      CheckBox checkDebugView = rootView.findViewById(id);
      if (checkDebugView == null) {
        break missingId;
      }

      id = R.id.china_version;
      CheckBox chinaVersion = rootView.findViewById(id);
      if (chinaVersion == null) {
        break missingId;
      }

      id = R.id.copy_device_token;
      Button copyDeviceToken = rootView.findViewById(id);
      if (copyDeviceToken == null) {
        break missingId;
      }

      id = R.id.country_code_edittext;
      EditText countryCodeEdittext = rootView.findViewById(id);
      if (countryCodeEdittext == null) {
        break missingId;
      }

      id = R.id.debug_user_view;
      CheckBox debugUserView = rootView.findViewById(id);
      if (debugUserView == null) {
        break missingId;
      }

      id = R.id.dev_version_textview;
      TextView devVersionTextview = rootView.findViewById(id);
      if (devVersionTextview == null) {
        break missingId;
      }

      id = R.id.device_token;
      EditText deviceToken = rootView.findViewById(id);
      if (deviceToken == null) {
        break missingId;
      }

      id = R.id.editText_url;
      EditText editTextUrl = rootView.findViewById(id);
      if (editTextUrl == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.radio_8080;
      RadioButton radio8080 = rootView.findViewById(id);
      if (radio8080 == null) {
        break missingId;
      }

      id = R.id.radio_8085;
      RadioButton radio8085 = rootView.findViewById(id);
      if (radio8085 == null) {
        break missingId;
      }

      id = R.id.radio_8087;
      RadioButton radio8087 = rootView.findViewById(id);
      if (radio8087 == null) {
        break missingId;
      }

      id = R.id.radio_8089;
      RadioButton radio8089 = rootView.findViewById(id);
      if (radio8089 == null) {
        break missingId;
      }

      id = R.id.radio_release;
      RadioButton radioRelease = rootView.findViewById(id);
      if (radioRelease == null) {
        break missingId;
      }

      id = R.id.radio_server_list;
      RadioGroup radioServerList = rootView.findViewById(id);
      if (radioServerList == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.server_config_edittext;
      EditText serverConfigEdittext = rootView.findViewById(id);
      if (serverConfigEdittext == null) {
        break missingId;
      }

      id = R.id.server_config_spinner;
      Spinner serverConfigSpinner = rootView.findViewById(id);
      if (serverConfigSpinner == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root itself is cast rather than
      // looked up, so it is the one view not checked for presence; a root that is not a
      // FrameLayout throws ClassCastException here, after all the lookups have passed.
      return new ActivityDeveloperLayoutBinding((FrameLayout) rootView, buttonApiTest,
          buttonBaiduPush, buttonBlurDialog, buttonClearBlockWords, buttonClearCm,
          buttonClearRemindBubble, buttonClearTutorial, buttonLogoutFb, buttonReset, buttonReset2,
          buttonSave, buttonSaveCountry, buttonServerConfig, buttonSimulateNotify, checkDebugView,
          chinaVersion, copyDeviceToken, countryCodeEdittext, debugUserView, devVersionTextview,
          deviceToken, editTextUrl, llBg, radio8080, radio8085, radio8087, radio8089, radioRelease,
          radioServerList, scrollView3, serverConfigEdittext, serverConfigSpinner);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view readably instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a null result, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
