/*
 * Runs the product-details form of the upload flow: name, description, hashtags, one category,
 * shipping switches, wanted items or price range, currency, and a country, area and city location.
 * onViewCreated wires the widgets, fills them from saved upload settings and, when the intent
 * carries KEY_EDIT_PRODUCT_DETAIL, from a ProductInfo extra. On send, saveProductData copies the
 * widgets into mPostProductData. uploadProduct then puts or posts it, or copyProduct posts a new
 * product. The two ApiCallback fields chain the photo or video upload once an id returns, then
 * close the activity. Photos and the video cover come from the activity-scoped
 * UploadProductViewModel.
 */
package com.mimetor.swapub.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.adapter.CategoryRecyclerViewAdapter;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.EditProductCateSelectAdapter;
import com.mimetor.swapub.datas.UploadSettings;
import com.mimetor.swapub.index.ui.fair.FairFragment;
import com.mimetor.swapub.index.ui.profile.MyProductActivity;
import com.mimetor.swapub.index.ui.profile.tabs.AllFragment;
import com.mimetor.swapub.index.ui.profile.tabs.DisplayingFragment;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;
import com.mimetor.swapub.productdetall.ui.ProductDetallActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostProductPicture;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostProductVideo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UpdateProductAutoOfflineToOnline;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserHideProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserShowProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.PostProductData;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.PhotoInfo;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.objects.UserStatus;
import com.mimetor.swapub.udclibrary.objects.model.UploadProductViewModel;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductPicUploadInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.ScreenUtil;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.utility.NetUtility;
import com.mimetor.swapub.utility.VideoDownloadUtil;
import com.mimetor.swapub.view.ProductSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProductDetailFragment extends Fragment {
    private final String TAG = EditProductDetailFragment.class.getSimpleName();

    /**
     * Local files the copy flow downloads into. videoFilePath is set on a worker thread in
     * uploadVideoCopy, and photoFilePath is set by downloadHandler just before the cover download.
     * postVideo then sends both files.
     */
    private String photoFilePath;
    private String videoFilePath;



    // UI
    private Toolbar mToolbar;

    private ScrollView mScrollView;
    private EditText mProductNameEditText;
    private EditText mDescriptionEditText;
    private EditText mHashTagEditText;
    private EditText mDeliveryEditText;
    private EditText mPersonallyEditText;
    private EditText mWishEditText1;
    private EditText mWishEditText2;
    private EditText mMoneyEditText;
    private EditText mSwapTargetStart;
    private EditText mSwapTargetEnd;
    /**
     * Shows the chosen category names joined by commas; tapping it slides the category list in or
     * out.
     */
    private RemoteTextView mCategoryAutoFitTextView;
    private RemoteTextView mTextSwapPrice;
    /**
     * Required marker beside the swap price range label; the free-gift switch hides it while on
     * and shows it again when turned off.
     */
    private AutoFitTextView swapStuffPriceRequired;

    /**
     * Badge over the cover. onViewCreated shows it with the tran drawable for payment or send
     * statuses, shows it as laid out for the two closed statuses, and hides it otherwise.
     */
    private ImageView status;
    private ImageView editImageView;
    private SwitchCompat mFreegiftCheckBox;
    private SwitchCompat mShippingPersonCheckBox;
    private SwitchCompat mShippingCheckBox;
    private SwitchCompat mShippingGlobalCheckBox;
    private Button mMoneyButton;
    private Button mSwapTargetCurrency;
    private Button resetUpload;

    private CategoryRecyclerViewAdapter mCategoryRecyclerViewAdapter;
    private RecyclerView mCategoryRecyclerView;
    private RelativeLayout mPersonallyRelativeLayout;
    private RelativeLayout mDeliveryRelativeLayout;
    private SliderLayout squareSliderLayout;
    private RelativeLayout videoRelativeLayout;
    private PagerIndicator pagerIndicator;

    /**
     * Adapter for the category list; its selection listener keeps mPostProductData's category ids
     * and mCategorySelectedArrayList in step.
     */
    private EditProductCateSelectAdapter editProductCateSelectAdapter;
    /**
     * Toolbar delete button, created in toolbarConfigure. uploadProduct disables it; the network
     * dialog's confirm, a required-field failure and showLoadingFailDialog enable it again.
     */
    private ImageButton rightButton;

    /**
     * Category list animations; the slide-out listener set in onCreate hides the list when the
     * animation ends, so it stops taking space only after sliding away.
     */
    private Animation amCateSlideIn;
    private Animation amCateSlideOut;

    private LinearLayout mGlobalSwap;

    // local values
    private Bundle mBundle;
    /**
     * Confirm button for new or copied products; its click runs uploadData. In edit mode it is
     * hidden and resetUpload takes its place.
     */
    private Button mSend;
    /**
     * Last edit request, kept so a second tap while it is RUNNING starts no new request.
     */
    private PutProduct mPutProduct;

    /**
     * Product id returned by the copy post. downloadHandler reads it to post the downloaded video,
     * so it must be set before the download finishes.
     */
    private String mProductId;

    /**
     * Whether the chosen country has level-2 (area) and level-3 (city) entries, as found by the
     * location queries. Each is copied into mPostProductData so the request knows which levels
     * apply.
     */
    private boolean mHasArea;
    private boolean mHasCity;

    // Location Selector
    private LinearLayout mLinearLayoutCountry;
    /**
     * Rows for area and city, hidden until a query returns entries for that level; the picker
     * containers below are the drop-down panels the labels toggle.
     */
    private LinearLayout mLinearLayoutArea;
    private LinearLayout mLinearLayoutCity;
    private LinearLayout mLinearLayoutCountryPicker;
    private LinearLayout mLinearLayoutAreaPicker;
    private LinearLayout mLinearLayoutCityPicker;
    /**
     * Labels showing the chosen name, or a placeholder key when more than one choice exists and
     * none is made.
     */
    private RemoteTextView mTextViewCountry;
    private RemoteTextView mTextViewArea;
    private RemoteTextView mTextViewCity;
    private WheelPicker mCountryPicker;
    private WheelPicker mAreaPicker;
    private WheelPicker mCityPicker;

    /**
     * mCurrencyType is the committed index into SupportLanguage.CURRENCY and mTempCurrencyType the
     * currency dialog's pending choice. -1 means no saved currency matched any entry.
     */
    private int mTempCurrencyType = -1;
    private int mCurrencyType = -1;
    /**
     * Display names for the currency dialog, in the same order as SupportLanguage.CURRENCY; built
     * only when isChinaVersion is false.
     */
    private String[] mCurrencyStringName;

    /**
     * Location database, opened before and closed after each level query by the location methods.
     */
    private PostalCodeDB mPostalCodeDB;

    /**
     * Display names of the chosen categories, kept parallel to the category ids held in
     * mPostProductData.
     */
    private ArrayList<String> mCategorySelectedArrayList = new ArrayList<>();
    private boolean mIsCountrySupport = false;
    /**
     * Current location choice. Restores fill these from the product or from saved preferences, and
     * the pickers overwrite them. A country pick clears area and city.
     */
    private Political mSelectedCountry;
    private Political mSelectedArea;
    private Political mSelectedCity;
    /**
     * Entries last loaded for each picker; the index of a wheel item matches the index in the
     * matching list.
     */
    private ArrayList<Political> mCountryList = new ArrayList<>();
    private ArrayList<Political> mAreaList = new ArrayList<>();
    private ArrayList<Political> mCityList = new ArrayList<>();

    private GATracker mTracker;
    /**
     * Shared static flags. isEdit and isUpload pick the button layout and whether uploadData puts
     * or copies. bUsedPoint goes to toJSONObject for the copy post and bUsedByEditPoint for the
     * edit put.
     */
    public static boolean isEdit = false;
    public static boolean isUpload = false;
    public static boolean bUsedPoint = false;
    public static boolean bUsedByEditPoint = false;
    // controller
    private PostProductData mPostProductData;
    /**
     * Last create request, reused by the same RUNNING guard as mPutProduct in both copyProduct and
     * uploadProduct.
     */
    private PostProduct mPostProduct;
    /**
     * Product being edited, taken from the intent's ProductInfo extra; null for a new upload.
     */
    private ProductInfo mProductInfo;
    /**
     * Set in onViewCreated from the product's closed status; resetUpload's click reads it to
     * choose between bringing the product back and taking it down.
     */
    public static boolean isOffShelf = false;
    /**
     * When true, onViewCreated applies the saved upload settings after any product restore, so the
     * saved switches and addresses win.
     */
    public static boolean isGetSettings = true;

    private PopupUtil popupUtil = PopupUtil.getPopupUtil();
    /**
     * Replaced in onCreate by the settings saved in preferences. uploadSettings writes back to it
     * and saves it on every send.
     */
    private UploadSettings mUploadSettings = new UploadSettings();
    /**
     * Lists handed to the photo fragment by changeFragment. After a successful edit put, picUrls
     * is compared with the product's picture URLs to decide whether photos are re-sent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private ArrayList<String> picOriginalUrls = new ArrayList<>();

    /**
     * Activity-scoped view model shared with the photo step; holds the photo map, video URI, cover
     * path and video flag that initCover and the upload methods read.
     */
    private UploadProductViewModel uploadProductViewModel;

    /**
     * Text held while its section is hidden or disabled. The shipping switches and the free-gift
     * switch store it when turned off or on, and put it back when turned back.
     */
    private String mTemporaryShippingInfo;
    private String mTemporaryShippingPersonally;
    private String mTemporaryWish1;
    private String mTemporaryWish2;
    private String mTemporarySwapTargetStart;
    private String mTemporarySwapTargetEnd;
    /**
     * True after the user confirms the blocked-name dialog. While true, checkHasBlockedString
     * returns false, and any edit of the name resets it.
     */
    private boolean mGotItAboutBlockStrings = false;

    private VideoDownloadUtil videoDownloadUtil = new VideoDownloadUtil();

    private int mFromWhichActivity = 0;
    /**
     * Tag-counted dialog. Each request adds its class name as a tag, and the dialog closes only
     * after the last tag is removed.
     */
    private LoadingDialog mLoadingDialog;

    public static EditProductDetailFragment newInstance() {
        return new EditProductDetailFragment();
    }

    public EditProductDetailFragment() {
        super();
    }

    public void release() {
        DKLog.d(TAG, Trace.getCurrentMethod());
    }

    /**
     * Prepares animations, the tracker, the activity-scoped view model and the saved upload
     * settings before any view exists. onViewCreated and setUISettings rely on these being ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        // The tracker comes from the application object, so the application context must be a
        // UdcApplication.
        mTracker = ((UdcApplication) getActivity().getApplicationContext()).getDefaultTracker();
        amCateSlideIn = AnimationUtils.loadAnimation(getContext(), R.anim.category_slide_in);
        amCateSlideOut = AnimationUtils.loadAnimation(getContext(), R.anim.category_slide_out);
        // Hiding the list in onAnimationEnd rather than at start lets the slide-out play before
        // the layout collapses.
        amCateSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCategoryRecyclerView != null) {
                    mCategoryRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Scoping to the activity gives the photo fragment and this one the same instance, which
        // is how chosen photos reach initCover and the uploaders.
        uploadProductViewModel = ViewModelProviders.of(getActivity()).get(UploadProductViewModel.class);
        mUploadSettings = getUploadSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_product_detail , container, false);
    }

    /**
     * Wires every widget, then runs restore steps in a fixed order. toolbarConfigure must run
     * before the button block because it creates rightButton. The pickers must exist before
     * restoreProductData calls restoreSelectedLocation. setUISettings runs after the product
     * restore, so saved settings override the product's switches.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(getActivity());
        mToolbar = view.findViewById(R.id.toolbar);
        squareSliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        pagerIndicator = (PagerIndicator) view.findViewById(R.id.custom_indicator);
        // The slider is set to manual paging, with the custom indicator under it.
        squareSliderLayout.stopAutoCycle();
        squareSliderLayout.setCustomIndicator(pagerIndicator);
        squareSliderLayout.addOnPageChangeListener(null);
        videoRelativeLayout = view.findViewById(R.id.relativeLayout_video);
        editImageView = (ImageView) view.findViewById(R.id.imageView_edit_button);
        // Tints the edit icon white; tapping it returns to the photo step through changeFragment.
        editImageView.setColorFilter(getResources().getColor(R.color.BG_WHITE));
        editImageView.setOnClickListener((clickedView)->{
            changeFragment();
        });


        // ctrl
        mPostProductData = new PostProductData();

        mProductNameEditText = (EditText) view.findViewById(R.id.editText_product_name);
        mDescriptionEditText = (EditText) view.findViewById(R.id.editText_description);
        mHashTagEditText = (EditText) view.findViewById(R.id.editText_hashtag);
        mDeliveryEditText = (EditText) view.findViewById(R.id.editText_delivery);
        mPersonallyEditText = (EditText) view.findViewById(R.id.editText_personally);
        mWishEditText1 = (EditText) view.findViewById(R.id.editText_wish1);
        mWishEditText2 = (EditText) view.findViewById(R.id.editText_wish2);
        mMoneyEditText = (EditText) view.findViewById(R.id.editText_money);
        mCategoryAutoFitTextView = (RemoteTextView) view.findViewById(R.id.autoFitTextView_category);
        mCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_category);
        mFreegiftCheckBox = (SwitchCompat) view.findViewById(R.id.checkBox_free_to_gift);
        mShippingGlobalCheckBox = (SwitchCompat) view.findViewById(R.id.checkBox_shipping_global);
        mShippingPersonCheckBox = (SwitchCompat) view.findViewById(R.id.checkBox_shipping_person);
        mShippingCheckBox = (SwitchCompat) view.findViewById(R.id.checkBox_shipping);
        mMoneyButton = (Button) view.findViewById(R.id.button_money);
        mSwapTargetCurrency = (Button) view.findViewById(R.id.swap_stuff_price_currency);
        mSwapTargetStart = (EditText) view.findViewById(R.id.swap_stuff_price_start);
        mSwapTargetEnd = (EditText) view.findViewById(R.id.swap_stuff_price_end);
        mScrollView = (ScrollView) view.findViewById(R.id.scrollView_root);
        mGlobalSwap = (LinearLayout) view.findViewById(R.id.global_swap);
        mDeliveryRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_delivery);
        // Delivery and in-person sections start hidden; only their switch listeners or a restore
        // make them visible.
        mDeliveryRelativeLayout.setVisibility(View.GONE);
        mPersonallyRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_personally);
        mPersonallyRelativeLayout.setVisibility(View.GONE);
        resetUpload = (Button)view.findViewById(R.id.resetUpload);
        mSend = (Button) view.findViewById(R.id.send);
        mTextSwapPrice = (RemoteTextView) view.findViewById(R.id.swap_stuff_price_text);
        swapStuffPriceRequired = (AutoFitTextView) view.findViewById(R.id.swap_stuff_price_required);
        status = (ImageView)view.findViewById(R.id.status);


        // Limit for 1000 characters
        mDescriptionEditText.addTextChangedListener(new UTF8TextWatcher(1000));
        // Hint text is the remote placeholder string followed by two example tags.
        mHashTagEditText.setHint(RemoteGetString.getRemoteString(getActivity().getApplicationContext(),
                "CreateClubView_ClubHashTag_Placeholder") + "(#Apple #Nike)");
        // Turning standard shipping on fades the delivery section in on KITKAT and later,
        // tolerating a missing transition class, and puts back the held text. Turning it off
        // stores the text and clears the field, so uploadSettings then saves an empty address.
        mShippingCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (b) {

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        TransitionManager.beginDelayedTransition(mDeliveryRelativeLayout, new Fade());
                    }
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                mDeliveryRelativeLayout.setVisibility(View.VISIBLE);
                mDeliveryEditText.setText(mTemporaryShippingInfo);
            } else {
                mDeliveryRelativeLayout.setVisibility(View.GONE);
                mTemporaryShippingInfo = mDeliveryEditText.getText().toString();
                mDeliveryEditText.setText("");
            }
        });
        // Same show, hide and hold cycle as the shipping switch, for the in-person section and
        // mTemporaryShippingPersonally.
        mShippingPersonCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (b) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        TransitionManager.beginDelayedTransition(mPersonallyRelativeLayout, new Fade());
                    }
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                mPersonallyRelativeLayout.setVisibility(View.VISIBLE);
                mPersonallyEditText.setText(mTemporaryShippingPersonally);
            } else {
                mPersonallyRelativeLayout.setVisibility(View.GONE);
                mTemporaryShippingPersonally = mPersonallyEditText.getText().toString();
                mPersonallyEditText.setText("");
            }
        });

        // Focus on any of these fields closes open location pickers; the product name gets the
        // same listener later, with its blocked check.
        mDescriptionEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mMoneyEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mHashTagEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mWishEditText1.setOnFocusChangeListener(mOnFocusChangeListener);
        mWishEditText2.setOnFocusChangeListener(mOnFocusChangeListener);
        mDeliveryEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mPersonallyEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        mSwapTargetStart.setOnFocusChangeListener(mOnFocusChangeListener);
        mSwapTargetEnd.setOnFocusChangeListener(mOnFocusChangeListener);

        // Clicks also close the pickers, because tapping a field that already has focus fires no
        // focus change.
        mDescriptionEditText.setOnClickListener(mOnClick);
        mMoneyEditText.setOnClickListener(mOnClick);
        mHashTagEditText.setOnClickListener(mOnClick);
        mWishEditText1.setOnClickListener(mOnClick);
        mWishEditText2.setOnClickListener(mOnClick);
        mDeliveryEditText.setOnClickListener(mOnClick);
        mPersonallyEditText.setOnClickListener(mOnClick);
        mSwapTargetStart.setOnClickListener(mOnClick);
        mSwapTargetEnd.setOnClickListener(mOnClick);

        // Touching these views hides the keyboard and pickers; the listener returns false so the
        // touch still reaches the view.
        mScrollView.setOnTouchListener(mOnTouchListener);
        squareSliderLayout.setOnTouchListener(mOnTouchListener);
        mCategoryAutoFitTextView.setOnTouchListener(mOnTouchListener);
        mCategoryRecyclerView.setOnTouchListener(mOnTouchListener);
        mFreegiftCheckBox.setOnTouchListener(mOnTouchListener);
        mShippingGlobalCheckBox.setOnTouchListener(mOnTouchListener);
        mShippingPersonCheckBox.setOnTouchListener(mOnTouchListener);
        mMoneyButton.setOnTouchListener(mOnTouchListener);
        mSwapTargetCurrency.setOnTouchListener(mOnTouchListener);

        // The free-gift switch toggles the wanted-item, money and range inputs through
        // mOnCheckedChangeListener.
        mFreegiftCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);

        // China version: fixed currency and no global swap
        if (DevelopeConsts.isChinaVersion) {
            // Fixed index into SupportLanguage.CURRENCY. The currency buttons get no click
            // listener in this branch, so the currency cannot change, and the global swap row is
            // hidden.
            mCurrencyType = 2;
            mMoneyButton.setText(SupportLanguage.CURRENCY[mCurrencyType]);
            mSwapTargetCurrency.setText(SupportLanguage.CURRENCY[mCurrencyType]);
            mGlobalSwap.setVisibility(View.GONE);
        }
        else {
            // Money
            String currencyString = SharedPrefsData.getCurrency(getActivity().getApplicationContext());
            // Both currency buttons start with the saved currency code.
            mMoneyButton.setText(currencyString);
            mSwapTargetCurrency.setText(currencyString);

            // Builds the dialog's display names and finds the saved currency's index. If no entry
            // equals currencyString, both indices stay -1 and the dialog opens with nothing
            // checked.
            mCurrencyStringName = new String[SupportLanguage.CURRENCY.length];

            for (int i = 0; i < SupportLanguage.CURRENCY.length; i++) {
                mCurrencyStringName[i] = RemoteGetString.getRemoteString(getActivity().getApplicationContext(), SupportLanguage.CURRENCY[i]);
                if (SupportLanguage.CURRENCY[i].equals(currencyString)) {
                    mCurrencyType = i;
                    mTempCurrencyType = i;
                }
            }
            // Tapping a row only sets mTempCurrencyType. Confirm commits it to mCurrencyType and
            // to both buttons, so the asking price and the swap range show the same currency.
            mMoneyButton.setOnClickListener((clickedView) -> {
                AlertDialog.Builder builder = new ThemeAlertDialog.Builder(getActivity());
                builder.setSingleChoiceItems(mCurrencyStringName, mCurrencyType, (dialogInterface, which) -> {
                    DKLog.d(TAG, "which = " + which);
                    mTempCurrencyType = which;
                });
                builder.setTitle(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "CurrencyView_Nav_Title"));
                builder.setPositiveButton(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"), (dialogInterface, whichButton) -> {
                    if (mTempCurrencyType != -1) {
                        mCurrencyType = mTempCurrencyType;
                        mMoneyButton.setText(SupportLanguage.CURRENCY[mCurrencyType]);
                        mSwapTargetCurrency.setText(SupportLanguage.CURRENCY[mCurrencyType]);
                    }
                });
                builder.show();
            });

            // The range currency button opens the same dialog as the money button.
            mSwapTargetCurrency.setOnClickListener((clickedView) -> {
                mMoneyButton.performClick();
            });
        }

        // Builds the country, area and city pickers; this also restores any saved location.
        initLocationPickerView(view);

        //init Category Recycler View
        mCategoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Category taps go to mOnItemSelectedListener.
        editProductCateSelectAdapter = new EditProductCateSelectAdapter(getContext());
        editProductCateSelectAdapter.setOnItemSelectedListener(mOnItemSelectedListener);
        mCategoryRecyclerView.setAdapter(editProductCateSelectAdapter);
        mCategoryAutoFitTextView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        mCategoryAutoFitTextView.setOnClickListener(mCategoryViewOnclickListener);

        // The activity's first two location values are the GPS pair; saveProductData reads them
        // again before sending.
        double[] locations = ((UploadProductActivity) getActivity()).getLocation();
        mPostProductData.setGps(locations[0], locations[1]);

        // Sets the title and the close, reset, send and delete buttons; rightButton is null until
        // this runs.
        toolbarConfigure();

        // Restore product data when editing an existing product
        if (getActivity().getIntent().getBooleanExtra("KEY_EDIT_PRODUCT_DETAIL", false)) {
            // The product is restored only when the intent carries a non-null ProductInfo.
            mProductInfo = getActivity().getIntent().getParcelableExtra("ProductInfo");
            if (mProductInfo != null) {
                DKLog.e(TAG, Trace.getCurrentMethod() + " : restoreProductData");
                restoreProductData();
            }
        }

        mFromWhichActivity = getActivity().getIntent().getIntExtra("KEY_FROM",0);

        mProductNameEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        // Any edit of the name clears the acknowledgement, so a changed name is checked again on
        // the next send or loss of focus.
        mProductNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mGotItAboutBlockStrings = false;
            }
        });

        // Done label that hides the keyboard; it is visible only while ScreenUtil reports the
        // keyboard open.
        TextView keyboardDone = view.findViewById(R.id.keyboard_done);
        keyboardDone.setOnClickListener((clickedView)->{
            Utilities.hideSoftKeyboard(getActivity().getApplicationContext(), clickedView);
        });

        ScreenUtil screenUtil = new ScreenUtil(getActivity());
        screenUtil.observeInputlayout(view, new ScreenUtil.OnInputActionListener() {
            @Override
            public void onOpen() {
                keyboardDone.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClose() {
                keyboardDone.setVisibility(View.GONE);
            }
        });

        // Saved switches and addresses are applied after restoreProductData, so they replace what
        // the product held.
        if(isGetSettings){
            setUISettings();
        }

        // Badge state is left untouched when no product is being edited.
        if(mProductInfo != null){
            if(mProductInfo.getStatus() == ProductInfo.STATUS_PAYMENT || mProductInfo.getStatus() == ProductInfo.STATUS_SEND){
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.tran);
            }else if(mProductInfo.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED || mProductInfo.getStatus() == ProductInfo.STATUS_USER_CLOSED) {
                status.setVisibility(View.VISIBLE);
            }else{
                status.setVisibility(View.GONE);
            }
        }

        // A fresh upload, or anything not in edit mode, gets only the confirm button. Edit mode
        // shows delete and the reset button in its place. Statuses 9 and 10 count as off shelf and
        // label the reset button for bringing the product back.
        if(isUpload || !isEdit){
            rightButton.setVisibility(View.GONE);
            resetUpload.setVisibility(View.GONE);
            mSend.setText(getString(R.string.SwapConfirmView_Confirm));
        }else{
            rightButton.setVisibility(View.VISIBLE);
            resetUpload.setVisibility(View.VISIBLE);
            if (mProductInfo != null) {
                if(mProductInfo.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED || mProductInfo.getStatus() == ProductInfo.STATUS_USER_CLOSED) {
                    // isOffShelf is decided here once per view creation. In both edit branches
                    // mSend is hidden and resetUpload serves as the submit button.
                    isOffShelf = true;
                    resetUpload.setText(getString(R.string.reset_uopload));
                    mSend.setVisibility(View.GONE);
                }else{
                    isOffShelf = false;
                    resetUpload.setText(getString(R.string.done));
                    mSend.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Finds the location views and hides the area and city rows until a query returns entries. All
     * three wheels share one selection listener, then initLocationPicker loads the data.
     */
    private void initLocationPickerView(View view) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mLinearLayoutCountry = view.findViewById(R.id.linearlayout_country);
        mLinearLayoutArea = view.findViewById(R.id.linearlayout_area);
        mLinearLayoutCity = view.findViewById(R.id.linearlayout_city);
        mLinearLayoutCountryPicker = view.findViewById(R.id.linearlayout_country_picker);
        mLinearLayoutAreaPicker = view.findViewById(R.id.linearlayout_area_picker);
        mLinearLayoutCityPicker = view.findViewById(R.id.linearlayout_city_picker);
        mLinearLayoutArea.setVisibility(View.GONE);
        mLinearLayoutCity.setVisibility(View.GONE);
        mCountryPicker = view.findViewById(R.id.country_picker);
        mAreaPicker = view.findViewById(R.id.area_picker);
        mCityPicker = view.findViewById(R.id.city_picker);
        mCountryPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mAreaPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mCityPicker.setOnItemSelectedListener(mOnPickerItemSelectedListener);
        mTextViewCountry = view.findViewById(R.id.textView_country);
        mTextViewArea = view.findViewById(R.id.textView_area);
        mTextViewCity = view.findViewById(R.id.textView_city);

        initLocationPicker();
    }

    /**
     * Loads the country list and preselects the device's country when the database supports it.
     * With isChinaVersion the list holds only CN, and restoreSelectedLocation then fixes that
     * country. The database is closed before restoreSelectedLocation, which reopens it per level.
     */
    public void initLocationPicker() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mPostalCodeDB == null) {
            mPostalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
        }
        if (!mPostalCodeDB.isOpened()) {
            mPostalCodeDB.open();
        }

        // The country code comes from GlobalConst regardless of system locale, and is used both
        // for the support check and the preselection below.
        mIsCountrySupport = mPostalCodeDB.isCountrySupported(GlobalConst.getCountryCodeIgnoreSystemLocale(getActivity()));
        if (DevelopeConsts.isChinaVersion) {
            mCountryList.add(new Political(getActivity().getApplicationContext(), "CN", true));
        } else {
            mCountryList = mPostalCodeDB.getSupportCountries();
            mCountryPicker.setData(mCountryList);
            if (mIsCountrySupport) {
                mSelectedCountry = new Political(getActivity().getApplicationContext(), GlobalConst.getCountryCodeIgnoreSystemLocale(getActivity()), true);
                for (int i = 0; i < mCountryList.size(); i++) {
                    if (mCountryList.get(i).equals(mSelectedCountry)) {
                        mCountryPicker.setSelectedItemPosition(i);
                        break; // Select the current country
                    }
                }
            }
        }

        // Restoring afterwards may replace the preselected country with the one saved in
        // preferences.
        mPostalCodeDB.close();
        restoreSelectedLocation();
    }

    /**
     * A list counts as empty when it is null, has no items, or holds exactly one item that is null
     * or reports isEmpty. For example, [emptyEntry] is empty, but [emptyEntry, Tokyo] is not.
     */
    private boolean isPoliticalListEmpty(ArrayList<Political> list) {
        if (list == null) {
            return true;
        }

        if (list.isEmpty()) {
            return true;
        }

        if (list.size() == 1) {
            if (list.get(0) == null) {
                return true;
            }

            if (list.get(0).isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A single-country list is fixed: its label is not clickable and its wheel is hidden.
     * Otherwise the country saved in preferences, if any, replaces mSelectedCountry, even one
     * restoreProductData just took from the product. Then the label and wheel position are set and
     * the area level is restored. A NullPointerException stops the cascade here.
     */
    public void restoreSelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCountry);
        try {
            mCountryPicker.setData(mCountryList);

            if (mCountryList != null && mCountryList.size() == 1) {
                mTextViewCountry.setOnClickListener(null);
                mCountryPicker.setVisibility(View.GONE);
                mSelectedCountry = mCountryList.get(0);
                mTextViewCountry.setText(mSelectedCountry.getName());
            } else {
                mTextViewCountry.setOnClickListener(mOnClick);
                {
                    // saveProductData writes this preference on each send, so the last country
                    // used is the default next time.
                    String country = SharedPrefsData.getCountry(Objects.requireNonNull(getActivity()));
                    if (!"".equals(country)) {
                        mSelectedCountry = new Political(Objects.requireNonNull(getActivity()), country, true);
                    }

                    // The placeholder is shown only when there is a real choice among several
                    // countries.
                    if (mSelectedCountry == null || mSelectedCountry.isEmpty()) {
                        if (mCountryList.size() > 1) {
                            mTextViewCountry.setTextKey("EditProductInfoView_Country_Placeholder");
                        }
                    } else {
                        mTextViewCountry.setText(mSelectedCountry.getName());
                        for (int i = 0; i < mCountryList.size(); i++) {
                            if (mCountryList.get(i).equals(mSelectedCountry)) {
                                mCountryPicker.setSelectedItemPosition(i);
                                break; // Select the current country
                            }
                        }
                    }
                }
            }

            restoreAreaSelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads areas for mSelectedCountry, then lets a saved area replace the current one. With no
     * areas, the selection is cleared and the row hidden. Otherwise the wheel is filled and
     * positioned and the row shown. mHasArea is copied into mPostProductData before the city level
     * is restored. If mSelectedCountry is null, the exception is caught and the database closed.
     */
    private void restoreAreaSelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedArea);
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
            }

            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            // The database is closed right after the query, before any UI work.
            mAreaList = mPostalCodeDB.getLevel2List(mSelectedCountry.getKey());

            mPostalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);
            DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedArea);
            {
                String area = SharedPrefsData.getArea(Objects.requireNonNull(getActivity()));
                if (!"".equals(area)) {
                    mSelectedArea = new Political(Objects.requireNonNull(getActivity()).getApplicationContext(), area);
                }

                // Clearing mSelectedArea here keeps a stale area from a saved preference out of
                // the request.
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

                    if (mSelectedArea == null || mSelectedArea.isEmpty()) {
                        if (mAreaList.size() > 1) {
                            mTextViewArea.setTextKey("EditProductInfoView_State_Placeholder");
                        }
                    } else {
                        mTextViewArea.setText(mSelectedArea.getName());

                        // The wheel is moved to the matching entry; if none equals mSelectedArea,
                        // the label shows its name and the wheel stays where it was.
                        for (int i = 0; i < mAreaList.size(); i++) {
                            if (mAreaList.get(i).equals(mSelectedArea)) {
                                mAreaPicker.setSelectedItemPosition(i);
                                break; // Select the current area
                            }
                        }
                    }

                    mTextViewArea.setOnClickListener(mOnClick);
                    mLinearLayoutArea.setVisibility(View.VISIBLE);
                }

                mPostProductData.setHasArea(mHasArea);
            }

            restoreCitySelectedLocation();
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (mPostalCodeDB != null && mPostalCodeDB.isOpened()) {
                mPostalCodeDB.close();
            }
        }
    }

    /**
     * Loads cities for the current country and area, lets a saved city replace the current one,
     * then shows or hides the city row the same way as the area level. mHasCity is copied into
     * mPostProductData.
     */
    private void restoreCitySelectedLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCity);
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
            }

            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            // When no area is chosen, a new empty Political is used in its place so the city query
            // can run for countries without areas.
            Political selectedArea = (mSelectedArea == null) ? new Political() : mSelectedArea;
            mCityList = mPostalCodeDB.getLevel3List(mSelectedCountry.getKey(), selectedArea.getKey());

            mPostalCodeDB.close();

            // When the country has areas but none is chosen, the city list is emptied. For
            // example, with 20 areas and no selection the city row stays hidden until an area is
            // picked.
            if (!isPoliticalListEmpty(mAreaList) && (mSelectedArea == null || mSelectedArea.isEmpty())) {
                mCityList.clear();
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + mCityList);
            DKLog.d(TAG, Trace.getCurrentMethod() + mSelectedCity);
            {
                String city = SharedPrefsData.getCity(Objects.requireNonNull(getActivity()));
                if (!"".equals(city)) {
                    mSelectedCity = new Political(Objects.requireNonNull(getActivity()).getApplicationContext(), city);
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

                    if (mSelectedCity == null || mSelectedCity.isEmpty()) {
                        if (mCityList.size() > 1) {
                            mTextViewCity.setTextKey("EditProductInfoView_City_Placeholder");
                        }
                    } else {
                        mTextViewCity.setText(mSelectedCity.getName());
                        for (int i = 0; i < mCityList.size(); i++) {
                            if (mCityList.get(i).equals(mSelectedCity)) {
                                mCityPicker.setSelectedItemPosition(i);
                                break; // Select the current city
                            }
                        }
                    }

                    mTextViewCity.setOnClickListener(mOnClick);
                    mLinearLayoutCity.setVisibility(View.VISIBLE);
                }

                mPostProductData.setHasCity(mHasCity);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the user picks a country. It reloads the areas, then shows the area row with the
     * placeholder and the wheel at the first entry, or hides the row. The city level is reloaded
     * last. Unlike the restore path, no saved preference is applied here.
     */
    private void setArea(Political selectedCountry) {
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
            }

            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            mAreaList = mPostalCodeDB.getLevel2List(selectedCountry.getKey());

            mPostalCodeDB.close();
            DKLog.d(TAG, Trace.getCurrentMethod() + mAreaList);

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
                mTextViewArea.setTextKey("EditProductInfoView_State_Placeholder");
                mAreaPicker.setSelectedItemPosition(0);
                mLinearLayoutArea.setVisibility(View.VISIBLE);
            }
            mPostProductData.setHasArea(mHasArea);

            // Without areas, an empty Political lets setCity query cities directly under the
            // country.
            Political selectedArea = isPoliticalListEmpty(mAreaList) ? new Political() : mSelectedArea;
            setCity(mSelectedCountry, selectedArea);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads cities for the given country and area after a country or area pick. It shows the
     * placeholder with the wheel at the first entry, or hides the row. If anything in the chain is
     * null, the catch closes the database, clears mSelectedCity and hides the city row.
     */
    private void setCity(Political selectedCountry, Political selectedArea) {
        try {
            if (mPostalCodeDB == null) {
                mPostalCodeDB = new PostalCodeDB(getActivity().getApplicationContext());
            }

            if (!mPostalCodeDB.isOpened()) {
                mPostalCodeDB.open();
            }

            mCityList = mPostalCodeDB.getLevel3List(selectedCountry.getKey(), selectedArea.getKey());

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
            }
            mPostProductData.setHasCity(mHasCity);
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (mPostalCodeDB != null && mPostalCodeDB.isOpened()) {
                mPostalCodeDB.close();
            }
            mSelectedCity = null;
            mTextViewCity.setText("");
            mLinearLayoutCity.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////
    // Private Method
    ///////////////////////////////
    private void toolbarConfigure() {
        // Title
        ToolbarController.setHeaderTitleStringKey(mToolbar, "EditProductInfoView_Title");

        // Left button
        ImageButton leftPageBtn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        // Close acts only when hosted by UploadProductActivity, and then behaves like the back
        // key.
        if (leftPageBtn != null) {
            leftPageBtn.setOnClickListener((clickedView) -> {
                if(getActivity() instanceof UploadProductActivity) {
                    getActivity().onBackPressed();
                }
            });
        }

        // Edit-mode submit. For an off-shelf product, an officially closed one is switched back
        // with UpdateProductAutoOfflineToOnline, and otherwise with UserShowProduct. For a product
        // on the shelf, it asks first and then runs UserHideProduct. Each success in mApiCallback
        // continues with uploadData, so the edits are saved too.
        resetUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOffShelf){
                    if(mProductInfo.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED) {
                        showLoadingDialog(UpdateProductAutoOfflineToOnline.class.getSimpleName());
                        new UpdateProductAutoOfflineToOnline(getActivity(), mApiCallback
                                , mProductInfo.getID()
                        ).startExecute();
                    }else{
                        showLoadingDialog(UserShowProduct.class.getSimpleName());
                        new UserShowProduct(getActivity(), mApiCallback, mProductInfo.getID()).startExecute();
                    }
                }else{
                    isOffShelfAlert();
                }
            }
        });

        // New or copied products are sent from here.
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadData();
            }
        });

        // Right button (delete)
        rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.wishboard_page_delete);
        // Delete asks for confirmation first; confirming dismisses the dialog and starts
        // deleteProduct.
        if (rightButton != null) {
            rightButton.setOnClickListener((clickedView) -> {
                final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity(), "Product_Delete_Alert_View_Content"));
                swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Confirm_Button")
                        , (confirmCanceledView) -> {
                    swapubAlertDialog.dismiss();
                    deleteProduct();
                });
                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Cancel_Button")
                        , (confirmCanceledView) -> {
                    swapubAlertDialog.dismiss();
                });
                swapubAlertDialog.show();
            });
        }
    }

    /**
     * upload data.
     */
    private void uploadData() {
        // Expo-mode builds stop here, so nothing is saved or sent.
        if (DevelopeConsts.isExpoMode) {
            return;
        }
        // An account closed by officials gets a notice whose confirm logs the user out, and
        // nothing is uploaded.
        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());

        if (mAccountInfo != null && mAccountInfo.getStatus() == UserStatus.UserStatusClosedFromOfficial) {
            UdcApplication globalVariable = (UdcApplication) getActivity().getApplicationContext();

            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
            swapubAlertDialog.init(RemoteGetString.getRemoteString(globalVariable, "SwapubAlertView_Title")
                    , RemoteGetString.getRemoteString(globalVariable, "NotificationView_ReportNotice_Account"));
            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(globalVariable, "SwapubAlertView_Confirm_Button")
                    , (confirmCanceledView) -> {
                // log out
                Utilities.doLogout(getActivity());

                swapubAlertDialog.dismiss();
            });
            swapubAlertDialog.show();
        } else {
            // A blocked word in the name shows the notice and stops the send. Once the user
            // confirms it, the next send skips the check.
            if (checkHasBlockedString()) {
                return;
            }
            // Widgets must be copied into mPostProductData before either request serializes it.
            // isEdit chooses between updating the existing product and posting a copy as a new
            // one.
            saveProductData();
            if (isEdit) {
                uploadProduct();
            } else {
                copyProduct();
            }

        }
    }

    /**
     * Runs the delete request for the edited product with no loading dialog. The DeleteProduct
     * branch of mApiCallback closes this activity and the detail screen.
     */
    public void deleteProduct() {
        new DeleteProduct(getActivity(), mApiCallback, mProductInfo.getID()).startExecute();
    }

    ///////////////////////////////
    // Network Communication Copy Product
    ///////////////////////////////
    private void copyProduct() {
        // Serialized with a first argument of true, where uploadProduct passes false. Results go
        // to copyApiCallback, which chains the copy's media upload.
        JSONObject jsonPostProductData = mPostProductData.toJSONObject(true, bUsedPoint);
        // A new request starts when none exists or the last one has finished. If one is still
        // RUNNING, only a log line is written, and the loading dialog below is shown again.
        if (mPostProduct == null) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "Start upload...");
            mPostProduct = new PostProduct(getActivity().getApplicationContext(), copyApiCallback, jsonPostProductData);
            mPostProduct.startExecute();
        } else if (mPostProduct.getStatus() != AsyncTask.Status.RUNNING) {
            DKLog.i(TAG, Trace.getCurrentMethod() + "Retry upload...");

            mPostProduct = new PostProduct(getActivity().getApplicationContext(), copyApiCallback, jsonPostProductData);
            mPostProduct.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Uploading...");
        }

        showLoadingDialog(PostProduct.class.getSimpleName());
    }

    /**
     * A copied video exists only at a remote URL, so it is downloaded to a local .mp4 on a worker
     * thread. downloadHandler then fetches the cover and posts both under the new id. An empty id
     * or a photo product sends nothing.
     */
    private void uploadVideoCopy(String mProductKey) {
        if (TextUtils.isEmpty(mProductKey)) {
            return;
        }
        //Upload Video
        if (uploadProductViewModel.isVideo()) {
            String videoUrl = uploadProductViewModel.getVideoUri();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The target path is made on the worker thread, and the download reports to
                    // downloadHandler, which runs its steps on the thread that created it.
                    videoFilePath = videoDownloadUtil.getVideoFilePath(getActivity(), ".mp4");
                    videoDownloadUtil.videoDownload(downloadHandler,videoUrl,videoFilePath);
                }
            }).start();
        }
    }

    /**
     * Uses mApiCallback, so a PostProductVideo success shows completion and finishes the activity
     * through that callback's video branch.
     */
    private void postVideo(String mProductKey) {
        //Post Video to Server
        showLoadingStartDialog();
        new PostProductVideo(getActivity().getApplicationContext(), mApiCallback, mProductKey, videoFilePath, photoFilePath).startExecute();
    }

    /**
     * Each photo is converted to base64 asynchronously and appended as it arrives. Once the count
     * matches the photo list, the whole set is posted for the new id through copyApiCallback. For
     * example, with three photos the request is sent from the third conversion callback, in the
     * order the callbacks arrived.
     */
    private void uploadPhotosCopy(String productId) {
        if (TextUtils.isEmpty(productId) && !uploadProductViewModel.isVideo()) {
            return;
        }

        List<String> photoInfoList = uploadProductViewModel.mapUri2List(uploadProductViewModel.getPhotoInfoMap());
        String filePath = null;
        if (photoInfoList != null) {
            showLoadingStartDialog();
            ProductPicUploadInfo mProductPicUploadInfo = new ProductPicUploadInfo();
            List<ProductPicUploadInfo.filesInfo> liftFilesInfo = new ArrayList<>();

            for (String photoInfo : photoInfoList) {
                    filePath = photoInfo;
                    File file = new File(filePath);
                    ProductPicUploadInfo.filesInfo mFilesInfo = new ProductPicUploadInfo.filesInfo();
                    Utilities.imageURLToBase64(filePath, getActivity(), (base64Str) -> {
                        mFilesInfo.setFileName(file.getName());
                        mFilesInfo.setFileContent(base64Str);
                        mFilesInfo.setType(0);
                        liftFilesInfo.add(mFilesInfo);
                        mProductPicUploadInfo.setFiles(liftFilesInfo);
                        // This check runs in every callback, so the post happens exactly once,
                        // when the last conversion arrives.
                        if (photoInfoList.size() == liftFilesInfo.size()) {
                            Gson gson = new Gson();
                            try {
                                String s = gson.toJson(mProductPicUploadInfo);
                                JSONObject info = null;

                                info = new JSONObject(s);
                            //Use Executor to avoid send request at the same time.
                                new PostProductPicture(Objects.requireNonNull(getActivity()).getApplicationContext(), copyApiCallback, productId, info).
                                    executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            }
        }
    }

    ///////////////////////////////
    // Network Communication
    ///////////////////////////////
    private void uploadProduct() {
        // The delete button stays disabled while the request is pending. It is enabled again by
        // the offline dialog's confirm, a required-field failure or showLoadingFailDialog.
        rightButton.setEnabled(false);

        // Offline sends show the network warning and return; that dialog's confirm enables the
        // delete button again.
        if (!NetUtility.isOnline(getActivity().getApplicationContext())) {
            showNetWorkWarningDialog("SwapubAlertView_Title", "AlertView_NetWarning");
            return;
        }

        // checkRequiredIsEmpty receives the activity and returns true when a required field is
        // missing; nothing is sent then.
        if (mPostProductData.checkRequiredIsEmpty(getActivity())) {
            rightButton.setEnabled(true);
            return;
        }

        // An edit intent updates the existing product with PutProduct and adds its id as _id.
        // Otherwise a new product is created with PostProduct.
        if (getActivity().getIntent().getBooleanExtra("KEY_EDIT_PRODUCT_DETAIL", false)) {
            // The second argument is bUsedByEditPoint here; the create branch below passes false
            // for both arguments.
            JSONObject jsonPostProductData = mPostProductData.toJSONObject(false, bUsedByEditPoint);
            try {
                jsonPostProductData.put("_id", mProductInfo.getID());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same guard as copyProduct: a finished or missing request is replaced, and a RUNNING
            // one is left alone.
            if (mPutProduct == null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "Start put upload...");
                mPutProduct = new PutProduct(getActivity().getApplicationContext(), mApiCallback, jsonPostProductData);
                mPutProduct.startExecute();
            } else if (mPutProduct.getStatus() != AsyncTask.Status.RUNNING) {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Retry put upload...");

                mPutProduct = new PutProduct(getActivity().getApplicationContext(), mApiCallback, jsonPostProductData);
                mPutProduct.startExecute();
            } else {
                DKLog.w(TAG, Trace.getCurrentMethod() + "put Uploading...");
            }
            showLoadingDialog(PutProduct.class.getSimpleName());
        } else {
            JSONObject jsonPostProductData = mPostProductData.toJSONObject(false, false);
            if (mPostProduct == null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "Start upload...");
                mPostProduct = new PostProduct(getActivity().getApplicationContext(), mApiCallback, jsonPostProductData);
                mPostProduct.startExecute();
            } else if (mPostProduct.getStatus() != AsyncTask.Status.RUNNING) {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Retry upload...");

                mPostProduct = new PostProduct(getActivity().getApplicationContext(), mApiCallback, jsonPostProductData);
                mPostProduct.startExecute();
            } else {
                DKLog.w(TAG, Trace.getCurrentMethod() + "Uploading...");
            }
            showLoadingDialog(PostProduct.class.getSimpleName());
        }
    }

    /**
     * upload photo to server.
     */
    private void uploadPhotos(String productId) {
        // Builds one request for all photos. Remote http or https entries go as type 1, with the
        // URL as name and empty content, so existing pictures are kept by reference. Local files
        // go as type 0 with base64 content. The map is read by keys 0 to size-1, the layout
        // initCover and the photo step use.
        if (TextUtils.isEmpty(productId) && !uploadProductViewModel.isVideo()) {
            return;
        }

        Map<Integer,PhotoInfo> photoInfoList = uploadProductViewModel.getPhotoInfoMap();
        String filePath = null;
        if (photoInfoList != null) {
            showLoadingStartDialog();
            ProductPicUploadInfo mProductPicUploadInfo = new ProductPicUploadInfo();
            ArrayList<ProductPicUploadInfo.filesInfo> liftFilesInfo = new ArrayList<>();

            for (int i = 0; i < photoInfoList.size(); i++) {
                String filePathTemp = photoInfoList.get(i).getUriStr();
                Uri uri = photoInfoList.get(i).getUri();
                filePath = photoInfoList.get(i).getUriStr();

                File file = new File(filePath);
                ProductPicUploadInfo.filesInfo mFilesInfo = new ProductPicUploadInfo.filesInfo();

                // Remote URLs only reference pictures already on the server, so no bytes are read
                // for them.
                if (URLUtil.isHttpUrl(filePathTemp) || URLUtil.isHttpsUrl(filePathTemp)){
                    mFilesInfo.setFileName(filePathTemp);
                    mFilesInfo.setFileContent("");
                    mFilesInfo.setType(1);
                }else{
                    mFilesInfo.setFileName(file.getName());
                    // From Android Q on, album photos are read through their content Uri, because
                    // direct file paths to shared storage are restricted there.
                    if(photoInfoList.get(i).isAlbum()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mFilesInfo.setFileContent(Utilities.getBase64FromFilePathV2(getActivity(), uri));
                        } else {
                            // Android10之前的存取方式
                            mFilesInfo.setFileContent(Utilities.getBase64FromFilePath(filePathTemp));
                        }
                    }else {
                        mFilesInfo.setFileContent(Utilities.getBase64FromFilePath(filePathTemp));
                    }
                    mFilesInfo.setType(0);
                }


                liftFilesInfo.add(mFilesInfo);
            }
            // All entries are attached at once, unlike the copy flow, which attaches as
            // conversions arrive.
            mProductPicUploadInfo.setFiles(liftFilesInfo);
            // send request at once .
            Gson gson = new Gson();
            // The payload is built by Gson and then reparsed into a JSONObject, which is the form
            // PostProductPicture takes.
            try {
                DKLog.d(TAG, Trace.getCurrentMethod() + gson.toJson(mProductPicUploadInfo));
                String s = gson.toJson(mProductPicUploadInfo);
                JSONObject info = null;

                info = new JSONObject(s);

                //Use Executor to avoid send request at the same time.
                new PostProductPicture(Objects.requireNonNull(getActivity()).getApplicationContext(), mApiCallback, productId, info).
                        executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * upload Video
     */
    private void uploadVideo(String productId) {
        // Posts the local video and its cover for the new id. If either path is null nothing is
        // sent; photo products skip this entirely.
        if (TextUtils.isEmpty(productId)) {
            return;
        }

        //Upload Video
        if (uploadProductViewModel.isVideo()) {
            String videoFilePath = uploadProductViewModel.getVideoUri();
            String coverPath = uploadProductViewModel.getCoverPath();

            if (videoFilePath == null || coverPath == null) {
                return;
            }

            showLoadingStartDialog();
            new PostProductVideo(getActivity().getApplicationContext(), mApiCallback, productId, videoFilePath, coverPath).startExecute();
        }
    }


    ///////////////////////////////
    // Callback
    ///////////////////////////////
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton b_On, boolean isOn) {
            // Turning free gift on stores the wishes and price range, then clears them and the
            // money field, greys the currency buttons and hides the required marker. Turning it
            // off puts back the wishes and range but not the money. For example, wish "bike" and
            // money 500 become "bike" and an empty money field after on then off.
            if (isOn) {
                mTemporaryWish1 = mWishEditText1.getText().toString();
                mTemporaryWish2 = mWishEditText2.getText().toString();
                mTemporarySwapTargetStart = mSwapTargetStart.getText().toString();
                mTemporarySwapTargetEnd = mSwapTargetEnd.getText().toString();
                mWishEditText1.setText("");
                mWishEditText2.setText("");
                mMoneyEditText.setText("");
                mSwapTargetStart.setText("");
                mSwapTargetEnd.setText("");

                mMoneyButton.setBackgroundResource(R.drawable.button_small_round_disabled);
                mSwapTargetCurrency.setBackgroundResource(R.drawable.button_small_round_disabled);
                mTextSwapPrice.setCompoundDrawables(null,null,null,null);
                swapStuffPriceRequired.setVisibility(View.GONE);
            } else {
                mWishEditText1.setText(mTemporaryWish1);
                mWishEditText2.setText(mTemporaryWish2);
                mSwapTargetStart.setText(mTemporarySwapTargetStart);
                mSwapTargetEnd.setText(mTemporarySwapTargetEnd);

                mMoneyButton.setBackgroundResource(R.drawable.button_small_round_green);
                mSwapTargetCurrency.setBackgroundResource(R.drawable.button_small_round_green);
                Drawable drawable = getResources().getDrawable(R.drawable.common_ui_point_active);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTextSwapPrice.setCompoundDrawables(drawable,null,null,null);
                swapStuffPriceRequired.setVisibility(View.VISIBLE);
            }

            // Money, currency and wish inputs accept input only while free gift is off.
            mMoneyButton.setEnabled(!isOn);
            mSwapTargetCurrency.setEnabled(!isOn);
            mMoneyEditText.setEnabled(!isOn);

            mWishEditText1.setEnabled(!isOn);
            mWishEditText2.setEnabled(!isOn);
            mSwapTargetStart.setEnabled(!isOn);
            mSwapTargetEnd.setEnabled(!isOn);
        }
    };

    /**
     * Shared by the text fields. Gaining focus closes any open location picker, and the product
     * name losing focus runs the blocked-name check, which may show the notice at once.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = (view, hasFocus) -> {
        if (hasFocus) {
            hidePicker();
        }

        if (view.getId() == R.id.editText_product_name) {
            if (!hasFocus) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "Product Name unfocus");
                checkHasBlockedString();
            }
        }
    };

    /**
     * Handles all three wheels. A country pick clears area and city and reloads the areas, which
     * cascades to cities. An area pick clears the city and reloads cities. A city pick only
     * records the choice.
     */
    private WheelPicker.OnItemSelectedListener mOnPickerItemSelectedListener = new WheelPicker.OnItemSelectedListener() {
        @Override
        public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
            Political politicalData = (Political) data;
            DKLog.d(TAG, Trace.getCurrentMethod() + politicalData.dump());
            switch (wheelPicker.getId()) {
                case R.id.country_picker:
                    // Continent headers are skipped to the next entry
                    if (politicalData.getKey().startsWith("Continent_")) {
                        wheelPicker.setSelectedItemPosition(position + 1);
                        // The next item is taken from mCountryList, the same list the country
                        // wheel was given, so position+1 names the same entry the wheel moved to.
                        // A header at position 4 is thus treated as a pick at 5.
                        this.onItemSelected(wheelPicker, mCountryList.get(position + 1), position + 1);
                        break;
                    }

                    mTextViewCountry.setText(politicalData.getName());
                    mSelectedCountry = politicalData;
                    // Clearing these keeps an area or city of the previous country out of the
                    // request.
                    mSelectedArea = null;
                    mSelectedCity = null;

                    setArea(mSelectedCountry);
                    break;
                case R.id.area_picker:
                    mSelectedArea = politicalData;
                    mSelectedCity = null;
                    mTextViewArea.setText(mSelectedArea.getName());

                    setCity(mSelectedCountry, mSelectedArea);
                    break;
                case R.id.city_picker:
                    mTextViewCity.setText(politicalData.getName());
                    mSelectedCity = politicalData;
                    break;
            }
        }
    };

    /**
     * Tapping a location label toggles its panel and closes the other two. The first opening with
     * nothing chosen commits the first entry, or the second when the first country is a continent
     * header. For areas, that first pick also reloads the cities.
     */
    private View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textView_country:
                case R.id.country_picker:
                    // isShown is false once the container is gone, so the next tap reopens the
                    // panel.
                    if (mCountryPicker.isShown()) {
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                    } else {
                        mCountryPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                        mLinearLayoutCityPicker.setVisibility(View.GONE);

                        if (mSelectedCountry == null && !mCountryList.isEmpty()) {
                            if (mCountryList.get(0).getKey().startsWith("Continent_")) {
                                mCountryPicker.setSelectedItemPosition(1);
                                mSelectedCountry = mCountryList.get(1);
                                mTextViewCountry.setText(mSelectedCountry.getName());
                            } else {
                                mCountryPicker.setSelectedItemPosition(0);
                                mSelectedCountry = mCountryList.get(0);
                                mTextViewCountry.setText(mSelectedCountry.getName());
                            }
                        }
                    }
                    break;
                case R.id.textView_area:
                case R.id.area_picker:
                    if (mAreaPicker.isShown()) {
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                    } else {
                        mAreaPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                        mLinearLayoutAreaPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCityPicker.setVisibility(View.GONE);

                        if (mSelectedArea == null) {
                            if (!isPoliticalListEmpty(mAreaList)) {
                                mAreaPicker.setSelectedItemPosition(0);
                                mSelectedArea = mAreaList.get(0);
                                mTextViewArea.setText(mSelectedArea.getName());
                                setCity(mSelectedCountry, mSelectedArea);
                            }
                        }
                    }
                    break;
                case R.id.textView_city:
                case R.id.city_picker:
                    if (mCityPicker.isShown()) {
                        mLinearLayoutCityPicker.setVisibility(View.GONE);
                    } else {
                        mCityPicker.setVisibility(View.VISIBLE);
                        mLinearLayoutCountryPicker.setVisibility(View.GONE);
                        mLinearLayoutAreaPicker.setVisibility(View.GONE);
                        mLinearLayoutCityPicker.setVisibility(View.VISIBLE);

                        if (mSelectedCity == null) {
                            if (!isPoliticalListEmpty(mCityList)) {
                                mCityPicker.setSelectedItemPosition(0);
                                mSelectedCity = mCityList.get(0);
                                mTextViewCity.setText(mSelectedCity.getName());
                            }
                        }
                    }
                    break;
                // Taps on text fields close the location panels.
                case R.id.editText_delivery:
                case R.id.editText_hashtag:
                case R.id.editText_description:
                case R.id.editText_money:
                case R.id.editText_personally:
                case R.id.editText_wish1:
                case R.id.editText_wish2:
                case R.id.swap_stuff_price_start:
                case R.id.swap_stuff_price_end:
                    hidePicker();
                    break;
            }
        }
    };

    /**
     * Handles results of the copy flow. A PostProduct response yields the new id and flags product
     * lists for reload, then starts the video download path or the photo conversion. A successful
     * PostProductPicture closes the edit screens, or announces the upload and finishes after a
     * delay. Exceptions inside are caught and only printed.
     */
    private ApiCallback copyApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + apiName + ", response = " + response);

            try{
                hideLoadingDialog(apiName);
                if (apiName.equals(PostProduct.class.getSimpleName())) {
                    mTracker.sendEvents("UploadProduct", "UploadOK", mPostProductData.getProductName(), true);
                    // The id arrives as a quoted JSON string, so quotes are removed; for example
                    // "\"id123\"" becomes id123. An empty id only broadcasts
                    // ACTION_PRODUCT_UPLOAD, with no media sent.
                    String tempProductId = response.replace("\"","");
                    mProductId = tempProductId;
                    AllFragment.isReload = true;
                    DisplayingFragment.isReload = true;
                    if (TextUtils.isEmpty(mProductId)) {
                        Intent intent = new Intent("ACTION_PRODUCT_UPLOAD");
                        getActivity().sendBroadcast(intent);
                    } else {
                        if (uploadProductViewModel.isVideo()) {
                            uploadVideoCopy(mProductId);
                        } else {
                            uploadPhotosCopy(mProductId);
                        }
                    }
                } else if (apiName.equals(PostProductPicture.class.getSimpleName())) {
                    // Success is the response text equal, ignoring case, to the literal
                    // HttpURLConnection.HTTP_OK; any other body shows the failure message.
                    if (response.equalsIgnoreCase("HttpURLConnection.HTTP_OK")) {
                        if (getActivity().getIntent().getBooleanExtra("KEY_EDIT_PRODUCT_DETAIL", false)) {
                            hideLoadingDialog(apiName);
                            Intent mApiCallback = new Intent("ACTION_PRODUCT_EDIT");
                            getActivity().sendBroadcast(mApiCallback);
                            getActivity().finish();
                            // The detail screen is looked up by class name in ActivityUtil.map; if
                            // it is absent, the resulting exception lands in the outer catch.
                            ActivityUtil.map.get(ProductDetallActivity.class.getSimpleName()).finish();
                        } else {
                            Intent intent = new Intent("ACTION_PRODUCT_UPLOAD");
                            getActivity().sendBroadcast(intent);
                            showLoadingFinishDialog();
                            // Finishing 1100 ms later lets the 1000 ms completion message show
                            // before the activity closes.
                            mActivityFinishHandler.sendEmptyMessageDelayed(0, 1100);
                            trackingFirstUpload();
                        }
                    } else {
                        showLoadingFailDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int responseCode) throws Exception {
            // new Handler binds to the calling thread's looper. The zero-delay post runs the
            // dialog work after this callback returns.
            new Handler().postDelayed(() -> {
                hideLoadingDialog(apiName);
                showLoadingFailDialog();
            }, 0);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            new Handler().postDelayed(() -> {
                hideLoadingDialog(apiName);
                showLoadingFailDialog();
            }, 0);
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = () -> {
        // Nothing
    };

    /**
     * Returning false leaves the touch unconsumed, so scrolling and switches still work after the
     * keyboard and pickers are closed.
     */
    private View.OnTouchListener mOnTouchListener = (view, motionEvent) -> {
        Utilities.hideSoftKeyboard(getActivity().getApplicationContext(), view);
        hidePicker();
        return false;
    };

    /**
     * Hides the containers, not the wheels, of whichever panels are showing, so isShown turns
     * false for the toggles in mOnClick.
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
     * Selecting replaces any earlier choice, so at most one category is kept; deselecting removes
     * it. The label is the list's toString without brackets, so ["Books"] shows Books and two
     * restored names show "A, B". Every selection slides the list out.
     */
    private CategoryRecyclerViewAdapter.OnItemSelectedListener mOnItemSelectedListener = new CategoryRecyclerViewAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(String itemName, String itemId, boolean isSelected) {
            if (isSelected) {
                mPostProductData.clearCategoryIDs();
                mCategorySelectedArrayList.clear();
                mPostProductData.addCategoryID(itemId);
                mCategorySelectedArrayList.add(itemName);
            } else {
                mPostProductData.removeCategoryID(itemId);
                mCategorySelectedArrayList.remove(itemName);
            }

            if (mCategorySelectedArrayList.size() > 0) {
                String mCateString = mCategorySelectedArrayList.toString();
                mCateString = mCateString.replace("[", "");
                mCateString = mCateString.replace("]", "");
                mCategoryAutoFitTextView.setText(mCateString);

            } else {
                mCategoryAutoFitTextView.setText("");
            }
            if (mCategoryRecyclerView != null) {
                if (amCateSlideOut != null) {
                    mCategoryRecyclerView.startAnimation(amCateSlideOut);
                }
            }
        }
    };

    /**
     * Toggles the category list; the slide-out animation hides it when it ends.
     */
    private View.OnClickListener mCategoryViewOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCategoryRecyclerView.getVisibility() == View.GONE) {
                mCategoryRecyclerView.setVisibility(View.VISIBLE);
                mCategoryRecyclerView.startAnimation(amCateSlideIn);
            } else {
                mCategoryRecyclerView.startAnimation(amCateSlideOut);
            }
        }
    };

    /**
     * Handles results of edit, create, media, status, tracking and delete requests, dispatched by
     * the request's simple class name. Null pointers during handling are caught and printed, so a
     * detached fragment does not crash the callback.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() +
                    "apiName = " + apiName + ", response = " + response);

            try {
                if (apiName.equals(PostProduct.class.getSimpleName())) {
                    mTracker.sendEvents("UploadProduct", "UploadOK", mPostProductData.getProductName(), true);
                    hideLoadingDialog(apiName);
                    // Same id handling as the copy flow, but the media come from local files.
                    // Video and photos go through uploadVideo and uploadPhotos.
                    String tempProductId = response.replace("\"","");

                    if (TextUtils.isEmpty(tempProductId)) {
                        Intent intent = new Intent("ACTION_PRODUCT_UPLOAD");
                        getActivity().sendBroadcast(intent);
                    } else {
                        if (uploadProductViewModel.isVideo()) {
                            uploadVideo(tempProductId);
                        } else {
                            uploadPhotos(tempProductId);
                        }
                    }

                    // Marks the fair list for refresh after any create response, including one
                    // with an empty id.
                    FairFragment.isFair = true;
                } else if (apiName.equals(PostProductPicture.class.getSimpleName())) {
                    if (response.equalsIgnoreCase("HttpURLConnection.HTTP_OK")) {
                        // For an edit intent, success broadcasts ACTION_PRODUCT_EDIT and finishes
                        // only this activity. Otherwise it shows completion and finishes after the
                        // 1100 ms delay.
                        if (getActivity().getIntent().getBooleanExtra("KEY_EDIT_PRODUCT_DETAIL", false)) {
                            hideLoadingDialog(apiName);
                            Intent mApiCallback = new Intent("ACTION_PRODUCT_EDIT");
                            getActivity().sendBroadcast(mApiCallback);
                            getActivity().finish();
                        } else {
                            showLoadingFinishDialog();
                            mActivityFinishHandler.sendEmptyMessageDelayed(0, 1100);
                            trackingFirstUpload();
                        }
                        hideLoadingDialog(apiName);
                    } else {
                        showLoadingFailDialog();
                    }
                } else if (apiName.equals(PostProductVideo.class.getSimpleName())) {
                    showLoadingFinishDialog();
                    mActivityFinishHandler.sendEmptyMessageDelayed(0, 1100);
                    trackingFirstUpload();
                } else if (apiName.equals(PutProduct.class.getSimpleName())) {
                    hideLoadingDialog(apiName);
                    // The put succeeds only on a literal true. Photos are then re-sent when the
                    // product has a picture list that is empty, or whose first entry is not an
                    // .mp4 and which differs from picUrls. Video products and unchanged lists just
                    // broadcast the edit and finish.
                    if (response.equalsIgnoreCase("true")) {
                        if (mProductInfo != null && mProductInfo.getPictureUrls() != null && ((mProductInfo.getPictureUrls().size()== 0) ||
                                mProductInfo.getPictureUrls().size() > 0 && !mProductInfo.getPictureUrls().get(0).endsWith(".mp4") &&
                                !picUrls.equals(mProductInfo.getPictureUrls()))) {
                            uploadPhotos(mProductInfo.getID());
                        } else {
                            Intent mApiCallback = new Intent("ACTION_PRODUCT_EDIT");
                            getActivity().sendBroadcast(mApiCallback);
                            getActivity().finish();
                        }
                    } else {
                        showLoadingFailDialog();
                    }
                } else if (apiName.equals(PostDeviceActionTracking.class.getSimpleName())) {
                    SharedPrefsData.setIsFirstTrack(getContext(), false);
                    DKLog.v(TAG, "trackingFirstUpload FIN");
                } else if (apiName.equals(UpdateProductAutoOfflineToOnline.class.getSimpleName())) {
                    hideLoadingDialog(apiName);
                    // Once the product is back online, uploadData saves and sends the current
                    // edits. A failure shows the failure message instead.
                    if (UpdateProductAutoOfflineToOnline.isSuccess(response)) {
                        uploadData();
                    } else {
                        new Handler().postDelayed(() -> {
                            hideLoadingDialog(UpdateProductAutoOfflineToOnline.class.getSimpleName());
                            showLoadingFailDialog();
                        }, 0);
                    }
                } else if (apiName.equals(UserShowProduct.class.getSimpleName())) {
                    hideLoadingDialog(apiName);
                    if (UserShowProduct.isSuccess(response)) {
                        uploadData();
                    } else {
                        new Handler().postDelayed(() -> {
                            hideLoadingDialog(UserShowProduct.class.getSimpleName());
                            showLoadingFailDialog();
                        }, 0);
                    }
                } else if (apiName.equals(UserHideProduct.class.getSimpleName())) {
                    hideLoadingDialog(apiName);
                    // After hiding, the detail screen is closed if it can be found, and the edits
                    // are then saved through uploadData.
                    if (UserHideProduct.isSuccess(response)) {
                        try {
                            ActivityUtil.map.get(ProductDetallActivity.class.getSimpleName()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadData();
                    } else {
                        new Handler().postDelayed(() -> {
                            hideLoadingDialog(UserHideProduct.class.getSimpleName());
                            showLoadingFailDialog();
                        }, 0);
                    }
                } else if (apiName.equals(DeleteProduct.class.getSimpleName())) {
                    try {
                        MyProductActivity.isReload = true;
                        Intent resultData = new Intent();
                        // Result code 2 with an empty intent goes to MyProductActivity, found by
                        // class name. This activity and the detail screen are then finished, and
                        // any lookup failure is only printed.
                        ActivityUtil.map.get(MyProductActivity.class.getSimpleName()).setResult(2,resultData);
                        requireActivity().finish();
                        ActivityUtil.map.get(ProductDetallActivity.class.getSimpleName()).finish();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // Any request failure closes its loading tag and shows the failure message. Upload
        // failures also send a tracker event naming the failed stage. A failed tracking request
        // still clears the first-track flag, so it is not retried.
        @Override
        public void onError(String apiName, int responseCode) throws Exception {
            new Handler().postDelayed(() -> {
                hideLoadingDialog(apiName);
                showLoadingFailDialog();
            }, 0);

            if (apiName.equals(PostProduct.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "InfoFailure", true);
            } else if (apiName.equals(PostProductPicture.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "ImageFailure", true);
            } else if (apiName.equals(PostProductVideo.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "VideoFailure", true);
            } else if (apiName.equals(PostDeviceActionTracking.class.getSimpleName())) {
                SharedPrefsData.setIsFirstTrack(getContext(), false);
                DKLog.v(TAG, "trackingFirstUpload FIN");
            }
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            new Handler().postDelayed(() -> {
                hideLoadingDialog(apiName);
                showLoadingFailDialog();
            }, 0);

            if (apiName.equals(PostProduct.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "InfoFailure", true);
            } else if (apiName.equals(PostProductPicture.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "ImageFailure", true);
            } else if (apiName.equals(PostProductVideo.class.getSimpleName())) {
                mTracker.sendEvents("UploadProduct", "UploadFailure", "VideoFailure", true);
            }
        }
    };

    // Checks the product name against the blocked strings.
    private boolean checkHasBlockedString() {
        // Once the user has confirmed the notice for the current name, the check passes without
        // searching.
        if (mGotItAboutBlockStrings) {
            return false;
        }else {
            boolean blocked = false;

            String searchString = mProductNameEditText.getText().toString();
            UploadProductActivity uploadProductActivity = (UploadProductActivity) getActivity();
            for (String blockedString : uploadProductActivity.getBlockedStrings()) {

                // Matching is a case-insensitive substring test. For example, a blocked entry
                // "fake" matches the name "Fake Watch". The notice is shown at the first match and
                // the loop stops.
                if (searchString.toLowerCase().contains(blockedString.toLowerCase())) {
                    blocked = true;
                    showBlockedStringDialog();
                    break;
                }
            }
            return blocked;
        }
    }

    /**
     * The terms-of-service link is the remote URL string plus the current language code, inserted
     * into the notice text. Confirming sets mGotItAboutBlockStrings, so the next send proceeds
     * with the same name.
     */
    private void showBlockedStringDialog() {
        final UdcApplication globalVariable = (UdcApplication) getActivity()
                .getApplicationContext();
        final String REMOTE_KEY_TOS_URL = "TermsOfServiceView_TermsOfService_URL";
        String tosUrl = RemoteGetString.getRemoteString(globalVariable, REMOTE_KEY_TOS_URL)
                + LanguageCodeConverter.getLanguageCode(SharedPrefsData.getLocale(globalVariable));

        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(RemoteGetString.getRemoteString(globalVariable, "SwapubAlertView_Notice")
                , RemoteGetString.getRemoteString(globalVariable, "EditProductInfoView_Blocked_Product", tosUrl), true);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(globalVariable
                , "BubbleView_Sidebar_Club_ConfirmButton")
                , (confirmCanceledView) -> {
                    swapubAlertDialog.dismiss();
                    mGotItAboutBlockStrings = true;
                }
        );
        swapubAlertDialog.show();
    }

    ////////////////////////////////////
    // viewpager & videoPlayer cover
    ///////////////////////////////////
    private void initCover(){
        // Resets to the photo layout first: video box hidden, indicator and edit icon shown,
        // default paging transform.
        videoRelativeLayout.setVisibility(View.GONE);
        pagerIndicator.setVisibility(View.VISIBLE);
        editImageView.setVisibility(View.VISIBLE);
        squareSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

        // An existing product whose first URL ends in .mp4 is treated as a video: the URL, a cover
        // path derived from it and the video flag go into the view model. Otherwise its URLs
        // become PhotoInfo entries keyed 0, 1, 2 and so on.
        if (mProductInfo != null && mProductInfo.getPictureUrls() != null && mProductInfo.getPictureUrls().size() > 0) {
            List<String> pictures = mProductInfo.getPictureUrls();
            if (pictures.get(0).endsWith(".mp4")) {
                String videoUrl = pictures.get(0);
                String coverPath = Utilities.getProductImagePath(videoUrl);
                uploadProductViewModel.setVideoUri(videoUrl);
                uploadProductViewModel.setVideo(true);
                uploadProductViewModel.setCoverPath(coverPath);

                editImageView.setVisibility(View.GONE);
            } else {
                Map<Integer, PhotoInfo> photoInfoMap = new HashMap<>();
                for (int i = 0; i < pictures.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setType("PhotoSrcURL");
                    photoInfo.setUriStr(pictures.get(i));
                    photoInfoMap.put(i, photoInfo);
                }

                // The product's photos are loaded only when the view model map is empty, so
                // choices made in the photo step are not overwritten when this runs again.
                if(uploadProductViewModel.getPhotoInfoMap().size() == 0) {
                    uploadProductViewModel.setPhotoInfoMap(photoInfoMap);
                    uploadProductViewModel.setPhotoInfoMapChanged(false);
                }
            }
        }

        // A video shows one slide with the cover image. The empty transformer removes the page
        // animation, and the indicator is hidden.
        if(uploadProductViewModel.isVideo()){
            editImageView.setVisibility(View.GONE);
            ProductSliderView sliderView = new ProductSliderView(getContext(),mProductInfo);
            String coverPath = uploadProductViewModel.getCoverPath();
            squareSliderLayout.setVisibility(View.VISIBLE);
            squareSliderLayout.removeAllSliders();

            squareSliderLayout.setPagerTransformer(false, new BaseTransformer() {

                @Override
                protected void onTransform(View view, float position) {

                }

            });
            pagerIndicator.setVisibility(View.GONE);

            sliderView.setIndex(0)
                    .description(coverPath)
                    .image(coverPath)
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            sliderView.bundle(new Bundle());

            squareSliderLayout.addSlider(sliderView);
            squareSliderLayout.setCurrentPosition(0);

        }else {
            // Photos become one slide each, read by keys 0 to size-1, with a click opening the
            // viewer at that index.
            Map<Integer, PhotoInfo> photoInfoMap = uploadProductViewModel.getPhotoInfoMap();
            if (photoInfoMap.size() > 0) {
                squareSliderLayout.setVisibility(View.VISIBLE);
                squareSliderLayout.removeAllSliders();
                if(photoInfoMap.size() == 0) {
                    squareSliderLayout.setPagerTransformer(false, new BaseTransformer() {

                        @Override
                        protected void onTransform(View view, float position) {

                        }

                    });
                    pagerIndicator.setVisibility(View.GONE);
                }

                for (int i = 0; i < photoInfoMap.size(); i++) {
                    ProductSliderView sliderView = new ProductSliderView(getContext(), mProductInfo);
                    sliderView.setUri(photoInfoMap.get(i).getUri());
                    sliderView.setIsAlbum(photoInfoMap.get(i).isAlbum());
                    String uriStr = photoInfoMap.get(i).getUriStr();
                    DKLog.d(TAG, Trace.getCurrentMethod() + uriStr);
                    sliderView.setIndex(i)
                            .description(uriStr)
                            .image(uriStr)
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(onSliderClickListener);

                    sliderView.bundle(new Bundle());

                    squareSliderLayout.addSlider(sliderView);
                }
                // The slider is moved to the last slide, stepped forward and then set to the first
                // without animation, so it ends on index 0.
                squareSliderLayout.setCurrentPosition(photoInfoMap.size() - 1, false);

                squareSliderLayout.moveNextPosition(); // work around
                squareSliderLayout.setCurrentPosition(0, false);
            }
        }
    }

    /**
     * Opens the full-screen photo viewer with every photo's URI, starting at the clicked slide's
     * index; nothing opens when there are no photos.
     */
    BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            List<String> mPhotoInfoList = uploadProductViewModel.mapUri2List(
                    uploadProductViewModel.getPhotoInfoMap());
            if (mPhotoInfoList.size() > 0) {
                new TransferPhotoViewPage(getContext(), "ProductPhotoView",
                        (ArrayList<String>) mPhotoInfoList, ((ProductSliderView) slider).getIndex());
            }
        }
    };

    private void calculateRecyclerHeight() {
        // Sizes the list as square cells, four per row. For example, 10 categories in an 800 px
        // wide list give 200 px cells, three rows and a 600 px height. The layout listener is
        // removed once a real height is found or there are no categories.
        int width = (mCategoryRecyclerView.getMeasuredWidth()) / 4;
        int size = GlobalConst.getCategoryInfos().size();
        int countRemainder = size % 4 == 0 ? 0 : 1;
        int expectedHeight = (size / 4 + countRemainder) * width;
        ViewGroup.LayoutParams layoutParams = mCategoryRecyclerView.getLayoutParams();
        layoutParams.height = expectedHeight;
        mCategoryRecyclerView.setLayoutParams(layoutParams);

        if (expectedHeight > 0 || size == 0) {
            mCategoryAutoFitTextView.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    /**
     * Fills the form from mProductInfo. The cover comes first, then text, delivery text, wishes,
     * money, range, switches and categories; the location restore runs last. The address texts are
     * also held in the temporary fields, so the shipping switches can put them back later.
     */
    private void restoreProductData() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mProductInfo != null) {
            initCover();

            mProductNameEditText.setText(mProductInfo.getProductName());
            mDescriptionEditText.setText(mProductInfo.getDescription());

            // Tags are rebuilt as "#tag " pairs; for example tags [a, b] become "#a #b ".
            ArrayList<String> hashTag = mProductInfo.getTags();
            if (hashTag != null && !hashTag.isEmpty()) {
                StringBuilder hashTagStr = new StringBuilder();
                for (String tag : hashTag) {
                    hashTagStr.append("#").append(tag).append(" ");
                }
                mHashTagEditText.setText(hashTagStr.toString());
            }

            String cateStr = "";
            String info = "";
            // Joins non-empty entries with newlines. A trailing empty entry can leave a final
            // newline; for example ["a", "", ""] gives "a\n", which removeRedundentEndNewLine
            // trims to "a" for the held copy.
            for (int i = 0; i < mProductInfo.getInfos().size(); i++) {
                String infos = mProductInfo.getInfos().get(i);
                if (!TextUtils.isEmpty(infos)){
                    info += infos;
                    if (i != mProductInfo.getInfos().size() - 1) {
                        info += "\n";
                    }
                }
            }

            String personallyInfo = "";
            for (int i = 0; i < mProductInfo.getFaceToFaceInfos().size(); i++) {
                String faceToFaceInfo = mProductInfo.getFaceToFaceInfos().get(i);
                if (!TextUtils.isEmpty(faceToFaceInfo)){
                    personallyInfo += faceToFaceInfo;
                    if (i != mProductInfo.getFaceToFaceInfos().size() - 1) {
                        personallyInfo += "\n";
                    }
                }
            }

            mTemporaryShippingInfo = removeRedundentEndNewLine(info);
            mTemporaryShippingPersonally = removeRedundentEndNewLine(personallyInfo);

            mDeliveryEditText.setText(info);

            // Only one or two wishes are restored; any other count leaves both wish fields as they
            // are.
            int wishNumber = mProductInfo.getWants().getData().size();
            switch (wishNumber) {
                case 1: {
                    mWishEditText1.setText(mProductInfo.getWants().getData().get(0));
                    break;
                }
                case 2: {
                    mWishEditText2.setText(mProductInfo.getWants().getData().get(1));
                    mWishEditText1.setText(mProductInfo.getWants().getData().get(0));
                    break;
                }
            }

            // A money value of 0 leaves the field empty, while the currency type still sets both
            // buttons and the matching index.
            if (mProductInfo.getWants() != null && mProductInfo.getWants().getMoneyInfo() != null) {
                long wishNumber2 = mProductInfo.getWants().getMoneyInfo().getValue();
                if (wishNumber2 > 0) {
                    mMoneyEditText.setText(String.valueOf(wishNumber2));
                }
                mMoneyButton.setText(mProductInfo.getWants().getMoneyInfo().getType());
                mSwapTargetCurrency.setText(mProductInfo.getWants().getMoneyInfo().getType());

                for (int i = 0; i < SupportLanguage.CURRENCY.length; i++) {
                    if (SupportLanguage.CURRENCY[i].equals(mProductInfo.getWants().getMoneyInfo().getType())) {
                        mCurrencyType = i;
                        mTempCurrencyType = i;
                        break;
                    }
                }
            }
            if(mProductInfo.getSwapTargetInfo() != null && (mProductInfo.getSwapTargetInfo().getPriceStart() != null)) {
                long wishStart = mProductInfo.getSwapTargetInfo().getPriceStart().getValue();
                // Unlike money, a range bound of 0 is shown, since only negative values are
                // skipped.
                if (wishStart >= 0) {
                    mSwapTargetStart.setText(String.valueOf(wishStart));
                }
            }
            if(mProductInfo.getSwapTargetInfo() != null && (mProductInfo.getSwapTargetInfo().getPriceEnd() != null)) {
                long wishEnd = mProductInfo.getSwapTargetInfo().getPriceEnd().getValue();
                if (wishEnd >= 0) {
                    mSwapTargetEnd.setText(String.valueOf(wishEnd));
                }
            }


            mFreegiftCheckBox.setChecked(mProductInfo.isFreeToGive());
            // Options need at least four entries. Index 1 is global shipping, 2 in-person and 3
            // standard shipping; index 0 is not read here.
            if (mProductInfo.getOptions().size() >= 4) {
                mShippingGlobalCheckBox.setChecked(mProductInfo.getOptions().get(1).equals("1"));
                mShippingPersonCheckBox.setChecked(mProductInfo.getOptions().get(2).equals("1"));
                boolean isStandardChecked = mProductInfo.getOptions().get(3).equals("1");
                mShippingCheckBox.setChecked(isStandardChecked);

                if (isStandardChecked) {
                    mDeliveryRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeliveryRelativeLayout.setVisibility(View.GONE);
                }
            }
            // Display names come from remote strings for each category key, while the value of
            // each entry is added as the category id to send.
            ArrayList<String> categoryKeys = new ArrayList<>();
            for (int i = 0; i < mProductInfo.getCategories().size(); i++) {
                if (i > 0) {
                    cateStr += ", ";
                }

                String cate = mProductInfo.getCategories().get(i).getKey();
                cate = RemoteGetString.getRemoteString(getActivity().getApplicationContext(), cate);

                mCategorySelectedArrayList.add(cate);
                cateStr += cate;

                mPostProductData.addCategoryID(mProductInfo.getCategories().get(i).getValue());
                categoryKeys.add(mProductInfo.getCategories().get(i).getKey());
            }

            mCategoryAutoFitTextView.setText(cateStr);

            if (mCategoryRecyclerViewAdapter != null) {
                mCategoryRecyclerViewAdapter.setCurrentSelectedItemsKey(categoryKeys);
                mCategoryRecyclerViewAdapter.notifyDataSetChanged();
                mCategoryRecyclerViewAdapter.setCurrentSelectedItemsKey(categoryKeys);
            }

            // The product's location is set here, but restoreSelectedLocation lets non-empty saved
            // preferences replace each level.
            mSelectedCountry = new Political(getActivity().getApplicationContext(), mProductInfo.getLocation().getCountry(), true);
            mSelectedArea = new Political(getActivity().getApplicationContext(), mProductInfo.getLocation().getAdministrativeArea());
            mSelectedCity = new Political(getActivity().getApplicationContext(), mProductInfo.getLocation().getCity());

            restoreSelectedLocation();
        }
    }

    /**
     * Strips trailing newlines; for example "a\n\n" becomes "a". An empty string, or one made only
     * of newlines, ends in the charAt exception and is returned as given.
     */
    private String removeRedundentEndNewLine(String string) {
        try {
            Editable wordToSpan = new SpannableStringBuilder(string);
            int wordtoSpanLength = wordToSpan.length();
            while (wordToSpan.charAt(wordtoSpanLength - 1) == '\n') {
                wordToSpan.delete(wordtoSpanLength - 1, wordtoSpanLength);
                wordtoSpanLength = wordToSpan.length();
            }

            return wordToSpan.toString();
        } catch (Exception e) {

        }
        return string;
    }

    /**
     * Copies the widgets into mPostProductData just before sending. Delivery and in-person text
     * are added only when their switch is on, and cleared otherwise. Empty number fields become 0.
     * AllZone location keys become empty strings, both in the request and in the saved
     * preferences. The switch and address state is then saved for the next upload.
     */
    private void saveProductData() {
        mPostProductData.setProductName(String.valueOf(mProductNameEditText.getText()));
        mPostProductData.setDescription(String.valueOf(mDescriptionEditText.getText()));

        if (!TextUtils.isEmpty(mHashTagEditText.getText())) {
            mPostProductData.addHashTagListFromString(mHashTagEditText.getText().toString());
        }

        if (mShippingCheckBox.isChecked()) {
            mPostProductData.addInfo(String.valueOf(mDeliveryEditText.getText()));
        } else {
            mPostProductData.clearInfo();
        }

        if (mShippingPersonCheckBox.isChecked()) {
            mPostProductData.addFaceToFaceInfo(String.valueOf(mPersonallyEditText.getText()));
        } else {
            mPostProductData.clearFaceToFaceInfo();
        }

        mPostProductData.setWantData(String.valueOf(mWishEditText1.getText()), String.valueOf(mWishEditText2.getText()));
        mPostProductData.setMoneyType(String.valueOf(mMoneyButton.getText()));
        mPostProductData.setFreeToGive(mFreegiftCheckBox.isChecked());
        mPostProductData.setOption(mShippingGlobalCheckBox.isChecked(), mShippingPersonCheckBox.isChecked(), mShippingCheckBox.isChecked());
        // Empty money or range fields become 0; a digit string such as "500" becomes 500.
        int moneyValue = mMoneyEditText.getText().toString().isEmpty() ? 0 : Integer.valueOf(String.valueOf(mMoneyEditText.getText()));
        mPostProductData.setMoneyValue(moneyValue);

        int swapTargetValueStart = mSwapTargetStart.getText().toString().isEmpty() ? 0 : Integer.valueOf(String.valueOf(mSwapTargetStart.getText()));
        int swapTargetValueEnd = mSwapTargetEnd.getText().toString().isEmpty() ? 0 : Integer.valueOf(String.valueOf(mSwapTargetEnd.getText()));
        mPostProductData.setSwapTargetStartValue(swapTargetValueStart);
        mPostProductData.setSwapTargetEndValue(swapTargetValueEnd);

        // Saving each level to preferences makes it the default picked by the restore methods next
        // time.
        if (mSelectedCountry != null) {
            mPostProductData.setLocationCountry(String.valueOf((mSelectedCountry.getKey().equals("AllZone")) ? "" : mSelectedCountry.getKey()));
            SharedPrefsData.setCountry(Objects.requireNonNull(getActivity()), (mSelectedCountry.getKey().equals("AllZone")) ? "" : mSelectedCountry.getKey());
        }
        if (mSelectedArea != null) {
            mPostProductData.setLocationAdministrativearea((mSelectedArea.getKey().equals("AllZone")) ? "" : mSelectedArea.getKey());
            SharedPrefsData.setArea(Objects.requireNonNull(getActivity()), (mSelectedArea.getKey().equals("AllZone")) ? "" : mSelectedArea.getKey());
        }
        if (mSelectedCity != null) {
            mPostProductData.setLocationCity(String.valueOf((mSelectedCity.getKey().equals("AllZone")) ? "" : mSelectedCity.getKey()));
            SharedPrefsData.setCity(Objects.requireNonNull(getActivity()), (mSelectedCity.getKey().equals("AllZone")) ? "" : mSelectedCity.getKey());
        }
        // Persists the current switches and addresses; uploadSettings blanks an address whose
        // switch is off.
        uploadSettings(mFreegiftCheckBox.isChecked(), mShippingCheckBox.isChecked(),
                mShippingPersonCheckBox.isChecked(),mShippingGlobalCheckBox.isChecked(),
                mDeliveryEditText.getText().toString(),mPersonallyEditText.getText().toString());
        double[] locations = ((UploadProductActivity) getActivity()).getLocation();
        mPostProductData.setGps(locations[0], locations[1]);
    }

    /**
     * Returning from the photo step shows this fragment again, so the cover is rebuilt from the
     * view model's current photos or video.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initCover();
        }
    }

    /**
     * Sends the first-upload event once per install, while the preference flag is still set. It
     * runs on the thread pool so it does not wait behind the serial picture uploads.
     */
    private void trackingFirstUpload() {
        if (SharedPrefsData.isFirstTrack(getContext())) {
            DKLog.v(TAG, "trackingFirstUpload");
            new PostDeviceActionTracking(getContext(),mApiCallback, PostDeviceActionTracking.DeviceActionTrackingType.FirstUpload).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    ///////////////////////////////
    //  Getter / Setter
    ///////////////////////////////
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    ///////////////////////////////
    //  Alert Dialog Prompt
    ///////////////////////////////
    private void showNetWorkWarningDialog(String alertViewTitle, String alertViewMessage) {
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), alertViewTitle),
                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), alertViewMessage));

        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"), (confirmCanceledView) -> {
            rightButton.setEnabled(true);
            swapubAlertDialog.dismiss();
        });

        swapubAlertDialog.show();
    }

    ///////////////////////////////
    // Loading Dialog Prompt
    ///////////////////////////////
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show("LoadingView_Uploading");
        }
    }

    /**
     * Closes the dialog 100 ms after the last tag is removed, and always hides the upload message
     * when attached.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
            if (getActivity() != null) {
                Utilities.hideXchangeMsg();
            }
        }
    }

    /**
     * A duration of -1 keeps the uploading message up until hideLoadingDialog hides it.
     */
    private void showLoadingStartDialog() {
        try {
            if (getActivity() != null) {
                // Show up non-canceled loading dialog when upload product.
                Utilities.showXchangeMsg(getActivity(), R.drawable.popup_uploading,
                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "LoadingView_Uploading"), -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the completion message for 1000 ms, just under the 1100 ms finish delay used with it.
     */
    private void showLoadingFinishDialog() {
        try {
            if (getActivity() != null) {
                Utilities.showXchangeMsg(getActivity(), R.drawable.popup_upload_product_done,
                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "LoadingView_Completion"), 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enables the delete button again before showing the failure message for 1000 ms.
     */
    private void showLoadingFailDialog() {
        rightButton.setEnabled(true);
        try {
            if (getActivity() != null) {
                Utilities.showXchangeMsg(getActivity(), R.drawable.popup_upload_product_done,
                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "LoadingView_Upload_Failed"), 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Android Handler
    private Handler mActivityFinishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null) {
                CategorySelectorAdapter.isReloadData = true;
                getActivity().finish();
            }
        }
    };

    /**
     * Returns to the photo step with picUrls and picOriginalUrls, only when hosted by
     * UploadProductActivity.
     */
    private void changeFragment() {
        if(getActivity() instanceof UploadProductActivity) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("KEY_PHOTO_PATH",picUrls);
            bundle.putStringArrayList("KEY_PHOTO_ORIGINAL_PATH",picOriginalUrls);
            ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_TAKE_PHOTO, bundle);
        }
    }

    /**
     * Drives the two downloads for a copied video. arg1 is 0 once the video file is ready, which
     * starts the cover download. The next message posts both files under mProductId, unless arg1
     * is -1: a download failed, and the upload failure is shown.
     */
    Handler downloadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 0: video downloaded, fetch the cover next; -1: a download failed; otherwise post the video
            if(msg.arg1 == 0){
                // The cover lives at the view model's cover URL and is downloaded to a local .jpg.
                // Its result comes back to this same handler as the next message.
                String photoUrl = uploadProductViewModel.getCoverPath();
                photoFilePath = videoDownloadUtil.getVideoFilePath(getActivity(), ".jpg");
                videoDownloadUtil.photoDownload(getActivity(), downloadHandler, photoUrl, photoFilePath);
            }else if(msg.arg1 == -1){
                showLoadingFailDialog();
            }else{
                postVideo(mProductId);
            }
        }
    };


    /**
     * Asks before taking the product off the shelf. Confirm starts UserHideProduct with its
     * loading tag, and mApiCallback's hide branch continues with uploadData.
     */
    public void isOffShelfAlert(){
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Title")
                , RemoteGetString.getRemoteString(getActivity(), "isOffShelf"));
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Confirm_Button")
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapubAlertDialog.dismiss();
                        showLoadingDialog(UserHideProduct.class.getSimpleName());
                        new UserHideProduct(getActivity(), mApiCallback, mProductInfo.getID()).startExecute();
                    }
                });
        swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity(), "SwapubAlertView_Cancel_Button")
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swapubAlertDialog.dismiss();
                    }
                });
        swapubAlertDialog.show();
    }

    /**
     * Reads the settings JSON saved by uploadSettings and turns it back into an UploadSettings
     * with Gson.
     */
    private UploadSettings getUploadSettings() {
        String settings = SharedPrefsData.getUploadDatas(getActivity());
        Gson gson = new Gson();
        Type listType = new TypeToken<UploadSettings>() {}.getType();
        UploadSettings uploadSettings = gson.fromJson(settings, listType);
        return uploadSettings;
    }
    /**
     * Setting the switches fires their listeners, which reveal the sections and put back held
     * text. The saved addresses are then set afterwards, and only when non-blank, so they win.
     */
    private void setUISettings(){
        mFreegiftCheckBox.setChecked(mUploadSettings.getGiveFree());
        mShippingCheckBox.setChecked(mUploadSettings.getMail());
        mShippingPersonCheckBox.setChecked(mUploadSettings.getMeetTransaction());
        mShippingGlobalCheckBox.setChecked(mUploadSettings.getForeign());
        //快递地址
        if(mUploadSettings.getMailInfo().trim().length() != 0){
            mDeliveryEditText.setText(mUploadSettings.getMailInfo());
        }
        //见面地点
        if(mUploadSettings.getMeetTransactionInfo().trim().length() != 0){
            mPersonallyEditText.setText(mUploadSettings.getMeetTransactionInfo());
        }
    }
    /**
     * Reapplies the given state to the widgets, then saves it as JSON. An address is saved empty
     * when its switch is off; for example, mail off with text "Main St" saves "" for the mail
     * address.
     */
    private void uploadSettings(boolean giveFree, boolean mail, boolean meetTransaction, boolean foreign, String mailInfo, String meetTransactionInfo){
        mFreegiftCheckBox.setChecked(giveFree);
        mShippingCheckBox.setChecked(mail);
        mShippingPersonCheckBox.setChecked(meetTransaction);
        mShippingGlobalCheckBox.setChecked(foreign);
        mDeliveryEditText.setText(mailInfo);
        mPersonallyEditText.setText(meetTransactionInfo);

        Gson gson = new Gson();
        mUploadSettings.setGiveFree(giveFree);
        mUploadSettings.setMail(mail);
        mUploadSettings.setMeetTransaction(meetTransaction);
        mUploadSettings.setForeign(foreign);
        mUploadSettings.setMailInfo(mailInfo);
        mUploadSettings.setMeetTransactionInfo(meetTransactionInfo);

        if(!mail){
            mUploadSettings.setMailInfo("");
        }if(!meetTransaction){
            mUploadSettings.setMeetTransactionInfo("");
        }
        String settings = gson.toJson(mUploadSettings);
        SharedPrefsData.setUploadDatas(getActivity(), settings);
    }
}
