/*
 * Runs a search screen that looks up products, users or wishes by keyword and shows each kind in
 * its own staggered grid, plus a Nearby product grid sorted by distance from the device. A keyword
 * from the intent, a push or deep-link callback or either search box goes through startSearch,
 * which picks a request by mSearchType and tabFocus. Each search and image request reports to the
 * shared mApiCallback, which replaces or extends the matching list according to the API name.
 * Scrolling near a list's end asks for the next page until a reply holds fewer than
 * DATA_RESPONSE_COUNT items. A taken photo is sent for a crop rectangle, cropped and posted as an
 * image search whose reply fills the Latest grid, and a result held in the static mResponse is
 * replayed on resume and stops paging.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mimetor.swapub.adapter.SearchStoreListAdapter;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.PushMarketingUtil;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetImageRectData;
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
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the single onClick below handles the close buttons, clear
 * buttons, search-type tabs and reminder view that toolbarConfigure and toolbarConfigurev2
 * register.
 */
public class SearchStoreActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SearchStoreActivity";
    public static final String KEY_SEARCH_TYPE = "SearchType";
    public static final String KEY_SEARCH_KEYWORD = "SearchID";
    public static final String KEY_IS_SEARCH_KEYWORD = "IsSearch";
    /**
     * Request code for the storage and camera permission prompt raised by askPermissions. It
     * shares the value 0 with REQUEST_TAKE_PICTURE_SMALL without a clash, because permission
     * replies arrive in onRequestPermissionsResult and picture replies arrive in onActivityResult.
     */
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 0;
    /**
     * Raw JSON product list from an image search, held statically so every instance sees it. While
     * it is non-null, setMode replays it instead of querying, onResume reloads it into the grid,
     * and the text watchers skip their reset; startSearch and onDestroy set it back to null. The
     * string "[]" is treated as an empty result.
     */
    public static String mResponse = null;
    private static final int REQUEST_TAKE_PICTURE_SMALL = 0;
    public static final int CAMERA_PIC_REQUEST = 1;
    private Activity mActivity = this;
    private SwapubAlertDialog mLocationRequireDialog;
    /**
     * Selects which of the three result lists the screen works on; startSearch, the scroll
     * listener, initListArea and showNearBy all branch on it. getData keeps it at Product when the
     * intent has extras but no type.
     */
    private Search mSearchType = Search.Product;
    private ConstraintLayout mSearchUser;
    private ConstraintLayout mSearchProduct;
    private ConstraintLayout mSearchWish;
    private RemoteTextView mNearbyTextView;
    private ArrayList<UserInfo> userInfoArrayList;
    private ArrayList<KeywordInfo> keywordInfoArrayList;
    private ArrayList<ProductInfo> productInfoArrayList;
    private ArrayList<ProductInfo> productNearbyInfoArrayList;
    private ArrayList<Wish2Info> wish2InfoArrayList;

    private SearchStoreListAdapter userAdapter;
    private SearchStoreListAdapter productAdapter;
    private SearchStoreListAdapter productNearbyAdapter;
    private SearchStoreListAdapter wishAdapter;

    private StaggeredGridLayoutManager userSGLM;
    private StaggeredGridLayoutManager productSGLM;
    private StaggeredGridLayoutManager wishSGLM;
    private StaggeredGridLayoutManager productNearbySGLM;

    private RecyclerView userRecyclerView;
    private RecyclerView productRecyclerView;
    private RecyclerView productNearbyRecyclerView;
    private RecyclerView wishRecyclerView;

    private RelativeLayout relativeLayout_location;
    private View mEmptyResultView;
    private TextView mLocationTextView;
    private LinearLayout mSearchTabsLinearLayout;
    private TextView mKeywordTitleTextView;
    private ImageView mCloseSearchButton;
    private ImageView mCleanSearchInput;

    /**
     * Static, so the last searched keyword outlives this instance; setupViewComponent writes a
     * non-empty value back into both search boxes. The keyword requests read it as their query,
     * and the close and clear buttons reset it to empty.
     */
    private static String mSearchKeyword = "";
    private String mBundleSearchString;

    private GetSearchUserResult mGetSearchUserResult;
    private GetSearchResult_v2 mGetSearchResult_v2;
    private SearchFreeProduct mSearchFreeProduct;
    private GetSearchWish mGetSearchWish;

    private RemoteEditText mAutoCompleteText;//search edit text
    private ImageView cameraBtn;
    private LinearLayout mNearByLinearLayout;
    private Uri contentUri;
    private File mfile;
    private View stickyView;

    private CropImageView cropImageView;

    private RelativeLayout latestRelativeLayout;
    private RelativeLayout nearbyRelativeLayout;
    private ImageView latestImageView;
    private AutoFitTextView latestTextView;
    private ImageView nearbyImageView;
    private AutoFitTextView nearbyTextView;

    private LinearLayout headerSearch;
    private LinearLayout headerSsearchV2;
    private ImageView mCloseSearchButtonV2;
    private RemoteEditText mAutoCompleteTextV2;
    private ImageView mCleanSearchInputV2;
    private RelativeLayout remindMain;
    private LinearLayout remindMainLayout;
    /**
     * Which product grid is in front: Latest shows productRecyclerView, Nearby shows
     * productNearbyRecyclerView. None is declared but no shown code assigns it.
     */
    public enum TabFocus {
        None, Latest, Nearby
    }
    /**
     * Set to Nearby only inside setMode once mCurrentLocation is non-null, and mCurrentLocation is
     * never reset to null here, so searchProductsNearby can read coordinates whenever this says
     * Nearby.
     */
    private TabFocus tabFocus = TabFocus.Latest;

    private Location mCurrentLocation;
    private LocationManager locationManager;
    /**
     * Set after an image search is sent or replayed; while true the scroll listener loads no
     * further pages, so keyword pages are not appended to an image result. Search-box submits and
     * setSearchFocus set it back to false.
     */
    private boolean isFindImage = false;
    /**
     * Image-search switch; replaced by the parsed reply of getServerConfig and left at this
     * default when that request reports an error.
     */
    private SearchImageConfigV2 config = new SearchImageConfigV2();
    /**
     * End-of-list flags, one per grid. The reply handlers set each from the size of the reply, and
     * the loadMore methods stop asking for pages while the flag is true.
     */
    private boolean isEndOfUserList = false;
    private boolean isEndOfProductList = false;
    private boolean isEndOfProductNearbyList = false;
    private boolean isEndOfWishList = false;
    /**
     * Page size the server is expected to fill. A reply with 20 or more items means another page
     * may follow; for example 20 items keeps paging on, while 7 items marks the end.
     */
    private final int DATA_RESPONSE_COUNT = 20;
    /**
     * Read from the "launch_nearby" server setting in setupViewComponent; while it is false,
     * showNearBy hides the nearby link.
     */
    private boolean isNearbyEnable = false;

    public enum Search {
        Product, User, Wish
    }

    /**
     * Checked by hasLocationPermission before showing the permission dialog; no shown code sets it
     * to true.
     */
    private boolean mIsAskedLocationPermission = false;
    private boolean isSearchImage = false;

    /**
     * Request codes for the location permission prompt and the location settings screen; their
     * replies arrive in onRequestPermissionsResult and onActivityResult.
     */
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;

    /**
     * Lets other components ask which result type is active, for example to decide how a result
     * item should behave.
     */
    public Search getSearchType() {
        return mSearchType;
    }

    /**
     * Returns the text of the classic search box, or an empty string before findView has bound it.
     */
    public String getKeyword() {
        if(mAutoCompleteText != null) {
            return mAutoCompleteText.getText().toString();
        }else {
           return "";
        }
    }

    /**
     * Static flag written through setGone and read in onStart to hide or show the search tabs and
     * location bar. Because onCreate resets it to false, a value set before the activity is
     * created does not reach the first onStart; onDestroy also clears it.
     */
    private static boolean status;

    public static void setGone(boolean b){
        status = b;
    }

    /**
     * Applies the static status flag on each start, so a setGone call made while the activity
     * exists takes effect the next time it returns to the foreground.
     */
    @Override
    protected void onStart() {

        super.onStart();
        if (status){
            mSearchTabsLinearLayout.setVisibility(View.GONE);
            relativeLayout_location.setVisibility(View.GONE);
        }else {
            mSearchTabsLinearLayout.setVisibility(View.VISIBLE);
            relativeLayout_location.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resets the static status flag, creates the empty result lists that setupViewComponent hands
     * to the adapters, reads the intent extras and starts the server config request, all before
     * calling super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        status = false;
        userInfoArrayList = new ArrayList<>();
        keywordInfoArrayList = new ArrayList<>();
        productInfoArrayList = new ArrayList<>();
        productNearbyInfoArrayList = new ArrayList<>();
        wish2InfoArrayList = new ArrayList<>();
        tabFocus = TabFocus.Latest;
        getData();
        getServerConfig();
        super.onCreate(savedInstanceState);
    }

    /**
     * With image search enabled, shows the camera button and the second header, and hides the
     * camera button again for Wish; with it disabled, hides the camera and shows the classic
     * header.
     */
    private void checkConfig() {
        if (config.getResultData()) {
            cameraBtn.setVisibility(View.VISIBLE);
            headerSearch.setVisibility(View.GONE);
            headerSsearchV2.setVisibility(View.VISIBLE);
            switch (mSearchType) {
                case User:
                    break;
                case Product:
                    cameraBtn.setVisibility(View.VISIBLE);
                    break;
                case Wish:
                    cameraBtn.setVisibility(View.GONE);
                    break;
            }
        } else {
            cameraBtn.setVisibility(View.GONE);
            headerSearch.setVisibility(View.VISIBLE);
            headerSsearchV2.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the "Server_ImageSearch_IsEnable" setting. onRefresh hands off to
     * onRespond, so both reply paths parse the JSON into config and reset the screen to the
     * classic header; both error callbacks leave config and the headers untouched.
     */
    public void getServerConfig(){
        new GetServerConfig(this, new ApiCallback() {


            @Override
            public void onRefresh(String apiName, String json) {
                onRespond(apiName, json);
            }

            @Override
            public void onRespond(String apiName, String json) {
                Type listType = new TypeToken<SearchImageConfigV2>() {
                }.getType();
                config = new Gson().fromJson(json, listType);
                headerSearch.setVisibility(View.VISIBLE);
                headerSsearchV2.setVisibility(View.GONE);
            }

            @Override
            public void onError(String apiName, int statusCode) {

            }

            @Override
            public void onError(String apiName, Exception exception) {

            }
        }, "Server_ImageSearch_IsEnable").startExecute();
    }
    /**
     * Registers a callback with PushMarketingUtil that turns a pushed keyword into a product
     * search, then clears the pending push data so the same push is not replayed. Called from
     * onResume, so the callback is registered again on every resume.
     */
    private void receivePushMarketing() {
        //Marketing
        final PushMarketingUtil util = PushMarketingUtil.getInstance();
        util.setPushMarketingCallBack(new PushMarketingUtil.PushMarketingCallBack() {
            @Override
            public void onSearchResult(String searchKeyword, String pushID) {
                mSearchType = Search.Product;
                mSearchKeyword = searchKeyword;
                startSearch(searchKeyword);

                util.setPushMarketingData(null);

                // Reports the click back with the keyword and push id; a JSON or posting failure
                // is only printed and does not undo the search already started.
                try {
                    JSONObject tempJson = new JSONObject();
                    tempJson.put("IsType", "SearchID");
                    tempJson.put("SearchID", searchKeyword);
                    tempJson.put("PushId", pushID);

                    util.postPushNotifyClickEvent(SearchStoreActivity.this, tempJson);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs only after the callback above has been registered.
        util.pushSearch();
    }

    /**
     * Works like receivePushMarketing for deep links: a keyword from DeepLinkUtil forces a product
     * search and clears the util's pending data, but no click event is posted.
     */
    private void receiveDeepLink() {
        //Deep link
        final DeepLinkUtil util = DeepLinkUtil.getInstance();
        // The lambda parameter hides the static field of the same name, so the field is written
        // through the class name below.
        util.setDeepLinkUtilCallBack(mSearchKeyword -> {
            mSearchType = Search.Product;
            SearchStoreActivity.mSearchKeyword = mSearchKeyword;
            startSearch(mSearchKeyword);

            util.setPushMarketingData(null);
        });
        util.pushSearch();
    }

    /**
     * Reads the keyword and search type from the intent. An empty keyword becomes "" and a missing
     * type becomes Product; without any extras both fields keep their defaults.
     */
    private void getData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mBundleSearchString = b.getString(KEY_SEARCH_KEYWORD);
            mSearchType = (Search) b.getSerializable(KEY_SEARCH_TYPE);

            if (TextUtils.isEmpty(mBundleSearchString)) {
                mBundleSearchString = "";
            }

            if (mSearchType == null) {
                mSearchType = Search.Product;
            }
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_search_store_layout;
    }

    /**
     * Binds the views and sets the Latest tab label and icon: the default label when no image
     * result is pending, the "Accurate" label and GPS icon when mResponse holds one.
     */
    @Override
    protected void findView() {
        productRecyclerView = findViewById(R.id.recyclerView_product_result);
        productNearbyRecyclerView = findViewById(R.id.recyclerView_nearby_product_result);
        wishRecyclerView = findViewById(R.id.recyclerView_wish_result);
        userRecyclerView = findViewById(R.id.recyclerView_user_result);
        relativeLayout_location = findViewById(R.id.relativeLayout_location);
        mEmptyResultView = findViewById(R.id.empty_result_view);
        mLocationTextView = findViewById(R.id.title_location);
        mSearchTabsLinearLayout = findViewById(R.id.linearLayout_search_tab);
        mKeywordTitleTextView = findViewById(R.id.textView_keyword_title);
        mCloseSearchButton = findViewById(R.id.imageView_close_search);
        mSearchUser = findViewById(R.id.search_user);
        mSearchProduct = findViewById(R.id.search_product);
        mSearchWish = findViewById(R.id.search_wish);
        mCleanSearchInput = findViewById(R.id.clean_search_text_button);
        mAutoCompleteText = findViewById(R.id.autoComplete_search);
        cameraBtn = findViewById(R.id.cameraBtn);
        mNearByLinearLayout = findViewById(R.id.nearby_layout);
        mNearbyTextView = findViewById(R.id.nearby_text_view);
        // ORs the underline flag into the existing paint flags, so the flags already set on the
        // view are kept.
        mNearbyTextView.setPaintFlags(mNearbyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        stickyView = findViewById(R.id.include_sticky_fair_layout);

        latestRelativeLayout = findViewById(R.id.relativeLayout_latest_tab);
        nearbyRelativeLayout = findViewById(R.id.relativeLayout_nearby_tab);
        latestImageView = findViewById(R.id.imageView_latest);
        latestTextView = findViewById(R.id.textView_latest);
        nearbyImageView = findViewById(R.id.imageView_nearby);
        nearbyTextView = findViewById(R.id.textView_nearby);

        headerSearch = findViewById(R.id.header_search);
        headerSsearchV2 = findViewById(R.id.header_search_v2);

        mCloseSearchButtonV2 = findViewById(R.id.imageView_close_search_v2);
        mAutoCompleteTextV2 = findViewById(R.id.autoComplete_search_v2);
        // Looked up inside the second header instead of the whole layout.
        mCleanSearchInputV2 = headerSsearchV2.findViewById(R.id.clean_search_text_button_v2);

        remindMain = findViewById(R.id.remind_main);
        remindMainLayout = findViewById(R.id.remindMainLayout);

        latestTextView.setTextKey("MainView_Latest_Button_Title");
        nearbyTextView.setTextKey("Recent_Distance_Title");

        if (mResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }

        // Greys the Nearby icon so the Latest tab starts out as the selected one.
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));

        SharedPrefsData.getCoachMarkHistory(this, "SearchImageView");
    }

    /**
     * Wires the views after binding: reads the nearby setting, builds one adapter per grid around
     * the shared lists, configures the grids and both toolbars, restores the last keyword, and
     * shows the view for the current search type.
     */
    @Override
    protected void setupViewComponent() {
        mKeywordTitleTextView.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SearchView_PopularKeyword_Title"));
        mKeywordTitleTextView.setVisibility(View.GONE);

        // Sends a tracking event with the account id when a signed-in account with a non-zero id
        // exists, then opens the nearby page whether or not the event was sent.
        mNearByLinearLayout.setOnClickListener(view -> {
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
            if (accountInfo != null) {
                int id = accountInfo.getID();
                if (id != 0) {
                    mTracker.sendEvents("LocationHeaderView_Goto_Nearby", String.valueOf(id), true);
                }
            }
            new TransferNearbyPage(this);
        });

        // Boolean.parseBoolean returns true only for "true" in any letter case; null or any other
        // text leaves isNearbyEnable false.
        String isNearbyEnableServerSetting = UserProfile.getServerConfig("launch_nearby");

        try {
            isNearbyEnable = Boolean.parseBoolean(isNearbyEnableServerSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showNearBy(true);
        // Each adapter receives the same list objects the activity fills, so appending to a list
        // and notifying the adapter is enough; replacing a list requires handing the new object to
        // the adapter again, as the result handlers do.
        productAdapter = new SearchStoreListAdapter(this);
        productAdapter.setKeywordInfoList(keywordInfoArrayList);
        productAdapter.setmSearchType(Search.Product);
        productAdapter.setProductInfoArrayList(productInfoArrayList);
        // Keyword suggestions are shown only when the keyword list already has entries.
        productAdapter.setShowKeywordList(keywordInfoArrayList != null &&
                keywordInfoArrayList.size() > 0);
        productRecyclerView.setAdapter(productAdapter);

        productNearbyAdapter = new SearchStoreListAdapter(this);
        productNearbyAdapter.setKeywordInfoList(keywordInfoArrayList);
        productNearbyAdapter.setmSearchType(Search.Product);
        productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
        productNearbyRecyclerView.setAdapter(productNearbyAdapter);

        wishAdapter = new SearchStoreListAdapter(this);
        wishAdapter.setKeywordInfoList(keywordInfoArrayList);
        wishAdapter.setmWish2InfoList(wish2InfoArrayList);
        wishAdapter.setmSearchType(Search.Wish);
        wishRecyclerView.setAdapter(wishAdapter);

        userAdapter = new SearchStoreListAdapter(this);
        userAdapter.setKeywordInfoList(keywordInfoArrayList);
        userAdapter.setUserInfoList(userInfoArrayList);
        userAdapter.setmSearchType(Search.User);
        userRecyclerView.setAdapter(userAdapter);

        // Both tab taps go through setMode, which decides whether to query, replay the image
        // result or ask for location first.
        latestRelativeLayout.setOnClickListener(view -> setMode(TabFocus.Latest));
        nearbyRelativeLayout.setOnClickListener(view -> setMode(TabFocus.Nearby));
        // toolbarConfigure and toolbarConfigurev2 may start a search from the intent keyword, so
        // the adapters and grids are set up before them.
        recyclerViewConfigure();
        toolbarConfigure();
        toolbarConfigurev2();
        initListArea();
        if (!TextUtils.isEmpty(mSearchKeyword)) {
            mAutoCompleteText.setText(mSearchKeyword);
        }

        if (!TextUtils.isEmpty(mSearchKeyword)) {
            mAutoCompleteTextV2.setText(mSearchKeyword);
        }
        // User falls to the default branch here and gets the product view; only setSearchFocus
        // shows the user grid.
        setupSearchConditions();
        switch (mSearchType) {
            case Product:
                setupProductSelectedView();
                break;
            case Wish:
                setupWishSelectedView();
                break;
            default:
                setupProductSelectedView();
                break;
        }

        // Requests whichever of storage read, storage write and camera permissions are missing;
        // with all granted, askPermissions opens the camera screen at once.
        cameraBtn.setOnClickListener(v -> {
            askPermissions(this,
                      new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.CAMERA},
                    PERMISSION_READ_EXTERNAL_STORAGE);
        });
    }

    /**
     * Collects the permissions not yet granted into a set, so duplicates in the input are asked
     * for once. With some missing, it requests only those and onRequestPermissionsResult
     * continues; with none missing it starts SearchCameraActivity directly.
     */
    public void askPermissions(Activity activity, String[] permissions, int permissionId) {
        Set<String> permissionsWeDontHave = new HashSet<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity,permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsWeDontHave.add(permission);
            }
        }
        if (!permissionsWeDontHave.isEmpty()) {
            ActivityCompat.requestPermissions(activity,
                    permissionsWeDontHave.toArray(new String[permissionsWeDontHave.size()]),
                    permissionId);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, SearchCameraActivity.class);
            startActivity(intent);
        }
     }

    /**
     * Starts a camera app that writes a full-size picture to picture.jpg in this app's external
     * pictures directory. The file and its FileProvider Uri are kept in mfile and contentUri,
     * which onActivityResult and clipPhoto read after the camera returns.
     */
    private void onTakePictureLarge()//大圖
    {
        Intent intent;
        mfile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        mfile = new File(mfile, "picture.jpg");

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".provider", so it must match a provider declared
        // for this app; contentUri is assigned inside the call and used later by clipPhoto.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mfile));
        // Checks first that some app handles the capture intent and shows a toast instead of
        // launching when none does.
        if (isIntentAvailable(this, intent)) {
            startActivityForResult(intent, REQUEST_TAKE_PICTURE_SMALL);
        } else {
            Toast.makeText(this, "No Camera Apps Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the crop screen on the picture at contentUri with the initial crop window set to
     * coords, a rectangular shape and auto zoom off. The cropped result arrives in
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void clipPhoto(Uri uri, Rect coords) {

        CropImage.activity(contentUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setInitialCropWindowRectangle(coords)
                .setAutoZoomEnabled(false)
                .setCropShape(CropImageView.CropShape.RECTANGLE)//裁剪圖片的形狀
                .setCropMenuCropButtonTitle("完成")
                .setActivityTitle("以圖找圖")
                .start(this);
    }

    /**
     * Returns true when at least one activity matches the intent with MATCH_DEFAULT_ONLY, that is,
     * when starting it would find a handler.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Reads the EXIF orientation at path and returns a rotated copy of the bitmap for 90, 180 or
     * 270 degrees; for 90 and 270 the copy has width and height swapped. An ExifInterface read
     * failure is thrown to the caller.
     */
    public static Bitmap getOrientationImage(Bitmap bitmap, String path)
            throws IOException {
        Matrix matrix = new Matrix();
        ExifInterface exif = new ExifInterface(path);

        int orientation = exif.
                getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                return Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            // Normal, undefined and mirrored orientations return the input bitmap unchanged.
            default:
                return bitmap;
        }
    }

    /**
     * Switches the product grid shown. Latest always gets the tab and a refresh or image replay.
     * Nearby is applied only once a location is known; otherwise this starts the permission and
     * location flow, which calls setMode again with the outcome.
     */
    private void setMode(TabFocus tabFocus) {
        if (tabFocus == TabFocus.Latest) {
            focusLatest();
            this.tabFocus = TabFocus.Latest;
            // Without an image result, sends a fresh keyword search for page 0; with one, replays
            // mResponse into the Latest grid without any request.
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
            // Until a location is known, searches keep going to Latest, as a nearby search needs
            // mCurrentLocation.
            if (mCurrentLocation == null) {
                requestLocationPermission();
            } else {
                this.tabFocus = TabFocus.Nearby;
                if (mResponse == null) {
                    showLoadingDialog(GetSearchResult_v2.class.getSimpleName());
                    searchProductsNearby(true, false);
                    latestTextView.setTextKey("MainView_Latest_Button_Title");
                    latestImageView.setImageResource(R.drawable.fair_latest_w);
                } else {
                    // With an image result pending, searchProductsNearby sends no request; it
                    // sorts the current Latest list, which holds the image result, by distance
                    // into the Nearby grid.
                    searchProductsNearby(false, false);
                    latestTextView.setTextKey("Accurate");
                    latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
                }
            }
        }
    }

    /**
     * Paints Latest as selected and Nearby as idle, and swaps which product grid is visible; it
     * does not change tabFocus.
     */
    private void focusLatest() {
        latestRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
        latestTextView.setTextColor(
                ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
        latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));

        nearbyRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
        nearbyTextView.setTextColor(
                ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
        nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));

        productRecyclerView.setVisibility(View.VISIBLE);
        productNearbyRecyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of focusLatest for the Nearby tab; setMode calls it before a location is known, so
     * the tab can look selected while tabFocus still says Latest.
     */
    private void focusNearby() {
        latestRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
        latestTextView.setTextColor(
                ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
        latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));

        nearbyRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
        nearbyTextView.setTextColor(
                ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
        nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
        nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));

        productRecyclerView.setVisibility(View.INVISIBLE);
        productNearbyRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * With a selected location, sets the location bar to the remote "SearchView_Info_Title" text
     * followed by that location's full string; without one the bar keeps its previous text.
     */
    private void setupSearchConditions() {
        if (UserProfile.getSelectedLocation(mActivity.getApplicationContext()) != null) {
            String locString = UserProfile.getSelectedLocation(mActivity.getApplicationContext()).getFullString();
            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), UserProfile.getSelectedCategory().getKey());
            if (TextUtils.isEmpty(UserProfile.getSelectedCategory().getKey())) {
                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "MainView_Nav_Latest_Title");
            }
            String locationTitle = RemoteGetString.getRemoteString(
                    mActivity.getApplicationContext(), "SearchView_Info_Title");
            locationTitle += locString;
            mLocationTextView.setText(locationTitle);
        }
    }

    /**
     * Resets the list area for the search type: Product hides the empty-result view, while Wish
     * and User show it until results arrive.
     */
    private void initListArea() {
        switch (mSearchType) {
            case Product:
                mKeywordTitleTextView.setVisibility(View.GONE);
                mLocationTextView.setVisibility(View.GONE);
                mEmptyResultView.setVisibility(View.GONE);
                break;
            case Wish:
                mKeywordTitleTextView.setVisibility(View.GONE);
                mEmptyResultView.setVisibility(View.VISIBLE);
                mLocationTextView.setVisibility(View.GONE);
                break;
            case User:
                mKeywordTitleTextView.setVisibility(View.GONE);
                mEmptyResultView.setVisibility(View.VISIBLE);
                mLocationTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Gives products three columns in both grids, wishes two and users one. All four grids share
     * mOnScrollListener, which decides what to page from mSearchType and tabFocus rather than from
     * the grid that scrolled.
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
     * Called when a search-type tab is tapped: ends image mode, shows the chosen grid and searches
     * if that type has no results yet. An image result of "[]" then replaces the grid with the
     * empty-result view.
     */
    public void setSearchFocus(Search box) {
        isFindImage = false;
        mSearchType = box;
        setupSearchConditions();
        showNearBy(true);

        stickyView.setVisibility(View.GONE);

        switch (box) {
            case User:
                userSelected();
                break;
            case Product:
                productSelected();
                break;
            case Wish:
                wishSelected();
                break;
            default:
                productSelected();
                break;
        }

        // An empty image result hides the list, title and nearby link and shows the empty-result
        // view; any other image result just blanks the location text.
        if (mResponse != null) {
            if (mResponse.equals("[]")) {
                mLocationTextView.setVisibility(View.GONE);
                productRecyclerView.setVisibility(View.GONE);
                mKeywordTitleTextView.setVisibility(View.GONE);
                mNearByLinearLayout.setVisibility(View.GONE);
                mEmptyResultView.setVisibility(View.VISIBLE);
            } else {
                mLocationTextView.setText("");
            }
        }

    }

    /**
     * Shows the camera button when the server config allows image search, then shows the product
     * grid.
     */
    private void productSelected() {
        cameraBtn.setVisibility(View.VISIBLE);
        if (config.getResultData()) {
            cameraBtn.setVisibility(View.VISIBLE);
        } else {
            cameraBtn.setVisibility(View.GONE);
        }
        setupProductSelectedView();
        // A search starts only when the classic box has text, the second box has text and this
        // type's list is still empty; the keyword sent is the second box's text.
        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (productInfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        } else {
            keyword = mAutoCompleteTextV2.getText().toString();
            if (productInfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        }

        checkShowBar();
    }

    /**
     * Makes the product grid matching tabFocus visible, hides the others and marks the Product tab
     * selected. The sticky view is shown only when either product list has items.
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
            mKeywordTitleTextView.setVisibility(View.GONE);
            mEmptyResultView.setVisibility(View.GONE);
        } else {
            mKeywordTitleTextView.setVisibility(View.GONE);
            mEmptyResultView.setVisibility(View.GONE);
            stickyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forces the classic header, since image search applies only to products, shows the user grid
     * and searches under the same conditions as productSelected.
     */
    private void userSelected() {
        headerSearch.setVisibility(View.VISIBLE);
        headerSsearchV2.setVisibility(View.GONE);
        setupUserSelectedView();
        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (userInfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        } else {
            keyword = mAutoCompleteTextV2.getText().toString();
            if (userInfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        }
    }

    /**
     * Shows only the user grid and marks its tab; the empty-result view shows while the user list
     * is empty.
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
            mEmptyResultView.setVisibility(View.VISIBLE);
        } else {
            mEmptyResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as userSelected for wishes.
     */
    private void wishSelected() {
        headerSearch.setVisibility(View.VISIBLE);
        headerSsearchV2.setVisibility(View.GONE);
        setupWishSelectedView();
        String keyword = mAutoCompleteText.getText().toString();
        if (keyword.equals("")) {
            if (wish2InfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        } else {
            keyword = mAutoCompleteTextV2.getText().toString();
            if (wish2InfoArrayList.isEmpty()) {
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch(keyword);
                }
            }
        }
    }

    /**
     * Hides the camera button, as wishes have no image search, and shows only the wish grid, with
     * the empty-result view while the wish list is empty.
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
            mEmptyResultView.setVisibility(View.VISIBLE);
        } else {
            mEmptyResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this activity as the click handler, hides both clear buttons, and wires the
     * classic box's text watcher and search key. An intent keyword is searched once the wiring is
     * done.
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

        // Any text shows both clear buttons. Emptying the box without a pending image result hides
        // them, re-enables keyword suggestions and resets every result list.
        mAutoCompleteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mAutoCompleteText.getText().toString().isEmpty()) {
                    mCleanSearchInput.setVisibility(View.VISIBLE);
                    mCleanSearchInputV2.setVisibility(View.VISIBLE);
                } else {
                    // With an image result pending, clearing the box is not treated as a reset;
                    // onResume clears both boxes while keeping the image result on screen.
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
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // Handles only the keyboard's search action; returning false for other actions leaves them
        // to the default handling.
        mAutoCompleteText.setOnEditorActionListener((v, actionId, event) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isFindImage = false;
                // An empty box consumes the action and does nothing else, so no results are
                // cleared.
                if (TextUtils.isEmpty(mAutoCompleteText.getText().toString())) {
                    return true;
                }

                // Empties every grid and restores the list area before the new query, so old
                // results of another type do not stay visible.
                resetAllResultView();
                initListArea();

                Utilities.hideSoftKeyboard(this);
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

        // With a keyword from the intent and no product results yet, fills this box and searches
        // once.
        if (!TextUtils.isEmpty(mBundleSearchString) && productInfoArrayList.isEmpty()) {
            mAutoCompleteText.setText(mBundleSearchString);
            startSearch(mAutoCompleteText.getText().toString());
        }

    }

    /**
     * Same wiring as toolbarConfigure for the second header's box; the listener registrations and
     * clear-button hiding are repeated, which sets the same state again.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        mAutoCompleteTextV2.setOnEditorActionListener((v, actionId, event) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                isFindImage = false;
                if (TextUtils.isEmpty(mAutoCompleteTextV2.getText().toString())) {
                    return true;
                }
                resetAllResultView();
                initListArea();

                Utilities.hideSoftKeyboard(this);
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
     * Hides the nearby link when disabled, when the type is not Product or when the server setting
     * is off; with all three met it hides the link only if product results exist, otherwise it
     * leaves its visibility as it is.
     */
    private void showNearBy(boolean isEnable) {
        if (isEnable && mSearchType == Search.Product && isNearbyEnable) {
            if (productInfoArrayList != null && !productInfoArrayList.isEmpty()) {
                mNearByLinearLayout.setVisibility(View.GONE);
            }

        } else {
            mNearByLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Notifies each adapter of the removal using the list size read just before that list is
     * cleared, then empties all four lists in place so the adapters keep the same list objects.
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
     * Writes the keyword into both boxes when bound; setting the text runs their text watchers, so
     * an empty keyword can reset the results.
     */
    public void setSearchKeyword(String keyword) {
        if (mAutoCompleteText != null) {
            mAutoCompleteText.setText(keyword);
        }

        if (mAutoCompleteTextV2 != null) {
            mAutoCompleteTextV2.setText(keyword);
        }
    }

    /**
     * Entry point for every keyword search. Ignores an empty keyword, mirrors it into both boxes,
     * drops any image result, stores the trimmed keyword, and sends the first page request for the
     * current type, showing a loading dialog keyed by the API class name that the callback later
     * hides.
     */
    public void startSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        if (mAutoCompleteText != null) {
            mAutoCompleteText.setText(keyword);
        }

        if (mAutoCompleteTextV2 != null) {
            mAutoCompleteTextV2.setText(keyword);
        }

        // Cleared before the boxes' text is read by anything else, so setMode, the watchers and
        // the label logic treat the screen as a keyword search from here on.
        mResponse = null;
        // Stored trimmed, so " shoes " is sent and tracked as "shoes".
        mSearchKeyword = Utilities.trimHeadAndTailSpace(keyword);

        if (mEmptyResultView != null) {
            mEmptyResultView.setVisibility(View.GONE);
        }

        if (mKeywordTitleTextView != null) {
            mKeywordTitleTextView.setVisibility(View.GONE);
        }
        productAdapter.setShowKeywordList(false);
        showNearBy(false);

        switch (mSearchType) {
            case User:
                mTracker.sendEvents("Search", "UserName", mSearchKeyword, true);

                showLoadingDialog(GetSearchUserResult.class.getSimpleName());
                searchUsers(true);
                break;
            case Product:
                mTracker.sendEvents("Search", "Product", mSearchKeyword, true);

                // The "freeToGive" category uses SearchFreeProduct; its replies are routed like
                // GetSearchResult_v2 in mApiCallback.
                String categoryValue = UserProfile.getSelectedCategory().getValue();
                boolean isFreeToGive = categoryValue.equals("freeToGive");

                Class<?> classObject = isFreeToGive ? SearchFreeProduct.class : GetSearchResult_v2.class;
                showLoadingDialog(classObject.getSimpleName());
                // tabFocus is Nearby only when mCurrentLocation is set, so the Nearby request has
                // coordinates.
                if (tabFocus == TabFocus.Latest)
                    searchProducts(true, isFreeToGive);
                else
                    searchProductsNearby(true, isFreeToGive);
                break;
            case Wish:
                mTracker.sendEvents("Search", "Wish", mSearchKeyword, true);

                showLoadingDialog(GetSearchWish.class.getSimpleName());
                searchWishes(true);
                break;
            default:
                break;
        }
    }

    /**
     * Requests a Latest page with the current list size as the offset: a refresh clears the list
     * first and asks from 0; after two full pages of 20 the next call asks from 40.
     */
    private void searchProducts(boolean isRefresh, boolean isFreeToGive) {
        if (isRefresh) {
            productInfoArrayList.clear();
        }
        int listSize = productInfoArrayList == null ? 0 : productInfoArrayList.size();
        if (isFreeToGive) {
            mSearchFreeProduct = new SearchFreeProduct(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, listSize, UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
            mSearchFreeProduct.setIsRefreshCall(isRefresh);
            mSearchFreeProduct.startExecute();
        } else {
            String categoryValue = UserProfile.getSelectedCategory().getValue();

            mGetSearchResult_v2 = new GetSearchResult_v2(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, listSize, UserProfile.getSelectedLocation(mActivity.getApplicationContext()), categoryValue, true);
            mGetSearchResult_v2.setIsRefreshCall(isRefresh);
            mGetSearchResult_v2.startExecute();
        }

        // Updates the Latest tab label to match whether an image result is pending.
        if (mResponse == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
        }
    }

    /**
     * Requests a Nearby page with the device coordinates and the nearby list size as offset. With
     * an image result pending, it sends nothing and instead sorts the Latest list by distance.
     */
    private void searchProductsNearby(boolean isRefresh, boolean isFreeToGive) {
        if (isRefresh) {
            productNearbyInfoArrayList.clear();
        }

        // Returns before building any request, so an image result never triggers a network call
        // here.
        if (mResponse != null) {
            onProductsNearbySearchResult(productInfoArrayList);
            return;
        }

        int listSize = productNearbyInfoArrayList == null ? 0 : productNearbyInfoArrayList.size();
        if (isFreeToGive) {
            mSearchFreeProduct = new SearchFreeProduct(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, listSize, UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
            mSearchFreeProduct.setIsRefreshCall(isRefresh);
            mSearchFreeProduct.startExecute();
        } else {
            String categoryValue = UserProfile.getSelectedCategory().getValue();
            // Longitude is passed before latitude in this constructor.
            mGetSearchResult_v2 = new GetSearchResult_v2(
                    mActivity.getApplicationContext(),
                    mApiCallback, mSearchKeyword, listSize, UserProfile.getSelectedLocation(mActivity.getApplicationContext()),
                    categoryValue, mCurrentLocation.getLongitude(),
                    mCurrentLocation.getLatitude(), true);
            mGetSearchResult_v2.setIsRefreshCall(isRefresh);
            mGetSearchResult_v2.startExecute();
        }
    }

    /**
     * The offset is the current user list size; searchUsers does not clear the list itself, as
     * startSearch shows the loading dialog and the refresh reply replaces the list.
     */
    private void searchUsers(boolean isRefresh) {
        mGetSearchUserResult = new GetSearchUserResult(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, userInfoArrayList.size(), true);
        mGetSearchUserResult.setIsRefreshCall(isRefresh);
        mGetSearchUserResult.startExecute();
    }

    /**
     * Pages wishes by date instead of offset: a load-more call sends the date of the last wish
     * held, while a refresh or an empty list sends "".
     */
    private void searchWishes(boolean isRefresh) {
        String date = "";
        if (wish2InfoArrayList.size() != 0 && !isRefresh) {
            date = wish2InfoArrayList.get(wish2InfoArrayList.size() - 1).getDate();
        }
        mGetSearchWish = new GetSearchWish(mActivity.getApplicationContext(), mApiCallback, mSearchKeyword, date, UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
        mGetSearchWish.setIsRefreshCall(isRefresh);
        mGetSearchWish.startExecute();
    }


    /**
     * Shared by all four grids; only onScrollStateChanged acts, checking how close the last
     * visible item is to the end of the active list.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Image results are a single reply, so paging is skipped while one is shown.
            if (isFindImage) {
                return;
            }

            int[] lastVisibleItems;
            int lastVisibleItem = 0;

            switch (mSearchType) {
                case User:
                    // Returns one position per column; the last entry is used as the last visible
                    // item, and 0 is kept when the array is empty.
                    lastVisibleItems = userSGLM.findLastVisibleItemPositions(null);
                    if (lastVisibleItems.length != 0) {
                        lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];
                    }

                    // Users load more when fewer than three rows remain: with 20 users, a last
                    // visible position of 18 or 19 triggers the request, 17 does not.
                    if (userInfoArrayList != null && !userInfoArrayList.isEmpty())
                        if (lastVisibleItem > userInfoArrayList.size() - 3)
                            loadMoreUser();
                    break;
                case Product:
                    if (tabFocus == TabFocus.Latest) {
                        lastVisibleItems = productSGLM.findLastVisibleItemPositions(null);
                        if (lastVisibleItems.length != 0) {
                            lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];
                        }

                        // Products load more within five items of the end: with 20 products,
                        // position 16 or later triggers the next page.
                        if (productInfoArrayList != null && !productInfoArrayList.isEmpty())
                            if (lastVisibleItem > productInfoArrayList.size() - 5)
                                loadMoreProduct();
                    } else {
                        lastVisibleItems = productNearbySGLM.findLastVisibleItemPositions(null);
                        if (lastVisibleItems.length != 0) {
                            lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];
                        }

                        if (productNearbyInfoArrayList != null && !productNearbyInfoArrayList.isEmpty())
                            if (lastVisibleItem > productNearbyInfoArrayList.size() - 5)
                                loadMoreProductNearby();
                    }

                    break;
                case Wish:
                    lastVisibleItems = wishSGLM.findLastVisibleItemPositions(null);
                    if (lastVisibleItems.length != 0) {
                        lastVisibleItem = lastVisibleItems[lastVisibleItems.length - 1];
                    }

                    // Wishes load more within nine items of the end: with 20 wishes, position 12
                    // or later triggers the next page.
                    if (wish2InfoArrayList != null && !wish2InfoArrayList.isEmpty())
                        if (lastVisibleItem > wish2InfoArrayList.size() - 9)
                            loadMoreWish();
                    break;
            }
        }
    };

    /**
     * Skips the request while a user search is running or the list has ended. Otherwise adds one
     * loading row at the end before requesting, and onUsersSearchResult removes it when the page
     * arrives.
     */
    public void loadMoreUser() {
        if (isSearchUserRunning()) return;
        if (isEndOfUserList) return;

        if (!userAdapter.isShowUserLoading()) {
            userAdapter.setShowUserLoading(true);
            userAdapter.notifyItemInserted(userAdapter.getItemCount());
        }

        searchUsers(false);
    }

    /**
     * Same guard and loading row as loadMoreUser for the Latest grid; the running check looks at
     * SearchFreeProduct or GetSearchResult_v2 depending on the selected category.
     */
    public void loadMoreProduct() {
        boolean isFreeToGive = "freeToGive".equals(UserProfile.getSelectedCategory().getValue());
        if (isSearchProductRunning(isFreeToGive)) return;
        if (isEndOfProductList) return;

        if (!productAdapter.isShowProductLoading()) {
            productAdapter.setShowProductLoading(true);
            productAdapter.notifyItemInserted(productAdapter.getItemCount());
        }

        searchProducts(false, isFreeToGive);
    }

    /**
     * Same as loadMoreProduct for the Nearby grid, using the nearby end flag and adapter.
     */
    public void loadMoreProductNearby() {
        boolean isFreeToGive = "freeToGive".equals(UserProfile.getSelectedCategory().getValue());
        if (isSearchProductRunning(isFreeToGive)) return;
        if (isEndOfProductNearbyList) return;

        if (!productNearbyAdapter.isShowProductLoading()) {
            productNearbyAdapter.setShowProductLoading(true);
            productNearbyAdapter.notifyItemInserted(productNearbyAdapter.getItemCount());
        }
        searchProductsNearby(false, isFreeToGive);
    }

    /**
     * Same as loadMoreUser for wishes; searchWishes(false) pages by the date of the last wish
     * held.
     */
    private void loadMoreWish() {
        if (isSearchWishRunning()) return;
        if (isEndOfWishList) return;

        if (!wishAdapter.isShowWishLoading()) {
            wishAdapter.setShowWishLoading(true);
            wishAdapter.notifyItemInserted(wishAdapter.getItemCount());
        }
        searchWishes(false);
    }


    /**
     * A request counts as running only while its AsyncTask status is RUNNING; a finished or
     * never-created task lets the next page start.
     */
    private boolean isSearchUserRunning() {
        return mGetSearchUserResult != null && mGetSearchUserResult.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Checks the task that the current category would use, since free-to-give and normal searches
     * keep separate task fields.
     */
    private boolean isSearchProductRunning(boolean isFreeToGive) {
        if (isFreeToGive) {
            return mSearchFreeProduct != null && mSearchFreeProduct.getStatus() == AsyncTask.Status.RUNNING;
        }

        return mGetSearchResult_v2 != null && mGetSearchResult_v2.getStatus() == AsyncTask.Status.RUNNING;
    }

    private boolean isSearchWishRunning() {
        return mGetSearchWish != null && mGetSearchWish.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Parses a product reply into the Latest grid. A refresh replaces the list and shows or hides
     * the empty-result view; a page append removes the loading row and inserts the new items. The
     * end flag comes from the reply size.
     */
    private void onProductsSearchResult(String apiResponseString, boolean isRefresh) {
        Type listType = new TypeToken<ArrayList<ProductInfo>>() {
        }.getType();
        // Gson returns null when the input string is null, which is why the label branch below
        // checks apiResponseString.
        ArrayList<ProductInfo> newProductInfoList = new Gson().fromJson(apiResponseString, listType);
        if (apiResponseString == null) {
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            latestImageView.setImageResource(R.drawable.fair_latest_w);
        } else {
            // Non-null replies are reordered by ProductInfo.weightSort before display.
            newProductInfoList = ProductInfo.weightSort(newProductInfoList);
            latestTextView.setTextKey("Accurate");
            latestImageView.setImageResource(R.drawable.baseline_gps_fixed_24);
            // For an empty image result the grid is scrolled back to the top on a separate thread
            // after a 500 ms pause.
            if (mResponse != null && mResponse.equals("[]")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        }
                        catch (InterruptedException ie)
                        {
                            ie.printStackTrace();
                        }
                        productRecyclerView.smoothScrollToPosition(0);

                    }
                }).start();
            }
        }




        if (isRefresh) {
            // A refresh swaps in the parsed list object, so the adapter is given the new reference
            // before notifyDataSetChanged.
            productInfoArrayList = newProductInfoList;
            productAdapter.setProductInfoArrayList(productInfoArrayList);
            // Drops the cached item views before the full rebind, so none built for the old list
            // are reused.
            productRecyclerView.getRecycledViewPool().clear();
            productAdapter.notifyDataSetChanged();
            if (productInfoArrayList.size() == 0) {
                mEmptyResultView.setVisibility(View.VISIBLE);
            } else {
                mEmptyResultView.setVisibility(View.GONE);
                // The sticky view is shown for results in every category except "freeToGive".
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                    stickyView.setVisibility(View.VISIBLE);
                }
            }

            mKeywordTitleTextView.setVisibility(View.GONE);
        } else {
            // startIndex is read before the append: with 20 items plus a loading row, the row at
            // position 20 is removed and 20 new items are inserted at 20 to 39.
            int startIndex = productInfoArrayList.size();
            int itemCount = newProductInfoList.size();

            if (productAdapter.isShowProductLoading() && productAdapter.getItemCount() > 0) {
                productAdapter.notifyItemRemoved(productAdapter.getItemCount() - 1);
                productAdapter.setShowProductLoading(false);
            }

            productInfoArrayList.addAll(newProductInfoList);
            productAdapter.notifyItemRangeInserted(startIndex, itemCount);
        }

        // A reply of 20 or more items leaves paging on; fewer marks the end of the Latest list.
        isEndOfProductList = newProductInfoList.size() >= DATA_RESPONSE_COUNT ? false : true;
    }

    /**
     * Used for an image result on the Nearby tab: stamps each product with its distance from the
     * device, sorts by distance and shows the result as a full refresh. It does nothing past the
     * label update when no location is known.
     */
    private void onProductsNearbySearchResult(ArrayList<ProductInfo> newProductInfoArrayList) {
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

        for (ProductInfo productInfo : newProductInfoArrayList) {
            float[] results = new float[1];
            // getGps() is read as [longitude, latitude]: index 1 is passed as latitude and index 0
            // as longitude.
            Location.distanceBetween(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(),
                    productInfo.getGps().get(1),
                    productInfo.getGps().get(0),
                    results);

            double distanceMeters = results[0];

            // Stores whole meters, truncated: 1234.9 m becomes 1234.
            productInfo.setDistance((int) distanceMeters);
        }
        // The sorted list becomes the nearby list and is handed to the adapter before the full
        // rebind.
        productNearbyInfoArrayList = ProductInfo.distanceSort(newProductInfoArrayList);
        productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
        productNearbyRecyclerView.getRecycledViewPool().clear();
        productNearbyAdapter.notifyDataSetChanged();

        if (productNearbyInfoArrayList.size() == 0) {
            mEmptyResultView.setVisibility(View.VISIBLE);
        } else {
            mEmptyResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a keyword reply into the Nearby grid. Each product gets its distance from the device
     * and the page is sorted by distance before being shown or appended; without a location, it
     * starts the location flow instead and the reply is dropped.
     */
    private void onProductsNearbySearchResult(String apiResponseString, boolean isRefresh) {
        if (apiResponseString == null) {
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

        Type listType = new TypeToken<ArrayList<ProductInfo>>() {
        }.getType();
        ArrayList<ProductInfo> newProductInfoList = new Gson().fromJson(apiResponseString, listType);
        // Distances are computed for the new page only; on a page append the sort applies within
        // that page, not across the whole list.
        Iterator<ProductInfo> iterator = newProductInfoList.iterator();
        while (iterator.hasNext()) {
            ProductInfo productInfo = iterator.next();

            float[] results = new float[1];
            Location.distanceBetween(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), productInfo.getGps().get(1), productInfo.getGps().get(0), results);
            productInfo.setDistance((int) results[0]);
        }

        newProductInfoList = ProductInfo.distanceSort(newProductInfoList);

        // A refresh replaces the nearby list object and rebinds the adapter; an append removes the
        // loading row first, the same way as the Latest grid.
        if (isRefresh) {
            productNearbyInfoArrayList = newProductInfoList;
            productNearbyAdapter.setProductInfoArrayList(productNearbyInfoArrayList);
            productNearbyRecyclerView.getRecycledViewPool().clear();
            productNearbyAdapter.notifyDataSetChanged();
            if (productNearbyInfoArrayList.size() == 0) {
                mEmptyResultView.setVisibility(View.VISIBLE);
            } else {
                mEmptyResultView.setVisibility(View.GONE);
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                    stickyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            int startIndex = productNearbyInfoArrayList.size();
            int itemCount = newProductInfoList.size();

            if (productNearbyAdapter.isShowProductLoading() && productNearbyAdapter.getItemCount() > 0) {
                productNearbyAdapter.notifyItemRemoved(productNearbyAdapter.getItemCount() - 1);
                productNearbyAdapter.setShowProductLoading(false);
            }
            productNearbyInfoArrayList.addAll(newProductInfoList);
            productNearbyAdapter.notifyItemRangeInserted(startIndex, itemCount);
        }

        // Sets the Nearby end flag the same way as the Latest one: fewer than 20 items ends
        // paging.
        isEndOfProductNearbyList = newProductInfoList.size() >= DATA_RESPONSE_COUNT ? false : true;
    }

    /**
     * Single callback for all search and image requests. The apiName, which is the simple name of
     * the request class, selects the handler; onRefresh delivers first-page results and onRespond
     * page appends and image replies. Every path ends by hiding the loading dialog for that
     * apiName.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String json) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + json);

            // An empty reply changes no list, but the loading dialog is still hidden below.
            if (!TextUtils.isEmpty(json)) {
                if (apiName.equals(GetSearchUserResult.class.getSimpleName())) {
                    isEndOfUserList = false;
                    onUsersSearchResult(json, true);
                } else if (apiName.equals(GetSearchResult_v2.class.getSimpleName()) ||
                        apiName.equals(SearchFreeProduct.class.getSimpleName())) {
                    // Product replies go to the grid selected by tabFocus when the reply arrives,
                    // not when the request was sent.
                    if (tabFocus == TabFocus.Latest) {
                        isEndOfProductList = false;
                        onProductsSearchResult(json, true);
                    } else {
                        isEndOfProductNearbyList = false;
                        onProductsNearbySearchResult(json, true);
                    }
                } else if (apiName.equals(GetSearchWish.class.getSimpleName())) {
                    isEndOfWishList = false;
                    onWishesSearchResult(json, true);
                }

            }

            hideLoadingDialog(apiName);
        }

        // Keyword replies here are appended as further pages, while the two image requests are
        // handled as complete results.
        @Override
        public void onRespond(String apiName, String json) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + json);

            if (!TextUtils.isEmpty(json)) {
                if (apiName.equals(GetSearchUserResult.class.getSimpleName())) {

                    onUsersSearchResult(json, false);
                } else if (apiName.equals(GetSearchResult_v2.class.getSimpleName()) ||
                        apiName.equals(SearchFreeProduct.class.getSimpleName())) {
                    if (tabFocus == TabFocus.Latest) {
                        onProductsSearchResult(json, false);
                    } else {
                        onProductsNearbySearchResult(json, false);
                    }
                } else if (apiName.equals(GetSearchWish.class.getSimpleName())) {
                    onWishesSearchResult(json, false);
                } else if (apiName.equals(PostSearchByImage.class.getSimpleName())) {
                    // An image search reply replaces the Latest grid as a refresh and turns off
                    // keyword suggestions.
                    isEndOfProductList = false;
                    productAdapter.setShowKeywordList(false);
                    onProductsSearchResult(json, true);
                } else if (apiName.equals(GetImageRectData.class.getSimpleName())) {

                    // Response is [left, width, top, height]
                    JSONArray array = new JSONArray(json);

                    int left = array.getInt(0);
                    int width = array.getInt(1);
                    int top = array.getInt(2);
                    int height = array.getInt(3);

                    // The four numbers become a crop rectangle: [10, 100, 20, 50] gives Rect(10,
                    // 20, 110, 70), which clipPhoto uses as the initial crop window.
                    clipPhoto(contentUri, new Rect(left, top, left + width, top + height));

                }
            }

            hideLoadingDialog(apiName);
        }

        // Both error callbacks only log and hide the loading dialog; the lists and end flags keep
        // their previous state.
        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + exception.getMessage());
            hideLoadingDialog(apiName);
        }

        // Same refresh-or-append handling as the product lists, for users. A refresh shows the
        // empty-result view for an empty reply but does not hide it otherwise.
        private void onUsersSearchResult(String apiResponseString, boolean isRefresh) {
            Type listType = new TypeToken<ArrayList<UserInfo>>() {
            }.getType();
            ArrayList<UserInfo> newUserInfoList = new Gson().fromJson(apiResponseString, listType);

            if (isRefresh) {
                userInfoArrayList = newUserInfoList;
                userAdapter.setUserInfoList(userInfoArrayList);
                userRecyclerView.getRecycledViewPool().clear();
                userAdapter.notifyDataSetChanged();
                if (userInfoArrayList.size() == 0) {
                    mEmptyResultView.setVisibility(View.VISIBLE);
                }
            } else {
                int startIndex = userInfoArrayList.size();
                int itemCount = newUserInfoList.size();

                if (userAdapter.isShowUserLoading() && userAdapter.getItemCount() > 0) {
                    userAdapter.notifyItemRemoved(userAdapter.getItemCount() - 1);
                    userAdapter.setShowUserLoading(false);
                }
                userInfoArrayList.addAll(newUserInfoList);
                userAdapter.notifyItemRangeInserted(startIndex, itemCount);
            }

            // Fewer than 20 users in a reply ends user paging.
            isEndOfUserList = newUserInfoList.size() >= DATA_RESPONSE_COUNT ? false : true;
        }

        // Same handling as onUsersSearchResult for wishes; the next page is then asked for by the
        // date of the last wish appended.
        private void onWishesSearchResult(String apiResponseString, boolean isRefresh) {
            Type listType = new TypeToken<ArrayList<Wish2Info>>() {
            }.getType();
            ArrayList<Wish2Info> newWish2InfoList = new Gson().fromJson(apiResponseString, listType);

            if (isRefresh) {
                wish2InfoArrayList = newWish2InfoList;
                wishAdapter.setmWish2InfoList(wish2InfoArrayList);
                wishRecyclerView.getRecycledViewPool().clear();
                wishAdapter.notifyDataSetChanged();
                if (wish2InfoArrayList.size() == 0) {
                    mEmptyResultView.setVisibility(View.VISIBLE);
                }
            } else {
                int startIndex = wish2InfoArrayList.size();
                int itemCount = newWish2InfoList.size();

                if (wishAdapter.isShowWishLoading() && wishAdapter.getItemCount() > 0) {
                    wishAdapter.notifyItemRemoved(wishAdapter.getItemCount() - 1);
                    wishAdapter.setShowWishLoading(false);
                }

                wish2InfoArrayList.addAll(newWish2InfoList);
                wishAdapter.notifyItemRangeInserted(startIndex, itemCount);

            }

            isEndOfWishList = newWish2InfoList.size() >= DATA_RESPONSE_COUNT ? false : true;
        }
    };

    /**
     * Re-registers the push and deep-link callbacks on every resume, then, when an image result is
     * pending, reloads it into the grid for the current tab and clears the boxes.
     */
    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
        mTracker.setScreenName("SearchView", false);
        // Both run on each resume, so a push or deep link arriving while the screen is open starts
        // a new product search.
        receivePushMarketing();
        receiveDeepLink();
        try {
            // Empties the lists before replaying, so the image result is shown on its own.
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
                mAutoCompleteText.setText("");
                mAutoCompleteTextV2.setText("");
                mKeywordTitleTextView.setVisibility(View.GONE);
                mNearByLinearLayout.setVisibility(View.GONE);
                // Set after the replay so the scroll listener does not request keyword pages below
                // the image result.
                isFindImage = true;
                checkShowBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the sticky view while an image result is shown, and hides the keyword title when the
     * intent's "IsSearch" extra is true.
     */
    private void checkShowBar(){
        if (mResponse != null)
            stickyView.setVisibility(View.GONE);
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("IsSearch")){
                mKeywordTitleTextView.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Back goes through close so the keyboard is hidden and the slide-out animation runs.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Hides the keyboard, finishes the activity and replaces the exit animation with a slide out
     * to the right.
     */
    private void close() {
        Utilities.hideSoftKeyboard(this);

        SearchStoreActivity.this.finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * Dispatches all clicks registered in the toolbar setup by view id. Close buttons clear the
     * keyword and leave; type tabs go through setSearchFocus; clear buttons empty every grid and
     * return to Latest.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.search_user:
                setSearchFocus(Search.User);
                break;
            case R.id.search_product:
                setSearchFocus(Search.Product);
                break;
            case R.id.search_wish:
                setSearchFocus(Search.Wish);
                break;
            // Clears the box and static keyword, resets all grids and returns to the Latest tab
            // before reapplying the current type through setSearchFocus.
            case R.id.clean_search_text_button:
                mAutoCompleteText.setText("");
                mSearchKeyword = "";
                productAdapter.setShowKeywordList(true);
                showNearBy(true);
                resetAllResultView();
                initListArea();
                stickyView.setVisibility(View.GONE);

                // tabFocus and the tab colours are set together here, because focusLatest itself
                // does not change tabFocus.
                tabFocus =TabFocus.Latest;
                focusLatest();
                setSearchFocus(mSearchType);
                break;
            case R.id.clean_search_text_button_v2:
                mAutoCompleteTextV2.setText("");
                mSearchKeyword = "";
                productAdapter.setShowKeywordList(true);
                showNearBy(true);
                resetAllResultView();
                initListArea();
                stickyView.setVisibility(View.GONE);

                tabFocus =TabFocus.Latest;
                focusLatest();
                setSearchFocus(mSearchType);
                break;
            // Hides the reminder layout when the reminder is tapped.
            case R.id.remind_main:
                remindMainLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Queues the fine location permission when it is missing, calls hasLocationPermission, which
     * starts a location lookup when fine or coarse access is already granted, and then prompts for
     * the queued permission.
     */
    private void requestLocationPermission() {
        ArrayList<String> permissionsWeDontHave = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsWeDontHave.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // Runs before the prompt, so with only coarse access a lookup starts now while the fine
        // permission is still requested.
        hasLocationPermission();

        if (permissionsWeDontHave.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsWeDontHave.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Returns false when neither fine nor coarse location is granted, showing the settings dialog
     * only if mIsAskedLocationPermission is set. With either one granted it starts a location
     * lookup and returns true.
     */
    public boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (mIsAskedLocationPermission) {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
            return false;
        } else {

            //permission granted
            startGetLocation();

            return true;
        }
    }

    /**
     * Continues the two permission prompts. Location needs both fine and coarse granted to retry
     * the lookup, otherwise the screen falls back to the Latest tab; the camera prompt opens
     * SearchCameraActivity only when the first result in grantResults is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Permission state is read again instead of trusting grantResults, so a grant made
            // elsewhere in the meantime is also seen.
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                hasLocationPermission();
            } else {
                setMode(TabFocus.Latest);
            }
        } else if (requestCode == PERMISSION_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(this, SearchCameraActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Permission denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses the last known GPS fix when fine access is granted, otherwise the last network fix. A
     * fix switches to the Nearby tab; without one, an enabled GPS or network provider falls back
     * to Latest with a toast, and no usable provider shows the turn-on dialog.
     */
    private void startGetLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if ((ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // The best enabled provider for default criteria; null when none is enabled, which
            // leads to the turn-on dialog below.
            String provider = locationManager.getBestProvider(new Criteria(), true);

            Location location = null;

            // A GPS fix is read only with fine access; with coarse access alone the network
            // provider is used.
            if ((ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    mCurrentLocation = location;
                }
            } else {
                mCurrentLocation = location;
            }

            // mCurrentLocation may still hold a fix from an earlier call, in which case the Nearby
            // tab is entered even when both reads return null now.
            if (mCurrentLocation == null) {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null, Longitude: null");
                if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    setMode(TabFocus.Latest);
                    Toast.makeText(this,"定位中", Toast.LENGTH_SHORT).show();
                } else {
                    showLocationRequireDialog(LocationRequireType.TurnOn);
                }
            } else {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " +
                        mCurrentLocation.getLatitude() + ", Longitude: " +
                        mCurrentLocation.getLongitude());
                // setMode now finds mCurrentLocation set, so it stores the Nearby tab and searches
                // with these coordinates.
                setMode(TabFocus.Nearby);
            }
        }
    }

    /**
     * Shows a notice asking for location. "Not now" dismisses it and returns to the Latest tab;
     * the confirm button opens either the app's permission page or the location settings,
     * depending on type.
     */
    private void showLocationRequireDialog(LocationRequireType type) {
        // Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
        if (mLocationRequireDialog != null && mLocationRequireDialog.isShown()) {
            return;
        }

        mLocationRequireDialog = new SwapubAlertDialog(this);
        mLocationRequireDialog.init(RemoteGetString.getRemoteString(getApplicationContext(),
                "SwapubAlertView_Notice"), RemoteGetString.getRemoteString(getApplicationContext(),
                "SwapubAlertView_Ask_Location"));

        mLocationRequireDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(
                getApplicationContext(), "SwapubAlertView_Ask_NotNow"), view -> {
            mLocationRequireDialog.dismiss();

            setMode(TabFocus.Latest);
        });

        mLocationRequireDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(
                getApplicationContext(), "SwapubAlertView_Ask_OpenSetting"), view -> {
            mLocationRequireDialog.dismiss();

            if (type == LocationRequireType.Permission) {
                gotoSettingsPermission(mActivity);
            } else if (type == LocationRequireType.TurnOn) {
                gotoSettingsLocation(mActivity);
            }
        });

        mLocationRequireDialog.show();
    }

    /**
     * Opens this app's details page in system settings, where permissions can be granted. The
     * "package:" Uri selects the app, and the flags keep the page out of this task's back stack
     * and recent apps.
     */
    private void gotoSettingsPermission(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    private void gotoSettingsLocation(Activity activity) {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The result returns under REQUEST_LOCATION_TURN_ON. With a provider turned on there,
        // startGetLocation runs again; otherwise the tab returns to Latest.
        startActivityForResult(locationIntent, REQUEST_LOCATION_TURN_ON);
    }

    /**
     * Selects what the location dialog's confirm button opens: the app permission page or the
     * location settings.
     */
    private enum LocationRequireType {
        Permission,
        TurnOn
    }

    /**
     * Clears the static image result and status flag so the next instance does not inherit them;
     * the static keyword is left as it is.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mResponse = null;
        status = false;
    }

    /**
     * Continues three flows that leave the screen: the location settings screen, the camera
     * capture and the crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_LOCATION_TURN_ON:
                // The location settings screen returns RESULT_CANCELED whatever was done there, so
                // the providers are read again instead: with GPS or network on, the location is
                // tried again; otherwise the tab falls back to Latest.
                locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    startGetLocation();
                } else {
                    setMode(TabFocus.Latest);
                }
                break;

            // The saved picture is decoded and EXIF-rotated before resultCode is checked; if
            // rotation fails, the failure is printed and the unrotated bitmap is kept.
            case REQUEST_TAKE_PICTURE_SMALL:
                Bitmap myBitmap = BitmapFactory.decodeFile(mfile.getPath());

                try {
                    myBitmap = getOrientationImage(myBitmap, mfile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultCode == RESULT_OK) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // JPEG at quality 60 keeps the upload small; the scale runs from 0 to 100.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    // NO_WRAP gives one line with no line breaks. The reply of GetImageRectData
                    // goes to onRespond, which opens the crop screen at the returned rectangle.
                    String encodedImage = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

                    GetImageRectData mGetImageRectData = new GetImageRectData(
                            mActivity.getApplicationContext(), mApiCallback, encodedImage);

                    showLoadingDialog(GetImageRectData.class.getSimpleName());
                    mGetImageRectData.startExecute();
                }
                break;

            // Continues the image search after cropping: the cropped file is compressed and
            // posted, and onRespond shows the reply as a refreshed Latest list.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Bitmap myBitmap2 = BitmapFactory.decodeFile(resultUri.getPath());
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed at quality 60 like the first upload, but sent as raw bytes rather
                    // than Base64 text.
                    myBitmap2.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] byteArrayImage2 = baos.toByteArray();

                    PostSearchByImage postSearchByImage = new PostSearchByImage(
                            mActivity.getApplicationContext(), mApiCallback, byteArrayImage2);
                    showLoadingDialog(PostSearchByImage.class.getSimpleName());
                    postSearchByImage.startExecute();
                    mKeywordTitleTextView.setVisibility(View.GONE);
                    mNearByLinearLayout.setVisibility(View.GONE);
                    // Set as soon as the post is sent, so no keyword paging runs while the image
                    // search is pending.
                    isFindImage = true;

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }
        }
    }

    /**
     * Adds gaps between grid cells from an item's adapter position and column. Without edges, each
     * row shares one spacing between neighbours and rows after the first get a top gap; with
     * edges, the outer sides and every bottom get spacing too.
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
            int position = parent.getChildAdapterPosition(view); // item position
            // Column comes from the position: with 3 columns, position 7 is column 1.
            int column = position % spanCount; // item column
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
}
