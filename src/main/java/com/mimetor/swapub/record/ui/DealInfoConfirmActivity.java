/*
 * Android screen on which a user confirms a swap deal, picks meeting in person or shipping through
 * a convenience store, fills in pickup details and submits the offer. onCreate reads the extras,
 * builds the view model and static text, wires the listeners, then loads the shipping provider
 * list (cached in the PrescoShippingProviderData singleton, or fetched once) before filling the
 * picker and loading the change form that picks the starting mode. The fields isMeet, isSwitch,
 * type and cvsspot/name/addr hold the screen state, and uiSyncProcess redraws the toggles and
 * sections from them after each change. Store lookup runs in a separate activity started for a
 * result, whose extras fill the store fields that checkRequired and the send handler read.
 */
package com.mimetor.swapub.record.ui;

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
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityDealInfoConfirmBinding;
import com.mimetor.swapub.record.model.ChangeForm;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.mimetor.swapub.webview.FamilyMartActivity;
import com.mimetor.swapub.webview.HiLifeActivity;

import org.json.JSONObject;

public class DealInfoConfirmActivity extends AppCompatActivity {
    private ActivityDealInfoConfirmBinding binding;
    private RecordViewModel recordViewModel;
    /**
     * Key of the change record, passed both to getChangeForm and to dealOffer; it stays null if
     * the intent has no extras.
     */
    private String changeID;
    /**
     * isSwitch controls whether the user's own phone number is editable and sent in meet mode;
     * isMeet picks between meeting in person and store shipping; isProductEmpty comes from the
     * intent and forces meet mode in getChangeForm.
     */
    private boolean isSwitch, isMeet, isProductEmpty;
    private String storeName;
    /**
     * Store number, name and address returned by the store lookup activity; they start as empty
     * strings so that checkRequired and uiSyncProcess can tell that no store has been picked yet.
     */
    private String cvsspot = "", name = "", addr = "";
    private ChangeForm mOfferChangeForm;
    /**
     * Provider type used both to choose the store lookup activity and as ShippingProviderType in
     * the offer; the starting value 2 matches the FamilyMart branch of chooseStoreProcess.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDealInfoConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras, changeID stays null and isProductEmpty stays false, so the screen still
        // loads and, for a TW user, can open in shipping mode.
        if (getIntent().getExtras() != null) {
            changeID = getIntent().getExtras().getString("changeID");
            isProductEmpty = getIntent().getExtras().getBoolean("isProductEmpty");
        }
        // setContext must run before any view model call, because setText below already uses the
        // view model to format the phone number.
        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);
        viewInit();
        setText();
        onClick();
        // Must run last: it shows the loading indicator, and that indicator is dismissed only
        // inside the getChangeForm observer this chain reaches.
        getListPrescoShippingProviderList();
    }

    /**
     * requestCode and resultCode are not checked, so a result from either store activity (request
     * code 2 or 3) is handled the same way; a null data, such as when the user backs out, leaves
     * the previous store untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            try {
                cvsspot = data.getStringExtra("cvsspot");
                name = data.getStringExtra("name");
                addr = data.getStringExtra("addr");

                binding.layout.storeNumber.setText(cvsspot);
                binding.layout.storeName.setText(name);
                binding.layout.storeAddress.setText(addr);
                // Once a store is known, the edit block with its change button replaces the
                // initial pick-store button.
                binding.layout.editStoreLayout.setVisibility(View.VISIBLE);
                binding.layout.recipientStoreBtn.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first form in the returned list is used, and an empty list leaves the mode chosen
     * earlier unchanged; the loading indicator is dismissed in both cases.
     */
    private void getChangeForm() {
        recordViewModel.getChangeForm(changeID).observe(this, changeFormList -> {
            LoadingUtil.getInstance().dismiss();
            if (changeFormList.size() > 0) {
                mOfferChangeForm = changeFormList.get(0);
                mOfferChangeForm = recordViewModel.mobileFormat(mOfferChangeForm);

                // Shipping mode applies only when the user's country is TW, the product is not
                // empty and the form names a shipping provider; any other combination falls back
                // to meeting in person.
                if ("TW".equals(FunctionUtil.getInstance().getUserCountry(this)) &&
                        !isProductEmpty &&
                        mOfferChangeForm.getShippingProviderType() != Config.ShippingProviderType.None.getValue()) {
                    isMeet = false;
                    // These visibility calls set the sections directly and do not go through
                    // uiSyncProcess, so the meet and shipping toggle backgrounds keep their
                    // earlier state until the next sync.
                    binding.layout.headerLayout.setVisibility(View.GONE);
                    binding.layout.recipientInformation.setVisibility(View.VISIBLE);
                    binding.layout.cargoCardview.setVisibility(View.VISIBLE);
                    binding.layout.cardView.setVisibility(View.GONE);

                } else {
                    isMeet = true;
                    binding.layout.headerLayout.setVisibility(View.GONE);
                    binding.layout.recipientInformation.setVisibility(View.GONE);
                    binding.layout.cargoCardview.setVisibility(View.GONE);
                    binding.layout.cardView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets up the toolbar, the close and cancel buttons and the phone-visibility switch, then
     * applies the country-based section visibility and a first sync.
     */
    private void viewInit() {
        binding.toolbar.title.setText(LanguageConfig.getInstance().SwapConfirmView_Nav_Title);
        binding.toolbar.back.setVisibility(View.INVISIBLE);
        binding.toolbar.close.setVisibility(View.VISIBLE);
        binding.toolbar.close.setOnClickListener(v -> finish());
        binding.cancelBtn.setOnClickListener(v -> finish());
        // Each tap flips isSwitch and uiSyncProcess makes the phone field editable and dark, or
        // read-only and grey, to match.
        binding.layout.switchBtn.setOnClickListener(v -> {
            isSwitch = !isSwitch;

            uiSyncProcess();
        });

        if ("TW".equals(FunctionUtil.getInstance().getUserCountry(this))) {
            binding.layout.headerLayout.setVisibility(View.VISIBLE);
            binding.layout.recipientInformation.setVisibility(View.VISIBLE);
            binding.layout.cargoCardview.setVisibility(View.VISIBLE);
        } else {
            binding.layout.headerLayout.setVisibility(View.GONE);
            binding.layout.recipientInformation.setVisibility(View.GONE);
            binding.layout.cargoCardview.setVisibility(View.GONE);
        }

        // This sync sets recipientInformation and cargoCardview again from isMeet, which is still
        // false here, so only headerLayout keeps the country-based value set above.
        uiSyncProcess();
    }

    /**
     * Fills the provider picker from the cached name list; with an empty list the picker is left
     * unset and storeName stays null, so chooseStoreProcess matches no provider.
     */
    private void initPicker() {
        if (PrescoShippingProviderData.getInstance().getNameList().length > 0) {
            binding.picker.setMinValue(0);
            binding.picker.setMaxValue(PrescoShippingProviderData.getInstance().getNameList().length - 1);
            binding.picker.setDisplayedValues(PrescoShippingProviderData.getInstance().getNameList());
            binding.picker.setValue(0);
            binding.picker.setWrapSelectorWheel(false);
            // Blocking descendant focus stops the picker's inner text field from opening the
            // keyboard, so values change only by scrolling.
            binding.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            binding.picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                try {
                    // The picker index maps straight into the name list, because the range was set
                    // to 0 through length minus 1.
                    storeName = PrescoShippingProviderData.getInstance().getNameList()[newVal];

                    binding.layout.cargoStore.setText(storeName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The first provider is the default selection, so storeName and the label are filled
            // even if the user never scrolls.
            storeName = PrescoShippingProviderData.getInstance().getNameList()[0];

            binding.layout.cargoStore.setText(storeName);
        }
    }

    /**
     * Redraws the screen from isSwitch and isMeet, so every handler that changes those flags calls
     * this afterwards.
     */
    private void uiSyncProcess() {
        if (isSwitch) {
            binding.layout.phone.setFocusable(true);
            binding.layout.phone.setFocusableInTouchMode(true);
            binding.layout.phone.setTextColor(ContextCompat.getColor(this, R.color.c44444));
            binding.layout.switchBtn.setImageResource(R.drawable.switch_on);
        } else {
            binding.layout.phone.setFocusable(false);
            binding.layout.phone.setFocusableInTouchMode(false);
            binding.layout.phone.setTextColor(ContextCompat.getColor(this, R.color.bfbfbf));
            binding.layout.switchBtn.setImageResource(R.drawable.switch_off);
        }
        // Both toggles always show the check icon; only their background tells which mode is
        // active.
        binding.layout.meetBtn.setImageResource(R.drawable.check);
        binding.layout.carriageSendBtn.setImageResource(R.drawable.check);

        if (isMeet) {
            binding.layout.meetBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_green));
            binding.layout.carriageSendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_gary));
            binding.layout.recipientInformation.setVisibility(View.GONE);
            binding.layout.cargoCardview.setVisibility(View.GONE);
            binding.layout.cardView.setVisibility(View.VISIBLE);
        } else {
            binding.layout.meetBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_gary));
            binding.layout.carriageSendBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.carriage_oval_green));
            binding.layout.recipientInformation.setVisibility(View.VISIBLE);
            binding.layout.cargoCardview.setVisibility(View.VISIBLE);
            binding.layout.cardView.setVisibility(View.GONE);
        }

