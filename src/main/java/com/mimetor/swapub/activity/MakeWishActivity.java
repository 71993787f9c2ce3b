/*
 * Runs the screen where a user creates a new wish or edits an existing one. The wish has a title,
 * description, hashtags, a category, a photo and a country/area/city location, and is sent through
 * PostWish or UpdateWish. onCreate reads the mode and caller from the intent extras, wires the
 * views, copies an edited Wish2Info into the fields and the selected Political values, and only
 * then builds the location wheels so they can find those values. The three wheels cascade through
 * PostalCodeDB: a country reloads its areas and an area reloads its cities, while mHasArea and
 * mHasCity record which levels submit must require. The toolbar's right button validates the form,
 * checks the title against block words synced at startup, and starts the upload; mApiCallback
 * toasts the outcome, broadcasts the change and closes the screen.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bumptech.glide.Glide;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.CategoryRecyclerViewAdapter;
import com.mimetor.swapub.adapter.EditProductCateSelectAdapter;
import com.mimetor.swapub.fragment.Camera1TakePhotoReturnResultFragment;
import com.mimetor.swapub.udclibrary.activity.SearchPhotoWebViewActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUpdatedBlockWordInfo_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostWish;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UpdateWish;
import com.mimetor.swapub.udclibrary.database.BlockWordsDB;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSearchPhotoWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishWallPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.swapub.BlockKeywordInfo_V2;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.NetUtility;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the close-search view id handled in onClick near the
 * end; the form's own taps go through the listener fields declared below, mainly mOnClick,
 * mOnFocusChangeListener and the anonymous handlers set in onCreate.
 */
