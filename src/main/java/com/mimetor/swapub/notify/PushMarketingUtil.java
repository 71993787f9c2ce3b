/*
 * Turns an incoming push payload into one pending navigation target, then later opens the screen
 * it names. Data arrives either from a launch Intent's extras through pushMarketing(Intent) or
 * from a message map through pushMarketing(Context, Map, RemoteMessage, boolean). Both paths
 * replace the static PushMarketingData and pick which extra fields to copy by a type string.
 * Server-flagged map payloads then post a local notification that opens MainActivity or
 * LaunchActivity_V2, while other map payloads go to SwapubNotify.sendNotification.
 * receivePushMarketing, called with an Activity, reads the stored data, starts the target screen,
 * reports a click event and usually clears the data so it is handled once.
 */
package com.mimetor.swapub.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NotificationCompat;

import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.ui.AiMatchActivity;
import com.mimetor.swapub.custm.launch.view.LaunchActivity_V2;
import com.mimetor.swapub.fragment.WishWallFragment;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.search.ui.SearchActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagSearch;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSpecialRegion;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Used as a lazily created singleton. The pending data sits in a static field, so every caller of
 * getInstance reads and replaces the same record.
 */
public class PushMarketingUtil {

    /**
     * Type codes and payload keys. Many type codes are also the key that holds that type's value;
     * for example, type "ProductID" reads its value from the "ProductID" entry.
     */
    public static final String CATEORY_ID_TYPE = "Cateoryid";
    private static final String WISH_ID_TYPE = "Wishid";
    private static final String WISH_ID_TYPE_V2 = "WishID";
    public static final String WISH_TYPE = "Wish";
    private static final String PROFILE_ID_TYPE_V2 = "ProfileID";
    private static final String PROFILE_ID_TYPE = "Profileid";
    public static final String SEARCH_ID_TYPE = "SearchID";
    private static final String PRODUCT_ID_TYPE = "ProductID";
    private static final String SEARCH_KEY_TYPE = "SearchKey";
    private static final String ALBUM_TYPE = "Album";
    /**
     * Same text as SEARCH_KEY_TYPE, so album payloads and search-key lookups read the same
     * "SearchKey" entry.
     */
    private static final String ALBUM_SEARCH_TYPE = "SearchKey";
    private static final String ALBUM_IMAGE_TYPE = "ImageUrl";
    private static final String HASHTAG_TYPE = "HashTag";
    private static final String WEBURL_TYPE = "WebUrl";
    private static final String AI_MATCH_CHANGE_TYPE = "AIMatchChange";
    private static final String PUSH_TITLE_TYPE = "PushTitle";
    private static final String TITLE_TYPE = "Title";
    private static final String FILTER_TYPE = "FilterDate";
    private static final String NOTIFY_ID_TYPE = "notificationId";
    private static final String BROWSER_TYPE = "BroWser";
    private static final String WEBVIEW_TYPE = "WebView";
    private static final String IN_APP_BROWSER_TYPE = "InAppBroWser";
    public static final String PUSH_ID_TYPE = "PushId";
    /**
     * Used both as the PendingIntent request code and as the notify id, so each server
     * notification replaces the one shown before it.
     */
    public static final int NOTIFICATION_ID = 0;

    //APP內跳轉的資料模型
    private static PushMarketingData data;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PushMarketingUtil util;
    //搜尋結果的回呼
    private PushMarketingCallBack callBack;

    public static PushMarketingUtil getInstance() {
        if (util == null)
            util = new PushMarketingUtil();
        return util;
    }

