/*
 * Turns deep links and push-marketing links into in-app navigation. There are two paths. In the
 * first, setDeepLinkInfo picks a type from the first known query key and stores the values in the
 * static data record; deepLinkProcess later reads that record, opens the matching screen and
 * usually clears it. In the second, setDeepLinkInfoV2 parses a path-style link and navigates at
 * once, without using the record. pushSearch hands a stored search ID to the registered callback,
 * so setDeepLinkUtilCallBack has to run before it.
 */
package com.mimetor.swapub.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.fragment.WishWallFragment;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.search.ui.SearchActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagSearch;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSpecialRegion;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;

import java.net.URLDecoder;
import java.util.Set;

public class DeepLinkUtil {

    /**
     * Receives the stored SearchID from pushSearch; it is used without a null check, so it must be
     * set before pushSearch runs while data is non-null.
     */
    private DeepLinkUtilCallBack callBack;

    private static final String PRODUCT_ID_TYPE = "ProductID";
    private static final String WISH_ID_TYPE = "Wishid";
    private static final String PROFILE_ID_TYPE = "Profileid";
    private static final String WISH_TYPE = "Wish";

    private static final String HASHTAG_TYPE = "HashTag";

    public static final String YOUTUBE_PLAY_TYPE = "YoutubePlay";

    private static final String SEARCH_ID_TYPE = "SearchID";
    private static final String CATEORY_ID_TYPE = "Cateoryid";
    private static final String ALBUM_SEARCH_TYPE = "SearchKey";
    private static final String ALBUM_TYPE = "Album";
    private static final String ALBUM_IMAGE_TYPE = "ImageUrl";
    private static final String WEBURL_TYPE = "WebUrl";
    private static final String IN_APP_BROWSER_TYPE = "InAppBroWser";
    private static final String BROWSER_TYPE = "BroWser";
    private static final String WEBVIEW_TYPE = "WebView";

    /**
     * Alternate spellings of the profile and wish keys. The query parser falls back to them, and
     * they are also the path segments setDeepLinkInfoV2 matches.
     */
    private static final String WISH_ID_TYPE_V2 = "WishID";
    private static final String PROFILE_ID_TYPE_V2 = "ProfileID";
    private static final String PRIVACY = "Privacy";
    private static final String TERMS = "Terms";

    /**
     * Lazily created by getInstance; both it and data are static, so every caller shares one
     * pending record.
     */
    private static DeepLinkUtil util;
    /**
     * The pending link record. setDeepLinkInfo writes it, deepLinkProcess consumes it, and
     * setPushMarketingData replaces or clears it.
     */
    private static PushMarketingData data;
    /**
     * Order matters: getType and isDeepLink return on the first key present. For example, a query
     * that carries both WebUrl and ProductID is treated as WebUrl. IN_APP_BROWSER_TYPE and
     * YOUTUBE_PLAY_TYPE are listed here but have no case in the switches below, so for them only
     * the type is stored.
     */
    private static final String[] TYPES = {WEBURL_TYPE, SEARCH_ID_TYPE, PRODUCT_ID_TYPE, ALBUM_TYPE,
            PROFILE_ID_TYPE, CATEORY_ID_TYPE, WISH_TYPE, WISH_ID_TYPE,
    IN_APP_BROWSER_TYPE,BROWSER_TYPE,WEBVIEW_TYPE,YOUTUBE_PLAY_TYPE,HASHTAG_TYPE};


    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static DeepLinkUtil getInstance() {
        if (util == null) {
            util = new DeepLinkUtil();
        }

        return util;
    }

