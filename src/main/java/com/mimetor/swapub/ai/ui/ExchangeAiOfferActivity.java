/*
 * Lets the user confirm an AI-matched swap offer: it shows the items of the first matched path
 * from the shared ExchangeAiDatas singleton next to the user's own product, collects either
 * meet-up contact details or a convenience-store delivery recipient, and submits the offer.
 * onCreate reads the intent extras, then viewInit binds and labels the views, uiProcess fills the
 * item cards, onClick wires the handlers, and the shipping-provider list is loaded into the store
 * picker. The fields isMeet, isSwitch, type and the store fields are shared state: uiSyncProcess
 * renders them and the submit handler reads them. The store fields are filled only by
 * onActivityResult, after chooseStoreProcess opens a store-picking screen. Submit posts a chat
 * message first and uses that message's ID to add the offer.
 */
package com.mimetor.swapub.ai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.ui.adapter.ExchangeAiAdapter;
import com.mimetor.swapub.chatroom.viewmodel.ChatRoomViewModel;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.mimetor.swapub.webview.FamilyMartActivity;
import com.mimetor.swapub.webview.HiLifeActivity;
import com.google.android.gms.ads.AdSize;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeAiOfferActivity extends AppCompatActivity {
    /**
     * Shared singleton holding the match results. Every method here reads only
     * getPairPaths().get(0), so at least one path must exist before this screen opens.
     */
    private final ExchangeAiDatas data = ExchangeAiDatas.getInstance();
    private String productID;
    private String productImage;
    private String productName;
    private LinearLayout headerLayout;
    private LinearLayout includeProposeBottom;
    private TextView confirmAlert;
    private ImageButton meetBtn;
    private TextView meet;
    private ImageButton carriageSendBtn;
    private TextView carriageSend;
    private TextView pubcoinDes;
    private TextView carriageDes;
    private TextView rebateDes;
    private TextView recipientInformation;
    private CardView cargoCardview;
    private TextView cargoStore;
    private ImageView next;
    private TextView precautions;
    private TextView precautions1;
    private TextView precautions2;
    private TextView recipientStore;
    private TextView storeNumberColumn;
    private TextView storeNumber;
    private TextView storeNameColumn;
    private TextView storeName;
    private TextView storeAddressColumn;
    private TextView storeAddress;
    private Button editBtn;
    private Button recipientStoreBtn;
    private TextView recipientNameColumn;
    private EditText recipientName;
    private TextView recipientNameDes;
    private TextView recipientPhoneColumn;
    private EditText recipientPhone;
    private TextView recipientPhoneDes;
    private TextView recipientEmailColumn;
    private EditText recipientEmail;
    private TextView recipientEmailDes;
    private CardView cardView;
    private TextView nameColumn;
    private TextView name;
    private TextView phoneColumn;
    private EditText phone;
    private TextView numberDes;
    private ImageView switchBtn;
    private TextView emailColumn;
    private TextView email;
    private LinearLayout storeLayout;
    private LinearLayout carriageSendLayout;
    private LinearLayout meetLayout;
    private LinearLayout editStoreLayout;
    private ConstraintLayout pickerLayout;
    private NumberPicker picker;
    private ImageView pickerCloseBtn;
    private TextView terms;
    private RecordViewModel recordViewModel;
    private ConstraintLayout adsLayout;

    private final TransferConfirmationPageV2.Mode mMode = TransferConfirmationPageV2.Mode.NewOffer;
    /**
     * True selects meet-up mode and false selects delivery mode. It starts as meet-up, so the
     * first uiSyncProcess shows the personal card and hides the delivery card.
     */
    private boolean isMeet = true;
    /**
     * Whether the user chose to reveal their own phone number in meet-up mode. When false, the
     * phone field is not editable and submit sends an empty Mobile.
     */
    private boolean isSwitch;
    /**
     * Store ID, name and address returned by the store-picking screen. They stay "" until
     * onActivityResult fills them, and checkRequired rejects delivery mode while any of them is
     * still "".
     */
    private String cvsspot = "";
    private String nameV2 = "";
    private String addr = "";
    /**
     * Provider name chosen in the picker. It stays null until initPicker runs with a non-empty
     * name list, and chooseStoreProcess matches it against the provider data to pick type.
     */
    private String storeNameV2;
    /**
     * Compared with ExchangeAiAdapter.PUSH to choose which cancel event is logged.
     */
    private int fromPage;
    /**
     * Shipping provider type sent as ShippingProviderType in delivery mode. It starts at 2, which
     * chooseStoreProcess routes to FamilyMartActivity, and uiSyncProcess and chooseStoreProcess
     * may overwrite it.
     */
    private int type = 2;
    private String changeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_ai_offer);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing key gives null for the strings and 0 for FromPage.
        productID = getIntent().getExtras().getString("ProductID");
        productImage = getIntent().getExtras().getString("ProductImage");
        productName = getIntent().getExtras().getString("ProductName");
        fromPage = getIntent().getExtras().getInt("FromPage");
        // The view model must exist before viewInit, because viewInit formats the phone number
        // with it.
        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);
        // Order matters: viewInit assigns the view fields that uiProcess, onClick and
        // loadGoogleAds (adsLayout) use afterwards, and getListPrescoShippingProviderList ends in
        // initPicker, which needs picker and cargoStore.
        viewInit();
        uiProcess();
        onClick();
        loadGoogleAds();
        getListPrescoShippingProviderList();
    }

    private void onClick() {
        Button buttonCancel = findViewById(R.id.cancel_btn);
        Button buttonSumbit = findViewById(R.id.submit_btn);

        // Closing comes first and the event is logged afterwards. The event is logged only when
        // the first pair path has items, and it carries the score, this product and that path.
        buttonCancel.setOnClickListener(v -> {
            finish();
            if (data.getPairPaths().get(0).size() > 0) {
                if (fromPage == ExchangeAiAdapter.PUSH) {
                    // 合併成圈
                    AddClickEventUtil.getInstance().postAiPairCancelOfferClick(this, data.getScore(), productID, data.getPairPaths().get(0));
                } else {
                    // AI圈圈
                    AddClickEventUtil.getInstance().postAiCancelOfferClick(this, data.getScore(), productID, data.getPairPaths().get(0));
                }
            }
        });

        buttonSumbit.setOnClickListener(v -> {
            // Both gates must pass before any JSON is built. The phone-verification flow can stop
            // submission, and checkRequired shows its own alert and returns false when delivery
            // fields are missing or malformed.
            if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(this)) // 手機驗證流程
                return;

            if (!checkRequired())
                return;

            try {
                JSONObject jobj = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Only path sizes 1, 2 and 3 add item IDs, in path order. For any other size Items
                // is sent as an empty array.
                if (data.getPairPaths().get(0).size() == 1) {
                    jsonArray.put(data.getPairPaths().get(0).get(0).getId());
                } else if (data.getPairPaths().get(0).size() == 2) {
                    jsonArray.put(data.getPairPaths().get(0).get(0).getId());
                    jsonArray.put(data.getPairPaths().get(0).get(1).getId());
                } else if (data.getPairPaths().get(0).size() == 3) {
                    jsonArray.put(data.getPairPaths().get(0).get(0).getId());
                    jsonArray.put(data.getPairPaths().get(0).get(1).getId());
                    jsonArray.put(data.getPairPaths().get(0).get(2).getId());
                }
                jobj.put("Items", jsonArray);

                // The offer always carries zero TWD money and an empty service string. Only the
                // items and the contact form vary.
                JSONObject offerMoney = new JSONObject();
                offerMoney.put("Type", "TWD");
                offerMoney.put("Value", 0);
                jobj.put("OfferMoney", offerMoney);
                jobj.put("OfferService", "");
                jobj.put("Type", Config.EnumChangeType.AIMatch.getValue());

                JSONObject changeForm = new JSONObject();
                changeForm.put("UserId", UserProfile.getMyUserId(this));
                changeForm.put("Address", UserProfile.getMyAccountInfo(this).getAddress());

                // Meet-up mode sends the user's own profile fields with ShippingProviderType -1,
                // and the phone is sent only if isSwitch is on. Delivery mode sends the recipient
                // fields and the current type. For example, meet-up with the switch off gives
                // Mobile "" and ShippingProviderType -1.
                if (isMeet) {
                    changeForm.put("Name", name.getText().toString().trim());
                    changeForm.put("Mail", email.getText().toString().trim());
                    if (isSwitch) {
                        changeForm.put("Mobile", phone.getText().toString().trim());
                    } else {
                        changeForm.put("Mobile", "");
                    }
                    changeForm.put("ShippingProviderType", -1);
                } else {
                    changeForm.put("Name", recipientName.getText().toString().trim());
                    changeForm.put("Mail", recipientEmail.getText().toString().trim());
                    changeForm.put("Mobile", recipientPhone.getText().toString().trim());
                    changeForm.put("ShippingProviderType", type);
                }
                // The store fields are sent in both modes. In meet-up mode they are normally still
                // "" unless a store was picked earlier.
                changeForm.put("StoreId", cvsspot);
                changeForm.put("StoreName", nameV2);
                changeForm.put("StoreAddress", addr);
                changeForm.put("CreateDate", FunctionUtil.getInstance().getDateTime());
                changeForm.put("LastUpdateDate", FunctionUtil.getInstance().getDateTime());
                jobj.put("ChangeForm", changeForm);
                LoadingUtil.getInstance().process(this);
                ChatRoomViewModel model = new ViewModelProvider(this, new ViewModelFactory()).get(ChatRoomViewModel.class);
                model.setContext(this);
                // Two chained calls: postMessage creates the chat message, and its ID is then
                // passed to addOffer together with the JSON. The loading indicator is dismissed
                // only when addOffer emits, and the screen closes only when that result is
                // non-null, so a null result leaves the user on the form.
                model.postMessage(productID, Config.EnumChangeType.AIMatch.getValue()).observe(this, postMessage -> {
                    recordViewModel.addOffer(jobj, postMessage.getID()).observe(this, listSwapuberResult -> {
                        LoadingUtil.getInstance().dismiss();
                        if (listSwapuberResult != null) {
                            finish();
                        }
                    });
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Opens the provider picker overlay. chooseStoreProcess and the close button hide it
        // again.
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });
        pickerCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.GONE);
            }
        });
        meetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeet = true;
                uiSyncProcess();
            }
        });
        carriageSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delivery mode is entered only from the alert's callback, so the switch happens
                // after the LiveData from showCargoAlert emits, whatever Integer it carries.
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "這裡填的是您自己的取件資訊喔!", "請務必填寫您自己要收到對方物品的取件門市與您自己的取件人相關資料喔!!", false)
                        .observe(ExchangeAiOfferActivity.this, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer integer) {
                                isMeet = false;
                                uiSyncProcess();
                            }
                        });
            }
        });
        // The whole row does the same as its button, so tapping the label also switches mode.
        meetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMeet = true;
                uiSyncProcess();
            }
        });
        carriageSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "這裡填的是您自己的取件資訊喔!", "請務必填寫您自己要收到對方物品的取件門市與您自己的取件人相關資料喔!!", false)
                        .observe(ExchangeAiOfferActivity.this, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer integer) {
                                isMeet = false;
                                uiSyncProcess();
                            }
                        });
            }
        });
        // Both the change button and the first-time store button go through chooseStoreProcess,
        // which reads the current picker choice.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseStoreProcess();
            }
        });
        recipientStoreBtn.setOnClickListener(v -> {
            chooseStoreProcess();
        });
    }

    private void uiProcess() {
        ConstraintLayout ownerLayout1 = findViewById(R.id.owner_layout1);
        ConstraintLayout ownerLayout2 = findViewById(R.id.owner_layout2);
        ConstraintLayout ownerLayout3 = findViewById(R.id.owner_layout3);
        ConstraintLayout offerLayout = findViewById(R.id.offer_layout);
        TextView info1 = ownerLayout1.findViewById(R.id.info);
        TextView info2 = ownerLayout2.findViewById(R.id.info);
        TextView info3 = ownerLayout3.findViewById(R.id.info);
        ImageView productImage1 = ownerLayout1.findViewById(R.id.product_image);
        ImageView productImage2 = ownerLayout2.findViewById(R.id.product_image);
        ImageView productImage3 = ownerLayout3.findViewById(R.id.product_image);

        // Shows one card per item in the first pair path. Size 1 hides cards two and three, size 2
        // hides card three, and any other size fills all three cards. That last branch reads
        // indexes 0 to 2, so it needs at least three items.
        if (data.getPairPaths().get(0).size() == 1) {
            ownerLayout2.setVisibility(View.GONE);
            ownerLayout3.setVisibility(View.GONE);
            // An image is loaded only when the item has at least one picture URL, and then only
            // the first URL is used. Otherwise the card keeps whatever image the layout gives it.
            if (data.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            }
            info1.setText(data.getPairPaths().get(0).get(0).getProductName());
        } else if (data.getPairPaths().get(0).size() == 2) {
            ownerLayout3.setVisibility(View.GONE);
            if (data.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            }
            if (data.getPairPaths().get(0).get(1).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(1).getPictureUrls().get(0)).into(productImage2);
            }
            info1.setText(data.getPairPaths().get(0).get(0).getProductName());
            info2.setText(data.getPairPaths().get(0).get(1).getProductName());
        } else {
            if (data.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            }
            if (data.getPairPaths().get(0).get(1).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(1).getPictureUrls().get(0)).into(productImage2);
            }
            if (data.getPairPaths().get(0).get(2).getPictureUrls().size() > 0) {
                Glide.with(this).load(data.getPairPaths().get(0).get(2).getPictureUrls().get(0)).into(productImage3);
            }
            info1.setText(data.getPairPaths().get(0).get(0).getProductName());
            info2.setText(data.getPairPaths().get(0).get(1).getProductName());
            info3.setText(data.getPairPaths().get(0).get(2).getProductName());
        }

        // The fourth card always shows the product passed in through the intent extras.
        ImageView productImage4 = offerLayout.findViewById(R.id.product_image);
        TextView info4 = offerLayout.findViewById(R.id.info);
        Glide.with(this).load(productImage).into(productImage4);
        info4.setText(productName);
    }

    private void viewInit() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView close = toolbar.findViewById(R.id.close);
        TextView titlebar = toolbar.findViewById(R.id.title);
        close.setVisibility(View.VISIBLE);
        // 關閉
        close.setOnClickListener(v -> {
            finish();
            if (data.getPairPaths().get(0).size() > 0) {
                if (fromPage == ExchangeAiAdapter.PUSH) {
                    // 合併成圈
                    AddClickEventUtil.getInstance().postAiPairCancelOfferClick(this, data.getScore(), productID, data.getPairPaths().get(0));
                } else {
                    // AI圈圈
                    AddClickEventUtil.getInstance().postAiCancelOfferClick(this, data.getScore(), productID, data.getPairPaths().get(0));
                }
            }
        });

        adsLayout = findViewById(R.id.ads_layout);

        titlebar.setText(LanguageConfig.getInstance().Message);

        LinearLayout ownerTitleLayout = findViewById(R.id.owner_title);
        LinearLayout offerTitleLayout = findViewById(R.id.offer_title);
        TextView ownerTitle = ownerTitleLayout.findViewById(R.id.lalaMoveTitle);
        TextView offerTitle = offerTitleLayout.findViewById(R.id.lalaMoveTitle);
        ownerTitle.setText(LanguageConfig.getInstance().Offer_itemV2);
        offerTitle.setText(LanguageConfig.getInstance().Swappable_Item);

        terms = findViewById(R.id.terms);
        // Makes two parts of the localized consent text clickable. The spans are placed by fixed
        // character offsets chosen from the total text length, so editing the text in any language
        // means updating these numbers.
        terms.setText(LanguageConfig.getInstance().Tap_Confirm_and);

        try {
            int startSelectionTerms;
            int endSelectionTerms;
            int startSelectionPrivacy;
            int endSelectionPrivacy;
            // For example, a 54-character text gives a terms span of 25 to 32 (54 - 22) and a
            // privacy span of 37 to 44 (54 - 10). An 87-character text gives 40 to 58 and 62 to
            // 87. Any other length gives 13 to length - 6 and 18 to length.
            if (terms.getText().toString().length() == 54) {
                startSelectionTerms = 25;
                endSelectionTerms = terms.getText().length() - 22;

                startSelectionPrivacy = 37;
                endSelectionPrivacy = terms.getText().length() - 10;
            } else if (terms.getText().toString().length() == 87) {
                startSelectionTerms = 40;
                endSelectionTerms = terms.getText().length() - 29;

                startSelectionPrivacy = 62;
                endSelectionPrivacy = terms.getText().length();
            } else {
                startSelectionTerms = 13;
                endSelectionTerms = terms.getText().length() - 6;

                startSelectionPrivacy = 18;
                endSelectionPrivacy = terms.getText().length();
            }

            // The spans must be set on this copy and the copy set back on the TextView. The custom
            // movement method is what passes taps to the spans.
            SpannableStringBuilder ssb = new SpannableStringBuilder(terms.getText());
            // 以內建瀏覽器開啟服務條款
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    inAppBrowser("https://service.tradebox.example/Terms/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            };
            // 以內建瀏覽器開啟隱私權政策
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    inAppBrowser("https://service.tradebox.example/Privacy/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            };

            ssb.setSpan(clickableSpan1, startSelectionTerms, endSelectionTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan2, startSelectionPrivacy, endSelectionPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            terms.setMovementMethod(FunctionUtil.MyLinkedMovementMethod.getInstance());
            terms.setText(ssb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every form view below comes from the included bottom layout. The picker views are looked
        // up on the activity root instead.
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
        pickerLayout = findViewById(R.id.picker_layout);
        picker = findViewById(R.id.picker);
        pickerCloseBtn = findViewById(R.id.picker_close_btn);

        confirmAlert.setText(LanguageConfig.getInstance().Swap_tips);
        meet.setText("面交");
        carriageSend.setText("物流配送");
        pubcoinDes.setText("使用物流成功寄貨後可獲得");
        carriageDes.setText("直接使用 TradeBox 提供的物流，可隨時掌握自己與換友的物流歷程，安心換物沒煩惱");
        rebateDes.setText(LanguageConfig.getInstance().Shop_provides_shipping);
        recipientInformation.setText("請提供您的取件人資料，方便讓對方將物品寄送給您！請放心，此次填寫的資料僅使用在此筆交換成交時。");
        cargoStore.setText("全家 FamiPort");
        precautions.setText(LanguageConfig.getInstance().Notification + "：");
        precautions1.setText("單邊長度 45公分 (建議適當規格 45cm*30cm*30cm)");
        precautions2.setText("總重量不得超過 5 公斤");
        recipientStore.setText("收件人取貨門市");
        storeNumberColumn.setText("門市店號");
        // These store values are only initial placeholder text. onActivityResult overwrites them
        // when a store is returned, and submit reads cvsspot, nameV2 and addr rather than these
        // views.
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
        // The phone field is prefilled with the profile mobile after formatting by the view model.
        // Submit sends it as typed only while isSwitch is on.
        phone.setText(recordViewModel.mobileFormatByStr(UserProfile.getMyAccountInfo(this).getMobile()));
        numberDes.setText("您可選擇是否顯示手機號碼");
        emailColumn.setText("我的 Email");
        email.setText(UserProfile.getMyAccountInfo(this).getEmail());

        // Toggles whether the own phone number is shared. uiSyncProcess then updates how editable
        // and how coloured the field is.
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwitch = !isSwitch;
                uiSyncProcess();
            }
        });

        // Outside TW the delivery header and delivery views are hidden. The uiSyncProcess call
        // that follows then sets recipientInformation and cargoCardview again from isMeet, so in
        // effect only headerLayout stays hidden by this check.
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
     * Opens the URL in a Custom Tab. If launching throws AndroidRuntimeException, it falls back to
     * a plain ACTION_VIEW intent started from this activity.
     */
    private void inAppBrowser(String url) {
        CustomTabsIntent customTabsIntent;
        Uri uri;

        try {
            customTabsIntent = new CustomTabsIntent.Builder().build();
            uri = Uri.parse(url);
            customTabsIntent.launchUrl(this, uri);
        } catch (AndroidRuntimeException e) {
            Intent webIntent = new Intent();
            webIntent.setAction(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            startActivity(webIntent);
        }
    }

    public void loadGoogleAds() {
        // The last argument comes from a server config entry that is cast to String.
        // Boolean.parseBoolean returns true only for "true" ignoring case, so a missing (null) or
        // other value gives false.
        FunctionUtil.getInstance().setGoogleAds(adsLayout, this, AdSize.BANNER, Config.GoogleAdsCode.ai_change.getValue(), Boolean.parseBoolean((String) ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_AI_Propose_Change.getValue())));
    }

    /**
     * Fills the picker with provider names from the PrescoShippingProviderData singleton. With an
     * empty list nothing is set, storeNameV2 stays null and cargoStore keeps its label.
     */
    private void initPicker() {
        if (PrescoShippingProviderData.getInstance().getNameList().length > 0) {
            picker.setMinValue(0);//设置最小数值
            // The range is 0 to n-1 so each value indexes the displayed names. For example, with
            // three providers the values are 0, 1 and 2.
            picker.setMaxValue(PrescoShippingProviderData.getInstance().getNameList().length - 1);//设置最大数值
            picker.setDisplayedValues(PrescoShippingProviderData.getInstance().getNameList());
            picker.setValue(0);
            picker.setWrapSelectorWheel(false);//设置不循环滑动
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置不可编辑

            // Each scroll updates storeNameV2 and the label. The type is derived from this name
            // only later, in chooseStoreProcess.
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    try {
                        storeNameV2 = PrescoShippingProviderData.getInstance().getNameList()[newVal];
                        cargoStore.setText(storeNameV2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The first provider is preselected so that storeNameV2 matches the picker's starting
            // value 0.
            storeNameV2 = PrescoShippingProviderData.getInstance().getNameList()[0];
            cargoStore.setText(storeNameV2);
        }
    }

    /**
     * Renders the shared state into the views. It runs after every change to isMeet or isSwitch
     * and once at the end of viewInit.
     */
    private void uiSyncProcess() {
        if (isSwitch) {
            phone.setFocusable(true);//设置输入框可聚焦
            phone.setFocusableInTouchMode(true);//设置触摸聚焦
            phone.setTextColor(ContextCompat.getColor(this, R.color.c44444));
            switchBtn.setImageResource(R.drawable.switch_on);
        } else {
            phone.setFocusable(false);//设置输入框不可聚焦
            phone.setFocusableInTouchMode(false);//设置触摸不可聚焦
            phone.setTextColor(ContextCompat.getColor(this, R.color.bfbfbf));
            switchBtn.setImageResource(R.drawable.switch_off);
        }
        // Both mode buttons keep the same check icon. Only the green or grey background marks the
        // selected mode.
        meetBtn.setImageResource(R.drawable.check);
        carriageSendBtn.setImageResource(R.drawable.check);
        // Meet-up shows the personal contact card and hides the delivery views. Delivery does the
        // opposite.
        if (isMeet) {
            meetBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.carriage_oval_green));
            carriageSendBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.carriage_oval_gary));
            recipientInformation.setVisibility(View.GONE);
            cargoCardview.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else {
            meetBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.carriage_oval_gary));
            carriageSendBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.carriage_oval_green));
            recipientInformation.setVisibility(View.VISIBLE);
            cargoCardview.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }
        // Until a store is picked, every sync resets type to the first provider's type.
        // chooseStoreProcess re-derives it from storeNameV2 before navigating, and submit sends
        // whatever type holds at that moment.
        if ("".equals(cvsspot) && PrescoShippingProviderData.getInstance().getDatas().size() > 0) {
            type = PrescoShippingProviderData.getInstance().getDatas().get(0).getType();
        }
    }

    /**
     * Hides the picker and sets type from the provider whose name equals storeNameV2, with the
     * last match winning. It then opens the store screen for that type. Types 1, and any type
     * other than 2 or 3, open nothing. If no name matches, the previous type is kept, for example
     * the first provider's type set by uiSyncProcess.
     */
    private void chooseStoreProcess() {
        pickerLayout.setVisibility(View.GONE);
        Intent intent = new Intent();

        for (PrescoShippingProviderData prescoShippingProviderData : PrescoShippingProviderData.getInstance().getDatas()) {
            if (prescoShippingProviderData.getName().equals(storeNameV2)) {
                type = prescoShippingProviderData.getType();
            }
        }
        switch (type) {
            case 1:
                break;
            case 2:
                intent.setClass(this, FamilyMartActivity.class);
                // The request code equals the type (2 or 3). onActivityResult, however, checks
                // only resultCode.
                startActivityForResult(intent, 2);
                break;
            case 3:
                intent.setClass(this, HiLifeActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    private void getListPrescoShippingProviderList() {
        // The list is fetched only when the singleton is empty. The observer ignores its argument,
        // and initPicker reads the singleton again.
        if (PrescoShippingProviderData.getInstance().getDatas().size() == 0) {
            recordViewModel.getListPrescoShippingProviderList(FunctionUtil.getInstance().getUserCountry(this)).observe(this, new Observer<List<PrescoShippingProviderData>>() {
                @Override
                public void onChanged(List<PrescoShippingProviderData> prescoShippingProviderData) {
                    initPicker();
                }
            });
        } else {
            initPicker();
        }
    }

    private boolean checkRequired() {
        // Only delivery mode is checked. Meet-up always passes, even with empty profile fields.
        if (!isMeet) {
            // Checks run in order and stop at the first failure, which shows its alert. Missing
            // store data or empty recipient fields are reported before any format check, and
            // mobile format is checked before email format.
            if ("".equals(cvsspot) || "".equals(nameV2) || "".equals(addr)) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            }

            if ("".equals(recipientName.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            }

            if ("".equals(recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            }

            if ("".equals(recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            }

            if (!recordViewModel.checkMobileFormat(recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "資料格式填寫錯誤，請重新確認。", false);
                return false;
            }

            if (!recordViewModel.isEmailValid(recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(ExchangeAiOfferActivity.this, "提醒!", "資料格式填寫錯誤，請重新確認。", false);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent storeResult) {
        super.onActivityResult(requestCode, resultCode, storeResult);
        // The store data is taken only when resultCode equals the FamilyMart value. Those extras
        // then replace the placeholder store text and the form switches from the pick button to
        // the edit layout. storeResult is dereferenced in this branch, so such a result must carry
        // an intent.
        if (resultCode == Config.ShippingProviderType.FamilyMart.getValue()) {
            cvsspot = storeResult.getStringExtra("cvsspot");
            nameV2 = storeResult.getStringExtra("name");
            addr = storeResult.getStringExtra("addr");
            storeNumber.setText(cvsspot);
            storeName.setText(nameV2);
            storeAddress.setText(addr);
            editStoreLayout.setVisibility(View.VISIBLE);
            recipientStoreBtn.setVisibility(View.GONE);
        }
    }
}
