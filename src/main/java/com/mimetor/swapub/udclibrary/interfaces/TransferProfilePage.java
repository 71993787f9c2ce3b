/*
 * Opens a user's profile screen after gathering what it needs through chained API calls. For
 * another user's id it fetches the account with GetAccountInfo. For the signed-in user it may
 * first fetch bonus points with GetBonusPoint when the launch_bonus server config parses as true;
 * otherwise it fetches the account again. Responses reach the shared mApiCallback, which fills
 * mAccountInfo or mBonusPointInfo and calls gotoProfile, the method that normally starts
 * ProfileActivity. An account id of 0 diverts gotoProfile into getMyAccount, which reloads and
 * stores the signed-in account before launching.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetAccountInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBonusPoint;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferProfilePage {

    /**
     * Any animationType other than ANIMATION_TYPE_RIGHT, not only 1, gives the slide-in from the
     * bottom.
     */
    public static final int ANIMATION_TYPE_RIGHT = 0;
    public static final int ANIMATION_TYPE_BOTTOM = 1;

    public enum TabFocus {
        Product,
        Wish
    }

    private final String TAG = "TransferProfilePage";
    private Activity mActivity;
    private int mAccountID;
    private TabFocus mTabFocusType;
    private AccountInfo mAccountInfo;
    /**
     * Only the fromSideBar constructor sets this; it travels as the FROM_SIDE_BAR extra.
     */
    private boolean mFromSideBar = false;
    private int mAnimationType = ANIMATION_TYPE_RIGHT;

    private LoadingDialog mLoadingDialog;
    /**
     * Stays null unless a GetBonusPoint response parses, and is then sent as a null BonusPointInfo
     * extra.
     */
    private BonusPointInfo mBonusPointInfo;

    public TransferProfilePage(Activity mActivity, int accountID) {
        this(mActivity, accountID, TabFocus.Product);
    }

    public TransferProfilePage(Activity mActivity, int accountID, int animationType) {
        this(mActivity, accountID, TabFocus.Product, animationType);
    }

    public TransferProfilePage(Activity mActivity, int accountID, TabFocus tabFocusType) {
        this(mActivity, accountID, tabFocusType, ANIMATION_TYPE_RIGHT);
    }

    public TransferProfilePage(Activity mActivity, int accountID, TabFocus tabFocusType, int animationType) {
        this.mActivity = mActivity;
        this.mAccountID = accountID;
        this.mTabFocusType = tabFocusType;
        this.mAnimationType = animationType;
        mLoadingDialog = new LoadingDialog(mActivity);
        if (mAccountID != UserProfile.getMyAccountInfo(mActivity).getID()) {
            // Another user's profile: fetch the account info first
            this.startTransfer();
        } else {
            // The cached own account is stored first, so gotoProfile has an account to show once
            // the bonus response arrives.
            mAccountInfo = UserProfile.getMyAccountInfo(mActivity);
            getBonusPoint();
        }
    }

    public TransferProfilePage(Activity mActivity, AccountInfo accountInfo) {
        this(mActivity, accountInfo, TabFocus.Product);
    }

    public TransferProfilePage(Activity mActivity, AccountInfo accountInfo, TabFocus tabFocusType) {
        this.mActivity = mActivity;
        this.mAccountInfo = accountInfo;
        this.mTabFocusType = tabFocusType;
        this.mAccountID = accountInfo.getID();
        mLoadingDialog = new LoadingDialog(mActivity);
        boolean needLaunchBonus = false;
        // For the signed-in user the config is checked here and again inside getBonusPoint. When
        // it is false, the profile opens from the given accountInfo instead of fetching it again.
        if (mAccountID == UserProfile.getMyAccountInfo(mActivity).getID()) {
            String launchBonus = UserProfile.getServerConfig("launch_bonus");
            try {
                needLaunchBonus = Boolean.parseBoolean(launchBonus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (needLaunchBonus)
                getBonusPoint();
            else
                gotoProfile();
        } else
            gotoProfile();
    }

    public TransferProfilePage(Activity mActivity, AccountInfo accountInfo, boolean fromSideBar) {
        this.mActivity = mActivity;
        this.mAccountInfo = accountInfo;
        this.mTabFocusType = TabFocus.Product;
        this.mFromSideBar = fromSideBar;
        this.mAccountID = accountInfo.getID();
        mLoadingDialog = new LoadingDialog(mActivity);
        // Unlike the constructor above, the config is not checked here. For the signed-in user
        // with launch_bonus false, getBonusPoint falls through to a GetAccountInfo fetch instead
        // of opening directly.
        if (mAccountID == UserProfile.getMyAccountInfo(mActivity).getID())
            getBonusPoint();
        else
            gotoProfile();
    }

    private void startTransfer() {
        // The tag is the class simple name, which onRespond also compares apiName against.
        showLoadingDialog(GetAccountInfo.class.getSimpleName());
        GetAccountInfo getAccountInfo = new GetAccountInfo(mActivity, mApiCallback, mAccountID);
        getAccountInfo.startExecute();
    }

    /**
     * Created by a field initializer, so it exists before any constructor body calls startTransfer
     * or getBonusPoint.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception { hideLoadingDialog(apiName); }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            // Matching ignores case and uses the API class simple names. A response under any
            // other name opens nothing and only clears its tag.
            if (apiName.equalsIgnoreCase(GetAccountInfo.class.getSimpleName())) {  // GetAccountInfo API
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    mAccountInfo = new AccountInfo(jsonObject);
                    // On a JSONException the profile is not opened, but the tag is still cleared
                    // below.
                    gotoProfile();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else if (apiName.equalsIgnoreCase(GetBonusPoint.class.getSimpleName())) {  // GetBonusPoint
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    mBonusPointInfo = new BonusPointInfo(jsonObject);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the profile still opens, with mBonusPointInfo
                // left unchanged (null unless set earlier).
                gotoProfile();
            }
            // Cleared after gotoProfile, so the dialog stays up until the launch is requested.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void getBonusPoint() {
        String groupName = "launch_bonus";
        String launchBonus = UserProfile.getServerConfig(groupName);
        boolean needLaunchBonus = false;
        try {
            // Boolean.parseBoolean does not throw. It returns true only for "true" in any letter
            // case and false for null or anything else, so a missing config means no bonus fetch.
            needLaunchBonus = Boolean.parseBoolean(launchBonus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needLaunchBonus) {
            showLoadingDialog(GetBonusPoint.class.getSimpleName());
            GetBonusPoint getBonusPoint = new GetBonusPoint(mActivity, mApiCallback);
            getBonusPoint.startExecute();
        }else
            startTransfer();
    }

    private void gotoProfile() {
        // Returns without opening anything when there is nothing to show, for example after a
        // failed GetAccountInfo parse left mAccountInfo null for another user.
        if (mAccountInfo == null || mActivity == null)
            return;
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("AccountInfo", mAccountInfo);
            bundle.putBoolean("isStore",mAccountInfo.isStore());
            bundle.putSerializable("KEY_TAB_FOCUS", mTabFocusType);
            bundle.putBoolean("FROM_SIDE_BAR", mFromSideBar);
            bundle.putInt("AnimationType", mAnimationType);
            bundle.putParcelable("BonusPointInfo", mBonusPointInfo);
            // An account with id 0 is not opened here. The bundle built above is dropped, and the
            // profile is reached through getMyAccount instead.
            if (mAccountInfo.getID() == 0) {
                getMyAccount();
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(mActivity, "com.mimetor.swapub.activity.ProfileActivity");
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            if (mAnimationType == ANIMATION_TYPE_RIGHT)
                mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            else
                mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and caches the signed-in account, then opens ProfileActivity with it when the cached
     * id is no longer 0. It uses its own callback, shows no loading dialog and ignores both error
     * cases, so a failure leaves the user where they were.
     */
    private void getMyAccount() {
        ApiCallback getMyAccountApiCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception { onRespond(apiName, response); }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AccountInfo accountInfo = new AccountInfo(jsonObject);
                    // An empty account is neither stored nor opened.
                    if (!accountInfo.isEmpty()) {
                        UserProfile.setMyAccountInfo(mActivity, accountInfo);
                        // The id is read again from UserProfile after storing. If it is still 0,
                        // nothing opens, and this path never calls getMyAccount again.
                        if (UserProfile.getMyAccountInfo(mActivity).getID() != 0) {
                            Bundle bd = new Bundle();
                            bd.putParcelable("AccountInfo", UserProfile.getMyAccountInfo(mActivity));
                            bd.putSerializable("KEY_TAB_FOCUS", mTabFocusType);
                            bd.putBoolean("FROM_SIDE_BAR", mFromSideBar);
                            bd.putInt("AnimationType", mAnimationType);
                            bd.putParcelable("BonusPointInfo", mBonusPointInfo);
                            Intent intent = new Intent();
                            intent.setClassName(mActivity, "com.mimetor.swapub.activity.ProfileActivity");
                            intent.putExtras(bd);
                            mActivity.startActivity(intent);
                            if (mAnimationType == ANIMATION_TYPE_RIGHT)
                                mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
                            else
                                mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {

            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {

            }
        };
        GetMyAccount getMyAccount = new GetMyAccount(mActivity, getMyAccountApiCallback);
        getMyAccount.startExecute();
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                // Closes after 100 ms only once no process tag remains; a tag whose name never
                // matches keeps the dialog open.
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

}
