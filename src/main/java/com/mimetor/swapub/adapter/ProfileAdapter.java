/*
 * A RecyclerView adapter for a user's profile screen, laid out in a StaggeredGridLayoutManager.
 * The list holds a full-width header, a sticky Product/Wish tab bar, and then either the products
 * grid (three columns) or the wishes grid (two columns). When the shown account is the signed-in
 * user, an "add" tile comes first in that grid, and a footer row ends it. Pages come from the
 * GetBooth and GetWishs calls. Their callbacks append to the in-memory lists, set the end-of-list
 * and loading flags, and call notifyDataSetChanged. getItemCount and getItemViewType then rebuild
 * the positions from those flags. The header holder fetches follow state, deal count, rating
 * counts and star average on its own. A shared LoadingDialog, keyed by API class name, covers the
 * page and deal requests.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProfileDealActivity;
import com.mimetor.swapub.activity.ProfileFollowActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.fragment.ProfileV2Fragment;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBooth;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedNum;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetRatingCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingAverage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostFollowStatus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferBonusRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMakeWishPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileFollowPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage.TabFocus;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileRatePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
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
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;
import com.mimetor.swapub.view.WishDetailView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter positions follow a fixed scheme. Position 0 is the header and position 1 is the tab bar.
 * On the user's own profile, position 2 is the add tile. The items of the focused tab come next,
 * and at most one trailing row follows: the end marker, the empty view or the loading spinner.
 */
