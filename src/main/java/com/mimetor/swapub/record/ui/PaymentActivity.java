/*
 * Shows the shipping and payment confirmation screen for an exchange and drives the payment flow.
 * It starts by ensuring the shipping provider list is cached, then loads the two change forms and
 * fills the recipient, store and fee views. Pressing send runs a chain of view-model calls in a
 * fixed order: order lookup, order creation when none exists, shipping details, an optional
 * invoice, then a payment request that opens MyPayActivity. Coupon and payment results come back
 * through onActivityResult, which tells them apart by result code. Each step stores state that
 * later steps read: the order lookup result, the created order and the chosen coupon.
 */
package com.mimetor.swapub.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.databinding.ActivityPaymentBinding;
import com.mimetor.swapub.record.model.ChangeForm;
import com.mimetor.swapub.record.model.OrderInfo;
import com.mimetor.swapub.record.model.OrderInfoByProduct;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.mimetor.swapub.webview.MyPayActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 付款界面
public class PaymentActivity extends AppCompatActivity {
    /**
     * Both constants are compared against resultCode, not requestCode, in onActivityResult. Both
     * launched activities use request code 3.
     */
    public static final int ACTION_MY_PAY = 0;
    public static final int ACTION_DISCOUNT = 1;

    private ActivityPaymentBinding binding;

    /**
     * Filled from the launching intent's extras. Any of them may be null when the extra is absent.
     */
    private String changeId, productName1, pictureUrl1,
            pictureUrl2, pictureUrl3, productID1, productID2, productID3;

    /**
     * Holds only the non-null picture URLs, so its size (0 to 3) picks the product layout in
     * onCreate.
     */
    private final ArrayList<String> productUrlList = new ArrayList<>();
    /**
     * Always gets three entries, nulls included. createShippingOrder filters the nulls out.
     */
    private final ArrayList<String> productIdList = new ArrayList<>();

    /**
     * The form whose user id equals UserProfile.getMyUserId supplies the sender fields, and the
     * other form supplies the recipient, store and shipping type. Both stay null until
     * getChangeForm receives at least two forms.
     */
    private  ChangeForm ownerChangeForm = null;
    private  ChangeForm offerChangeForm = null;

    /**
     * mOrderInfo is set only when createShippingOrder ran. The later steps read it only when the
     * lookup in mOrderInfoByProduct returned no orders.
     */
    private  OrderInfo mOrderInfo;
    private  OrderInfoByProduct mOrderInfoByProduct;

