/*
 * Feeds a staggered-grid RecyclerView with one user's profile: a header with cover, avatar, counts
 * and follow button, a two-tab bar, then that user's products in three columns or wishes in two,
 * with an add tile on the own profile and a loading, end or empty row after the items. Pages come
 * from GetBooth or GetWishs, and their callbacks append to the list for that tab, set the end and
 * loading flags and call notifyDataSetChanged. getItemCount and getItemViewType then map positions
 * onto those lists. Header counts and follow state live in adapter fields shared by the view
 * holders, so values fetched once are reused on rebinding. Refreshes and deal lookups push a
 * process tag onto a shared LoadingDialog, and the completion callbacks remove it.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProfileActivity;
import com.mimetor.swapub.activity.ProfileDealActivity;
import com.mimetor.swapub.activity.ProfileFollowActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBooth;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedNum;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetRatingCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostFollowStatus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMakeWishPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileFollowPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileRatePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.view.WishDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Position 0 is the header and 1 the tab bar. On the viewer's own profile position 2 is an add
 * tile, and items start right after it, so item index = position - 2, minus one more on the own
 * profile.
 */
public class ProfileAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "ProfileAdapterV2";

    /**
     * Distinct ids returned by getItemViewType and compared in onCreateViewHolder; the code relies
     * only on their being different from one another.
     */
    private final int HEADER_VIEW = 100;
    private final int STICKY_VIEW = 101;
    private final int PRODUCT_VIEW = 102;
    private final int WISH_VIEW = 103;
    private final int LOADING_VIEW = 104;
    private final int EMPTY_VIEW = 105;
    private final int END_OF_PRODUCT_VIEW = 106;
    private final int END_OF_WISH_VIEW = 107;
    private final int ADD_PRODUCT_VIEW = 108;
    private final int ADD_WISH_VIEW = 109;

    /**
     * Header height as a fraction of the list width. A 1080 px wide list gets a header of
     * (int)(1080 × 0.55172414) = 595 px, and the empty view subtracts the same height.
     */
    private final float PROFILE_COVER_RATIO = 0.55172414F;

    private GATracker mTracker;
    private ProfileActivity mProfileActivity;
    private AccountInfo mAccountInfo;
    private LoadingDialog mLoadingDialog;

    /**
     * Selects the list, column count, view types and fetch API. The tab clicks in onBindViewHolder
     * change it.
     */
    public TransferProfilePage.TabFocus mTabFocus = TransferProfilePage.TabFocus.Product;
    private ArrayList<ProductInfo> mProductInfoList = new ArrayList<>();
    private ArrayList<Wish2Info> mWish2InfoList = new ArrayList<>();
    /**
     * Set once a page comes back shorter than requested. While it is true, loadmore sends nothing
     * for that tab and the list ends in an end-of-list or empty row instead of a loading row.
     */
    private boolean mIsEndOfProductList = false;
    private boolean mIsEndOfWishList = false;
    /**
     * True from the start of a fetch until its callback runs. loadmore returns early while it is
     * set, and the loading row appears only while it is set and the list already has items.
     */
    private boolean mIsLoading = false;
    private boolean mIsFollowing = false;
    /**
     * -1 means not fetched yet. setData requests the value while it is -1 and shows the cached
     * value once a callback has stored zero or more.
     */
    private int mDealNumber = -1;
    private int mRatingGood = -1;
    private int mRatingBad = -1;
    /**
     * True when the shown account's id equals the signed-in user's id. It is computed once in the
     * constructor and stays false if no account was given.
     */
    private boolean mIsMyProfile = false;
    /**
     * Page size. refreshList asks for one fewer on the own profile, so the add tile and 20
     * products fill 21 cells, seven full rows of three. loadmore always asks for 21, and the
     * callbacks compare each page's length with mFetchCount to detect the end.
     */
    private final int FETCH_COUNT = 21;
    private int mFetchCount = FETCH_COUNT;

    private RecyclerView mRecyclerView;

    /**
     * The coach-mark bubble last created, kept so checkRemindBubble does not open another while
     * this one is showing.
     */
    private SwapubSpeechBubble mSwapubSpeechBubble;
    private boolean isCoachMarkEnable = true;

    private Gson gson = new Gson();

    /**
     * Drops the activity reference and empties both item lists, so the adapter no longer holds the
     * screen or its items.
     */
    public void release() {
        mProfileActivity = null;
        mProductInfoList.clear();
        mWish2InfoList.clear();
    }

    public ProfileAdapterV2(ProfileActivity activity, AccountInfo accountInfo) {
        this(activity, accountInfo, TransferProfilePage.TabFocus.Product);
    }

    /**
     * Needs a non-null activity and, because refreshList reads its id, a non-null account.
     * Construction starts the first fetch for the given tab right away and shows the loading
     * dialog.
     */
    public ProfileAdapterV2(ProfileActivity activity, AccountInfo accountInfo, TransferProfilePage.TabFocus i_tabFocus) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mProfileActivity = activity;
        mAccountInfo = accountInfo;
        mTabFocus = i_tabFocus;

        initGATracker(activity);

        mLoadingDialog = new LoadingDialog(mProfileActivity);
        if (mAccountInfo != null) {
            // Compares numeric ids, so a different AccountInfo object for the same user still
            // counts as the own profile.
            mIsMyProfile = (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mProfileActivity.getApplicationContext()).getID());
        }

        refreshList();
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * Unlike setAccountInfo, this rebinds every row, so the header's setData runs again with the
     * new account. Neither method recomputes mIsMyProfile.
     */
    public void refreshAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
        notifyDataSetChanged();
    }

    private void initGATracker(Activity activity) {
        UdcApplication application = (UdcApplication) activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Starts the first page of the current tab from the current time and marks the request as a
     * refresh call. The callbacks' onRefresh clears the list and the end flag before appending,
     * which is how a refresh replaces the data instead of extending it. Unlike loadmore, it does
     * not check mIsLoading.
     */
    public void refreshList() {
        mFetchCount = FETCH_COUNT;
        // On the own profile the page is 21 - 1 = 20 items, leaving the first grid cell for the
        // add tile.
        if(mIsMyProfile) {
            mFetchCount -= 1;
        }
        if (mTabFocus == TransferProfilePage.TabFocus.Product) {
            GetBooth getBooth;
            // The dialog tag is the API class's simple name. The callbacks receive that same name
            // as apiName and pass it to hideLoadingDialog, so each show is matched by a hide.
            showLoadingDialog(GetBooth.class.getSimpleName());
            mIsLoading = true;
            getBooth = new GetBooth(mProfileActivity.getApplicationContext(), mGetBoothCallback, mAccountInfo.getID(), Utilities.getNowDateTime(), mFetchCount);
            getBooth.setIsRefreshCall(true);
            getBooth.startExecute();
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            GetWishs getWishs;
            showLoadingDialog(GetWishs.class.getSimpleName());
            mIsLoading = true;
            getWishs = new GetWishs(mProfileActivity.getApplicationContext(), mGetWishsCallback, Utilities.getNowDateTime(), mAccountInfo.getID(), mFetchCount);
            getWishs.setIsRefreshCall(true);
            getWishs.startExecute();
        }
    }

    /**
     * Fetches the next page of the current tab, using a date from the last item already held as
     * the cursor. It sends nothing while a fetch is running or once the tab's end is reached. No
     * dialog is shown here; the loading row at the bottom of the list shows progress instead.
     */
    public void loadmore() {
        if (mIsLoading) {
            return;
        }

        // Later pages always ask for the full 21, even on the own profile, because the add tile
        // belongs only to the first page.
        mFetchCount = FETCH_COUNT;
        GetBooth getBooth;
        GetWishs getWishs;
        // Cursor used when the tab holds no items yet, the same starting point refreshList uses.
        String last_update_date = Utilities.getNowDateTime();

        if (mTabFocus == TransferProfilePage.TabFocus.Product) {
            if (mIsEndOfProductList) {
                return;
            }
            mIsLoading = true;
            // Products are paged by the last item's last-update date and wishes (below) by the
            // wish's date. Either way the cursor comes from the final entry, so the list order
            // must match the server's paging order.
            if (mProductInfoList != null && !mProductInfoList.isEmpty()) {
                last_update_date = mProductInfoList.get(mProductInfoList.size() - 1).getLastUpdateDate();
            }

            getBooth = new GetBooth(mProfileActivity.getApplicationContext(), mGetBoothCallback, mAccountInfo.getID(), last_update_date, mFetchCount);
            getBooth.startExecute();
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            if (mIsEndOfWishList) {
                return;
            }
            mIsLoading = true;
            if (mWish2InfoList != null && !mWish2InfoList.isEmpty()) {
                last_update_date = mWish2InfoList.get(mWish2InfoList.size() - 1).getDate();
            }

            getWishs = new GetWishs(mProfileActivity.getApplicationContext(), mGetWishsCallback, last_update_date, mAccountInfo.getID(), mFetchCount);
            getWishs.startExecute();
        }
    }

    /**
     * Handles GetBooth replies for both first pages and later pages of the products tab.
     */
    private ApiCallback mGetBoothCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String msg) throws Exception {
            // Clearing first makes a refresh replace the list. The end flag is reset because the
            // new first page decides it again.
            mProductInfoList.clear();
            mIsEndOfProductList = false;
            onRespond(apiName, msg);
        }

        @Override
        public void onRespond(String apiName, String msg) {
            // Gson maps the JSON array directly into ProductInfo objects. A page shorter than
            // requested ends the list: for example, 21 requested and 9 returned sets
            // mIsEndOfProductList, and the end row follows the last product.
            ArrayList<ProductInfo> list = gson.fromJson(msg, new TypeToken<ArrayList<ProductInfo>>() {}.getType());
            mProductInfoList.addAll(list);
            if (list.size() < mFetchCount) {
                mIsEndOfProductList = true;
            }
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Clearing mIsLoading lets a later loadmore retry. The end flag is left untouched, so
            // a failed page does not end the list.
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles GetWishs replies with the same list, end and loading rules as the booth callback,
     * but builds each Wish2Info from its JSONObject by hand.
     */
    private ApiCallback mGetWishsCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String msg) throws Exception {
            mWish2InfoList.clear();
            mIsEndOfWishList = false;
            onRespond(apiName, msg);
        }

        @Override
        public void onRespond(String apiName, String msg) {
            try {
                JSONArray jsonArray = new JSONArray(msg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    Wish2Info wish = new Wish2Info(item);
                    mWish2InfoList.add(wish);
                }
                // The end test uses the raw array length, so 21 requested and 21 returned keeps
                // paging open, while 20 returned on a later page closes it.
                if (jsonArray.length() < mFetchCount) {
                    mIsEndOfWishList = true;
                }
                mIsLoading = false;
                notifyDataSetChanged();
                hideLoadingDialog(apiName);
            } catch (JSONException e) {
                e.printStackTrace();
                mIsLoading = false;
                notifyDataSetChanged();
                hideLoadingDialog(apiName);
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles GetProductDeal, which is started from a product tile whose status is a deal.
     */
    private ApiCallback mGetDealCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String msg) throws Exception {
            onRespond(apiName, msg);
        }

        @Override
        public void onRespond(String apiName, String msg) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + msg);
            // The congratulations page opens only when the parsed offer exists and the signed-in
            // user is its owner or its offer user. Otherwise nothing opens and only the dialog tag
            // is removed.
            COfferStatus cOfferStatus = GetProductDeal.parseData(msg);
            if (cOfferStatus != null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "cOfferStatus = " + cOfferStatus);
                // check current user is offer user or owner user
                if (UserProfile.getMyAccountInfo(mProfileActivity.getApplicationContext()).getID() == cOfferStatus.getOwnerUser().getID()
                        || UserProfile.getMyAccountInfo(mProfileActivity.getApplicationContext()).getID() == cOfferStatus.getOfferUser().getID()) {
                    new TransferCongratulationsPage(mProfileActivity, cOfferStatus);
                }
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Both sizes count only the items held. They leave out the header, tab bar, add tile and
     * status row, so they differ from getItemCount.
     */
    public int getProductSize() {
        if (mProductInfoList == null) return 0;
        return mProductInfoList.size();
    }

    public int getWishSize() {
        if (mWish2InfoList == null) return 0;
        return mWish2InfoList.size();
    }

    /**
     * Holds the header row. Its two callbacks belong to this holder and write into this holder's
     * views. The counts and follow state are stored in adapter fields, so a rebind or a new holder
     * can show them without asking again.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView coverImageView;
        AvatarView avatarView;
        AutoFitTextView nameTextView;
        AutoFitTextView descriptionTextView;
        LinearLayout dealCountLayout;
        TextView dealCountTextView;
        LinearLayout rateCountLayout;
        TextView goodRateCountTextView;
        TextView badRateCountTextView;
        ImageView friendImageView;
        AutoFitTextView followButton;
        LinearLayout bonusLayout;
        TextView bonusTextView;

        /**
         * Set when a follow toggle is posted and cleared only by a PostFollowStatus reply or
         * error, so taps while a post is in flight are ignored. GetFollowStatus replies leave it
         * alone.
         */
        boolean mFollowApiProcessing = false;

        HeaderViewHolder(View itemView) {
            super(itemView);

            coverImageView = (SimpleDraweeView) itemView.findViewById(R.id.imageView_my_cover);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView_my_avatar);
            avatarView.setForSwapubUse(true);
            nameTextView = (AutoFitTextView) itemView.findViewById(R.id.textView_name);
            descriptionTextView = (AutoFitTextView) itemView.findViewById(R.id.textView_description);
            dealCountLayout = (LinearLayout) itemView.findViewById(R.id.deal_count_layout);
            dealCountTextView = (TextView) itemView.findViewById(R.id.textView_deal_count);
            rateCountLayout = (LinearLayout) itemView.findViewById(R.id.rate_count_layout);
            goodRateCountTextView = (TextView) itemView.findViewById(R.id.textView_rating_good);
            badRateCountTextView = (TextView) itemView.findViewById(R.id.textView_rating_bad);
            friendImageView = (ImageView) itemView.findViewById(R.id.imageView_friend);
            followButton = (AutoFitTextView) itemView.findViewById(R.id.textView_follow);
            bonusLayout = (LinearLayout) itemView.findViewById(R.id.user_bonus_point_layout);
            bonusTextView = (TextView) itemView.findViewById(R.id.user_bonus_point_textview);

            // onBindViewHolder also runs setData, so a header that is created and then bound runs
            // it twice, and each run starts whatever requests it needs.
            if (mAccountInfo != null) {
                setData();
            }
        }

        /**
         * Fills the header from mAccountInfo, which must be non-null here, and wires its click
         * targets. Values already fetched are shown from adapter fields. Anything still -1 is
         * requested, and the callback fills the text when the reply arrives.
         */
        private void setData() {
            String coverUrl;

            avatarView.setAccountInfo(mAccountInfo);
            if (mAccountInfo.getName() != null) {
                nameTextView.setText(mAccountInfo.getName());
            }
            descriptionTextView.setText(mAccountInfo.getDescription());
            // On other users' profiles the follow state is requested on each run. The button keeps
            // its layout state until mGetFollowCallback calls changeFollowingButtonState, which
            // sets its text, background and visibility.
            if (mIsMyProfile) {
                followButton.setVisibility(View.GONE); // not show my button in my page
            } else {
                GetFollowStatus getFollowStatus;
                getFollowStatus = new GetFollowStatus(mProfileActivity.getApplicationContext(), mGetFollowCallback, mAccountInfo.getID());
                getFollowStatus.startExecute();
            }

            avatarView.setOnlineStatus(mAccountInfo.getOnlineStatus());

            // The tracker event names the action implied by the cached state. The same post is
            // sent in both cases, and the reply ('true' or anything else) sets the new state.
            followButton.setOnClickListener(view -> {
                if (mFollowApiProcessing) {
                    return;
                }

                mFollowApiProcessing = true;
                PostFollowStatus postFollowStatus;
                if (mIsFollowing) {
                    mTracker.sendEvents("FollowUser", "UnFollow", mAccountInfo.getName(), true);
                } else {
                    mTracker.sendEvents("FollowUser", "Follow", mAccountInfo.getName(), true);
                }
                postFollowStatus = new PostFollowStatus(mProfileActivity.getApplicationContext(), mGetFollowCallback, mAccountInfo.getID());
                postFollowStatus.startExecute();
            });

            // A new cover timestamp gives a different URI, so an image cached under the old URI is
            // not reused. The shape is <cdn>/Uploads/User/<id>/Cover.jpg?t=<timestamp>.
            coverUrl = ApiConst.getSwapubCdnUrl() + "/Uploads/User/" + mAccountInfo.getID() + "/Cover.jpg" + "?t=" + GlobalConst.getCoverTimestamp();
            coverImageView.setImageURI(coverUrl);

            // The deal list receives the whole AccountInfo as the "AccountInfo" intent extra. The
            // rating and following pages below are opened by account id only.
            dealCountLayout.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(mProfileActivity, ProfileDealActivity.class);
                intent.putExtra("AccountInfo", mAccountInfo);
                mProfileActivity.startActivity(intent);
                mProfileActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            });

            rateCountLayout.setOnClickListener(view -> new TransferProfileRatePage(mProfileActivity, mAccountInfo.getID()));

            friendImageView.setOnClickListener(view -> new TransferProfileFollowPage(mProfileActivity, mAccountInfo.getID(), ProfileFollowActivity.FollowType.FOLLOWING));

            // Tapping your own avatar opens settings limited to profile editing. Tapping anyone
            // else's opens a photo view of their avatar URL, keyed by their id.
            avatarView.getImageView().setOnClickListener(view -> {
                if (mIsMyProfile) {
                    Intent intent = new Intent(mProfileActivity, SettingActivity.class);
                    intent.putExtra("ONLY_SHOW_EDIT_PROFILE", true);
                    mProfileActivity.startActivity(intent);
                    mProfileActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
                } else {
                    String url = ApiConst.getSwapubAvatarUrl(mAccountInfo.getID());
                    new TransferPhotoViewPage(mProfileActivity, "AvatarPhotoView", String.valueOf(mAccountInfo.getID()), url);
                }
            });

            if (mDealNumber >= 0) {
                dealCountTextView.setText(String.valueOf(mDealNumber));
            } else {
                new GetDealedNum(mProfileActivity.getApplicationContext(), mNumbersCallback, mAccountInfo.getID()).startExecute();
            }

            // The cache is used only when both rating counts are known; otherwise one
            // GetRatingCount call returns both. Values over 999 are capped in the text: 1500 shows
            // as '999+', and 999 shows as '999'.
            if (mRatingGood >= 0 && mRatingBad >= 0) {
                if (mRatingGood > 999) {
                    goodRateCountTextView.setText("999+");
                } else {
                    goodRateCountTextView.setText(String.valueOf(mRatingGood));
                }
                if (mRatingBad > 999) {
                    badRateCountTextView.setText("999+");
                } else {
                    badRateCountTextView.setText(String.valueOf(mRatingBad));
                }
            } else {
                new GetRatingCount(mProfileActivity.getApplicationContext(), mNumbersCallback, mAccountInfo.getID()).startExecute();
            }

            // The bonus row shows only on the own profile, and only when the server config
            // 'launch_bonus' parses as true. Boolean.parseBoolean returns true only for 'true' in
            // any letter case, and false for null or anything else.
            if (mIsMyProfile) {
                boolean isBonusOn;
                String isBonusOnStr;
                isBonusOnStr = UserProfile.getServerConfig("launch_bonus");
                try {
                    isBonusOn = Boolean.parseBoolean(isBonusOnStr);
                } catch (Exception e) {
                    isBonusOn = false;
                    e.printStackTrace();
                }
                if (isBonusOn) {
                    bonusLayout.setVisibility(View.VISIBLE);
                } else {
                    bonusLayout.setVisibility(View.GONE);
                }
            } else {
                bonusLayout.setVisibility(View.GONE);
            }
            // The click only records an analytics event, and only for the own profile with a
            // positive user id. On other profiles the row is hidden anyway.
            bonusLayout.setOnClickListener(view -> {
                if (mIsMyProfile) {
                    int myUserId;
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mProfileActivity.getApplicationContext());
                    if (accountInfo != null) {
                        myUserId = accountInfo.getID();
                        if (myUserId > 0) {
                            mTracker.sendEvents("ProfileView_Click_Bonus", String.valueOf(myUserId), true);
                        }
                    }
                }
            });
        }

        /**
         * Opens at most one coach-mark bubble per call, in a fixed priority: deal record, then
         * avatar, then ratings, each chosen only if its SwapubSpeechRemind record is not yet
         * known. Each bubble saves STATE_KNOWN from its button or STATE_SKIP from an outside tap
         * through the matching save method.
         */
        private void checkRemindBubble() {
            if (mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) {
                if (isCoachMarkEnable) {
                    return;
                }

                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mProfileActivity.getApplicationContext());
                boolean knownProfileRecord = SwapubSpeechRemind.getKnownProfileRecord(mProfileActivity.getApplicationContext());
                boolean knownProfileAvatar = SwapubSpeechRemind.getKnownProfileAvatar(mProfileActivity.getApplicationContext());
                boolean knownProfileRate = SwapubSpeechRemind.getKnownProfileRate(mProfileActivity.getApplicationContext());
                if (!knownProfileRecord) {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(mProfileActivity, dealCountLayout,SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT);
                    mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Deal_Record");
                    mSwapubSpeechBubble.setButtonOnClickListener(view -> SwapubSpeechRemind.saveKnownProfileRecord(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN));
                    mSwapubSpeechBubble.setOnClickOutSideListener(view -> SwapubSpeechRemind.saveKnownProfileRecord(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP));
                    mSwapubSpeechBubble.show();
                } else if (!knownProfileAvatar && accountInfo != null && mAccountInfo != null && accountInfo.getID() == mAccountInfo.getID()) {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(mProfileActivity, avatarView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 0, 60);
                    mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Avatar");
                    mSwapubSpeechBubble.setButtonOnClickListener(view -> SwapubSpeechRemind.saveKnownProfileAvatar(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN));
                    mSwapubSpeechBubble.setOnClickOutSideListener(view -> SwapubSpeechRemind.saveKnownProfileAvatar(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP));
                    mSwapubSpeechBubble.show();
                } else if (!knownProfileRate) {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(mProfileActivity, rateCountLayout, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT);
                    mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Rating");
                    mSwapubSpeechBubble.setButtonOnClickListener(view -> SwapubSpeechRemind.saveKnownProfileRate(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN));
                    mSwapubSpeechBubble.setOnClickOutSideListener(view -> SwapubSpeechRemind.saveKnownProfileRate(mProfileActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP));
                    mSwapubSpeechBubble.show();
                }
            }
        }

        /**
         * Stores the state in the adapter-wide mIsFollowing, which the follow click reads, then
         * shows 'Unfollow' on grey or 'Follow' on green.
         */
        private void changeFollowingButtonState(boolean state) {
            mIsFollowing = state;
            if (state) {
                followButton.setTextKey("FollowerView_Unfollow");
                followButton.setBackgroundResource(R.drawable.button_follow_grey);
            } else {
                followButton.setTextKey("FollowerView_Follow");
                followButton.setBackgroundResource(R.drawable.button_follow_green);
            }
            followButton.setVisibility(View.VISIBLE);
        }

        /**
         * One callback serves both count requests and tells them apart by apiName. Each path
         * writes the adapter field before the text, so later binds use the cache.
         */
        private ApiCallback mNumbersCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String msg) throws Exception {
                onRespond(apiName, msg);
            }

            @Override
            public void onRespond(String apiName, String msg) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + msg);
                if (apiName.equals(GetDealedNum.class.getSimpleName())) {
                    ResultInt result = GetDealedNum.parseResult(msg);
                    if (result != null && result.isSuccess()) {
                        // Only a parsed result marked as successful is kept. Otherwise mDealNumber
                        // stays -1, and the next setData requests it again.
                        mDealNumber = result.getValue();
                        dealCountTextView.setText(String.valueOf(mDealNumber));
                    }
                } else if (apiName.equals(GetRatingCount.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        // optInt returns 0 when a key is missing or not numeric. A partial reply
                        // therefore stores 0 instead of keeping -1, and later binds will not ask
                        // again.
                        mRatingGood = jsonObject.optInt("good");
                        mRatingBad = jsonObject.optInt("bad");
                        if (mRatingGood > 999) {
                            goodRateCountTextView.setText("999+");
                        } else if (mRatingGood >= 0) {
                            goodRateCountTextView.setText(String.valueOf(mRatingGood));
                        }
                        if (mRatingBad > 999) {
                            badRateCountTextView.setText("999+");
                        } else if (mRatingBad >= 0) {
                            badRateCountTextView.setText(String.valueOf(mRatingBad));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
                hideLoadingDialog(apiName);
            }
        };

        /**
         * Shared by GetFollowStatus and PostFollowStatus. Both replies are read the same way: the
         * body 'true' in any letter case means following, and anything else means not following.
         */
        private  ApiCallback mGetFollowCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String msg) throws Exception {
                onRespond(apiName, msg);
            }

            @Override
            public void onRespond(String apiName, String msg) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + msg);
                if ("true".equalsIgnoreCase(msg)) {
                    changeFollowingButtonState(true);
                } else {
                    changeFollowingButtonState(false);
                }

                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }
        };
    }

    /**
     * The tab bar row. focusStuff and focusWish only restyle the two tabs and the list background.
     * The tab switch itself, the column count and the data load happen in the click handlers set
     * in onBindViewHolder.
     */
    private class StickyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootRelativeLayout;
        RelativeLayout stuffRelativeLayout;
        RelativeLayout wishRelativeLayout;
        ImageView stuffImageView;
        AutoFitTextView stuffTextView;
        ImageView wishImageView;
        AutoFitTextView wishTextView;

        void focusStuff() {
            stuffRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            stuffTextView.setTextColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), R.color.TEXT_FFF));
            stuffImageView.setImageResource(R.drawable.profile_stuff_w);

            wishRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            wishTextView.setTextColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), R.color.TEXT_AAA));
            wishImageView.setImageResource(R.drawable.pro_wish_g);

            // Also recolours the whole RecyclerView, so mRecyclerView must already be set by
            // onAttachedToRecyclerView.
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), android.R.color.white));
        }

        void focusWish() {

            stuffRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            stuffTextView.setTextColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), R.color.TEXT_AAA));
            stuffImageView.setImageResource(R.drawable.profile_stuff_g);

            wishRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            wishTextView.setTextColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), R.color.TEXT_FFF));
            wishImageView.setImageResource(R.drawable.pro_wish_w);

            mRecyclerView.setBackgroundColor(ContextCompat.getColor(mProfileActivity.getApplicationContext(), R.color.BG_WISHWALL_LIST));
        }

        StickyViewHolder(View itemView) {
            super(itemView);

            rootRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_sticky_rootview);
            stuffRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_stuff_tab);
            wishRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_wish_tab);
            stuffImageView = (ImageView) itemView.findViewById(R.id.imageView_profile_stuff);
            stuffTextView = (AutoFitTextView) itemView.findViewById(R.id.textView_profile_stuff);
            wishImageView = (ImageView) itemView.findViewById(R.id.imageView_profile_wish);
            wishTextView = (AutoFitTextView) itemView.findViewById(R.id.textView_profile_wish);

            // The own profile gets the 'My' labels, and every other profile gets the 'User'
            // labels.
            if (mIsMyProfile) {
                // for myProfile
                stuffTextView.setTextKey("ProfileView_My_Product");
                wishTextView.setTextKey("ProfileView_My_Wish");
            } else {
                // for UserProfile
                stuffTextView.setTextKey("ProfileView_User_Product");
                wishTextView.setTextKey("ProfileView_User_Wish");
            }

            // Styles the tabs from the tab current when the holder is created. Later switches
            // restyle through the click handlers.
            if (mTabFocus == TransferProfilePage.TabFocus.Product) {
                focusStuff();
            } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
                focusWish();
            }
        }
    }

    /**
     * Product tile, one column wide.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductView productView;

        ProductViewHolder(View itemView) {
            super(itemView);

            productView = (ProductView) itemView.findViewById(R.id.product_view);
            productView.setFocused(false);

            if (mIsMyProfile) {
                // Dragging is offered only on the own profile. The view itself is passed as local
                // state so a drop target can tell which tile moved, and the tile is made invisible
                // so only the shadow shows during the drag.
                productView.setOnLongClickListener(view -> {
                    // Create a new plain-text ClipData.
                    ClipData dragData = ClipData.newPlainText("", "");

                    // Instantiate the drag shadow builder.
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

                    // Start the drag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // startDragAndDrop exists from API 24 (N). Older devices use the
                        // deprecated startDrag with the same arguments.
                        view.startDragAndDrop(dragData, myShadow, view, 0);
                    } else {
                        //noinspection deprecation
                        view.startDrag(dragData, myShadow, view, 0);
                    }

                    view.setVisibility(View.INVISIBLE);

                    return true;
                });
            }
        }
    }

    /**
     * Wish card for the two-column layout, set up with span 2 and at most four description lines.
     * On the own profile a long press drags it, the same way as a product tile.
     */
    private class WishViewHolder extends RecyclerView.ViewHolder {
        WishDetailView wishDetailView;

        WishViewHolder(View itemView) {
            super(itemView);
            wishDetailView = (WishDetailView) itemView.findViewById(R.id.wish_detail_view);
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);

            if (mIsMyProfile) {
                wishDetailView.setOnLongClickListener(v -> {
                        // Create a new plain-text ClipData.
                        ClipData dragData = ClipData.newPlainText("", "");

                        // Instantiate the drag shadow builder.
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                        // Start the drag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v.startDragAndDrop(dragData, myShadow, v, 0);
                    } else {
                        //noinspection deprecation
                        v.startDrag(dragData, myShadow, v, 0);
                    }

                    v.setVisibility(View.INVISIBLE);

                        return true;
                });
            }
        }
    }

    /**
     * Full-span row shown below the items while a later page loads. getItemCount adds it only when
     * the list already has items, so a first load shows the dialog instead.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = (ImageView) itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * End-of-list row for products. onBindViewHolder fills it with the number of items held, for
     * example the product count text key with 45.
     */
    private class ProductEndViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView countTextView;

        ProductEndViewHolder(View itemView) {
            super(itemView);
            countTextView = (RemoteTextView) itemView.findViewById(R.id.count_text_view);
        }
    }

    private class WishEndViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView countTextView;

        WishEndViewHolder(View itemView) {
            super(itemView);
            countTextView = (RemoteTextView) itemView.findViewById(R.id.count_text_view);
        }
    }

    /**
     * Shown in the slot after the fixed rows when a tab's list ended with no items.
     * onCreateViewHolder sizes it to fill the screen below the header and the bars.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View itemView) {
            super(itemView);

            emptyViewImage = (ImageView) itemView.findViewById(R.id.empty_view_image);
            emptyViewText = (RemoteTextView) itemView.findViewById(R.id.empty_view_text);
        }
    }


    /**
     * Add tile for the own products tab.
     */
    private class AddProductViewHolder extends RecyclerView.ViewHolder {
        ImageView addProductViewImage;

        AddProductViewHolder(View itemView) {
            super(itemView);

            addProductViewImage = (ImageView) itemView.findViewById(R.id.add_product_image_view);

            itemView.setOnClickListener(view -> {
                mTracker.sendEvents("Add", "MyProfile", "Product", true);
                int myUserId = UserProfile.getMyUserId(mProfileActivity);
                if (myUserId > 0) {
                    mTracker.sendEvents("ProfileView_Add_Product", String.valueOf(myUserId), "", true);
                }
                // Clears the stored product data before opening the camera page from the profile,
                // so the new product does not start from earlier saved data.
                SharedPrefsData.clearProduct(mProfileActivity);
                new TransferCameraPage(mProfileActivity, -1, TransferCameraPage.FROM_PROFILE);
            });
        }
    }

    /**
     * Reuses the wish card layout as an add tile: it shows the add image cropped, fills the title
     * with spaces, and hides the divider, footer and tag.
     */
    private class AddWishViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView titleTextView;
        ImageView addWishViewImage;
        FrameLayout divider;
        RelativeLayout footer;
        TextView tag;

        AddWishViewHolder(View itemView) {
            super(itemView);

            titleTextView = (RemoteTextView) itemView.findViewById(R.id.textView_title);
            addWishViewImage = (ImageView) itemView.findViewById(R.id.imageView_wish);
            divider = (FrameLayout) itemView.findViewById(R.id.divider);
            footer = (RelativeLayout) itemView.findViewById(R.id.footer);
            tag = (TextView) itemView.findViewById(R.id.textView_product_hashtag);

            addWishViewImage.setImageResource(R.drawable.profile_add_new);
            addWishViewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            titleTextView.setText("        ");
            divider.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> {
                mTracker.sendEvents("Add", "MyProfile", "Product", true);
                int myUserId = UserProfile.getMyUserId(mProfileActivity);
                if (myUserId > 0) {
                    mTracker.sendEvents("ProfileView_Add_Wish", String.valueOf(myUserId), "", true);
                }
                new TransferMakeWishPage(mProfileActivity, null, TransferMakeWishPage.FROM_PROFILE);
            });
        }
    }

    /**
     * Stores the flag that checkRemindBubble reads. It affects only binds that happen after this
     * call.
     */
    public void setCoachMarkEnable(boolean enable) {
        isCoachMarkEnable = enable;
    }

    /**
     * Keeps the RecyclerView for the tab handlers and restyling, and sets the column count from
     * the starting tab: three for products, two for wishes. The list must already use a
     * StaggeredGridLayoutManager, because the cast depends on it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mTabFocus == TransferProfilePage.TabFocus.Product) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            manager.setSpanCount(3);
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            manager.setSpanCount(2);
        }
    }

    /**
     * Each view type inflates its own layout. The header, empty and add-wish rows also get sizes
     * computed from the screen or list width. An unrecognised type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Uses the parent's current width, so a list 1080 px wide gives a header 595 px tall.
            layoutParams.height = (int) (parent.getWidth() * PROFILE_COVER_RATIO);
            view.setLayoutParams(layoutParams);
            return new HeaderViewHolder(view);
        } else if (viewType == STICKY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_profile_layout, parent, false);
            return new StickyViewHolder(view);
        } else if (viewType == PRODUCT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_profile_layout, parent, false);
            return new ProductViewHolder(view);
        } else if (viewType == WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_profile_layout, parent, false);
            return new WishViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == END_OF_PRODUCT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_of_list_profile_layout, parent, false);
            return new ProductEndViewHolder(view);
        } else if (viewType == END_OF_WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.end_of_list_profile_layout, parent, false);
            return new WishEndViewHolder(view);
        } else if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_empty_view, parent, false);
            int profileCoverHeight = (int) (parent.getWidth() * PROFILE_COVER_RATIO);
            int tabsHeight = mProfileActivity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.header_height);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Fills what remains of the screen after two header_height bars and the cover. A 1920
            // px screen with 150 px bars and 1080 px width gives 1920 - 300 - 595 = 1025 px.
            layoutParams.height = Utilities.getScreenHeight(mProfileActivity.getApplicationContext()) - (tabsHeight * 2) - profileCoverHeight;
            view.setLayoutParams(layoutParams);
            return new EmptyViewHolder(view);
        } else if (viewType == ADD_PRODUCT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_add_product_view, parent, false);
            return new AddProductViewHolder(view);
        } else if (viewType == ADD_WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_detail_view, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Half of the screen width plus 2 dp. At 1080 px and density 3, (1080 + 6) / 2 = 543
            // px.
            lp.width = (Utilities.getScreenWidth(mProfileActivity.getApplicationContext()) + Utilities.dpToPx(mProfileActivity.getApplicationContext(), 2)) / 2;
            view.setLayoutParams(lp);
            return new AddWishViewHolder(view);
        }
        return null;
    }

    /**
     * Binds by holder class rather than by view type. Rows meant to cross all columns set full
     * span on their StaggeredGridLayoutManager params, while product, wish and add tiles stay one
     * column wide.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
            // Runs on every bind so the header reflects the current account and cached counts,
            // then may show a coach mark.
            headerViewHolder.setData();
            headerViewHolder.checkRemindBubble();
        } else if (holder instanceof StickyViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);

            StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
            // Stuff
            stickyViewHolder.stuffRelativeLayout.setOnClickListener(view -> {
                if (mTabFocus == TransferProfilePage.TabFocus.Product) {
                    return;
                }

                // Switching to products: restyle the tabs and set three columns. A fetch starts
                // only if this tab has no items and has not ended; otherwise the kept list shows
                // again at once.
                mTabFocus = TransferProfilePage.TabFocus.Product;
                stickyViewHolder.focusStuff();

                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                manager.setSpanCount(3);

                if (mProductInfoList.isEmpty() && !mIsEndOfProductList) {
                    refreshList();
                } else {
                    notifyDataSetChanged();
                }
            });

            //Wish
            stickyViewHolder.wishRelativeLayout.setOnClickListener(view -> {
                if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
                    return;
                }

                // Same as the products tab, with two columns and the wish list.
                mTabFocus = TransferProfilePage.TabFocus.Wish;
                stickyViewHolder.focusWish();

                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                manager.setSpanCount(2);

                if (mWish2InfoList.isEmpty() && !mIsEndOfWishList) {
                    refreshList();
                } else {
                    notifyDataSetChanged();
                }
            });

        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Index from the adapter position. On another user's profile position 2 is item 0; on
            // the own profile position 3 is item 0, because position 2 is the add tile.
            ProductInfo product_info = mProductInfoList.get(holder.getAdapterPosition() - 2 - (mIsMyProfile ? 1 : 0));
            productViewHolder.productView.setFocused(false);
            productViewHolder.productView.setProductInfo(product_info, false);

            productViewHolder.productView.setOnClickListener(view -> {
                // Dealt products go through getProductDeal, which may open the congratulations
                // page. Other products open the product page by id.
                if(product_info.getStatus() == ProductInfo.STATUS_DEAL) {
                    getProductDeal(product_info);
                } else {
                    new TransferProductPage(mProfileActivity, product_info.getID());
                }
            });
        } else if (holder instanceof WishViewHolder) {
            WishViewHolder wishViewHolder = (WishViewHolder) holder;
            Wish2Info wish_info = mWish2InfoList.get(holder.getAdapterPosition() - 2 - (mIsMyProfile ? 1 : 0));
            wishViewHolder.wishDetailView.setWish2Info(wish_info);

            // Add link to WishDetailActivity
            wishViewHolder.wishDetailView.setOnClickListener(view -> new TransferWishDetailPage(mProfileActivity, wish_info.getID()));
        } else if (holder instanceof LoadingViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
        } else if (holder instanceof ProductEndViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);

            ProductEndViewHolder endViewHolder =  (ProductEndViewHolder) holder;
            // The count is the number of items held in the list, not a server total.
            endViewHolder.countTextView.setTextKey("ProfileView_User_Product_Count", mProductInfoList.size());
        } else if (holder instanceof WishEndViewHolder) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);

            WishEndViewHolder endViewHolder =  (WishEndViewHolder) holder;
            endViewHolder.countTextView.setTextKey("ProfileView_User_Wish_Count", mWish2InfoList.size());
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolde = (EmptyViewHolder) holder;

            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            emptyViewHolde.itemView.setLayoutParams(lp);

            // The placeholder image and text follow the current tab.
            if (mTabFocus == TransferProfilePage.TabFocus.Product) {
                emptyViewHolde.emptyViewImage.setImageResource(R.drawable.placeholder_no_stuff);
                emptyViewHolde.emptyViewText.setTextKey("ProfileView_User_NO_Product");
            } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
                emptyViewHolde.emptyViewImage.setImageResource(R.drawable.placeholder_no_wish2);
                emptyViewHolde.emptyViewText.setTextKey("ProfileView_User_NO_Wish");
            }
        }
    }

    /**
     * Counts the header and tab bar, the items, one status row and the add tile. The status row is
     * the end or empty row once the list has ended, or the loading row while loading with items
     * present. Example: another user's products with 21 held, more to come and a fetch running
     * gives 2 + 21 + 1 = 24. The own profile with 20 held and ended gives 2 + 20 + 1 + 1 = 24.
     */
    @Override
    public int getItemCount() {
        int count = 2;

        if (mTabFocus == TransferProfilePage.TabFocus.Product) {
            count += (mProductInfoList.size());
            if (!mIsEndOfProductList) {
                if (mIsLoading && mProductInfoList != null && !mProductInfoList.isEmpty()) {
                    count++;
                }
            } else {
                count++;
            }

            if (mIsMyProfile) {
                if (mIsEndOfProductList && mProductInfoList.isEmpty()) {
                    // show empty view
                } else {
                    count += 1; // Add product view
                }
            }
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            count += (mWish2InfoList.size());
            if (!mIsEndOfWishList) {
                if (mIsLoading && mWish2InfoList != null && !mWish2InfoList.isEmpty()) {
                    count++;
                }
            } else {
                count++;
            }

            if (mIsMyProfile) {
                if (mIsEndOfWishList && mWish2InfoList.isEmpty()) {
                    // show empty view
                } else {
                    count += 1; // Add Wish view
                }
            }
        }

        return count;
    }

    /**
     * Positions 0 and 1 are fixed, and on the own profile 2 is the add tile. Past the last item
     * slot comes the status row: empty if the list ended with no items, end if it ended, loading
     * if loading with items. Example: own profile, 20 products, ended: positions 3 to 22 are
     * products and 23 is the end row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return  HEADER_VIEW;
        }

        if (position == 1) {
            return STICKY_VIEW;
        }

        if (mTabFocus == TransferProfilePage.TabFocus.Product) {
            if (mIsMyProfile && position == 2) {
                return ADD_PRODUCT_VIEW;
            }

            // The first position after the items is item count + 2, plus 1 on the own profile.
            if (position >= mProductInfoList.size() + 2 + (mIsMyProfile ? 1 : 0)) {
                if (mIsEndOfProductList) {
                    if (mProductInfoList.isEmpty()) {
                        return EMPTY_VIEW;
                    }
                    return END_OF_PRODUCT_VIEW;
                } else if (mIsLoading && mProductInfoList != null && !mProductInfoList.isEmpty()) {
                    return LOADING_VIEW;
                }
            }

            return PRODUCT_VIEW;
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            if (mIsMyProfile && position == 2) {
                return ADD_WISH_VIEW;
            }

            if (position >= mWish2InfoList.size() + 2 + (mIsMyProfile ? 1 : 0)) {
                if (mIsEndOfWishList) {
                    if (mWish2InfoList.isEmpty()) {
                        return EMPTY_VIEW;
                    }
                    return END_OF_WISH_VIEW;
                } else if (mIsLoading && mWish2InfoList != null && !mWish2InfoList.isEmpty()) {
                    return LOADING_VIEW;
                }
            }

            return WISH_VIEW;
        }
        // Reached only when mTabFocus is neither tab, and returns the base class default.
        return super.getItemViewType(position);
    }

    /**
     * Shows the dialog under the GetProductDeal tag before the request. Each of mGetDealCallback's
     * paths removes that tag.
     */
    private void getProductDeal(ProductInfo productInfo) {
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        new GetProductDeal(mProfileActivity.getApplicationContext(), mGetDealCallback, productInfo.getID()).startExecute();
    }

    /**
     * The dialog keeps a queue of process tags. Each show adds one, so overlapping requests keep
     * the dialog open until all of them have finished.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes one tag and schedules the close after 100 ms only when no tags remain. For example,
     * with GetBooth and GetProductDeal both pending, the first reply leaves the dialog up.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
