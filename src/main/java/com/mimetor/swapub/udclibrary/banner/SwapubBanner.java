/*
 * Routes a banner tap to the screen it points at. open reads the banner fields from a Bundle and
 * posts a click event through AddClickEventUtil. It then fetches a server config, and the config's
 * ResultData flag picks one of two routing tables keyed on OpenType. When the flag is true, game,
 * in-app, web and the private type 12 are handled here, and every other type is passed as a Uri to
 * the static observer set through setIDeepLinkObserver. When it is false, most types build their
 * own Transfer page directly, and the observer is used only for web banners that carry a
 * CustomAdInfo.
 */
package com.mimetor.swapub.udclibrary.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.activity.MissionCenterActivity;
import com.mimetor.swapub.udclibrary.data.ServerConfig;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.IDeepLinkObserver;
import com.mimetor.swapub.udclibrary.interfaces.TransferClubPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSpecialRegion;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishWallPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.mimetor.swapub.udclibrary.objects.LogInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.GameInfo;
import com.mimetor.swapub.udclibrary.pojo.WebGameInfo;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.GetServerConfigUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

public class SwapubBanner {
    public static final String TAG = "SwapubBanner";

    /**
     * Values of the OpenType bundle entry that open dispatches on; a missing OpenType reads as -1,
     * which matches none of them.
     */
    public static final int OPEN_WEB = 0;
    public static final int OPEN_PRODUCT = 1;
    public static final int OPEN_IN_APP = 2;
    public static final int OPEN_VIDEO = 3;
    public static final int OPEN_WISH = 4;
    public static final int OPEN_PROFILE = 5;
    public static final int OPEN_SPECIAL_ZONE = 6;
    public static final int OPEN_INVITE_FB = 7;
    public static final int OPEN_CLUB = 8;
    public static final int OPEN_SEARCH = 9;
    public static final int OPEN_CLUB_CATEGORY = 10;
    public static final int OPEN_GAME = 11;
    /**
     * Private, so callers reach it only by putting the raw value 12 in the bundle; only the
     * enabled-config table handles it.
     */
    private static final int RSYCHOLOGICAL_TEST = 12;

    /**
     * Static, so one registration serves every open call until setIDeepLinkObserver replaces it;
     * it must be set before a banner reaches a branch that calls pageForwardProcess.
     */
    private static IDeepLinkObserver observer;

