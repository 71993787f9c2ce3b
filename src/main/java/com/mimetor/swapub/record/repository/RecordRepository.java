/*
 * Wraps the app's offer, deal, shipping, invoice and payment server requests as methods that
 * return LiveData, all on one shared instance. Each request method creates a new MutableLiveData,
 * starts the matching API request with the stored context and an ApiCallback, and returns the
 * LiveData at once. The callback later parses the response body, mostly with Gson, and posts the
 * parsed value. setContext must be called before any request, because every request passes
 * mContext to its API class. Error callbacks only log, so a failed request leaves its LiveData
 * without a value, and no LiveData is shared between calls.
 */
package com.mimetor.swapub.record.repository;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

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
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetChangeForm;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedLists;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetGotOfferLists;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetListPrescoShippingProviderList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOfferingLists;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOrderPayQuery;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetQueryOrderByProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetShippingNumber;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetShippingStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.OrderQueryPaymentInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.OwnerRejectChange;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostAddOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostAddShippingOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostCreateInvoiceFromOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostCreateShippingOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDealOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOrderPayRequest;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUpdateOffer;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.service.OfferSendMailService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only shared state is the context field and the lazily built single instance. Per-request
 * results live only in the LiveData each method returns.
 */
public class RecordRepository {
    /**
     * Passed to every API request constructor, and read again inside addOffer's callback to start
     * the mail service. It stays null until setContext is called.
     */
    private Context mContext;
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static RecordRepository instance;

    /**
     * Builds the instance only when none exists yet, so a context set through setContext on the
     * returned object is seen by every later caller of getInstance.
     */
    public static RecordRepository getInstance() {
        if (instance == null) {
            instance = new RecordRepository();
        }
        return instance;
    }

    /**
     * Replaces the context for all later requests of every caller. A request that has already
     * started keeps the context given to its constructor, except addOffer's callback, which reads
     * this field when the response arrives.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }


    /**
     * Requests a list of RecordData through GetOfferingLists, passing statusGroup and offset
     * through unchanged. The response body is read as a JSON array.
     */
    public MutableLiveData<ArrayList<RecordData>> getOrderSend(String statusGroup , int offset) {
        MutableLiveData<ArrayList<RecordData>> result = new MutableLiveData<>();
        new GetOfferingLists(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                Gson gson = new Gson();
                // Gson returns null for an empty body, so observers can receive null here rather
                // than an empty list.
                ArrayList<RecordData> response = gson.fromJson(
                        data, new TypeToken<ArrayList<RecordData>>() {}.getType());
                // postValue may be called from any thread and hands the value to the main thread.
                // If two posts happen before it runs, only the later value is delivered.
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                // Only logs. The returned LiveData keeps no value, so observers are never told
                // that the request failed.
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                // Logs the URL only; the exception itself is not logged or rethrown.
                Log.e("TAG", "onError: "+url );
            }

            // Refresh responses are ignored; only onRespond posts a value.
            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, statusGroup,offset).startExecute();

