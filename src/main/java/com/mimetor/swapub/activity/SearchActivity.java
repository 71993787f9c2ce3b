/*
 * Runs a search screen for products, wishes and users. A keyword can come from the text fields,
 * the launching intent, a push message, a deep link or a history chip, and each of these goes
 * through startSearch. startSearch picks an API task by mSearchType and, for products, by tabFocus
 * (Latest or Nearby). Every task reports to the shared mApiCallback, which routes the reply by API
 * name into handlers that replace a list on a refresh reply or append a page, while the scroll
 * listener asks for the next page near the end of the visible list. Product results can also be
 * found by image: a photo is sent for a detected area, that area opens a cropper, and the crop is
 * posted for matching products. The static mResponse, when set, stands in for network product
 * results and switches paging off, and nearby results need mCurrentLocation, which the location
 * permission flow fills from a last known fix.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mimetor.swapub.Camera2.SearchCameraActivity;
import com.mimetor.swapub.R;
import com.mimetor.swapub.adapter.SearchListAdapter;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.fair.adapter.keyword.KeyWordAdapter;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.PushMarketingUtil;
import com.mimetor.swapub.search.model.KeywrodDatas;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetImageRectData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchHistoryKeywordByNewst;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchResult_v2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchUserResult;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchWish;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostSearchByImage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.SearchFreeProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferNearbyPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen controller that holds the result lists, adapters and request tasks for each search type.
 * It is its own click listener for the header buttons and search tabs, which onClick dispatches by
 * view id.
 */
