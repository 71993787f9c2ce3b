/*
 * Runs a two-tab search screen that looks up wishes or users by keyword and shows the results in a
 * two-column staggered grid that loads more pages as the user scrolls. onCreate reads an optional
 * keyword and tab from the intent extras, builds the list and toolbar, then calls setSearchFocus,
 * which either restores the chosen tab's saved scroll state or calls startSearch for the text in
 * the search field. startSearch sends the first-page request, and the scroll listener calls
 * loadMoreUser or loadMoreWish near the end of the list. Every request reports back through
 * mApiCallback, which parses the JSON array into the per-tab lists, notifies the adapter and marks
 * a tab finished once a page holds fewer than 20 rows. A loading dialog is opened per request tag,
 * hideLoadingDialog closes it only when no tags remain, and the last trimmed keyword is kept in a
 * static field shared by every instance.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.SearchWishListAdapter;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchUserResult;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchWish;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SearchWishActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "SearchWishActivity";

    /**
     * The two result tabs. The intent extra "SearchType" may carry one of these values, read back
     * with getSerializable, and mSearchType holds the one on screen.
     */
    public enum Search {Wish, User}

    private Activity mActivity = this;
    private RecyclerView mSearchRecyclerView;
    private View mEmptyResultView;
    private SearchWishListAdapter mSearchWishListAdapter;
    private TextView mLocationTextView, mKeywordTitleTextView;
    /**
     * Layout-manager state saved on every scroll for each tab, so that switching back to a tab
     * whose list is already filled restores its position instead of searching again.
     */
    private Parcelable mUserRecyclerViewState, mWishRecyclerViewState;
    /**
     * Column count used both by the staggered layout manager and by the spacing decoration, so the
     * two stay in step.
     */
    private int SEARCH_ROW_SPAN_COUNT = 2;
    private Search mSearchType = Search.Wish;
    /**
     * Result lists per tab, grown by appending pages. The user list is cleared by onRefresh and
     * both are cleared by the editor search action; an empty list is what makes setSearchFocus
     * start a new search.
     */
    private ArrayList<UserInfo> userInfoArrayList = new ArrayList<>();
    private ArrayList<KeywordInfo> keywordInfoArrayList = new ArrayList<>();
    private ArrayList<Wish2Info> wish2InfoArrayList = new ArrayList<>();
    private int lastSearchUserCountSize = 0;
    private int lastSearchProductCountSize = 0;
    /**
     * Set when the last page held fewer than 20 rows; while true, loadMoreUser and loadMoreWish
     * send nothing and only log a warning.
     */
    private boolean mIsEndOfUserList = false;
    private boolean mIsEndOfWishList = false;
    private RemoteEditText mAutoCompleteText;
    private ImageView mCleanSearchInput;
    private RelativeLayout mSearchUser;
    private RelativeLayout mSearchWish;
    private ImageView mCloseSearchButton;
    private GetSearchUserResult mGetSearchUserResult;
    private GetSearchWish mGetSearchWish;
    private Toolbar toolbar;
    private LinearLayout mSearchTabsLinearLayout;
    private GATracker mTracker;
    private String mBundleSearchString;
    private LoadingDialog mLoadingDialog;

    /**
     * Static, so it outlives this activity and is shared by every instance in the process:
     * startSearch stores the trimmed keyword here, the paging requests reuse it, and onCreate puts
     * it back into the search field.
     */
    private static String mSearchKeyword = "";

    public Search getSearchType() {
        return mSearchType;
    }

    /**
     * Returns the raw, untrimmed text of the field, or an empty string before toolbarConfigure has
     * found the field; the keyword actually sent to the server is mSearchKeyword.
     */
    public String getKeyword() {
        if (null != mAutoCompleteText) {
            return mAutoCompleteText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Reads the intent extras; the result is null when the activity was started without extras,
     * and onCreate then keeps the defaults: no bundle keyword and the Wish tab.
     */
    private Bundle getArguments() {
        return getIntent().getExtras();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

        if (getArguments() != null) {
            mBundleSearchString = getArguments().getString("SearchID");
            mSearchType = (Search) getArguments().getSerializable("SearchType");

            if (TextUtils.isEmpty(mBundleSearchString)) // To check bundle has keyword or not
                mBundleSearchString = "";

            if (mSearchType == null) // if bundle did not define which tab , show wish search page.
                mSearchType = Search.Wish;
        }

        // 1. initial
        // 2. set adapter and customize recyclerview
        // 3. setting toolbar
        // 4. this filter will determine to show user or wish
        // 5. location
        // 6. search input focus changed set text with previous input keyword

        // * definition
        mLoadingDialog = new LoadingDialog(mActivity);

        // * set layout
        setContentView(R.layout.fragment_search_wish_layout);

        // * get view from xml
        mSearchRecyclerView = findViewById(R.id.recyclerView_product_result);
        mEmptyResultView = findViewById(R.id.empty_result_view);
        mLocationTextView = findViewById(R.id.title_location);
        mSearchTabsLinearLayout = findViewById(R.id.linearLayout_search_tab);
        mKeywordTitleTextView = findViewById(R.id.textView_keyword_title);

        // * set views
        mSearchTabsLinearLayout.setVisibility(View.VISIBLE);
        mKeywordTitleTextView.setVisibility(View.GONE);

        // * set adapter
        if (null == mSearchWishListAdapter) {
            // A fresh activity has no adapter yet, so one is created here with this activity
            // passed in and attached at once.
            mSearchWishListAdapter = new SearchWishListAdapter(this);
            mSearchRecyclerView.setAdapter(mSearchWishListAdapter);
        }

        if (null == mSearchRecyclerView.getAdapter()) {
            mSearchRecyclerView.setAdapter(mSearchWishListAdapter);
            mSearchWishListAdapter.setKeywordInfoList(keywordInfoArrayList);
            mSearchWishListAdapter.setUserInfoList(userInfoArrayList);
            mSearchWishListAdapter.setWishInfoArrayList(wish2InfoArrayList);
            mSearchWishListAdapter.setShowUserLoading(false);
            mSearchWishListAdapter.notifyDataSetChanged();
        }

        // Order matters: toolbarConfigure finds the search field and tab views that setSearchFocus
        // reads, and it writes the intent keyword into the field so that setSearchFocus searches
        // it.
        recyclerViewConfigure();
        toolbarConfigure();
        setSearchFocus(mSearchType);

        // The location line is filled only when a location has been chosen, prefixed with a
        // localized title; it is shown only on the Wish tab, and only the wish search sends the
        // location.
        if (null != UserProfile.getSelectedLocation(mActivity.getApplicationContext())) {
            String fullString = UserProfile.getSelectedLocation(mActivity.getApplicationContext()).getFullString();
            mLocationTextView.setText(String.format("%s%s", LanguageConfig.getInstance().SearchView_Info_Title, fullString));
        }

        // Runs after the first search. With no intent keyword, the field shows the previous
        // keyword but no results are fetched. With an intent keyword, startSearch has just stored
        // its trimmed form here, so the field is rewritten with the trimmed text.
        if (!TextUtils.isEmpty(mSearchKeyword))
            mAutoCompleteText.setText(mSearchKeyword);
    }

    // Set recyclerview configure (StaggeredGridLayoutManager)
    private void recyclerViewConfigure() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(SEARCH_ROW_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);

        mSearchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSearchRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mSearchRecyclerView.addOnScrollListener(mOnScrollListener);
        // Spacing of 1 with no outer edge; see the worked example in GridSpacingItemDecoration.
        mSearchRecyclerView.addItemDecoration(new GridSpacingItemDecoration(SEARCH_ROW_SPAN_COUNT, 1, false));
    }

    // LastPositions decide fetch data or not.
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Passing null lets the manager allocate the array, with one entry per span (2 here).
            // The last entry, the last visible position in the last span, decides when to page.
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            DKLog.d(TAG, "lastPositions = " + lastPositions[lastPositions.length - 1]);

            // The state saved below always goes to the tab currently shown, so the other tab keeps
            // the state from when it was last scrolled.
            switch (mSearchType) {
                case User:
                    // Users load more once the last visible position passes size - 3: with 20
                    // users, position 18 > 17 triggers loadMoreUser. The empty check keeps a blank
                    // list from paging.
                    if (!userInfoArrayList.isEmpty() && lastPositions[lastPositions.length - 1] > userInfoArrayList.size() - 3) {
                        loadMoreUser();
                    }
                    mUserRecyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                    break;

                case Wish:
                    // Wishes prefetch earlier, at size - 9: with 20 wishes, reaching position 12
                    // (> 11) already requests the next page. loadMoreWish reads the last wish, so
                    // this isEmpty check is also its precondition.
                    if (!wish2InfoArrayList.isEmpty() && lastPositions[lastPositions.length - 1] > wish2InfoArrayList.size() - 9) {
                        loadMoreWish();
                    }
                    mWishRecyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds gaps between grid cells from the adapter position alone, taking position % spanCount as
     * the column. Without edges, with spanCount 2 and spacing 1 as used here: column 0 gets left 0
     * and right 1 - 1/2 = 1, while column 1 gets left 1/2 = 0 and right 1 - 2/2 = 0. Integer
     * division thus puts the whole pixel between the columns, and every row after the first gets
     * top 1.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            // With edges, the outer sides also get the full gap. For example, with spacing 8 and
            // two columns, column 0 gets left 8 and right 4, column 1 gets left 4 and right 8, and
            // the first row also gets a top gap.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    // Change Wish or User
    // Record keyword and calling startSearch(keyword) to fetch datas
    public void setSearchFocus(Search searchType) {
        // Stopping the scroll first means a fling still running does not call onScrolled under the
        // new mSearchType, where it would page or save state for the other tab's slot.
        mSearchRecyclerView.stopScroll();
        mSearchType = searchType;

        // Reads the field text as it stands, untrimmed, and needs toolbarConfigure to have run,
        // since the field is found there.
        String searchKeyWord = mAutoCompleteText.getText().toString();

        switch (searchType) {
            case User:
                mLocationTextView.setVisibility(View.INVISIBLE);
                mSearchUser.setSelected(true);
                mSearchWish.setSelected(false);
                // An empty tab list means nothing is cached, so a search runs for the current
                // text; if that text is empty, startSearch does nothing and the tab stays blank.
                if (userInfoArrayList.isEmpty()) {
                    startSearch(searchKeyWord);
                } else {
                    // A filled list is kept as is, and the scroll state last saved by the scroll
                    // listener for this tab is restored.
                    mSearchRecyclerView.getLayoutManager().onRestoreInstanceState(mUserRecyclerViewState);
                    mEmptyResultView.setVisibility(View.GONE);
                }
                break;

            case Wish:
            default:
                // Wish is also the fallback for any other value; its tab shows the location line
                // because the wish search sends the location.
                mLocationTextView.setVisibility(View.VISIBLE);
                mSearchUser.setSelected(false);
                mSearchWish.setSelected(true);
                if (wish2InfoArrayList.isEmpty()) {
                    startSearch(searchKeyWord);
                } else {
                    mSearchRecyclerView.getLayoutManager().onRestoreInstanceState(mWishRecyclerViewState);
                    mEmptyResultView.setVisibility(View.GONE);
                }
                break;
        }
        if (mSearchWishListAdapter != null) {
            mSearchWishListAdapter.update();
        }
    }

    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();

        // Reports the screen to the tracker on every resume, not only on first creation.
        mTracker.setScreenName("SearchView", false);


    }

    /**
     * Finds the toolbar views and wires their clicks to onClick, plus the field's text watcher and
     * search-key handler; setSearchFocus depends on the views found here.
     */
    private void toolbarConfigure() {
        // Toolbar
        mCloseSearchButton = (ImageView) findViewById(R.id.imageView_close_search);
        mSearchUser = (RelativeLayout) findViewById(R.id.search_user);
        mSearchWish = (RelativeLayout) findViewById(R.id.search_wish);
        mCleanSearchInput = (ImageView) findViewById(R.id.clean_search_text_button);
        mAutoCompleteText = (RemoteEditText) findViewById(R.id.autoComplete_search);

        mAutoCompleteText.setHintKey("SearchBar_WishWall_placeholder");

        mCloseSearchButton.setOnClickListener(this);
        mSearchUser.setOnClickListener(this);
        mSearchWish.setOnClickListener(this);
        mCleanSearchInput.setOnClickListener(this);

        // The clear button starts hidden, and the text watcher shows it whenever the field holds
        // text.
        mCleanSearchInput.setVisibility(View.INVISIBLE);

        mAutoCompleteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the clear button and, if keyword entries exist,
                // switches the adapter to the keyword list and hides the empty view; the result
                // lists themselves are not cleared.
                if (mAutoCompleteText.getText().toString().isEmpty()) {
                    mCleanSearchInput.setVisibility(View.INVISIBLE);

                    if (!keywordInfoArrayList.isEmpty()) {
                        mEmptyResultView.setVisibility(View.GONE);
                        mSearchWishListAdapter.setShowKeywordList(true);
                        mSearchWishListAdapter.update();
                    } else {
                        mKeywordTitleTextView.setVisibility(View.GONE);
                    }

                } else {
                    mCleanSearchInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAutoCompleteText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                DKLog.d(TAG, Trace.getCurrentMethod());
                // Identifier of the action. This will be either the identifier you supplied,
                // or {@link EditorInfo#IME_NULL} if being called due to the enter key
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // press Search button start search text
                    // An empty field consumes the search action and does nothing.
                    if (TextUtils.isEmpty(mAutoCompleteText.getText().toString())) {
                        return true;
                    } else {
                        // Both lists are cleared although only the current tab is fetched now. The
                        // other tab, found empty, searches the same text when setSearchFocus next
                        // selects it.
                        userInfoArrayList.clear();
                        wish2InfoArrayList.clear();
                        Utilities.hideSoftKeyboard(SearchWishActivity.this);
                        mAutoCompleteText.clearFocus();
                        startSearch(mAutoCompleteText.getText().toString());
                        return true;
                    }
                }
                // Other actions return false so the default editor handling still runs.
                return false;
            }
        });

        // A keyword passed in the intent goes into the field, and setSearchFocus, which runs next
        // in onCreate, searches it once.
        if (!TextUtils.isEmpty(mBundleSearchString)) {
            mAutoCompleteText.setText(mBundleSearchString);
        }
    }

    // using ApiCallback do search action.
    public void startSearch(String searchKeyWord) {

        // Empty text does nothing at all, leaving the lists and the empty view as they were.
        if (!TextUtils.isEmpty(searchKeyWord)) {
            // record keyword
            if (mAutoCompleteText != null)
                mAutoCompleteText.setText(searchKeyWord);

            // The value from Utilities.trimHeadAndTailSpace is what the first request sends and
            // what later page requests reuse.
            mSearchKeyword = Utilities.trimHeadAndTailSpace(searchKeyWord);
            mEmptyResultView.setVisibility(View.GONE);

            mKeywordTitleTextView.setVisibility(View.GONE);
            // Leaves the keyword list so that the adapter shows results instead.
            mSearchWishListAdapter.setShowKeywordList(false);
            mSearchWishListAdapter.notifyDataSetChanged();

            // fetch data using ApiCallback
            switch (mSearchType) {
                // User search starts at offset 0. The request class's simple name is both the
                // loading-dialog tag and the sender name the callback compares.
                case User:
                    mTracker.sendEvents("Search", "UserName", mSearchKeyword, true);
                    showLoadingDialog(GetSearchUserResult.class.getSimpleName());
                    mLocationTextView.setVisibility(View.INVISIBLE);
                    mGetSearchUserResult = new GetSearchUserResult(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, 0, false);
                    mGetSearchUserResult.setIsRefreshCall(true);
                    mGetSearchUserResult.startExecute();
                    break;

                case Wish:
                    mTracker.sendEvents("Search", "Wish", mSearchKeyword, true);
                    showLoadingDialog(GetSearchWish.class.getSimpleName());
                    mLocationTextView.setVisibility(View.VISIBLE);
                    // Wish search sends an empty cursor for the first page along with the selected
                    // location, which is null when none was chosen.
                    mGetSearchWish = new GetSearchWish(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, "", UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
                    mGetSearchWish.setIsRefreshCall(true);
                    mGetSearchWish.startExecute();
                    break;

                default:
                    break;
            }
        }
    }

    public void loadMoreUser() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        // A page is requested only after startSearch has created a first task, while that task is
        // not running, and until a short page has marked the end. The offset is the count already
        // held, so 20 users gives offset 20.
        if (null != mGetSearchUserResult &&
                mGetSearchUserResult.getStatus() != AsyncTask.Status.RUNNING &&
                !mIsEndOfUserList) {
            mSearchWishListAdapter.setShowUserLoading(true);
            mSearchWishListAdapter.notifyItemChanged(mSearchWishListAdapter.getItemCount());

            // Unlike startSearch, this request is not marked as a refresh call, and no loading
            // dialog is opened for it; only the adapter's loading flag is set.
            mGetSearchUserResult = new GetSearchUserResult(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, userInfoArrayList.size(), false);
            mGetSearchUserResult.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching user....");
        }
    }

    public void loadMoreWish() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        // Same guards as loadMoreUser, but paging is keyed on the date of the last wish instead of
        // an offset, so the wish list must not be empty here.
        if (null != mGetSearchWish &&
                mGetSearchWish.getStatus() != AsyncTask.Status.RUNNING &&
                !mIsEndOfWishList) {
            mSearchWishListAdapter.setShowWishLoading(true);
            mSearchWishListAdapter.notifyItemChanged(mSearchWishListAdapter.getItemCount());

            Wish2Info wish2Info = wish2InfoArrayList.get(wish2InfoArrayList.size() - 1);
            mGetSearchWish = new GetSearchWish(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, wish2Info.getDate(), UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
            mGetSearchWish.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching product....");
        }
    }

    //////////////////////////////////////////////
    //             ApiCallback                  //
    //////////////////////////////////////////////

    ApiCallback mApiCallback = new ApiCallback() {
        // Handles a first-page response. The user branch resets the end flag and clears the list
        // before parsing, so previousSize is 0 and the insert covers the whole page. The wish
        // branch appends, which holds because every call of startSearch in this class follows an
        // empty or cleared wish list.
        @Override
        public void onRefresh(String sender, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + sender + ", response = " + response);
            try {
                JSONArray jsonArray;
                if (sender.equals(GetSearchUserResult.class.getSimpleName())) {
                    mIsEndOfUserList = false;
                    lastSearchUserCountSize = 0;
                    userInfoArrayList.clear();
                    jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        int previousSize = userInfoArrayList.size();
                        int currentSize = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject userJsonObject = jsonArray.getJSONObject(i);
                            UserInfo userInfo = new UserInfo(userJsonObject);
                            DKLog.w(TAG, Trace.getCurrentMethod() + userInfo.getID());
                            userInfoArrayList.add(userInfo);
                        }

                        mSearchWishListAdapter.setUserInfoList(userInfoArrayList);
                        mSearchWishListAdapter.notifyItemRangeInserted(previousSize, currentSize);

                        // A page of fewer than 20 rows ends paging for the tab: 13 rows set the
                        // flag and loadMoreUser stops, while 20 rows leave it open.
                        if (jsonArray.length() < 20)
                            mIsEndOfUserList = true;
                        else
                            mIsEndOfUserList = false;
                    } else {
                        // An empty first page shows the empty-result view; the list stays empty,
                        // so selecting this tab again searches again.
                        mEmptyResultView.setVisibility(View.VISIBLE);
                    }
                } else if (sender.equals(GetSearchWish.class.getSimpleName())) {
                    jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        int previousSize = wish2InfoArrayList.size();
                        int currentSize = jsonArray.length();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject wish2JsonObject = jsonArray.getJSONObject(i);
                            Wish2Info wish2Info = new Wish2Info(wish2JsonObject);
                            wish2InfoArrayList.add(wish2Info);
                        }
                        mSearchWishListAdapter.setWishInfoArrayList(wish2InfoArrayList);
                        mSearchWishListAdapter.notifyItemRangeInserted(previousSize, currentSize);

                        if (jsonArray.length() < 20)
                            mIsEndOfWishList = true;
                        else
                            mIsEndOfWishList = false;
                    } else {
                        mEmptyResultView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing is only printed, and the code falls through so the
                // dialog tag is still removed.
                e.printStackTrace();
            }

            hideLoadingDialog(sender);
        }

        // Handles a next-page response: rows are appended after the existing ones and the tab's
        // loading flag is cleared. An empty page inserts nothing but still sets the end flag,
        // since 0 < 20.
        @Override
        public void onRespond(String sender, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + sender + ", response = " + response);
            try {
                JSONArray jsonArray;
                if (sender.equals(GetSearchUserResult.class.getSimpleName())) {
                    jsonArray = new JSONArray(response);

                    int previousSize = userInfoArrayList.size();
                    int currentSize = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject userJsonObject = jsonArray.getJSONObject(i);
                        UserInfo userInfo = new UserInfo(userJsonObject);
                        DKLog.w(TAG, Trace.getCurrentMethod() + userInfo.getID());
                        userInfoArrayList.add(userInfo);
                    }
                    mSearchWishListAdapter.setUserInfoList(userInfoArrayList);
                    mSearchWishListAdapter.notifyItemRangeInserted(previousSize, currentSize);
                    lastSearchUserCountSize = userInfoArrayList.size();

                    if (jsonArray.length() < 20)
                        mIsEndOfUserList = true;
                    else
                        mIsEndOfUserList = false;

                    if (mSearchWishListAdapter != null) {
                        mSearchWishListAdapter.setShowUserLoading(false);
                    }
                } else if (sender.equals(GetSearchWish.class.getSimpleName())) {
                    jsonArray = new JSONArray(response);

                    int previousSize = wish2InfoArrayList.size();
                    int currentSize = jsonArray.length();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject wish2JsonObject = jsonArray.getJSONObject(i);
                        Wish2Info wish2Info = new Wish2Info(wish2JsonObject);
                        DKLog.w(TAG, Trace.getCurrentMethod() + wish2Info.getID());
                        wish2InfoArrayList.add(wish2Info);
                    }
                    mSearchWishListAdapter.setWishInfoArrayList(wish2InfoArrayList);
                    mSearchWishListAdapter.notifyItemRangeInserted(previousSize, currentSize);
                    lastSearchProductCountSize = wish2InfoArrayList.size();

                    if (jsonArray.length() < 20)
                        mIsEndOfWishList = true;
                    else
                        mIsEndOfWishList = false;

                    if (mSearchWishListAdapter != null) {
                        mSearchWishListAdapter.setShowWishLoading(false);
                    }
                }
            } catch (JSONException e) {
                // Only JSONException is caught here, whereas onRefresh catches every Exception.
                e.printStackTrace();
            }

            hideLoadingDialog(sender);
        }

        // A failed request with a status code removes its dialog tag, turns off the matching tab's
        // loading flag, and has the adapter rebind at getItemCount().
        @Override
        public void onError(String sender, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + sender + ", statusCode = " + statusCode);
            hideLoadingDialog(sender);
            if (sender.equals(GetSearchUserResult.class.getSimpleName())) {
                mSearchWishListAdapter.setShowUserLoading(false);
            } else if (sender.equals(GetSearchWish.class.getSimpleName())) {
                mSearchWishListAdapter.setShowWishLoading(false);
            }
            mSearchWishListAdapter.notifyItemChanged(mSearchWishListAdapter.getItemCount());
        }

        // The same steps when the request failed with an exception instead of a status code.
        @Override
        public void onError(String sender, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(sender);
            if (sender.equals(GetSearchUserResult.class.getSimpleName())) {
                mSearchWishListAdapter.setShowUserLoading(false);
            } else if (sender.equals(GetSearchWish.class.getSimpleName())) {
                mSearchWishListAdapter.setShowWishLoading(false);
            }
            mSearchWishListAdapter.notifyItemChanged(mSearchWishListAdapter.getItemCount());
        }
    };

    /**
     * Both the close button and Back come through here: the keyboard is hidden before finish, and
     * the exit uses a slide-out-to-right transition.
     */
    private void close() {
        Utilities.hideSoftKeyboard(this);
        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * On API 21 and above, beginDelayedTransition makes the next layout change inside parent slide
     * in; older devices play the slide-in view animation on the parent at once. A
     * NoClassDefFoundError from the transition classes is printed, and no animation runs.
     */
    public void setShowAnimation(ViewGroup parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Transition slide = new Slide();
                TransitionManager.beginDelayedTransition(parent, slide);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            parent.startAnimation(AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom));
        }
    }

    /**
     * Mirror of setShowAnimation with the slide tied to the bottom edge, using a
     * slide-out-to-bottom animation on older devices.
     */
    public void setHideAnimation(ViewGroup parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Transition slide = new Slide(Gravity.BOTTOM);
                TransitionManager.beginDelayedTransition(parent, slide);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            parent.startAnimation(AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_out_to_bottom));
        }
    }

    /**
     * Each request adds its tag before showing the dialog, so the dialog keeps track of which
     * searches are still open.
     */
    public void showLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the delay regardless of which tags are still queued.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        if (mLoadingDialog != null)
            mLoadingDialog.closePostDelayed(delayMillis);
    }

    /**
     * Removes this request's tag and closes the dialog, after 200 ms, only once no tag remains.
     * For example, with the user and wish searches both pending, the first answer leaves the
     * dialog up.
     */
    public void hideLoadingDialog(String processTag) {

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(200);
        }
    }

    @Override
    public void onClick(View v) {
        // The tab buttons switch focus, which may search; the close button leaves. The clear
        // button empties the field, firing the text watcher, and hides the empty view while
        // keeping the result lists.
        switch (v.getId()) {
            case R.id.search_user:
                setSearchFocus(Search.User);
                break;
            case R.id.search_wish:
                setSearchFocus(Search.Wish);
                break;
            case R.id.imageView_close_search:
                close();
                break;
            case R.id.clean_search_text_button:
                mAutoCompleteText.setText("");
                mEmptyResultView.setVisibility(View.GONE);
                break;
            default: /* no-op */
        }
    }
}