        // Returned before the request finishes, so callers must observe it rather than read it
        // right away.
        return result;
    }

    /**
     * Same flow as getOrderSend, but the list comes from GetGotOfferLists. statusGroup and offset
     * are passed through unchanged, and the body is parsed into a RecordData list.
     */
    public MutableLiveData<ArrayList<RecordData>> getOrderReceived(String statusGroup ,int offset) {
        MutableLiveData<ArrayList<RecordData>> result = new MutableLiveData<>();
        new GetGotOfferLists(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                Gson gson = new Gson();
                ArrayList<RecordData> response = gson.fromJson(
                        data, new TypeToken<ArrayList<RecordData>>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, statusGroup, offset).startExecute();

        return result;
    }

    /**
     * Deletes the offer with the given uuid through DeleteOffer. The posted Boolean reflects the
     * response text, not the HTTP outcome, and failures post nothing.
     */
    public MutableLiveData<Boolean> deleteOffer(String uuid) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        new DeleteOffer(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                // True only when the body is the word true in any letter case. "TRUE" gives true,
                // while "false", "1" or a quoted "\"true\"" all give false.
                result.postValue(data.equalsIgnoreCase("true"));
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Sends OwnerRejectChange for the uuid. It reads the result with the same rule as deleteOffer:
     * only a body equal to true, ignoring case, posts true.
     */
    public MutableLiveData<Boolean> ownerRejectChange(String uuid) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        new OwnerRejectChange(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                result.postValue(data.equalsIgnoreCase("true"));
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Fetches a COfferStatus for the uuid. Parsing is done by GetProductDeal.parseData, not Gson.
     */
    public MutableLiveData<COfferStatus> getProductDeal(String uuid) {
        MutableLiveData<COfferStatus> result = new MutableLiveData<>();
        new GetProductDeal(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                COfferStatus response = GetProductDeal.parseData(data);
                // Whatever parseData returns is posted unchanged.
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Fetches a list by statusGroup and offset and builds OfferEntity objects with org.json, not
     * Gson, because OfferEntity is constructed from a JSONObject.
     */
    public MutableLiveData<ArrayList<OfferEntity>> getDealedLists(String statusGroup,int offset) {
        MutableLiveData<ArrayList<OfferEntity>> result = new MutableLiveData<>();
        new GetDealedLists(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                try {
                    // The body must be a JSON array of objects. An empty array "[]" posts an empty
                    // list.
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<OfferEntity> response = new ArrayList<> ();
                    for (int i = 0 ; i < jsonArray.length() ; i ++) {
                        // If any element is not an object, getJSONObject throws. For "[{...},5]"
                        // it fails at i = 1, the catch below skips postValue, and no partial list
                        // is posted.
                        JSONObject object = jsonArray.getJSONObject(i);
                        response.add(new OfferEntity(object));
                    }
                    result.postValue(response);

                } catch (JSONException e) {
                    // A parse failure is only printed; observers get no value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, statusGroup,offset).startExecute();

        return result;
    }

    /**
     * Fetches shipping providers for the uuid, posts them, and also caches them in the shared
     * PrescoShippingProviderData instance for code that reads it directly.
     */
    public MutableLiveData<ArrayList<PrescoShippingProviderData>> getListPrescoShippingProviderList(String uuid) {
        MutableLiveData<ArrayList<PrescoShippingProviderData>> result = new MutableLiveData<>();
        new GetListPrescoShippingProviderList(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {

                ArrayList<String> chooseList = new ArrayList<>();
                ArrayList<PrescoShippingProviderData> response = new Gson().fromJson(data,
                        new TypeToken<ArrayList<PrescoShippingProviderData>>() {}.getType());
                // An empty body makes Gson return null. Replacing it keeps the loop from failing
                // and makes the cache and the posted value an empty list instead of null.
                if (response == null) {
                    response = new ArrayList<>();
                }
                // Names are collected in response order, so entry i of the name list belongs to
                // entry i of the stored data. For example, providers A then B give the array
                // ["A","B"].
                for (PrescoShippingProviderData provider :response) {
                    chooseList.add(provider.getName());
                }
                String[] array = chooseList.toArray(new String[chooseList.size()]);
                // Both setters run before postValue. Observers that read the shared instance when
                // notified therefore already see the new names and data.
                PrescoShippingProviderData.getInstance().setNameList(array);
                PrescoShippingProviderData.getInstance().setDatas(response);
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Sends the deal body for the uuid and posts the response as an integer.
     */
    public MutableLiveData<Integer> dealOffer(JSONObject body,String uuid) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        new PostDealOffer(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                // The body must be a plain integer. "3" posts 3, but text such as "\"3\"" or ""
                // makes Integer.parseInt throw NumberFormatException out of onRespond, and then
                // nothing is posted.
                int response = Integer.parseInt(data);
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body, uuid).startExecute();

        return result;
    }

    /**
     * The raw response body, the new offer's quoted ChangeID, is posted as is; the offer's mail
     * service is started with that ChangeID.
     */
    public MutableLiveData<String> addOffer(JSONObject body,String offerId) {
        // Sends the offer body for offerId through PostAddOffer.
        MutableLiveData<String> result = new MutableLiveData<>();
        new PostAddOffer(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                // Quotes are removed only for the service extra. A body of "\"42\"" puts 42 in
                // ChangeID, while the LiveData still gets "\"42\"". The service is started before
                // the value is posted, using the context held at response time.
                mContext.startService(new Intent(mContext, OfferSendMailService.class).putExtra("ChangeID", data.replace("\"", "")));
                result.postValue(data);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body, offerId).startExecute();

        return result;
    }

    /**
     * Sends the update body for offerId and posts the raw response string unchanged, quotes
     * included, with no parsing and no mail service.
     */
    public MutableLiveData<String> updateOffer(JSONObject body,String offerId) {
        MutableLiveData<String> result = new MutableLiveData<>();
        new PostUpdateOffer(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                result.postValue(data);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body, offerId).startExecute();

        return result;
    }

    /**
     * Fetches the ChangeForm list for the uuid. The body is parsed as a JSON array, and an empty
     * body posts null.
     */
    public MutableLiveData<ArrayList<ChangeForm>> getChangeForm(String uuid) {
        MutableLiveData<ArrayList<ChangeForm>> result = new MutableLiveData<>();
        new GetChangeForm(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                ArrayList<ChangeForm> response = new Gson().fromJson(data,
                        new TypeToken<ArrayList<ChangeForm>>() {
                        }.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: " + errorCode);
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: " + url);
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Fetches one GetShippingNumberData object for the uuid. An empty body posts null, and a
     * failed request posts nothing.
     */
    public MutableLiveData<GetShippingNumberData> getShippingNumber(String uuid) {
        MutableLiveData<GetShippingNumberData> result = new MutableLiveData<>();
        new GetShippingNumber(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                GetShippingNumberData response = new Gson().fromJson(data,
                        new TypeToken<GetShippingNumberData>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Fetches the shipping status entries for the uuid as a JSON array. An empty body posts null
     * rather than an empty list.
     */
    public MutableLiveData<ArrayList<GetShippingStatusData>> getShippingStatus(String uuid) {
        MutableLiveData<ArrayList<GetShippingStatusData>> result = new MutableLiveData<>();
        new GetShippingStatus(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                ArrayList<GetShippingStatusData> response = new Gson().fromJson(data,
                        new TypeToken<ArrayList<GetShippingStatusData>>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, uuid).startExecute();

        return result;
    }

    /**
     * Sends the given JSON body as is to PostCreateShippingOrder and posts the response parsed as
     * one OrderInfo.
     */
    public MutableLiveData<OrderInfo> createShippingOrder(JSONObject body) {
        MutableLiveData<OrderInfo> result = new MutableLiveData<>();
        new PostCreateShippingOrder(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                OrderInfo response = new Gson().fromJson(data,
                        new TypeToken<OrderInfo>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body).startExecute();

        return result;
    }

    /**
     * Looks up the order for productId and posts it as one OrderInfoByProduct object, or null for
     * an empty body.
     */
    public MutableLiveData<OrderInfoByProduct> queryOrderByProduct(String productId) {
        MutableLiveData<OrderInfoByProduct> result = new MutableLiveData<>();
        new GetQueryOrderByProduct(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                OrderInfoByProduct response = new Gson().fromJson(data,
                        new TypeToken<OrderInfoByProduct>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, productId).startExecute();

        return result;
    }

    /**
     * Sends the given body to PostAddShippingOrder and posts the response parsed into a
     * ShippingResponse.
     */
    public MutableLiveData<ShippingResponse> addShippingOrder(JSONObject body) {
        MutableLiveData<ShippingResponse> result = new MutableLiveData<>();
        new PostAddShippingOrder(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                ShippingResponse response = new Gson().fromJson(data,
                        new TypeToken<ShippingResponse>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body).startExecute();

        return result;
    }

    /**
     * Sends the body to PostCreateInvoiceFromOrder and posts only the ErrorCode field of the
     * response object, not the whole response.
     */
    public MutableLiveData<Integer> postCreateInvoiceFromOrder(JSONObject body) {
        MutableLiveData<Integer> result = new MutableLiveData<>();
        new PostCreateInvoiceFromOrder(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt falls back to 0 when ErrorCode is missing or not numeric.
                    // {"ErrorCode":5} posts 5 and {} posts 0, so a posted 0 does not tell a
                    // missing code from an explicit zero.
                    int errorCode = jsonObject.optInt("ErrorCode",0);
                    result.postValue(errorCode);
                } catch (Exception e) {
                    // Reached when the body is not a JSON object; then nothing is posted.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body).startExecute();

        return result;
    }

    /**
     * Sends the payment request body as is and posts the response parsed into a MyPayResponse. An
     * empty body posts null.
     */
    public MutableLiveData<MyPayResponse> orderPayRequest(JSONObject body) {
        MutableLiveData<MyPayResponse> result = new MutableLiveData<>();
        new PostOrderPayRequest(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                MyPayResponse response = new Gson().fromJson(data,
                        new TypeToken<MyPayResponse>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, body).startExecute();

        return result;
    }

    /**
     * Passes apiName unchanged as the only argument of GetOrderPayQuery and posts the response
     * parsed into a QueryOrderResponse.
     */
    public MutableLiveData<QueryOrderResponse> getOrderPayQuery(String apiName) {
        MutableLiveData<QueryOrderResponse> result = new MutableLiveData<>();
        new GetOrderPayQuery(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                QueryOrderResponse response = new Gson().fromJson(data,
                        new TypeToken<QueryOrderResponse>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, apiName).startExecute();

        return result;
    }

    /**
     * Queries payment info for orderNo and posts one OrderQueryPaymentInfoData. Like the other
     * Gson-based methods, an empty body posts null and an error posts nothing.
     */
    public MutableLiveData<OrderQueryPaymentInfoData> getOrderQueryPaymentInfo(String orderNo) {
        MutableLiveData<OrderQueryPaymentInfoData> result = new MutableLiveData<>();
        new OrderQueryPaymentInfo(mContext, new ApiCallback() {
            @Override
            public void onRespond(String url, String data) throws Exception {
                OrderQueryPaymentInfoData response = new Gson().fromJson(data,
                        new TypeToken<OrderQueryPaymentInfoData>() {}.getType());
                result.postValue(response);
            }

            @Override
            public void onError(String url, int errorCode) throws Exception {
                Log.e("TAG", "onError: "+errorCode );
            }

            @Override
            public void onError(String url, Exception e) throws Exception {
                Log.e("TAG", "onError: "+url );
            }

            @Override
            public void onRefresh(String url, String data) throws Exception {
            }
        }, orderNo).startExecute();

        return result;
    }
}
