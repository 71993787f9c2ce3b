package com.mimetor.swapub.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.PrivateMessageActivity;
import com.mimetor.swapub.activity.ProductActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapubNotify {

    /**
     * Key for the OpenType field in a push's JSON body and for the matching extra handed to
     * ProductActivity. A value equal to OPEN_TYPE_SMART_MATCH selects
     * TransferProductPage.OpenType.SmartMatch; any other value leaves OpenType.None.
     */
    public static final String KEY_OPEN_TYPE = "OpenType";
    public static final int OPEN_TYPE_SMART_MATCH = 1;

    public static final int OPEN_TYPE_NONE = 0;

    /**
     * 推播沒有帶類型時，點擊後開啟 App，並把推播內容放進這些 extras
     */
    public static final String KEY_CLICK = "SwapubNotify.KEY_CLICK";
    /**
     * When title is empty, this key and KEY_SHOW_NOTIFICAITON_DIALOG both carry the same
     * messageBody, and KEY_CLICK is set to true.
     */
    public static final String KEY_CLICK_NOTIFICAITON = "SwapubNotify.KEY_CLICK_NOTIFICAITON";
    public static final String KEY_SHOW_NOTIFICAITON_DIALOG = "SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG";

    /**
     * WishID/WishID/OpenType/開啟心願單
     *  ProductID/ProductID/開啟商品頁
     *  ProfileID/ProfileID/開啟Profile頁面
     *  ClubID/ClubID/開啟俱樂部主題頁
     *  SearchID/SearchID/開啟搜尋頁
     *  DealID/DealID/開啟交易的聊天室
     *  SpecialZone/SpecialZone/開啟特定TabFlag
     *  WebUrl/WebUrl/app內開啟(WebView)
     *  example: linkSwapub://SpecialZone/Showcase
     */
    public static final String TYPE_WISH = "Type_Wish";
    /**
     * The TYPE_ constants used below are matched against the title argument with equalsIgnoreCase,
     * so the push type may arrive in any letter case.
     */
    public static final String TYPE_PRODUCT = "Type_Product";
    public static final String TYPE_PROFILE = "Type_Profile";
    public static final String TYPE_CLUB = "Type_Club";
    public static final String TYPE_SEARCH = "Type_Search";
    public static final String TYPE_DEAL = "Type_Deal";
    public static final String TYPE_MESSAGE = "Type_PrivateMessage";
    public static final String TYPE_EMAIL_VERIFY = "Type_EmailVerify";
    public static final String TYPE_PRIVATE_MESSAGE_RELOAD = "Type_PrivateMessageReload";
    public static final String TYPE_SPECIAL_ZONE = "Type_SpecialZone";
    public static final String TYPE_WEBVIEW = "Type_InAppWebView";

    /**
     * Scheme prefix of every link getLinkString returns; an unrecognised type yields just this
     * prefix.
     */
    private static final String ROOT_LINK = "linkSwapub://";


    /**
     * Convenience overloads. With no type, title and body become empty strings, so the tap carries
     * the text as extras, and the post lands under tag "Swapub", id 1, on a channel both named and
     * identified as "Swapub".
     */
    public static void sendNotification(final Context context, final String body) {
        sendNotification(context, body, null);
    }

    public static void sendNotification(final Context context, final String body, final Bitmap bitmap) {
        sendNotification(context, "", "", body, bitmap, "Swapub");
    }

    /**
     * Cancels the untagged id 0, which is the id pushNotifycationProcess posts under; posts tagged
     * "Swapub" or with a conversation tag are not touched.
     */
    public static void clearEmptyNotification(final Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(0);
    }

    /**
     * title is the push type and must not be null, since it is dereferenced with equalsIgnoreCase.
     * body is that type's payload and messageBody is the shown text. notificationTitle is the
     * visible title and, on Android O and later, the channel id for all types except private
     * messages.
     */
    public static void sendNotification(final Context context, String title, String body,
                                        final String messageBody, final Bitmap bitmap, final String notificationTitle) {
        NotificationChannel channel = null;
        String channelId = notificationTitle;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = notificationTitle;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Private messages get their own "PrivateMessage" channel at high importance. Other
            // pushes use a default-importance channel keyed by notificationTitle.
            if(title.equalsIgnoreCase(TYPE_MESSAGE)) {
                name = RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapCompleteView_Private_Message");
                channelId = "PrivateMessage";
                importance = NotificationManager.IMPORTANCE_HIGH;
            }

            // The channel is only built here. Each branch below registers it just before notify,
            // and it stays null below Android O.
            channel = new NotificationChannel(channelId, name, importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(ContextCompat.getColor(context.getApplicationContext(), R.color.BG_ORANGE));
        }

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, channelId);

        notificationCompat.setAutoCancel(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationCompat.setSmallIcon(R.drawable.notification_icon);
        } else {
            notificationCompat.setSmallIcon(R.drawable.swapub_ic_launcher);
        }
        notificationCompat.setContentTitle(notificationTitle);
        notificationCompat.setContentText(messageBody);

        notificationCompat.setColor(ContextCompat.getColor(context, R.color.BG_ORANGE));
        notificationCompat.setWhen(System.currentTimeMillis());
        notificationCompat.setLights(0xff0000ff, 0, 1000);

        // Vibration pattern in milliseconds: no initial delay, then a single 300 ms buzz.
        long[] pattern = {0,300};
        notificationCompat.setVibrate(pattern);

        // Without a bitmap, the full text expands in a BigTextStyle. With one, the picture shows
        // with the app name as the expanded title and messageBody as the summary.
        if (bitmap == null) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(messageBody);
            notificationCompat.setStyle(bigTextStyle);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(context.getString(R.string.app_name));
            bigPictureStyle.setSummaryText(messageBody);
            bigPictureStyle.bigPicture(bitmap);
            notificationCompat.setStyle(bigPictureStyle);
        }

        Intent intent = new Intent(context, LaunchActivity_V2.class);

        if (TextUtils.isEmpty(title)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(KEY_CLICK, true);
            bundle.putString(KEY_CLICK_NOTIFICAITON, messageBody);
            bundle.putString(KEY_SHOW_NOTIFICAITON_DIALOG, messageBody);
            intent.putExtras(bundle);
        } else {
            Uri uri = Uri.parse(getLinkString(title, body));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any PendingIntent whose intent matches by
        // action, data and component, replacing its extras with these.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationCompat.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (title.equalsIgnoreCase(TYPE_MESSAGE)) {

            try {
                JSONObject bodyData = new JSONObject(body);

                // OfferUserID defaults to "-1", which parses cleanly. A missing field therefore
                // yields notification id -1 rather than the fallback path.
                String offerUserID = bodyData.optString("OfferUserID", "-1");
                String productID = bodyData.optString("ProductID");

                UdcApplication mApp = (UdcApplication) context.getApplicationContext();
                // The click target changes only while the app has a top activity; otherwise the
                // deep-link intent built above stays in place.
                Activity mActivity = mApp.getTopActivity();

                if (mActivity != null) {
                    // 目前已開著同一則私訊的畫面，就不顯示通知
                    if (mActivity instanceof PrivateMessageActivity) {
                        PrivateMessageActivity privateMessageActivity = (PrivateMessageActivity) mActivity;
                        // Integer.parseInt throws NumberFormatException on a non-numeric
                        // OfferUserID. The catch below then posts a generic notification under
                        // "Swapub"/1. Both the offer user and the product must match to suppress
                        // the notification.
                        if (privateMessageActivity.getOfferUserId() == Integer.parseInt(offerUserID)
                                && (productID != null && productID.equals(privateMessageActivity.getProductId()))){
                            return;
                        }
                    }

                    // 點擊改為開啟商品頁，並聚焦在出價分頁
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", productID);
                    bundle.putSerializable("KEY_TAB_FOCUS", TransferProductPage.TabFocus.Offer);
                    // When the top activity is a PrivateMessageActivity, OfferUserID was already
                    // parsed in the check above. For any other activity this is the first parse,
                    // and a non-numeric value jumps to the catch below.
                    bundle.putInt("HighlightMessageUserId", Integer.parseInt(offerUserID));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent productIntent = new Intent(context, ProductActivity.class);
                    productIntent.putExtras(bundle);
                    // Extras are ignored when PendingIntents are matched, so the request code is
                    // derived from the product/user pair to keep each conversation's
                    // PendingIntent separate.
                    pendingIntent = PendingIntent.getActivity(context, (productID + "/" + offerUserID).hashCode(), productIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationCompat.setContentIntent(pendingIntent);
                }

                if (null != notificationManager) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(channel);
                    }

                    // Tag productID plus id OfferUserID gives each conversation its own slot. A
                    // new message in the same conversation replaces the old one, while different
                    // conversations stack. Example: product "42" and user "7" post under tag "42",
                    // id 7.
                    notificationManager.notify(productID, Integer.parseInt(offerUserID), notificationCompat.build());
                }
            } catch (JSONException|NumberFormatException e) {
                e.printStackTrace();
                if (null != notificationManager) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(channel);
                    }
                    // Fallback when the body is not JSON or the user id is not numeric. It posts
                    // under the shared "Swapub"/1 slot with whatever content intent was set before
                    // the failure.
                    notificationManager.notify("Swapub" , 1 , notificationCompat.build());
                }
            }
        } else if (title.equalsIgnoreCase(TYPE_PRODUCT)) {
            try {
                JSONObject json = new JSONObject(body);
                String productId = json.optString("ProductID");
                int openType = json.optInt(KEY_OPEN_TYPE, -1); // 未帶 OpenType 時為 -1

                TransferProductPage.OpenType openTypeValue = TransferProductPage.OpenType.None;

                // Only 1 maps to SmartMatch. A missing field (-1) or any other value keeps
                // OpenType.None and adds no OpenType extra.
                if (openType == OPEN_TYPE_SMART_MATCH) {
                    openTypeValue = TransferProductPage.OpenType.SmartMatch;
                }

                UdcApplication mApp = (UdcApplication) context.getApplicationContext();
                Activity mActivity = mApp.getTopActivity();

                // An empty ProductID keeps the deep-link click target even while the app is in the
                // foreground.
                if (mActivity != null && !TextUtils.isEmpty(productId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", productId);
                    bundle.putSerializable("KEY_TAB_FOCUS", TransferProductPage.TabFocus.Offer);

                    if (openTypeValue == TransferProductPage.OpenType.SmartMatch) {
                        bundle.putInt(KEY_OPEN_TYPE, OPEN_TYPE_SMART_MATCH);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent productIntent = new Intent(context, ProductActivity.class);
                    productIntent.putExtras(bundle);
                    // Request code 0 is used here. Under FLAG_UPDATE_CURRENT, ProductActivity
                    // PendingIntents from this branch therefore resolve to one instance whose
                    // extras follow the latest product push.
                    pendingIntent = PendingIntent.getActivity(context, 0, productIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationCompat.setContentIntent(pendingIntent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (null != notificationManager) {
                // channel is null only below Android O.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                // Product pushes share the "Swapub"/1 slot with every other non-message push from
                // this method, so each one replaces the one shown before.
                notificationManager.notify("Swapub" , 1 , notificationCompat.build());
            }
        } else if (null != notificationManager) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify("Swapub" , 1 , notificationCompat.build());
        }
    }

    private static String getLinkString(final String title, final String body) {
        DKLog.d("getLinkString", "action = " + title + ", actionData = " + body);

        StringBuilder sb = new StringBuilder(ROOT_LINK);
        try {
            if (title.equalsIgnoreCase(TYPE_PRODUCT)) {
                sb.append("ProductID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("ProductID"));
                // KeyOpenType
                int type = bodyData.optInt(KEY_OPEN_TYPE, -1);

                // -1 marks an absent OpenType, so only a present value adds the OpenType/<n>
                // segments.
                if (type != -1) {
                    sb.append("/");
                    sb.append(KEY_OPEN_TYPE);
                    sb.append("/");
                    sb.append(type);
                }

            } else if (title.equalsIgnoreCase(TYPE_WISH)) {
                sb.append("WishID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("WishID"));

                // KeyOpenType
                int type = bodyData.optInt(KEY_OPEN_TYPE, -1);

                if (type != -1) {
                    sb.append("/");
                    sb.append(KEY_OPEN_TYPE);
                    sb.append("/");
                    sb.append(type);
                }

            } else if (title.equalsIgnoreCase(TYPE_DEAL)) {
                sb.append("DealID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("DealID"));
            } else if (title.equalsIgnoreCase(TYPE_PROFILE)) {
                sb.append("ProfileID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("ProfileID"));
            } else if (title.equalsIgnoreCase(TYPE_CLUB)) {
                sb.append("ClubID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("ClubID"));
            } else if (title.equalsIgnoreCase(TYPE_SEARCH)) {
                sb.append("SearchID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("SearchID"));
            } else if (title.equalsIgnoreCase(TYPE_MESSAGE)) {

                sb.append("ProductID");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                sb.append(bodyData.optString("ProductID"));

                sb.append("/");
                sb.append("OfferUserID");
                sb.append("/");
                sb.append(bodyData.optString("OfferUserID"));
            } else if (title.equalsIgnoreCase(TYPE_SPECIAL_ZONE)) {

                sb.append("SpecialZone");
                sb.append("/");

                // The body is appended as-is, with no JSON parsing or escaping.
                sb.append(body);

            } else if (title.equalsIgnoreCase(TYPE_WEBVIEW)) {

                sb.append("WebUrl");
                sb.append("/");

                JSONObject bodyData = new JSONObject(body);
                // The URL is appended without encoding, so its own slashes become further path
                // segments of the link once parsed by Uri.parse.
                sb.append(bodyData.optString("WebUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DKLog.d("getLinkString", sb.toString());
        return sb.toString();
    }

    /**
     * Posts a plain notification with the given text, whose tap fires intent i. It always uses the
     * untagged id 0, so each call replaces the previous one, and clearEmptyNotification removes
     * it.
     */
    public static void pushNotifycationProcess(final Context context, Intent i, String message){

        NotificationManager notificationManager = null;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            // Low importance and no badge; the channel id must equal the "swapub" passed to the
            // builder below, or the post has no registered channel on Android O and later.
            NotificationChannel notificationChannel = new NotificationChannel("swapub", "swapub", importance);
            notificationChannel.setDescription("swapub");
            notificationChannel.setShowBadge(false);
            // requireNonNull turns a missing NotificationManager into a NullPointerException at
            // this point.
            Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);
        }

        Notification notification;
        notification = new NotificationCompat.Builder(context, "swapub").setContentTitle("Swapub")
                .setContentText(message)
                .setSmallIcon(R.drawable.swapub_ic_launcher).setBadgeIconType(Notification.BADGE_ICON_SMALL).setContentIntent(pi).build();
        // Assigning flags replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so the
        // notification is dismissed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        Objects.requireNonNull(notificationManager).notify(0, notification);
    }
}