    private RecordViewModel recordViewModel;
    /**
     * Empty string means no coupon is applied. It is sent as PointMailStockId in orderPayRequest.
     */
    private String disCountId = "";
    private int disCount;
    private String storeName;
    private double storePrice;
    private String name = "";
    /**
     * name and index echo the last coupon choice back to CargoDiscountActivity, so the picker can
     * show the current selection.
     */
    private int index;
    /**
     * Shipping provider type taken from offerChangeForm in setInfo. It is used to pick the fee,
     * filter coupons and build the shipping order.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras every field stays null, productUrlList stays empty, and none of the
        // product layout branches below runs.
        if (getIntent().getExtras() != null) {
            changeId = getIntent().getExtras().getString("ChangeID");
            productName1 = getIntent().getExtras().getString("ProductName1");
            pictureUrl1 = getIntent().getExtras().getString("PictureUrl1");
            pictureUrl2 = getIntent().getExtras().getString("PictureUrl2");
            pictureUrl3 = getIntent().getExtras().getString("PictureUrl3");
            productID1 = getIntent().getExtras().getString("ProductID1");
            productID2 = getIntent().getExtras().getString("ProductID2");
            productID3 = getIntent().getExtras().getString("ProductID3");

            // Nulls are kept here so the list always has three slots.
            productIdList.add(productID1);
            productIdList.add(productID2);
            productIdList.add(productID3);

            if (pictureUrl1 != null) {
                productUrlList.add(pictureUrl1);
            }
            if (pictureUrl2 != null) {
                productUrlList.add(pictureUrl2);
            }
            if (pictureUrl3 != null) {
                productUrlList.add(pictureUrl3);
            }
        }

        // The view model needs this activity as its context before any of the requests below are
        // made.
        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);

        viewInit();
        // Starts the asynchronous data load. The product views below are filled straight from the
        // intent data and do not wait for it.
        getListPrescoShippingProviderList();

        // A single product shows its name and one image. Two or three products switch to the image
        // row and hide the name row.
        if (productUrlList.size() == 1) {
            binding.proudctLayout.setVisibility(View.GONE);
            binding.proudctNameLayout.setVisibility(View.VISIBLE);
            binding.productName.setText(productName1);
            Glide.with(this).load(pictureUrl1).into(binding.productImage);
        }

        // The third image view is hidden when there are only two products, and shown again in the
        // three-product case.
        if (productUrlList.size() == 2) {
            binding.proudctLayout.setVisibility(View.VISIBLE);
            binding.proudctNameLayout.setVisibility(View.GONE);
            binding.productImage3.setVisibility(View.GONE);

            Glide.with(this).load(pictureUrl1).into(binding.productImage1);
            Glide.with(this).load(pictureUrl2).into(binding.productImage2);
        }

        if (productUrlList.size() == 3) {
            binding.proudctLayout.setVisibility(View.VISIBLE);
            binding.proudctNameLayout.setVisibility(View.GONE);
            binding.productImage3.setVisibility(View.VISIBLE);

            Glide.with(this).load(pictureUrl1).into(binding.productImage1);
            Glide.with(this).load(pictureUrl2).into(binding.productImage2);
            Glide.with(this).load(pictureUrl3).into(binding.productImage3);
        }
    }

    /**
     * Payment results and coupon results both arrive here. They are distinguished only by
     * resultCode, and anything without data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {
                // 從付款頁面回來的資料
                if (resultCode == ACTION_MY_PAY) {
                    // Only the Action value MY_PAY_Finish triggers a status query. The payment is
                    // treated as done only if that query reports it finished.
                    String action = data.getExtras().getString("Action");

                    if ("MY_PAY_Finish".equals(action)) {
                        // 查詢付款狀態
                        getOrderPayQuery();
                    }
                } else if (ACTION_DISCOUNT == resultCode) {
                    // Fee example: with storePrice 60.0 and a coupon worth 80, the total is 60 -
                    // 80 = -20, which is clamped to 0 because disCountId is non-empty. With an
                    // empty disCountId there is no clamp, and the total is the fee minus disCount.
                    disCountId = data.getStringExtra("disCountId");
                    disCount = data.getIntExtra("disCount", 0);
                    name = data.getStringExtra("name");
                    index = data.getIntExtra("index", 0);
                    binding.discount.setText(name);
                    binding.price.setText("NT$ "+(int)storePrice);
                    binding.totalFreightAmountValue.setText("NT$ "+(int)storePrice);
                    binding.discountValue.setText("- NT$ "+disCount);

                    // The cast truncates the fee, so 65.9 becomes 65 before the discount is
                    // subtracted.
                    int freightAmountValue = (int)storePrice;
                    freightAmountValue = freightAmountValue - disCount;

                    if (!"".equals(disCountId)) {
                        freightAmountValue = freightAmountValue >0?freightAmountValue:0;
                        binding.used.setText("已使用");
                    }else {
                        binding.used.setText("");
                    }

                    binding.totalValue.setText("NT$ "+freightAmountValue);

                    // An empty coupon name means nothing was chosen, so the label falls back to
                    // the default prompt.
                    if ("".equals(name)) {
                        binding.discount.setText("使用運費抵用券");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewInit() {
        binding.toolbar.title.setText("寄送資訊確認");
        binding.toolbar.back.setVisibility(View.INVISIBLE);
        binding.toolbar.close.setVisibility(View.VISIBLE);
        binding.toolbar.close.setOnClickListener(v -> finish());
        binding.cancelBtn.setOnClickListener(v -> finish());
        // Pressing send starts a chain: find or create the order, add shipping, create an invoice
        // if needed, request payment, then open MyPayActivity. The loading indicator shown here is
        // dismissed once the payment request answers or a step fails.
        binding.sendBtn.setOnClickListener(v -> {
            LoadingUtil.getInstance().process(PaymentActivity.this);
            queryOrderByProduct(productID1);
        });

        // The picker receives the current shipping type, so it can offer matching coupons, plus
        // the previous selection. Its result comes back with ACTION_DISCOUNT.
        binding.discountLayout.setOnClickListener(v->{
            Intent intent = new Intent(PaymentActivity.this, CargoDiscountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ShippingType", mType);
            bundle.putString("name", name);
            bundle.putInt("index", index);
            intent.putExtras(bundle);
            startActivityForResult(intent,3);
        });

        binding.sendInfo.setText("寄送資訊");
        binding.recipientNameColumn.setText("收件人姓名");
        binding.recipientPhoneColumn.setText("收件人手機");
        binding.recipientStore.setText("收件人取貨門市");
        binding.storeNumberColumn.setText("門市店號");
        binding.storeNameColumn.setText("門市店名");
        binding.storeAddressColumn.setText("門市地址");
        binding.priceColumn.setText("運費金額");
        binding.invoice.setText("電子發票");
        binding.companyNumber.setText("公司行號抬頭");
        binding.uniformNumbers.setText("統一編號");
        binding.discount.setText("使用運費抵用券");
        binding.used.setText("");
        binding.paymentDetails.setText("付款詳情");
        binding.totalFreightAmount.setText("運費總金額：");
        binding.freightDiscountValue.setText("運費折抵：");
        binding.totalPrice.setText("總付款金額：");
        binding.sendBtn.setText("前往付款");
    }

    // 取得物流商列表
    private void getListPrescoShippingProviderList() {
        // The provider list is a process-wide singleton cache. It is fetched only when empty, and
        // getChangeForm runs after the fetch emits or immediately when the cache is already
        // filled.
        if (PrescoShippingProviderData.getInstance().getDatas().size() == 0 ) {
            LoadingUtil.getInstance().process(PaymentActivity.this);
            // The loading indicator shown here is dismissed by getChangeForm's observer, not by
            // this one.
            recordViewModel.getListPrescoShippingProviderList(
                    FunctionUtil.getInstance().getUserCountry(PaymentActivity.this)).observe(PaymentActivity.this, list -> {
                getChangeForm();
            });
        }else {
            getChangeForm();
        }
    }

    /**
     * Fewer than two forms leaves both fields null, so setInfo is skipped and the screen shows no
     * recipient details. The indicator is dismissed either way.
     */
    private void getChangeForm() {
        LoadingUtil.getInstance().process(PaymentActivity.this);
        recordViewModel.getChangeForm(changeId).observe(PaymentActivity.this, list -> {

            // Only the first two forms are examined. offerChangeForm becomes the first form whose
            // user id differs from the local id, and ownerChangeForm the first whose id matches.
            if (list.size() > 1) {
                ChangeForm changeForm1 = list.get(0);
                ChangeForm changeForm2 = list.get(1);

                if (changeForm1.getUserId() != UserProfile.getMyUserId(this)) {
                    offerChangeForm = changeForm1;
                } else if (changeForm2.getUserId() != UserProfile.getMyUserId(this)) {
                    offerChangeForm = changeForm2;
                }

                if (changeForm1.getUserId() == UserProfile.getMyUserId(this)) {
                    ownerChangeForm = changeForm1;
                } else if (changeForm2.getUserId() == UserProfile.getMyUserId(this)) {
                    ownerChangeForm = changeForm2;
                }

                // 格式化手機號碼
                offerChangeForm = recordViewModel.mobileFormat(offerChangeForm);
                ownerChangeForm = recordViewModel.mobileFormat(ownerChangeForm);

                setInfo();
            }
            // Dismisses both this step's loading indicator and the one shown while fetching
            // providers.
            LoadingUtil.getInstance().dismiss();
        });
    }