        // Until a store is picked, every sync resets type to the first provider's type. The type
        // sent with the offer is therefore whichever was set last, here or in chooseStoreProcess.
        if ("".equals(cvsspot) && PrescoShippingProviderData.getInstance().getDatas().size() > 0) {
            type = PrescoShippingProviderData.getInstance().getDatas().get(0).getType();
        }
    }

    /**
     * Wires the picker, the mode toggles, the store buttons and the send button; the mode handlers
     * only set isMeet and call uiSyncProcess.
     */
    private void onClick() {
        binding.layout.storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.pickerLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.pickerCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.pickerLayout.setVisibility(View.GONE);
            }
        });

        binding.layout.meetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeet = true;
                uiSyncProcess();
            }
        });

        binding.layout.carriageSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shipping toggle first shows a reminder that the pickup details must be the
                // user's own, and switches mode only when the dialog emits a value; the emitted
                // boolean itself is ignored.
                DialogUtil.getInstance().showCargoAlert(DealInfoConfirmActivity.this, "這裡填的是您自己的取件資訊喔!", "請務必填寫您自己要收到對方物品的取件門市與您自己的取件人相關資料喔!!", false).observe(DealInfoConfirmActivity.this, aBoolean -> {
                    isMeet = false;

                    uiSyncProcess();
                });
            }
        });

        binding.layout.meetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeet = true;

                uiSyncProcess();
            }
        });

        // Unlike carriageSendBtn, this row switches to shipping at once, without the reminder
        // dialog.
        binding.layout.carriageSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeet = false;

                uiSyncProcess();
            }
        });

        binding.layout.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseStoreProcess();
            }
        });

        binding.layout.recipientStoreBtn.setOnClickListener(v -> chooseStoreProcess());

        // Builds the offer JSON only after checkRequired passes; any exception while building it
        // is printed and the offer is not sent.
        binding.sendBtn.setOnClickListener(v -> {
            try {
                if (!checkRequired()) {
                    return;
                }
                JSONObject param = new JSONObject();
                param.put("UserId", UserProfile.getMyUserId(this));
                param.put("Address", UserProfile.getMyAccountInfo(this).getAddress());

                // Meet mode sends the user's own name and email, sends the phone only when the
                // switch is on and sends ShippingProviderType -1; shipping mode sends the
                // recipient fields and the current type.
                if (isMeet) {
                    param.put("Name", binding.layout.name.getText().toString().trim());
                    param.put("Mail", binding.layout.email.getText().toString().trim());
                    if (isSwitch) {
                        param.put("Mobile", binding.layout.phone.getText().toString().trim());
                    } else {
                        param.put("Mobile", "");
                    }
                    param.put("ShippingProviderType", -1);
                } else {
                    param.put("Name", binding.layout.recipientName.getText().toString().trim());
                    param.put("Mail", binding.layout.recipientEmail.getText().toString().trim());
                    param.put("Mobile", binding.layout.recipientPhone.getText().toString().trim());
                    param.put("ShippingProviderType", type);
                }
                // Store fields are sent in both modes, so in meet mode they carry empty strings or
                // whatever store was picked earlier.
                param.put("StoreId", cvsspot);
                param.put("StoreName", name);
                param.put("StoreAddress", addr);
                param.put("CreateDate", FunctionUtil.getInstance().getDateTime());
                param.put("LastUpdateDate", FunctionUtil.getInstance().getDateTime());
                LoadingUtil.getInstance().process(this);
                // The flag on OrdersReceivedFragment is set for every response, but the screen
                // closes only when status is 1, leaving the form open for a retry otherwise.
                recordViewModel.dealOffer(param, changeID).observe(this, status -> {
                    LoadingUtil.getInstance().dismiss();
                    OrdersReceivedFragment.isOrder = true;

                    if (status == 1) {
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Meet mode always passes; shipping mode checks, in order, the store fields, recipient name,
     * phone and email for blanks, then the phone and email formats, and the first failure shows an
     * alert and returns false.
     */
    private boolean checkRequired() {
        if (!isMeet) {
            if ("".equals(cvsspot) || "".equals(name) || "".equals(addr)) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            } else if ("".equals(binding.layout.recipientName.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            } else if ("".equals(binding.layout.recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            } else if ("".equals(binding.layout.recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "尚有資料未填寫，請重新確認。", false);
                return false;
            } else if (!recordViewModel.checkMobileFormat(binding.layout.recipientPhone.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "資料格式填寫錯誤，請重新確認。", false);
                return false;
            } else if (!recordViewModel.isEmailValid(binding.layout.recipientEmail.getText().toString().trim())) {
                DialogUtil.getInstance().showCargoAlert(this, "提醒!", "資料格式填寫錯誤，請重新確認。", false);
                return false;
            }
        }

        return true;
    }

    /**
     * Resolves type from the provider whose name matches storeName (the last match wins) and opens
     * that provider's store lookup; with no match, type keeps its previous value.
     */
    private void chooseStoreProcess() {
        binding.pickerLayout.setVisibility(View.GONE);

        Intent intent = new Intent();

        for (PrescoShippingProviderData item : PrescoShippingProviderData.getInstance().getDatas()) {
            if (item.getName().equals(storeName)) {
                type = item.getType();
            }
        }

        // The request code equals the provider type; any type other than 2 or 3 starts nothing.
        switch (type) {
            case 2:
                intent.setClass(this, FamilyMartActivity.class);
                startActivityForResult(intent, 2);
                break;
            case 3:
                intent.setClass(this, HiLifeActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Shows the loading indicator, then makes sure the provider list is present before filling the
     * picker and loading the form, so that getChangeForm sees the picker ready.
     */
    private void getListPrescoShippingProviderList() {
        LoadingUtil.getInstance().process(this);

        // The list is fetched only when the singleton cache is empty; the observer ignores the
        // returned boolean and goes on either way.
        if (PrescoShippingProviderData.getInstance().getDatas().size() == 0) {
            recordViewModel.getListPrescoShippingProviderList(FunctionUtil.getInstance().getUserCountry(this)).observe(this, aBoolean -> {
                initPicker();
                getChangeForm();
            });
        } else {
            initPicker();
            getChangeForm();
        }
    }

    /**
     * Sets the static labels and prefills the user's name, phone and email from the account info;
     * it also turns two ranges of the terms text into links.
     */
    private void setText() {
        binding.layout.confirmAlert.setText(LanguageConfig.getInstance().Swap_tips);
        binding.layout.meet.setText("面交");
        binding.layout.carriageSend.setText("物流配送");
        binding.layout.pubcoinDes.setText("使用物流成功寄貨後可獲得");
        binding.layout.carriageDes.setText("直接使用 Swapub 提供的物流，可隨時掌握自己與換友的物流歷程，安心換物沒煩惱");
        binding.layout.rebateDes.setText(LanguageConfig.getInstance().Shop_provides_shipping);
        binding.layout.recipientInformation.setText("請提供您的取件人資料，方便讓對方將物品寄送給您！請放心，此次填寫的資料僅使用在此筆交換成交時。");
        binding.layout.precautions.setText(LanguageConfig.getInstance().Notification + "：");
        binding.layout.precautions1.setText("單邊長度 45公分 (建議適當規格 45cm*30cm*30cm)");
        binding.layout.precautions2.setText("總重量不得超過 5 公斤");
        binding.layout.recipientStore.setText("收件人取貨門市");
        binding.layout.storeNumberColumn.setText("門市店號");
        binding.layout.storeNameColumn.setText("門市店名");
        binding.layout.storeAddressColumn.setText("門市地址");
        binding.layout.editBtn.setText("變更");
        binding.layout.recipientStoreBtn.setText("收件人取貨門市");
        binding.layout.recipientNameColumn.setText("取件人姓名");
        binding.layout.recipientNameDes.setText("請填寫與證件相符之姓名，取件者須出示證件方可取件");
        binding.layout.recipientPhoneColumn.setText("取件人手機");
        binding.layout.recipientPhoneDes.setText("貨件到達門市時，將會以簡訊通知此號碼");
        binding.layout.recipientEmailColumn.setText("取件人 Email");
        binding.layout.recipientEmailDes.setText("請輸入取件者 Email，若遇門市關轉或包裹異常之狀況將以 MAIL 通知");

        binding.layout.nameColumn.setText("用戶名稱");
        binding.layout.name.setText(UserProfile.getMyAccountInfo(this).getName());
        binding.layout.phoneColumn.setText("我的行動電話");
        // The phone number is run through the view model's formatter before display; the same
        // formatter prefills the recipient phone below.
        binding.layout.phone.setText(recordViewModel.mobileFormatByStr(UserProfile.getMyAccountInfo(this).getMobile()));
        binding.layout.numberDes.setText("您可選擇是否顯示手機號碼");
        binding.layout.emailColumn.setText("我的 Email");
        binding.layout.email.setText(UserProfile.getMyAccountInfo(this).getEmail());

        binding.terms.setText(LanguageConfig.getInstance().Tap_Confirm_and);

        try {
            // Link ranges are picked by the length of the localized terms text
            int s1 = 13, e1 = binding.terms.getText().length() - 6, s2 = 18, e2 = binding.terms.getText().length();
            // Worked example: for a 54-character text the first link covers 25 to 32 and the
            // second 37 to 44; for 87 characters they cover 40 to 58 and 62 to 87; any other
            // length uses 13 to length minus 6 and 18 to length.
            if (binding.terms.getText().toString().length() == 54) {
                s1 = 25;
                e1 = binding.terms.getText().length() - 22;
                s2 = 37;
                e2 = binding.terms.getText().length() - 10;
            } else if (binding.terms.getText().toString().length() == 87) {
                s1 = 40;
                e1 = binding.terms.getText().length() - 29;
                s2 = 62;
                e2 = binding.terms.getText().length();
            }
            // If a computed range falls outside the text, setSpan throws, the catch prints the
            // error and the terms text stays plain.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(binding.terms.getText());
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    inAppBrowser("https://service.example/Terms/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            }, s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    inAppBrowser("https://service.example/Privacy/m?Lang=" + LanguageConfig.getInstance().language);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF7150"));
                }
            }, s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A link movement method is needed for ClickableSpan taps to reach onClick; this one
            // comes from FunctionUtil.
            binding.terms.setMovementMethod(FunctionUtil.MyLinkedMovementMethod.getInstance());

            binding.terms.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The recipient phone and email default to the user's own, so shipping mode starts with
        // those fields filled.
        binding.layout.recipientPhone.setText(recordViewModel.mobileFormatByStr(UserProfile.getMyAccountInfo(this).getMobile()));
        binding.layout.recipientEmail.setText(UserProfile.getMyAccountInfo(this).getEmail());
    }

    /**
     * Opens the URL in a Custom Tab, and falls back to a plain ACTION_VIEW intent when the launch
     * throws AndroidRuntimeException.
     */
    private void inAppBrowser(String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (AndroidRuntimeException e) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }
}
