/*
 * Provides a debug-only developer screen for switching the backend server, resetting stored flags,
 * faking a country, inspecting the push token and overriding server config values. onCreate builds
 * every view and listener in initViews, and most of the screen's state lives in three fields: the
 * saved server index, a pending index and a changed flag. The server radio listener updates the
 * pending index, and the save button uses it. Saving writes the index to preferences, clears the
 * token and restarts the app at WelcomeActivity in a fresh task. A LoadingDialog keyed by process
 * tags backs the show and hide helpers, and onDestroy releases it.
 */
package com.mimetor.swapub.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.dialog.SimpleBlurDialogFragment;
import com.mimetor.swapub.notify.SwapubNotify;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.Locale;

public class DeveloperActivity extends AppCompatActivity {
    public final static String TAG = "DeveloperActivity";
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    private Context mContext = this;
    /**
     * Index of the server saved in preferences: 0 is radio_release, 1 radio_8080, 2 radio_8085, 3
     * radio_8087 and 4 radio_8089. This start value is replaced in initViews by
     * SharedPrefsData.getServerUrl.
     */
    private int mSelectedServerUrl = DevelopeConsts.isDebug ? 1 : 0;
    /**
     * Pending server index chosen in the radio group. The save button copies it into
     * mSelectedServerUrl, but only after mUrlChanged has become true.
     */
    private int mTempSelectedServerUrl = DevelopeConsts.isDebug ? 1 : 0;
    /**
     * True only when the latest radio choice differs from mSelectedServerUrl. Choosing the saved
     * server again resets it to false, even if another server was picked in between.
     */
    private boolean mUrlChanged = false;

    /**
     * Passed to the blur dialog opened by the test button; closing that dialog only writes a log
     * line.
     */
    private SimpleBlurDialogFragment.OnCloseListener mCloseListener = new SimpleBlurDialogFragment.OnCloseListener() {
        @Override
        public void onClose() {
            DKLog.d(TAG, Trace.getCurrentMethod());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        // finish() only schedules the close, so initViews and the LoadingDialog setup below still
        // run when isDebug is false.
        if (!DevelopeConsts.isDebug) {
            Toast.makeText(getApplicationContext(), "Access Denied", Toast.LENGTH_SHORT).show();
            finish();
        }
        UdcApplication application = (UdcApplication) getApplication();
        mTracker = application.getDefaultTracker();
        initViews();
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initViews() {
        // The layout must be set before any findViewById call below, including the one in
        // toolbarConfigure.
        setContentView(R.layout.activity_developer_layout);
        toolbarConfigure();
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), findViewById(android.R.id.content));

        final EditText et_url = (EditText) findViewById(R.id.editText_url);
        // Shows the URL currently used by ApiConst. A radio listener may later replace it when the
        // initial radio check fires.
        et_url.setText(ApiConst.getSwapubServerUrl());

        final TextView versionTextView = (TextView) findViewById(R.id.dev_version_textview);
        final Button bt_save = (Button) findViewById(R.id.button_save);
        final Button bt_reset = (Button) findViewById(R.id.button_reset);
        final Button bt_reset2 = (Button) findViewById(R.id.button_reset2);
        final Button bt_logout_fb = (Button) findViewById(R.id.button_logout_fb);
        final Button bt_clear_cm = (Button) findViewById(R.id.button_clear_cm);
        final Button bt_clear_remind_bubble = (Button) findViewById(R.id.button_clear_remind_bubble);
        final Button bt_clear_block_words = (Button) findViewById(R.id.button_clear_block_words);
        final Button bt_clear_tutorial = (Button) findViewById(R.id.button_clear_tutorial);
        final Button bt_simulate_notify = (Button) findViewById(R.id.button_simulate_notify);
        final Button bt_blur_dialog = (Button) findViewById(R.id.button_blur_dialog);
        final Button bt_api_test = (Button) findViewById(R.id.button_api_test);
        final Button bt_baidu_push = (Button) findViewById(R.id.button_baidu_push);
        final RadioGroup check_version = (RadioGroup) findViewById(R.id.radio_server_list);

        // Must be read before the radio listener is attached and before the initial radio check
        // below, because that check compares its index against this value.
        mSelectedServerUrl = SharedPrefsData.getServerUrl(getApplicationContext());

        // The version name and code shown here are fixed literals and are not read from the
        // package info.
        versionTextView.setText(String.format("VersionName: %s , VersionCode: %d", "3.3.3", 711460));

        bt_baidu_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        bt_api_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Saving requires a radio change. The order then matters: the debug flag and index are
        // stored, the token is cleared, the server path is updated, and the app restarts from
        // WelcomeActivity.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mUrlChanged) {
                    Toast.makeText(DeveloperActivity.this, "\u4f60\u6c92\u6709\u63dbServer\u5594\uff01\u800d\u6211\u554a\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any index other than 0 (release) turns the static debug flag on. For example,
                // index 2 gives isDebug == true.
                DevelopeConsts.isDebug = (mTempSelectedServerUrl == 0) ? false : true;
                mSelectedServerUrl = mTempSelectedServerUrl;
                SharedPrefsData.setServerUrl(DeveloperActivity.this, mSelectedServerUrl);
                SharedPrefsData.clearToken(DeveloperActivity.this);
                updateServerPath(et_url.getText().toString());
                Intent intent = new Intent(DeveloperActivity.this, WelcomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes every existing activity, so screens already
                // open cannot keep running against the old server.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // Puts a fixed host into the edit text and calls updateServerPath. That method only logs
        // the host and sets PRESENT_SERVER to 0. The saved index is left unchanged.
        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_url.setText("http://devhost.example:8083/");
                updateServerPath(et_url.getText().toString());

            }
        });