public class MakeWishActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "MakeWishActivity";
    /**
     * Request code for the write-storage prompt made before the preview is re-saved in edit mode;
     * onRequestPermissionsResult matches it and replays the submit button when access is granted.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 5678;
    private GATracker mTracker;
    private Toolbar mToolbar;
    private LoadingDialog mLoadingDialog;

    private RelativeLayout mPreviewRelativeLayout, mCatgoryRelativeLayout;
    private ImageView mPreviewImageView, mAddIndicatorImageView, rightButton;
    private TextView mCategoryTextView;
    private LinearLayout mCategoryLinearLayout;
    private ScrollView mScrollView;
    private RecyclerView mCategoryRecyclerView;
    private EditProductCateSelectAdapter editProductCateSelectAdapter;
    private CategoryRecyclerViewAdapter mCategoryRecyclerViewAdapter;
    private EditText mHashTagEditText, mDescriptionEditText, mTitleEditText;
    private RemoteTextView mTextViewTakePhoto, mTextViewNetworkSearch;
    private FrameLayout mAddPhotoLayoutDim;
    private RelativeLayout mAddPhotoLayout;
    private ImageButton mAddPhotoLayoutCloseButton;
    /**
     * Set in onCreate from a server config string; Boolean.parseBoolean gives true only for "true"
     * in any letter case, so a missing or other value keeps it false. When true, tapping the
     * preview opens the camera/search sheet instead of going straight to the camera.
     */
    private boolean isEnableNetworkSearch = false;
    /**
     * Categories chosen for the wish. Selecting an item in the list replaces the whole list with
     * that single category, while restoreWishInfo may fill it with every category of the edited
     * wish; submit rejects an empty list.
     */
    private ArrayList<CategoryInfo> mCategorySelectedArrayList = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Temporary PNG copy of the preview written in edit mode just before UpdateWish; close and
     * onDestroy both delete it so the file does not outlive the screen.
     */
    private File tempPrviewImageFile;

    public enum Mode {
        Create, Edit
    }

    /**
     * Defaults to Create; onCreate switches to Edit only when the intent carries Mode.Edit. The
     * toolbar title, the payload built on submit and the chosen API call all branch on this value.
     */
    private Mode mMode = Mode.Create;
    /**
     * Kept so the anonymous listeners can pass the activity as a Context or Activity without
     * writing MakeWishActivity.this.
     */
    private Activity mActivity = this;

    /**
     * Path of the image file handed to PostWish or UpdateWish. Starts empty and is set from the
     * camera result, from the web image search result, or from the temporary preview file written
     * in edit mode.
     */
    private String mPreviewPhotoFilePath = "";
    /**
     * True once the preview holds an image, either loaded from the edited wish's picture URL or
     * taken from a new photo; in edit mode it makes submit write the preview to a temp file and
     * upload that.
     */
    private boolean mHasPhoto = false;
    /**
     * Set whenever a new image arrives through onActivityResult, from either the camera or the web
     * search.
     */
    private boolean isImageChanged = false;

    /**
     * The intent extras stand in for fragment arguments; the result is null when the activity was
     * started without extras, which onCreate checks before reading mode and caller.
     */
    private Bundle getArguments() {
        return getIntent().getExtras();
    }

    /**
     * One listener shared by the dimmed backdrop and the close button, so a tap on either
     * dismisses the add-photo sheet.
     */
    private View.OnClickListener mCloseAddPhotoLayoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideAddPhotoLayout();
        }
    };

    // Location
    private Political mSelectedCountry, mSelectedArea, mSelectedCity;
    /**
     * Whether the current country has an area list and the current area has a city list. Submit
     * requires a chosen value for each level that is true, and the edit payload sends blank area
     * or city when the flag is false.
     */
    private boolean mHasArea, mHasCity;
    /**
     * Whether PostalCodeDB supports the country code read regardless of system locale; only then
     * does initLocationPicker preselect that country on the wheel.
     */
    private boolean mIsCountrySupport = false;
    private WheelPicker mCountryPicker, mAreaPicker, mCityPicker;
    private LinearLayout mLinearLayoutCountry, mLinearLayoutArea, mLinearLayoutCity;
    private LinearLayout mLinearLayoutCountryPicker, mLinearLayoutAreaPicker, mLinearLayoutCityPicker;
    private RemoteTextView mTextViewCountry, mTextViewArea, mTextViewCity;
    /**
     * Opened on demand and closed again after each query; every location method recreates or
     * reopens it first, so none of them depends on another having left it open.
     */
    private PostalCodeDB mPostalCodeDB;

    /**
     * Rows shown by the three wheels. Each list is replaced by a fresh query result whenever its
     * parent level changes, so a position in one of them is valid only for the picker data most
     * recently set.
     */
    private ArrayList<Political> mCountryList = new ArrayList<>();
    private ArrayList<Political> mAreaList = new ArrayList<>();
    private ArrayList<Political> mCityList = new ArrayList<>();

    /**
     * Handles a wheel settling on an item. A country choice clears area and city and cascades
     * through setArea; an area choice clears the city and cascades through setCity; a city choice
     * only updates its label and selection.
     */
    private WheelPicker.OnItemSelectedListener mOnPickerItemSelectedListener = new WheelPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            // Every wheel is given a list of Political as data, so this cast holds for all three
            // pickers.
            Political tmp = (Political) data;
            DKLog.d(TAG, Trace.getCurrentMethod() + tmp.dump());
            switch (picker.getId()) {
                case R.id.country_picker:
                    // continent headers are not selectable, skip to the next entry
                    if (tmp.getKey().startsWith("Continent_")) {
                        // The wheel is moved one row down and this handler runs again for that
                        // row, so a run of consecutive header rows is skipped one recursive call
                        // at a time.
                        picker.setSelectedItemPosition(position + 1);
                        onItemSelected(picker, mCountryList.get(position + 1), position + 1);
                    } else {
                        mTextViewCountry.setText(tmp.getName());
                        mSelectedCountry = tmp;
                        // An area or city of the previous country no longer applies, so both are
                        // cleared before setArea reloads the lower levels and their labels.
                        mSelectedArea = null;
                        mSelectedCity = null;
                        setArea(mSelectedCountry);
                    }
                    break;
                case R.id.area_picker:
                    // The city list depends on the area, so the previous city is dropped here and
                    // setCity rebuilds the city wheel from the database for the new area.
                    mSelectedArea = tmp;
                    mSelectedCity = null;
                    mTextViewArea.setText(mSelectedArea.getName());
                    setCity(mSelectedCountry, mSelectedArea);
                    break;
                case R.id.city_picker:
                    mTextViewCity.setText(tmp.getName());
                    mSelectedCity = tmp;
                    break;
            }
        }
    };

    /**
     * Toggles a wheel when its label or the wheel itself is tapped. Opening one wheel hides the
     * other two containers, so at most one is open; taps on the text inputs close all wheels.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.country_picker:
                case R.id.textView_country:
                    // isShown is true only when the wheel and all of its ancestors are visible, so
                    // hiding just the container is enough to close the wheel and flip this test
                    // next time.
                    if (mCountryPicker.isShown()) {
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                    } else {
                        mCountryPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                        mLinearLayoutCityPicker.setVisibility(View.GONE);
                        // Opening the wheel with nothing chosen adopts the first row, so the label
                        // and the selection match what the wheel displays.
                        if (mSelectedCountry == null) {
                            if (!mCountryList.isEmpty()) {
                                mCountryPicker.setSelectedItemPosition(0);
                                mSelectedCountry = mCountryList.get(0);
                                mTextViewCountry.setText(mSelectedCountry.getName());
                            }
                        }
                        // The 100 ms delay lets the newly visible wheel be laid out first, so
                        // fullScroll(FOCUS_DOWN) reaches the real bottom of the form instead of
                        // the old one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);
                    }
                    break;
                case R.id.area_picker:
                case R.id.textView_area:
                    if (mAreaPicker.isShown()) {
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                    } else {
                        mAreaPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                        mLinearLayoutAreaPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCityPicker.setVisibility(View.GONE);
                        if (mSelectedArea == null) {
                            // isPoliticalListEmpty also counts a list holding a single empty entry
                            // as having no areas, so such a placeholder entry is never
                            // auto-selected as the area.
                            if (!isPoliticalListEmpty(mAreaList)) {
                                mAreaPicker.setSelectedItemPosition(0);
                                mSelectedArea = mAreaList.get(0);
                                mTextViewArea.setText(mSelectedArea.getName());
                                // Auto-picking the first area changes which cities exist, so the
                                // city wheel is reloaded in the same step.
                                setCity(mSelectedCountry, mSelectedArea);
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);
                    }
                    break;
                case R.id.city_picker:
                case R.id.textView_city:
                    if (mCityPicker.isShown()) {
                        mLinearLayoutCityPicker.setVisibility(View.GONE);
                    } else {
                        mCityPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                        mLinearLayoutCityPicker.setVisibility(View.VISIBLE);
                        // Unlike country and area, a default city cascades to nothing further;
                        // only the label and the selection change.
                        if (mSelectedCity == null) {
                            if (!isPoliticalListEmpty(mCityList)) {
                                mCityPicker.setSelectedItemPosition(0);
                                mSelectedCity = mCityList.get(0);
                                mTextViewCity.setText(mSelectedCity.getName());
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 100);
                    }
                    break;
                // Tapping a text input closes any open wheel. Focus changes are handled separately
                // by mOnFocusChangeListener, because the first tap on an unfocused EditText may
                // only give it focus without a click.
                case R.id.editText_title:
                case R.id.editText_description:
                case R.id.editText_hashtag:
                    hidePicker();
                    break;
            }
        }
    };
    private View.OnFocusChangeListener mOnFocusChangeListener = (view, hasFocus) -> {
        if (hasFocus) {
            hidePicker();
        }
    };
    /**
     * Holds no logic; calculateRecyclerHeight passes this same instance to
     * removeOnGlobalLayoutListener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
        }
    };

    // animation
    private Animation amCateSlideIn;
    /**
     * Slide-out for the category list. Its end callback, set in onCreate, is what sets the list to
     * GONE, so the list stays visible while the animation plays.
     */
    private Animation amCateSlideOut;

    /**
     * Last known fix from GPS or the network provider; when present, its longitude and latitude go
     * into the Gps field of either payload.
     */
    private Location mCurrentLocation;
    private LocationManager locationManager;
    /**
     * Set once a location permission is granted through the RxPermissions request.
     * hasLocationPermission offers the settings dialog for missing permissions only after this is
     * set.
     */
    private boolean mIsAskedLocationPermission = false;
    /**
     * Guards onResume so the runtime permission request starts at most once for this activity
     * instance.
     */
    private boolean mIsLocationPermissionRequested = false;
    /**
     * Set when the user accepts opening location settings from the turn-on dialog.
     */
    private boolean mIsAskedLocationTurnOn = false;
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;
    /**
     * Kept so showLocationRequireDialog can return early instead of building a second dialog while
     * one is still on screen.
     */
    private SwapubAlertDialog mLocationRequireDialog;

    /**
     * The wish being edited, set by restoreWishInfo. In create mode submit creates an empty one,
     * whose role is to parse the hashtag text into the Tags array.
     */
    private Wish2Info mWish2Info;
    /**
     * Caller marker read from the FROM extra; 0, which is also the default, makes a successful
     * post open the wish wall before closing.
     */
    private int mFromWhichActivity = 0;

    /**
     * Order matters: mode and wish are read before toolbarConfigure picks the title, and
     * restoreWishInfo runs before initLocationPicker so mWish2Info is already set when the initial
     * country is chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_makewish_layout);
        DKLog.d(TAG, Trace.getCurrentMethod());
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        mLoadingDialog = new LoadingDialog(mActivity);
        Wish2Info wish2Info = null;
        // The config value arrives as a string and is converted to a boolean just below.
        String imageSearchSetting = UserProfile.getServerConfig("launch_wish_image_search");

        try {
            isEnableNetworkSearch = Boolean.parseBoolean(imageSearchSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            mFromWhichActivity = getArguments().getInt("FROM", 0);
            // A missing Mode extra yields null, which the next check turns into Create.
            mMode = (Mode) getArguments().getSerializable("Mode");
            if (mMode == null) {
                mMode = Mode.Create;
            }
            switch (mMode) {
                case Edit:
                    // Only edit mode reads the wish parcel; in create mode wish2Info stays null
                    // and none of the fields are prefilled.
                    wish2Info = getArguments().getParcelable("Wish2Info"); //for edit mode
                    break;
                case Create:
                    break;
            }
        }
        // init views
        mToolbar = findViewById(R.id.toolbar);
        mPreviewRelativeLayout = findViewById(R.id.relativeLayout_preview);
        mPreviewImageView = findViewById(R.id.imageView_preview);
        mAddIndicatorImageView = findViewById(R.id.imageView_add_indicator);
        mCatgoryRelativeLayout = findViewById(R.id.relativeLayout_category);
        mCategoryTextView = findViewById(R.id.textView_category);
        mCategoryLinearLayout = findViewById(R.id.linearLayout_category);
        mCategoryRecyclerView = findViewById(R.id.recyclerView_category);
        mDescriptionEditText = findViewById(R.id.editText_description);
        mTitleEditText = findViewById(R.id.editText_title);
        mScrollView = findViewById(R.id.make_wish_scroll_view);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hidePicker();
                Utilities.hideSoftKeyboard(mActivity, v);
                // Returning false leaves the touch event to the ScrollView, so scrolling still
                // works after pickers and keyboard are closed.
                return false;
            }
        }); // hide pickers and keyboard when the scroll view is touched
        mAddPhotoLayoutDim = (FrameLayout) findViewById(R.id.add_photo_layout_dim);
        mAddPhotoLayout = (RelativeLayout) findViewById(R.id.add_photo_layout);
        mAddPhotoLayoutCloseButton = (ImageButton) findViewById(R.id.add_photo_layout_close_button);
        mTextViewNetworkSearch = (RemoteTextView) findViewById(R.id.textView_network_search);

        mTextViewTakePhoto = (RemoteTextView) findViewById(R.id.textView_take_photo);
        mHashTagEditText = findViewById(R.id.editText_hashtag);
        // The hint is the remote placeholder string followed by a fixed example of the hashtag
        // format the user is expected to type.
        mHashTagEditText.setHint(RemoteGetString.getRemoteString(getApplicationContext(),
                "CreateClubView_ClubHashTag_Placeholder") + "(#Apple #Nike)");

        mAddPhotoLayoutDim.setOnClickListener(mCloseAddPhotoLayoutListener);
        mAddPhotoLayoutCloseButton.setOnClickListener(mCloseAddPhotoLayoutListener);
        // Opens the web image search seeded with the current title, or with an empty query when
        // the title is blank, and then closes the sheet; the chosen image returns through
        // onActivityResult.
        mTextViewNetworkSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mTitleEditText.getText())) {
                    new TransferSearchPhotoWebViewPage(mActivity, "");

                } else {
                    new TransferSearchPhotoWebViewPage(mActivity, mTitleEditText.getText().toString());
                }
                hideAddPhotoLayout();
            }
        });


        mTextViewTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera result comes back to onActivityResult with
                // TransferCameraPage.REQUEST_CODE and the wish photo mode.
                new TransferCameraPage(mActivity, TransferCameraPage.MODE_WISH);
                hideAddPhotoLayout();
            }
        });

        // Length limits handed to UTF8TextWatcher: 80 for the title and 1000 for the description.
        mTitleEditText.addTextChangedListener(new UTF8TextWatcher(80));
        mDescriptionEditText.addTextChangedListener(new UTF8TextWatcher(1000));
        mTitleEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mDescriptionEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mHashTagEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mTitleEditText.setOnClickListener(mOnClick);
        mDescriptionEditText.setOnClickListener(mOnClick);
        mHashTagEditText.setOnClickListener(mOnClick);

        // The category list starts collapsed; the category row below toggles it with the slide-in
        // and slide-out animations.
        mCategoryRecyclerView.setVisibility(View.GONE);
        toolbarConfigure();

        // Tapping the photo area closes wheels and keyboard first, then either shows the
        // camera/search sheet or, with network search off, goes straight to the camera.
        mPreviewRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePicker();
                Utilities.hideSoftKeyboard(mActivity, view);
                if (isEnableNetworkSearch) {
                    showAddPhotoLayout();
                } else {
                    new TransferCameraPage(mActivity, TransferCameraPage.MODE_WISH);
                }
            }
        });
        mCatgoryRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DKLog.d(TAG, Trace.getCurrentMethod());
                hidePicker();
                // GONE means collapsed: make it visible and slide it in. Otherwise slide it out
                // and let the animation's end callback hide it.
                if (mCategoryRecyclerView.getVisibility() == View.GONE) {
                    mCategoryRecyclerView.setVisibility(View.VISIBLE);
                    mCategoryRecyclerView.startAnimation(amCateSlideIn);
                } else {
                    mCategoryRecyclerView.startAnimation(amCateSlideOut);
                }
            }
        });

        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Field initializers run before onCreate, so mOnItemSelectedListener, declared further
        // down the class, is already set when it is attached here.
        editProductCateSelectAdapter = new EditProductCateSelectAdapter(this);
        editProductCateSelectAdapter.setOnItemSelectedListener(mOnItemSelectedListener);
        mCategoryRecyclerView.setAdapter(editProductCateSelectAdapter);

        // Only edit mode reaches here with a wish. It must run before initLocationPicker, which
        // reads mWish2Info to choose the wish's own country instead of the device's.
        if (wish2Info != null) {
            restoreWishInfo(wish2Info);
        }

        initLocationPicker();
        // Starts the block-word sync on each open; checkHasBlockedString reads whatever
        // BlockWordsDB holds at the moment the user submits.
        getNewBlockWordInfo();

        // The category row's click handler only runs after onCreate returns, so these animations
        // are loaded by the time it uses them.
        amCateSlideIn = AnimationUtils.loadAnimation(this, R.anim.category_slide_in);
        amCateSlideOut = AnimationUtils.loadAnimation(this, R.anim.category_slide_out);
        amCateSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCategoryRecyclerView != null)
                    mCategoryRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Created here so requestLocationPermission, called from onResume, has an instance bound
        // to this activity.
        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
    }

    /**
     * Fetches updated block words and stores them in the local database.
     */
    private void getNewBlockWordInfo() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        getResources().getConfiguration();
        // The country code and the last stored block-word version are both passed to
        // GetUpdatedBlockWordInfo_V2.
        String countryCode = GlobalConst.getCountryCode(getApplicationContext());

        new GetUpdatedBlockWordInfo_V2(this, new ApiCallback() {

            @Override
            public void onRespond(String apiName, String result) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                // The response is a JSON array. Each element is synced into BlockWordsDB and the
                // stored last version is raised to the highest seen, e.g. a stored 5 with entries
                // at versions 6 and 8 ends at 8, which the next call sends.
                JSONArray datas = new JSONArray(result);
                for (int j = 0; j < datas.length(); j++) {
                    JSONObject data = datas.optJSONObject(j);
                    BlockKeywordInfo_V2 bkInfo = new BlockKeywordInfo_V2(data);
                    // A database connection is opened and closed again for every entry of the
                    // array.
                    BlockWordsDB blockWordsDB = new BlockWordsDB(getApplicationContext());
                    blockWordsDB.open();
                    blockWordsDB.syncBlockWord(bkInfo);
                    blockWordsDB.close();

                    if (SharedPrefsData.getBlockWordLastVersion(getApplicationContext()) < bkInfo.getVersion()) {
                        SharedPrefsData.saveBlockWordLastVersion(getApplicationContext(), bkInfo.getVersion());
                    }
                }
            }

            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                // Refreshed data is handled exactly like a first response.
                onRespond(apiName, result);
            }

            // Failures are ignored, so the block words already in the local database stay in use.
            @Override
            public void onError(String apiName, int errorCode) throws Exception {
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
            }
        }, countryCode, SharedPrefsData.getBlockWordLastVersion(getApplicationContext())).startExecute();
    }


    /**
     * Asks for write access only when it is missing; the answer comes back in
     * onRequestPermissionsResult with REQUEST_STORAGE_PERMISSION.
     */
    private void requestStoragePermission() {
        ArrayList<String> permissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // Each granted entry clicks the submit button again, so the edit upload resumes at
                // the point where it stopped for permission; with the single permission requested,
                // that is at most one click.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        rightButton.performClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds the location rows and wheels, loads the country list, chooses an initial country, then
     * hands over to restoreSelectedLocation, which applies saved values and fills areas and
     * cities.
     */
    private void initLocationPicker() {
        mLinearLayoutCountry = (LinearLayout) findViewById(R.id.linearlayout_country);
        mLinearLayoutArea = (LinearLayout) findViewById(R.id.linearlayout_area);
        mLinearLayoutCity = (LinearLayout) findViewById(R.id.linearlayout_city);
        mLinearLayoutCountryPicker = (LinearLayout) findViewById(R.id.linearlayout_country_picker);
        mLinearLayoutAreaPicker = (LinearLayout) findViewById(R.id.linearlayout_area_picker);
        mLinearLayoutCityPicker = (LinearLayout) findViewById(R.id.linearlayout_city_picker);
        // Area and city rows stay hidden until the restore chain finds lists for them.
        mLinearLayoutArea.setVisibility(View.GONE);
        mLinearLayoutCity.setVisibility(View.GONE);

        mCountryPicker = (WheelPicker) findViewById(R.id.country_picker);
        mAreaPicker = (WheelPicker) findViewById(R.id.area_picker);
        mCityPicker = (WheelPicker) findViewById(R.id.city_picker);
        mCountryPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mAreaPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mCityPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mTextViewCountry = (RemoteTextView) findViewById(R.id.textView_country);
        mTextViewArea = (RemoteTextView) findViewById(R.id.textView_area);
        mTextViewCity = (RemoteTextView) findViewById(R.id.textView_city);

        // Country list
        if (mPostalCodeDB == null) {
            mPostalCodeDB = new PostalCodeDB(getApplicationContext());
        }
        if (!mPostalCodeDB.isOpened()) {
            mPostalCodeDB.open();
        }

        mIsCountrySupport = mPostalCodeDB.isCountrySupported(GlobalConst.getCountryCodeIgnoreSystemLocale(getApplicationContext()));

        // Here the list is a single fixed country and setData happens later in
        // restoreSelectedLocation, which locks the country because the list has exactly one
        // element.
        if (DevelopeConsts.isChinaVersion) {
            mCountryList.add(new Political(mActivity.getApplicationContext(), "CN", true));
        } else {
            mCountryList = mPostalCodeDB.getSupportCountries();
            mCountryPicker.setData(mCountryList);
            if (mIsCountrySupport) {
                // A new wish starts at the device's country; an edited wish starts at the country
                // stored on that wish.
                if (mWish2Info == null) {
                    mSelectedCountry = new Political(getApplicationContext(), GlobalConst.getCountryCodeIgnoreSystemLocale(getApplicationContext()), true);
                } else {
                    mSelectedCountry = new Political(mActivity.getApplicationContext(), mWish2Info.getCountry(), true);
                }

                // Political.equals decides the match; when no row matches, the wheel keeps its
                // current position.
                for (int i = 0; i < mCountryList.size(); i++) {
                    Political p = mCountryList.get(i);
                    if (p.equals(mSelectedCountry)) {
                        mCountryPicker.setSelectedItemPosition(i);
                        break;
                    }
                }
            }
            try {
                // Fallback when the device country is unsupported: the locale-aware code from
                // GlobalConst; an exception here is only logged.
                if (mSelectedCountry == null) {
                    mSelectedCountry = new Political(getApplicationContext(), GlobalConst.getCountryCode(getApplicationContext()), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Closed before the restore chain, which reopens the database for each of its own queries.
        mPostalCodeDB.close();
        restoreSelectedLocation();
    }

    /**
     * beginDelayedTransition animates the visibility changes below; catching NoClassDefFoundError
     * lets the sheet still appear without animation where the transition classes cannot load.
     */
    private void showAddPhotoLayout() {
        try {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.main_view));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        mAddPhotoLayoutDim.setVisibility(View.VISIBLE);
        mAddPhotoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Mirrors showAddPhotoLayout, animating the backdrop and sheet out with the same transition
     * guard.
     */
    private void hideAddPhotoLayout() {
        try {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.main_view));
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        mAddPhotoLayoutDim.setVisibility(View.GONE);
        mAddPhotoLayout.setVisibility(View.GONE);
    }

    /**
     * Treats null, an empty list, or a list whose only element is null or reports isEmpty as
     * having no entries. A one-item list holding an empty Political counts as empty; a list of two
     * or more never does.
     */
    private boolean isPoliticalListEmpty(ArrayList<Political> pList) {
        if (pList == null) {
            return true;
        } else if (pList.isEmpty()) {
            return true;
        } else if (pList.size() == 1) {
            if (pList.get(0) == null) {
                return true;
            } else if (pList.get(0).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>restore country when all data is ready</p>
     */
    public void restoreSelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCountry);
        try {
            // Two cases: a one-country list locks the choice, since the label stops opening the
            // wheel and that country is selected; otherwise the saved or current country is shown
            // and its row located.
            mCountryPicker.setData(mCountryList);
            if (mCountryList != null && mCountryList.size() == 1) {
                mTextViewCountry.setOnClickListener(null);
                mCountryPicker.setVisibility(View.GONE);
                mSelectedCountry = mCountryList.get(0);
                mTextViewCountry.setText(mSelectedCountry.getName());
            } else {
                mTextViewCountry.setOnClickListener(mOnClick);
                // A non-empty country code saved by a previous create submit overrides the country
                // chosen in initLocationPicker, including the country of an edited wish.
                String countryCode = SharedPrefsData.getCountry(this);
                if (!"".equals(countryCode)) {
                    mSelectedCountry = new Political(this, countryCode, true);
                }
                if (mSelectedCountry != null && !mSelectedCountry.isEmpty()) {
                    mTextViewCountry.setText(mSelectedCountry.getName());
                    for (int i = 0; i < mCountryList.size(); i++) {
                        Political p = mCountryList.get(i);
                        if (p.equals(mSelectedCountry)) {
                            mCountryPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                } else {
                    // With no country chosen and several options, the label shows the placeholder
                    // key; a one-country list takes the other branch above.
                    if (mCountryList.size() > 1) {
                        mTextViewCountry.setTextKey("EditProductInfoView_Country_Placeholder");
                    }
                }
            }
            // Each restore step calls the next, so country, area and city are filled in that
            // order, each from the selection of the level above.
            restoreAreaSelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Loads the areas of mSelectedCountry, applies a saved area code if one exists, and then
     * either hides the area row or fills the wheel and selects the matching row.
     */
    private void restoreAreaSelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedArea);
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getApplicationContext());
            }
            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }
            mAreaList = mPostalCodeDB.getLevel2List(mSelectedCountry.getKey());
            mPostalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);
            DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedArea);

            // A saved area code replaces the current area, in the same way the saved country does
            // one level up.
            String areaCode = SharedPrefsData.getArea(this);
            if (!"".equals(areaCode)) {
                mSelectedArea = new Political(getApplicationContext(), areaCode);
            }
            // No areas: the selection is cleared and mHasArea turns false, so submit will not ask
            // for an area.
            if (isPoliticalListEmpty(mAreaList)) {
                mSelectedArea = null;
                mHasArea = false;
                mTextViewArea.setOnClickListener(null);
                mAreaPicker.setVisibility(View.GONE);
                mTextViewArea.setVisibility(View.VISIBLE);
                mTextViewArea.setText("");
                mLinearLayoutArea.setVisibility(View.GONE);
            } else {
                mHasArea = true;
                mAreaPicker.setData(mAreaList);
                if (mSelectedArea != null && !mSelectedArea.isEmpty()) {
                    mTextViewArea.setText(mSelectedArea.getName());
                    for (int i = 0; i < mAreaList.size(); i++) {
                        Political p = mAreaList.get(i);
                        if (p.equals(mSelectedArea)) {
                            mAreaPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                } else {
                    // A single area gets no placeholder text, since there is nothing to choose
                    // between.
                    if (mAreaList.size() > 1) {
                        mTextViewArea.setTextKey("EditProductInfoView_State_Placeholder");
                    }
                }
                mTextViewArea.setOnClickListener(mOnClick);
                mLinearLayoutArea.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, because cities are looked up even when the country has no
            // areas.
            restoreCitySelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Loads cities for the selected country and area, then shows or hides the city row and selects
     * the current city, as restoreAreaSelectedLocation does for areas.
     */
    private void restoreCitySelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCity);
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getApplicationContext());
            }
            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            // An empty Political stands in for a missing area so the lookup has a key to pass.
            Political tmpArea = mSelectedArea;
            if (mSelectedArea == null) {
                tmpArea = new Political();
            }
            mCityList = mPostalCodeDB.getLevel3List(mSelectedCountry.getKey(), tmpArea.getKey());
            mPostalCodeDB.close();

            // When areas exist but the chosen area is empty, the city list is cleared so no cities
            // are offered before an area is picked.
            if (!isPoliticalListEmpty(mAreaList) && mSelectedArea.isEmpty()) {
                mCityList.clear();
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + mCityList);
            DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCity);

            // A saved city code overrides the current city, just like the saved country and area
            // above.
            String cityCode = SharedPrefsData.getCity(this);
            if (!"".equals(cityCode)) {
                mSelectedCity = new Political(getApplicationContext(), cityCode);
            }
            if (isPoliticalListEmpty(mCityList)) {
                mHasCity = false;
                mTextViewCity.setOnClickListener(null);
                mCityPicker.setVisibility(View.GONE);
                mTextViewCity.setVisibility(View.VISIBLE);
                mTextViewCity.setText("");
                mLinearLayoutCity.setVisibility(View.GONE);
            } else {
                mHasCity = true;
                mCityPicker.setData(mCityList);
                if (mSelectedCity != null && !mSelectedCity.isEmpty()) {
                    mTextViewCity.setText(mSelectedCity.getName());
                    for (int i = 0; i < mCityList.size(); i++) {
                        Political c = mCityList.get(i);
                        if (c.equals(mSelectedCity)) {
                            mCityPicker.setSelectedItemPosition(i);
                            break;
                        }
                    }
                } else {
                    if (mCityList.size() > 1) {
                        mTextViewCity.setTextKey("EditProductInfoView_City_Placeholder");
                    }
                }
                mTextViewCity.setOnClickListener(mOnClick);
                mLinearLayoutCity.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * <p>Set the administrative area.</p>
     *
     * @param country the selected country.
     */
    private void setArea(Political country) {
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getApplicationContext());
            }
            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }
            mAreaList = mPostalCodeDB.getLevel2List(country.getKey());
            mPostalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);

            // Countries without areas hide the row and clear mHasArea, so validation skips the
            // area level.
            if (isPoliticalListEmpty(mAreaList)) {
                mHasArea = false;
                mTextViewArea.setOnClickListener(null);
                mAreaPicker.setVisibility(View.GONE);
                mTextViewArea.setVisibility(View.VISIBLE);
                mTextViewArea.setText("");
                mLinearLayoutArea.setVisibility(View.GONE);
            } else {
                mHasArea = true;
                mAreaPicker.setData(mAreaList);
                mTextViewArea.setOnClickListener(mOnClick);
                // A fresh area list always shows the placeholder and parks the wheel at row 0,
                // while mSelectedArea stays as the caller left it until the user picks or opens
                // the wheel.
                mTextViewArea.setTextKey("EditProductInfoView_State_Placeholder");
                mAreaPicker.setSelectedItemPosition(0);
                mLinearLayoutArea.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }

            Political tmpArea = mSelectedArea;
            // When the country has no areas, an empty Political replaces the area so setCity
            // queries with that empty area's key.
            if (isPoliticalListEmpty(mAreaList)) {
                tmpArea = new Political();
            }
            setCity(mSelectedCountry, tmpArea);

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
    }
    /** Set UI of city region. */
    private void setCity(Political country, Political area) {
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getApplicationContext());
            }
            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            // Cities are looked up by both country and area key; the wheel, label, listener and
            // row visibility are then rebuilt from the result.
            mCityList = mPostalCodeDB.getLevel3List(country.getKey(), area.getKey());
            mPostalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mCityList);

            if (isPoliticalListEmpty(mCityList)) {
                mHasCity = false;
                mTextViewCity.setOnClickListener(null);
                mCityPicker.setVisibility(View.GONE);
                mTextViewCity.setVisibility(View.VISIBLE);
                mTextViewCity.setText("");
                mLinearLayoutCity.setVisibility(View.GONE);
            } else {
                mHasCity = true;
                mCityPicker.setData(mCityList);
                mTextViewCity.setOnClickListener(mOnClick);
                mTextViewCity.setTextKey("EditProductInfoView_City_Placeholder");
                mCityPicker.setSelectedItemPosition(0);
                mLinearLayoutCity.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // When a country or area is missing, the city is cleared and its row hidden, so no
            // stale city stays selected.
            mSelectedCity = null;
            mTextViewCity.setText("");
            mLinearLayoutCity.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Closes whichever wheel containers are open; called whenever another input takes over, so a
     * wheel never stays open under the keyboard or other controls.
     */
    private void hidePicker() {
        if (mCountryPicker.isShown()) {
            mLinearLayoutCountryPicker.setVisibility(View.GONE);
        }
        if (mAreaPicker.isShown()) {
            mLinearLayoutAreaPicker.setVisibility(View.GONE);
        }
        if (mCityPicker.isShown()) {
            mLinearLayoutCityPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Copies an edited wish into the form: title, picture through Glide, hashtags, description,
     * categories, and the country, area and city as Political values that the location restore
     * chain later matches to wheel rows.
     */
    private void restoreWishInfo(Wish2Info wish2Info) {
        if (wish2Info != null) {
            DKLog.d(TAG, Trace.getCurrentMethod() + wish2Info);
            mWish2Info = wish2Info;
            mTitleEditText.setText(wish2Info.getName());
            if (TextUtils.isEmpty(wish2Info.getPictureUrl())) {
                mHasPhoto = false;
            } else {
                mHasPhoto = true;
                Glide.with(mActivity).load(wish2Info.getPictureUrl()).into(mPreviewImageView);
                mAddIndicatorImageView.setVisibility(View.GONE);
            }

            // Tags are turned back into the same text the user types, e.g. tags a and b become "#a
            // #b " with a trailing space.
            ArrayList<String> tags = wish2Info.getTags();
            if (tags != null && !tags.isEmpty()) {
                StringBuilder tagStrBuilder = new StringBuilder();
                for (String t : tags) {
                    tagStrBuilder.append("#");
                    tagStrBuilder.append(t);
                    tagStrBuilder.append(" ");
                }
                mHashTagEditText.setText(tagStrBuilder.toString());
            }
            mDescriptionEditText.setText(wish2Info.getDescription());
            // The selection is replaced, not merged, with the wish's categories.
            mCategorySelectedArrayList.clear();
            mCategorySelectedArrayList.addAll(wish2Info.getCategories());

            StringBuilder categoryStrBuilder = new StringBuilder();
            ArrayList<String> selectedCategories = new ArrayList<>();
            for (int i = 0; i < mCategorySelectedArrayList.size(); i++) {
                if (i > 0) {
                    categoryStrBuilder.append(", ");
                }
                // The label shows each category key resolved through RemoteGetString, joined by
                // commas.
                categoryStrBuilder.append(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), mCategorySelectedArrayList.get(i).getKey()));
                selectedCategories.add(mCategorySelectedArrayList.get(i).getKey());
            }
            mCategoryTextView.setText(categoryStrBuilder.toString());
            if (mCategoryRecyclerViewAdapter != null) {
                mCategoryRecyclerViewAdapter.setCurrentSelectedItemsKey(selectedCategories);
                mCategoryRecyclerViewAdapter.notifyDataSetChanged();
            }

            // Only the country uses the three-argument constructor, matching how countries are
            // built elsewhere in this class.
            mSelectedCountry = new Political(mActivity.getApplicationContext(), wish2Info.getCountry(), true);
            mSelectedArea = new Political(mActivity.getApplicationContext(), wish2Info.getAdministrativeArea());
            mSelectedCity = new Political(mActivity.getApplicationContext(), wish2Info.getCity());
        }
    }

    /**
     * Sizes the list as a grid of four square cells per row: a cell is a quarter of the measured
     * width and the row count rounds up, e.g. width 400 with 10 categories gives 100 × (2 + 1) =
     * 300.
     */
    private void calculateRecyclerHeight() {
        int recyclerWidth = mCategoryRecyclerView.getMeasuredWidth() / 4;
        int itemCount = GlobalConst.getCategoryInfos().size();
        int recyclerHeightAdjust = itemCount % 4 == 0 ? 0 : 1;
        int recyclerHeight = recyclerWidth * (itemCount / 4 + recyclerHeightAdjust);
        ViewGroup.LayoutParams layoutParams = mCategoryRecyclerView.getLayoutParams();
        layoutParams.height = recyclerHeight;
        mCategoryRecyclerView.setLayoutParams(layoutParams);
        // The layout listener is removed only once a positive height results or there are no
        // categories to size.
        if (recyclerHeight > 0 || itemCount == 0) {
            mCategoryRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }


    /**
     * Selecting a category replaces the whole selection with it; deselecting removes the entries
     * whose value matches. Either way the label is rebuilt and the list slides closed.
     */
    private CategoryRecyclerViewAdapter.OnItemSelectedListener mOnItemSelectedListener = new CategoryRecyclerViewAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(String key, String value, boolean isSelected) {
            DKLog.d(TAG, Trace.getCurrentMethod() + key + " | " + value + " | " + isSelected);

            if (isSelected) {
                mCategorySelectedArrayList.clear();
                CategoryInfo categoryInfo = new CategoryInfo(key, value);
                mCategorySelectedArrayList.add(categoryInfo);

            } else {
                for (int i = 0; i < mCategorySelectedArrayList.size(); i++) {
                    if (mCategorySelectedArrayList.get(i).getValue().equals(value)) {
                        mCategorySelectedArrayList.remove(i);
                    }
                }
            }

            // An empty selection blanks the label, and submit then stops with the category
            // warning.
            if (!mCategorySelectedArrayList.isEmpty()) {
                StringBuilder categoryStrBuilder = new StringBuilder();
                for (int i = 0; i < mCategorySelectedArrayList.size(); i++) {
                    if (i > 0) {
                        categoryStrBuilder.append(", ");
                    }
                    categoryStrBuilder.append(RemoteGetString.getRemoteString(getApplicationContext(), mCategorySelectedArrayList.get(i).getKey()));
                }
                mCategoryTextView.setText(categoryStrBuilder.toString());
            } else {
                mCategoryTextView.setText("");
            }

            if (mCategoryRecyclerView != null) {
                if (amCateSlideOut != null) {
                    mCategoryRecyclerView.startAnimation(amCateSlideOut);
                }
            }
        }
    };

    /**
     * Handles three results: a camera or album photo, an image picked from the web search, and the
     * return from location settings.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == TransferCameraPage.REQUEST_CODE && resultCode == RESULT_OK) {
            String filePath = "";
            // Only the wish photo mode is handled; any other mode leaves the preview unchanged.
            int where = data.getIntExtra("KEY_PHOTO_MODE", -1);
            switch (where) {
                case TransferCameraPage.MODE_WISH:
                    if (!TextUtils.isEmpty(data.getStringExtra("FilePath"))) {
                        filePath = data.getStringExtra("FilePath");
                        try {
                            // The picked file is resized and rotated into a new upload file; if
                            // that yields null, the original path is uploaded instead.
                            File file = createUploadImage(filePath);

                            if (file!=null){
                                mPreviewPhotoFilePath = file.getAbsolutePath();
                            }
                            else {
                                mPreviewPhotoFilePath = data.getStringExtra("FilePath");
                            }

                            // The preview is not read from the upload file but from static fields
                            // of Camera1TakePhotoReturnResultFragment: the album Uri on Android 10
                            // (Q) and later, the file path below that, and the captured bitmap for
                            // camera shots.
                            if (Camera1TakePhotoReturnResultFragment.isAlbum) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
                                    Glide.with(this).load(Camera1TakePhotoReturnResultFragment.mUri).into(mPreviewImageView);
                                }else {

                                    Glide.with(this).load(mPreviewPhotoFilePath).into(mPreviewImageView);

                                }
                            }else {

                                Glide.with(this).load(Camera1TakePhotoReturnResultFragment.mBitmap).into(mPreviewImageView);
                            }
                            mAddIndicatorImageView.setVisibility(View.GONE);
                            isImageChanged = true;
                            mHasPhoto = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        else if(requestCode == SearchPhotoWebViewActivity.IMAGE_SEARCH_REQUEST_CODE){
            if(resultCode==RESULT_OK)
            {
                String imagePath = 	data.getStringExtra("imagePath");
                DKLog.d(TAG, Trace.getCurrentMethod() + "imagePath = " + imagePath);

                // The search image goes through the same resize-and-rotate copy before it is
                // decoded into the preview.
                File file = createUploadImage(imagePath);
                if (file!=null){
                    mPreviewPhotoFilePath = file.getAbsolutePath();
                }
                mPreviewImageView.setImageBitmap(BitmapFactory.decodeFile(mPreviewPhotoFilePath));
                mAddIndicatorImageView.setVisibility(View.GONE);
                isImageChanged = true;
                mHasPhoto = true;
            }
        }else if (requestCode == REQUEST_LOCATION_TURN_ON) {
            // Location settings return RESULT_CANCELED whatever was done there, so the providers
            // are read again instead: with GPS or network on, the fix is tried again.
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                startGetLocation();
            }
        }
        // The superclass call lets fragments hosted by this activity receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads the image within the 1024 by 1024 bounds passed to Utilities, rotates it by its EXIF
     * angle and saves it to a new media file. Returns null when decoding fails; a
     * NullPointerException while saving also leaves it null.
     */
    private File createUploadImage(String filePath) {
        File file = null;
        Bitmap bitmap = Utilities.loadBitmapWithSize(new File(filePath), 1024, 1024);
        if (bitmap == null) {
            return null;
        }
        Bitmap rotateBitmap = Utilities.rotateBitmap(bitmap, Utilities.getImageExifDegrees(filePath));
        // rotateBitmap may return the same object when no rotation is needed; only a distinct copy
        // lets the source be recycled, since recycling the returned bitmap would break the save.
        if (rotateBitmap != bitmap) {
            bitmap.recycle();
        }
        try {
            String path = Utilities.saveBitmapToFile(rotateBitmap, Utilities.getOutputMediaFile(1).getAbsolutePath());
            file = new File(path);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Sets the title by mode and attaches the close and submit handlers; the submit handler is the
     * only place that starts PostWish or UpdateWish.
     */
    private void toolbarConfigure() {
        switch (mMode) {
            case Create:
                ToolbarController.setHeaderTitleStringKey(mToolbar, "WishCreateView_TopBarTitle_New");
                break;
            case Edit:
                ToolbarController.setHeaderTitleStringKey(mToolbar, "WishCreateView_TopBarTitle_Edit");
                break;
            default:
                break;
        }
        // Kept in a field because onRequestPermissionsResult clicks it again once storage access
        // is granted.
        rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.combo_navigation_ok);
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_close_selector);
        ToolbarController.setToolbarBackground(mToolbar, R.color.club_header_grey);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCloseConfirmDialog();
                }
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In expo mode the submit button does nothing.
                    if (DevelopeConsts.isExpoMode) {

                    } else {
                        try {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Start Upload...");
                            // Checks run in order (network, title, category, country, area, city);
                            // the first failure shows one alert and returns, so nothing is sent
                            // until all of them pass.
                            if (!NetUtility.isOnline(mActivity.getApplicationContext())) {
                                SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                        RemoteGetString.getRemoteString(mActivity, "AlertView_NetWarning"));
                                dialog.show();
                                return;
                            }

                            String title = mTitleEditText.getText().toString();
                            String description = mDescriptionEditText.getText().toString();

                            if (TextUtils.isEmpty(title)) {
                                SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                        RemoteGetString.getRemoteString(mActivity, "WishCreateView_Warning_Name"));
                                dialog.show();
                                return;
                            }

                            if (mCategorySelectedArrayList.isEmpty()) {
                                SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                        RemoteGetString.getRemoteString(mActivity, "WishCreateView_Warning_Category"));
                                dialog.show();
                                return;
                            }

                            if (mSelectedCountry == null || mSelectedCountry.isEmpty()) {
                                SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                        RemoteGetString.getRemoteString(mActivity, "WishCreateView_Warning_Location_Country"));
                                dialog.show();
                                return;
                            }
                            // Area and city are required only when lists exist for them under the
                            // chosen location.
                            if (mHasArea) {
                                if (mSelectedArea == null || mSelectedArea.isEmpty()) {
                                    SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                    dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                            RemoteGetString.getRemoteString(mActivity, "WishCreateView_Warning_Location_Area"));
                                    dialog.show();
                                    return;
                                }
                            }
                            if (mHasCity) {
                                if (mSelectedCity == null || mSelectedCity.isEmpty()) {
                                    SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                                    dialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                            RemoteGetString.getRemoteString(mActivity, "WishCreateView_Warning_Location_City"));
                                    dialog.show();
                                    return;
                                }
                            }

                            JSONArray cateIds = new JSONArray();
                            for (int i = 0; i < mCategorySelectedArrayList.size(); i++) {
                                // one category ID is sent to the server as a different ID
                                if ("54ae3cb2bdf19b2008aa52c9".equals(mCategorySelectedArrayList.get(i).getValue()))
                                    cateIds.put("54fe91aaedd2331a24f398c0");
                                else
                                    cateIds.put(mCategorySelectedArrayList.get(i).getValue());
                            }

                            // Longitude comes before latitude, e.g. [121.5, 25.0]; without a fix
                            // the array stays empty and the Gps key is left out.
                            JSONArray gps = new JSONArray();
                            if (mCurrentLocation != null) {
                                gps.put(mCurrentLocation.getLongitude());
                                gps.put(mCurrentLocation.getLatitude());
                            }

                            // The block-word check runs after every field check and looks only at
                            // the title.
                            if (checkHasBlockedString())
                                return;

                            // Create mode makes a fresh holder here; in edit mode the restored
                            // wish is reused, carrying its ID into the payload.
                            if (mWish2Info == null) {
                                if (mMode.equals(Mode.Create)) {
                                    mWish2Info = new Wish2Info();
                                }
                            }

                            //hash tag
                            if (!TextUtils.isEmpty(mHashTagEditText.getText())) {
                                // Hashtag text is parsed into the wish's tag list, which
                                // setJSONArrayFromArrayList("Tags") then reads for the payload.
                                mWish2Info.addHashTagListFromString(mHashTagEditText.getText().toString());
                            }


                            switch (mMode) {
                                case Create:
                                    JSONObject jsonData = new JSONObject();
                                    // Name and description are URL-encoded as UTF-8 inside the
                                    // JSON, e.g. a space becomes "+".
                                    jsonData.put("Name", URLEncoder.encode(title, "UTF-8"));
                                    jsonData.put("Description", URLEncoder.encode(description, "UTF-8"));
                                    jsonData.put("CategoryIDs", cateIds);
                                    jsonData.put("Tags", mWish2Info.setJSONArrayFromArrayList("Tags"));
                                    jsonData.put("Language", GlobalConst.getDeviceLanguage(mActivity.getApplicationContext()));
                                    jsonData.put("Country", mSelectedCountry.getKey());
                                    // The chosen location is saved as the default for the next
                                    // form; the AllZone key is stored as an empty string, which
                                    // the restore methods treat as nothing saved.
                                    SharedPrefsData.setCountry(MakeWishActivity.this, mSelectedCountry.getKey().equals("AllZone") ? "" : mSelectedCountry.getKey());
                                    // Create mode sends area and city whenever they are set, even
                                    // if mHasArea or mHasCity is false; the edit branch below
                                    // blanks them in that case.
                                    if (mSelectedArea == null) {
                                        jsonData.put("AdministrativeArea", "");
                                    } else {
                                        jsonData.put("AdministrativeArea", mSelectedArea.getKey());
                                        SharedPrefsData.setArea(MakeWishActivity.this, mSelectedArea.getKey().equals("AllZone") ? "" : mSelectedArea.getKey());
                                    }

                                    if (mSelectedCity == null) {
                                        jsonData.put("City", "");
                                    } else {
                                        jsonData.put("City", mSelectedCity.getKey());
                                        SharedPrefsData.setCity(MakeWishActivity.this, mSelectedCity.getKey().equals("AllZone") ? "" : mSelectedCity.getKey());
                                    }
                                    if (gps.length() > 0)
                                        jsonData.put("Gps", gps);

                                    showLoadingDialog(PostWish.class.getSimpleName());
                                    // Along with the file path, the camera fragment's static Uri
                                    // is passed to PostWish.
                                    PostWish postWish = new PostWish(mActivity.getApplicationContext(), mApiCallback, jsonData, mPreviewPhotoFilePath, Camera1TakePhotoReturnResultFragment.mUri);
                                    // Marked as a refresh call; mApiCallback reads the success or
                                    // failure result in onRefresh.
                                    postWish.setIsRefreshCall(true);
                                    postWish.startExecute();
                                    break;
                                case Edit:
                                    JSONObject jsonDataEdit = new JSONObject();
                                    if (mWish2Info != null) {
                                        // The ID tells the server which wish to update; it is
                                        // added only when a wish is present.
                                        jsonDataEdit.put("ID", mWish2Info.getID());
                                    }
                                    jsonDataEdit.put("Name", URLEncoder.encode(title, "UTF-8"));
                                    jsonDataEdit.put("Description", URLEncoder.encode(description, "UTF-8"));
                                    jsonDataEdit.put("CategoryIDs", cateIds);
                                    jsonDataEdit.put("Tags", mWish2Info.setJSONArrayFromArrayList("Tags"));
                                    jsonDataEdit.put("ImageChanged", true);
                                    jsonDataEdit.put("Language", GlobalConst.getDeviceLanguage(mActivity.getApplicationContext()));
                                    jsonDataEdit.put("Country", mSelectedCountry.getKey());
                                    DKLog.d(TAG, Trace.getCurrentMethod() + jsonDataEdit.toString());


                                    if (mSelectedArea == null || !mHasArea) {
                                        jsonDataEdit.put("AdministrativeArea", "");
                                    } else {
                                        jsonDataEdit.put("AdministrativeArea", mSelectedArea.getKey());
                                    }
                                    if (mSelectedCity == null || !mHasCity) {
                                        jsonDataEdit.put("City", "");
                                    } else {
                                        jsonDataEdit.put("City", mSelectedCity.getKey());
                                    }
                                    if (gps.length() > 0)
                                        jsonDataEdit.put("Gps", gps);

                                    // the shown preview image is always re-uploaded through a temporary file
                                    if (mHasPhoto) {
                                        // Writing the temp file needs storage access; without it
                                        // submit stops here and resumes from
                                        // onRequestPermissionsResult.
                                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            requestStoragePermission();
                                            return;
                                        } else {
                                            // A new temp file is created on each submit;
                                            // tempPrviewImageFile points only to the latest one,
                                            // which close and onDestroy delete.
                                            tempPrviewImageFile = File.createTempFile("preview", ".jpg", Environment.getExternalStorageDirectory());

                                            DKLog.d(TAG, Trace.getCurrentMethod()+ tempPrviewImageFile.getAbsolutePath());

                                            // The preview drawable is written as PNG (the quality
                                            // 100 does not matter for PNG); a failed compress or a
                                            // drawable that is not a BitmapDrawable ends the
                                            // submit with an upload-failed toast.
                                            try (FileOutputStream out = new FileOutputStream(tempPrviewImageFile)) {
                                                BitmapDrawable drawable = (BitmapDrawable) mPreviewImageView.getDrawable();
                                                Bitmap bmp = drawable.getBitmap();
                                                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                                                    throw new java.io.IOException("compress failed");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Upload_Failed"), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            DKLog.d(TAG, Trace.getCurrentMethod()+ tempPrviewImageFile.length());

                                            // The temp file replaces any earlier upload path, so a
                                            // wish with a photo uploads what the preview currently
                                            // shows.
                                            mPreviewPhotoFilePath = tempPrviewImageFile.getAbsolutePath();
                                        }
                                    }


                                    // The loading dialog is tagged with the API name, so
                                    // mApiCallback removes that same tag when the call ends.
                                    showLoadingDialog(UpdateWish.class.getSimpleName());
                                    UpdateWish updateWish = new UpdateWish(mActivity.getApplicationContext(), mApiCallback, jsonDataEdit, mPreviewPhotoFilePath);
                                    updateWish.setIsRefreshCall(true);
                                    updateWish.startExecute();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads every stored block word through a short-lived database connection.
     */
    private ArrayList<String> getBlockedStrings() {
        ArrayList<String> blockedStrings = null;
        BlockWordsDB blockWordsDB = new BlockWordsDB(getApplicationContext());
        blockWordsDB.open();
        blockedStrings = blockWordsDB.getBlockWords();
        blockWordsDB.close();
        return blockedStrings;
    }

    /**
     * Case-insensitive substring match of the title against each block word; the first hit shows
     * the notice and returns true, e.g. "Old Lamp" matches "lamp". Description and hashtags are
     * not checked.
     */
    private boolean checkHasBlockedString() {
        String strTitle = mTitleEditText.getText().toString();
        ArrayList<String> blockedStrings = getBlockedStrings();
        for (String banedString : blockedStrings) {
            if (strTitle.toLowerCase().contains(banedString.toLowerCase())) {
                showBlockedStringDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * The notice embeds a terms-of-service URL built from a remote string plus the language code
     * of the saved locale, and has only a confirm button.
     */
    private void showBlockedStringDialog() {
        UdcApplication app = (UdcApplication) mActivity.getApplicationContext();
        String termsOfServiceUrl = RemoteGetString.getRemoteString(app, "TermsOfServiceView_TermsOfService_URL") + LanguageCodeConverter.getLanguageCode(SharedPrefsData.getLocale(app));
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        String title = RemoteGetString.getRemoteString(app, "SwapubAlertView_Notice");
        String message = RemoteGetString.getRemoteString(app, "EditProductInfoView_Blocked_Product", termsOfServiceUrl);
        swapubAlertDialog.init(title, message, true);
        String confirmBtnStr = RemoteGetString.getRemoteString(app, "SwapubAlertView_Confirm_Button");
        swapubAlertDialog.setConfirmButtonOnClickListener(confirmBtnStr, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
        // The request is made at most once per screen, so a denial is not asked again on every
        // resume.
        if (mCurrentLocation == null && !mIsAskedLocationPermission && !mIsLocationPermissionRequested) {
            mIsLocationPermissionRequested = true;
            requestLocationPermission();
        }
    }

    /**
     * Used by both the toolbar close button and Back, so leaving always passes this confirmation;
     * only the confirm button reaches close.
     */
    private void showCloseConfirmDialog() {
        final SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
        String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Close");
        String message = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Leave_Wish");
        dialog.init(title, message);

        String confirmBtnStr = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button");
        dialog.setConfirmButtonOnClickListener(confirmBtnStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                close();
            }
        });

        String cancelBtnStr = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button");
        dialog.setCancelButtonOnClickListener(cancelBtnStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Logs the close event, deletes the temp preview file, hides the keyboard and finishes with a
     * slide-down exit; the success paths of mApiCallback end here too.
     */
    private void close() {
        mTracker.sendEvents("UploadWish", "CloseUploadWishView", "", true);
        if (tempPrviewImageFile!=null){
            tempPrviewImageFile.delete();//release the storage
        }
        Utilities.hideSoftKeyboard(mActivity);
        finish();
        // Has to follow finish to replace the exit animation.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * Animation used when showing the view.
     *
     * @param view
     */
    public void setShowAnimation(ViewGroup view) {
        // On Lollipop and later a Slide transition animates the next layout change inside the
        // view; older versions play the slide-in view animation instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                TransitionManager.beginDelayedTransition(view, new Slide());
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_in_from_bottom));
        }
    }

    /**
     * Animation used when hiding the view.
     *
     * @param view
     */
    public void setHideAnimation(ViewGroup view) {
        // Same split as setShowAnimation, sliding toward the bottom edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                TransitionManager.beginDelayedTransition(view, new Slide(Gravity.BOTTOM));
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(mActivity.getApplicationContext(), R.anim.slide_out_to_bottom));
        }
    }

    /**
     * Each caller adds a tag to the dialog's queue; hideLoadingDialog closes it only once every
     * tag has been removed.
     */
    public void showLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialogPostDelayed(long delayMillis) {
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }

    /**
     * Closes after 200 ms once the last tag is gone, so overlapping calls keep the dialog up until
     * all of them have finished.
     */
    public void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showCloseConfirmDialog();
    }

    /**
     * Finishes directly, without the confirmation dialog that close is reached through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
			case R.id.imageView_close_search:
                finish();
				break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Deletes the temp preview as well, covering exits that do not pass through close.
        if (tempPrviewImageFile!=null){
            tempPrviewImageFile.delete();//release the storage
        }

    }

    /**
     * requestEach emits once per permission, so granting both fine and coarse runs
     * hasLocationPermission twice; denials only log.
     */
    private void requestLocationPermission() {
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        DKLog.d(TAG, permission.name + " is granted.");
                        mIsAskedLocationPermission = true;
                        hasLocationPermission();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        DKLog.d(TAG, permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        DKLog.d(TAG, permission.name + " is denied.");
                    }
                });
    }

    /**
     * Returns true and starts a fix when fine or coarse location is granted; with neither it
     * returns false and, after an earlier grant, offers the settings dialog.
     */
    public boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (mIsAskedLocationPermission) {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
            return false;
        } else {
            startGetLocation();
            return true;
        }
    }

    /**
     * Uses last known locations only, with no live updates: GPS when fine access is granted, then
     * the network provider if that gave nothing. Without any fix it shows the turn-on dialog.
     */
    private void startGetLocation() {
        try {
            DKLog.d(TAG, Trace.getCurrentMethod());
            //======= Get Current Location Start =======
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");

                locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                String provider = locationManager.getBestProvider(criteria, true);
                Location lastKnownLocation = null;
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                     lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (lastKnownLocation == null) {
                     lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (lastKnownLocation != null) {
                        mCurrentLocation = lastKnownLocation;
                    }
                } else {
                    mCurrentLocation = lastKnownLocation;
                }


                if (mCurrentLocation == null) {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null, Longitude: null");
                    if ((!mIsAskedLocationTurnOn
                            && !(LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)))
                            || mCurrentLocation == null) {
                        showLocationRequireDialog(LocationRequireType.TurnOn);
                    }
                } else {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
                }
                //======= Get Current Location End =======
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses what the location dialog's confirm button opens: this app's permission settings or
     * the system location settings.
     */
    private enum LocationRequireType {
        Permission,
        TurnOn
    }

    private void showLocationRequireDialog(final LocationRequireType type) {
        // Keeps a single location dialog on screen at a time; its cancel button only dismisses.
        if (this.mLocationRequireDialog != null && this.mLocationRequireDialog.isShown()) {
            return;
        }

        this.mLocationRequireDialog = new SwapubAlertDialog(this);
        this.mLocationRequireDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Notice"),
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_Location"));

        this.mLocationRequireDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_NotNow"),
                view -> mLocationRequireDialog.dismiss());

        this.mLocationRequireDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_OpenSetting"),
                view -> {
                    mLocationRequireDialog.dismiss();
                    if (type == LocationRequireType.Permission) {
                        gotoSettingsPermission(mActivity);
                    } else if (type == LocationRequireType.TurnOn) {
                        // The turn-on path opens settings for a result, on which onActivityResult
                        // retries if a provider is on.
                        mIsAskedLocationTurnOn = true;
                        gotoSettingsLocation(mActivity);
                    }
                });
        this.mLocationRequireDialog.show();
    }

    /**
     * Opens this app's details page in system settings in a new task kept out of history and
     * recents; no result is delivered for it.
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
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result so onActivityResult can check the providers when the user returns.
        startActivityForResult(intent, REQUEST_LOCATION_TURN_ON);
    }


    /**
     * Shared by PostWish and UpdateWish. onRefresh parses the result and closes on success;
     * onRespond and both onError variants only end the loading state, the errors with a failure
     * toast for these two APIs.
     */
    ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                if (apiName.equals(PostWish.class.getSimpleName())) {
                    JSONObject result = new JSONObject(response);
                    int iResult = result.optInt("Result");
                    result.optString("WishID");
                    // PostWish success is a Result of 0 or more; a missing Result reads as 0
                    // through optInt and also counts as success.
                    if (iResult >= 0) {
                        Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Successfully"), Toast.LENGTH_LONG).show();
                        // Broadcasts FAIR_PAGE with actionPage set to wish, opens the wish wall
                        // when FROM was 0 or absent, then closes.
                        final Intent intent = new Intent("FAIR_PAGE");
                        Bundle bundle = new Bundle();
                        bundle.putString("actionPage", "wish");
                        intent.putExtras(bundle);
                        sendBroadcast(intent);

                        finish();
                        if (mFromWhichActivity == 0) {
                            //go to wish wall
                            new TransferWishWallPage(mActivity);
                        }
                        close();
                    } else {
                        // Failure appends the code in brackets, e.g. a Result of -3 adds "(-3)"
                        // after the upload-failed text.
                        Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Upload_Failed") +
                                String.format(Locale.getDefault(), "(%d)", iResult), Toast.LENGTH_LONG).show();
                    }
                } else if (apiName.equals(UpdateWish.class.getSimpleName())) {
                    JSONObject result = new JSONObject(response);
                    // UpdateWish reports its code under Value rather than Result; the same
                    // 0-or-more rule applies.
                    int iResult = result.optInt("Value");
                    result.optString("type");
                    if (iResult >= 0) {
                        Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Successfully"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent("ACTION_WISH_EDIT");
                        // Sent from the application context, so any receiver registered for
                        // ACTION_WISH_EDIT is notified of the edit.
                        mActivity.getApplicationContext().sendBroadcast(intent);

                        close();
                    } else {
                        Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Upload_Failed") +
                                String.format(Locale.getDefault(), "(%d)", iResult), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after success, failure or a parse error alike, so the loading tag is removed
            // in every case.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            // Only the two wish APIs toast here; the block-word sync uses its own callback.
            if (apiName.equals(PostWish.class.getSimpleName()) || apiName.equals(UpdateWish.class.getSimpleName())) {
                Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Upload_Failed"), Toast.LENGTH_LONG).show();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            if (apiName.equals(PostWish.class.getSimpleName()) || apiName.equals(UpdateWish.class.getSimpleName())) {
                Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "LoadingView_Upload_Failed"), Toast.LENGTH_LONG).show();
            }
            hideLoadingDialog(apiName);
        }
    };
}