    /**
     * The lookup uses only productID1, even when the exchange has two or three products.
     */
    private void queryOrderByProduct(String productId) {
        recordViewModel.queryOrderByProduct(productId).observe(PaymentActivity.this, orderInfoByProduct -> {
            mOrderInfoByProduct = orderInfoByProduct;
            // A non-zero error code ends the chain here and shows the generic retry alert. The
            // same handling is used at each later step.
            if (orderInfoByProduct.getErrorCode() == 0) {
                // 成功
                if (mOrderInfoByProduct.getResponse().size() == 0) {
                    // 建立新的訂單
                    createShippingOrder();
                } else {
                    // 已有訂單
                    addShippingOrder();
                }
            } else {
                LoadingUtil.getInstance().dismiss();
                DialogUtil.getInstance().showAlert(PaymentActivity.this, "Swapub", "付款操作過於頻繁，請稍後再試。",false);
            }
        });
    }

    // 建立運送訂單
    private void createShippingOrder() {
        // The new order covers every non-null product id and is tied to the other party's change
        // id.
        try {
            JSONArray productIds = new JSONArray();

            JSONObject jsonObject = new JSONObject();

            for (String productId : productIdList) {
                if (productId != null) {
                    productIds.put(productId);
                }
            }

            jsonObject.put("ProductId", productIds);
            jsonObject.put("ChangeId", offerChangeForm.getChangeID());

            recordViewModel.createShippingOrder(jsonObject).observe(PaymentActivity.this, orderInfo -> {
                mOrderInfo = orderInfo;
                if (orderInfo.getErrorCode() == 0) {
                    // 成功
                    addShippingOrder();
                } else {
                    LoadingUtil.getInstance().dismiss();
                    DialogUtil.getInstance().showAlert(PaymentActivity.this, "Swapub", "付款操作過於頻繁，請稍後再試。",false);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            LoadingUtil.getInstance().dismiss();
        }
    }

    /**
     * Both the created-order and existing-order paths reach this step, so the order id has to be
     * chosen from whichever source filled it.
     */
    private void addShippingOrder() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ShippingType", mType);

            // An empty lookup result means createShippingOrder ran and mOrderInfo holds the new
            // order. Otherwise the first existing order is reused. The same rule repeats in each
            // later step.
            if (mOrderInfoByProduct.getResponse().size() == 0) {
                jsonObject.put("OrderId", mOrderInfo.getResponse().getID());
            } else {
                jsonObject.put("OrderId", mOrderInfoByProduct.getResponse().get(0).getId());
            }

            // Sender fields come from the local user's form, while mType reflects the other form's
            // provider.
            jsonObject.put("SenderName", ownerChangeForm.getName());
            jsonObject.put("SenderPhone", ownerChangeForm.getMobile());
            jsonObject.put("AccountId", ownerChangeForm.getUserId());

            recordViewModel.addShippingOrder(jsonObject).observe(PaymentActivity.this, addShippingOrderResponse -> {
                if (addShippingOrderResponse.getErrorCode() == 0) {
                    // 成功
                    postCreateInvoiceFromOrder();
                } else {
                    LoadingUtil.getInstance().dismiss();
                    DialogUtil.getInstance().showAlert(PaymentActivity.this, "Swapub", "付款操作過於頻繁，請稍後再試。",false);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            LoadingUtil.getInstance().dismiss();
        }
    }

    /**
     * The catch here only logs, so a JSON failure leaves the loading indicator showing.
     */
    private void postCreateInvoiceFromOrder() {
        try {
            // A blank uniform number skips invoice creation. The company name is sent only
            // together with a non-blank number.
            if ("".equals(binding.uniformNumbersInput.getText().toString().trim())) {
                // 如果統編為空白就不發送發票資訊
                orderPayRequest();
            } else {
                JSONObject jsonObject = new JSONObject();
                if (mOrderInfoByProduct.getResponse().size() == 0) {
                    jsonObject.put("OrderId", mOrderInfo.getResponse().getID());
                } else {
                    jsonObject.put("OrderId", mOrderInfoByProduct.getResponse().get(0).getId());
                }

                jsonObject.put("BuyerCompanyName", binding.companyNumberInput.getText().toString().trim());
                jsonObject.put("BuyerBAN", binding.uniformNumbersInput.getText().toString().trim());

                recordViewModel.postCreateInvoiceFromOrder(jsonObject).observe(PaymentActivity.this, integer -> {
                    if (integer == 0) {
                        // 成功
                        orderPayRequest();
                    } else {
                        LoadingUtil.getInstance().dismiss();
                        DialogUtil.getInstance().showAlert(PaymentActivity.this, "Swapub", "付款操作過於頻繁，請稍後再試。", false);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the send chain. It dismisses the loading indicator before checking the result.
     */
    private void orderPayRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mOrderInfoByProduct.getResponse().size() == 0) {
                jsonObject.put("OrderId", mOrderInfo.getResponse().getID());
            } else {
                jsonObject.put("OrderId", mOrderInfoByProduct.getResponse().get(0).getId());
            }
            // Empty when no coupon was chosen.
            jsonObject.put("PointMailStockId", disCountId);

            // On success the payment page opens with the returned URL. Its result is handled by
            // onActivityResult under ACTION_MY_PAY.
            recordViewModel.orderPayRequest(jsonObject).observe(PaymentActivity.this, orderPayResponse -> {
                LoadingUtil.getInstance().dismiss();
                if (orderPayResponse.getErrorCode() == 0) {
                    Intent intent = new Intent(PaymentActivity.this, MyPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", orderPayResponse.getResponse().getUrl());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3);
                } else {
                    // Error code 11673 is handled like a finished payment: the static flags on
                    // both fragments are set and the screen closes. Other errors show the retry
                    // alert.
                    if (orderPayResponse.getErrorCode() == 11673) {
                        OrdersReceivedFragment.isOrder = true;
                        SendOrderFragment.isChange = true;
                        finish();
                    } else {
                        DialogUtil.getInstance().showAlert(PaymentActivity.this, "Swapub", "付款操作過於頻繁，請稍後再試。", false);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs mOrderInfoByProduct, and in the new-order case mOrderInfo, from an earlier send.
     * Without them the lookup throws and is only logged.
     */
    private void getOrderPayQuery() {
        try {
            String orderId;
            if (mOrderInfoByProduct.getResponse().size() == 0) {
                orderId = mOrderInfo.getResponse().getID();
            } else {
                orderId = mOrderInfoByProduct.getResponse().get(0).getId();
            }

            LoadingUtil.getInstance().process(PaymentActivity.this);
            recordViewModel.getOrderPayQuery(orderId).observe(PaymentActivity.this, orderPayQueryResponse -> {
                LoadingUtil.getInstance().dismiss();
                // An unfinished payment leaves the screen open with no message, so the user can
                // try again.
                if (orderPayQueryResponse.getResponse().getPaymentFinish()) {
                    OrdersReceivedFragment.isOrder = true;
                    SendOrderFragment.isChange = true;
                    finish();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after getChangeForm, which requires the provider cache to be loaded first.
     * Otherwise the loop below finds no fee.
     */
    private void setInfo() {
        if (offerChangeForm != null) {
            mType = offerChangeForm.getShippingProviderType();

            // Each provider matching mType overwrites the store name and fee, so the last match
            // wins. With no match the fee views keep their previous text.
            for (PrescoShippingProviderData data :PrescoShippingProviderData.getInstance().getDatas()) {
                if (data.getType() == mType) {
                    storeName = data.getName();
                    storePrice = data.getCurrentFee();

                    binding.store.setText(storeName);
                    binding.price.setText("NT$ "+(int)storePrice);
                    binding.totalFreightAmountValue.setText("NT$ "+(int)storePrice);
                    binding.discountValue.setText("- NT$ 0");
                    binding.totalValue.setText("NT$ "+(int)storePrice);
                }
            }

            binding.recipientName.setText(offerChangeForm.getName());
            // The regex masks the last three digits, so 0912345678 becomes 0912345***. A number
            // not ending in three digits is left unchanged, and a null mobile throws, which is
            // caught so the remaining fields are still filled.
            try {
                // 遮蔽手機號碼末三碼
                binding.recipientPhone.setText(offerChangeForm.getMobile().replaceAll("^(.*)(\\d{3})$", "$1***"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.storeNumber.setText(offerChangeForm.getStoreId());
            binding.storeName.setText(offerChangeForm.getStoreName());
            binding.storeAddress.setText(offerChangeForm.getStoreAddress());
        }
    }
}