public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final String TAG = "ProfileAdapterV2";
    /**
     * View-type codes from HEADER_VIEW to ADD_WISH_VIEW are distinct values that getItemViewType
     * returns and onCreateViewHolder switches on. Keep them unique when adding a new row kind.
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
     * Multiplied by the parent width to size the header and to reserve its height in the empty
     * view. For example, a 1080 px wide list gives (int)(1080 * 0.55172414) = 595 px.
     */
    private final float PROFILE_COVER_RATIO = 0.55172414f;

    private MainActivity mainActivity;
    private ProfileV2Fragment profileFragment;
    private RecyclerView mRecyclerView;
    private AccountInfo mAccountInfo;
    private LoadingDialog mLoadingDialog;
    /**
     * Chooses which list, span count, row types and footer texts the adapter uses. The tab bar's
     * click handlers change it, and it is read on every count and view-type lookup.
     */
    public TransferProfilePage.TabFocus mTabFocus = TransferProfilePage.TabFocus.Product;
    private ArrayList<ProductInfo> mProductInfoList = new ArrayList<>();
    private ArrayList<Wish2Info> mWish2InfoList = new ArrayList<>();
    /**
     * Set once a page returns fewer items than were asked for. While set, loadmore sends no more
     * requests for that tab and the footer becomes the end or empty row. An onRefresh clears it.
     */
    private boolean mIsEndOfProductList = false;
    private boolean mIsEndOfWishList = false;
    /**
     * True from the moment a page request is sent until any of its callback paths runs. It blocks
     * overlapping loadmore calls and decides whether a loading spinner row is counted.
     */
    private boolean mIsLoading = false;
    private boolean mIsFollowing = false;
    /**
     * The value -1 marks a count that has not been fetched yet. HeaderViewHolder.setData fetches
     * it while it is negative, and otherwise shows the cached value when the header is bound
     * again.
     */
    private int mDealNumber = -1;
    private int mRatingGood = -1;
    private int mRatingBad = -1;
    /**
     * Computed once in the constructor by comparing account IDs. It adds the add tile at position
     * 2 and shifts every item index by one. It also enables drag on long press and hides the
     * follow button.
     */
    private boolean mIsMyProfile = false;
    /**
     * Page size for every request. refreshList lowers mFetchCount by one on the user's own
     * profile, and a page is judged the last when it holds fewer than mFetchCount items.
     */
    private final int FETCH_COUNT = 21;
    private int mFetchCount = FETCH_COUNT;
    /**
     * While true, checkRemindBubble returns without showing anything. It starts true, so hint
     * bubbles appear only after setCoachMarkEnable(false).
     */
    private boolean isCoachMarkEnable = true;
    private Gson gson = new Gson();
    private GATracker mTracker;
    /**
     * The bubble currently or last shown. checkRemindBubble reads it so that a second bubble is
     * not opened while one is still showing.
     */
    private SwapubSpeechBubble mSwapubSpeechBubble;

    /**
     * Sets the focused tab and the ownership flag, then starts the first page fetch at once.
     * refreshList reads mAccountInfo.getID() and mainActivity, so both must be valid when this
     * runs.
     */
    public ProfileAdapter(ProfileV2Fragment fragment, MainActivity activity, AccountInfo accountInfo, TabFocus tabFocus) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        this.mainActivity = activity;
        this.profileFragment = fragment;
        this.mAccountInfo = accountInfo;
        this.mTabFocus = tabFocus;
        initGATracker(activity);
        mLoadingDialog = new LoadingDialog(activity);
        if (mAccountInfo != null) {
            // Ownership is an ID match with the signed-in account. For a null accountInfo it stays
            // false, and the page is treated as someone else's.
            mIsMyProfile = mAccountInfo.getID() == UserProfile.getMyAccountInfo(activity.getApplicationContext()).getID();
        }
        refreshList();
    }

    /**
     * Drops the activity reference and empties both lists. Every fetch, bind and click path
     * dereferences mainActivity, so nothing may call refreshList, loadmore or trigger a rebind
     * after this.
     */
    public void release() {
        mainActivity = null;
        mProductInfoList.clear();
        mWish2InfoList.clear();
    }

    /**
     * Replaces the account without redrawing. refreshAccountInfo below does the same and then
     * calls notifyDataSetChanged, so the header's setData picks up the new values.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    public void refreshAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
        notifyDataSetChanged();
    }

    private void initGATracker(Activity activity) {
        UdcApplication application = (UdcApplication) activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Reloads the focused tab from the current time, showing the loading dialog under the API's
     * class name. Only the focused tab is fetched, and the other list keeps whatever it held.
     */
    public void refreshList() {
        mFetchCount = FETCH_COUNT;
        if (mIsMyProfile) {
            // On the own profile the first page asks for 20. With the add tile that makes 21
            // cells, seven full rows of the three-column grid. A 20-item reply is then still
            // counted as a full page, because 20 is not below 20.
            mFetchCount -= 1;
        }
        if (mTabFocus == TabFocus.Product) {
            showLoadingDialog(GetBooth.class.getSimpleName());
            mIsLoading = true;
            GetBooth getBooth = new GetBooth(mainActivity.getApplicationContext(),
                    mGetBoothCallback,
                    mAccountInfo.getID(),
                    Utilities.getNowDateTime(),
                    mFetchCount);
            // Marks the request as a refresh. The callbacks' onRefresh clears the list and the end
            // flag before delegating to onRespond, which appends.
            getBooth.setIsRefreshCall(true);
            getBooth.startExecute();
        } else if (mTabFocus == TransferProfilePage.TabFocus.Wish) {
            showLoadingDialog(GetWishs.class.getSimpleName());
            mIsLoading = true;
            GetWishs getWishs = new GetWishs(mainActivity.getApplicationContext(),
                    mGetWishsCallback,
                    Utilities.getNowDateTime(),
                    mAccountInfo.getID(),
                    mFetchCount);
            getWishs.setIsRefreshCall(true);
            getWishs.startExecute();
        }
    }

    /**
     * Fetches the next page of the focused tab, using the last item's date as the cursor. It does
     * nothing while a request is in flight or once that tab has reached its end. Unlike
     * refreshList, it shows no loading dialog and is not flagged as a refresh, so results are
     * appended.
     */
    public void loadmore() {
        if (mIsLoading) {
            return;
        }
        // Resets to the full 21 even on the own profile, so later pages end only when fewer than
        // 21 items arrive.
        mFetchCount = FETCH_COUNT;
        String lastUpdateDate = Utilities.getNowDateTime();
        if (mTabFocus == TabFocus.Product) {
            if(mIsEndOfProductList) { return; }
            mIsLoading = true;
            if (mProductInfoList != null && !mProductInfoList.isEmpty()){
                // The cursor is the last product's update date. With an empty list the request
                // falls back to the current time set above.
                lastUpdateDate = mProductInfoList.get(mProductInfoList.size()-1).getLastUpdateDate();
            }
            new GetBooth(mainActivity.getApplicationContext(),
                    mGetBoothCallback,
                    mAccountInfo.getID(),
                    lastUpdateDate,
                    mFetchCount).startExecute();
        } else if (mTabFocus == TabFocus.Wish) {
            if(mIsEndOfWishList) { return; }
            mIsLoading = true;
            if (mWish2InfoList != null && !mWish2InfoList.isEmpty()){
                // Wishes use their date field as the cursor, read from the last wish in the list.
                lastUpdateDate = mWish2InfoList.get(mWish2InfoList.size()-1).getDate();
            }
            new GetWishs(mainActivity.getApplicationContext(),
                    mGetWishsCallback,
                    lastUpdateDate,
                    mAccountInfo.getID(),
                    mFetchCount).startExecute();
        }
    }

    /**
     * Null-safe item counts for callers outside the adapter. The fields are initialised once, so
     * in practice these return the list sizes.
     */
    public int getProductSize() {
        if(mProductInfoList == null) { return 0; }
        return mProductInfoList.size();
    }

    public int getWishSize() {
        if(mWish2InfoList == null) { return 0; }
        return mWish2InfoList.size();
    }

    /**
     * Inflates one layout per view type. The header and empty rows get their heights here, and the
     * add-wish tile gets its width here, all computed from the parent and screen sizes.
     */
    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.profile_header_layout, parent, false);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // The header height follows the parent width, so the parent must already be measured.
            // A width of 0 would give a 0 px header.
            params.height = (int)(parent.getWidth() * PROFILE_COVER_RATIO);
            itemView.setLayoutParams(params);
            return new HeaderViewHolder(itemView);
        } else if (viewType == STICKY_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.sticky_profile_layout, parent, false);
            return new StickyViewHolder(itemView);
        } else if (viewType == PRODUCT_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.product_profile_layout, parent, false);
            return new ProductViewHolder(itemView);
        } else if (viewType == WISH_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.wish_profile_layout, parent, false);
            return new WishViewHolder(itemView);
        } else if (viewType == LOADING_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(itemView);
        } else if (viewType == END_OF_PRODUCT_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.end_of_list_profile_layout, parent, false);
            return new ProductEndViewHolder(itemView);
        } else if (viewType == END_OF_WISH_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.end_of_list_profile_layout, parent, false);
            return new WishEndViewHolder(itemView);
        } else if (viewType == EMPTY_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.profile_empty_view, parent, false);

            // Fills the space below the header and tab bar. For example, a 1920 px screen, a
            // header_height of 168 px and a 595 px header give 1920 - 168 * 2 - 595 = 989 px.
            int headerHeight = (int)(parent.getWidth() * PROFILE_COVER_RATIO);
            int tabHeight = mainActivity.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.header_height);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // The tab height is subtracted twice, once for the tab bar row and once more for the
            // same dimension elsewhere on screen, as this formula fixes.
            params.height = Utilities.getScreenHeight(mainActivity.getApplicationContext()) - tabHeight * 2 - headerHeight;
            itemView.setLayoutParams(params);
            return new EmptyViewHolder(itemView);
        } else if (viewType == ADD_PRODUCT_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.profile_add_product_view, parent, false);
            return new AddProductViewHolder(itemView);
        } else if (viewType == ADD_WISH_VIEW) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.wish_detail_view, parent,false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Half the screen width plus 1 dp, so the reused wish card fits one column of the
            // two-column wish grid. For example, (1080 + 6) / 2 = 543 px at density 3.
            params.width =
                    (Utilities.getScreenWidth(mainActivity.getApplicationContext()) + Utilities.dpToPx(mainActivity.getApplicationContext(), 2))
                    /2;
            view.setLayoutParams(params);
            return new AddWishViewHolder(view);
        }
        return null;
    }

    /**
     * Dispatches on the holder class, not on the position. Full-width rows set full span on their
     * StaggeredGridLayoutManager layout params, so the layout manager must be of that type or the
     * casts fail.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header is bound again on every bind. setData re-sends the follow-status and
            // star-average requests each time, while the deal and rating counts come from the
            // cached fields once they are known.
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            ((HeaderViewHolder) holder).setData();
            ((HeaderViewHolder) holder).checkRemindBubble();
        } else if (holder instanceof StickyViewHolder) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            StickyViewHolder viewHolder = (StickyViewHolder) holder;
            // Switching to Products restyles the tabs and sets three spans. It fetches only if the
            // product list is empty and not yet ended, and otherwise redraws from the cached list.
            // Clicking the active tab does nothing.
            viewHolder.stuffRelativeLayout.setOnClickListener((View view)-> {
                if (mTabFocus == TabFocus.Product) {
                    return;
                }
                mTabFocus = TabFocus.Product;
                viewHolder.focusStuff();
                StaggeredGridLayoutManager layoutManager =
                        (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
                // The span count must change before the rows are rebound, because product rows and
                // wish rows expect different column counts (three and two).
                layoutManager.setSpanCount(3);
                // An ended but empty list is not fetched again. It shows the empty row, or the add
                // tile on the own profile.
                if (mProductInfoList.isEmpty() && !mIsEndOfProductList) {
                    refreshList();
                } else {
                    notifyDataSetChanged();
                }
            });
            viewHolder.wishRelativeLayout.setOnClickListener((View view) -> {
                if (mTabFocus == TabFocus.Wish) {
                    return;
                }
                mTabFocus = TabFocus.Wish;
                viewHolder.focusWish();
                StaggeredGridLayoutManager layoutManager =
                        (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
                layoutManager.setSpanCount(2);
                if (mWish2InfoList.isEmpty() && !mIsEndOfWishList) {
                    refreshList();
                } else {
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof ProductViewHolder) {
            // Converts the adapter position to a list index by skipping the header, the tab bar
            // and, on the own profile, the add tile. For example, own profile position 5 gives
            // index 5 - 2 - 1 = 2.
            int index = holder.getAdapterPosition() - 2 - (mIsMyProfile ? 1 : 0);
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            ProductInfo productInfo = mProductInfoList.get(index);
            viewHolder.productView.setFocused(false);
            viewHolder.productView.setProductInfo(productInfo, false);
            viewHolder.productView.setOnClickListener((View view) -> {
                // Routing depends on the product's status. A dealt product fetches its deal
                // record. A closed product (official or user) opens the edit camera page, and only
                // for its owner. Any other status opens the product page.
                if (productInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                    getProductDeal(productInfo);
                } else if (productInfo.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED ||
                        productInfo.getStatus() == ProductInfo.STATUS_USER_CLOSED) {
                    // The static EditProductDetailFragment flags are set before the camera page
                    // opens, so that page starts in edit mode for an existing product rather than
                    // a new upload.
                    if(UserProfile.getMyAccountInfo(mainActivity).getID() == productInfo.getOwner().getID()) {
                        EditProductDetailFragment.isEdit = true;
                        EditProductDetailFragment.isUpload = false;
                        EditProductDetailFragment.isGetSettings = false;
                        new TransferCameraPage(mainActivity, productInfo);
                    }
                } else {
                    new TransferProductPage(mainActivity, productInfo.getID());
                }
            });
        } else if (holder instanceof WishViewHolder) {
            int index = holder.getAdapterPosition()- 2 - (mIsMyProfile ? 1 : 0);
            WishViewHolder viewHolder = (WishViewHolder) holder;
            Wish2Info wish2Info = mWish2InfoList.get(index);
            viewHolder.wishDetailView.setWish2Info(wish2Info);
            viewHolder.wishDetailView.setOnClickListener((View view) -> {
                new TransferWishDetailPage(mainActivity, wish2Info.getID());
            });
        } else if (holder instanceof LoadingViewHolder) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        } else if (holder instanceof ProductEndViewHolder) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            ((ProductEndViewHolder) holder).countTextView.setTextKey("ProfileView_User_Product_Count", mProductInfoList.size());
        } else if (holder instanceof WishEndViewHolder) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            ((WishEndViewHolder) holder).countTextView.setTextKey("ProfileView_User_Wish_Count", mWish2InfoList.size());
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(params);
            // The same empty row serves both tabs. Its image and text are chosen from the focused
            // tab on each bind, so a reused holder shows the right placeholder.
            if (mTabFocus == TabFocus.Product) {
                viewHolder.emptyViewImage.setImageResource(R.drawable.placeholder_no_stuff);
                viewHolder.emptyViewText.setTextKey("ProfileView_User_NO_Product");
            } else if (mTabFocus == TabFocus.Wish) {
                viewHolder.emptyViewImage.setImageResource(R.drawable.placeholder_no_wish2);
                viewHolder.emptyViewText.setTextKey("ProfileView_User_NO_Wish");
            }

        }
    }

    /**
     * The count must match getItemViewType exactly. Example: another user's 5 products with the
     * end reached gives 2 + 5 + 1 = 8. Own profile, 5 products, still loading gives 2 + 5 + 1
     * spinner + 1 add tile = 9.
     */
    @Override
    public int getItemCount() {
        int itemCount = 2;
        if (mTabFocus == TabFocus.Product) {
            itemCount += mProductInfoList.size();
            if (mIsEndOfProductList) {
                itemCount += 1;   // end of list
            } else {
                // The spinner row appears only for load-more, when items already exist. The first
                // load of an empty list relies on the loading dialog instead.
                if (mIsLoading && mProductInfoList != null && !mProductInfoList.isEmpty()) {
                    itemCount += 1;   // loading view
                }
            }
            if (mIsMyProfile) {
                // The add tile is left out only when the list is ended and empty. Then the count
                // is 3, and getItemViewType still maps position 2 to the add tile, so the empty
                // row never shows on the own profile.
                if (!mIsEndOfProductList || !mProductInfoList.isEmpty()) {
                    itemCount += 1;   // add product view
                }
            }
        } else if (mTabFocus == TabFocus.Wish) {
            itemCount += mWish2InfoList.size();
            if (mIsEndOfWishList) {
                itemCount += 1;   // end of list
            } else {
                if (mIsLoading && mWish2InfoList != null && !mWish2InfoList.isEmpty()) {
                    itemCount += 1;   // loading view
                }
            }
            if (mIsMyProfile) {
                if (!mIsEndOfWishList || !mWish2InfoList.isEmpty()) {
                    itemCount += 1;   // add wish view
                }
            }
        }
        return itemCount;
    }

    public void setCoachMarkEnable(boolean enable) {
        isCoachMarkEnable = enable;
    }

    /**
     * Keeps the RecyclerView for later span changes and tab recolouring, and sets the starting
     * span count for the focused tab. The recycler must use a StaggeredGridLayoutManager.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        StaggeredGridLayoutManager layoutManager;
        if (mTabFocus == TabFocus.Product) {
            layoutManager = (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
            layoutManager.setSpanCount(3);
        } else if (mTabFocus == TabFocus.Wish) {
            layoutManager = (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
            layoutManager.setSpanCount(2);
        }
    }

    /**
     * Mirrors getItemCount. Any position past the items becomes the end or empty row once ended,
     * or the spinner while loading, and every other position is an item. Example: own profile, 5
     * products, loading: position 2 is the add tile, 3 to 7 are products, and 8 is the spinner.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            return STICKY_VIEW;
        } else {
            if (mTabFocus == TabFocus.Product) {
                // Checked before the footer test so that, on the own profile, position 2 is always
                // the add tile, even when the list is empty.
                if (mIsMyProfile && position == 2) {
                    return ADD_PRODUCT_VIEW;
                }
                // The first position after the items is 2 plus the list size plus one when the add
                // tile is present.
                if (position >= 2 + mProductInfoList.size() + (mIsMyProfile ? 1 : 0)) {
                    if (mIsEndOfProductList) {
                        if (mProductInfoList.isEmpty()) {
                            return EMPTY_VIEW;
                        } else {
                            return END_OF_PRODUCT_VIEW;
                        }
                    } else {
                        // The spinner condition repeats the one in getItemCount. If the two drift
                        // apart, the adapter would claim a row here that the count does not
                        // include.
                        if (mIsLoading && mProductInfoList != null && !mProductInfoList.isEmpty()) {
                            return LOADING_VIEW;
                        }
                    }
                }
                return PRODUCT_VIEW;
            } else if (mTabFocus == TabFocus.Wish) {
                if (mIsMyProfile && position == 2){
                    return ADD_WISH_VIEW;
                }
                if (position >= 2 + mWish2InfoList.size() + (mIsMyProfile ? 1 : 0)) {
                    if (mIsEndOfWishList) {
                        if (mWish2InfoList.isEmpty()) {
                            return EMPTY_VIEW;
                        } else {
                            return END_OF_WISH_VIEW;
                        }
                    } else {
                        if (mIsLoading && mWish2InfoList != null && !mWish2InfoList.isEmpty()) {
                            return LOADING_VIEW;
                        }
                    }
                }
                return WISH_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Shared by refreshList and loadmore for the products tab. Every path clears mIsLoading,
     * redraws and releases the GetBooth dialog tag, so the adapter never stays stuck in a loading
     * state.
     */
    private ApiCallback mGetBoothCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            // A refresh starts from an empty list and an open end, so the reply replaces the
            // previous products instead of being appended.
            mProductInfoList.clear();
            mIsEndOfProductList = false;
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            // The reply is parsed with Gson into ProductInfo objects and appended in server order,
            // so the last element is the cursor for the next loadmore.
            ArrayList<ProductInfo> list = gson.fromJson(result, new TypeToken<ArrayList<ProductInfo>>(){}.getType());
            mProductInfoList.addAll(list);
            // A short page ends the list. For example, 14 items against a request for 21 sets the
            // end flag, and the footer then counts all products shown.
            if (list.size() < mFetchCount) {
                mIsEndOfProductList = true;
            }
            mIsLoading = false;
            notifyDataSetChanged();
            // After new rows are drawn, the fragment gets a chance to run its coach mark, which
            // can depend on items now present.
            profileFragment.checkCoachMark();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }
    };

    /**
     * The wish counterpart of mGetBoothCallback, with the same clear, append, end and loading
     * rules, except that it parses JSON by hand into Wish2Info.
     */
    private ApiCallback mGetWishsCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            mWish2InfoList.clear();
            mIsEndOfWishList = false;
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            try {
                // Each element becomes a Wish2Info. optJSONObject yields null for a non-object
                // entry, which is passed to the constructor as is.
                JSONArray jsonArray = new JSONArray(result);
                for (int i=0; i<jsonArray.length(); i++) {
                    Wish2Info wish2Info = new Wish2Info(jsonArray.optJSONObject(i));
                    mWish2InfoList.add(wish2Info);
                }
                // The end test counts the raw array length, so entries that are not objects still
                // count toward a full page.
                if (jsonArray.length() < mFetchCount) {
                    mIsEndOfWishList = true;
                }
                mIsLoading = false;
                notifyDataSetChanged();
                profileFragment.checkCoachMark();
                hideLoadingDialog(apiName);
            } catch (JSONException e) {
                e.printStackTrace();
                mIsLoading = false;
                notifyDataSetChanged();
                hideLoadingDialog(apiName);
            }
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Shows the dialog under GetProductDeal's name and asks for the deal record of a dealt
     * product. mGetDealCallback decides where the user goes next.
     */
    private void getProductDeal(ProductInfo productInfo) {
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        new GetProductDeal(mainActivity.getApplicationContext(),
                mGetDealCallback,
                productInfo.getID())
                .startExecute();
    }

    /**
     * The deal result routes the user. A null parse only closes the dialog.
     */
    private com.mimetor.swapub.udclibrary.interfaces.ApiCallback mGetDealCallback = new com.mimetor.swapub.udclibrary.interfaces.ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            COfferStatus cOfferStatus = GetProductDeal.parseData(result);
            if (cOfferStatus != null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "cOfferStatus = " + cOfferStatus);
                // Either side of the deal, the owner or the offerer, sees the congratulations
                // page. Anyone else gets the fragment's deal dialog with the same status.
                if (UserProfile.getMyAccountInfo(mainActivity.getApplicationContext()).getID() == cOfferStatus.getOwnerUser().getID()
                        || UserProfile.getMyAccountInfo(mainActivity.getApplicationContext()).getID() == cOfferStatus.getOfferUser().getID()) {
                    new TransferCongratulationsPage(mainActivity, cOfferStatus);
                } else {
                    profileFragment.showProductDealDialog(cOfferStatus);
                }
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Each request adds its tag before showing the dialog, so overlapping requests share one
     * dialog until every tag is removed.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes one tag and closes the dialog, with a 100 ms delay, only once no tags remain.
     * Callbacks pass their API name, which must match the simple class name used when the dialog
     * was shown.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Holds the profile header views, binds account data through setData, and owns the callbacks
     * that fill in follow state, counts and rating. Results are cached in adapter fields, so a
     * rebind reuses them.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        SimpleDraweeView coverImageView;
        AvatarView avatarView;
        ImageView storeImg;
        AutoFitTextView nameTextView;
        AutoFitTextView name;
        AutoFitTextView nameTextView2;
        AutoFitTextView descriptionTextView;
        LinearLayout dealCountLayout;
        TextView dealCountTextView;
        LinearLayout rateCountLayout;
        TextView badRateCountTextView;
        ImageView friendImageView;
        AutoFitTextView followButton;
        ConstraintLayout storeLayout;
        LinearLayout bonusLayout;
        TextView bonusTextView;
        ImageView talentIcon;
        BaseRatingBar baseRatingBar;

        /**
         * Set while a follow toggle is in flight. Later taps are ignored until the
         * PostFollowStatus callback clears it on success or on either error.
         */
        boolean mFollowApiProcessing = false;

        /**
         * One callback serves three requests. It tells them apart by comparing apiName with each
         * API class's simple name, and parses each reply differently.
         */
        private ApiCallback mNumbersCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String result) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                // Only a successful ResultInt updates the count. A failed or unparsable reply
                // leaves mDealNumber at -1, so the next setData asks again.
                if (apiName.equals(GetDealedNum.class.getSimpleName())) {
                    ResultInt resultInt = GetDealedNum.parseResult(result);
                    if (resultInt != null && resultInt.isSuccess()) {
                        mDealNumber = resultInt.getValue();
                        dealCountTextView.setText(String.valueOf(mDealNumber));
                    }
                } else if (apiName.equals(GetRatingCount.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        mRatingGood = jsonObject.optInt("good");
                        mRatingBad = jsonObject.optInt("bad");
                        // Bad ratings above 999 are capped for display. For example, 1500 shows as
                        // "999+". optInt gives 0 for missing keys, so any parsable object marks
                        // the counts as fetched.
                        if (mRatingBad > 999) {
                            badRateCountTextView.setText("999+");
                        } else if (mRatingBad >= 0) {
                            badRateCountTextView.setText(String.valueOf(mRatingBad));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (apiName.equals(GetStarRatingAverage.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optDouble yields NaN when the key is missing, and that value goes to the
                        // rating bar unchanged.
                        double starRating = jsonObject.optDouble("StarRatingAverage");

                        badRateCountTextView.setText(String.valueOf(starRating));
                        baseRatingBar.setRating((float)starRating);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int errorCode) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                hideLoadingDialog(apiName);
            }
        };

        /**
         * Binds right away when an account is already known. onBindViewHolder then calls setData
         * again, so the header data is applied twice on first display.
         */
        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImageView = (SimpleDraweeView)itemView.findViewById(R.id.imageView_my_cover);
            avatarView = (AvatarView)itemView.findViewById(R.id.avatarView_my_avatar);
            avatarView.setForSwapubUse(true);
            storeImg = itemView.findViewById(R.id.store_img);
            nameTextView = (AutoFitTextView) itemView.findViewById(R.id.textView_name);
            nameTextView2 = (AutoFitTextView) itemView.findViewById(R.id.textView_name2);
            descriptionTextView = (AutoFitTextView)itemView.findViewById(R.id.textView_description);
            dealCountLayout = (LinearLayout)itemView.findViewById(R.id.deal_count_layout);
            dealCountTextView = (TextView) itemView.findViewById(R.id.textView_deal_count);
            rateCountLayout = (LinearLayout)itemView.findViewById(R.id.rate_count_layout);
            badRateCountTextView = (TextView) itemView.findViewById(R.id.textView_rating_bad);
            friendImageView = (ImageView)itemView.findViewById(R.id.imageView_friend);
            followButton = (AutoFitTextView)itemView.findViewById(R.id.textView_follow);
            storeLayout = itemView.findViewById(R.id.store_Layout);
            bonusLayout = (LinearLayout) itemView.findViewById(R.id.user_bonus_point_layout);
            bonusTextView = (TextView) itemView.findViewById(R.id.user_bonus_point_textview);
            talentIcon = itemView.findViewById(R.id.talent_icon);
            baseRatingBar = itemView.findViewById(R.id.baseRatingBar);

            if (mAccountInfo != null) {
                setData();
            }
        }

        /**
         * Fills the header from mAccountInfo and wires its click targets. The deal and rating
         * counts are fetched only while their cached fields are negative, but follow status, the
         * cover and the star average are requested on every call.
         */
        private void setData() {

            avatarView.setAccountInfo(mAccountInfo);
            // The static ProfileV2Fragment.isStore picks which name view is used and whether the
            // store block shows, so the field `name` is only valid after this branch.
            if (ProfileV2Fragment.isStore) {
                name = nameTextView;
                nameTextView2.setVisibility(View.GONE);
                storeLayout.setVisibility(View.VISIBLE);
            } else {
                name = nameTextView2;
                nameTextView2.setVisibility(View.VISIBLE);
                storeLayout.setVisibility(View.GONE);
            }
            BillboardUserInfos billboardUserInfos = new BillboardUserInfos();
            billboardUserInfos.setBillboard(mAccountInfo.getBillboardUserInfos(),talentIcon);

            if (mAccountInfo.getName() != null) {
                name.setText(mAccountInfo.getName());
            }
            descriptionTextView.setText(mAccountInfo.getDescription());
            // The follow button stays hidden on the own profile. For others it becomes visible
            // only once changeFollowingButtonState runs from a follow-status reply.
            if (mIsMyProfile) {
                followButton.setVisibility(View.GONE);
            } else {
                new GetFollowStatus(mainActivity.getApplicationContext(),
                        mGetFollowCallback,
                        mAccountInfo.getID())
                        .startExecute();
            }
            avatarView.setOnlineStatus(mAccountInfo.getOnlineStatus());
            followButton.setOnClickListener((View view) -> {
                // Tapping sends a single PostFollowStatus, whose reply is taken as the new follow
                // state. The analytics event records the action implied by the state before the
                // tap.
                if (mFollowApiProcessing) {
                    return;
                }
                mFollowApiProcessing = true;
                if (mIsFollowing) {
                    mTracker.sendEvents("FollowUser", "UnFollow", mAccountInfo.getName(), true);
                } else {
                    mTracker.sendEvents("FollowUser", "Follow", mAccountInfo.getName(), true);
                }

                new PostFollowStatus(mainActivity.getApplicationContext(), mGetFollowCallback,
                        mAccountInfo.getID())
                        .startExecute();
            });
            // The cover is fetched from the CDN path for the user's ID, with the global cover
            // timestamp as a query value. A new timestamp gives a different URI for the same user.
            String coverUrl = ApiConst.getSwapubCdnUrl()
                    + "/Uploads/User/"
                    + mAccountInfo.getID()
                    + "/Cover.jpg?t=" + GlobalConst.getCoverTimestamp();
            coverImageView.setImageURI(coverUrl);

            dealCountLayout.setOnClickListener((View view) -> {
                Intent intent = new Intent();
                intent.setClass(mainActivity, ProfileDealActivity.class);
                intent.putExtra("AccountInfo", mAccountInfo);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            });
            rateCountLayout.setOnClickListener((View view) -> {
                new TransferProfileRatePage(mainActivity, mAccountInfo.getID());
            });
            friendImageView.setOnClickListener((View view) -> {
                new TransferProfileFollowPage(mainActivity, mAccountInfo.getID(), ProfileFollowActivity.FollowType.FOLLOWING);
            });
            avatarView.getImageView().setOnClickListener((View view) -> {
                if (mIsMyProfile) {
                    Intent intent = new Intent(mainActivity, SettingActivity.class);
                    intent.putExtra("ONLY_SHOW_EDIT_PROFILE", true);
                    mainActivity.startActivity(intent);
                    mainActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
                } else {
                    String avatarUrl = ApiConst.getSwapubAvatarUrl(mAccountInfo.getID());
                    new TransferPhotoViewPage(mainActivity,
                            "AvatarPhotoView",
                            String.valueOf(mAccountInfo.getID()),
                            avatarUrl);
                }
            });
            // A cached deal count is shown straight away. Otherwise GetDealedNum is sent and
            // mNumbersCallback fills the text when it answers.
            if (mDealNumber >= 0) {
                dealCountTextView.setText(String.valueOf(mDealNumber));
            } else {
                new GetDealedNum(mainActivity.getApplicationContext(), mNumbersCallback, mAccountInfo.getID()).startExecute();
            }
            // Both rating counts must be known, that is not -1, before the cached value is shown.
            // Otherwise GetRatingCount runs and its reply caches both.
            if (mRatingGood >= 0 && mRatingBad >= 0 ) {
                int total = mRatingGood;
                if (mRatingBad > 999) {
                    badRateCountTextView.setText("999+");
                } else {
                    badRateCountTextView.setText(String.valueOf(mRatingBad));
                }
            } else {
                new GetRatingCount(mainActivity.getApplicationContext(), mNumbersCallback, mAccountInfo.getID()).startExecute();
            }

            // The bonus panel shows only on the own profile and only when the server config
            // "launch_bonus" is true. The total comes from the fragment's bonus info.
            if(mIsMyProfile){
                boolean bonusPoint = false;
                String value = UserProfile.getServerConfig("launch_bonus");

                try {
                    // Boolean.parseBoolean returns true only for "true" in any letter case. A null
                    // or any other value leaves the panel hidden.
                    bonusPoint = Boolean.parseBoolean(value);
                } catch (Exception e){
                    e.printStackTrace();
                }
                if(bonusPoint) {
                    bonusLayout.setVisibility(View.VISIBLE);
                    bonusTextView.setText(String.valueOf(profileFragment.getBonusPointInfo().getTotalPoint()));
                }else{
                    bonusLayout.setVisibility(View.GONE);
                }
            }else{
                bonusLayout.setVisibility(View.GONE);
            }

            // The listener is set on every profile but acts only on the own profile. It logs the
            // click only for a positive user ID, then opens the bonus record page.
            bonusLayout.setOnClickListener((View view) -> {
                if(mIsMyProfile){
                    AccountInfo myInfo = UserProfile.getMyAccountInfo(mainActivity.getApplicationContext());
                    if (myInfo != null) {
                        int userId = myInfo.getID();
                        if (userId > 0) {
                            mTracker.sendEvents("ProfileView_Click_Bonus", String.valueOf(userId), true);
                        }
                    }
                    new TransferBonusRecordPage(mainActivity, profileFragment.getBonusPointInfo());
                }
            });

            // The star average is requested for the signed-in user on the own profile and for the
            // shown account otherwise. Both IDs are equal on the own profile.
            int userId = 0;
            if(mIsMyProfile){
                userId = UserProfile.getMyAccountInfo(mainActivity.getApplicationContext()).getID();
            }else{
                userId= mAccountInfo.getID();
            }
            GetStarRatingAverage getStarRatingAverage = new GetStarRatingAverage(mainActivity.getApplicationContext(), mNumbersCallback, userId);
            getStarRatingAverage.startExecute();
        }

        /**
         * Shows at most one hint bubble per call. It returns early while one is already on screen
         * or while coach marks are enabled.
         */
        private void checkRemindBubble() {
            if (mSwapubSpeechBubble != null && mSwapubSpeechBubble.isShowing()) {
                return;
            }

            // Note the polarity: an enabled coach mark suppresses the bubbles. They appear only
            // after setCoachMarkEnable(false).
            if (isCoachMarkEnable) {
                return;
            }

            AccountInfo myInfo = UserProfile.getMyAccountInfo(mainActivity.getApplicationContext());
            boolean isKnownRecord = SwapubSpeechRemind.getKnownProfileRecord(mainActivity.getApplicationContext());
            boolean isKnownAvatar = SwapubSpeechRemind.getKnownProfileAvatar(mainActivity.getApplicationContext());
            boolean isKnownRate = SwapubSpeechRemind.getKnownProfileRate(mainActivity.getApplicationContext());
            // Priority order: the deal-record hint, then the avatar hint (own profile only), then
            // the rating hint. Each is checked against its stored flag. The bubble button saves
            // STATE_KNOWN and a tap outside saves STATE_SKIP.
            if (!isKnownRecord) {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mainActivity, dealCountLayout, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT);
                mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Deal_Record");
                mSwapubSpeechBubble.setButtonOnClickListener((View view)->{
                    SwapubSpeechRemind.saveKnownProfileRecord(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                });
                mSwapubSpeechBubble.setOnClickOutSideListener((View view) -> {
                    SwapubSpeechRemind.saveKnownProfileRecord(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                });
                mSwapubSpeechBubble.show();
            } else if (!isKnownAvatar
                    && myInfo != null
                    && mAccountInfo != null
                    && myInfo.getID() == mAccountInfo.getID()) {
                // The avatar bubble uses the extended constructor with two extra arguments, 0 and
                // 60, unlike the other two bubbles.
                mSwapubSpeechBubble = new SwapubSpeechBubble(mainActivity, avatarView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 0, 60);
                mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Avatar");
                mSwapubSpeechBubble.setButtonOnClickListener((View view) -> {
                    SwapubSpeechRemind.saveKnownProfileAvatar(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                });
                mSwapubSpeechBubble.setOnClickOutSideListener((View view) -> {
                    SwapubSpeechRemind.saveKnownProfileAvatar(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                });
                mSwapubSpeechBubble.show();
            } else if (!isKnownRate) {
                // The rating bubble anchors on the rating layout with its arrow at the top right,
                // unlike the top-left arrows of the two bubbles above.
                mSwapubSpeechBubble = new SwapubSpeechBubble(mainActivity, rateCountLayout, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT );
                mSwapubSpeechBubble.setTextKey("BubbleView_Profile_Rating");
                mSwapubSpeechBubble.setButtonOnClickListener((View view) -> {
                    SwapubSpeechRemind.saveKnownProfileRate(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                });
                mSwapubSpeechBubble.setOnClickOutSideListener((View view) -> {
                    SwapubSpeechRemind.saveKnownProfileRate(mainActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                });
                mSwapubSpeechBubble.show();
            }
        }

        /**
         * Stores the state in the adapter-level mIsFollowing, which the next tap uses to label its
         * analytics event. It then swaps the label and background and reveals the button.
         */
        private void changeFollowingButtonState(boolean isFollowing) {
            mIsFollowing = isFollowing;
            if (isFollowing) {
                followButton.setTextKey("FollowerView_Unfollow");
                followButton.setBackgroundResource(R.drawable.button_follow_grey);
            } else {
                followButton.setTextKey("FollowerView_Follow");
                followButton.setBackgroundResource(R.drawable.button_follow_green);
            }
            followButton.setVisibility(View.VISIBLE);
        }

        /**
         * Handles both GetFollowStatus and PostFollowStatus, since both replies carry the follow
         * state as text.
         */
        private ApiCallback mGetFollowCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String result) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                // Only the text "true", in any letter case, means following. Any other reply,
                // including an empty one, shows the Follow state.
                if ("true".equalsIgnoreCase(result)) {
                    changeFollowingButtonState(true);
                } else {
                    changeFollowingButtonState(false);
                }
                // Only the toggle request clears the in-flight flag. A status-check reply arriving
                // during a toggle does not unlock the button.
                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int errorCode) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                    mFollowApiProcessing = false;
                }
                hideLoadingDialog(apiName);
            }
        };
    }

    /**
     * The tab bar row. It holds the two tab views whose listeners are set in onBindViewHolder, and
     * it styles itself from mTabFocus when created.
     */
    private class StickyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout rootRelativeLayout;
        RelativeLayout stuffRelativeLayout;
        RelativeLayout wishRelativeLayout;
        ImageView stuffImageView;
        AutoFitTextView stuffTextView;
        ImageView wishImageView;
        AutoFitTextView wishTextView;

        /**
         * Highlights the product tab and dims the wish tab. It also paints the whole RecyclerView
         * background, so it needs mRecyclerView, which is set in onAttachedToRecyclerView.
         */
        void focusStuff() {
            stuffRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            stuffTextView.setTextColor(ContextCompat.getColor(mainActivity.getApplicationContext(), R.color.TEXT_FFF));
            stuffImageView.setImageResource(R.drawable.profile_stuff_w);

            wishRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            wishTextView.setTextColor(ContextCompat.getColor(mainActivity.getApplicationContext(), R.color.TEXT_AAA));
            wishImageView.setImageResource(R.drawable.pro_wish_g);
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(mainActivity.getApplicationContext(), android.R.color.white));
        }

        void focusWish() {
            stuffRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            stuffTextView.setTextColor(ContextCompat.getColor(mainActivity.getApplicationContext(), R.color.TEXT_AAA));
            stuffImageView.setImageResource(R.drawable.profile_stuff_g);

            wishRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            wishTextView.setTextColor(ContextCompat.getColor(mainActivity.getApplicationContext(), R.color.TEXT_FFF));
            wishImageView.setImageResource(R.drawable.pro_wish_w);
            mRecyclerView.setBackgroundColor(ContextCompat.getColor(mainActivity.getApplicationContext(), R.color.BG_WISHWALL_LIST));
        }

        /**
         * Tab labels use "My" text keys on the own profile and "User" keys otherwise. The initial
         * highlight follows mTabFocus as it was when the holder was created.
         */
        StickyViewHolder(View view) {
            super(view);
            rootRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_sticky_rootview);
            stuffRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_stuff_tab);
            wishRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_wish_tab);
            stuffImageView = (ImageView) view.findViewById(R.id.imageView_profile_stuff);
            stuffTextView = (AutoFitTextView) view.findViewById(R.id.textView_profile_stuff);
            wishImageView = (ImageView) view.findViewById(R.id.imageView_profile_wish);
            wishTextView = (AutoFitTextView) view.findViewById(R.id.textView_profile_wish);
            if (mIsMyProfile) {
                stuffTextView.setTextKey("ProfileView_My_Product");
                wishTextView.setTextKey("ProfileView_My_Wish");
            } else {
                stuffTextView.setTextKey("ProfileView_User_Product");
                wishTextView.setTextKey("ProfileView_User_Wish");
            }
            if(mTabFocus == TabFocus.Product) {
                focusStuff();
            } else if (mTabFocus == TabFocus.Wish) {
                focusWish();
            }
        }
    }

    /**
     * The product cell. On the own profile, a long press starts a platform drag of the cell so the
     * fragment can handle reordering or dropping.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        ProductView productView;

        ProductViewHolder(@NonNull View view) {
            super(view);
            productView = (ProductView) view.findViewById(R.id.product_view);
            productView.setFocused(false);
            if(mIsMyProfile) {
                // The dragged view is also passed as the drag's local state. The cell is hidden
                // while dragging and reported to profileFragment.onDragStart.
                productView.setOnLongClickListener((View rootView) -> {
                    ClipData clip = null;
                    // Before API 24 only the older View.startDrag exists. From API 24
                    // startDragAndDrop is used with the same arguments.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        clip = ClipData.newPlainText("", "");
                        rootView.startDrag(clip, new View.DragShadowBuilder(rootView), rootView, 0);
                    } else {
                        clip = ClipData.newPlainText("", "");
                        rootView.startDragAndDrop(clip, new View.DragShadowBuilder(rootView), rootView, 0);
                    }
                    rootView.setVisibility(View.INVISIBLE);
                    profileFragment.onDragStart(productView);
                    return true;
                });
            }

        }
    }

    private class WishViewHolder extends RecyclerView.ViewHolder {
        WishDetailView wishDetailView;

        /**
         * The wish card is set for two spans and at most four description lines, to match the
         * two-column wish grid.
         */
        WishViewHolder(@NonNull View view) {
            super(view);
            wishDetailView = (WishDetailView)view.findViewById(R.id.wish_detail_view);
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);
            if(mIsMyProfile) {
                // The same long-press drag as product cells, own profile only, handing the wish
                // view to the fragment.
                wishDetailView.setOnLongClickListener((View rootView) -> {
                    ClipData clip = null;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        clip = ClipData.newPlainText("", "");
                        rootView.startDrag(clip, new View.DragShadowBuilder(rootView), rootView, 0);
                    } else{
                        clip = ClipData.newPlainText("", "");
                        rootView.startDragAndDrop(clip, new View.DragShadowBuilder(rootView), rootView, 0);
                    }

                    rootView.setVisibility(View.INVISIBLE);
                    profileFragment.onDragStart(wishDetailView);
                    return true;
                });
            }
        }
    }

    /**
     * A full-width spinner row, counted only while a load-more is running on a non-empty list.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;
        LoadingViewHolder(@NonNull View view) {
            super(view);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = (ImageView)view.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * The footer once products have ended. Each bind refreshes its text key with the number of
     * products loaded.
     */
    private class ProductEndViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView countTextView;
        ProductEndViewHolder(@NonNull View itemView) {
            super(itemView);
            countTextView = (RemoteTextView)itemView.findViewById(R.id.count_text_view);
        }
    }

    private class WishEndViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView countTextView;
        WishEndViewHolder(@NonNull View itemView) {
            super(itemView);
            countTextView = (RemoteTextView)itemView.findViewById(R.id.count_text_view);
        }
    }

    /**
     * Shown for an ended, empty list on another user's profile. Its height is set in
     * onCreateViewHolder so it fills the rest of the screen.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            emptyViewImage = (ImageView)itemView.findViewById(R.id.empty_view_image);
            emptyViewText = (RemoteTextView)itemView.findViewById(R.id.empty_view_text);
        }
    }

    /**
     * The first grid cell on the own product tab. Tapping it opens the camera page for a new
     * product.
     */
    private class AddProductViewHolder extends RecyclerView.ViewHolder {
        ImageView addProductViewImage;
        AddProductViewHolder(@NonNull View itemView) {
            super(itemView);
            addProductViewImage = (ImageView)itemView.findViewById(R.id.add_product_image_view);

            // Logs the tap, adding a user-specific event only for a positive ID. It then resets
            // SharedPrefsData's product state and sets the upload flag before opening the camera
            // page with product ID -1.
            itemView.setOnClickListener((View view) -> {
                mTracker.sendEvents("Add", "MyProfile", "Product", true);
                int userId = UserProfile.getMyUserId(mainActivity);
                if (userId > 0) {
                    mTracker.sendEvents("ProfileView_Add_Product", String.valueOf(userId), "", true);
                }
                SharedPrefsData.clearProduct(mainActivity);
                EditProductDetailFragment.isUpload = true;
                new TransferCameraPage(mainActivity, -1, TransferCameraPage.FROM_PROFILE);
            });
        }
    }

    /**
     * Reuses the wish card layout as the "add wish" tile. The image is replaced and the divider,
     * footer and tag are hidden.
     */
    private class AddWishViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView titleTextView;
        ImageView addWishViewImage;
        FrameLayout divider;
        RelativeLayout footer;
        TextView tag;

        AddWishViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = (RemoteTextView) itemView.findViewById(R.id.textView_title);
            addWishViewImage = (ImageView)itemView.findViewById(R.id.imageView_wish);
            divider = (FrameLayout) itemView.findViewById(R.id.divider);
            footer = (RelativeLayout) itemView.findViewById(R.id.footer);
            tag = (TextView) itemView.findViewById(R.id.textView_product_hashtag);

            // The add image is centre-cropped into the card's image area, and the title gets fixed
            // spacing so the card keeps its usual height.
            addWishViewImage.setImageResource(R.drawable.profile_add_new);
            addWishViewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            titleTextView.setText("        ");
            divider.setVisibility(View.GONE);
            footer.setVisibility(View.GONE);
            tag.setVisibility(View.GONE);

            // Logs the add action and, for a positive user ID, a user-specific event, then opens
            // the make-wish page from the profile with no prefilled wish.
            itemView.setOnClickListener((View view) -> {
                mTracker.sendEvents("Add", "MyProfile", "Product", true);
                int userId = UserProfile.getMyUserId(mainActivity);
                if (userId > 0) {
                    mTracker.sendEvents("ProfileView_Add_Wish", String.valueOf(userId), "", true);
                }
                new TransferMakeWishPage(mainActivity, null, TransferMakeWishPage.FROM_PROFILE);
            });
        }
    }
}
