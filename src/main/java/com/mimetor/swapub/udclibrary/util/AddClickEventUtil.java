/*
 * Records analytics events for banners, ads, notifications, videos, offers and product-detail
 * actions by sending a numbered event type with a JSON payload to the server. Each public method
 * builds its own JSONObject, or takes one from the caller, and hands it to postAddClickEvent
 * together with its fixed event code. postAddClickEvent wraps the payload and starts a
 * PostAddClickAdModRecord request with one shared callback. Several exposure and click methods set
 * a CTR flag on the passed item, and some of them check that flag first so an item is reported
 * only once. All methods catch their exceptions, print them and return nothing, so a failed event
 * is dropped silently.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostAddClickAdModRecord;
import com.mimetor.swapub.udclibrary.data.GetMissionCenterData;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClickEventUtil {
    /**
     * Single shared instance, created by the first getInstance call and returned by every later
     * one.
     */
    private static AddClickEventUtil util;
    /**
     * Callback shared by every request this class starts; all of its handlers are empty, so server
     * responses and errors have no effect here.
     */
    private ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onError(String s, int i) {

        }

        @Override
        public void onError(String s, Exception e) {

        }

        @Override
        public void onRespond(String s, String s1) {

        }

        @Override
        public void onRefresh(String s, String s1) {
            // Refreshed results go through onRespond, so they are handled exactly like normal
            // responses.
            onRespond(s, s1);
        }
    };

    private int eventType;

    /**
     * AddClickEvent Type
     * 0  --> Banner
     * 1  --> AD通知
     * 2  --> 廣告試算(進到廣告)
     * 3  --> 任務中心
     * 4  --> 廣告試算(曝光)
     * 5  --> Banner曝光
     * 6  --> 每日嚴選商品
     * 7  --> 廣告試算點詢問資訊
     * 8  --> AD通知曝光
     * 9  --> 推播訊息入口點
     * 10 --> 報價頁面
     * 15 --> 出貨後按鈕
     * 16 --> Banner Native 點擊
     * 17 --> Banner Native 曝光
     * 18 --> 二手調商品廣告CLICK
     * 19 --> 二手調商品廣告EXPOSURE
     * 20 --> 二市場廣告CLICK
     * 21 --> 二市場廣告EXPOSURE
     * 22 --> 論壇廣告CLICK
     * 23 --> 論壇廣告EXPOSURE
     * 24 --> 論壇主旨廣告CLICK
     * 25 --> 論壇主旨廣告EXPOSURE
     * 26 --> 推播點擊事件
     * 27 --> Youtube play Exposure
     * 28 --> Youtube play Click
     * 29 --> Exposure
     * 35 --> AI Pair Choice Offer
     * 36 --> AI Pair Cancel Choice Offer
     * 37 --> AI Pair Offer Submit
     * 38 --> Choice Offer
     * 39 --> Cancel Choice Offer
     * 40 --> Offer Submit
     * 41 --> Product Detail Back Click
     * 42 --> Product Detail Message Click
     * 43 --> Product Detail Propose Click
     */


    public static AddClickEventUtil getInstance() {
        // The instance is created lazily, on the first call only.
        if (util == null) {
            util = new AddClickEventUtil();
        }
        return util;
    }


    /**
     * Event 0 sends the banner ID, open type and redirect URL along with the key and value of the
     * currently selected category. If getSelectedCategory yields null, the resulting exception is
     * caught and no event is sent.
     */
    public void postBannerClickEvent(Activity activity, String bannerID, int openType, String redirectURL) {
        try {
            setEventType(0);
            JSONObject obj = new JSONObject();
            obj.put("BannerID", bannerID);
            obj.put("BannerType", openType);
            obj.put("BannerURL", redirectURL);
            obj.put("FairCategoryKey", UserProfile.getSelectedCategory().getKey());
            obj.put("FairCategoryValue", UserProfile.getSelectedCategory().getValue());
            postAddClickEvent(activity, obj, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Event 1: the numeric type is mapped through getNotifyType, so a type of 1 is sent as "FEED".
     * For a type outside 0 to 2 the mapping returns null, and Android's org.json drops a key whose
     * value is null, so the payload then has no Type field.
     */
    public void notifyADClickEvent(Activity activity, String title, String text, int type) {
        JSONObject object = new JSONObject();
        try {
            setEventType(1);
            object.put("AdsName", title);
            object.put("AdsCode", text);
            object.put("Type", getNotifyType(type));
            postAddClickEvent(activity, object, 1);
        } catch (JSONException e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Event 2 takes the ad URL and name from advertisingInfo and the product ID and first category
     * value from info. An empty category list throws inside the try, so no event is sent.
     */
    public void postARADClickEvent(Activity activity, ProductInfo advertisingInfo, ProductInfo info) {
        try {
            setEventType(2);
            JSONObject object = new JSONObject();
            object.put("ARadURL", advertisingInfo.getAdUrl());
            object.put("ARadName", advertisingInfo.getProductName());
            object.put("ProductID", info.getID());
            object.put("CategoryID", info.getCategories().get(0).getValue());
            postAddClickEvent(activity, object, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 3 copies six fields from the mission-center entry into the payload.
     */
    public void missionCenterClickEvent(Activity activity, GetMissionCenterData data) {
        try {
            setEventType(3);
            JSONObject object = new JSONObject();
            object.put("MissionCenterID", data.getMissionCenterID());
            object.put("ImageUrl", data.getImageUrl());
            object.put("RedirectUrl", data.getRedirectUrl());
            object.put("OpenType", data.getOpenType());
            object.put("Title", data.getTitle());
            object.put("SortNum", data.getSortNum());
            postAddClickEvent(activity, object, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 4 is sent only when the item at position has not been recorded yet. In that case every
     * item whose non-empty ad URL equals that item's URL is flagged and sends its own event, and
     * the item at position matches itself. Example: for [A(u), B(u), C(v)] at position 0, both A
     * and B are flagged and two events go out, and a later call at position 1 sends nothing
     * because B is already flagged.
     */
    public void postARADExposureEvent(Activity activity, ArrayList<ProductInfo> list1, ProductInfo info, int position) {
        /*
        遍歷list1(AR OBJ的產品list), 如果字串有比對到AD的URL, 判斷CTR是否記錄過
        記錄(CTR = true)
        呼叫Exposure
         */
        ProductInfo arObject = list1.get(position);
        // An index out of range or a null ad URL on the item at position throws to the caller,
        // because this check and the URL comparison sit outside the try.
        if (!arObject.isCTRRecord()) {
            for (ProductInfo item : list1) {
                // The empty-string check means an item at position with an empty URL matches
                // nothing, so it is never flagged and its exposure is never sent.
                if (!"".equals(item.getAdUrl()) && arObject.getAdUrl().equals(item.getAdUrl())) {
                    try {
                        // The flag is set before the payload is built, so the item counts as
                        // recorded even if building or sending then fails.
                        item.setCTRRecord(true);
                        JSONObject object = new JSONObject();
                        object.put("ARadURL", item.getAdUrl());
                        object.put("ARadName", item.getProductName());
                        object.put("ProductID", info.getID());
                        object.put("CategoryID", info.getCategories().get(0).getValue());
                        setEventType(4);
                        postAddClickEvent(activity, object, 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Event 5 sets the banner's CTR flag but does not check it first, so each call sends an event.
     */
    public void bannerExposureEvent(Activity activity, BannerInfo info) {
        try {
            info.setCTRRecord(true);
            JSONObject object = new JSONObject();
            object.put("BannerID", info.getBannerID());
            object.put("BannerType", info.getOpenType());
            object.put("BannerURL", info.getRedirectUrl());
            object.put("FairCategoryKey", UserProfile.getSelectedCategory().getKey());
            object.put("FairCategoryValue", UserProfile.getSelectedCategory().getValue());
            setEventType(5);
            postAddClickEvent(activity, object, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Event 6 is sent at most once per product, guarded by the product's CTR flag; an out-of-range
     * cardIndex throws to the caller.
     */
    public void esClickEvent(Activity activity, ArrayList<ProductInfo> esList, int cardIndex) {
        ProductInfo item = esList.get(cardIndex);
        if (!item.isCTRRecord()) {
            try {
                item.setCTRRecord(true);
                JSONObject object = new JSONObject();
                object.put("ProductID", item.getID());
                object.put("ProductName", item.getProductName());
                setEventType(6);
                postAddClickEvent(activity, object, 6);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Event 7 has no once-only guard, so each call sends the product ID and name.
     */
    public void postARClickEvent(Activity activity, ProductInfo info) {
        try {
            JSONObject object = new JSONObject();
            object.put("ProductID", info.getID());
            object.put("ProductName", info.getProductName());
            setEventType(7);
            postAddClickEvent(activity, object, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 8 uses the same payload shape and type mapping as notifyADClickEvent, only under a
     * different event code.
     */
    public void notifyExposureEvent(Activity activity, String title, String text, int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("AdsName", title);
            object.put("AdsCode", text);
            object.put("Type", getNotifyType(type));
            setEventType(8);
            postAddClickEvent(activity, object, 8);
        } catch (JSONException e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Event 9 is sent once per notification. Description is the first argument, and LinkURL is
     * added only when there are at least two, so ["x"] yields only Description. An empty argument
     * list throws after the flag is set, which means that notification is never reported.
     */
    public void notifyClickEvent(Activity activity, NotificationInfoBase info) {
        try {
            if (!info.isCTRRecord()) {
                info.setCTRRecord(true);
                JSONObject object = new JSONObject();
                object.put("ID", info.getId());
                object.put("Description", info.getArguStr().get(0));
                if (info.getArguStr().size() > 1) {
                    object.put("LinkURL", info.getArguStr().get(1));
                }
                setEventType(9);
                postAddClickEvent(activity, object, 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 10 sends the caller's JSON unchanged.
     */
    public void quotationClickEvent(Context context, JSONObject object) {
        try {
            setEventType(10);
            postAddClickEvent(context, object, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event code comes from the caller and is not checked against the listed types.
     */
    public void deliveryListClickEvent(Context context, JSONObject object, int type) {
        try {
            setEventType(type);
            postAddClickEvent(context, object, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as deliveryListClickEvent: the caller supplies both the code and the payload.
     */
    public void establishedOrderClickEvent(Context context, JSONObject object, int idType) {
        try {
            setEventType(idType);
            postAddClickEvent(context, object, idType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 15 sends the caller's JSON unchanged.
     */
    public void deliveryRecordClickEvent(Context context, JSONObject object) {
        try {
            setEventType(15);
            postAddClickEvent(context, object, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Event 16 sends the native banner's ID and redirect URL, without category fields.
     */
    public void postBannerNativeClickEvent(Context context, String id, String RedirectUrl) {
        try {
            setEventType(16);
            JSONObject object = new JSONObject();
            object.put("ID", id);
            object.put("RedirectUrl", RedirectUrl);
            postAddClickEvent(context, object, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Event 17 adds the selected category key and value to the custom ad's ID and redirect URL.
     */
    public void postBannerNativeExposureEvent(Context context, CustomAdInfo exposureCustomAdInfo) {

        try {
            setEventType(17);
            JSONObject obj = new JSONObject();
            obj.put("ID", exposureCustomAdInfo.getmId());
            obj.put("RedirectUrl", exposureCustomAdInfo.getmRedirectUrl());
            obj.put("FairCategoryKey", UserProfile.getSelectedCategory().getKey());
            obj.put("FairCategoryValue", UserProfile.getSelectedCategory().getValue());
            postAddClickEvent(context, obj, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Event 18 passes the caller's JSON through.
     */
    public void postProductSwapubADClickEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(18);
            postAddClickEvent(context, jsonObject, 18);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 19 passes the caller's JSON through.
     */
    public void postProductSwapubADExposureEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(19);
            postAddClickEvent(context, jsonObject, 19);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 20 passes the caller's JSON through.
     */
    public void postFairSwapubADClickEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(20);
            postAddClickEvent(context, jsonObject, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 21 passes the caller's JSON through.
     */
    public void postFairSwapubADExposureEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(21);
            postAddClickEvent(context, jsonObject, 21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 22 passes the caller's JSON through.
     */
    public void postClubCategoryADClickEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(22);
            postAddClickEvent(context, jsonObject, 22);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 23 passes the caller's JSON through.
     */
    public void postClubCategoryADExposureEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(23);
            postAddClickEvent(context, jsonObject, 23);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 24 passes the caller's JSON through.
     */
    public void postClubTopicADClickEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(24);
            postAddClickEvent(context, jsonObject, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 25 passes the caller's JSON through.
     */
    public void postClubTopicADExposureEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(25);
            postAddClickEvent(context, jsonObject, 25);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 26 passes the caller's JSON through.
     */
    public void postPushNotifyClickEvent(Context context, JSONObject jsonObject) {
        try {
            setEventType(26);
            postAddClickEvent(context, jsonObject, 26);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 27 sends only the video ID.
     */
    public void postYoutubePlayExposure(Activity activity, String videoId) {
        try {
            setEventType(27);
            JSONObject object = new JSONObject();
            object.put("VideoID", videoId);
            postAddClickEvent(activity, object, 27);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 28: the int casts truncate toward zero, so 12.9 seconds of a 300.5-second video is
     * sent as CurrentSecond 12 and VideoDuration 300.
     */
    public void postYoutubePlayClick(Activity activity, String videoId, float currentSecond, float videoDuration) {
        try {
            setEventType(28);
            JSONObject object = new JSONObject();
            object.put("VideoID", videoId);
            object.put("CurrentSecond", (int) currentSecond);
            object.put("VideoDuration", (int) videoDuration);
            postAddClickEvent(activity, object, 28);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 29 sends an empty payload, so Content is the string "{}".
     */
    public void postExposureClick(Activity activity) {
        try {
            setEventType(29);
            JSONObject object = new JSONObject();
            postAddClickEvent(activity, object, 29);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 35 sends listPrice under Score, along with the target product ID and an OfferPid array
     * holding the pair-path IDs in list order. An empty list gives an empty array, while a null
     * list throws and no event is sent.
     */
    public void postAiPairOfferClick(Activity activity, double listPrice, String pid, List<ExchangeAiDatas.PairPathsBean> pairPathsBeans) {
        try {
            setEventType(35);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("TargetPid", pid);
            JSONArray array = new JSONArray();
            for (int i = 0; i < pairPathsBeans.size(); i++) {
                array.put(pairPathsBeans.get(i).getId());
            }
            object.put("OfferPid", array);
            postAddClickEvent(activity, object, 35);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 36 uses the same payload as event 35.
     */
    public void postAiPairCancelOfferClick(Activity activity, double listPrice, String pid, List<ExchangeAiDatas.PairPathsBean> pairPathsBeans) {
        try {
            setEventType(36);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("TargetPid", pid);
            JSONArray array = new JSONArray();
            for (int i = 0; i < pairPathsBeans.size(); i++) {
                array.put(pairPathsBeans.get(i).getId());
            }
            object.put("OfferPid", array);
            postAddClickEvent(activity, object, 36);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 37 sends Score and ChangeId only.
     */
    public void postAiPairOfferSubmitClick(Activity activity, double listPrice, String id) {
        try {
            setEventType(37);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("ChangeId", id);
            postAddClickEvent(activity, object, 37);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 38 uses the same payload shape as event 35.
     */
    public void postAiOfferClick(Activity activity, double listPrice, String pid, List<ExchangeAiDatas.PairPathsBean> pairPathsBeans) {
        try {
            setEventType(38);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("TargetPid", pid);
            JSONArray array = new JSONArray();
            for (int i = 0; i < pairPathsBeans.size(); i++) {
                array.put(pairPathsBeans.get(i).getId());
            }
            object.put("OfferPid", array);
            postAddClickEvent(activity, object, 38);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 39 uses the same payload shape as event 35.
     */
    public void postAiCancelOfferClick(Activity activity, double listPrice, String pid, List<ExchangeAiDatas.PairPathsBean> pairPathsBeans) {
        try {
            setEventType(39);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("TargetPid", pid);
            JSONArray array = new JSONArray();
            for (int i = 0; i < pairPathsBeans.size(); i++) {
                array.put(pairPathsBeans.get(i).getId());
            }
            object.put("OfferPid", array);
            postAddClickEvent(activity, object, 39);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 40 uses the same payload shape as event 37.
     */
    public void postAiOfferSubmitClick(Activity activity, double listPrice, String id) {
        try {
            setEventType(40);
            JSONObject object = new JSONObject();
            object.put("Score", listPrice);
            object.put("ChangeId", id);
            postAddClickEvent(activity, object, 40);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 41 sends the product ID as a string and the user ID as an int.
     */
    public void postProductDetailBackClick(Activity activity, String pID, int id) {
        try {
            setEventType(41);
            JSONObject object = new JSONObject();
            object.put("ProductID", pID);
            object.put("UserID", id);
            postAddClickEvent(activity, object, 41);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 42 has the same payload as event 41.
     */
    public void postProductDetailMessageClick(Activity activity, String productItemID, int id) {
        try {
            setEventType(42);
            JSONObject object = new JSONObject();
            object.put("ProductID", productItemID);
            object.put("UserID", id);
            postAddClickEvent(activity, object, 42);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event 43 has the same payload as event 41.
     */
    public void postProductDetailProposeClick(Activity activity, String productItemID, int id) {
        try {
            setEventType(43);
            JSONObject object = new JSONObject();
            object.put("ProductID", productItemID);
            object.put("UserID", id);
            postAddClickEvent(activity, object, 43);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the outer request body. For example, event 27 with video "abc" becomes
     * {"EventType":27,"Content":"{\"VideoID\":\"abc\"}"}. A new request object is created for each
     * event, and all of them share apiCallback.
     */
    private void postAddClickEvent(Context context, JSONObject object, int whichAD) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventType", whichAD);
            // Content carries the payload serialized as a string, not as a nested JSON object.
            jsonObject.put("Content", object.toString());
            new PostAddClickAdModRecord(context, apiCallback, jsonObject).startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps 0, 1 and 2 to TRADE, FEED and OFFICIAL; any other value gives null.
     */
    private String getNotifyType(int i) {
        switch (i) {
            case 0:
                return "TRADE";
            case 1:
                return "FEED";
            case 2:
                return "OFFICIAL";
            default:
                return null;
        }
    }

    private void setEventType(int whichAD) {
    }

}
