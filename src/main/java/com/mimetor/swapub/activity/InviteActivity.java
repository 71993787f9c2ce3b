/*
 * Shows the invite-friends screen: on creation it requests the user's invite link through
 * GetUserInviteLink and stores the answer in mShareLink. A tag-keyed loading dialog stays up while
 * that request is pending. Every share row goes to one click listener, which passes the link to an
 * IntentShare helper, the clipboard or a Twitter page, either alone or inside a remote invite
 * string. After most shares it logs an InviteFriend event, but only when a tracker and a nonzero
 * user ID exist. openPreviewDialog lets the user edit the text before sending and logs its own
 * event on OK.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserInviteLink;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.Objects;

import org.json.JSONObject;

public class InviteActivity extends AppCompatActivity {

    /**
     * Picks which IntentShare helper the preview dialog's OK switch calls with the edited text.
     */
    private enum InviteType {
        Facebook,
        Line,
        SMS,
        Email,
        Whatsapp,
        Weibo,
        Twitter,
    }

    private final String TAG = "InviteActivity";
    private Activity mActivity;
    private LoadingDialog mLoadingDialog;
    private Toolbar mToolbar;
    private LinearLayout mCopyLayout;
    private LinearLayout mFacebookShareLayout;
    private LinearLayout mTwitterShareLayout;
    private LinearLayout mLineShareLayout;
    private LinearLayout mEmailShareLayout;
    private LinearLayout mSmsShareLayout;
    private LinearLayout mWhatsappShareLayout;
    /**
     * Set only by a response whose ErrorType is zero or more; stays null until then, so a click
     * before the request answers passes null to the share helpers.
     */
    private String mShareLink;
    /**
     * 0 when no account info is stored; a value of 0 also suppresses every tracker event in this
     * activity.
     */
    private int myUserId;
    private GATracker mTracker;
    /**
     * Kept so that a later getUserInviteLink call can see a request still running and return
     * without starting another.
     */
    private GetUserInviteLink callGetUserInviteLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        mLoadingDialog = new LoadingDialog(mActivity);
        setContentView(R.layout.activity_invite);
        // A failed tracker lookup is only logged and leaves mTracker null; each tracker use below
        // checks for null first.
        try {
            mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
        myUserId = mAccountInfo == null ? 0 : mAccountInfo.getID();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Needs mToolbar assigned on the line above, because toolbarConfigure reads it.
        toolbarConfigure();
        mCopyLayout = findViewById(R.id.linearLayout_share_copy);
        mFacebookShareLayout = findViewById(R.id.linearLayout_share_facebook);
        mTwitterShareLayout = findViewById(R.id.linearLayout_share_twitter);
        mLineShareLayout = findViewById(R.id.linearLayout_share_line);
        mEmailShareLayout = findViewById(R.id.linearLayout_share_mail);
        mSmsShareLayout = findViewById(R.id.linearLayout_share_message);
        mWhatsappShareLayout = findViewById(R.id.linearLayout_share_whatsapp);
        // All seven rows share one listener, which tells them apart by view ID.
        mCopyLayout.setOnClickListener(shareListener);
        mFacebookShareLayout.setOnClickListener(shareListener);
        mTwitterShareLayout.setOnClickListener(shareListener);
        mLineShareLayout.setOnClickListener(shareListener);
        mEmailShareLayout.setOnClickListener(shareListener);
        mSmsShareLayout.setOnClickListener(shareListener);
        mWhatsappShareLayout.setOnClickListener(shareListener);
        // The fetch starts only after the views and listeners are wired.
        getUserInviteLink();
    }

    /**
     * Show and hide use the same tag, the request class's simple name, so the loading dialog
     * closes only once that tag is removed from its queue.
     */
    private void getUserInviteLink() {
        if (callGetUserInviteLink != null && callGetUserInviteLink.getStatus() == AsyncTask.Status.RUNNING)
            return;
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                // A refresh response is handled exactly like a fresh one.
                onRespond(apiName,response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                JSONObject jobj = new JSONObject(response);
                // A missing ErrorType defaults to -1 and leaves mShareLink unchanged; ErrorType 0
                // stores Value, and optString yields an empty string if Value is absent.
                if (jobj.optInt("ErrorType", -1) >= 0) {
                    mShareLink = jobj.optString("Value");
                }
                // The dialog is hidden on the success path and on both error paths, so a failure
                // does not leave it open.
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                hideLoadingDialog(apiName);
            }
        };
        // The tag is added before execution begins, so the hideLoadingDialog in any callback finds
        // it to remove.
        showLoadingDialog(GetUserInviteLink.class.getSimpleName());
        callGetUserInviteLink = new GetUserInviteLink(mActivity, apiCallback);
        callGetUserInviteLink.startExecute();
    }


    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty action means no event; the Twitter case and the default case leave it
            // empty.
            String mEventAction = "";
            switch (v.getId()) {
                case R.id.linearLayout_share_facebook:
                    IntentShare.textToFacebookMessenger(mActivity, mShareLink);
                    mEventAction = "Facebook";
                    break;
                case R.id.linearLayout_share_twitter:
                    try {
                        // The link reaches Twitter only through the clipboard; the browser intent
                        // below carries just the page URL.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text label", mShareLink);
                        // Throws if the clipboard service is missing; the catch then skips the
                        // toast and the page launch.
                        Objects.requireNonNull(clipboard);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(),RemoteGetString.getRemoteString(getApplicationContext(),"SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                        // If no app can open the URL, the exception is caught and only printed.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/direct_messages/")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.linearLayout_share_line:
                    IntentShare.textToLine(mActivity, mShareLink);
                    mEventAction = "LINE";
                    break;
                case R.id.linearLayout_share_mail:
                    // The first remote string is the mail subject; the body is the invite string
                    // formatted with the link.
                    IntentShare.textToMail(mActivity, RemoteGetString.getRemoteString(getApplicationContext(), "InviteFriendsView_Invite_Content"), RemoteGetString.getRemoteString(getApplicationContext(), "SocialShare_Invite", mShareLink));
                    mEventAction = "Mail";
                    break;
                case R.id.linearLayout_share_message:
                    IntentShare.textToSMS(mActivity, RemoteGetString.getRemoteString(getApplicationContext(), "SocialShare_Invite", mShareLink));
                    mEventAction = "SMS";
                    break;
                case R.id.linearLayout_share_whatsapp:
                    IntentShare.textToWhatsApp(mActivity,RemoteGetString.getRemoteString(getApplicationContext(), "SocialShare_Invite", mShareLink));
                    mEventAction = "Whatsapp";
                    break;
                case R.id.linearLayout_share_copy:
                    try {
                        // This reads the clipboard service through the application context, while
                        // the Twitter case uses the activity.
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text label", mShareLink);
                        Objects.requireNonNull(clipboard);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(),RemoteGetString.getRemoteString(getApplicationContext(),"SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set after the try block, so a Copy event is logged even when copying threw.
                    mEventAction = "Copy";
                    break;
                case R.id.linearLayout_share_weibo:
                    // Weibo sends the formatted invite text to the editable preview instead of
                    // sharing it directly.
                    openPreviewDialog(mActivity, RemoteGetString.getRemoteString(getApplicationContext(), "SocialShare_Invite", mShareLink),InviteType.Weibo);
                    mEventAction = "Weibo";
                    break;
                default:
                    break;
            }
            // All three conditions must hold; a missing tracker, an unknown user or an empty
            // action sends nothing.
            if (mTracker != null && myUserId != 0 && !TextUtils.isEmpty(mEventAction)) {
                mTracker.sendEvents("InviteFriend",mEventAction,String.valueOf(myUserId),true);
            }
        }
    };

    /**
     * Shows an editable preview of the share text before sending it.
     */
    private void openPreviewDialog(final Context context,final String shareLink,final InviteType type) {
        final Dialog dialog = new Dialog(context, R.style.DimBackgroundDialog);
        dialog.setContentView(R.layout.dialog_share_preview_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = 1.0f;
            wlp.gravity = Gravity.CENTER;
        }
        // Final, because the OK listener reads its text later.
        final EditText mDescription = (EditText) dialog.findViewById(R.id.editText_share_description);
        ImageView mPreViewPicture = (ImageView) dialog.findViewById(R.id.imageView_share_preview_picture);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.textView_share_preview_cancel);
        TextView okButton = (TextView) dialog.findViewById(R.id.textView_share_preview_ok);

        mPreViewPicture.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = mPreViewPicture.getLayoutParams();
        // The picture is kept square at the screen width minus 150 px; for example, a 1080 px
        // screen gives 930 × 930.
        int imageWidth = Utilities.getScreenWidth(context) - 150;
        params.width = imageWidth;
        params.height = imageWidth;

        // Prefills the editor with the text passed in, which callers pass as the full invite
        // message rather than the bare link.
        mDescription.setText(shareLink);

        // Set Listener
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when OK is tapped, so the user's edits are what gets shared.
                String shareDescription = mDescription.getText().toString();
                String eventName = "";
                switch (type) {
                    case Facebook:
                        IntentShare.textToFacebookMessenger(context,shareDescription);
                        eventName = "Facebook";
                        break;
                    case Line:
                        IntentShare.textToLine(context,shareDescription);
                        eventName = "LINE";
                        break;
                    case SMS:
                        IntentShare.textToSMS(context,shareDescription);
                        eventName = "SMS";
                        break;
                    case Email:
                        // The mail subject comes from the remote string; the edited text becomes
                        // the body.
                        IntentShare.textToMail(context,RemoteGetString.getRemoteString(context,"InviteFriendsView_Invite_Content"),shareDescription);
                        eventName = "Mail";
                        break;
                    case Whatsapp:
                        IntentShare.textToWhatsApp(context,shareDescription);
                        eventName = "Whatsapp";
                        break;
                    default:
                        break;
                }
                // The dialog closes before tracking, whichever target was chosen.
                dialog.dismiss();
                if (mTracker != null && myUserId != 0 && !TextUtils.isEmpty(eventName)) {
                    // Uses a separate category, InviteFriend_Click_OK, from the direct-share
                    // events so the two paths can be told apart.
                    mTracker.sendEvents("InviteFriend_Click_OK",eventName,String.valueOf(myUserId),true);
                }
            }
        });

        // The dialog can only be closed through its Cancel or OK buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void toolbarConfigure() {
        //Configure header title string.
        ToolbarController.setHeaderTitleStringKey(mToolbar, "InviteFriendsView_Nav_Title");
        //Toolbar左側的按鍵想要什麼按鍵呢? 此處可自行設定～
        ImageButton leftImageBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        //我 隱藏不必要的按鍵啦
        ToolbarController.hideRightButton(mToolbar);
        //記得設定按鍵的反應哦～
        if (leftImageBtn != null) {
            // The close button goes through onBackPressed so it gets the same slide-out exit as
            // the system back key.
            leftImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InviteActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set screen name.
        String mScreenName = "InviteView";
        if (mTracker != null) {
            // The screen name is re-sent on every resume, including a return from a share app.
            mTracker.setScreenName(mScreenName, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super finishes the activity, so the slide-down exit animation replaces the
        // default transition.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only results with request code 140 are forwarded to TwitterUtility; all others stop at
        // the superclass.
        if (140 == requestCode) {
            TwitterUtility.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each caller adds its own tag to the dialog's queue before it is shown, which lets several
     * requests share one dialog.
     */
    private void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            // The dialog closes 100 ms later, and only when no tag remains; for example, with two
            // tags queued, the first hide leaves one tag and the dialog stays open.
            if (mLoadingDialog.isProcessQueueEmpty()) mLoadingDialog.closePostDelayed(100);
        }
    }
}