    /**
     * Missing string entries become empty strings and a missing OpenType becomes -1. Exceptions
     * thrown directly inside the try block are printed and swallowed, so the caller gets no error
     * signal.
     */
    public static void open(final Activity activity, Bundle bundle){
        try{
            String bannerID;
            String id;
            int openType;
            String redirectUrl;
            String imgUrl;
            String title;
            String redirectUrlAd;
            LogInfo logInfo;
            CustomAdInfo customAdInfo;
            GameInfo gameInfo;
            id = bundle.getString("ID", "");
            redirectUrlAd = bundle.getString("RedirectUrlAD", "");
            bannerID = bundle.getString("BannerID", "");
            openType = bundle.getInt("OpenType", -1);
            redirectUrl = bundle.getString("RedirectUrl", "");
            imgUrl = bundle.getString("ImageUrl", "");
            title = bundle.getString("title", "");
            // Absent keys give null; the later branches check CustomAdInfo and GameInfo for null
            // before using them.
            logInfo = (LogInfo)bundle.getSerializable("LogInfo");
            customAdInfo = (CustomAdInfo)bundle.getSerializable("CustomAdInfo");
            gameInfo = bundle.getParcelable("GameInfo");

            DKLog.d(TAG, Trace.getCurrentMethod() + "openType: " + openType + ", redirectUrl: "
                    + redirectUrl + ", specialRegionTitle: " + title);
            // Parsed once so the enabled-table fallback and the OPEN_WEB intent share it; an empty
            // RedirectUrl gives an empty Uri, not null.
            final Uri uri = Uri.parse(redirectUrl);

            // A one-element array lets the anonymous callback assign the Intent, because locals
            // captured by an inner class must be final.
            final Intent[] intent = new Intent[1];
            UdcApplication app = (UdcApplication)activity.getApplication();

            // A non-empty ID marks a native banner, whose click is posted with the ad redirect
            // URL; otherwise the banner ID, open type and redirect URL are posted. Either way the
            // click is posted before the config request, whatever route follows.
            if (id != null && !"".equals(id)) {
                AddClickEventUtil.getInstance().postBannerNativeClickEvent(activity, id, redirectUrlAd);
            } else {
                AddClickEventUtil.getInstance().postBannerClickEvent(activity, bannerID, openType, redirectUrl);
            }

            // Final copies so the anonymous ServerConfigObserver below can capture them.
            final int finalOpenType = openType;
            final String finalRedirectUrl = redirectUrl;
            final String finalImgUrl = imgUrl;
            final String finalTitle = title;
            final CustomAdInfo finalCustomAdInfo = customAdInfo;
            final GameInfo finalGameInfo = gameInfo;
            final Activity finalActivity = activity;
            // All routing happens in this result callback, driven by the config's ResultData flag.
            new GetServerConfigUtil().getServerConfig(activity, new GetServerConfigUtil.ServerConfigObserver() {
                @Override
                public void result(ServerConfig serverConfig) {
                    // True selects the deep-link table. For example, a bundle with no OpenType
                    // gives -1, which fails every check below and ends at
                    // observer.pageForwardProcess(uri).
                    if (serverConfig.getResultData()) {
                        if (finalOpenType == OPEN_GAME) {
                            // A game banner needs a GameInfo with an activity ID and an official
                            // activity entry with a page URL; if any of these is null, nothing
                            // opens.
                            if (finalGameInfo != null && finalGameInfo.getActivityId() != null) {
                                WebGameInfo webGameInfo =
                                        UserProfile.getOfficialActivityInfoById(finalGameInfo.getActivityId());
                                if (webGameInfo != null && webGameInfo.getWebPageUrl() != null) {
                                    // The game page opens in an in-app web view only on API 21 and
                                    // later; older devices get an alert built from remote strings
                                    // instead.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        TransferInAppWebViewPage transferInAppWebViewPage =
                                                new TransferInAppWebViewPage(finalActivity,
                                                        webGameInfo.getWebPageUrl(), 1);
                                        // The game's background colour is applied before
                                        // startInAppWebViewForResult launches the page.
                                        transferInAppWebViewPage.setBackgroundColor(webGameInfo.getBackGroundColor());
                                        transferInAppWebViewPage.startInAppWebViewForResult();
                                    } else {
                                        final SwapubAlertDialog alertDialog = new SwapubAlertDialog(activity);
                                        alertDialog.init(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Title"),
                                                RemoteGetString.getRemoteString(activity.getApplicationContext(), "AndroidUpdateForGame", ""));
                                        // The confirm button only dismisses the dialog; nothing
                                        // else follows.
                                        alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                }
                            }
                        } else if (finalOpenType == OPEN_IN_APP) {
                            new TransferInAppWebViewPage(activity, finalRedirectUrl, "", 1);
                        } else if (finalOpenType == RSYCHOLOGICAL_TEST) {
                            // Type 12 starts MissionCenterActivity with RedirectUrl passed as the
                            // URL extra.
                            intent[0] = new Intent(activity, MissionCenterActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("URL", finalRedirectUrl);
                            intent[0].putExtras(bundle);
                            activity.startActivity(intent[0]);
                        } else if(finalOpenType == OPEN_WEB){
                            // A CustomAdInfo in the bundle overrides RedirectUrl: the ad's own
                            // redirect URL is parsed and handed to the observer instead of
                            // launching an intent.
                            if (finalCustomAdInfo != null){
                                Uri customAdUri = Uri.parse(finalCustomAdInfo.getmRedirectUrl());
                                observer.pageForwardProcess(customAdUri);
                            }else {
                                // Without an ad, the parsed RedirectUrl goes out as an ACTION_VIEW
                                // intent, and the system picks the app that handles it.
                                intent[0] = new Intent();
                                intent[0].setAction(Intent.ACTION_VIEW);
                                intent[0].setData(Uri.parse(uri.toString()));
                                activity.startActivity(intent[0]);
                            }

                        } else {
                            observer.pageForwardProcess(uri);
                        }
                    } else {
                        // False selects direct navigation, where each case opens its own Transfer
                        // page. Types without a case, including -1 and 12, open nothing.
                        switch (finalOpenType) {
                            case OPEN_WISH:

                                // An empty RedirectUrl opens the wish wall; any other value is
                                // passed on as the wish detail target.
                                if(TextUtils.isEmpty(finalRedirectUrl)){
                                    /** 帶入願望牆主頁 **/
                                    new TransferWishWallPage(activity);
                                } else {
                                    /** 帶入願望池 **/
                                    new TransferWishDetailPage(activity, finalRedirectUrl);
                                }

                                break;
                            case OPEN_WEB:
                                // Same CustomAdInfo override as in the enabled table: only this
                                // case reaches the observer when the flag is false.
                                if (finalCustomAdInfo != null){
                                    Uri customAdUri = Uri.parse(finalCustomAdInfo.getmRedirectUrl());
                                    observer.pageForwardProcess(customAdUri);
                                }else {
                                    intent[0] = new Intent();
                                    intent[0].setAction(Intent.ACTION_VIEW);
                                    intent[0].setData(Uri.parse(uri.toString()));
                                    activity.startActivity(intent[0]);
                                }

                                break;
                            case OPEN_PRODUCT:
                                new TransferProductPage(activity,finalRedirectUrl);
                                break;
                            case OPEN_IN_APP:
                                new TransferInAppWebViewPage(activity, finalRedirectUrl, "", 1);
                                break;
                            case OPEN_PROFILE:
                                // RedirectUrl must hold a decimal integer here, e.g. "1024" opens
                                // profile 1024; any other text makes parseInt throw
                                // NumberFormatException.
                                new TransferProfilePage(activity, Integer.parseInt(finalRedirectUrl));
                                break;
                            case OPEN_SPECIAL_ZONE:
                                // Only the special-zone page also receives the banner image URL
                                // and title.
                                new TransferSpecialRegion(activity, finalRedirectUrl, finalImgUrl, finalTitle);
                                break;
                            case OPEN_INVITE_FB:
                                new TransferInvitePage(activity);
                                break;
                            case OPEN_CLUB:
                                // OPEN_CLUB and OPEN_CLUB_CATEGORY both pass RedirectUrl to
                                // TransferClubPage and differ only in the target page constant.
                                new TransferClubPage(activity, finalRedirectUrl, TransferClubPage.CLUB_PAGE.MyClubCoverInfoActivity);

                                break;
                            case OPEN_SEARCH:
                                // Search banners still have their click posted above, but open
                                // nothing.
                                break;
                            case OPEN_GAME:
                                // Same game handling as the enabled table: API 21 and later get
                                // the web view, older devices get the alert.
                                if (finalGameInfo != null && finalGameInfo.getActivityId() != null) {
                                    WebGameInfo webGameInfo =
                                            UserProfile.getOfficialActivityInfoById(finalGameInfo.getActivityId());
                                    if (webGameInfo != null && webGameInfo.getWebPageUrl() != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            TransferInAppWebViewPage transferInAppWebViewPage =
                                                    new TransferInAppWebViewPage(finalActivity,
                                                            webGameInfo.getWebPageUrl(), 1);
                                            transferInAppWebViewPage.setBackgroundColor(webGameInfo.getBackGroundColor());
                                            transferInAppWebViewPage.startInAppWebViewForResult();
                                        } else {
                                            final SwapubAlertDialog alertDialog = new SwapubAlertDialog(activity);
                                            alertDialog.init(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Title"),
                                                    RemoteGetString.getRemoteString(activity.getApplicationContext(), "AndroidUpdateForGame", ""));
                                            alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                            alertDialog.show();
                                        }
                                    }
                                }
                                break;
                            case OPEN_CLUB_CATEGORY:
                                new TransferClubPage(activity, finalRedirectUrl, TransferClubPage.CLUB_PAGE.ClubSearchListActivity);
                                break;
                            default:
                                break;
                        }
                    }

                    /** 取得目前所選種類 **/
                    if (UserProfile.getSelectedCategory() != null &&
                            !TextUtils.isEmpty(UserProfile.getSelectedCategory().getKey())) {
                        String currentCategoryKey = UserProfile.getSelectedCategory().getKey();
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the single static observer used by every later open call; passing null clears it.
     */
    public static void setIDeepLinkObserver(IDeepLinkObserver observer) {
        SwapubBanner.observer = observer;
    }
}
