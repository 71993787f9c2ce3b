/*
 * Builds the screen where a user composes or edits a swap offer: up to three of their own products
 * picked from a paged grid, an amount with a currency, a service text or a free-give toggle, and
 * either a meet-in-person or a store-pickup delivery form. onCreate wires the views and reads the
 * intent extras to choose between new and edit mode. It then requests the first page of offerable
 * products and loads the shipping providers into a picker. The selection lives both in
 * mSelectedOfferHashMap and in the three ProductView slots; the adapter callback, slot clicks and
 * the free toggle each update both. The flags isMeet, isSwitch, isFreeToGive and mType, and the
 * store fields, are shared by uiSyncProcess, checkRequired and postAddOffer, which sends the offer
 * and finishes the screen on success.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.AndroidRuntimeException;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.OfferListAdapter;
import com.mimetor.swapub.chatroom.viewmodel.ChatRoomViewModel;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.record.model.ChangeForm;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;
import com.mimetor.swapub.record.ui.SendOrderFragment;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOfferableProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.SupportLanguage;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.mimetor.swapub.webview.FamilyMartActivity;
import com.mimetor.swapub.webview.HiLifeActivity;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferActivity extends AppCompatActivity {
    public static final String TAG = "OfferActivity";

    private GATracker mTracker;
    private ArrayList<ProductView> mProductViewList = new ArrayList<>();
    private ProductView mProductView1, mProductView2, mProductView3;
    private Activity mActivity;
    private EditText mPriceEditText;
    private EditText mServiceEditText;
    private static final int MAX_OFFER_ITEMS_COUT = 3;
    private ArrayList<ProductInfo> mOfferList = new ArrayList<>();
    /**
     * Selected products keyed by product ID. Its size is what the adapter reads through
     * SelectCallback.getSelectedCount, and it must change together with the three slots, or the
     * grid marks and the slots drift apart.
     */
    private HashMap<String, ProductInfo> mSelectedOfferHashMap = new HashMap<>();
    private OfferListAdapter mOfferListAdapter;
    private RecyclerView mOfferRecyclerView;
    private ProgressBar mProgressBar;
    private RelativeLayout mOfferRelativeLayout;
    private LinearLayout mOfferItemsLinearLayout;
    private LinearLayout mRootRelativeLayout;
    private GetOfferableProduct callGetOfferableProduct;
    private LoadingDialog mLoadingDialog;
    /**
     * Paging flag: set true only when the last page returned exactly 20 items, the page size every
     * GetOfferableProduct call here uses.
     */
    private boolean canLoadMore = true;
    private ToggleButton mFreeToggleButton;
    private TextView mCurrencyTextView;
    private String[] mCurrencyStringName;
    private TextView mNoItemTextView;
    /**
     * Staged choice from the currency dialog; it becomes mCurrencyType only when the dialog's
     * confirm button is pressed. -1 means nothing has been picked.
     */
    private int mTempCurrencyType = -1;
    /**
     * Index into SupportLanguage.CURRENCY, used both for the label and for the "Type" sent in
     * postAddOffer, so it must be a valid index before either of those runs.
     */
    private int mCurrencyType = -1;
    /**
     * Read from the "Mode" extra. postAddOffer sends a request only for NewOffer or EditOffer, and
     * onCreate pre-fills only for EditOffer.
     */
    private TransferConfirmationPageV2.Mode mMode = TransferConfirmationPageV2.Mode.None;
    private MessageInfo bundleMessageInfo;
    private ProductInfo bundleProductInfo;
    private String offerService = "";

    /**
     * Broadcast receiver held through a WeakReference; it is registered in onPause and
     * unregistered in onResume, onDestroy and close, so it listens only while this screen is not
     * in front.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;

    private Button sendBtn;

    private RecordViewModel recordViewModel;
    /**
     * storeNameV2 is the provider name chosen in the picker. nameV2 and addr are the pickup
     * store's name and address from a store page or a loaded change form, and an empty value means
     * none has been chosen, which checkRequired rejects in shipping mode.
     */
    private String storeNameV2, nameV2 = "", addr = "";
    private Toolbar toolbar;
    private TextView terms;
    private String changeID;
    //ChangeForm
    private ChangeForm mChangeForm;

    //LinearLayout id = layout
    private LinearLayout includeProposeBottom,headerLayout, carriageSendLayout, meetLayout, storeLayout, editStoreLayout;
    private ConstraintLayout pickerLayout;
    private TextView confirmAlert;
    private ImageButton meetBtn, carriageSendBtn;
    private TextView meet, carriageSend, pubcoinDes, carriageDes, rebateDes,
            recipientInformation,cargoStore, precautions, precautions1, precautions2,
            recipientStore, storeNumberColumn, storeNameColumn, storeAddressColumn,recipientNameColumn,
            recipientPhoneColumn, recipientEmailColumn, storeNumber, storeName, storeAddress;

    //CargoCardview
    private CardView cargoCardview;
    private ImageView next;

    private Button editBtn, recipientStoreBtn;

    private EditText recipientName, recipientPhone, recipientEmail;
    private TextView recipientNameDes, recipientPhoneDes, recipientEmailDes;

    private NumberPicker picker;

    private ImageView pickerCloseBtn;

    //CardView
    private CardView cardView;
    private TextView nameColumn, name, phoneColumn, numberDes,emailColumn, email;
    private EditText phone;
    private ImageView switchBtn;
    /**
     * When true, the user's own phone is editable and sent as "Mobile" in meet mode; when false an
     * empty mobile is sent.
     */
    private boolean isSwitch;

    //AdLayout
    private ConstraintLayout adsLayout;

    /**
     * Delivery method: true means meet in person, false means store pickup. It drives
     * uiSyncProcess, checkRequired and the change form built in postAddOffer.
     */
    private boolean isMeet = true;
    /**
     * Pickup store ID. While it is empty and no change form is loaded, uiSyncProcess keeps
     * resetting mType to the first provider's type.
     */
    private String cvsspot = "";
    /**
     * Shipping provider type sent when isMeet is false. chooseStoreProcess only opens a store page
     * for the values 2 and 3.
     */
    private int mType = 2;

    /**
     * Free-give mode. It is checked at click time by the shipping buttons and by the product check
     * in checkRequired.
     */
    private boolean isFreeToGive = false;

    @Override
    public void onResume() {
        // Unregistering on resume means broadcasts are only handled while something else, such as
        // the camera page opened by startAddProduct, covers this screen.
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the loading tag that startAddProduct opened, once the camera page has taken the
        // foreground.
        hideLoadingDialog(TransferCameraPage.class.getSimpleName());
        // Registering here lets an upload finished on another page refresh the grid, or a
        // change-offer broadcast close this screen, before the user returns.
        registerBroadcastReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed while paused, when the receiver is still
        // registered.
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        mActivity = this;
        mLoadingDialog = new LoadingDialog(mActivity);
        setContentView(R.layout.fragment_offer_layout);

        //ViewModel
        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);

        toolbarConfigure();

        // Must run before viewInit and onClick, which use the views it looks up.
        findiVews();
        mOfferItemsLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_offer_items);
        mRootRelativeLayout = findViewById(R.id.relativeLayout_root);
        mProductView1 = findViewById(R.id.imageView_offer_item_1);
        mProductView2 = findViewById(R.id.imageView_offer_item_2);
        mProductView3 = findViewById(R.id.imageView_offer_item_3);

        mProductViewList.clear();
        // Slot order matters: edit mode fills slot i from offer i through mProductViewList.get(i).
        mProductViewList.add(0, mProductView1);
        mProductViewList.add(1, mProductView2);
        mProductViewList.add(2, mProductView3);

        ViewGroup.LayoutParams layoutParams = mProductView1.getLayoutParams();
        // Square slots a quarter of the screen width; one LayoutParams object is shared by all
        // three slots.
        layoutParams.height = layoutParams.width = Utilities.getScreenWidth(this.mActivity.getApplicationContext()) / 4;
        mProductView1.setLayoutParams(layoutParams);
        mProductView2.setLayoutParams(layoutParams);
        mProductView3.setLayoutParams(layoutParams);

        mProductView1.setFocused(false);
        mProductView2.setFocused(false);
        mProductView3.setFocused(false);

        mServiceEditText = (EditText) findViewById(R.id.editText_offer_service);
        mCurrencyTextView = (TextView) findViewById(R.id.textView_currency);
        mNoItemTextView = (TextView) findViewById(R.id.textView_no_product);
        mPriceEditText = (EditText) findViewById(R.id.editText_price);
        mFreeToggleButton = (ToggleButton) findViewById(R.id.toggleButton_free);
        mOfferRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_attach_product);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mOfferRelativeLayout = (RelativeLayout) findViewById(R.id.offer_list_layout);
        adsLayout = (ConstraintLayout) findViewById(R.id.ads_layout);

        // INVISIBLE rather than GONE, because offerItemClickListener opens the list whenever it is
        // not VISIBLE; the first slot tap therefore opens it.
        mOfferRelativeLayout.setVisibility(View.INVISIBLE);
        terms = findViewById(R.id.terms);
        terms.setText(LanguageConfig.getInstance().Tap_Confirm_and);

        try {
            int startOfLinkTerms;
            int endOfLinkTerms;
            int startOfLinkPrivacy;
            int endOfLinkPrivacy;
            // The link offsets depend on the length of the localized text. For a 54-character text
            // the terms link spans 25 to 32 (54 - 22) and the privacy link spans 37 to 44 (54 -
            // 10); for an 87-character text they are 40 to 58 and 62 to 87.
            if (terms.getText().toString().length() == 54) {
                startOfLinkTerms = 25;
                endOfLinkTerms = terms.getText().length() - 22;
                startOfLinkPrivacy = 37;
                endOfLinkPrivacy = terms.getText().length() - 10;
            } else if (terms.getText().toString().length() == 87) {
                startOfLinkTerms = 40;
                endOfLinkTerms = terms.getText().length() - 29;
                startOfLinkPrivacy = 62;
                endOfLinkPrivacy = terms.getText().length();
            } else {
                startOfLinkTerms = 13;
                endOfLinkTerms = terms.getText().length() - 6;
                startOfLinkPrivacy = 18;
                endOfLinkPrivacy = terms.getText().length();
            }
            // setSpan throws if an offset falls outside the text; the catch below then leaves the
            // plain text shown, without links.
            SpannableStringBuilder spanText = new SpannableStringBuilder(terms.getText());
            ClickableSpan termsLink = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    inAppBrowser("https://service.tradehub.example/Terms/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            };
            ClickableSpan privacyLink = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    inAppBrowser("https://service.tradehub.example/Privacy/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            };
            spanText.setSpan(termsLink, startOfLinkTerms, endOfLinkTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(privacyLink, startOfLinkPrivacy, endOfLinkPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a link movement method the ClickableSpans never receive taps.
            terms.setMovementMethod(FunctionUtil.MyLinkedMovementMethod.getInstance());
            terms.setText(spanText);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Four-column grid; the item decoration uses 1 px spacing and no outer edge.
        GridLayoutManager lm = new GridLayoutManager(OfferActivity.this, 4);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        mOfferRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mOfferRecyclerView.setLayoutManager(lm);
        mOfferRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 1, false));
        mOfferListAdapter = new OfferListAdapter(OfferActivity.this, mOfferList);
        mOfferListAdapter.setSelectCallback(mSelectCallback);

        mOfferRecyclerView.setAdapter(mOfferListAdapter);
        // Paging is driven by scroll-state changes; see OfferListScrollListener.
        mOfferRecyclerView.addOnScrollListener(new OfferListScrollListener());

        mProductView1.setOnClickListener(offerItemClickListener);
        mProductView2.setOnClickListener(offerItemClickListener);
        mProductView3.setOnClickListener(offerItemClickListener);
        loadGoogleAds();

        if (DevelopeConsts.isChinaVersion) {
            // In this build the currency is fixed to index 2 and no picker is wired, so
            // mCurrencyStringName stays null.
            mCurrencyType = 2;
        } else {
            String defaultCurrency = SharedPrefsData.getCurrency(this.mActivity.getApplicationContext());
            mCurrencyStringName = new String[SupportLanguage.CURRENCY.length];
            // Builds the dialog labels and finds the saved default currency. A match sets both the
            // committed index and the staged index; with no match both stay -1.
            for (int i = 0; i < SupportLanguage.CURRENCY.length; i++) {
                mCurrencyStringName[i] = RemoteGetString.getRemoteString(getApplicationContext(), SupportLanguage.CURRENCY[i]);
                if (SupportLanguage.CURRENCY[i].equals(defaultCurrency)) {
                    mCurrencyType = i;
                    mTempCurrencyType = i;
                }
            }

            mCurrencyTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DKLog.d(TAG, "which = " + which);
                            // A tap in the list only stages the choice; nothing changes until
                            // confirm.
                            mTempCurrencyType = which;
                        }
                    };
                    AlertDialog.Builder builder = new ThemeAlertDialog.Builder(OfferActivity.this.mActivity);
                    builder.setSingleChoiceItems(mCurrencyStringName, mCurrencyType, onClickListener);
                    builder.setTitle(RemoteGetString.getRemoteString(getApplicationContext(), "CurrencyView_Nav_Title"));

                    builder.setPositiveButton(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirm without any staged pick keeps the current currency.
                            if (mTempCurrencyType != -1) {
                                mCurrencyType = mTempCurrencyType;
                                mCurrencyTextView.setText(SupportLanguage.CURRENCY[mCurrencyType]);
                            }
                        }
                    });

                    builder.show();
                }
            });
        }

        // Runs in both branches, so mCurrencyType must already be a valid index here.
        mCurrencyTextView.setText(SupportLanguage.CURRENCY[mCurrencyType]);
        mFreeToggleButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning free-give on forces meet mode, empties all slots and selections, and
                // locks the currency, price and service inputs with the remote free-give text.
                // Turning it off unlocks the inputs and clears the service text but does not bring
                // back earlier selections.
                if (isChecked) {
                    // uiSyncProcess runs before isFreeToGive is set, but the shipping listeners
                    // read isFreeToGive when they are clicked, so shipping stays blocked once this
                    // handler returns.
                    isMeet = true;
                    uiSyncProcess();
                    isFreeToGive = true;
                    offerService = "免費贈與";
                    mProductView1.reset();
                    mProductView1.setEnabled(false);
                    mProductView2.reset();
                    mProductView2.setEnabled(false);
                    mProductView3.reset();
                    mProductView3.setEnabled(false);
                    mSelectedOfferHashMap.clear();
                    // Each loaded row is deselected and redrawn so the grid's checkmarks match the
                    // cleared map.
                    for (int i = 0; i < mOfferList.size(); i++) {
                        mOfferList.get(i).setSelected(false);
                        mOfferListAdapter.notifyItemChanged(i);
                    }
                    mCurrencyTextView.setEnabled(false);
                    mPriceEditText.setText("");
                    mPriceEditText.setEnabled(false);
                    mServiceEditText.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "OfferView_Service_Get_Free"));
                    mServiceEditText.setEnabled(false);
                } else {
                    isFreeToGive = false;
                    offerService = "";
                    mProductView1.setEnabled(true);
                    mProductView2.setEnabled(true);
                    mProductView3.setEnabled(true);
                    mCurrencyTextView.setEnabled(true);
                    mPriceEditText.setEnabled(true);
                    mServiceEditText.setEnabled(true);
                    mServiceEditText.setText("");
                }
            }
        });
        // Taps on the root layout or in the price box close the product list; see
        // setupHideOfferListTapOutside.
        setupHideOfferListTapOutside(mRootRelativeLayout);
        setupHideOfferListTapOutside(mPriceEditText);

        // Any exception in the pre-fill is caught here, so a bad extra only skips the pre-fill;
        // the product list still loads below.
        try {
            if (getArguments() != null) {
                bundleMessageInfo = getArguments().getParcelable("MessageInfo");
                bundleProductInfo = getArguments().getParcelable("ProductInfo");
                mMode = (TransferConfirmationPageV2.Mode) getArguments().getSerializable("Mode");

                // Logging sits in its own try because toString on a missing extra throws in
                // new-offer mode.
                try {
                    DKLog.i(TAG, Trace.getCurrentMethod() + bundleMessageInfo.toString());
                    DKLog.i(TAG, Trace.getCurrentMethod() + bundleProductInfo.toString());
                    DKLog.i(TAG, Trace.getCurrentMethod() + mMode.name());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Edit mode needs the message, the product and the EditOffer mode all present.
                if (bundleMessageInfo != null && bundleProductInfo != null && mMode == TransferConfirmationPageV2.Mode.EditOffer) {
                    // Asynchronous: when the forms arrive, syncChangeForm overrides isMeet, mType
                    // and the store and recipient fields set here.
                    getChangeForm();
                    DKLog.w(TAG, Trace.getCurrentMethod() + "== Edit Offer Mode ==");
                    mSelectedOfferHashMap.clear();
                    ArrayList<OfferItemInfo> offerItems = bundleMessageInfo.getOffers();
                    // Offer i fills slot i, so the message is expected to hold no more offers than
                    // there are slots.
                    for (int i = 0; i < offerItems.size(); i++) {
                        OfferItemInfo item = offerItems.get(i);
                        ProductView productView = mProductViewList.get(i);

                        // Offers with an empty ID, or with the literal text "null" as ID, are
                        // skipped and leave their slot empty.
                        if (!TextUtils.isEmpty(item.getProductID()) && !item.getProductID().equals("null")) {
                            ProductInfo productInfo = new ProductInfo(item);
                            mSelectedOfferHashMap.put(productInfo.getID(), productInfo);
                            productView.setProductInfo(productInfo, false);
                        }
                    }
                    String currency = bundleMessageInfo.getCMoneyInfo().getType();
                    long price = bundleMessageInfo.getCMoneyInfo().getValue();
                    String service = bundleMessageInfo.getOfferService();

                    // A known currency code restores the index too; an unknown code changes only
                    // the label and keeps the current index.
                    if (!TextUtils.isEmpty(currency) && !currency.equals("null")) {
                        mCurrencyTextView.setText(currency);
                        for (int i = 0; i < SupportLanguage.CURRENCY.length; i++) {
                            if (SupportLanguage.CURRENCY[i].equals(currency)) {
                                mCurrencyType = i;
                                mTempCurrencyType = i;
                                break;
                            }
                        }
                    }

                    // A zero or negative price leaves the field empty, which postAddOffer later
                    // reads as 0.
                    if (price > 0) {
                        mPriceEditText.setText(String.valueOf(price));
                    }

                    if (!TextUtils.isEmpty(service) && !service.equals("null")) {
                        mServiceEditText.setText(service);
                    }

                    // Free-give is inferred when there is no price, the raw offer list is empty,
                    // and the service is empty or equals the remote free-give text.
                    if (price <= 0 && offerItems.isEmpty() && (TextUtils.isEmpty(service) || service.equals(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "OfferView_Service_Get_Free")))) {
                        isFreeToGive = true;
                    }

                    // Checking the toggle from the unchecked state fires the listener above, which
                    // does the same reset; the block below repeats it, and setChecked(false) on an
                    // unchecked toggle fires nothing.
                    mFreeToggleButton.setChecked(isFreeToGive);
                    if (isFreeToGive) {
                        mProductView1.reset();
                        mProductView1.setEnabled(false);
                        mProductView2.reset();
                        mProductView2.setEnabled(false);
                        mProductView3.reset();
                        mProductView3.setEnabled(false);
                        mSelectedOfferHashMap.clear();
                        // The first page has not been requested yet at this point, so mOfferList
                        // is still empty and no rows need redrawing.
                        for (int i = 0; i < mOfferList.size(); i++) {
                            mOfferList.get(i).setSelected(false);
                        }
                        mCurrencyTextView.setEnabled(false);
                        mPriceEditText.setText("");
                        mPriceEditText.setEnabled(false);
                        mServiceEditText.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "OfferView_Service_Get_Free"));
                        mServiceEditText.setEnabled(false);
                    }
                } else {
                    DKLog.w(TAG, Trace.getCurrentMethod() + "== New Offer Mode ==");
                }
            } else {
                DKLog.w(TAG, Trace.getCurrentMethod() + "== New Offer Mode ==");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First page, using the current time as the cursor with 20 items per page. The refresh
        // flag routes the response to onRefresh, which replaces the list.
        callGetOfferableProduct = new GetOfferableProduct(this.mActivity.getApplicationContext(), mOfferApiCallback, Utilities.getNowDateTime(), 20);
        callGetOfferableProduct.setIsRefreshCall(true);
        callGetOfferableProduct.startExecute();

        viewInit();
        onClick();
        // Loads the shipping providers if none are cached, then fills the picker.
        getListPrescoShippingProviderList();
    }

    /**
     * Looks up the delivery panel views inside the included layout and sets their fixed labels,
     * then fills the meet card from the user's account: name, formatted phone and email.
     */
    private void findiVews() {
        //LinearLayout
        includeProposeBottom = findViewById(R.id.layout);
        headerLayout = includeProposeBottom.findViewById(R.id.header_layout);
        confirmAlert = includeProposeBottom.findViewById(R.id.confirm_alert);
        meetBtn = includeProposeBottom.findViewById(R.id.meet_btn);
        meet = includeProposeBottom.findViewById(R.id.meet);
        carriageSendBtn = includeProposeBottom.findViewById(R.id.carriage_send_btn);
        carriageSend = includeProposeBottom.findViewById(R.id.carriage_send);
        pubcoinDes = includeProposeBottom.findViewById(R.id.pubcoin_des);
        carriageDes = includeProposeBottom.findViewById(R.id.carriage_des);
        rebateDes = includeProposeBottom.findViewById(R.id.rebate_des);
        recipientInformation = includeProposeBottom.findViewById(R.id.recipient_information);
        cargoCardview = includeProposeBottom.findViewById(R.id.cargo_cardview);
        cargoStore = includeProposeBottom.findViewById(R.id.cargo_store);
        next = includeProposeBottom.findViewById(R.id.next);
        precautions = includeProposeBottom.findViewById(R.id.precautions);
        precautions1 = includeProposeBottom.findViewById(R.id.precautions1);
        precautions2 = includeProposeBottom.findViewById(R.id.precautions2);
        recipientStore = includeProposeBottom.findViewById(R.id.recipient_store);
        storeNumberColumn = includeProposeBottom.findViewById(R.id.store_number_column);
        storeNumber = includeProposeBottom.findViewById(R.id.store_number);
        storeNameColumn = includeProposeBottom.findViewById(R.id.store_name_column);
        storeAddressColumn = includeProposeBottom.findViewById(R.id.store_address_column);
        storeAddress = includeProposeBottom.findViewById(R.id.store_address);
        storeName = includeProposeBottom.findViewById(R.id.store_name);
        editBtn = includeProposeBottom.findViewById(R.id.edit_btn);
        recipientStoreBtn = includeProposeBottom.findViewById(R.id.recipient_store_btn);
        recipientNameColumn = includeProposeBottom.findViewById(R.id.recipient_name_column);
        recipientName = includeProposeBottom.findViewById(R.id.recipient_name);
        recipientNameDes = includeProposeBottom.findViewById(R.id.recipient_name_des);
        recipientPhoneColumn = includeProposeBottom.findViewById(R.id.recipient_phone_column);
        recipientPhone = includeProposeBottom.findViewById(R.id.recipient_phone);
        recipientPhoneDes = includeProposeBottom.findViewById(R.id.recipient_phone_des);
        recipientEmailColumn = includeProposeBottom.findViewById(R.id.recipient_email_column);
        recipientEmail = includeProposeBottom.findViewById(R.id.recipient_email);
        recipientEmailDes = includeProposeBottom.findViewById(R.id.recipient_email_des);
        cardView = includeProposeBottom.findViewById(R.id.card_view);
        nameColumn = includeProposeBottom.findViewById(R.id.name_column);
        name = includeProposeBottom.findViewById(R.id.name);
        phoneColumn = includeProposeBottom.findViewById(R.id.phone_column);
        phone = includeProposeBottom.findViewById(R.id.phone);
        numberDes = includeProposeBottom.findViewById(R.id.number_des);
        switchBtn = includeProposeBottom.findViewById(R.id.switch_btn);
        emailColumn = includeProposeBottom.findViewById(R.id.email_column);
        email = includeProposeBottom.findViewById(R.id.email);
        storeLayout = includeProposeBottom.findViewById(R.id.store_layout);
        carriageSendLayout = includeProposeBottom.findViewById(R.id.carriage_send_layout);
        meetLayout = includeProposeBottom.findViewById(R.id.meet_layout);
        editStoreLayout = includeProposeBottom.findViewById(R.id.edit_store_layout);

        //picker_layout
        pickerLayout = findViewById(R.id.picker_layout);
        picker = findViewById(R.id.picker);
        pickerCloseBtn = findViewById(R.id.picker_close_btn);

        confirmAlert.setText(LanguageConfig.getInstance().Swap_tips);
        meet.setText("面交");
        carriageSend.setText("物流配送");
        pubcoinDes.setText("使用物流成功寄貨後可獲得");
        carriageDes.setText("直接使用 TradeHub 提供的物流，可隨時掌握自己與換友的物流歷程，安心換物沒煩惱");
        rebateDes.setText(LanguageConfig.getInstance().Shop_provides_shipping);
        recipientInformation.setText("請提供您的取件人資料，方便讓對方將物品寄送給您！請放心，此次填寫的資料僅使用在此筆交換成交時。");
        cargoStore.setText("全家 FamiPort");
        precautions.setText(LanguageConfig.getInstance().Notification + "：");
        precautions1.setText("單邊長度 45公分 (建議適當規格 45cm*30cm*30cm)");
        precautions2.setText("總重量不得超過 5 公斤");
        recipientStore.setText("收件人取貨門市");
        storeNumberColumn.setText("門市店號");
        // These store texts are only for display. cvsspot, nameV2 and addr stay empty, so
        // checkRequired still rejects shipping mode until a store page or a loaded change form
        // supplies a store.
        storeNumber.setText("955348");
        storeNameColumn.setText("門市店名");
        storeName.setText("士東");
        storeAddressColumn.setText("門市地址");
        storeAddress.setText("台北市士林區士東路48號");
        editBtn.setText("變更");
        recipientStoreBtn.setText("收件人取貨門市");
        recipientNameColumn.setText("取件人姓名");
        recipientNameDes.setText("請填寫與證件相符之姓名，取件者須出示證件方可取件");
        recipientPhoneColumn.setText("取件人手機");
        recipientPhoneDes.setText("貨件到達門市時，將會以簡訊通知此號碼");
        recipientEmailColumn.setText("取件人 Email");
        recipientEmailDes.setText("請輸入取件者 Email，若遇門市關轉或包裹異常之狀況將以 MAIL 通知");
        nameColumn.setText("用戶名稱");
        name.setText(UserProfile.getMyAccountInfo(this).getName());
        phoneColumn.setText("我的行動電話");
        // The mobile number is shown in the view model's display format; the text of this field is
        // what postAddOffer sends when isSwitch is on.
        phone.setText(recordViewModel.mobileFormatByStr(UserProfile.getMyAccountInfo(this).getMobile()));
        numberDes.setText("您可選擇是否顯示手機號碼");
        emailColumn.setText("我的 Email");
        email.setText(UserProfile.getMyAccountInfo(this).getEmail());

    }

    /**
     * Shows a banner in adsLayout. The enabled flag is read from server config with
     * Boolean.parseBoolean, so a missing key gives false.
     */
    public void loadGoogleAds() {
        FunctionUtil.getInstance().setGoogleAds(adsLayout, OfferActivity.this, AdSize.BANNER, Config.GoogleAdsCode.change.getValue(),
                Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Propose_Change.getValue())));
    }

    /**
     * The arguments are the launching intent's extras; null means the screen was started without
     * extras, which is new-offer mode.
     */
    private Bundle getArguments() {
        return getIntent().getExtras();
    }

    private void toolbarConfigure() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarController.setHeaderTitleV3(toolbar, RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "OfferView_Title"));
        ToolbarController.setToolbarBackground(toolbar, R.color.club_header_grey);
        ImageButton backBtn = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_next);
        // The back button is hidden, although it still gets a close listener below; the cancel and
        // close buttons both finish the screen.
        backBtn.setVisibility(View.INVISIBLE);
        Button cancelBtn = findViewById(R.id.cancel_btn);
        // sendBtn is looked up here and gets its click handler later in onClick().
        sendBtn = findViewById(R.id.send_btn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton closeBtn = ToolbarController.setRightButtonResource(toolbar, R.drawable.ic_close_orange_24dp);
        if (backBtn != null) {
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Always shows the loading dialog, but starts the next page only when the previous call is not
     * running and the list is non-empty.
     */
    private void offerListLoadMore() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        showLoadingDialog(GetOfferableProduct.class.getSimpleName());
        if (callGetOfferableProduct != null && callGetOfferableProduct.getStatus() != AsyncTask.Status.RUNNING && mOfferList != null && mOfferList.size() > 0) {
            // Cursor paging: the next page starts from the LastUpdateDate of the last loaded item.
            callGetOfferableProduct = new GetOfferableProduct(this.mActivity.getApplicationContext(), mOfferApiCallback, mOfferList.get(mOfferList.size() - 1).getLastUpdateDate(), 20);
            callGetOfferableProduct.startExecute();
        }
    }

    private void close() {
        unregisterBroadcastReceiver();
        finish();
        // Slide-out animation applied after finish so the screen leaves downward.
        OfferActivity.this.overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * One listener shared by the three slots. While the product list is closed, a tap opens it;
     * while it is open, a tap empties the tapped slot.
     */
    OnClickListener offerItemClickListener = new OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // 防連點
            if ((System.currentTimeMillis() - lastClickTime) <= 500) {
                return;
            }

            if (mOfferRelativeLayout.getVisibility() != View.VISIBLE) {
                setShowAnimation(mOfferRelativeLayout);
                mOfferRelativeLayout.setVisibility(View.VISIBLE);
                Utilities.hideSoftKeyboard(OfferActivity.this);
                // Fetches again only if nothing has been loaded, for example after an empty first
                // response.
                if (mOfferList.isEmpty()) {
                    callGetOfferableProduct = new GetOfferableProduct(OfferActivity.this.mActivity.getApplicationContext(), mOfferApiCallback, Utilities.getNowDateTime(), 20);
                    callGetOfferableProduct.setIsRefreshCall(true);
                    callGetOfferableProduct.startExecute();
                }
            } else {
                if (v.getId() == mProductView1.getId()) {
                    syncSelectedOfferItem(mProductView1);
                } else if (v.getId() == mProductView2.getId()) {
                    syncSelectedOfferItem(mProductView2);
                } else if (v.getId() == mProductView3.getId()) {
                    syncSelectedOfferItem(mProductView3);
                }
            }
            lastClickTime = System.currentTimeMillis();
        }
    };

    /**
     * Spreads the spacing so that every column keeps the same total inset. Example with spanCount
     * 4, spacing 1 and no edge, using integer division: columns 0 to 2 get left 0 and right 1, and
     * column 3 gets left 0 and right 0. Rows after the first get a top inset of 1.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // The top spacing goes only on the first row, above the items.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges the first row gets no top inset; every later row is spaced from
                // the row above.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Calls offerListLoadMore on a scroll-state change when the last visible adapter position
     * equals mOfferList.size() and the previous page was full.
     */
    private class OfferListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            if (lastVisibleItemPosition == mOfferList.size()) {
                DKLog.d(TAG, "Bottom");
                if (canLoadMore) offerListLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * On API 21 and later a Slide transition animates the visibility change the caller makes next;
     * older versions run a view animation instead. NoClassDefFoundError is caught so a missing
     * transition class only skips the animation.
     */
    public void setShowAnimation(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Slide slide1 = new Slide();
                TransitionManager.beginDelayedTransition(viewGroup, slide1);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(this.mActivity.getApplicationContext(), R.anim.slide_in_from_bottom);
            viewGroup.startAnimation(anim);
        }
    }

    public void setHideAnimation(ViewGroup viewGroup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Slide slide2 = new Slide(Gravity.BOTTOM);
                TransitionManager.beginDelayedTransition(viewGroup, slide2);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        } else {
            Animation anim = AnimationUtils.loadAnimation(this.mActivity.getApplicationContext(), R.anim.slide_out_to_bottom);
            viewGroup.startAnimation(anim);
        }
    }

    @Override
    public void onBackPressed() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // With the product list closed, back leaves the screen; with it open, back only closes the
        // list.
        if (mOfferRelativeLayout.getVisibility() != View.VISIBLE) {
            close();
        } else {
            setHideAnimation(mOfferRelativeLayout);
            mOfferRelativeLayout.setVisibility(View.GONE);
            // The shipping option can be clicked only when at least one slot holds a product; with
            // none, its listeners are removed and meet mode is restored.
            if (mProductView1.getProductInfo() == null && mProductView2.getProductInfo() == null && mProductView3.getProductInfo() == null) {
                setCarriageSendBtnClose();
                isMeet = true;
                uiSyncProcess();
            } else {
                setCarriageSendBtn();
            }
        }

    }

    /**
     * Each show adds a tag and hideLoadingDialog removes it, and the dialog closes only when no
     * tags remain. Every show therefore needs a hide with the same tag.
     */
    public void showLoadingDialog(String TAG) {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.putProcessTag(TAG);
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog after the delay whatever tags are still queued.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.closePostDelayed(delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoadingDialog(String TAG) {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.removeProcessTag(TAG);
                if (mLoadingDialog.isProcessQueueEmpty()) {
                    // The dialog closes 200 ms later, and only once the last tag is gone.
                    mLoadingDialog.closePostDelayed(200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles GetOfferableProduct responses. Refresh calls arrive in onRefresh and replace the
     * list; paged calls arrive in onRespond, append, and also toggle the empty-list text.
     */
    public ApiCallback mOfferApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String className, final String jsonObject) throws Exception {
            onOfferListResponse(jsonObject, true);
            mProgressBar.setVisibility(View.GONE);
            // className is the same simple class name offerListLoadMore used as the loading tag.
            hideLoadingDialog(className);
        }

        @Override
        public void onRespond(String className, String jsonObject) throws Exception {
            try {
                if (className.equals(GetOfferableProduct.class.getSimpleName())) {
                    onOfferListResponse(jsonObject, false);
                }
                if (mOfferList.isEmpty()) {
                    mNoItemTextView.setVisibility(View.VISIBLE);

                } else {
                    mNoItemTextView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressBar.setVisibility(View.GONE);
            hideLoadingDialog(className);
        }

        @Override
        public void onError(String className, int errorCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + className + ", statusCode = " + errorCode);
            hideLoadingDialog(className);
        }

        @Override
        public void onError(String className, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + exception.getMessage());
            hideLoadingDialog(className);
        }

        // Parses the response as a JSON array of ProductInfo. isReset chooses between replacing
        // the list and appending to it.
        private void onOfferListResponse(String jsonObject, boolean isReset) {
            Gson gson = new Gson();
            ArrayList<ProductInfo> offerTemp = gson.fromJson(jsonObject, new TypeToken<ArrayList<ProductInfo>>() {
            }.getType());

            if (isReset) {
                // Replacing the list reference means the adapter must be handed the new list as
                // well, because it was built with the old one.
                mOfferList = offerTemp;
                mOfferListAdapter.setOfferList(mOfferList);
                mOfferListAdapter.notifyDataSetChanged();
            } else {
                int positionStart = mOfferList.size() + 1;
                mOfferList.addAll(offerTemp);
                mOfferListAdapter.notifyItemRangeInserted(positionStart, offerTemp.size());
            }

            // A page of exactly 20 items means more may follow; a shorter page, including an empty
            // one, stops paging.
            if (offerTemp.size() == 20) {
                canLoadMore = true;
            } else {
                canLoadMore = false;
            }
        }
    };
    /**
     * Bridges the grid to the slots. Add puts a new product with pictures into the map and the
     * first empty slot; Remove clears whichever slot holds that ID and removes it from the map.
     */
    OfferListAdapter.SelectCallback mSelectCallback = new OfferListAdapter.SelectCallback() {
        @Override
        public int getSelectedCount() {
            return mSelectedOfferHashMap.size();
        }

        @Override
        public void onProductSelected(ProductInfo productInfo, Event event) {
            DKLog.d(TAG, Trace.getCurrentMethod() + event.name() + " " + productInfo.getProductName());
            switch (event) {
                case Add:
                    // Products already selected, or without pictures, are ignored.
                    if (!mSelectedOfferHashMap.containsKey(productInfo.getID()) && !productInfo.getPictureUrls().isEmpty()) {

                        mSelectedOfferHashMap.put(productInfo.getID(), productInfo);
                        if (mProductView1.getProductInfo() == null) {
                            mProductView1.setProductInfo(productInfo, false);

                        } else if (mProductView2.getProductInfo() == null) {
                            mProductView2.setProductInfo(productInfo, false);

                        } else if (mProductView3.getProductInfo() == null) {
                            mProductView3.setProductInfo(productInfo, false);
                        }
                    }
                    break;
                case Remove:
                    // Remove acts only on a product the map holds; the slots are searched in order
                    // and the first matching one is reset.
                    if (mSelectedOfferHashMap.containsKey(productInfo.getID()) && !productInfo.getPictureUrls().isEmpty()) {
                        if (mProductView1.getProductInfo() != null && mProductView1.getProductInfo().getID().equals(productInfo.getID())) {
                            mProductView1.reset();

                        } else if (mProductView2.getProductInfo() != null && mProductView2.getProductInfo().getID().equals(productInfo.getID())) {
                            mProductView2.reset();

                        } else if (mProductView3.getProductInfo() != null && mProductView3.getProductInfo().getID().equals(productInfo.getID())) {
                            mProductView3.reset();
                        }
                        mSelectedOfferHashMap.remove(productInfo.getID());
                    }
                    break;
            }
        }

    };

    /**
     * Empties one slot. If its product is in the map, the product is also removed from the map and
     * from the message's own offer list, and its grid row is deselected. A product not in the map
     * only gets its slot reset.
     */
    private void syncSelectedOfferItem(ProductView productView) {
        if (productView.getProductInfo() != null) {
            String productID = productView.getProductInfo().getID();
            if (mSelectedOfferHashMap.containsKey(productID)) {
                mSelectedOfferHashMap.remove(productID);
                if (bundleMessageInfo != null) {
                    ArrayList<OfferItemInfo> offers = bundleMessageInfo.getOffers();
                    for (int i = 0; i < offers.size(); i++) {
                        if (productID.equals(offers.get(i).getProductID())) {
                            // Removing from the message's offer list keeps its in-memory offers
                            // the same as what the slots now show.
                            bundleMessageInfo.getOffers().remove(i);
                            break;
                        }
                    }
                }
                for (int i = 0; i < mOfferList.size(); i++) {
                    ProductInfo info = mOfferList.get(i);
                    if (info.getID().equals(productID)) {
                        info.setSelected(false);
                        // Every grid row with this ID is deselected and redrawn.
                        mOfferListAdapter.updateItemChanged(i);
                    }
                }
            }
            productView.reset();
        }
    }

    /**
     * Records the tracking event, clears the saved product draft and opens the camera page. The
     * loading tag set here is cleared in onPause.
     */
    public void startAddProduct() {
        if (mTracker != null) {
            mTracker.sendEvents("Add", "MyProfile", "Product", true);
        }
        SharedPrefsData.clearProduct(this.mActivity);
        showLoadingDialog(TransferCameraPage.class.getSimpleName());
        new TransferCameraPage(this.mActivity, -1, 2);
    }

    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Registers only when no live receiver exists, so repeated pauses do not register twice.
        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<UpdateBroadcastReceiver>(new UpdateBroadcastReceiver());
            IntentFilter UpdateFilter = new IntentFilter();
            UpdateFilter.addAction("ACTION_PRODUCT_CHANGE_OFFER");
            UpdateFilter.addAction("ACTION_PRODUCT_UPLOAD");
            registerReceiver(mUpdateBroadcastReceiver.get(), UpdateFilter);
        }
    }

    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            // Clearing and nulling the reference lets the next registerBroadcastReceiver create a
            // fresh receiver.
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    /**
     * Opens the URL in a Custom Tab; if that throws AndroidRuntimeException, it falls back to a
     * plain ACTION_VIEW intent.
     */
    private void inAppBrowser(String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(OfferActivity.this, Uri.parse(url));
        } catch (AndroidRuntimeException e) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);
            // A change-offer broadcast closes this screen; an upload broadcast reloads the first
            // page as a refresh, so a newly added product shows up.
            if (action.equals("ACTION_PRODUCT_CHANGE_OFFER")) {
                finish();
            } else if (action.equals("ACTION_PRODUCT_UPLOAD")) {
                callGetOfferableProduct = new GetOfferableProduct(OfferActivity.this.mActivity.getApplicationContext(), mOfferApiCallback, Utilities.getNowDateTime(), 20);
                callGetOfferableProduct.setIsRefreshCall(true);
                callGetOfferableProduct.startExecute();

            }

        }
    }

    private void viewInit() {
        // Toggles whether the user's own phone is editable and sent.
        switchBtn.setOnClickListener(view -> {
            isSwitch = !isSwitch;
            uiSyncProcess();
        });
        // The header and the shipping views are shown only when the user's country is TW. The
        // uiSyncProcess call below hides recipientInformation and cargoCardview again while isMeet
        // is true, so at first only headerLayout follows the country.
        if ("TW".equals(FunctionUtil.getInstance().getUserCountry(this))) {
            headerLayout.setVisibility(View.VISIBLE);
            recipientInformation.setVisibility(View.VISIBLE);
            cargoCardview.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
            recipientInformation.setVisibility(View.GONE);
            cargoCardview.setVisibility(View.GONE);
        }
        uiSyncProcess();

    }

    /**
     * Fills the picker with the cached provider names, or does nothing when none are cached. It
     * stores only the chosen name in storeNameV2; chooseStoreProcess later maps that name to
     * mType.
     */
    private void initPicker() {
        if (PrescoShippingProviderData.getInstance().getNameList().length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(PrescoShippingProviderData.getInstance().getNameList().length - 1);
            picker.setDisplayedValues(PrescoShippingProviderData.getInstance().getNameList());
            picker.setValue(0);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // The picker range is 0 to length - 1, so newVal is always a valid index into the name
            // list.
            picker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> {
                try {
                    storeNameV2 = PrescoShippingProviderData.getInstance().getNameList()[newVal];
                    cargoStore.setText(storeNameV2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Defaults to the first provider, matching picker.setValue(0).
            storeNameV2 = PrescoShippingProviderData.getInstance().getNameList()[0];
            cargoStore.setText(storeNameV2);
        }
    }

    /**
     * This rebuilds the phone and method views from isSwitch and isMeet, and can be called any
     * number of times. While no store is set and no change form is loaded, it also resets mType to
     * the first loaded provider's type when providers are cached. chooseStoreProcess derives mType
     * again from storeNameV2 before opening a store page.
     */
    private void uiSyncProcess() {
        if (isSwitch) {
            phone.setFocusable(true);
            phone.setFocusableInTouchMode(true);
            phone.setTextColor(ContextCompat.getColor(this, R.color.c44444));
            switchBtn.setImageResource(R.drawable.switch_on);
        } else {
            phone.setFocusable(false);
            phone.setFocusableInTouchMode(false);
            phone.setTextColor(ContextCompat.getColor(this, R.color.bfbfbf));
            switchBtn.setImageResource(R.drawable.switch_off);
        }
        // Both buttons use the same check icon; only their backgrounds show which method is
        // selected.
        meetBtn.setImageResource(R.drawable.check);
        carriageSendBtn.setImageResource(R.drawable.check);
        if (isMeet) {
            meetBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_green));
            carriageSendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_gary));
            recipientInformation.setVisibility(View.GONE);
            cargoCardview.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else {
            meetBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_gary));
            carriageSendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_green));
            recipientInformation.setVisibility(View.VISIBLE);
            cargoCardview.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }

        if ("".equals(cvsspot) && mChangeForm == null && PrescoShippingProviderData.getInstance().getDatas().size() > 0) {
            mType = PrescoShippingProviderData.getInstance().getDatas().get(0).getType();
        }
    }

    /**
     * Wires the delivery panel. The store row opens the picker, the close button hides it, meet
     * taps switch to meet mode, and the edit and store buttons open a store page.
     */
    private void onClick() {
        storeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });
        pickerCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.GONE);
            }
        });
        meetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeet = true;
                uiSyncProcess();
            }
        });
        // Shipping starts disabled; closing the product list enables it once a slot holds a
        // product.
        setCarriageSendBtnClose();
        meetLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeet = true;
                uiSyncProcess();
            }
        });
        editBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStoreProcess();
            }
        });
        recipientStoreBtn.setOnClickListener(view -> {
            chooseStoreProcess();
        });

        //發送
        sendBtn.setOnClickListener(view ->{
            try {
                // Validation first. A message without an ID is created before the offer is added;
                // otherwise the offer goes straight to postAddOffer.
                if (!checkRequired())
                    return;
                if (bundleMessageInfo.getID() == null) {
                    postMessage();
                }else{
                    postAddOffer();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Enables the shipping choice on both the button and its row. Outside free-give mode it shows
     * an alert first, and each emission from the alert's LiveData switches to shipping mode and
     * refreshes the views.
     */
    private void setCarriageSendBtn() {
        carriageSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFreeToGive)
                DialogUtil.getInstance().showCargoAlert(OfferActivity.this, "這裡填的是您自己的取件資訊喔!","請務必填寫您自己要收到對方物品的取件門市與您自己的取件人相關資料喔!!",false).observe(OfferActivity.this, integer -> {
                    isMeet = false;
                    uiSyncProcess();
                });
            }
        });
        carriageSendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFreeToGive)
                DialogUtil.getInstance().showCargoAlert(OfferActivity.this, "這裡填的是您自己的取件資訊喔!","請務必填寫您自己要收到對方物品的取件門市與您自己的取件人相關資料喔!!",false).observe(OfferActivity.this, integer -> {
                    isMeet = false;
                    uiSyncProcess();
                });
            }
        });
    }

    /**
     * Nulls both listeners so taps on the shipping option do nothing.
     */
    private void setCarriageSendBtnClose() {
        carriageSendBtn.setOnClickListener(null);
        carriageSendLayout.setOnClickListener(null);
    }

    /**
     * Creates a message for the target product, then calls postAddOffer with the returned message,
     * so the offer is attached to its ID.
     */
    private void postMessage() {
        LoadingUtil.getInstance().process(this);
        ChatRoomViewModel cvm = new ViewModelProvider(this, new ViewModelFactory()).get(ChatRoomViewModel.class);
        cvm.setContext(this);
        cvm.postMessage(bundleProductInfo.getID(), Config.EnumChangeType.Normal.getValue()).observe(this, messageInfo -> {
            bundleMessageInfo = messageInfo;
            postAddOffer();
        });

    }

    /**
     * Builds the offer body from the slots, price, currency, service and a change form, then calls
     * add or update depending on mMode; either one finishes the screen when the response is not
     * null.
     */
    private void postAddOffer() {
        try {
            JSONObject offerObject = new JSONObject();
            JSONArray itemsArray = new JSONArray();
            // IDs are taken in slot order and empty slots are skipped; for example, products in
            // slots 1 and 3 give a two-item array.
            if (mProductView1.getProductInfo() != null)
                itemsArray.put(mProductView1.getProductInfo().getID());
            if (mProductView2.getProductInfo() != null)
                itemsArray.put(mProductView2.getProductInfo().getID());
            if (mProductView3.getProductInfo() != null)
                itemsArray.put(mProductView3.getProductInfo().getID());

            offerObject.put("Items", itemsArray);

            // An empty or non-numeric price, as in free-give mode, is sent as 0.
            long money = 0;//金額
            try {
                money = Long.parseLong(mPriceEditText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //OfferMoney
            JSONObject offerMoney = new JSONObject();
            offerMoney.put("Type", SupportLanguage.CURRENCY[mCurrencyType]);
            offerMoney.put("Value", money);

            String giveFr = mServiceEditText.getText().toString();
            offerObject.put("OfferMoney", offerMoney);
            offerObject.put("OfferService", giveFr);
            offerObject.put("Type", Config.EnumChangeType.Normal.getValue());
            //ChangeForm
            JSONObject changeForm = new JSONObject();
            changeForm.put("UserId", UserProfile.getMyUserId(this));
            changeForm.put("Address", UserProfile.getMyAccountInfo(this).getAddress());
            // Meet mode sends the user's own name and email, the phone only when isSwitch is on,
            // and provider type -1. Shipping mode sends the recipient fields and mType.
            if (isMeet) {
                changeForm.put("Name", name.getText().toString().trim());
                changeForm.put("Mail", email.getText().toString().trim());
                if (isSwitch)
                    changeForm.put("Mobile", phone.getText().toString().trim());
                else
                    changeForm.put("Mobile", "");
                changeForm.put("ShippingProviderType", -1);

            } else {
                changeForm.put("Name", recipientName.getText().toString().trim());
                changeForm.put("Mail", recipientEmail.getText().toString().trim());
                changeForm.put("Mobile", recipientPhone.getText().toString().trim());
                changeForm.put("ShippingProviderType", mType);
            }
            // The store fields go out in both modes and are empty unless a store was chosen or
            // loaded.
            changeForm.put("StoreId", cvsspot);
            changeForm.put("StoreName", nameV2);
            changeForm.put("StoreAddress", addr);
            changeForm.put("LastUpdateDate", FunctionUtil.getInstance().getDateTime());
            offerObject.put("ChangeForm", changeForm);
            //Add API
            LoadingUtil.getInstance().process(this);
            if (mMode == TransferConfirmationPageV2.Mode.NewOffer) {
                // CreateDate is put after changeForm was added to offerObject; JSONObject keeps
                // the reference, so it still ends up in the request body.
                changeForm.put("CreateDate", FunctionUtil.getInstance().getDateTime());
                recordViewModel.addOffer(offerObject, bundleMessageInfo.getID()).observe(this, (response) -> {
                    LoadingUtil.getInstance().dismiss();
                    if (response != null) {
                        finish();
                    }
                });
            } else if (mMode == TransferConfirmationPageV2.Mode.EditOffer) {
                // When editing, the original CreateDate is kept if the change form has loaded;
                // otherwise it is left out.
                if (mChangeForm != null ) {
                    changeForm.put("CreateDate", mChangeForm.getCreateDate());
                }
                recordViewModel.updateOffer(offerObject, bundleMessageInfo.getID()).observe(this, (response) -> {
                    LoadingUtil.getInstance().dismiss();
                    if (response != null) {
                        SendOrderFragment.isChange = true;
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In shipping mode it checks, in order, the store fields, the recipient name, email and phone,
     * then the phone and email formats; the first failure shows an alert and returns false. Any
     * mode then requires at least one slot filled, unless in free-give mode.
     */
    private boolean checkRequired() {
        if (!isMeet) {
            if ("".equals(cvsspot) || "".equals(nameV2) || "".equals(addr)) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。",false);
                return false;
            } else if ("".equals(recipientName.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。",false);
                return false;
            } else if ("".equals(recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。",false);
                return false;
            } else if ("".equals(recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。",false);
                return false;
            } else if (!recordViewModel.checkMobileFormat(recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "資料格式填寫錯誤，請重新確認。",false);
                return false;
            } else if (!recordViewModel.isEmailValid(recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "資料格式填寫錯誤，請重新確認。",false);
                return false;
            }
        }
            if (!isFreeToGive && mProductView1.getProductInfo() == null && mProductView2.getProductInfo() == null && mProductView3.getProductInfo() == null) {
                DialogUtil.getInstance().showCargoAlert(this,"提醒!","尚有資料未填寫，請重新確認。",false);
                return false;
            }

        return true;
    }

    /**
     * Hides the picker, maps the picked provider name to its type (the last match wins), and opens
     * the matching store page with the type as request code. Any other type opens nothing.
     */
    private void chooseStoreProcess() {
        pickerLayout.setVisibility(View.GONE);
        Intent intent = new Intent();
        for (PrescoShippingProviderData data: PrescoShippingProviderData.getInstance().getDatas()) {
            if(data.getName().equals(storeNameV2)){
                mType = data.getType();
            }
        }
        // 2: FamilyMart, 3: HiLife
        if (mType == 2) {
            intent.setClass(OfferActivity.this, FamilyMartActivity.class);
            startActivityForResult(intent, 2);
        } else if (mType == 3) {
            intent.setClass(OfferActivity.this, HiLifeActivity.class);
            startActivityForResult(intent, 3);
        }

    }
    /**
     * Uses the cached providers when present; otherwise it fetches them for the user's country and
     * fills the picker in the observer.
     */
    private void getListPrescoShippingProviderList(){
        if (PrescoShippingProviderData.getInstance().getDatas().size() == 0) {
            recordViewModel.getListPrescoShippingProviderList(FunctionUtil.getInstance().getUserCountry(this)).observe(this, str -> {
                initPicker();
            });
        } else {
            initPicker();
        }
    }

    /**
     * Loads the change forms for this message's change ID. A single form is used as it is. With
     * two, the first is used when its user ID matches the current user, otherwise the second only
     * if it matches. Any other count is ignored.
     */
    private void getChangeForm(){
        if (bundleMessageInfo != null){
            recordViewModel.getChangeForm(this.bundleMessageInfo.getChangeID()).observe(this,list -> {
                if (list.size() > 0) {
                    ChangeForm changeForm = null;
                    if (list.size() == 1) {
                        changeForm = list.get(0);
                        syncChangeForm(recordViewModel.mobileFormat(changeForm));
                    } else if (list.size() == 2) {
                        ChangeForm c0 = list.get(0);
                        ChangeForm c1 = list.get(1);
                        if(c0.getUserId() != UserProfile.getMyUserId(this)){
                            if(c1.getUserId() == UserProfile.getMyUserId(this)){
                                changeForm = c1;
                            }
                        }else{
                            changeForm = c0;
                        }
                        syncChangeForm(recordViewModel.mobileFormat(changeForm));
                    }
                }
            });
        }
    }

    /**
     * Applies a loaded change form. It sets mType, derives isMeet from whether the type is None,
     * sets the cargo label from the matching provider, and fills the phone and recipient fields;
     * store ID, name and address are taken only for non-None types.
     */
    private void syncChangeForm(ChangeForm mChangeForm){
        try {
            // Stored before uiSyncProcess runs, so its reset of mType is skipped and the form's
            // type stays.
            this.mChangeForm = mChangeForm;

            mType = mChangeForm.getShippingProviderType();
            isMeet = (mType == Config.ShippingProviderType.None.getValue());
            uiSyncProcess();
            for (PrescoShippingProviderData data : PrescoShippingProviderData.getInstance().getDatas()) {
                if (mType == data.getType()) {
                    cargoStore.setText(data.getName());
                }
            }
            phone.setText(mChangeForm.getMobile());
            recipientName.setText(mChangeForm.getName());
            recipientPhone.setText(mChangeForm.getMobile());
            recipientEmail.setText(mChangeForm.getMail());
            if (mChangeForm.getShippingProviderType() != Config.ShippingProviderType.None.getValue()) {
                editStoreLayout.setVisibility(View.VISIBLE);
                recipientStoreBtn.setVisibility(View.GONE);
                cvsspot = mChangeForm.getStoreId();
                nameV2 = mChangeForm.getStoreName();
                addr = mChangeForm.getStoreAddress();
                storeNumber.setText(cvsspot);
                storeName.setText(nameV2);
                storeAddress.setText(addr);
            } else {
                editStoreLayout.setVisibility(View.GONE);
                recipientStoreBtn.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a touch listener to any view other than the list, the slots and the grid. Each touch
     * closes the product list, updates whether shipping can be clicked, and hides the keyboard.
     */
    public void setupHideOfferListTapOutside(View view) {
        if (view.getId() != mOfferRelativeLayout.getId() && view.getId() != mProductView1.getId() && view.getId() != mProductView2.getId() && view.getId() != mProductView3.getId() && view.getId() != mOfferRecyclerView.getId()) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mOfferRelativeLayout.getVisibility() != View.GONE) {
                        setHideAnimation(mOfferRelativeLayout);
                        mOfferRelativeLayout.setVisibility(View.GONE);
                    }

                    if(mProductView1.getProductInfo() == null && mProductView2.getProductInfo() == null && mProductView3.getProductInfo() == null){
                        setCarriageSendBtnClose();
                        isMeet = true;
                        uiSyncProcess();
                    }else{
                        setCarriageSendBtn();
                    }

                    Utilities.hideSoftKeyboard(OfferActivity.this);
                    // Returning false leaves the touch unconsumed, so the view still handles it;
                    // the price box, for example, still takes focus.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Store details are read only when the result code equals the provider value tested here;
        // data must then be non-null, and its "cvsspot", "name" and "addr" extras fill the store
        // fields. The store button is then swapped for the edit layout.
        if (resultCode == Config.ShippingProviderType.FamilyMart.getValue()) {
            cvsspot = data.getStringExtra("cvsspot");
            nameV2 = data.getStringExtra("name");
            addr = data.getStringExtra("addr");
            storeNumber.setText(cvsspot);
            storeName.setText(nameV2);
            storeAddress.setText(addr);
            editStoreLayout.setVisibility(View.VISIBLE);
            recipientStoreBtn.setVisibility(View.GONE);
        }
    }
}