@Deprecated
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "SearchActivity";

    public static final int CAMERA_PIC_REQUEST = 1;

    /**
     * Intent extra keys read by getData and checkShowBar. KEY_SEARCH_KEYWORD is also written as
     * the event type and as a field name in the push click event built in receivePushMarketing.
     */
    public static final String KEY_SEARCH_TYPE = "SearchType";
    public static final String KEY_SEARCH_KEYWORD = "SearchID";
    public static final String KEY_IS_SEARCH_KEYWORD = "IsSearch";

    /**
     * Trimmed keyword sent to every search API. It is static, so it outlives the activity, and
     * setupViewComponent writes it back into both fields of the next instance unless a close or
     * clear button emptied it first.
     */
    private static String mSearchKeyword = "";
    /**
     * Set through setGone and read in onStart to hide the search tabs and the location row.
     * onCreate and onDestroy put it back to false, so a value set before this instance's onCreate
     * is wiped.
     */
    private static boolean status;

    /**
     * Product result JSON that, when not null, is drawn in place of network product results. No
     * code in this class gives it a value other than null: startSearch and onDestroy clear it. The
     * text "[]" is treated as an empty result in setSearchFocus.
     */
    public static String mResponse;


    /**
     * Kept so showLocationRequireDialog can skip building a second dialog while one is on screen.
     */
    private SwapubAlertDialog mLocationRequireDialog;

    /**
     * Two search fields, one in each header. checkConfig shows the second header only when image
     * search is enabled, and setSearchKeyword and startSearch write the same text into both, so
     * switching headers keeps the keyword.
     */
    private RemoteEditText mAutoCompleteText;
    private RemoteEditText mAutoCompleteTextV2;

    /**
     * Latest and Nearby product results each have their own list, layout manager and adapter.
     * focusLatest and focusNearby swap which of the two RecyclerViews is visible.
     */
    private RecyclerView productRecyclerView;
    private RecyclerView productNearbyRecyclerView;
    private StaggeredGridLayoutManager productSGLM;
    private StaggeredGridLayoutManager productNearbySGLM;
    private SearchListAdapter productAdapter;
    private SearchListAdapter productNearbyAdapter;


    /**
     * Search type that picks the API startSearch calls, the list shown and the paging threshold.
     * It arrives from the intent as a Serializable extra under KEY_SEARCH_TYPE.
     */
    public enum Search {
        Product,
        User,
        Wish
    }

    private Activity mActivity = this;

    /**
     * Default when the intent has no type. It is overwritten by getData, setSearchFocus and the
     * push and deep link callbacks.
     */
    private Search mSearchType = Search.Product;

    private ImageView mCloseSearchButton;
    private ImageView mCloseSearchButtonV2;

    private ImageView mCleanSearchInput;
    private ImageView mCleanSearchInputV2;
    private TextView mKeywordTitleTextView;
    private TextView mLocationTextView;
    private TextView empty_msg;

    private RecyclerView recyclerViewHistory;
    private RecyclerView wishRecyclerView;
    private RecyclerView userRecyclerView;


    private RelativeLayout latestRelativeLayout;
    private RelativeLayout nearbyRelativeLayout;

    private ImageView nearbyImageView;
    private ImageView latestImageView;

    /**
     * Row linking to the nearby page. showNearBy shows it only for the product type while the
     * product list is empty.
     */
    private LinearLayout mNearByLinearLayout;
    private RemoteTextView mNearbyTextView;

    private AutoFitTextView nearbyTextView;

    private AutoFitTextView latestTextView;
    private View stickyView;


    /**
     * mCurrentLocation is filled only by startGetLocation from a last known fix and is never set
     * back to null here. Nearby requests and distance sorting depend on it.
     */
    private LocationManager locationManager;
    private Location mCurrentLocation;


    private StaggeredGridLayoutManager userSGLM;
    private StaggeredGridLayoutManager wishSGLM;
    /**
     * On a refresh reply, the result handlers swap these list fields for newly parsed lists and
     * hand the new list to the adapter. Each adapter and its field must therefore be updated
     * together, or paging would append to a list the adapter no longer shows.
     */
    private ArrayList<UserInfo> userInfoArrayList;
    private ArrayList<KeywrodDatas> keywordInfoArrayList;
    private ArrayList<ProductInfo> productInfoArrayList;
    private ArrayList<ProductInfo> productNearbyInfoArrayList;
    /**
     * Last task started per API, kept so the isSearch...Running checks can refuse a second page
     * request while one is still running.
     */
    private GetSearchResult_v2 mGetSearchResult_v2;
    private GetSearchUserResult mGetSearchUserResult;
    private ArrayList<Wish2Info> wish2InfoArrayList;
    private SearchListAdapter userAdapter;
    private SearchListAdapter wishAdapter;
    /**
     * Adapter for the history keyword chips, built anew on each history reply.
     */
    private KeyWordAdapter keyWordAdapter;

    private GetSearchWish mGetSearchWish;
    private SearchFreeProduct mSearchFreeProduct;


    private RelativeLayout relativeLayout_location;
    private LinearLayout mSearchTabsLinearLayout;
    private RelativeLayout remindMain;
    private LinearLayout remindMainLayout;
    private ConstraintLayout mSearchUser;
    private ConstraintLayout mSearchProduct;
    private ConstraintLayout mSearchWish;
    private LinearLayout headerSearch;
    private LinearLayout headerSsearchV2;
    /**
     * Recent keyword area, shown when history holds entries and no product results are listed.
     */
    private ConstraintLayout historyLayout;

    /**
     * Layout resource id handed to the base class for this screen.
     */
    @Override
    protected int getResId() {
        return R.layout.fragment_search_layout;
    }

    private ImageView cameraBtn;
    private CropImageView cropImageView;
    private View mEmptyResultView;
    /**
     * When true, the scroll listener requests no further pages. It is set for image search results
     * and for a replayed mResponse, and cleared by a typed search and by setSearchFocus.
     */
    private boolean isFindImage = false;
    /**
     * The end flags are set when a reply holds fewer than DATA_RESPONSE_COUNT items, and each one
     * stops its matching loadMore method. Refresh replies clear them before parsing.
     */
    private boolean isEndOfUserList = false;
    private boolean isEndOfProductList = false;
    private boolean isEndOfProductNearbyList = false;
    private boolean isEndOfWishList = false;
    /**
     * Parsed from the server config entry launch_nearby in setupViewComponent.
     */
    private boolean isNearbyEnable = false;
    private boolean mIsAskedLocationPermission = false;

    private boolean isSearchImage = false;
    /**
     * Keyword from the launching intent. toolbarConfigure and toolbarConfigurev2 start a search
     * with it when no product results are loaded.
     */
    private String mBundleSearchString;

    public Search getSearchType() {
        return mSearchType;
    }
    /**
     * Returns an empty string until findView has bound the first field.
     */
    public String getKeyword(){
        return mAutoCompleteText != null ? mAutoCompleteText.getText().toString() : "";
    }

    /**
     * Request codes for permission requests and activity results. PERMISSION_READ_EXTERNAL_STORAGE
     * tags the camera and storage permission request and REQUEST_TAKE_PICTURE_SMALL tags the
     * camera capture. The location pair tags the location permission request and the location
     * settings screen. onRequestPermissionsResult and onActivityResult dispatch on these codes.
     */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 0;
    private static final int REQUEST_TAKE_PICTURE_SMALL = 0;
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;
    /**
     * Target of the camera capture, set in onTakePictureLarge. onActivityResult decodes mfile, and
     * clipPhoto opens the cropper on contentUri.
     */
    private Uri contentUri;
    private File mfile;
    /**
     * Static switch read at the next onStart of a live instance; see status.
     */
    public static void setGone(boolean status) {
        SearchActivity.status = status;
    }

    /**
     * On every start, hides or shows the tab bar and the location row from the static status flag.
     * The views must already be bound by findView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (status) {
            mSearchTabsLinearLayout.setVisibility(View.GONE);
            relativeLayout_location.setVisibility(View.GONE);

        } else {
            mSearchTabsLinearLayout.setVisibility(View.VISIBLE);
            relativeLayout_location.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Fresh lists and the intent data are ready before super.onCreate, so they exist for
     * setupViewComponent, toolbarConfigure and the adapters that read them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        status = false;
        userInfoArrayList = new ArrayList<>();
        keywordInfoArrayList = new ArrayList<>();
        productInfoArrayList = new ArrayList<>();
        productNearbyInfoArrayList = new ArrayList<>();
        wish2InfoArrayList = new ArrayList<>();

        tabFocus = TabFocus.Latest;
        getData();
        // The config reply arrives later and checkConfig changes header views, so findView must
        // have run by the time it lands.
        getServerConfig();
        super.onCreate(savedInstanceState);

    }

    private void getSearchHistory() {
        getSearchHistoryKeywordByNewst();
    }

    /**
     * Applies the image search flag from config. When the flag is on, the second header with the
     * camera button is shown, and only the Wish type hides the camera again, so Product and User
     * keep it. When it is off, the first header is shown without a camera. Example: flag on and
     * type Wish gives the second header and no camera.
     */
    private void checkConfig() {
        if (config.getResultData()) {
            cameraBtn.setVisibility(View.VISIBLE);
            headerSearch.setVisibility(View.GONE);
            headerSsearchV2.setVisibility(View.VISIBLE);
            switch (mSearchType) {
                case Product:
                    cameraBtn.setVisibility(View.VISIBLE);
                    break;
                case Wish:
                    cameraBtn.setVisibility(View.GONE);
                    break;
                case User:

                    break;
            }

        } else {
            cameraBtn.setVisibility(View.GONE);
            headerSearch.setVisibility(View.VISIBLE);
            headerSsearchV2.setVisibility(View.GONE);
        }
    }

    /**
     * Default config until the server reply replaces it. Its getResultData flag gates the image
     * search header and the camera button.
     */
    private SearchImageConfig config = new SearchImageConfig();

    /**
     * Asks the server for the Server_ImageSearch_IsEnable entry. Both success paths parse the
     * reply into config and apply it, while errors leave the previous config in place.
     */
    public void getServerConfig() {
        new GetServerConfig(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) {
                config = new Gson().fromJson(response, new TypeToken<SearchImageConfig>() {
                }.getType());
                checkConfig();
            }

            @Override
            public void onError(String apiName, int statusCode) {

            }

            @Override
            public void onError(String apiName, Exception e) {

            }
        }, "Server_ImageSearch_IsEnable").startExecute();
    }

    private ArrayList<KeywrodDatas> keywordHistoryArrayList;

    /**
     * Fetches the newest history keywords as a JSON array of plain strings and rebuilds
     * keywordHistoryArrayList on each reply. An empty array hides the history area; otherwise the
     * chips are laid out and the product adapter gets the history layout. Example: ["bag","shoe"]
     * becomes two chips.
     */
    public void getSearchHistoryKeywordByNewst() {
        new GetSearchHistoryKeywordByNewst(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) {
                try {
                    keywordHistoryArrayList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String Keyword = jsonArray.get(i).toString();
                        // Each string is wrapped in a JSON object with Order 0 and Count "0" and
                        // then parsed with Gson, so the KeywrodDatas fields are filled through
                        // their JSON field names.
                        JSONObject searchHistory = new JSONObject();
                        searchHistory.put("Order", 0);
                        searchHistory.put("Keyword", Keyword);
                        searchHistory.put("Count", "0");
                        keywordHistoryArrayList.add(new Gson().fromJson(searchHistory.toString(), KeywrodDatas.class));
                    }
                    if (keywordHistoryArrayList.size() == 0) {
                        setHistoryLayoutVisibility(View.GONE);
                    } else {
                        setHistoryLayoutVisibility(View.VISIBLE);

                        // Chips flow in wrapped rows capped at two lines by setMaxLine. Vertical
                        // scrolling is switched off, so the chip list never scrolls by itself.
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SearchActivity.this, FlexDirection.ROW, FlexWrap.WRAP) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        layoutManager.setFlexWrap(FlexWrap.WRAP);
                        layoutManager.setFlexDirection(FlexDirection.ROW);
                        layoutManager.setAlignItems(AlignItems.CENTER);
                        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                        layoutManager.setMaxLine(2);
                        recyclerViewHistory.setLayoutManager(layoutManager);
                        // A tapped history keyword is searched again.
                        keyWordAdapter = new KeyWordAdapter(0);
                        keyWordAdapter.setKeywrodDatas(keywordHistoryArrayList);
                        keyWordAdapter.setKeyWordListener(SearchActivity.this::startSearch);
                        recyclerViewHistory.setAdapter(keyWordAdapter);
                        // productAdapter must already exist here; setupViewComponent creates it
                        // before the first history request.
                        productAdapter.setHistoryLayout(historyLayout);
                    }
                } catch (Exception e) {
                    // A malformed reply is only logged, and the history area keeps its previous
                    // state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) {

            }

            @Override
            public void onError(String apiName, Exception e) {

            }
        }).startExecute();
    }

    /**
     * Registers a callback with the shared push helper, then asks the helper to deliver any
     * pending push search. The callback forces the product type, searches the keyword, clears the
     * stored push data and posts a click event carrying the keyword and push id. This runs on each
     * onResume.
     */
    private void receivePushMarketing() {
        PushMarketingUtil pushMarketingUtil = PushMarketingUtil.getInstance();
        pushMarketingUtil.setPushMarketingCallBack(new PushMarketingUtil.PushMarketingCallBack() {
            @Override
            public void onSearchResult(String searchKeyword, String pushId) {
                mSearchType = SearchActivity.Search.Product;
                mSearchKeyword = searchKeyword;

                startSearch(searchKeyword);

                pushMarketingUtil.setPushMarketingData(null);
                try {
                    JSONObject notifyEvent = new JSONObject();
                    notifyEvent.put("IsType", SearchActivity.KEY_SEARCH_KEYWORD);
                    notifyEvent.put(SearchActivity.KEY_SEARCH_KEYWORD, searchKeyword);
                    notifyEvent.put("PushId", pushId);
                    pushMarketingUtil.postPushNotifyClickEvent(SearchActivity.this, notifyEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pushMarketingUtil.pushSearch();
    }

    /**
     * Same pattern for deep links: register the callback, then ask the helper to deliver. A
     * delivered keyword switches to product search and is searched, and the helper's stored data
     * is cleared.
     */
    private void receiveDeepLink() {
        DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
        deepLinkUtil.setDeepLinkUtilCallBack(searchKeyword -> {
            mSearchType = SearchActivity.Search.Product;
            mSearchKeyword = searchKeyword;

            startSearch(searchKeyword);
            deepLinkUtil.setPushMarketingData(null);
        });
        deepLinkUtil.pushSearch();
    }

    /**
     * Reads the keyword and type extras; an empty keyword becomes "" and a missing type becomes
     * Product. Without any extras, both fields keep their initial values.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBundleSearchString = bundle.getString(KEY_SEARCH_KEYWORD);
            mSearchType = (Search) bundle.getSerializable(KEY_SEARCH_TYPE);
            // Fall back to defaults when missing
            if (TextUtils.isEmpty(mBundleSearchString)) {
                mBundleSearchString = "";
            }
            if (null == mSearchType) {
                mSearchType = Search.Product;
            }
        }
    }

    /**
     * Binds the views, applies localized texts and hints, underlines the nearby link and shows the
     * image search coach mark the first time. It also labels the Latest tab: "Accurate" with the
     * GPS icon while mResponse is set, and the latest label and icon otherwise.
     */
    @Override
    protected void findView() {
        productRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_product_result);
        productNearbyRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_nearby_product_result);
        wishRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_wish_result);
        userRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_user_result);
        recyclerViewHistory = (RecyclerView) findViewById(R.id.recyclerView_history);
        relativeLayout_location = (RelativeLayout) findViewById(R.id.relativeLayout_location);
        mEmptyResultView = findViewById(R.id.empty_result_view);
        empty_msg = (TextView) findViewById(R.id.empty_msg);
        mLocationTextView = (TextView) findViewById(R.id.title_location);
        mSearchTabsLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_search_tab);
        mKeywordTitleTextView = (TextView) findViewById(R.id.textView_keyword_title);
        mCloseSearchButton = (ImageView) findViewById(R.id.imageView_close_search);
        //搜尋使用者
        mSearchUser = (ConstraintLayout) findViewById(R.id.search_user);
        mSearchProduct = (ConstraintLayout) findViewById(R.id.search_product);
        mSearchWish = (ConstraintLayout) findViewById(R.id.search_wish);


        mCleanSearchInput = (ImageView) findViewById(R.id.clean_search_text_button);

        mAutoCompleteText = (RemoteEditText) findViewById(R.id.autoComplete_search);
        cameraBtn = (ImageView) findViewById(R.id.cameraBtn);

        mNearByLinearLayout = (LinearLayout) findViewById(R.id.nearby_layout);
        mNearbyTextView = (RemoteTextView) findViewById(R.id.nearby_text_view);
        // Adds the underline flag with a bitwise OR, so the other paint flags stay set.
        mNearbyTextView.setPaintFlags(mNearbyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        stickyView = findViewById(R.id.include_sticky_fair_layout);

        latestRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_latest_tab);
        nearbyRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_nearby_tab);
        latestImageView = (ImageView) findViewById(R.id.imageView_latest);
        latestTextView = (AutoFitTextView) findViewById(R.id.textView_latest);
        nearbyImageView = (ImageView) findViewById(R.id.imageView_nearby);
        nearbyTextView = (AutoFitTextView) findViewById(R.id.textView_nearby);
        headerSearch = findViewById(R.id.header_search);
        headerSsearchV2 = findViewById(R.id.header_search_v2);
        mCloseSearchButtonV2 = (ImageView) findViewById(R.id.imageView_close_search_v2);
        mAutoCompleteTextV2 = (RemoteEditText) findViewById(R.id.autoComplete_search_v2);


        // This button is looked up inside the second header rather than in the whole layout.
        mCleanSearchInputV2 = headerSsearchV2.findViewById(R.id.clean_search_text_button_v2);

        remindMain = (RelativeLayout) findViewById(R.id.remind_main);
        remindMainLayout = (LinearLayout) findViewById(R.id.remindMainLayout);
        historyLayout = findViewById(R.id.linearLayout_history);
        TextView historyRecord = findViewById(R.id.historyRecord);
        historyRecord.setText(LanguageConfig.getInstance().History_search);
        latestTextView.setTextKey("MainView_Latest_Button_Title");
        nearbyTextView.setTextKey("Recent_Distance_Title");
        if (mResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
        // The coach mark is shown once. The flag is saved as soon as the mark is shown, so later
        // openings skip it.
        if (!SharedPrefsData.getCoachMarkHistory(this, "SearchImageView")) {
            remindMainLayout.setVisibility(View.VISIBLE);
            SharedPrefsData.setCoachMarkHistory(this, "SearchImageView");
        }
        if (null != mAutoCompleteText) {
            mAutoCompleteText.setHintKey(LanguageConfig.getInstance().SearchBar_placeholder);
        }
        if (null != mAutoCompleteTextV2) {
            mAutoCompleteTextV2.setHintKey(LanguageConfig.getInstance().SearchBar_placeholder);
        }
        ((RemoteTextView) findViewById(R.id.product_text)).setTextKey(LanguageConfig.getInstance().SearchView_items_title);
        ((RemoteTextView) findViewById(R.id.wish_text)).setTextKey(LanguageConfig.getInstance().SearchView_wish_title);
        ((RemoteTextView) findViewById(R.id.user_text)).setTextKey(LanguageConfig.getInstance().SearchView_people_title);
        historyRecord.setText("歷史搜尋");
        mKeywordTitleTextView.setText(LanguageConfig.getInstance().SearchView_PopularKeyword_Title);
        empty_msg.setText(LanguageConfig.getInstance().SearchView_noSearch_title);
    }

    /**
     * Wires the screen after the views are bound. It sets up the nearby link, adapters, tab
     * clicks, layout managers and both headers, which may start the intent's keyword search. It
     * then restores the static keyword, sets up the view for the current type and the camera
     * button, and requests history.
     */
    @Override
    protected void setupViewComponent() {

        mKeywordTitleTextView.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SearchView_PopularKeyword_Title"));
        mKeywordTitleTextView.setVisibility(View.GONE);

        // Tracks the tap only for a signed-in account with a non-zero ID, then opens the nearby
        // page whether or not the tap was tracked.
        mNearByLinearLayout.setOnClickListener(view -> {

            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
            if (null != accountInfo) {
                int userId = accountInfo.getID();
                if (0 != userId) {
                    mTracker.sendEvents("LocationHeaderView_Goto_Nearby", String.valueOf(userId), true);
                }
            }
            new TransferNearbyPage(SearchActivity.this);
        });
        String isNearByLaunch = UserProfile.getServerConfig("launch_nearby");
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
            // entry reads as false.
            isNearbyEnable = Boolean.parseBoolean(isNearByLaunch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showNearBy(true);


        // Each adapter gets its own result list, but all four share keywordInfoArrayList. The
        // keyword list shows only when that list has entries, which it does not right after
        // onCreate.
        productAdapter = new SearchListAdapter(this);
        productAdapter.setKeywordInfoList(keywordInfoArrayList);
        productAdapter.setmSearchType(Search.Product);
        productAdapter.setProductInfoArrayList(productInfoArrayList);
        productAdapter.setShowKeywordList(keywordInfoArrayList != null && keywordInfoArrayList.size() > 0);
        productRecyclerView.setAdapter(productAdapter);

        productNearbyAdapter = new SearchListAdapter(this);
        productNearbyAdapter.setKeywordInfoList(keywordInfoArrayList);
        productNearbyAdapter.setmSearchType(Search.Product);
        productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
        productNearbyRecyclerView.setAdapter(productNearbyAdapter);

        wishAdapter = new SearchListAdapter(this);
        wishAdapter.setKeywordInfoList(keywordInfoArrayList);
        wishAdapter.setmWish2InfoList(wish2InfoArrayList);
        wishAdapter.setmSearchType(Search.Wish);
        wishRecyclerView.setAdapter(wishAdapter);

        userAdapter = new SearchListAdapter(this);
        userAdapter.setKeywordInfoList(keywordInfoArrayList);
        userAdapter.setUserInfoList(userInfoArrayList);
        userAdapter.setmSearchType(Search.User);
        userRecyclerView.setAdapter(userAdapter);


        // setMode handles both the highlight and the search for the chosen tab.
        latestRelativeLayout.setOnClickListener((View v) -> {
            setMode(TabFocus.Latest);
        });

        nearbyRelativeLayout.setOnClickListener((View v) -> {
            setMode(TabFocus.Nearby);
        });

        // Both headers are configured before the static keyword is written back below. The text
        // watchers are therefore in place and show the clear buttons when that text lands.
        recyclerViewConfigure();
        toolbarConfigure();
        toolbarConfigurev2();

        initListArea();
        // Both fields get the keyword carried over from an earlier instance. setText does not
        // start a search by itself; the watchers only toggle the clear buttons for non-empty text.
        if (!TextUtils.isEmpty(mSearchKeyword)) {
            mAutoCompleteText.setText(mSearchKeyword);
        }
        if (!TextUtils.isEmpty(mSearchKeyword)) {
            mAutoCompleteTextV2.setText(mSearchKeyword);
        }
        setupSearchConditions();

        switch (mSearchType) {
            case Product:
                setupProductSelectedView();
                break;
            case Wish:
                setupWishSelectedView();
                break;
            case User:
                break;
        }

        // The camera button asks for storage and camera permissions. When all are already granted,
        // askPermissions opens SearchCameraActivity straight away; otherwise
        // onRequestPermissionsResult handles the grant result.
        cameraBtn.setOnClickListener(v -> askPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
        }, PERMISSION_READ_EXTERNAL_STORAGE));
        getSearchHistory();


    }

    /**
     * Collects the permissions not yet granted into a set, so duplicates in the input are asked
     * for once, and identification comes back as the request code. Example: with only CAMERA
     * missing, only CAMERA is requested, and the camera screen waits for the result.
     */
    public void askPermissions(Activity activity, String[] permissions, int identification) {

        Set<String> permissionsList = new HashSet<>();

        // Check which permissions you need (populate permissionsList)
        for (String s : permissions)
            if (ContextCompat.checkSelfPermission(activity, s)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(s);
            }

        // Request the permissions if any are needed, otherwise open the camera
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    identification);

        } else {
            Intent intent = new Intent();
            intent.setClass(this, SearchCameraActivity.class);
            startActivity(intent);
        }

    }


    /**
     * Points a camera capture at picture.jpg in the app's external pictures folder, shared through
     * a FileProvider whose authority is the package name plus ".provider". The photo is read in
     * onActivityResult under REQUEST_TAKE_PICTURE_SMALL, and a toast is shown when no app can take
     * it.
     */
    private void onTakePictureLarge() {
        mfile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mfile = new File(mfile, "picture.jpg");

        //呼叫系統相機
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        contentUri = FileProvider.getUriForFile(this,
                getPackageName() + ".provider", mfile);

        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

        if (isIntentAvailable(this, imageCaptureIntent)) {
            startActivityForResult(imageCaptureIntent, REQUEST_TAKE_PICTURE_SMALL);
        } else {
            Toast.makeText(this, "No Camera Apps Found",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the cropper on the captured photo, using the server's detected area as the starting
     * crop window, with guidelines on and auto zoom off. The crop comes back through
     * onActivityResult and CropImage.getActivityResult.
     */
    public void clipPhoto(Uri uri, Rect r) {
        CropImage.activity(contentUri).setGuidelines(CropImageView.Guidelines.ON).setInitialCropWindowRectangle(r).
               setAutoZoomEnabled(false).setCropShape(CropImageView.CropShape.RECTANGLE).setCropMenuCropButtonTitle("完成").setActivityTitle("以圖找圖").start(this);

    }

    /**
     * True when at least one installed activity resolves the intent under MATCH_DEFAULT_ONLY.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos =
                context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos.size() > 0;
    }

    /**
     * Rotates a decoded photo upright from the EXIF orientation stored in the file at mGetPath.
     * Only the 90, 180 and 270 degree tags rotate; every other tag, flips included, returns the
     * input bitmap itself. Example: a 400x300 bitmap tagged ROTATE_90 comes back 300x400. An
     * unreadable file throws IOException.
     */
    public static Bitmap getOrientationImage(Bitmap bitmap , String mGetPath) throws IOException {
        Bitmap rotatedBitmap = null;
        Matrix matrix = new Matrix();
        ExifInterface exifInterface = new ExifInterface(mGetPath);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }


    /**
     * Which product list is searched, paged and shown. It becomes Nearby only in setMode, after
     * mCurrentLocation is known.
     */
    private TabFocus tabFocus = TabFocus.Latest;

    public enum TabFocus {
        None,
        Latest,
        Nearby
    }

    /**
     * Switches the product tab. Latest either requests the first page or, while mResponse is set,
     * re-renders that response. Nearby with a location either requests the first nearby page or,
     * while mResponse is set, re-sorts the current latest results by distance without a request.
     */
    private void setMode(TabFocus mode) {
        if (mode == TabFocus.Latest) {
            focusLatest();
            tabFocus = TabFocus.Latest;
            if (mResponse == null) {
                showLoadingDialog(GetSearchResult_v2.class.getSimpleName());
                searchProducts(true, false);
                latestTextView.setTextKey("MainView_Latest_Button_Title");
                latestImageView.setImageResource(R.drawable.fair_latest_w);
            } else {
                onProductsSearchResult(mResponse, true);
                latestTextView.setTextKey("Accurate");
                latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
            }
        } else {
            focusNearby();
            // The Nearby tab is highlighted before the location check. Without a location it asks
            // for permission and waits for the result, and searches keep going to Latest until
            // then, as a nearby search needs mCurrentLocation.
            if (mCurrentLocation == null) {
                requestLocationPermission();
                return;
            }
            tabFocus = TabFocus.Nearby;
            if (mResponse == null) {
                showLoadingDialog(GetSearchResult_v2.class.getSimpleName());
                searchProductsNearby(true, false);
                latestTextView.setTextKey("MainView_Latest_Button_Title");
                latestImageView.setImageResource(R.drawable.fair_latest_w);
            } else {
                // With mResponse set, searchProductsNearby skips the network and reuses
                // productInfoArrayList.
                searchProductsNearby(false, false);
                latestTextView.setTextKey("Accurate");
                latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
            }
        }
    }



    /**
     * Highlights Latest, greys out Nearby and shows only the latest product list.
     */
    private void focusLatest() {
        latestRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
        latestTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
        latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));
        nearbyRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
        nearbyTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
        nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
        productRecyclerView.setVisibility(View.VISIBLE);
        productNearbyRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of focusLatest for the Nearby tab: highlights Nearby, greys out Latest and shows only
     * the nearby product list.
     */
    private void focusNearby() {
        latestRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
        latestTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
        latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
        nearbyRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
        nearbyTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));

        nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));
        productRecyclerView.setVisibility(View.INVISIBLE);
        productNearbyRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Runs only with a selected location. It shows the localized title followed by the location's
     * full text, and hides that row for user search.
     */
    private void setupSearchConditions() {
        if (null != UserProfile.getSelectedLocation(mActivity.getApplicationContext())) {
            String location = UserProfile.getSelectedLocation(mActivity.getApplicationContext()).getFullString();

            String categoryValue = RemoteGetString.getRemoteString(
                    mActivity.getApplicationContext(),
                    UserProfile.getSelectedCategory().getKey()
            );

            if(TextUtils.isEmpty(UserProfile.getSelectedCategory().getKey())){
                categoryValue = RemoteGetString.getRemoteString(
                        mActivity.getApplicationContext(),
                        "MainView_Nav_Latest_Title"
                );
            }

            String locDesc = LanguageConfig.getInstance().SearchView_Info_Title + location;
            mLocationTextView.setText(locDesc);

            mLocationTextView.setVisibility(mSearchType == Search.User ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets the idle layout for the current type. Product search shows the popular keyword title
     * and no empty view, wish and user search show the empty view until results arrive, and only
     * user search hides the location row.
     */
    private void initListArea() {
        switch (mSearchType) {
            case Product:
                mKeywordTitleTextView.setVisibility(View.VISIBLE);
                mLocationTextView.setVisibility(View.VISIBLE);
                setEmptyVisibility(View.GONE);
                break;
            case Wish:
                mKeywordTitleTextView.setVisibility(View.GONE);
                setEmptyVisibility(View.VISIBLE);
                mLocationTextView.setVisibility(View.VISIBLE);
                break;
            case User:
                mKeywordTitleTextView.setVisibility(View.GONE);
                setEmptyVisibility(View.VISIBLE);
                mLocationTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Spans are 3 for both product lists, 2 for wishes and 1 for users, each with 1 pixel of
     * spacing between items and none at the edges. All four share one scroll listener, which pages
     * by mSearchType and tabFocus rather than by the view that scrolled.
     */
    private void recyclerViewConfigure() {
        productSGLM = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        productNearbySGLM = new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        wishSGLM = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        userSGLM = new WrapContentStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        productRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productRecyclerView.setLayoutManager(productSGLM);
        productRecyclerView.addOnScrollListener(mOnScrollListener);
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 1, false));

        productNearbyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productNearbyRecyclerView.setLayoutManager(productNearbySGLM);
        productNearbyRecyclerView.addOnScrollListener(mOnScrollListener);
        productNearbyRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 1, false));

        wishRecyclerView.setItemAnimator(new DefaultItemAnimator());
        wishRecyclerView.setLayoutManager(wishSGLM);
        wishRecyclerView.addOnScrollListener(mOnScrollListener);
        wishRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 1, false));


        userRecyclerView.setItemAnimator(new DefaultItemAnimator());
        userRecyclerView.setLayoutManager(userSGLM);
        userRecyclerView.addOnScrollListener(mOnScrollListener);
        userRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 1, false));

    }

    /**
     * Switches the search type from a tab tap. It hides history, leaves image mode and refreshes
     * the location row and nearby link, then sets up the type's view, which may search the current
     * keyword. When mResponse is the empty array "[]", the lists and title are hidden and the
     * empty view is shown.
     */
    public void setSearchFocus(final Search pSearchMode) {

        setHistoryLayoutVisibility(View.GONE);
        isFindImage = false;
        mSearchType = pSearchMode;

        setupSearchConditions();
        showNearBy(true);

        setVisibility(View.GONE);

        switch (mSearchType) {
            case Product:
                productSelected();
                break;
            case Wish:
                wishSelected();
                break;
            case User:
                userSelected();
                break;
        }

        if (SearchActivity.mResponse != null) {
            if (mResponse.equals("[]")) {
                mLocationTextView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.GONE);
                mKeywordTitleTextView.setVisibility(View.GONE);
                setEmptyNearByVisibility(View.GONE);
                setEmptyVisibility(View.VISIBLE);
            } else {
                mLocationTextView.setText("");
            }
        }


    }

    /**
     * Product tab: the camera follows the config flag, the view follows the focused product tab,
     * and the product and history adapters are redrawn.
     */
    private void productSelected() {

        cameraBtn.setVisibility(View.VISIBLE);

        if(config.getResultData()){
            cameraBtn.setVisibility(View.VISIBLE);

        }else{
            cameraBtn.setVisibility(View.GONE);
        }

        setupProductSelectedView();
        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (productInfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword)) {
                startSearch(keyword);
            }
        } else {
            String keyword2 = mAutoCompleteTextV2.getText().toString();
            if (productInfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword2)) {
                startSearch(keyword2);
            }
        }
        checkShowBar();
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();

        if (keyWordAdapter != null)
            keyWordAdapter.notifyDataSetChanged();


    }

    /**
     * Shows the list for the focused tab. When both product lists are empty, the history area and
     * the popular keyword title are shown; otherwise both are hidden.
     */
    private void setupProductSelectedView() {
        if (tabFocus == TabFocus.Latest) {
            productRecyclerView.setVisibility(View.VISIBLE);
            productNearbyRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            productRecyclerView.setVisibility(View.INVISIBLE);
            productNearbyRecyclerView.setVisibility(View.VISIBLE);
        }
        wishRecyclerView.setVisibility(View.INVISIBLE);
        userRecyclerView.setVisibility(View.INVISIBLE);

        mSearchUser.setSelected(false);
        mSearchProduct.setSelected(true);
        mSearchWish.setSelected(false);

        if (productInfoArrayList.isEmpty() && productNearbyInfoArrayList.isEmpty()) {
            setHistoryLayoutVisibility(View.VISIBLE);

            mKeywordTitleTextView.setVisibility(View.VISIBLE);
            setEmptyVisibility(View.GONE);
        } else {
            setHistoryLayoutVisibility(View.GONE);

            mKeywordTitleTextView.setVisibility(View.GONE);
            setEmptyVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    /**
     * User search always switches to the first header. The keyword may be searched again when no
     * users are loaded.
     */
    private void userSelected() {

        headerSearch.setVisibility(View.VISIBLE);
        headerSsearchV2.setVisibility(View.GONE);

        setupUserSelectedView();

        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (userInfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword)) {
                startSearch(keyword);
            }
        } else {
            String keyword2 = mAutoCompleteTextV2.getText().toString();
            if (userInfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword2)) {
                startSearch(keyword2);
            }
        }
        SearchListAdapter.isShowRecycleView = false;

    }

    /**
     * Shows only the user list and marks the user tab as selected. The empty view follows whether
     * any users are loaded.
     */
    private void setupUserSelectedView() {
        productRecyclerView.setVisibility(View.INVISIBLE);
        productNearbyRecyclerView.setVisibility(View.INVISIBLE);
        wishRecyclerView.setVisibility(View.INVISIBLE);
        userRecyclerView.setVisibility(View.VISIBLE);

        mSearchUser.setSelected(true);
        mSearchProduct.setSelected(false);
        mSearchWish.setSelected(false);

        mKeywordTitleTextView.setVisibility(View.GONE);

        if (userInfoArrayList.isEmpty()) {
            setEmptyVisibility(View.VISIBLE);
        } else {
            setEmptyVisibility(View.GONE);
        }
    }

    /**
     * Wish search switches to the first header, like user search, and may search the keyword again
     * when no wishes are loaded.
     */
    private void wishSelected() {

        headerSearch.setVisibility(View.VISIBLE);
        headerSsearchV2.setVisibility(View.GONE);

        setupWishSelectedView();

        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (wish2InfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword)) {
                startSearch(keyword);
            }
        } else {
            String keyword2 = mAutoCompleteTextV2.getText().toString();
            if (wish2InfoArrayList.isEmpty() && !TextUtils.isEmpty(keyword2)) {
                startSearch(keyword2);
            }
        }
        SearchListAdapter.isShowRecycleView = false;

    }

    /**
     * Hides the camera, shows only the wish list and marks the wish tab as selected. The empty
     * view follows whether any wishes are loaded.
     */
    private void setupWishSelectedView() {
        cameraBtn.setVisibility(View.GONE);
        productRecyclerView.setVisibility(View.INVISIBLE);
        productNearbyRecyclerView.setVisibility(View.INVISIBLE);
        wishRecyclerView.setVisibility(View.VISIBLE);
        userRecyclerView.setVisibility(View.INVISIBLE);

        mSearchUser.setSelected(false);
        mSearchProduct.setSelected(false);
        mSearchWish.setSelected(true);

        mKeywordTitleTextView.setVisibility(View.GONE);
        if (wish2InfoArrayList.isEmpty()) {
            setEmptyVisibility(View.VISIBLE);
        } else {
            setEmptyVisibility(View.GONE);
        }
    }

    /**
     * On every resume, the push and deep link callbacks are registered again and history is
     * reloaded. While mResponse is set, the lists are cleared and the response is drawn into the
     * focused tab. The fields are also emptied and image mode is turned on, so scrolling asks for
     * no pages.
     */
    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
        receivePushMarketing();
        receiveDeepLink();
        getSearchHistory();
        try {
            if (mResponse != null) {
                productInfoArrayList.clear();
                userInfoArrayList.clear();
                wish2InfoArrayList.clear();
                isEndOfProductList = false;
                productAdapter.setShowKeywordList(false);
                if (tabFocus == TabFocus.Latest) {
                    onProductsSearchResult(mResponse, true);
                } else {
                    onProductsNearbySearchResult(mResponse, true);
                }

                mLocationTextView.setText("");
                // With mResponse set, the text watchers' empty branch does nothing, so emptying
                // the fields here does not reset the results just drawn.
                mAutoCompleteText.setText("");
                mAutoCompleteTextV2.setText("");
                mKeywordTitleTextView.setVisibility(View.GONE);

                setEmptyNearByVisibility(View.GONE);
                isFindImage = true;

                checkShowBar();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the sticky view while mResponse is set. It also hides the popular keyword title when
     * the intent carries KEY_IS_SEARCH_KEYWORD as true.
     */
    private void checkShowBar() {
        if (mResponse != null) {
            setVisibility(View.GONE);
        }
        try {
            if (getIntent().getExtras() != null) {


                Bundle bundle = getIntent().getExtras();
                if (bundle.getBoolean(KEY_IS_SEARCH_KEYWORD)) {
                    mKeywordTitleTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the buttons and the first field. The clear buttons start hidden and typed text shows
     * both; emptying the field while mResponse is null returns every list to the idle state. The
     * search key runs a search for non-empty text, and on an empty field the action is consumed
     * with nothing done.
     */
    private void toolbarConfigure() {
        mCloseSearchButton.setOnClickListener(this);
        mCloseSearchButtonV2.setOnClickListener(this);
        mSearchUser.setOnClickListener(this);
        mSearchProduct.setOnClickListener(this);
        mSearchWish.setOnClickListener(this);

        mCleanSearchInput.setOnClickListener(this);
        mCleanSearchInputV2.setOnClickListener(this);
        remindMain.setOnClickListener(this);


        mCleanSearchInput.setVisibility(View.INVISIBLE);
        mCleanSearchInputV2.setVisibility(View.INVISIBLE);

        mAutoCompleteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!mAutoCompleteText.getText().toString().isEmpty()) {
                    mCleanSearchInput.setVisibility(View.VISIBLE);
                    mCleanSearchInputV2.setVisibility(View.VISIBLE);
                } else {
                    if (mResponse == null) {
                        mCleanSearchInput.setVisibility(View.INVISIBLE);
                        mCleanSearchInputV2.setVisibility(View.INVISIBLE);
                        // Re-shows the keyword list and nearby link, then drops every result
                        // before the idle layout is applied.
                        productAdapter.setShowKeywordList(true);
                        showNearBy(true);
                        resetAllResultView();
                        initListArea();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAutoCompleteText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isFindImage = false;
                if (TextUtils.isEmpty(mAutoCompleteText.getText().toString())) {
                    return true;
                }
                // Old results are removed and the idle layout is applied before the new search, so
                // the lists match the new request until its reply lands.
                resetAllResultView();
                initListArea();
                Utilities.hideSoftKeyboard(SearchActivity.this);
                mAutoCompleteText.clearFocus();
                String keyword = mAutoCompleteText.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    initListArea();
                } else {
                    startSearch(keyword);
                }
                setupSearchConditions();
                return true;
            }
            return false;
        });


        // The intent keyword is searched only when no product results are loaded yet.
        if (!TextUtils.isEmpty(mBundleSearchString) && productInfoArrayList.isEmpty()) {
            mAutoCompleteText.setText(mBundleSearchString);
            startSearch(mAutoCompleteText.getText().toString());
        }
    }

    /**
     * Same wiring for the second field. The click listeners set here are the same ones
     * toolbarConfigure already set.
     */
    private void toolbarConfigurev2() {
        mCloseSearchButton.setOnClickListener(this);
        mCloseSearchButtonV2.setOnClickListener(this);
        mSearchUser.setOnClickListener(this);
        mSearchProduct.setOnClickListener(this);
        mSearchWish.setOnClickListener(this);

        mCleanSearchInput.setOnClickListener(this);
        mCleanSearchInputV2.setOnClickListener(this);
        remindMain.setOnClickListener(this);


        mCleanSearchInput.setVisibility(View.INVISIBLE);
        mCleanSearchInputV2.setVisibility(View.INVISIBLE);

        mAutoCompleteTextV2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!mAutoCompleteTextV2.getText().toString().isEmpty()) {
                    mCleanSearchInput.setVisibility(View.VISIBLE);
                    mCleanSearchInputV2.setVisibility(View.VISIBLE);
                } else {
                    if (mResponse == null) {
                        mCleanSearchInput.setVisibility(View.INVISIBLE);
                        mCleanSearchInputV2.setVisibility(View.INVISIBLE);
                        productAdapter.setShowKeywordList(true);
                        showNearBy(true);
                        resetAllResultView();
                        initListArea();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAutoCompleteTextV2.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isFindImage = false;
                if (TextUtils.isEmpty(mAutoCompleteTextV2.getText().toString())) {
                    return true;
                }
                resetAllResultView();
                initListArea();
                Utilities.hideSoftKeyboard(SearchActivity.this);
                mAutoCompleteTextV2.clearFocus();
                String keyword = mAutoCompleteTextV2.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    initListArea();
                } else {
                    startSearch(keyword);
                }
                setupSearchConditions();
                return true;
            }
            return false;
        });


        if (!TextUtils.isEmpty(mBundleSearchString) && productInfoArrayList.isEmpty()) {
            mAutoCompleteTextV2.setText(mBundleSearchString);
            startSearch(mAutoCompleteTextV2.getText().toString());
        }
    }

    /**
     * The nearby link is shown only when asked, when the type is Product, and when the product
     * list is empty or null. Example: Product with 0 results shows it, while Wish hides it.
     */
    private void showNearBy(boolean pIsShow) {
        if (pIsShow && mSearchType == Search.Product) {
            if (productInfoArrayList != null && !productInfoArrayList.isEmpty()) {
                setEmptyNearByVisibility(View.GONE);
            } else {
                setEmptyNearByVisibility(View.VISIBLE);
            }
        } else {
            setEmptyNearByVisibility(View.GONE);
        }
    }

    /**
     * Each adapter is told the removed range before its list is cleared, because the size must be
     * read while the items are still there.
     */
    private void resetAllResultView() {
        userAdapter.notifyItemRangeRemoved(0, userInfoArrayList.size());
        userInfoArrayList.clear();
        productAdapter.notifyItemRangeRemoved(0, productInfoArrayList.size());
        productInfoArrayList.clear();
        productNearbyAdapter.notifyItemRangeRemoved(0, productNearbyInfoArrayList.size());
        productNearbyInfoArrayList.clear();
        wishAdapter.notifyItemRangeRemoved(0, wish2InfoArrayList.size());
        wish2InfoArrayList.clear();
    }

    /**
     * The null checks let this run before findView has bound the fields.
     */
    public void setSearchKeyword(String pKeyword) {
        if (null != mAutoCompleteText) {
            mAutoCompleteText.setText(pKeyword);
        }
        if (null != mAutoCompleteTextV2) {
            mAutoCompleteTextV2.setText(pKeyword);
        }
    }

    /**
     * Single entry point for keyword searches. It ignores empty input, mirrors the keyword into
     * both fields and drops mResponse, so replies come from the network. It then stores the
     * trimmed keyword, hides the idle views and starts the first page for the current type, and
     * for products, for the focused tab.
     */
    public void startSearch(String pKeyword) {
        if (TextUtils.isEmpty(pKeyword)) return;
        if (null != mAutoCompleteText) {
            mAutoCompleteText.setText(pKeyword);
        }
        if (null != mAutoCompleteTextV2) {
            mAutoCompleteTextV2.setText(pKeyword);
        }
        mResponse = null;
        mSearchKeyword = Utilities.trimHeadAndTailSpace(pKeyword);
        if (null != mEmptyResultView) {
            setEmptyVisibility(View.GONE);
        }
        if (null != mKeywordTitleTextView) {
            mKeywordTitleTextView.setVisibility(View.GONE);
        }

        productAdapter.setShowKeywordList(false);
        showNearBy(false);

        boolean isFreeToGive = false;

        switch (mSearchType) {
            case Product:
                mTracker.sendEvents("Search", "Product", mSearchKeyword, true);
                // The freeToGive category switches product search to the SearchFreeProduct API.
                isFreeToGive = UserProfile.getSelectedCategory().getValue().equals("freeToGive");
                // The loading dialog is keyed by the API's simple class name. That is the same
                // name mApiCallback compares pApiName with and passes to hideLoadingDialog.
                showLoadingDialog((isFreeToGive
                        ? SearchFreeProduct.class : GetSearchResult_v2.class).getSimpleName());
                if (tabFocus == TabFocus.Latest) {
                    searchProducts(true, isFreeToGive);
                } else {
                    // Reached only with tabFocus set to Nearby, which setMode sets after
                    // mCurrentLocation is known, so the nearby request has coordinates.
                    searchProductsNearby(true, isFreeToGive);
                }
                break;
            case Wish:
                mTracker.sendEvents("Search", "Wish", mSearchKeyword, true);
                showLoadingDialog(GetSearchWish.class.getSimpleName());
                searchWishes(true);
                break;
            case User:
                mTracker.sendEvents("Search", "UserName", mSearchKeyword, true);
                showLoadingDialog(GetSearchUserResult.class.getSimpleName());
                searchUsers(true);
                break;
        }
    }

    /**
     * A refresh empties the list, so the offset sent is 0. A page request sends the current size,
     * so with 40 products loaded the next request asks from offset 40. The free-to-give API takes
     * no category; the other API gets the selected category value.
     */
    private void searchProducts(boolean isRefresh, boolean isFreeToGive) {
        if (isRefresh) {
            productInfoArrayList.clear();
        }
        int currentProductCount = (productInfoArrayList == null) ? 0 : productInfoArrayList.size();

        if (isFreeToGive) {
            mSearchFreeProduct = new SearchFreeProduct(
                    mActivity.getApplicationContext(),
                    mApiCallback,
                    mSearchKeyword,
                    currentProductCount,
                    UserProfile.getSelectedLocation(
                            mActivity.getApplicationContext())
            );
            mSearchFreeProduct.setIsRefreshCall(isRefresh);
            mSearchFreeProduct.startExecute();
        } else {
            mGetSearchResult_v2 = new GetSearchResult_v2(
                    mActivity.getApplicationContext(),
                    mApiCallback,
                    mSearchKeyword,
                    currentProductCount,
                    UserProfile.getSelectedLocation(
                            mActivity.getApplicationContext()),
                    UserProfile.getSelectedCategory().getValue(), false
            );
            mGetSearchResult_v2.setIsRefreshCall(isRefresh);
            mGetSearchResult_v2.startExecute();
        }

        // The tab label tracks mResponse: "Accurate" with the GPS icon while it is set, and the
        // latest label otherwise.
        if (mResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }
    }

    /**
     * With mResponse set, no request is made; the current latest results are given distances and
     * sorted instead, when a location is known. Otherwise the offset is the nearby list size, and
     * the request carries longitude, then latitude.
     */
    private void searchProductsNearby(boolean isRefresh, boolean isFreeToGive) {
        if (isRefresh) {
            productNearbyInfoArrayList.clear();
        }
        if (mResponse != null) {
            onProductsNearbySearchResult(productInfoArrayList);
            return;
        }
        int currentProductCount = (productNearbyInfoArrayList == null) ? 0 : productNearbyInfoArrayList.size();

        if (isFreeToGive) {
            mSearchFreeProduct = new SearchFreeProduct(
                    mActivity.getApplicationContext(),
                    mApiCallback,
                    mSearchKeyword,
                    currentProductCount,
                    UserProfile.getSelectedLocation(
                            mActivity.getApplicationContext())
            );
            mSearchFreeProduct.setIsRefreshCall(isRefresh);
            mSearchFreeProduct.startExecute();
        } else {
            mGetSearchResult_v2 = new GetSearchResult_v2(
                    mActivity.getApplicationContext(),
                    mApiCallback,
                    mSearchKeyword,
                    currentProductCount,
                    UserProfile.getSelectedLocation(
                            mActivity.getApplicationContext()),
                    UserProfile.getSelectedCategory().getValue(),
                    mCurrentLocation.getLongitude(),
                    mCurrentLocation.getLatitude(), false
            );
            mGetSearchResult_v2.setIsRefreshCall(isRefresh);
            mGetSearchResult_v2.startExecute();
        }
    }

    /**
     * The offset sent is the number of users already loaded.
     */
    private void searchUsers(boolean isRefresh) {
        mGetSearchUserResult = new GetSearchUserResult(
                mActivity.getApplicationContext(),
                mApiCallback,
                mSearchKeyword,
                userInfoArrayList.size(), false);

        mGetSearchUserResult.setIsRefreshCall(isRefresh);

        mGetSearchUserResult.startExecute();
    }

    /**
     * Wishes page by date. A refresh or an empty list sends "", and otherwise the date of the last
     * loaded wish is sent. The location row is shown for wish search.
     */
    private void searchWishes(boolean isRefresh) {
        String lastDate = (wish2InfoArrayList.size() == 0 || isRefresh)
                ? "" : wish2InfoArrayList.get(wish2InfoArrayList.size() - 1).getDate();
        mLocationTextView.setVisibility(View.VISIBLE);
        mGetSearchWish = new GetSearchWish(
                mActivity.getApplicationContext(),
                mApiCallback,
                mSearchKeyword,
                lastDate,
                UserProfile.getSelectedLocation(
                        mActivity.getApplicationContext()));

        mGetSearchWish.setIsRefreshCall(isRefresh);

        mGetSearchWish.startExecute();
    }

    /**
     * Requests the next user page only when no user request is running and the end flag is clear.
     * A loading row is added once at the end, and onUsersSearchResult removes it when the page
     * lands.
     */
    public void loadMoreUser() {
        if (!isSearchUserRunning() && !isEndOfUserList) {
            if (!userAdapter.isShowUserLoading()) {
                userAdapter.setShowUserLoading(true);
                userAdapter.notifyItemInserted(userAdapter.getItemCount());
            }
            searchUsers(false);
        }
    }

    /**
     * Same guard for latest products. The free-to-give category decides which running task is
     * checked.
     */
    public void loadMoreProduct() {
        boolean isFreeToGive = "freeToGive".equals(UserProfile.getSelectedCategory().getValue());
        if (!isSearchProductRunning(isFreeToGive) && !isEndOfProductList) {
            if (!productAdapter.isShowProductLoading()) {
                productAdapter.setShowProductLoading(true);
                productAdapter.notifyItemInserted(productAdapter.getItemCount());
            }

            searchProducts(false, isFreeToGive);
        }
    }

    /**
     * Same guard for the nearby list, which has its own end flag.
     */
    public void loadMoreProductNearby() {
        boolean isFreeToGive = "freeToGive".equals(UserProfile.getSelectedCategory().getValue());

        if (!isSearchProductRunning(isFreeToGive) && !isEndOfProductNearbyList) {
            if (!productNearbyAdapter.isShowProductLoading()) {
                productNearbyAdapter.setShowProductLoading(true);
                productNearbyAdapter.notifyItemInserted(productNearbyAdapter.getItemCount());
            }

            searchProductsNearby(false, isFreeToGive);
        }
    }

    private void loadMoreWish() {
        if (!isSearchWishRunning() && !isEndOfWishList) {
            if (!wishAdapter.isShowWishLoading()) {
                wishAdapter.setShowWishLoading(true);
                wishAdapter.notifyItemInserted(wishAdapter.getItemCount());
            }

            searchWishes(false);
        }
    }

    /**
     * A task counts as busy only while its AsyncTask status is RUNNING, so pending or finished
     * tasks do not block a new page.
     */
    private boolean isSearchUserRunning() {
        return mGetSearchUserResult != null && mGetSearchUserResult.getStatus() == AsyncTask.Status.RUNNING;
    }

    private boolean isSearchProductRunning(boolean pIsFreeToGive) {
        if (pIsFreeToGive) {
            return mSearchFreeProduct != null && mSearchFreeProduct.getStatus() == AsyncTask.Status.RUNNING;
        } else {
            return mGetSearchResult_v2 != null && mGetSearchResult_v2.getStatus() == AsyncTask.Status.RUNNING;
        }
    }

    private boolean isSearchWishRunning() {
        return mGetSearchWish != null && mGetSearchWish.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Page size used to detect the last page: a reply with fewer items marks the end of a list.
     * For users, the paging threshold is 20 / 6, which integer division makes 3.
     */
    private final int DATA_RESPONSE_COUNT = 20;

    /**
     * Checks for paging when the scroll state changes, not on each scrolled pixel. It takes the
     * last entry of the staggered grid's last visible positions and loads more once that passes
     * size minus 5 for products, 9 for wishes and 3 for users. Example: 40 products with position
     * 36 visible gives 36 > 35, so the next page is requested.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (isFindImage) {
                return;
            }

            int lastVisibleItem = 0;
            int[] lastVisibleItemPositions = null;

            switch (mSearchType) {
                case Product:
                    if (tabFocus == TabFocus.Latest) {
                        lastVisibleItemPositions = productSGLM.findLastVisibleItemPositions(null);
                    } else {
                        lastVisibleItemPositions = productNearbySGLM.findLastVisibleItemPositions(null);
                    }

                    lastVisibleItem = (lastVisibleItemPositions.length != 0) ?
                            lastVisibleItemPositions[(lastVisibleItemPositions.length - 1)] : 0;

                    if (tabFocus == TabFocus.Latest) {
                        if (productInfoArrayList != null && !productInfoArrayList.isEmpty() && lastVisibleItem > (productInfoArrayList.size() - 5)) {
                            loadMoreProduct();
                        }
                    } else {
                        if (productNearbyInfoArrayList != null && !productNearbyInfoArrayList.isEmpty() && lastVisibleItem > (productNearbyInfoArrayList.size() - 5)) {
                            loadMoreProductNearby();
                        }
                    }

                    break;

                case Wish:
                    lastVisibleItemPositions = wishSGLM.findLastVisibleItemPositions(null);
                    lastVisibleItem = (lastVisibleItemPositions.length != 0) ?
                            lastVisibleItemPositions[(lastVisibleItemPositions.length - 1)] : 0;

                    if (wish2InfoArrayList != null && !wish2InfoArrayList.isEmpty() && lastVisibleItem > (wish2InfoArrayList.size() - 9)) {
                        loadMoreWish();
                    }
                    break;

                case User:
                    lastVisibleItemPositions = userSGLM.findLastVisibleItemPositions(null);
                    lastVisibleItem = (lastVisibleItemPositions.length != 0) ?
                            lastVisibleItemPositions[(lastVisibleItemPositions.length - 1)] : 0;

                    if (userInfoArrayList != null && !userInfoArrayList.isEmpty() && lastVisibleItem > (userInfoArrayList.size() - DATA_RESPONSE_COUNT / 6)) {
                        loadMoreUser();
                    }
                    break;
            }
        }
    };

    /**
     * Shared by every search task, with replies routed by API name. onRefresh clears the end flag
     * and replaces the list, while onRespond appends a page; the exceptions are image search,
     * which replaces the product list, and the image area reply, which opens the cropper. Each
     * handler ends by hiding the loading dialog for that API name.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String pApiName, String pResponse) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + pApiName + ", response = " + pResponse);
            // An empty reply parses nothing but still closes the dialog.
            if (!TextUtils.isEmpty(pResponse)) {
                if (pApiName.equals(GetSearchUserResult.class.getSimpleName())) {
                    isEndOfUserList = false;
                    onUsersSearchResult(pResponse, true);

                } else if (pApiName.equals(GetSearchResult_v2.class.getSimpleName())
                        || pApiName.equals(SearchFreeProduct.class.getSimpleName())) {
                    // A product reply goes to whichever tab has focus when it arrives.
                    if (tabFocus == TabFocus.Latest) {
                        isEndOfProductList = false;
                        onProductsSearchResult(pResponse, true);
                    } else {
                        isEndOfProductNearbyList = false;
                        onProductsNearbySearchResult(pResponse, true);
                    }
                } else if (pApiName.equals(GetSearchWish.class.getSimpleName())) {
                    isEndOfWishList = false;
                    onWishesSearchResult(pResponse, true);

                } else if (pApiName.equals(GetImageRectData.class.getSimpleName())) {

                }
            }
            hideLoadingDialog(pApiName);
        }

        @Override
        public void onRespond(String pApiName, String pResponse) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + pApiName + ", response = " + pResponse);
            if (!TextUtils.isEmpty(pResponse)) {
                if (pApiName.equals(GetSearchUserResult.class.getSimpleName())) {
                    onUsersSearchResult(pResponse, false);

                } else if (pApiName.equals(GetSearchResult_v2.class.getSimpleName())
                        || pApiName.equals(SearchFreeProduct.class.getSimpleName())) {
                    if (tabFocus == TabFocus.Latest) {
                        onProductsSearchResult(pResponse, false);
                    } else {
                        onProductsNearbySearchResult(pResponse, false);
                    }
                } else if (pApiName.equals(GetSearchWish.class.getSimpleName())) {
                    onWishesSearchResult(pResponse, false);
                } else if (pApiName.equals(PostSearchByImage.class.getSimpleName())) {
                    // Image search results replace the product list like a refresh, with the
                    // keyword list hidden.
                    isEndOfProductList = false;
                    productAdapter.setShowKeywordList(false);
                    onProductsSearchResult(pResponse, true);
                } else if (pApiName.equals(GetImageRectData.class.getSimpleName())) {

                    // Response holds x, width, y, height of the detected area
                    JSONArray arr = new JSONArray(pResponse);
                    int x = arr.getInt(0);
                    int w = arr.getInt(1);
                    int y = arr.getInt(2);
                    int h = arr.getInt(3);

                    // Rect takes left, top, right, bottom, so x 10, w 100, y 20, h 50 gives
                    // Rect(10, 20, 110, 70).
                    clipPhoto(contentUri,new Rect(x,y,x+w,y+h));
                }
            }
            hideLoadingDialog(pApiName);
        }

        @Override
        public void onError(String pApiName, int pStatusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + pApiName + ", statusCode = " + pStatusCode);
            hideLoadingDialog(pApiName);
        }

        @Override
        public void onError(String pApiName, Exception pException) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + pException.getMessage());
            hideLoadingDialog(pApiName);
        }

        // A reset swaps in the parsed list, rebinds the adapter, clears recycled views and redraws
        // everything, showing the empty view for 0 users. An appended page first removes the
        // loading row at the end, then notifies insertion from the old size. Example: with 20
        // loaded and 12 returned, positions 20 to 31 are inserted and the end flag is set, since
        // 12 < 20.
        private void onUsersSearchResult(String pResponse, boolean pIsReset) {
            ArrayList<UserInfo> responseUserInfo = new Gson().fromJson(pResponse,
                    new TypeToken<ArrayList<UserInfo>>() {
                    }.getType());

            if (pIsReset) {
                userInfoArrayList = responseUserInfo;
                userAdapter.setUserInfoList(userInfoArrayList);
                userRecyclerView.getRecycledViewPool().clear();
                userAdapter.notifyDataSetChanged();

                if (userInfoArrayList.size() == 0) {
                    setEmptyVisibility(View.VISIBLE);

                }
            } else {
                int start = userInfoArrayList.size();
                int count = responseUserInfo.size();
                if (userAdapter.isShowUserLoading() && userAdapter.getItemCount() > 0) {
                    userAdapter.notifyItemRemoved(userAdapter.getItemCount() - 1);
                    userAdapter.setShowUserLoading(false);
                }
                userInfoArrayList.addAll(responseUserInfo);
                userAdapter.notifyItemRangeInserted(start, count);
            }
            isEndOfUserList = (responseUserInfo.size() < DATA_RESPONSE_COUNT);
        }

        // Same reset and append steps as onUsersSearchResult, applied to wishes, with the end flag
        // set by the same page size.
        private void onWishesSearchResult(String pResponse, boolean pIsReset) {
            ArrayList<Wish2Info> responseWish2Info = new Gson().fromJson(pResponse,
                    new TypeToken<ArrayList<Wish2Info>>() {
                    }.getType());

            if (pIsReset) {
                wish2InfoArrayList = responseWish2Info;
                wishAdapter.setmWish2InfoList(wish2InfoArrayList);
                wishRecyclerView.getRecycledViewPool().clear();
                wishAdapter.notifyDataSetChanged();

                if (wish2InfoArrayList.size() == 0) {
                    setEmptyVisibility(View.VISIBLE);
                }
            } else {
                int start = wish2InfoArrayList.size();
                int count = responseWish2Info.size();
                if (wishAdapter.isShowWishLoading() && wishAdapter.getItemCount() > 0) {
                    wishAdapter.notifyItemRemoved(wishAdapter.getItemCount() - 1);
                    wishAdapter.setShowWishLoading(false);
                }
                wish2InfoArrayList.addAll(responseWish2Info);
                wishAdapter.notifyItemRangeInserted(start, count);
            }
            isEndOfWishList = (responseWish2Info.size() < DATA_RESPONSE_COUNT);
        }


    };

    /**
     * Parses a product page, orders a non-null reply with ProductInfo.weightSort and marks the
     * Latest tab "Accurate". A reset replaces the list and toggles the empty view, while a page
     * removes the loading row and appends. History is hidden, and the end flag follows the page
     * size.
     */
    private void onProductsSearchResult(String pResponse, boolean pIsReset) {
        ArrayList<ProductInfo> responseProductInfo = new Gson().fromJson(pResponse,
                new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());

        if (pResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            // Only this page is sorted, so after appends the list is ordered within each page
            // rather than across pages.
            responseProductInfo = ProductInfo.weightSort(responseProductInfo);
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
            if (null != mResponse) {
                if (mResponse.equals("[]")) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            productRecyclerView.smoothScrollToPosition(0);
                        }
                    }).start();

                }
            }

        }

        if (pIsReset) {
            productInfoArrayList = responseProductInfo;
            productAdapter.setProductInfoArrayList(productInfoArrayList);
            productRecyclerView.getRecycledViewPool().clear();
            productAdapter.notifyDataSetChanged();

            if (productInfoArrayList.size() == 0) {
                setEmptyVisibility(View.VISIBLE);
            } else {
                setEmptyVisibility(View.GONE);
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                    setVisibility(View.VISIBLE);
                }
            }

            mKeywordTitleTextView.setVisibility(View.GONE);
        } else {
            int start = productInfoArrayList.size();
            int count = responseProductInfo.size();
            if (productAdapter.isShowProductLoading() && productAdapter.getItemCount() > 0) {
                productAdapter.notifyItemRemoved(productAdapter.getItemCount() - 1);
                productAdapter.setShowProductLoading(false);
            }
            productInfoArrayList.addAll(responseProductInfo);
            productAdapter.notifyItemRangeInserted(start, count);
        }

        isEndOfProductList = (responseProductInfo.size() < DATA_RESPONSE_COUNT);
        setHistoryLayoutVisibility(View.GONE);
        SearchListAdapter.isShowRecycleView = false;
    }

    /**
     * Replay path: gives each product its distance in whole meters from mCurrentLocation and shows
     * the products nearest first in the nearby list. GPS arrays are read as index 1 for latitude
     * and index 0 for longitude. Without a location, only the tab label changes.
     */
    private void onProductsNearbySearchResult(ArrayList<ProductInfo> responseProductInfo) {
        if (mResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }
        if (mCurrentLocation == null) {
            return;
        }
        for (ProductInfo productInfo : responseProductInfo) {
            float[] result = new float[1];
            Location.distanceBetween(
                    mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(),
                    productInfo.getGps().get(1), productInfo.getGps().get(0),
                    result);
            // The cast drops the fraction, so 1234.9 m becomes 1234.
            int meter = (int) result[0];
            productInfo.setDistance(meter);
        }
        responseProductInfo = ProductInfo.distanceSort(responseProductInfo);
        productNearbyInfoArrayList = responseProductInfo;
        productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
        productNearbyRecyclerView.getRecycledViewPool().clear();
        productNearbyAdapter.notifyDataSetChanged();
        if (productNearbyInfoArrayList.size() == 0) {
            setEmptyVisibility(View.VISIBLE);
        } else {
            setEmptyVisibility(View.GONE);
        }

    }

    /**
     * Network path for nearby pages. Without a location, the reply is dropped and location
     * permission is requested. Otherwise each product gets its distance, the page is sorted
     * nearest first, and it replaces or extends the nearby list the same way
     * onProductsSearchResult does.
     */
    private void onProductsNearbySearchResult(String pResponse, boolean pIsReset) {
        if (pResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }
        if (mCurrentLocation == null) {
            requestLocationPermission();
            return;
        }
        ArrayList<ProductInfo> responseProductInfo = new Gson().fromJson(pResponse,
                new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());
        for (ProductInfo productInfo : responseProductInfo) {
            float[] result = new float[1];
            Location.distanceBetween(
                    mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(),
                    productInfo.getGps().get(1), productInfo.getGps().get(0),
                    result);
            int meter = (int) result[0];
            productInfo.setDistance(meter);
        }
        // Sorting is per page, so appended pages keep their own nearest-first order after the
        // earlier ones.
        responseProductInfo = ProductInfo.distanceSort(responseProductInfo);
        if (pIsReset) {
            productNearbyInfoArrayList = responseProductInfo;
            productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
            productNearbyRecyclerView.getRecycledViewPool().clear();
            productNearbyAdapter.notifyDataSetChanged();

            if (productNearbyInfoArrayList.size() == 0) {
                setEmptyVisibility(View.VISIBLE);
            } else {
                setEmptyVisibility(View.GONE);
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                    setVisibility(View.VISIBLE);
                }
            }

        } else {
            int start = productNearbyInfoArrayList.size();
            int count = responseProductInfo.size();
            if (productNearbyAdapter.isShowProductLoading() && productNearbyAdapter.getItemCount() > 0) {
                productNearbyAdapter.notifyItemRemoved(productNearbyAdapter.getItemCount() - 1);
                productNearbyAdapter.setShowProductLoading(false);
            }
            productNearbyInfoArrayList.addAll(responseProductInfo);
            productNearbyAdapter.notifyItemRangeInserted(start, count);
        }

        isEndOfProductNearbyList = (responseProductInfo.size() < DATA_RESPONSE_COUNT);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Hides the keyboard, finishes the activity and plays a slide-out-to-right exit.
     */
    private void close() {
        Utilities.hideSoftKeyboard(this);
        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * The clear buttons return to the idle Latest tab for the current type and show the popular
     * keyword title; the second one also shows history when the last history reply held keywords.
     * The close buttons empty the static keyword, so the next opening starts blank. The type tabs
     * call setSearchFocus, and the product tab also reapplies the image search config.
     */
    @Override
    public void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.clean_search_text_button:
                mAutoCompleteText.setText("");
                mSearchKeyword = "";
                productAdapter.setShowKeywordList(true);
                showNearBy(true);
                resetAllResultView();
                initListArea();
                setVisibility(View.GONE);
                tabFocus = TabFocus.Latest;
                focusLatest();
                setSearchFocus(mSearchType);
                mKeywordTitleTextView.setVisibility(View.VISIBLE);
                break;
            case R.id.clean_search_text_button_v2:
                mAutoCompleteTextV2.setText("");
                mSearchKeyword = "";
                productAdapter.setShowKeywordList(true);
                showNearBy(true);
                resetAllResultView();
                initListArea();
                setVisibility(View.GONE);
                tabFocus = TabFocus.Latest;
                focusLatest();
                setSearchFocus(mSearchType);
                mKeywordTitleTextView.setVisibility(View.VISIBLE);
                if (keywordHistoryArrayList == null)
                    setHistoryLayoutVisibility(View.GONE);
                else {

                    if (keywordHistoryArrayList.size() == 0)
                        setHistoryLayoutVisibility(View.GONE);
                    else {
                        setHistoryLayoutVisibility(View.VISIBLE);
                        productAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.imageView_close_search:
                mAutoCompleteText.setText("");
                mSearchKeyword = "";
                close();
                break;
            case R.id.imageView_close_search_v2:
                mAutoCompleteTextV2.setText("");
                mSearchKeyword = "";
                close();
                break;
            case R.id.remind_main:
                remindMainLayout.setVisibility(View.GONE);
                break;

            case R.id.search_product:
                setSearchFocus(Search.Product);
                checkConfig();
                break;
            case R.id.search_user:
                setSearchFocus(Search.User);
                break;
            case R.id.search_wish:
                setSearchFocus(Search.Wish);
                break;
        }
    }

    /**
     * Picks which settings page the dialog's confirm button opens.
     */
    private enum LocationRequireType {
        Permission, TurnOn
    }

    /**
     * Asks for fine location only if it is missing, and calls hasLocationPermission in the same
     * step. An already granted coarse permission therefore starts the location read at once.
     */
    private void requestLocationPermission() {
        ArrayList<String> permissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        hasLocationPermission();
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Returns true, after starting the location read, when fine or coarse location is granted.
     * Returns false when neither is granted, and shows the settings dialog only when
     * mIsAskedLocationPermission is set.
     */
    public boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission
                        .ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (mIsAskedLocationPermission) {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
            return false;
        }
        startGetLocation();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {

        switch (requestCode) {
            // Both fine and coarse location must be granted to go on; if either is missing, the
            // tab falls back to Latest. Example: only coarse granted gives Latest.
            case REQUEST_LOCATION_PERMISSION: {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    setMode(TabFocus.Latest);
                } else {
                    hasLocationPermission();
                }
                break;
            }
            case PERMISSION_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent();
                    intent.setClass(this, SearchCameraActivity.class);
                    startActivity(intent);

                } else {

                    Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Reads only cached fixes, GPS first when fine location is granted and then network, and
     * requests no new fix. Without a fix, an enabled GPS or network provider leads to a toast and
     * the Latest tab. If no provider is enabled, getBestProvider gives null and the dialog to turn
     * location on opens. With a fix, the Nearby tab is entered, and this time it passes setMode's
     * location check.
     */
    private void startGetLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location bestLocation = null;
            String bestProvider = locationManager.getBestProvider(new Criteria(), true);
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (bestLocation == null) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (bestLocation != null) {
                    mCurrentLocation = bestLocation;
                }
            } else {
                mCurrentLocation = bestLocation;
            }

            if (mCurrentLocation == null) {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + null + ", Longitude: " + null);
                if (LocationManager.GPS_PROVIDER.equals(bestProvider)
                        || LocationManager.NETWORK_PROVIDER.equals(bestProvider)) {
                    setMode(TabFocus.Latest);
                    Toast.makeText(this, "定位中", Toast.LENGTH_SHORT).show();
                } else {
                    showLocationRequireDialog(LocationRequireType.TurnOn);
                }
            } else {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude()
                        + ", Longitude: " + mCurrentLocation.getLongitude());
                setMode(TabFocus.Nearby);
            }
        }
    }

    /**
     * Shows one dialog at a time. "Not now" falls back to Latest, and the confirm button opens
     * either the app permission settings or the location settings, depending on the type.
     */
    private void showLocationRequireDialog(LocationRequireType pLocationRequireType) {
        if (null != mLocationRequireDialog && mLocationRequireDialog.isShown()) {
            return;
        }
        mLocationRequireDialog = new SwapubAlertDialog(this);
        mLocationRequireDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Notice"),
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_Location"));
        mLocationRequireDialog.setCancelButtonOnClickListener(
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_NotNow"), view -> {
                    mLocationRequireDialog.dismiss();
                    setMode(TabFocus.Latest);
                });
        mLocationRequireDialog.setConfirmButtonOnClickListener(
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_OpenSetting"), view -> {
                    mLocationRequireDialog.dismiss();
                    if (pLocationRequireType == LocationRequireType.Permission) {
                        gotoSettingsPermission(mActivity);
                    } else if (pLocationRequireType == LocationRequireType.TurnOn) {
                        gotoSettingsLocation(mActivity);
                    }
                });
        mLocationRequireDialog.show();
    }

    /**
     * Opens this app's details page in settings as a new task kept out of history and recents. It
     * is started without a request code, so no result comes back here.
     */
    private void gotoSettingsPermission(Activity pActivity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + pActivity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * The return from this screen is handled under REQUEST_LOCATION_TURN_ON in onActivityResult.
     */
    private void gotoSettingsLocation(Activity pActivity) {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_TURN_ON);
    }

    private void setVisibility(int visibility) {
        stickyView.setVisibility(View.GONE);
    }
    private void setHistoryLayoutVisibility(int visibility) {
        historyLayout.setVisibility(visibility);
    }
    private void setEmptyVisibility(int visibility) {
        mEmptyResultView.setVisibility(visibility);
    }

    /**
     * Shows or hides the nearby link row.
     */
    private void setEmptyNearByVisibility(int visibility) {
        mNearByLinearLayout.setVisibility(visibility);
    }


    /**
     * Splits the spacing between grid columns, using position % spanCount as the column, so each
     * item gets a share. With integer math and no edges, spanCount 3 and spacing 1 give column 0
     * left 0 and right 1, column 1 left 0 and right 1, and column 2 left 0 and right 0. Every row
     * after the first gets a top offset of 1.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int pSpanCount, int pSpacing, boolean pIncludeEdge) {
            this.spanCount = pSpanCount;
            this.spacing = pSpacing;
            this.includeEdge = pIncludeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, the first column gets the full spacing on its left: spanCount 3 and
            // spacing 1 give left 1 and right 0 for column 0. The first row also gets top spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Clears the static replay response and the hide flag, so the next instance starts without
     * them. mSearchKeyword stays and refills the next instance's fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mResponse = null;
        status = false;
    }


    /**
     * Request code tested for the cropper's result.
     */
    private static final int REQUEST_TAKE_PHOTO = 203;
    /**
     * Handles the last steps of the image search chain. A camera photo is rotated upright,
     * compressed and sent for a detected area, whose reply opens the cropper. A cropped image is
     * then compressed and posted for matching products, and a return from location settings
     * re-reads the providers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==REQUEST_TAKE_PHOTO){
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode==RESULT_OK){
                final Uri resultUri  = result.getUri();
                // The crop is read from the returned file path and sent as JPEG at quality 60.
                // isFindImage is then set, so scrolling does not page the image results.
                Bitmap selectedPhotoByScale0 = BitmapFactory.decodeFile(resultUri.getPath());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                selectedPhotoByScale0.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                byte[] byteArray = baos.toByteArray();

                PostSearchByImage postSearchByImage = new PostSearchByImage(mActivity.getApplicationContext(),mApiCallback,byteArray);
                showLoadingDialog(PostSearchByImage.class.getSimpleName());
                postSearchByImage.startExecute();

                mKeywordTitleTextView.setVisibility(View.GONE);
                setEmptyNearByVisibility(View.GONE);
                isFindImage = true;

            }else if(resultCode==CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                final Exception error = result.getError();
            }


        }
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE_SMALL:
                Bitmap bitmap = BitmapFactory.decodeFile((mfile.getPath()));
                try {
                    bitmap = getOrientationImage(bitmap,mfile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultCode == RESULT_OK) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] byteArray = baos.toByteArray();
                    // The photo goes out as Base64 with NO_WRAP, so the string has no line breaks.
                    String encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    GetImageRectData getImageRectData = new GetImageRectData(mActivity.getApplicationContext(),mApiCallback,encodedImage);
                    showLoadingDialog(GetImageRectData.class.getSimpleName());
                    getImageRectData.startExecute();
                }

                break;
            case REQUEST_LOCATION_TURN_ON:
                // Location settings return RESULT_CANCELED whatever was done there, so the
                // providers are read again instead: with GPS or network on, the location is tried
                // again, and otherwise the tab falls back to Latest.
                locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    startGetLocation();
                } else {
                    setMode(TabFocus.Latest);
                }
                break;
        }
    }
}