    public void setDeepLinkUtilCallBack(DeepLinkUtilCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A new record always replaces data, even before the switch runs. If no key in TYPES matches,
     * type is null: the switch on it throws, the catch ends the method, and data is left as a
     * record whose type is null.
     */
    public void setDeepLinkInfo(Uri linkUri) {
        try {
            String type = getType(linkUri);
            data = new PushMarketingData();
            data.setIsType(type);

            switch (type) {
                case WEBURL_TYPE:
                    data.setWebUrl(linkUri.getQueryParameter(WEBURL_TYPE));
                    break;
                case SEARCH_ID_TYPE:
                    data.setSearchID(linkUri.getQueryParameter(SEARCH_ID_TYPE));
                    break;
                case PRODUCT_ID_TYPE:
                    data.setProductID(linkUri.getQueryParameter(PRODUCT_ID_TYPE));
                    break;
                // Only the category area reads two keys: a non-empty SearchKey wins, and otherwise
                // SearchID supplies the search term. The Album parameter's own value becomes the
                // title.
                case ALBUM_TYPE:
                    /** 僅分類專區需要判斷*/
                    if (TextUtils.isEmpty(linkUri.getQueryParameter(ALBUM_SEARCH_TYPE))) {
                        data.setSearchKey(linkUri.getQueryParameter(SEARCH_ID_TYPE));
                    } else {
                        data.setSearchKey(linkUri.getQueryParameter(ALBUM_SEARCH_TYPE));
                    }
                    data.setImageUrl(linkUri.getQueryParameter(ALBUM_IMAGE_TYPE));
                    data.setPushTitle(linkUri.getQueryParameter(ALBUM_TYPE));


                    break;
                case PROFILE_ID_TYPE:
                    // getType chose this branch only because Profileid is present, so its value is
                    // never null here. It is empty for a link like ?Profileid=&ProfileID=42, which
                    // then takes 42 from ProfileID.
                    if (linkUri.getQueryParameter(PROFILE_ID_TYPE).equals("")) {
                        data.setProfileid(linkUri.getQueryParameter(PROFILE_ID_TYPE_V2));
                    } else {
                        data.setProfileid(linkUri.getQueryParameter(PROFILE_ID_TYPE));
                    }
                    break;
                case WISH_TYPE:
                    data.setWish(linkUri.getQueryParameter(WISH_TYPE));
                    break;
                case WISH_ID_TYPE:
                    // Same fallback as for profiles: an empty Wishid value makes WishID supply the
                    // ID.
                    if (linkUri.getQueryParameter(WISH_ID_TYPE).equals("")) {
                        data.setWishid(linkUri.getQueryParameter(WISH_ID_TYPE_V2));
                    } else {
                        data.setWishid(linkUri.getQueryParameter(WISH_ID_TYPE));
                    }

                    break;
                case BROWSER_TYPE:
                    data.setBroWser(linkUri.getQueryParameter(BROWSER_TYPE));

                    break;
                case WEBVIEW_TYPE:
                    data.setWebView(linkUri.getQueryParameter(WEBVIEW_TYPE));
                    break;
                case HASHTAG_TYPE:
                    data.setHastTag(linkUri.getQueryParameter(HASHTAG_TYPE));

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //v2版本的deeplink
    public void setDeepLinkInfoV2(Uri linkUri, Activity activity, int appNum) {

        // 解析的link
        String url = linkUri.toString();

        // 拿掉前綴只留下路徑
        String path;
        // appNum chooses which prefix to strip: 0 for the custom scheme, 1 for the https link
        // form. Any other value yields an empty path whose only segment matches no case, so
        // nothing opens.
        if (appNum == 0) {
            path = url.replace("linkSwapub://", "");
        } else if(appNum == 1){
            path = url.replace("https://link.swapub.com/link?path=", "");
        } else {
            path = "";
        }

        // Segment 0 selects the target and segment 1 carries the value. For example, the path
        // ProductID/123 splits into ProductID and 123 and opens product 123.
        String[] urlAry = path.split("/");

        // 解析成功上去拿需要的值

        switch (urlAry[0]) {
            case PRODUCT_ID_TYPE:
                if (urlAry.length < 2) break;
                String id = urlAry[1];
                new TransferProductPage(activity, id);
                break;

            // No length check here: a missing segment, or an ID that is not a number, throws, and
            // the catch absorbs it. This case and SearchID are the only ones that also clear the
            // pending record.
            case PROFILE_ID_TYPE_V2:
                try {
                    String profileId = urlAry[1];
                    new TransferProfilePage(activity, Integer.parseInt(profileId));
                    setPushMarketingData(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WISH_ID_TYPE_V2:
                if (urlAry.length < 2) break;
                String wishId = urlAry[1];
                new TransferWishDetailPage(activity, wishId);
                break;

            case SEARCH_ID_TYPE:

                // The keyword segment is URL-decoded as UTF-8 before it is passed to
                // SearchActivity under the "keyword" extra.
                try {
                    String search = URLDecoder.decode(urlAry[1], "UTF-8");
                    Intent intent = new Intent(activity, SearchActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", search);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    setPushMarketingData(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case ALBUM_TYPE:

                // Album data is split on "=" rather than "/", from the text after the Album/
                // prefix. For example, shoes=img=Sale gives search "shoes", image "img" and title
                // "Sale". Fewer than three pieces skips the case. If decoding fails, the raw text
                // is kept.
                String[] deeplinkAry;
                if (appNum == 0) {
                    deeplinkAry = url.replace("linkSwapub://Album/","").split("=");
                } else {
                     deeplinkAry = url.replace("https://link.swapub.com/link?path=Album/","").split("=");
                }

                if (deeplinkAry.length < 3) break;
                String imgUrl = deeplinkAry[1];

                String deeplinkSearch = deeplinkAry[0];
                String deeplinkTitle = deeplinkAry[2];

                try {
                    deeplinkSearch = URLDecoder.decode(deeplinkSearch, "UTF-8");
                    deeplinkTitle = URLDecoder.decode(deeplinkTitle, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new TransferSpecialRegion(activity, deeplinkSearch, imgUrl, deeplinkTitle);
                break;

            case HASHTAG_TYPE:
                if (urlAry.length < 2) break;
                String searchWord = urlAry[1];
                new TransferHashTagSearch(activity, searchWord);
                break;

            case WISH_TYPE:
                // 跳到許願牆分頁

                Intent intent = new Intent(activity, MainActivity.class);
                // Opens MainActivity on its wish-wall tab, through the same extras that
                // deepLinkProcess uses for WISH_TYPE. CLEAR_TOP reuses an existing MainActivity
                // instead of stacking a new one.
                Bundle mBundle = new Bundle();
                mBundle.putString("IsOpenType", "Wish");
                mBundle.putString("WishWall", WishWallFragment.class.getSimpleName());
                intent.putExtras(mBundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

                break;

            case WEBURL_TYPE:
                // Everything after the WebUrl/ prefix, including further slashes and query text,
                // becomes the URL handed to an external ACTION_VIEW handler. BroWser below behaves
                // the same way.
                try {
                    String link;
                    if (appNum == 0) {
                        link = url.replace("linkSwapub://WebUrl/","");
                    } else {
                        link = url.replace("https://link.swapub.com/link?path=WebUrl/","");
                    }
                    Intent urlIntent = new Intent();
                    urlIntent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(link);
                    urlIntent.setData(content_url);
                    activity.startActivity(urlIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case BROWSER_TYPE:
                try {
                    String browser;
                    if (appNum == 0) {
                        browser = url.replace("linkSwapub://BroWser/","");
                    } else {
                        browser = url.replace("https://link.swapub.com/link?path=BroWser/","");
                    }
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(browser);
                    browserIntent.setData(content_url);
                    activity.startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case WEBVIEW_TYPE:
                // Unlike WebUrl and BroWser, this case keeps the page inside the app through
                // TransferInAppWebViewPage.
                String web;
                if (appNum == 0) {
                    web = url.replace("linkSwapub://WebView/","");
                } else {
                    web = url.replace("https://link.swapub.com/link?path=WebView/","");
                }
                new TransferInAppWebViewPage(activity,web,"",1);
                break;

            // The policy URL comes from a string resource, with the current configuration's
            // language code appended so the localized page loads.
            case PRIVACY:
                //隱私權詳情
                String localePrivacy = LanguageCodeConverter.getLanguageCode(activity.getApplicationContext().getResources().getConfiguration());
                String privacyURL = activity.getString(R.string.PrivacyPolicyView_PrivacyPolicy_URL) + localePrivacy;
                new TransferInAppWebViewPage(activity,privacyURL,"",1);
                break;

            case TERMS:
                String localeTerms = LanguageCodeConverter.getLanguageCode(activity.getApplicationContext().getResources().getConfiguration());
                String termsURL = activity.getString(R.string.TermsOfServiceView_TermsOfService_URL) + localeTerms;
                new TransferInAppWebViewPage(activity,termsURL,"",1);
                break;
        }
    }

    //依暫存的推播資料開啟對應頁面
    public void deepLinkProcess(Activity activity) {
        // Reads only the static record, not the activity's intent; the intent data is just logged.
        // Any exception, including a null type or a profile ID that is not a number, is caught
        // here and leaves the record in place.
        try {
            Log.d("sdsdsd", "" + activity.getIntent().getData());
            if (data == null) {
                return;
            }
            switch (data.getIsType()) {
                case WEBURL_TYPE:
                    String webUrl = data.getWebUrl();
                    try {
                        // A Custom Tab is tried first. If no activity can handle it, or Android
                        // raises a runtime error, the URL falls back to a plain ACTION_VIEW
                        // intent.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                .build();
                        customTabsIntent.launchUrl(activity, Uri.parse(webUrl));
                    }catch (ActivityNotFoundException | AndroidRuntimeException e){
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(webUrl);
                            intent.setData(content_url);
                            activity.startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    setPushMarketingData(null);
                    break;
                // This branch opens SearchActivity without a keyword and does not clear the
                // record, so pushSearch can still read its SearchID afterwards.
                case SEARCH_ID_TYPE:
                    //進行搜尋
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    break;
                case PRODUCT_ID_TYPE:
                    //進入商品頁
                    String productID = data.getProductID();
                    new TransferProductPage(activity, productID);
                    setPushMarketingData(null);
                    break;
                case ALBUM_TYPE:
                    //進入專區頁
                    openDeepLinkPage(activity, data.getImageUrl(),
                            data.getSearchKey(), data.getPushTitle());
                    setPushMarketingData(null);
                    break;
                case PROFILE_ID_TYPE:
                    //進入profile頁面
                    String profileid = data.getProfileid();
                    // Integer.parseInt throws on a non-numeric ID. The outer catch absorbs it, so
                    // the record is not cleared.
                    new TransferProfilePage(activity, Integer.parseInt(profileid));
                    setPushMarketingData(null);
                    break;
                case WISH_TYPE:
                    //跳許願牆
                    Intent wishIntent = new Intent(activity, MainActivity.class);
                    Bundle wishBundle = new Bundle();
                    wishBundle.putString("IsOpenType", "Wish");
                    wishBundle.putString("WishWall", WishWallFragment.class.getSimpleName());
                    wishIntent.putExtras(wishBundle);
                    wishIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(wishIntent);
                    setPushMarketingData(null);
                    break;
                case WISH_ID_TYPE:
                    new TransferWishDetailPage(activity, data.getWishid());
                    setPushMarketingData(null);
                    break;
                case BROWSER_TYPE:
                    try {
                        String browser = data.getBroWser();
                        Intent browserIntent = new Intent();
                        browserIntent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(browser);
                        browserIntent.setData(content_url);
                        activity.startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setPushMarketingData(null);
                    break;
                case WEBVIEW_TYPE:
                    String web = data.getWebView();
                    new TransferInAppWebViewPage(activity,web,"",1);
                    setPushMarketingData(null);
                    break;
                case HASHTAG_TYPE:
                    String searchWord = data.getHastTag();
                    new TransferHashTagSearch(activity, searchWord);
                    setPushMarketingData(null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first TYPES key for which getQueryParameter is non-null, so a key that is
     * present with an empty value still counts. Returns null when none match, or when the Uri
     * cannot be queried, for example an opaque URI.
     */
    private String getType(Uri linkUri) {

        try {
            for (String type : TYPES) {
                if (linkUri.getQueryParameter(type) != null) {
                    return type;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    //推播/連結Search後調整
    public void pushSearch(){
        // Does nothing until a record exists. For a non-search record, getSearchID is passed to
        // the callback as whatever that record holds.
        if (data != null){
            callBack.onSearchResult(data.getSearchID());
        }
    }

    /**
     * Lets the search screen receive the SearchID that was kept pending by the SEARCH_ID_TYPE
     * branch.
     */
    public interface DeepLinkUtilCallBack {
        void onSearchResult(String search);
    }

    //開啟專區頁
    private void openDeepLinkPage(Activity activity, String url, String search, String title) {
        // Note the argument order: the image URL comes second for this method but third for
        // TransferSpecialRegion.
        new TransferSpecialRegion(activity, search, url, title);
    }


    /**
     * Uses the same first-match scan as getType but only reports whether any known key is present;
     * any failure counts as false.
     */
    public boolean isDeepLink(Uri linkUri) {
        try {
            for (String type : TYPES) {
                if (linkUri.getQueryParameter(type) != null) {
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the first non-null name in the Uri's query-name set. Returns an empty string when
     * there is none, or when reading the query fails.
     */
    public String getKey(Uri linkUri) {
        try {
            Set<String> keys = linkUri.getQueryParameterNames();

            for (String key : keys) {
                if (key != null) {
                    return key;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Writes the static record shared by every instance. Passing null marks the pending link as
     * consumed.
     */
    public void setPushMarketingData(PushMarketingData data) {
        DeepLinkUtil.data = data;
    }
}
