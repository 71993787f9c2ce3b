/*
 * Shows the details of one swap deal: the other party's contact data, both users' avatars, the
 * offered items with status badges, and a shipping and payment summary. onCreate reads ProductId,
 * ChangeID and MsgId from the intent extras, then starts two separate LiveData observations on
 * RecordViewModel. getProductDeal fills the deal part through setInfo, and
 * getOrderQueryPaymentInfo fills the cargo and payment part. The deal response is kept in
 * mCOfferStatus for the rating button, while msgId and changeId feed the payment query and the
 * private-message button. Up to three offered items are drawn in the fixed slots 1 to 3, and the
 * scroll view stays hidden until the deal response arrives.
 */
package com.mimetor.swapub.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityOrderDetallBinding;
import com.mimetor.swapub.record.model.OrderQueryPaymentInfoData;
import com.mimetor.swapub.record.model.RecordData;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.Objects;

public class OrderDetallActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate before any other method runs; every method here reaches views through
     * it, so nothing may touch it before setContentView.
     */
    private ActivityOrderDetallBinding binding;
    private RecordViewModel recordViewModel;
    /**
     * Replaced on every emission of the payment-info LiveData.
     */
    private OrderQueryPaymentInfoData mOrderQueryPaymentInfoData;

    /**
     * Latest deal response. The rating button reads this field at click time, so a click uses the
     * newest emission, not necessarily the one that bound the listener.
     */
    private COfferStatus mCOfferStatus;
    /**
     * Taken from the MsgId extra and passed unchanged to the private-message screen.
     */
    private String msgId;
    /**
     * Taken from the ChangeID extra; used both as the key of the payment query and as an argument
     * of the private-message screen.
     */
    private String changeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this instance in ActivityUtil.map under the class's simple name, so other code
        // can look this screen up by that key.
        ActivityUtil.map.put(OrderDetallActivity.class.getSimpleName(), this);
        Bundle bundle = getIntent().getExtras();
        // requireNonNull throws a NullPointerException if the intent carries no extras, so callers
        // must always attach a bundle; a missing single key only yields a null string from
        // getString.
        String productId = Objects.requireNonNull(bundle).getString("ProductId");
        changeId = Objects.requireNonNull(getIntent().getExtras()).getString("ChangeID");
        msgId = Objects.requireNonNull(getIntent().getExtras()).getString("MsgId");

        ViewModelFactory viewModelFactory = new ViewModelFactory();
        // The provider is scoped to this activity, and setContext hands the activity to the view
        // model before any request is made.
        recordViewModel = new ViewModelProvider(OrderDetallActivity.this, viewModelFactory).get(RecordViewModel.class);
        recordViewModel.setContext(this);

        // Runs before both fetches so the labels are set and the scroll view is hidden before any
        // response can arrive.
        viewInit();

        getProductDeal(productId);

        // The two requests do not wait for each other; whichever answers first fills its own
        // section.
        getOrderQueryPaymentInfo();
    }

    private void viewInit() {
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(v -> finish());
        binding.toolbar.title.setText(LanguageConfig.getInstance().MyDealView_Transaction_Detail);

        // Kept hidden until the deal observer in getProductDeal makes it visible.
        binding.scrollView.setVisibility(View.GONE);

        // These cargo and payment labels are fixed literals, unlike the toolbar title, which comes
        // from LanguageConfig.
        binding.cargoPriceColumn.setText("運費總金額");
        binding.cargoRebateColumn.setText("運費折抵");
        binding.cargoPaymentAmountColumn.setText("總付款金額");
        binding.cargoRecord.setText(" 運送歷程");
        binding.paymentColumn.setText("付款方式");
        binding.codeColumn.setText("發票號碼");
        binding.createDateColumn.setText("訂單成立時間");
        binding.paymentDateColumn.setText("付款時間");
        binding.completeDateColumn.setText("完成時間");

        // The cargo history screen gets its data from the RecordData singleton at click time, not
        // from mCOfferStatus or this screen's changeId field.
        binding.cargoHistoryLayout.setOnClickListener(mView -> {
            RecordData recordData = RecordData.getInstance();
            Intent intent = new Intent(this, CargoHistoryActivity.class);
            Bundle packageBundle = new Bundle();
            packageBundle.putString("ChangeID", recordData.getChangeID());
            packageBundle.putString("ProductID", recordData.getProduct().getProductID());
            packageBundle.putString("PictureUrl", recordData.getProduct().getPictureURL());

            // Offered items are numbered from 1 in the extras. With 2 items, ProductID1,
            // ProductID2, PictureUrl1 and PictureUrl2 are sent; with 0 items or more than 3, only
            // the main product keys go out.
            if (recordData.getOffer().getItems().size() == 1) {
                packageBundle.putString("ProductID1", recordData.getOffer().getItems().get(0).getProductID());
                packageBundle.putString("PictureUrl1", recordData.getOffer().getItems().get(0).getPictureUrl());
            }
            if (recordData.getOffer().getItems().size() == 2) {
                packageBundle.putString("ProductID1", recordData.getOffer().getItems().get(0).getProductID());
                packageBundle.putString("ProductID2", recordData.getOffer().getItems().get(1).getProductID());
                packageBundle.putString("PictureUrl1", recordData.getOffer().getItems().get(0).getPictureUrl());
                packageBundle.putString("PictureUrl2", recordData.getOffer().getItems().get(1).getPictureUrl());
            }
            if (recordData.getOffer().getItems().size() == 3) {
                packageBundle.putString("ProductID1", recordData.getOffer().getItems().get(0).getProductID());
                packageBundle.putString("ProductID2", recordData.getOffer().getItems().get(1).getProductID());
                packageBundle.putString("ProductID3", recordData.getOffer().getItems().get(2).getProductID());
                packageBundle.putString("PictureUrl1", recordData.getOffer().getItems().get(0).getPictureUrl());
                packageBundle.putString("PictureUrl2", recordData.getOffer().getItems().get(1).getPictureUrl());
                packageBundle.putString("PictureUrl3", recordData.getOffer().getItems().get(2).getPictureUrl());
            }

            intent.putExtras(packageBundle);
            startActivity(intent);
        });
    }

    /**
     * Shows the loading overlay, then on each emission dismisses it, stores the response in
     * mCOfferStatus and binds it through setInfo.
     */
    public void getProductDeal(String productId) {
        LoadingUtil.getInstance().process(this);
        // The observer is tied to this activity's lifecycle, so callbacks stop once the activity
        // is destroyed.
        recordViewModel.getProductDeal(productId).observe(OrderDetallActivity.this, response -> {
            LoadingUtil.getInstance().dismiss();
            mCOfferStatus = response;
            setInfo(response);
            // Runs even if setInfo failed partway, since setInfo catches its own exceptions. In
            // that case setInfo has already reported the error and closed the screen.
            binding.scrollView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Fills the cargo and payment section from the query keyed by changeId, independently of the
     * deal request.
     */
    private void getOrderQueryPaymentInfo() {
        recordViewModel.getOrderQueryPaymentInfo(changeId).observe(this, response -> {
            mOrderQueryPaymentInfoData = response;
            // The section is shown only when the wrapper carries a payload and error code 0; any
            // other result hides cargoLayout entirely.
            if (mOrderQueryPaymentInfoData.getResponse() != null && mOrderQueryPaymentInfoData.getErrorCode() == 0) {
                binding.cargoLayout.setVisibility(View.VISIBLE);
                int shippingType = response.getResponse().getShippingType();

                // Only shipping types 2 and 3 set a store label; any other value leaves cargoStore
                // with the text it already has.
                if (shippingType == 2) {
                    binding.cargoStore.setText("全家店到店");
                } else if (shippingType == 3) {
                    binding.cargoStore.setText("萊爾富店到店");
                }
                // The int casts drop the fractional part, so an amount of 60.9 is shown as "60".
                binding.cargoPrice.setText(String.valueOf((int) response.getResponse().getShippingAmount()));
                binding.cargoRebate.setText(String.valueOf((int) response.getResponse().getDiscountAmount()));
                binding.cargoPaymentAmount.setText(String.valueOf((int) response.getResponse().getFinalAmount()));

                // The payment type is compared with three Config.PaymentType values; an unmatched
                // type leaves the text empty.
                String payment = "";
                if (response.getResponse().getPaymentType() == Config.PaymentType.store.getValue()) {
                    payment = "超商";
                } else if (response.getResponse().getPaymentType() == Config.PaymentType.creditCard.getValue()) {
                    payment = "信用卡";
                } else if (response.getResponse().getPaymentType() == Config.PaymentType.VirtualAccount.getValue()) {
                    payment = "虛擬帳號";
                }
                binding.payment.setText(payment);

                binding.code.setText(response.getResponse().getInvoiceNo());

                // All three timestamps go through the same dateParseMonthDayV3 formatter.
                binding.createDate.setText(FunctionUtil.getInstance().dateParseMonthDayV3(response.getResponse().getOrderCreate()));

                binding.paymentDate.setText(FunctionUtil.getInstance().dateParseMonthDayV3(response.getResponse().getOrderPayment()));

                binding.completeDate.setText(FunctionUtil.getInstance().dateParseMonthDayV3(response.getResponse().getOrderPayemntFinish()));
            } else {
                binding.cargoLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Binds the deal response: localized labels first, then the deal target's contact data, both
     * avatars, and finally the product sections and click handlers.
     */
    private void setInfo(COfferStatus response) {
        // Any exception in the steps below is printed, reported to the user, and the screen is
        // closed rather than left half-filled.
        try {
            // SwapCompleteView_Title is used as a format string that takes the deal target's name.
            binding.des.setText(String.format(LanguageConfig.getInstance().SwapCompleteView_Title, response.getDealTarget().getName()));
            binding.nameColumn.setText(LanguageConfig.getInstance().CreatInvoiceView_Name_Title);
            binding.emailColumn.setText(LanguageConfig.getInstance().SignUpView_Email);
            binding.phoneColumn.setText(LanguageConfig.getInstance().EditProfileView_Mobile);
            binding.contactNow.setText(LanguageConfig.getInstance().SwapCompleteActionView_Title);
            binding.privateMsgBtn.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            binding.evaluationsBtn.setText(LanguageConfig.getInstance().SwapEvaluateView_Tip);

            binding.name.setText(response.getDealTarget().getName());
            binding.email.setText(response.getDealTarget().getMail());
            binding.phone.setText(response.getDealTarget().getMobile());

            // avatarOther shows the offer user and avatarOwner shows the owner user; both URLs
            // come from ApiConst.getSwapubAvatarUrl.
            int id = response.getOfferUser().getID();
            String SwapAvatarUrl = ApiConst.getSwapubAvatarUrl(id);
            Glide.with(this).load(SwapAvatarUrl).into(binding.avatarOther);

            int userId = response.getOwnerUser().getID();

            String SwapUserAvatarUrl = ApiConst.getSwapubAvatarUrl(userId);
            Glide.with(this).load(SwapUserAvatarUrl).into(binding.avatarOwner);

            // Each avatar opens its own user's profile; the lambdas capture the id and userId
            // locals.
            binding.avatarOther.setOnClickListener(mView -> new TransferProfilePage(this, id));
            binding.avatarOwner.setOnClickListener(mView -> new TransferProfilePage(this, userId));

            // These run in this order. If one throws, the later ones are skipped and the catch
            // below closes the screen.
            checkProductType(response);
            setProductInfo(response);
            onClick(response);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "資料載入失敗", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Binds the product click listeners, the private-message button and the rating button for one
     * deal response.
     */
    private void onClick(COfferStatus data) {
        // Listeners are set only on the slots that match the item count, the same slots
        // setProductInfo makes visible; with more than 3 items no slot gets a listener.
        if (data.getOffer().getItems().size() == 1) {
            binding.proudctLayout1.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(0).getProductID()));
        }
        if (data.getOffer().getItems().size() == 2) {
            binding.proudctLayout1.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(0).getProductID()));
            binding.proudctLayout2.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(1).getProductID()));
        }
        if (data.getOffer().getItems().size() == 3) {
            binding.proudctLayout1.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(0).getProductID()));
            binding.proudctLayout2.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(1).getProductID()));
            binding.proudctLayout3.setOnClickListener(mView ->
                    new TransferProductPage(this, data.getOffer().getItems().get(2).getProductID()));
        }
        // The main product image always opens the deal's own product, whatever the item count.
        binding.proudctOffer.setOnClickListener(mView -> new TransferProductPage(this, data.getProduct().getProductID()));

        binding.privateMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                // The private message goes to the deal's other side (the owner when the viewer is
                // the offer user), with this screen's msgId and changeId.
                int target = data.getOfferUser().getID() == UserProfile.getMyAccountInfo(OrderDetallActivity.this).getID() ? data.getOwnerUser().getID() : data.getOfferUser().getID();
                new TransferPrivateMessage(OrderDetallActivity.this, target, msgId, data.getProduct().getProductName(), data.getProduct().getProductID(), changeId);
            }
        });

        // Passes mCOfferStatus as read at click time rather than the data argument.
        binding.evaluationsBtn.setOnClickListener(mView -> new TransferRatingPage(this, mCOfferStatus));
    }

    /**
     * Sets the status badge of each visible item slot and of the main product, then loads the main
     * product picture.
     */
    private void checkProductType(COfferStatus data) {
        // With 1, 2 or 3 items, slots 1 through that count get badges; other counts set no slot
        // badges.
        if (data.getOffer().getItems().size() == 1) {
            setProductType1(data);
        } else if (data.getOffer().getItems().size() == 2) {
            setProductType1(data);
            setProductType2(data);
        } else if (data.getOffer().getItems().size() == 3) {
            setProductType1(data);
            setProductType2(data);
            setProductType3(data);
        }

        // Same status-to-badge mapping as the per-slot methods: 2 shows common_deal_m; 9, 3 or 10
        // show done; 11 or 12 show tran; any other status hides the badge.
        if (data.getProduct().getStatus() == 2) {
            binding.productOfferStatus.setVisibility(View.VISIBLE);
            binding.productOfferStatus.setImageResource(R.drawable.common_deal_m);
        } else if (data.getProduct().getStatus() == 9
                || data.getProduct().getStatus() == 3
                || data.getProduct().getStatus() == 10) {
            binding.productOfferStatus.setVisibility(View.VISIBLE);
            binding.productOfferStatus.setImageResource(R.drawable.done);
        } else if (data.getProduct().getStatus() == 11
                || data.getProduct().getStatus() == 12) {
            binding.productOfferStatus.setVisibility(View.VISIBLE);
            binding.productOfferStatus.setImageResource(R.drawable.tran);
        } else {
            binding.productOfferStatus.setVisibility(View.GONE);
        }

        // Loads the main product picture into proudctOffer, the view the main-product click
        // listener is attached to.
        if (data.getProduct() != null) {
            Glide.with(this).load(data.getProduct().getPictureURL()).into(binding.proudctOffer);
        }
    }

    /**
     * Badge for slot 1, taken from the item at index 0; the caller must make sure at least one
     * item exists.
     */
    private void setProductType1(COfferStatus data) {
        if (data.getOffer().getItems().get(0).getStatus() == 2) {
            binding.productStatus1.setVisibility(View.VISIBLE);
            binding.productStatus1.setImageResource(R.drawable.common_deal_m);
        } else if (data.getOffer().getItems().get(0).getStatus() == 9
                || data.getOffer().getItems().get(0).getStatus() == 3
                || data.getOffer().getItems().get(0).getStatus() == 10) {
            binding.productStatus1.setVisibility(View.VISIBLE);
            binding.productStatus1.setImageResource(R.drawable.done);
        } else if (data.getOffer().getItems().get(0).getStatus() == 11
                || data.getOffer().getItems().get(0).getStatus() == 12) {
            binding.productStatus1.setVisibility(View.VISIBLE);
            binding.productStatus1.setImageResource(R.drawable.tran);
        } else {
            binding.productStatus1.setVisibility(View.GONE);
        }
    }

    /**
     * Badge for slot 2 from the item at index 1; called only when there are 2 or 3 items.
     */
    private void setProductType2(COfferStatus data) {
        if (data.getOffer().getItems().get(1).getStatus() == 2) {
            binding.productStatus2.setVisibility(View.VISIBLE);
            binding.productStatus2.setImageResource(R.drawable.common_deal_m);
        } else if (data.getOffer().getItems().get(1).getStatus() == 9
                || data.getOffer().getItems().get(1).getStatus() == 3
                || data.getOffer().getItems().get(1).getStatus() == 10) {
            binding.productStatus2.setVisibility(View.VISIBLE);
            binding.productStatus2.setImageResource(R.drawable.done);
        } else if (data.getOffer().getItems().get(1).getStatus() == 11
                || data.getOffer().getItems().get(1).getStatus() == 12) {
            binding.productStatus2.setVisibility(View.VISIBLE);
            binding.productStatus2.setImageResource(R.drawable.tran);
        } else {
            binding.productStatus2.setVisibility(View.GONE);
        }
    }

    /**
     * Badge for slot 3 from the item at index 2; called only when there are exactly 3 items.
     */
    private void setProductType3(COfferStatus data) {
        if (data.getOffer().getItems().get(2).getStatus() == 2) {
            binding.productStatus3.setVisibility(View.VISIBLE);
            binding.productStatus3.setImageResource(R.drawable.common_deal_m);
        } else if (data.getOffer().getItems().get(2).getStatus() == 9
                || data.getOffer().getItems().get(2).getStatus() == 3
                || data.getOffer().getItems().get(2).getStatus() == 10) {
            binding.productStatus3.setVisibility(View.VISIBLE);
            binding.productStatus3.setImageResource(R.drawable.done);
        } else if (data.getOffer().getItems().get(2).getStatus() == 11
                || data.getOffer().getItems().get(2).getStatus() == 12) {
            binding.productStatus3.setVisibility(View.VISIBLE);
            binding.productStatus3.setImageResource(R.drawable.tran);
        } else {
            binding.productStatus3.setVisibility(View.GONE);
        }
    }

    /**
     * Sets which item slots, price and service rows are visible, and loads the item pictures.
     */
    private void setProductInfo(COfferStatus data) {
        // headerLayout is shown for any non-empty item list; bodyLayout is made visible here only
        // for exactly 3 items.
        if (data.getOffer().getItems().size() > 0) {
            binding.headerLayout.setVisibility(View.VISIBLE);

            // Each branch sets all three slots explicitly, so no slot keeps a visibility from an
            // earlier response.
            if (data.getOffer().getItems().size() == 1) {
                binding.proudctLayout1.setVisibility(View.VISIBLE);
                binding.proudctLayout2.setVisibility(View.GONE);
                binding.proudctLayout3.setVisibility(View.GONE);
                binding.bodyLayout.setVisibility(View.GONE);

                Glide.with(this).load(data.getOffer().getItems().get(0).getPictureUrl()).into(binding.proudct1);
            } else if (data.getOffer().getItems().size() == 2) {
                binding.proudctLayout1.setVisibility(View.VISIBLE);
                binding.proudctLayout2.setVisibility(View.VISIBLE);
                binding.proudctLayout3.setVisibility(View.GONE);
                binding.bodyLayout.setVisibility(View.GONE);

                Glide.with(this).load(data.getOffer().getItems().get(0).getPictureUrl()).into(binding.proudct1);
                Glide.with(this).load(data.getOffer().getItems().get(1).getPictureUrl()).into(binding.proudct2);
            } else if (data.getOffer().getItems().size() == 3) {
                binding.proudctLayout1.setVisibility(View.VISIBLE);
                binding.proudctLayout2.setVisibility(View.VISIBLE);
                binding.proudctLayout3.setVisibility(View.VISIBLE);
                binding.bodyLayout.setVisibility(View.VISIBLE);

                Glide.with(this).load(data.getOffer().getItems().get(0).getPictureUrl()).into(binding.proudct1);
                Glide.with(this).load(data.getOffer().getItems().get(1).getPictureUrl()).into(binding.proudct2);
                Glide.with(this).load(data.getOffer().getItems().get(2).getPictureUrl()).into(binding.proudct3);
            }
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.bodyLayout.setVisibility(View.GONE);
        }

        // The price appears only when offer money exists and is not zero. For a type of "X" and a
        // value of 500 the text reads "X 500".
        if (data.getOffer().getOfferMoney() == null) {
            binding.price.setVisibility(View.GONE);
        } else if (data.getOffer().getOfferMoney().getValue() == 0) {
            binding.price.setVisibility(View.GONE);
        } else {
            // A money amount forces bodyLayout visible even when fewer than 3 items hid it above.
            binding.bodyLayout.setVisibility(View.VISIBLE);
            binding.price.setVisibility(View.VISIBLE);
            binding.price.setText(data.getOffer().getOfferMoney().getType() + " " + data.getOffer().getOfferMoney().getValue());
        }

        // An empty service string hides both service rows. Otherwise serviceLayoutV2 shows it when
        // there are no items, and serviceLayout shows it when there are items.
        if ("".equals(data.getOffer().getOfferService())) {
            binding.serviceLayout.setVisibility(View.GONE);
            binding.serviceLayoutV2.setVisibility(View.GONE);
        } else {
            if (data.getOffer().getItems().size() == 0) {
                binding.serviceLayout.setVisibility(View.GONE);
                binding.serviceLayoutV2.setVisibility(View.VISIBLE);
                binding.serviceV2.setText(data.getOffer().getOfferService());
            } else {
                binding.serviceLayoutV2.setVisibility(View.GONE);
                binding.serviceLayout.setVisibility(View.VISIBLE);
                binding.service.setText(data.getOffer().getOfferService());
            }
        }
    }
}