    /**
     * pushSearch calls this callback directly whenever data is stored, so it must be registered
     * before pushSearch runs.
     */
    public void setPushMarketingCallBack(PushMarketingCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Fills the pending data from a launch Intent's extras. The extras bundle must exist, and the
     * chosen type key must be present, because a switch on a null String throws
     * NullPointerException here and nothing catches it.
     */
    public void pushMarketing(Intent intent) {
        String isType = "";
        // Replaces any pending record, so an earlier push that was never consumed is dropped.
        data = new PushMarketingData();
        // Boolean.parseBoolean accepts "true" in any letter case and treats a missing value as
        // false. For example, IsDataPush "TRUE" reads the type from IsOpenType, while an absent
        // IsDataPush reads it from isType.
        if (Boolean.parseBoolean(intent.getExtras().getString("IsDataPush"))) {
            //由server傳出來的推播
            isType = intent.getExtras().getString("IsOpenType");
            data.setIsType(isType);
        } else {
            isType = intent.getExtras().getString("isType");
            data.setIsType(isType);
        }
        // This path matches only the "ProfileID" and "WishID" spellings of the profile and wish
        // types, while setDatas matches "Profileid" and "Wishid". receivePushMarketing accepts
        // both spellings.
        switch (isType) {
            case PRODUCT_ID_TYPE:
                //商品
                data.setProductID(intent.getExtras().getString("ProductID"));
                break;
            case SEARCH_ID_TYPE:
                //搜尋
                data.setSearchID(intent.getExtras().getString("SearchID"));
                break;
            case PROFILE_ID_TYPE_V2:
                //個人HomePage
                if (intent.getExtras().getString("ProductID").equals(""))
                    data.setProfileid(intent.getExtras().getString("ProfileID"));
                else
                    data.setProfileid(intent.getExtras().getString("ProductID"));
                break;
            case WISH_TYPE:
                //許願牆
                data.setWish(intent.getExtras().getString("Wish"));
                break;
            case WISH_ID_TYPE_V2:
                //許願牆詳情
                if (intent.getExtras().getString("Wishid").equals(""))
                    data.setWishid(intent.getExtras().getString("WishID"));
                else
                    data.setWishid(intent.getExtras().getString("Wishid"));
                break;
            case WEBVIEW_TYPE:
                //Page
                data.setWebView(intent.getExtras().getString(WEBVIEW_TYPE));
                break;
            case IN_APP_BROWSER_TYPE:
                data.setInAppBroWser(intent.getExtras().getString(IN_APP_BROWSER_TYPE));
                break;
            case BROWSER_TYPE:
                //外部網頁
                data.setBroWser(intent.getExtras().getString(BROWSER_TYPE));
                break;
            case WEBURL_TYPE:
                //內部網頁
                data.setWebUrl(intent.getExtras().getString(WEBURL_TYPE));
                break;
            case HASHTAG_TYPE:
                //標籤名稱
                data.setHastTag(intent.getExtras().getString(HASHTAG_TYPE));
                break;
            case ALBUM_TYPE:
                //開啟專題
                if (intent.getExtras().getString(ALBUM_SEARCH_TYPE).equals(""))
                    data.setSearchKey(intent.getExtras().getString("SearchID"));
                else
                    data.setSearchKey(intent.getExtras().getString(ALBUM_SEARCH_TYPE));
                data.setImageUrl(intent.getExtras().getString(PUSH_TITLE_TYPE));
                data.setImageUrl(intent.getExtras().getString(ALBUM_IMAGE_TYPE));
                // Only the push title is set on this path, so the title field stays null and
                // receivePushMarketing falls back to this value for the album heading.
                data.setPushTitle(intent.getExtras().getString(TITLE_TYPE));
                break;
            case AI_MATCH_CHANGE_TYPE:
                //AI媒合
                data.setFilterDate(intent.getExtras().getString(FILTER_TYPE));
                break;
            default:
                break;
        }
        // Copied for every type, including unknown ones, so click events can carry it.
        data.setPushId(intent.getExtras().getString("PushId"));
    }

    /**
     * Handles a message map. isServer chooses where the title and body come from: the map's own
     * PushTitle and Body, or the RemoteMessage notification block. Any exception, such as a
     * missing key compared with equals in setDatas, is printed and the push produces nothing.
     */
    void pushMarketing(Context context, Map<String, String> data, RemoteMessage remoteMessage, boolean isServer) {
        try {
            // this.data names the static field, so this replaces the same record the Intent path
            // and receivePushMarketing use.
            this.data = new PushMarketingData();
            if (isServer) {
                String type = data.get("IsOpenType");
                String title = data.get("PushTitle");
                String message = data.get("Body");
                String pushId = data.get(PUSH_ID_TYPE);
                // A missing PushTitle falls back to "Swapub".
                if (title == null)
                    this.data.setPushTitle("Swapub");
                else
                    this.data.setPushTitle(title);
                // A missing Body falls back to the map's "message" entry, which may also be null.
                if (message == null)
                    this.data.setBody(data.get("message"));
                else
                    this.data.setBody(message);
                Log.e("TAG", "pushMarketing: ");
                this.data.setPushId(pushId);
                serverPushMarketing(context, type, data);
            } else {
                // The non-server path reads its type from "isType", not "IsOpenType", and its
                // title and body come from the notification block rather than the map.
                String type = data.get("isType");
                String title = remoteMessage.getNotification().getTitle();
                String message = remoteMessage.getNotification().getBody();
                String pushId = data.get("PushId");
                this.data.setPushTitle(title);
                this.data.setBody(message);
                this.data.setPushId(pushId);
                Log.e("TAG", "pushMarketing2: ");
                fcmPushMarketing(context, type, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the data, then posts a notification whose tap intent carries no extras. The target is
     * MainActivity when ActivityUtil.map holds an entry under MainActivity's simple name,
     * otherwise LaunchActivity_V2. Routing details stay in the static data rather than in the
     * intent.
     */
    private void serverPushMarketing(Context context, String type, Map<String, String> data) {
        setDatas(type, data);
        if (ActivityUtil.map.get(MainActivity.class.getSimpleName()) != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the
            // target in its task, so that instance comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pushNotifycationProcess(context, intent);
        } else {
            Intent intent = new Intent(context, LaunchActivity_V2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pushNotifycationProcess(context, intent);
        }
    }

    /**
     * Fills the data first, so the body and push title passed here already reflect the payload,
     * including an album PushTitle that setDatas may have replaced.
     */
    private void fcmPushMarketing(Context context, String type, Map<String, String> data) {
        setDatas(type, data);
        SwapubNotify.sendNotification(context, "", "", this.data.getBody(), null, this.data.getPushTitle());
    }

    /**
     * Copies type-specific fields from the map into the pending data. type must be non-null, or
     * the switch throws, and the caller's catch then drops the push.
     */
    private void setDatas(String type, Map<String, String> data) {
        this.data.setIsType(type);
        switch (type) {
            case PRODUCT_ID_TYPE:
                //商品
                this.data.setProductID(data.get(PRODUCT_ID_TYPE));
                break;
            case PROFILE_ID_TYPE:
                //個人HomePage
                this.data.setProfileid(data.get(PROFILE_ID_TYPE));
                // The value from Profileid is always overwritten. The final id is ProductID when
                // it is non-empty, otherwise ProfileID. For example, {Profileid "5", ProductID "",
                // ProfileID "7"} stores "7". A missing ProductID key throws.
                if (data.get(PRODUCT_ID_TYPE).equals(""))
                    this.data.setProfileid(data.get("ProfileID"));
                else
                    this.data.setProfileid(data.get(PRODUCT_ID_TYPE));
                break;
            case WISH_TYPE:
                //許願牆
                this.data.setWish(data.get(WISH_TYPE));
                break;
            case WISH_ID_TYPE:
                //許願牆詳情
                if (data.get(WISH_ID_TYPE).equals(""))
                    this.data.setWishid(data.get("WishID"));
                else
                    this.data.setWishid(data.get(WISH_ID_TYPE));
                break;
            case WEBVIEW_TYPE:
                //Page
                this.data.setWebView(data.get(WEBVIEW_TYPE));
                break;
            case IN_APP_BROWSER_TYPE:
                this.data.setInAppBroWser(data.get(IN_APP_BROWSER_TYPE));
                break;
            case BROWSER_TYPE:
                //外部網頁
                this.data.setBroWser(data.get(BROWSER_TYPE));
                break;
            case WEBURL_TYPE:
                //內部網頁
                this.data.setWebUrl(data.get(WEBURL_TYPE));
                break;
            case HASHTAG_TYPE:
                //標籤名稱
                this.data.setHastTag(data.get(HASHTAG_TYPE));
                break;
            case ALBUM_TYPE:
                //開啟專題
                if (data.get(ALBUM_SEARCH_TYPE).equals(""))
                    this.data.setSearchKey(data.get("SearchID"));
                else
                    this.data.setSearchKey(data.get(ALBUM_SEARCH_TYPE));
                this.data.setImageUrl(data.get(ALBUM_IMAGE_TYPE));
                // Title and PushTitle are stored separately here, and receivePushMarketing prefers
                // Title. Because setDatas runs after the "Swapub" default, an album map without
                // PushTitle leaves the push title null, and the notification title then comes from
                // that null value.
                this.data.setTitle(data.get(TITLE_TYPE));
                this.data.setPushTitle(data.get(PUSH_TITLE_TYPE));
                break;
            case SEARCH_ID_TYPE:
                //搜尋
                this.data.setSearchID(data.get(SEARCH_ID_TYPE));
                break;
            case AI_MATCH_CHANGE_TYPE:
                //AI媒合
                this.data.setFilterDate(data.get(FILTER_TYPE));
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the pending data. Each handled type starts its screen, posts a click event with
     * IsType, PushId and the type's own field, then clears the data. The search branch posts no
     * event and clears the data only after the search screen starts. An unknown type, or an
     * exception before clearing, leaves the data set, so a later call tries again.
     */
    public void receivePushMarketing(Activity context) {
        try {
            //打開Push開啟的相關頁面
            if (data != null) {
                Log.e("receivePushMarketing", data.getIsType());
                // Both spellings of the profile and wish types are listed, because the Intent path
                // stores the "ID" forms and the map path stores the "id" forms.
                switch (data.getIsType()) {
                    case PRODUCT_ID_TYPE: {
                        String productID = data.getProductID();
                        Intent intent = new Intent(context, ProductDetallActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(PRODUCT_ID_TYPE, productID);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        // 增加服务器push点击事件
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("IsType", data.getIsType());
                            data1.put("ProductID", productID);
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing after the screen starts means a second call does nothing until
                        // new push data arrives.
                        setPushMarketingData(null);
                        break;
                    }
                    case PROFILE_ID_TYPE_V2:
                    case PROFILE_ID_TYPE: {
                        String profileid = data.getProfileid();
                        // The profile id must be numeric. For example, "" makes parseInt throw,
                        // the outer catch prints it, no click event is sent and the data stays
                        // pending.
                        new TransferProfilePage(context, Integer.parseInt(profileid));
                        // 增加服务器push点击事件
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("Profileid", data.getProfileid());
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    // The wish wall needs no id. MainActivity receives IsOpenType "Wish" and the
                    // fragment's simple name under "WishWall".
                    case WISH_TYPE: {
                        Intent intent = new Intent(context, MainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("IsOpenType", WISH_TYPE);
                        bundle.putString("WishWall", WishWallFragment.class.getSimpleName());
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    case WISH_ID_TYPE_V2:
                    case WISH_ID_TYPE: {
                        new TransferWishDetailPage(context, data.getWishid());
                        // 增加服务器push点击事件
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("Wishid", data.getWishid());
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    case (WEBVIEW_TYPE): {
                        String webUrl = "";
                        webUrl = data.getWebView();
                        new TransferInAppWebViewPage(context, webUrl, "", 1);
                        // 增加服务器push点击事件
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("Url", webUrl);
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    // A URL that no activity can open is printed, but the click event is still
                    // posted and the data is still cleared.
                    case (BROWSER_TYPE): {
                        String broWser = "";
                        broWser = data.getBroWser();
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(broWser));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 增加服务器push点击事件
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("Url", broWser);
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    case (HASHTAG_TYPE): {
                        // 增加服务器push点击事件
                        String name = data.getHastTag();
                        new TransferHashTagSearch(context, name);
                        JSONObject d = new JSONObject();
                        try {
                            d.put("HashTag", name);
                            d.put("IsType", data.getIsType());
                            d.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    // The album heading falls back to the push title. For example, Title "" with
                    // PushTitle "Summer" uses "Summer". The click event is posted before the album
                    // screen opens.
                    case (ALBUM_TYPE):
                        String imageUrl = data.getImageUrl();
                        String searchText = data.getSearchKey();
                        String title = data.getTitle();
                        if (title == null || title.equals("")) {
                            title = data.getPushTitle();
                        }
                        JSONObject data1 = new JSONObject();
                        try {
                            data1.put("ImageUrl", imageUrl);
                            data1.put("SearchKey", searchText);
                            data1.put("Title", title);
                            data1.put("IsType", data.getIsType());
                            data1.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        openPushMarketing(context, imageUrl, searchText, title);
                        setPushMarketingData(null);
                        break;
                    // Both types open in a Custom Tab. The type picks whether the URL comes from
                    // the in-app browser field or the web URL field.
                    case (IN_APP_BROWSER_TYPE):
                    case (WEBURL_TYPE):
                        String webUrl = IN_APP_BROWSER_TYPE.equals(data.getIsType()) ? data.getInAppBroWser() : data.getWebUrl();
                        // 使用ChromeCustomTab,若沒chrome時轉無內容之跳轉
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(context, Uri.parse(webUrl));
                        } catch (ActivityNotFoundException | AndroidRuntimeException e) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(webUrl));
                                context.startActivity(intent);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        JSONObject d = new JSONObject();
                        try {
                            d.put("IsType", data.getIsType());
                            d.put("Url", webUrl);
                            d.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    // The filter date is passed to AiMatchActivity under "FilterDate" and echoed
                    // in the click event.
                    case (AI_MATCH_CHANGE_TYPE): {
                        String filterDate = data.getFilterDate();
                        Intent intent = new Intent(context, AiMatchActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("FilterDate", filterDate);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        JSONObject data2 = new JSONObject();
                        try {
                            data2.put("FilterDate", filterDate);
                            data2.put("IsType", data.getIsType());
                            data2.put("PushId", data.getPushId());
                            postPushNotifyClickEvent(context, data2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setPushMarketingData(null);
                        break;
                    }
                    // A failure anywhere in this block, such as a null search ID reaching the
                    // decoder, is printed and leaves the data pending, because the clear runs only
                    // after startActivity.
                    case (SEARCH_ID_TYPE): {
                        String searchKey = "";
                        try {
                            searchKey = data.getSearchID();
                            // 若有中文，解碼
                            searchKey = URLDecoder.decode(searchKey, "UTF-8");
                            // 開啟搜尋頁
                            Intent intent = new Intent(context, SearchActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", searchKey);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            setPushMarketingData(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server notification from the stored push title and body, so the data must be
     * filled before this is called. On Android O and later it first creates the "swapub" channel
     * with low importance and no badge. Creating a channel that already exists does not change the
     * importance the system kept from the first creation.
     */
    public void pushNotifycationProcess(Context context, Intent notifyIntent) {
        // Notification builder
        String chennelId = "swapub";
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT reuses one PendingIntent slot for
        // every server notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(chennelId, "swapub", importance);
            notificationChannel.setDescription("swapub");
            notificationChannel.setShowBadge(false);
            Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, chennelId);
        builder.setContentTitle(data.getPushTitle())
                .setContentText(data.getBody())
                .setSmallIcon(R.drawable.swapub_ic_launcher)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Assigning the field leaves auto-cancel as the only flag, so tapping the notification
        // dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Forwards the click payload to AddClickEventUtil. Each receivePushMarketing branch except
     * search calls this before clearing the data.
     */
    public void postPushNotifyClickEvent(Context context, JSONObject data) {
        AddClickEventUtil.getInstance().postPushNotifyClickEvent(context, data);
    }

    /**
     * Passes the stored search ID and push ID to the callback. The data is not cleared here.
     */
    public void pushSearch() {
        //把搜尋資料交給callBack
        if (data != null)
            callBack.onSearchResult(data.getSearchID(), data.getPushId());
    }

    /**
     * Opens the album (special region) screen with the resolved search text, image URL and
     * heading.
     */
    private void openPushMarketing(Activity context, String imageUrl, String searchText, String title) {
        new TransferSpecialRegion(context, searchText, imageUrl, title);
    }

    /**
     * Passing null clears the pending push, so receivePushMarketing and pushSearch then do
     * nothing.
     */
    public void setPushMarketingData(PushMarketingData pushMarketingData) {
        data = pushMarketingData;
    }

    /**
     * Implemented by whoever registers through setPushMarketingCallBack, to receive the search ID
     * and push ID from pushSearch.
     */
    public interface PushMarketingCallBack {
        void onSearchResult(String searchText, String pushId);
    }

}
