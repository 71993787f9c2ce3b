/*
 * Supports the transaction-record screens. It normalizes and validates phone numbers and emails
 * from forms, sorts shipment tracking history newest first, and forwards order, offer, shipping,
 * invoice and payment requests to the RecordRepository it is constructed with. Each forwarding
 * method returns the repository's LiveData unchanged, so results arrive later through whatever the
 * repository posts. setContext passes the same Context on to the repository.
 */
package com.mimetor.swapub.record.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.record.model.ChangeForm;
import com.mimetor.swapub.record.model.GetShippingNumberData;
import com.mimetor.swapub.record.model.GetShippingStatusData;
import com.mimetor.swapub.record.model.MyPayResponse;
import com.mimetor.swapub.record.model.OrderInfo;
import com.mimetor.swapub.record.model.OrderInfoByProduct;
import com.mimetor.swapub.record.model.OrderQueryPaymentInfoData;
import com.mimetor.swapub.record.model.PrescoShippingProviderData;
import com.mimetor.swapub.record.model.QueryOrderResponse;
import com.mimetor.swapub.record.model.RecordData;
import com.mimetor.swapub.record.model.ShippingResponse;
import com.mimetor.swapub.record.repository.RecordRepository;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RecordViewModel extends ViewModel {

    private Context mContext;

    /**
     * Public and final: callers can reach the repository directly, but it cannot be replaced after
     * construction.
     */
    public final RecordRepository repository;

    public RecordViewModel(RecordRepository repository) {
        this.repository = repository;
    }

    public void setContext(Context context) {
        this.mContext = context;
        repository.setContext(context);
    }

    /**
     * Returns a new list sorted by the comparator below. The caller's list is copied into an array
     * first, so it keeps its original order. Arrays.sort on objects is stable, so entries that
     * compare equal, including ones whose dates fail to parse, keep their relative order.
     */
    public List<GetShippingStatusData.HistoryBean> dateSort(List<GetShippingStatusData.HistoryBean> list) {
        GetShippingStatusData.HistoryBean[] arr = list.toArray(new GetShippingStatusData.HistoryBean[list.size()]);
        Arrays.sort(arr, comparator);

        ArrayList<GetShippingStatusData.HistoryBean> retlist = new ArrayList<>();
        Collections.addAll(retlist, arr);
        return retlist;
    }

    // newest first
    private final Comparator<GetShippingStatusData.HistoryBean> comparator = (o1, o2) -> {
        // A fresh formatter is built for each comparison, so no formatter state is shared between
        // calls. Both timestamps are parsed with the same pattern and the same zone ('Z' is a
        // literal), so their relative order holds. An earlier o1 returns 1, which places the later
        // event first.
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date1 = df.parse(o1.getOccurredDate());
            Date date2 = df.parse(o2.getOccurredDate());
            if (date1.getTime() < date2.getTime())
                return 1;
            if (date1.getTime() > date2.getTime())
                return -1;
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when either date is null or does not match the pattern. The pair is then treated
        // as equal instead of aborting the sort.
        return 0;
    };

    /**
     * Rewrites a leading 886 to a local 0 prefix and, only in that case, left-pads to ten
     * characters. For example, 88691234567 becomes 091234567; parseInt gives 91234567, and %010d
     * yields 0091234567. A number without the 886 prefix is left untouched. Any failure (a null or
     * short mobile, non-digit text, or a value too large for int) is logged, and the model is
     * returned with whatever was already set.
     */
    public ChangeForm mobileFormat(ChangeForm model) {
        String mobileStr = null;
        try {
            if ("886".equals(model.getMobile().substring(0, 3))) {
                mobileStr = model.getMobile().replaceFirst("886", "0");
                model.setMobile(mobileStr);
            }
            if (mobileStr != null) {
                if (mobileStr.length() != 10) {
                    mobileStr = String.format("%010d", Integer.parseInt(mobileStr));
                    model.setMobile(mobileStr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Same conversion on a bare string, except that padding applies to any input whose length is
     * not ten, not just 886 numbers: 912345678 becomes 0912345678. On failure the partly converted
     * string is returned, and null stays null.
     */
    public String mobileFormatByStr(String mobileStr) {
        try {
            if ("886".equals(mobileStr.substring(0, 3))) {
                mobileStr = mobileStr.replaceFirst("886", "0");
            }
            if (mobileStr.length() != 10) {
                mobileStr = String.format("%010d", Integer.parseInt(mobileStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileStr;
    }

    /**
     * Accepts exactly ten characters starting with 09; the other eight are not checked to be
     * digits. Null input throws inside the try and yields false.
     */
    public boolean checkMobileFormat(String mobileStr) {
        try {
            if (mobileStr.length() == 10 && "09".equals(mobileStr.substring(0, 2)))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isEmailValid(String email) {
        Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        return VALID_EMAIL_ADDRESS_REGEX.matcher(email).matches();
    }


    //卖出清单
    public MutableLiveData<ArrayList<RecordData>> getOrderSend(String type, int page) {
        // Like every request method below, this hands back the repository's LiveData as is, with
        // no caching, mapping or error handling added.
        return repository.getOrderSend(type, page);
    }

    //買到清單
    public MutableLiveData<ArrayList<RecordData>> getOrderReceived(String type, int page) {
        return repository.getOrderReceived(type, page);
    }

    //刪除交易紀錄
    public MutableLiveData<Boolean> deleteOffer(String offerId) {
        return repository.deleteOffer(offerId);
    }

    //賣家拒絕變更
    public MutableLiveData<Boolean> ownerRejectChange(String productId) {
        return repository.ownerRejectChange(productId);
    }

    //查看買家所有交易商品
    public MutableLiveData<COfferStatus> getProductDeal(String productId) {
        return repository.getProductDeal(productId);
    }

    //提案成功列表
    public MutableLiveData<ArrayList<OfferEntity>> getDealedLists(String type, int page) {
        return repository.getDealedLists(type, page);
    }

    //得到物流公司
    public MutableLiveData<ArrayList<PrescoShippingProviderData>> getListPrescoShippingProviderList(String token) {
        return repository.getListPrescoShippingProviderList(token);
    }

    //變更交易狀態
    public MutableLiveData<Integer> dealOffer(JSONObject jsonObject, String type) {
        return repository.dealOffer(jsonObject, type);
    }

    //賣家變更理由
    public MutableLiveData<String> addOffer(JSONObject jsonObject, String type) {
        return repository.addOffer(jsonObject, type);
    }

    //變更資料
    public MutableLiveData<String> updateOffer(JSONObject jsonObject, String type) {
        return repository.updateOffer(jsonObject, type);
    }

    //變更資訊列表
    public MutableLiveData<ArrayList<ChangeForm>> getChangeForm(String type) {
        return repository.getChangeForm(type);
    }

    //本地物流
    //取得出貨
    public MutableLiveData<GetShippingNumberData> getShippingNumber(String type) {
        return repository.getShippingNumber(type);
    }

    //取得追蹤資訊
    public MutableLiveData<ArrayList<GetShippingStatusData>> getShippingStatus(String type) {
        return repository.getShippingStatus(type);
    }

    //取得商家建立訂單
    public MutableLiveData<OrderInfo> createShippingOrder(JSONObject jsonObject) {
        return repository.createShippingOrder(jsonObject);
    }
    //取得商家建立訂單By Product
    public MutableLiveData<OrderInfoByProduct> queryOrderByProduct(String productId){
        return repository.queryOrderByProduct(productId);
    }
    //信用卡物流
    //建立物流資訊
    public MutableLiveData<ShippingResponse> addShippingOrder(JSONObject jsonObject) {
        return repository.addShippingOrder(jsonObject);
    }

    //開立發票
    public MutableLiveData<Integer> postCreateInvoiceFromOrder(JSONObject jsonObject) {
        return repository.postCreateInvoiceFromOrder(jsonObject);
    }

    //產生付款連結
    public MutableLiveData<MyPayResponse> orderPayRequest(JSONObject jsonObject) {
        return repository.orderPayRequest(jsonObject);
    }

    //查詢付款狀態
    public MutableLiveData<QueryOrderResponse> getOrderPayQuery(String token) {
        return repository.getOrderPayQuery(token);
    }

    //查詢付款資訊
    public MutableLiveData<OrderQueryPaymentInfoData> getOrderQueryPaymentInfo(String token) {
        return repository.getOrderQueryPaymentInfo(token);
    }

}