        // Like the other reset button, but it also clears the stored server index from
        // preferences.
        bt_reset2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_url.setText("http://servicehost.example/");
                updateServerPath(et_url.getText().toString());
                SharedPrefsData.clearServerUrl(DeveloperActivity.this);
            }
        });

        bt_logout_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FacebookSDKManager.logOut();
                Toast.makeText(DeveloperActivity.this, "You are logged out from FB", Toast.LENGTH_SHORT).show();
            }
        });

        // Removes the 15 coach-mark keys from the "Xchange000" preferences file. apply() writes
        // them asynchronously. It then resets the elapsed-time counter, turns the tutorial back on
        // and clears the coach-mark history, so the hints can show again.
        bt_clear_cm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("Xchange000", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("CM_ADD_STUFF");
                editor.remove("CM_ADD_WISH");
                editor.remove("CM_EDIT_POSTER");
                editor.remove("CM_FAIR_BIG");
                editor.remove("CM_FAIR_SMALL");
                editor.remove("CM_LONG_PRESS");
                editor.remove("CM_SWIPE_TO_EDIT");
                editor.remove("CM_TAKE_PHOTO");
                editor.remove("CM_TAKE_VIDEO");
                editor.remove("CM_TAP_TO_ZOOM");
                editor.remove("CM_STUFF_MSG");
                editor.remove("CM_STUFF_OFFER");
                editor.remove("CM_LOCATION_MAIN");
                editor.remove("CM_LOCATION_BOOKMARK");
                editor.remove("CM_SIDEBAR");
                editor.apply();
                SharedPrefsData.clearTotallyElapsedTime(DeveloperActivity.this);
                SharedPrefsData.setTutorialEnable(DeveloperActivity.this, true);
                SharedPrefsData.cleanCoachMarkHistory(DeveloperActivity.this);
                Toast.makeText(DeveloperActivity.this, "Coachmark flags are clear!", Toast.LENGTH_SHORT).show();
            }
        });

        bt_clear_remind_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwapubSpeechRemind.clearAll(DeveloperActivity.this);
                Toast.makeText(DeveloperActivity.this, "Remind bubble flags are clear!", Toast.LENGTH_SHORT).show();
            }
        });

        // Clears both the base and the last stored block-word versions.
        bt_clear_block_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.clearBlockWordBaseVersion(getApplicationContext());

                SharedPrefsData.clearBlockWordLastVersion(getApplicationContext());

                Toast.makeText(DeveloperActivity.this, "Block words flags are clear!", Toast.LENGTH_SHORT).show();
            }
        });

        bt_clear_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.setTutorialEnable(DeveloperActivity.this, true);
                Toast.makeText(DeveloperActivity.this, "Tutorial flag removed!", Toast.LENGTH_SHORT).show();
            }
        });

        bt_simulate_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Glide loads the remote image as a bitmap on its own schedule. The notification
                // is posted only from onResourceReady, so nothing is shown if the load never
                // completes.
                Glide.with(mContext)
                        .asBitmap()
                        .load("https://farm8.static.flickr.com/7253/7559727582_4aabe3c84b_b.jpg")
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                SwapubNotify.sendNotification(mContext, "", "", "XXXXXXXX", resource, "Swapub");
                            }
                        });
            }
        });

        bt_blur_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the framework fragment manager with an empty tag. The dialog reports
                // closing through mCloseListener.
                SimpleBlurDialogFragment dialog = SimpleBlurDialogFragment.newInstance(
                        getString(R.string.SwapubAlertView_Title), getString(R.string.ProfileView_ReportNotice));
                dialog.setOnCloseListener(mCloseListener);
                dialog.show(getFragmentManager(), "");
            }
        });

        final CheckBox checkBox = (CheckBox) findViewById(R.id.check_debug_view);
        final CheckBox checkUser = (CheckBox) findViewById(R.id.debug_user_view);
        final CheckBox checkChina = (CheckBox) findViewById(R.id.china_version);

        // The checkbox edits the static isChinaVersion flag in memory. This changes which URLs the
        // release and 8080 radio cases put into the edit text, and which push token is shown the
        // next time this screen is built.
        checkChina.setChecked(DevelopeConsts.isChinaVersion);
        checkChina.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                DevelopeConsts.isChinaVersion = isChecked;
                Toast.makeText(
                        DeveloperActivity.this,
                        String.format("isChinaVersion %s!",
                                (DevelopeConsts.isChinaVersion ? "ON" : "OFF")),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Each case compares its fixed index with the saved index. If they are equal, it clears
        // mUrlChanged. Otherwise it records the new pending index, sets the flag and puts that
        // server's URL into the edit text. For example, with saved index 1, choosing radio_8085
        // gives mTempSelectedServerUrl = 2 and mUrlChanged = true.
        check_version.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_release:
                        if (mSelectedServerUrl == 0) {
                            mUrlChanged = false;
                        } else {
                            mUrlChanged = true;
                            mTempSelectedServerUrl = 0;
                            //display to the edittext
                            et_url.setText(DevelopeConsts.isChinaVersion ? "https://cn-service.app.example/" : "https://live-api.app.example/");
                        }
                        break;
                    case R.id.radio_8080:
                        if (mSelectedServerUrl == 1) {
                            mUrlChanged = false;
                        } else {
                            mUrlChanged = true;
                            mTempSelectedServerUrl = 1;
                            //display to the edittext
                            et_url.setText(DevelopeConsts.isChinaVersion ? "https://dev-cn.app.example/" : "https://dev-8080.app.example/");
                        }
                        break;
                    case R.id.radio_8085:
                        if (mSelectedServerUrl == 2) {
                            mUrlChanged = false;
                        } else {
                            mUrlChanged = true;
                            mTempSelectedServerUrl = 2;
                            //display to the edittext
                            et_url.setText("https://dev-8085.app.example/");
                        }
                        break;
                    case R.id.radio_8087:
                        if (mSelectedServerUrl == 3) {
                            mUrlChanged = false;
                        } else {
                            mUrlChanged = true;
                            mTempSelectedServerUrl = 3;
                            //display to the edittext
                            et_url.setText("null");
                        }
                        break;
                    case R.id.radio_8089:
                        if (mSelectedServerUrl == 4) {
                            mUrlChanged = false;
                        } else {
                            mUrlChanged = true;
                            mTempSelectedServerUrl = 4;
                            //display to the edittext
                            et_url.setText("https://stage.app.example/");
                        }
                        break;
                }
            }
        });

        // The listener is already attached, so setChecked here runs the switch above. If
        // PRESENT_SERVER is 1 and the saved index is also 1, the listener clears mUrlChanged and
        // the URL text stays. If they differ, the text is replaced and mUrlChanged becomes true.
        // If PRESENT_SERVER is 3 or any other value, no radio is checked.
        if (GlobalConst.PRESENT_SERVER == 0) {
            RadioButton radio_release = (RadioButton) findViewById(R.id.radio_release);
            radio_release.setChecked(true);
        } else if (GlobalConst.PRESENT_SERVER == 1) {
            RadioButton radio_dev = (RadioButton) findViewById(R.id.radio_8080);
            radio_dev.setChecked(true);
        } else if (GlobalConst.PRESENT_SERVER == 2) {
            RadioButton radio_dev = (RadioButton) findViewById(R.id.radio_8085);
            radio_dev.setChecked(true);
        } else if (GlobalConst.PRESENT_SERVER == 4) {
            RadioButton radio_test = (RadioButton) findViewById(R.id.radio_8089);
            radio_test.setChecked(true);
        }

        final EditText countryCodeEditText = (EditText) findViewById(R.id.country_code_edittext);
        // Prefills the field only when a debug country code is stored; otherwise the layout's
        // default text stays.
        String debugCountryCode = SharedPrefsData.getCountryCodeForDebug(getApplicationContext());
        if (!TextUtils.isEmpty(debugCountryCode)) {
            countryCodeEditText.setText(debugCountryCode);
        }

        final Button saveCountryCodeButton = (Button)  findViewById(R.id.button_save_country);
        saveCountryCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field removes the debug country override and the stored "currency"
                // entry, then returns before the length check.
                if (TextUtils.isEmpty(countryCodeEditText.getText())) {
                    SharedPrefsData.cleanCountryCodeForDebug(getApplicationContext());
                    countryCodeEditText.setText("");
                    Toast.makeText(getApplicationContext(), "\u4e00\u9375\u51fa\u570b\u5df2\u56de\u5bb6", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Xchange000", Context.MODE_PRIVATE).edit();
                    editor.remove("currency");
                    editor.apply();
                    return;
                }

                String tempInput = countryCodeEditText.getText().toString();
                // Codes must be exactly two characters, so "usa" or "t" are rejected with a toast
                // and nothing is stored.
                if (tempInput.length() != 2) {
                    Toast.makeText(getApplicationContext(), "\u52f8\u4f60\u4e0d\u8981\u800d\u6211\u5594\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean isCountrySupported = false;
                // Opens the postal code database only for this lookup and closes it right after.
                // The code is upper-cased first, so "tw" is checked as "TW".
                PostalCodeDB db1 = new PostalCodeDB(getApplicationContext());
                db1.open();
                isCountrySupported = db1.isCountrySupported(tempInput.toUpperCase(Locale.ROOT));
                db1.close();

                // "cn" is accepted even when the database does not list it. Accepted codes are
                // stored upper-cased, the country name is shown, and the cached "currency" entry
                // is removed.
                if (isCountrySupported || tempInput.equalsIgnoreCase("cn")) {
                    SharedPrefsData.setCountryCodeForDebug(getApplicationContext(), tempInput.toUpperCase(Locale.ROOT));
                    Political political = new Political(getApplicationContext(), tempInput.toUpperCase(Locale.ROOT), true);
                    Toast.makeText(getApplicationContext(), "\u53bb" + political.getNameWithoutEmoji(getApplicationContext()) + "\u56c9\uff01", Toast.LENGTH_SHORT).show();
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Xchange000", Context.MODE_PRIVATE).edit();
                    editor.remove("currency");
                    editor.apply();
                } else {
                    Toast.makeText(getApplicationContext(), "\u6c92\u9019\u500b\u570b\u5bb6\u5566\uff01", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final EditText tokenEditText = (EditText) findViewById(R.id.device_token);
        // Shows the Baidu channel ID for the China build and the GCM registration ID otherwise. An
        // empty ID leaves the field as the layout set it.
        if (DevelopeConsts.isChinaVersion) {
            if (!TextUtils.isEmpty(GlobalConst.getBaiduChannelID())) {
                tokenEditText.setText(GlobalConst.getBaiduChannelID());
            }
        } else {
            if (!TextUtils.isEmpty(GlobalConst.getGcmRegID())) {
                tokenEditText.setText(GlobalConst.getGcmRegID());
            }
        }

        final Button copyDeviceTokenButton = (Button) findViewById(R.id.copy_device_token);
        copyDeviceTokenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when the token field has text; an empty field does nothing and shows
                // no toast.
                if (!TextUtils.isEmpty(tokenEditText.getText())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("device token", tokenEditText.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, "Device token copied", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final Spinner serverConfigSpinner = (Spinner) findViewById(R.id.server_config_spinner);
        final EditText serverConfigEditText = (EditText) findViewById(R.id.server_config_edittext);

        // The order of these keys sets the spinner positions, and onItemSelected indexes this
        // array with the same position.
        final String[] config = {
                "launch_gps_option",
                "launch_bonus",
                "launch_performance_bond_gamapay",
                "launch_performance_bond_suntech_creditcard",
                "launch_711_announcement",
                "launch_fastlinkmenu_invite",
                "launch_wish_image_search",
                "launch_phone_login",
                "launch_nearby",
                "fee_discount_percent",
                "force_update"
        };

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, config);
        serverConfigSpinner.setAdapter(dataAdapter);

        serverConfigSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The edit text is filled only when the key has a server config. Otherwise it
                // keeps the text left from the previous key, and saving would apply that text to
                // the newly selected key.
                if (UserProfile.hasServerConfig(config[position])) {
                    serverConfigEditText.setText(UserProfile.getServerConfig(config[position]));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clears the value field when the spinner reports that nothing is selected.
                serverConfigEditText.setText("");
            }

        });

        final Button serverConfigButton = (Button) findViewById(R.id.button_server_config);
        serverConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the spinner's current key and the edit text's value. An empty value shows a
                // toast and stores nothing.
                String key = (String) serverConfigSpinner.getSelectedItem();
                String value = !TextUtils.isEmpty(serverConfigEditText.getText()) ? serverConfigEditText.getText().toString() : "";
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(mContext, "\u800d\u6211\u554a\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    UserProfile.addServerConfig(new ServerConfigInfo(key, value));
                    Toast.makeText(mContext, "ServerConfig " + key + " set to " + value, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only logs the given host and resets PRESENT_SERVER to 0. The host string itself is not
     * stored here.
     */
    public void updateServerPath(String host) {
        DKLog.d(TAG, Trace.getCurrentMethod() + host);
        GlobalConst.PRESENT_SERVER = 0;
    }

    /**
     * Sets the toolbar as the action bar, sets the title key, shows a back button and hides the
     * right button.
     */
    private void toolbarConfigure() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ToolbarController.setHeaderTitleStringKey(toolbar, "LoginView_Nav_Title");
        ImageButton ibLeft = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
        ToolbarController.hideRightButton(toolbar);

        // setLeftButtonResource may return null, so the back handler is attached only when a
        // button exists.
        if (ibLeft != null) {
            ibLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Called after finish() so the exit uses the slide-out-to-right animation.
                    overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                }
            });
        }
    }

    /**
     * Loads the dialog enter animation and attaches it with setAnimation; nothing in this method
     * calls startAnimation.
     */
    public void setShowAnimation(View v)
    {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_animation_enter);
        v.setAnimation(anim);
    }

    /**
     * Same as setShowAnimation but with the dialog exit animation.
     */
    public void setHideAnimation(View v)
    {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_animation_exit);
        v.setAnimation(anim);
    }

    /**
     * This and the lifecycle callbacks after it only log the method name before calling the
     * superclass.
     */
    @Override
    protected void onRestart() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onRestart();
    }

    @Override
    protected void onStart() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onStart();
    }

    @Override
    protected void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
    }

    @Override
    protected void onPause() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();
    }

    @Override
    protected void onStop() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onDestroy();
        /* Reset Loading Status */
        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
    }

    /**
     * Each caller registers a tag before the dialog shows, so overlapping tasks share one dialog
     * until every tag is removed.
     */
    public void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the delay whether or not tags are still queued.
     */
    public void hideLoadingDialogPostDelayed(long delayMsec) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMsec);
        }
    }

    /**
     * Removes this caller's tag and closes after 100 ms only once no tags remain. For example,
     * with tags "a" and "b" queued, hiding "a" keeps the dialog open and hiding "b" closes it.
     */
    public void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
