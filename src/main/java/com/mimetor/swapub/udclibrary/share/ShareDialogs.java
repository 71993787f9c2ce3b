/*
 * Shows a share chooser for a product, wish or deal, and then either hands the text to a caller
 * callback or opens an editable preview that sends it through IntentShare. A caller builds a
 * Bundle with createShareInfo and adds the link under KEY_SHARE_LINK, usually from one of the
 * get*ShareLink methods. It then calls the public open with a ShareCallback. open keeps the
 * callback, tracker and clipboard in fields that later click handlers and openPreviewDialog read,
 * so each instance should serve one chooser at a time. Each channel tap logs an analytics event
 * for a signed-in user, starts the preview path for that channel, and dismisses the chooser.
 */
package com.mimetor.swapub.udclibrary.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class ShareDialogs {
    /**
     * Used as the log tag when the tracker lookup in open fails.
     */
    public static final String TAG = ShareDialogs.class.getSimpleName();

    /**
     * Stored in the share Bundle as a Serializable, and used by every channel handler to choose
     * the event category suffix.
     */
    public enum ShareItem{
        Product, Wish, Deal
    }

    /**
     * createShareInfo never fills KEY_SHARE_LINK, so it is public for callers to put the link in.
     * The copy button reads it with no default, while the Facebook and mail paths fall back to "".
     */
    private static final String KEY_DESCRIPTION = "KEY_DESCRIPTION";
    private static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
    private static final String KEY_SHARE_ITEM = "KEY_SHARE_ITEM";
    private static final String KEY_ITEM_NAME = "KEY_ITEM_NAME";
    public static final String KEY_SHARE_LINK = "KEY_SHARE_LINK";

    /**
     * The get*ShareLink methods add a type segment and the IDs to this prefix as plain string
     * concatenation, with no encoding.
     */
    private static final String URL_SWAPUB_SHARE_LINKPATH = "https://link.swapub.com/link?path=";

    public ShareDialogs(){

    }

    /**
     * The Bundle holds the description, picture URL, item type and item name, and open and
     * openPreviewDialog read them back under the same keys.
     */
    public Bundle createShareInfo(String description, String pictureUrl, ShareItem shareItem, String itemName){
        Bundle shareInfo = new Bundle();
        shareInfo.putString(KEY_DESCRIPTION, description);
        shareInfo.putString(KEY_PICTURE_URL, pictureUrl);
        shareInfo.putSerializable(KEY_SHARE_ITEM, shareItem);
        shareInfo.putString(KEY_ITEM_NAME, itemName);
        return shareInfo;
    }

    /**
     * For example, itemID "42" gives the prefix followed by "ProductID/42".
     */
    public String getProductShareLink(String itemID){
        return URL_SWAPUB_SHARE_LINKPATH + "ProductID/" + itemID;
    }

    public String getWishShareLink(String itemID){
        return URL_SWAPUB_SHARE_LINKPATH + "WishID/" + itemID;
    }

    /**
     * The IDs go in the order item, wish, deal, so "1", "2", "3" gives the prefix followed by
     * "DealID/1/2/3".
     */
    public String getDealShareLink(String itemID, String wishID, String dealID){
        return URL_SWAPUB_SHARE_LINKPATH + "DealID/" + itemID + "/" + wishID  + "/" + dealID;
    }

    /**
     * Handles the channels this class does not send itself. Facebook gets the stored description
     * and link with no preview, while Twitter and Weibo get the text as edited in the preview.
     */
    public interface ShareCallback{
        void shareFacebook(String message, String facebookShareLink);
        void shareTwitter(String message);
        void shareWeibo(String message);
    }

    /**
     * Set only by the public open and read later by openPreviewDialog. When it is null, taps on
     * Facebook, Twitter and Weibo do nothing further.
     */
    private ShareCallback mCallback;

    /**
     * The callback is stored before the dialog is built, so listeners created in the private open
     * already see it.
     */
    public void open(Context context, Bundle shareInfo, ShareCallback callback){
        this.mCallback = callback;
        open(context, shareInfo);
    }

    /**
     * Looked up again on every open. If the lookup throws, this keeps its earlier value, which is
     * null on first use.
     */
    private GATracker mTracker;
    private ClipboardManager mClipboardManager;

    /**
     * Builds the bottom chooser dialog and gives each channel container a listener that captures
     * the context, the Bundle and the dialog.
     */
    private void open(final Context context, final Bundle shareInfo){
        try {
            // The cast succeeds only when the application object is a UdcApplication. A failure is
            // logged and the dialog is still shown.
            mTracker = ((UdcApplication) context.getApplicationContext()).getDefaultTracker();
        }catch (Exception pE){
            DKLog.e(TAG, Trace.getCurrentMethod() + pE.toString());
        }
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        final Dialog dialog = new Dialog(context, R.style.DimBackgroundDialog);
        dialog.setContentView(R.layout.dialog_share_layout);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // The window sits at the bottom, at full screen width and half the screen height, so a
            // 1920-pixel-high screen gives 960.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f;
            lp.gravity = Gravity.BOTTOM;
            lp.height = Utilities.getScreenHeight(context) / 2;
            lp.width = Utilities.getScreenWidth(context);
        }
        // Only the facebook, line and twitter containers are checked for null before a listener is
        // attached.
        ViewGroup copy = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_copy);
        ViewGroup facebook = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_facebook);
        ViewGroup twitter = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_twitter);
        ViewGroup line = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_line);
        ViewGroup mail = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_mail);
        ViewGroup message = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_message);
        ViewGroup whatsApp = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_whatsapp);
        ViewGroup weibo = (ViewGroup) dialog.findViewById(R.id.linearLayout_share_weibo);
        // Read once here and captured by every listener, so all channel events for this dialog use
        // the same type and name.
        final ShareItem shareItem = (ShareItem) shareInfo.getSerializable(KEY_SHARE_ITEM);
        final String itemName = shareInfo.getString(KEY_ITEM_NAME);

        // Puts the share link on the clipboard and shows the remote "copied" string. Any exception
        // is only printed, so the dialog stays open either way.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("text label", shareInfo.getString(KEY_SHARE_LINK));
                    // Set the clipboard's primary clip.
                    mClipboardManager.setPrimaryClip(clip);

                    Toast.makeText(context, RemoteGetString.getRemoteString(context, "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();

                }catch (Exception pE) {
                    pE.printStackTrace();
                }
            }
        });

        // Without an account the ID is 0, and the handlers then skip the analytics event but still
        // share.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context.getApplicationContext());
        final int userID = accountInfo == null ? 0 : accountInfo.getID();

        // Every channel handler follows the same order: choose a category from the channel and
        // item type, send the event, open the preview path, then dismiss this chooser.
        if (facebook != null) {
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String category = "";
                    switch (shareItem) {
                        case Product:
                            category = "ShareToFacebook_Product";
                            break;
                        case Wish:
                            category = "ShareToFacebook_Wish";
                            break;
                        case Deal:
                            category = "ShareToFacebook_Deal";
                            break;
                    }

                    if(userID != 0) {
                        // The event carries the category, the user ID as text, the item name and
                        // true.
                        mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                    }
                    // The preview is a separate Dialog, so it is opened before this chooser is
                    // dismissed.
                    openPreviewDialog(context, shareInfo, ShareType.Facebook);
                    dialog.dismiss();
                }
            });
        }

        if (line != null) {
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String category = "";
                    switch (shareItem) {
                        case Product:
                            category = "ShareByLine_Product";
                            break;
                        case Wish:
                            category = "ShareByLine_Wish";
                            break;
                        case Deal:
                            category = "ShareByLine_Deal";
                            break;
                    }

                    if(userID != 0) {
                        mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                    }

                    openPreviewDialog(context, shareInfo, ShareType.Line);
                    dialog.dismiss();
                }
            });
        }

        // The "message" container shares by SMS.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = "";
                switch (shareItem) {
                    case Product:
                        category = "ShareBySMS_Product";
                        break;
                    case Wish:
                        category = "ShareBySMS_Wish";
                        break;
                    case Deal:
                        category = "ShareBySMS_Deal";
                        break;
                }

                if(userID != 0) {
                    mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                }

                openPreviewDialog(context, shareInfo, ShareType.SMS);
                dialog.dismiss();
            }
        });

        // The mail container leads to the email preview, whose subject is built from the share
        // link.
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = "";
                switch (shareItem) {
                    case Product:
                        category = "ShareByMail_Product";
                        break;
                    case Wish:
                        category = "ShareByMail_Wish";
                        break;
                    case Deal:
                        category = "ShareByMail_Deal";
                        break;
                }

                if(userID != 0) {
                    mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                }

                openPreviewDialog(context, shareInfo, ShareType.Email);
                dialog.dismiss();
            }
        });

        // Events here use the "ShareByWhatsapp_" prefix.
        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = "";
                switch (shareItem) {
                    case Product:
                        category = "ShareByWhatsapp_Product";
                        break;
                    case Wish:
                        category = "ShareByWhatsapp_Wish";
                        break;
                    case Deal:
                        category = "ShareByWhatsapp_Deal";
                        break;
                }

                if(userID != 0) {
                    mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                }

                openPreviewDialog(context, shareInfo, ShareType.Whatsapp);
                dialog.dismiss();
            }
        });

        // Weibo text is passed on through ShareCallback.shareWeibo after the preview.
        weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = "";
                switch (shareItem) {
                    case Product:
                        category = "ShareByWeibo_Product";
                        break;
                    case Wish:
                        category = "ShareByWeibo_Wish";
                        break;
                    case Deal:
                        category = "ShareByWeibo_Deal";
                        break;
                }

                if(userID != 0) {
                    mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                }

                openPreviewDialog(context, shareInfo, ShareType.Weibo);
                dialog.dismiss();
            }
        });

        // Twitter text is passed on through ShareCallback.shareTwitter after the preview.
        if (twitter != null) {
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String category = "";
                    switch (shareItem) {
                        case Product:
                            category = "ShareToTwitter_Product";
                            break;
                        case Wish:
                            category = "ShareToTwitter_Wish";
                            break;
                        case Deal:
                            category = "ShareToTwitter_Deal";
                            break;
                    }

                    if(userID != 0) {
                        mTracker.sendEvents(category, String.valueOf(userID), itemName, true);
                    }

                    openPreviewDialog(context, shareInfo, ShareType.Twitter);
                    dialog.dismiss();
                }
            });
        }

        // The dialog is shown only after all listeners are attached.
        dialog.show();
    }

    /**
     * Facebook goes straight to the callback. Every other type gets a centred preview with
     * editable text and the picture, and its OK button does the sending.
     */
    private void openPreviewDialog(final Context context, Bundle shareInfo, final ShareType type){
        String description = "";
        String linkUrl = "";
        // With a null Bundle, Facebook gets "" for both the message and the link.
        if(type == ShareType.Facebook){
            if(shareInfo != null){
                description = shareInfo.getString(KEY_DESCRIPTION, "");
                linkUrl = shareInfo.getString(KEY_SHARE_LINK, "");
            }
            if(mCallback != null){
                mCallback.shareFacebook(description, linkUrl);
            }
            return;
        }

        // The preview is a new Dialog each time and shares no state with the chooser apart from
        // the captured context and the Bundle.
        final Dialog dialog = new Dialog(context, R.style.DimBackgroundDialog);
        dialog.setContentView(R.layout.dialog_share_preview_layout);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.alpha = 1.0f;
            lp.gravity = Gravity.CENTER;
        }
        final EditText editTextDescription = (EditText) dialog.findViewById(R.id.editText_share_description);
        SimpleDraweeView imageViewPreview = (SimpleDraweeView) dialog.findViewById(R.id.imageView_share_preview_picture);
        TextView textViewCancel = (TextView) dialog.findViewById(R.id.textView_share_preview_cancel);
        TextView textViewOK = (TextView) dialog.findViewById(R.id.textView_share_preview_ok);

        ViewGroup.LayoutParams layoutParams = imageViewPreview.getLayoutParams();
        // The picture is a square whose side is the screen width minus 100dp. For example, 1080
        // pixels at 3x density gives 1080 − 300 = 780.
        layoutParams.height = layoutParams.width = Utilities.getScreenWidth(context.getApplicationContext()) - Utilities.dpToPx(context.getApplicationContext(), 100);
        if(shareInfo != null){
            description = shareInfo.getString(KEY_DESCRIPTION, "");
            String pictureUrl = shareInfo.getString(KEY_PICTURE_URL, "");
            editTextDescription.setText(description);
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The URL is evicted from Fresco's cache before loading, so the preview fetches the
            // picture again instead of showing a cached copy.
            imagePipeline.evictFromCache(Uri.parse(pictureUrl));
            imageViewPreview.setImageURI(pictureUrl);
        }
        // Cancel closes only the preview, and the chooser has already been dismissed.
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The text is read when OK is tapped, so the user's edits are what gets sent.
        textViewOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = editTextDescription.getText().toString();
                switch (type){
                    case Facebook:
                        if(mCallback != null){
                            mCallback.shareFacebook(message, "");
                        }
                        break;
                    // Line, SMS and WhatsApp hand the edited text to IntentShare, which sends it
                    // through the matching app.
                    case Line:
                        IntentShare.textToLine(context, editTextDescription.getText().toString());
                        break;
                    case Email:
                        // The mail subject is the remote string "SocialShare_Invite" with the share
                        // link, and the body is the edited text.
                        IntentShare.textToMail(context, RemoteGetString.getRemoteString(context, "SocialShare_Invite", shareInfo.getString(KEY_SHARE_LINK, "")), editTextDescription.getText().toString());
                        break;
                    case SMS:
                        IntentShare.textToSMS(context, editTextDescription.getText().toString());
                        break;
                    case Twitter:
                        if(mCallback != null) {
                            mCallback.shareTwitter(message);
                        }
                        break;
                    case Weibo:
                        if(mCallback != null) {
                            mCallback.shareWeibo(message);
                        }
                        break;
                    case Whatsapp:
                        IntentShare.textToWhatsApp(context, editTextDescription.getText().toString());
                        break;
                }
                // The preview is dismissed after any type, whether or not a callback was present.
                dialog.dismiss();
            }
        });
        // Touching outside does not close the preview, so it closes through its Cancel or OK
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Internal to this class. The chooser passes one value to openPreviewDialog, which uses it to
     * pick between the direct Facebook path and the preview's send switch.
     */
    private enum ShareType{
        Facebook, Line, SMS, Email, Whatsapp, Weibo, Twitter
    }
}
