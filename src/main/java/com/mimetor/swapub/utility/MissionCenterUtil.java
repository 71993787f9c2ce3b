/*
 * Turns a mission-center or banner entry into navigation. open reads the entry's open type and
 * redirect URL, and sends it to a product, browser, wish, profile, web game, mission-center,
 * designated-area, category, store, deep-link or talent destination. It then sends three tracker
 * events tagged with the current category. A shared loading dialog, counted by process tags,
 * covers the one case that first fetches data over the network, and the banner list set through
 * setBannerInfoList supplies a fallback image for that case. Any exception thrown synchronously
 * inside open is logged and swallowed, so a bad entry does not crash the caller.
 */
package com.mimetor.swapub.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.NotifyRecyclerAdapter;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.activity.MissionCenterActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDesignatedAreaByProducts;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.data.GetMissionCenterData;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferStorePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishWallPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.pojo.WebGameInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MissionCenterUtil {

    public static final String TAG = "SwapubBanner";
    private static LoadingDialog mLoadingDialog;
    /**
     * Held weakly so that this static field does not by itself keep the activity reachable.
     */
    private static WeakReference<Activity> mLoadingDialogActivity;
    /**
     * Open-type codes as delivered in GetMissionCenterData. A code not listed here, such as 3,
     * matches no case, so open only sends the tracker events.
     */
    private static final int OPEN_PRODUCT = 1;
    private static final int OPEN_IN_APP_BROWSER = 2;
    private static final int OPEN_WISH = 4;
    private static final int OPEN_PROFILE = 5;
    private static final int OPEN_GAME = 11;
    private static final int RSYCHOLOGICAL_TEST = 12;
    private static final int OPEN_GOOD_THINGS = 13;
    private static final int OPEN_MOM = 14;
    private static final int OPEN_STORE = 15;
    private static final int OPEN_CUSTOM = 16;
    private static final int OPEN_TALENT = 17;
    private static WebGameInfo webGameInfo;
    private static ArrayList<BannerInfo> bannerInfoList;

    public static void open(Activity activity, GetMissionCenterData missionCenterData) {
        try {
            int openType = missionCenterData.getOpenType();
            String redirectUrl = missionCenterData.getRedirectUrl();
            String imageUrl = missionCenterData.getImageUrl();

            // The cast requires the app's Application to be a UdcApplication; otherwise the
            // ClassCastException goes to the outer catch, and nothing opens and nothing is
            // tracked.
            UdcApplication application = (UdcApplication) activity.getApplication();
            GATracker mgoTracker = application.getDefaultTracker();
            switch (openType) {
                case OPEN_PRODUCT:
                    new TransferProductPage(activity, redirectUrl);
                    break;
                case OPEN_IN_APP_BROWSER:
                    try {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                .build();
                        customTabsIntent.launchUrl(activity, Uri.parse(redirectUrl));
                    } catch (AndroidRuntimeException e) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(redirectUrl));
                        activity.startActivity(intent);
                    }
                    break;
                case OPEN_WISH:
                    // An empty or null redirect URL opens the wish wall; otherwise the URL is
                    // passed to the wish detail page.
                    if (TextUtils.isEmpty(redirectUrl)) {
                        new TransferWishWallPage(activity);
                    } else {
                        new TransferWishDetailPage(activity, redirectUrl);
                    }
                    break;
                case OPEN_PROFILE:
                    // Here the redirect URL must hold a decimal integer. A non-numeric value
                    // throws NumberFormatException, which the outer catch logs, so no page opens
                    // and no events are sent.
                    new TransferProfilePage(activity, Integer.parseInt(redirectUrl));
                    break;
                case OPEN_GAME:
                    // Below Lollipop the game is not opened; an alert is shown instead, with a
                    // remote title, message and confirm button that only dismisses it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TransferInAppWebViewPage transferIap5Page = new TransferInAppWebViewPage(activity, redirectUrl, 1);
                        transferIap5Page.setBackgroundColor(null);
                        transferIap5Page.startInAppWebViewForResult();
                    } else {
                        SwapubAlertDialog swapubAlertView = new SwapubAlertDialog(activity);
                        swapubAlertView.init(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(activity.getApplicationContext(), "AndroidUpdateForGame", ""));
                        swapubAlertView.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(activity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), v -> {
                            swapubAlertView.dismiss();
                        });
                        swapubAlertView.show();
                    }
                    break;
                case RSYCHOLOGICAL_TEST:
                    // Passes the redirect URL to MissionCenterActivity under the key "URL".
                    Intent intent = new Intent(activity, MissionCenterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", redirectUrl);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                case OPEN_GOOD_THINGS:
                    // The dialog's process tag is the API class's simple name, and onRespond and
                    // both onError paths remove that same tag so the dialog can close.
                    showLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName(), activity);
                    new GetDesignatedAreaByProducts(activity.getApplicationContext(), new ApiCallback() {
                        @Override
                        public void onRespond(String tag, String respond) {
                            try {

                                hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
                                String title = "";
                                // The response's AreaName is used as the title when present;
                                // otherwise a fixed default title is used.
                                if (new JSONObject(respond).has("AreaName"))
                                    title = new JSONObject(respond).getString("AreaName");
                                else title = "好物報報";
                                // Image priority: DesignatedAreaImageUrl from the response, else
                                // the first banner's image, else an empty string. This local value
                                // only goes to the new activity; the tracking events still use the
                                // entry's own image URL.
                                String imageUrl = "";
                                if (bannerInfoList != null && bannerInfoList.size() != 0)
                                    imageUrl = bannerInfoList.get(0).getImageUrl();
                                if (new JSONObject(respond).has("DesignatedAreaImageUrl"))
                                    imageUrl = new JSONObject(respond).getString("DesignatedAreaImageUrl");
                                // A missing ProductInfos array throws JSONException, caught below.
                                // By then the dialog is already hidden, but no activity starts.
                                JSONArray productInfos = new JSONObject(respond).getJSONArray("ProductInfos");
                                ArrayList<ProductInfoSet> specialRegionStuffRefreshList = GetProductWithLocationAndCategory_V2.parseProductSetList(productInfos.toString());
                                Intent intent = new Intent();
                                // The activity is named by a class-name string, so renaming that
                                // class breaks this call without a compile error.
                                intent.setClassName(activity, "com.mimetor.swapub.activity.SpecialRegionMissionCenterActivity");
                                Bundle bundle = new Bundle();
                                bundle.putString("RedirectUrl", redirectUrl);
                                bundle.putString("ImageUrl", imageUrl);
                                bundle.putString("title", title);
                                bundle.putParcelableArrayList("PRELOAD_SPECIAL_REGION_STUFF", specialRegionStuffRefreshList);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRefresh(String tag, String respond) {
                            // A refresh is handled exactly like the first response, so each
                            // refresh hides the tag again and starts the activity again.
                            onRespond(tag, respond);
                        }

                        @Override
                        public void onError(String tag, Exception e) {
                            // Both error paths only hide the dialog; nothing is shown to the user.
                            hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
                        }

                        @Override
                        public void onError(String tag, int errorCode) {
                            hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
                        }
                    }, redirectUrl).startExecute();
                    break;
                case OPEN_MOM:
                    // The redirect URL carries the category as a JSON object with "Key" and "Value".
                    try {
                        JSONObject categoryObject = new JSONObject(redirectUrl);
                        String key = categoryObject.getString("Key");
                        String value = categoryObject.getString("Value");
                        // The key is stored in the adapter's click state and in the user's
                        // selected category. The tracking below reads that category as
                        // currentCategory. A parse failure leaves both unchanged.
                        CategorySelectorAdapter.setCurrentOnclikKey(key);
                        UserProfile.getSelectedCategory().setKey(key);
                        UserProfile.getSelectedCategory().setValue(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case OPEN_STORE:
                    new TransferStorePage(activity, null);
                    break;
                case OPEN_CUSTOM:
                    DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                    // Only URIs that DeepLinkUtil recognizes are processed; any other URI is
                    // ignored.
                    if (deepLinkUtil.isDeepLink(Uri.parse(redirectUrl))) {
                        deepLinkUtil.setDeepLinkInfo(Uri.parse(redirectUrl));
                        deepLinkUtil.deepLinkProcess(activity);
                    }
                    break;
                case OPEN_TALENT:
                    new TransferInAppWebViewPage(activity, redirectUrl, "", 1);
                    break;
            }

            // Fallback label used when no category is selected or its key is empty. The OPEN_MOM
            // case runs before this line, so an entry of that type is tracked under its new
            // category.
            String currentCategory = "NormalNineGrid";
            if (UserProfile.getSelectedCategory() != null && !TextUtils.isEmpty(UserProfile.getSelectedCategory().getKey())) {
                currentCategory = UserProfile.getSelectedCategory().getKey();
            }

            // The three events carry the same values in different slots: image with category,
            // category with country, and country with category.
            mgoTracker.sendEvents("TouchBanner", imageUrl, currentCategory, true);
            mgoTracker.sendEvents("TouchBannerCategory", currentCategory,
                    GlobalConst.getCountryCode(activity.getApplicationContext()), true);
            mgoTracker.sendEvents("TouchBannerCountry", GlobalConst.getCountryCode(activity.getApplicationContext()),
                    currentCategory, true);
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

    /**
     * One dialog is shared process-wide and bound to the activity that created it, until that
     * activity is gone and a new one is passed in. Each tag shown
     * here must later be removed through hideLoadingDialog.
     */
    public static void showLoadingDialog(String processTag, Activity activity) {
        Activity owner = mLoadingDialogActivity != null ? mLoadingDialogActivity.get() : null;
        // A replacement dialog starts without the tags put on the old one, because tags live on
        // each LoadingDialog instance and are not copied over.
        if (mLoadingDialog == null || NotifyRecyclerAdapter.isDestroy(owner)) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialogActivity = new WeakReference<>(activity);
        }

        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Removes one tag, and once the dialog reports that no tags are left, closes it after 100 ms.
     * Example: show A, show B, hide A keeps the dialog open, and hide B closes it. With no dialog
     * ever created, this only logs.
     */
    public static void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);

            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    /**
     * Only the first entry is read, as the image fallback in the designated-area case; a null or
     * empty list leaves that fallback out.
     */
    public static void setBannerInfoList(ArrayList<BannerInfo> bannerInfoList) {
        MissionCenterUtil.bannerInfoList = bannerInfoList;
    }

    public static void setWebGameInfo(WebGameInfo webGameInfo) {
        MissionCenterUtil.webGameInfo = webGameInfo;
    }
}
