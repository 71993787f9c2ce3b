/*
 * Serves the points-mall screens. Most public methods hand the request straight to the injected
 * PointsMallRepository and return its LiveData, while the rest turn points history and status
 * codes into display values. Category selection marks one entry of a list as selected, remembers
 * its index in currentPosinction and starts a product request for that category. Points history
 * first goes through dateSort, which orders entries newest first. It then goes through dataSort,
 * which groups the entries under header strings and feeds each group, with its header row, to a
 * MyPointAdapter. The sign, color, message and balance helpers keep no state of their own.
 */
package com.mimetor.swapub.point.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.model.PointsMallCategory;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.model.UserPointStatistics.PointCourseInfosBean;
import com.mimetor.swapub.point.repository.PointsMallRepository;
import com.mimetor.swapub.point.ui.adapter.MyPointAdapter;
import com.mimetor.swapub.point.ui.adapter.stickyheader.HeaderDataImpl;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the repository and the last chosen category index. The repository comes in through the
 * constructor, so whoever creates this ViewModel decides which repository instance it shares.
 */
public class PointsMallViewModel extends ViewModel {

    public static final int POINT_DATA_COUNT = 100;
    /**
     * Every data method below returns this repository's LiveData unchanged, so observers see
     * whatever the repository posts, whenever it posts it.
     */
    public final PointsMallRepository repository;

    /**
     * Index last passed to setCategoryFocus. It starts at 0, the int default, and is stored even
     * when no category has that index.
     */
    public int currentPosinction;

    public PointsMallViewModel(PointsMallRepository repository) {
        this.repository = repository;
    }

    /**
     * Only forwards the context; the ViewModel keeps no context of its own.
     */
    public void setContext(Context mContext) {
        repository.setContext(mContext);
    }

    public MutableLiveData<ArrayList<PointsMallCategory>> getPointMallCategoryList() {
        return repository.getPointMallCategoryList();
    }

    public MutableLiveData<ArrayList<PointMallProduct>> getPointMallProductList(String category) {
        return repository.getPointMallProductList(category);
    }

    public MutableLiveData<Integer> redeemPointMallProduct(String productID) {
        return repository.redeemPointMallProduct(productID);
    }

    public MutableLiveData<Boolean> usedPointMallStock(String stockID) {
        return repository.usedPointMallStock(stockID);
    }

    public MutableLiveData<Boolean> unUsedPointMallStock(String stockID) {
        return repository.unUsedPointMallStock(stockID);
    }

    public MutableLiveData<ArrayList<PointMallStock>> getPointMallStockList(int status, String type, String shippingType) {
        return repository.getPointMallStockList(status, type, shippingType);
    }

    public MutableLiveData<ArrayList<PointMallStock>> getMyCoupon(int type, int page) {
        return repository.getMyCoupon(type, page);
    }

    public MutableLiveData<ArrayList<PointMallStock>> getShippingCoupon(int providerType, int page) {
        return repository.getShippingCoupon(providerType, page);
    }

    public MutableLiveData<LinkedHashMap<Integer, GetPointMissionList>> getPointMissionList() {
        return repository.getPointMissionList();
    }

    public MutableLiveData<UserPointStatistics> getUserPointStatistics(String lastCreateDate, int count) {
        return repository.getUserPointStatistics(lastCreateDate, count);
    }


    //設定分類顯示
    public String setCategoryFocus(ArrayList<PointsMallCategory> categories, int currentPosinction, Activity mContext) {
        // Stored before the list is checked, so an empty list or an out-of-range index still
        // updates the remembered position.
        this.currentPosinction = currentPosinction;
        String id = null;
        // With an empty list, or an index outside 0 to size-1, no entry matches. The method then
        // returns null, with every entry it visited deselected.
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // Example: for a list of three and currentPosinction 1, entries 0 and 2 end up
                // unselected, entry 1 selected, and entry 1's id is returned.
                if (i == currentPosinction) {
                    // The loading indicator is shown only when a matching category is found.
                    LoadingUtil.getInstance().process(mContext);
                    categories.get(i).setSecleted(true);
                    // The list is handed to PointsMallCategory after entry i is selected, but
                    // while entries after i still carry their previous flags. The loop clears
                    // those afterwards in this same list object.
                    PointsMallCategory.getInstance().setCategoryDatas(categories);
                    // Starts the product request for the chosen category; the LiveData it returns
                    // is not kept by this method.
                    getPointMallProductList(categories.get(i).getId());
                    id = categories.get(i).getId();
                } else {
                    categories.get(i).setSecleted(false);
                }
            }
        }
        return id;
    }

    /**
     * 日期排序
     */
    private final Comparator<PointCourseInfosBean> comparator = (o1, o2) -> {
        // Orders entries newest first: a later createDate returns -1 and sorts ahead. A new
        // SimpleDateFormat is built per comparison because that class is not thread-safe. A
        // date that is null or fails to parse sorts after every parsed date.
        return Long.compare(createTime(o2), createTime(o1));
    };

    /**
     * Returns the entry's createDate as epoch milliseconds. The 'Z' in the pattern is matched as a
     * literal letter, so the time is read in the default time zone. A string without milliseconds,
     * such as the placeholder that dataSort skips, does not match the pattern and yields
     * Long.MIN_VALUE.
     */
    private static long createTime(PointCourseInfosBean bean) {
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date date = sdf.parse(bean.getCreateDate());
            return date.getTime();
        } catch (Exception e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * 透過Map來設Header
     */
    public void dataSort(ArrayList<PointCourseInfosBean> dataList, MyPointAdapter adapter) {
        try {
            // Sorting first makes both the order of the headers and the order inside each section
            // newest first.
            ArrayList<PointCourseInfosBean> dateSortList = dateSort(dataList);
            // LinkedHashMap keeps headers in insertion order. A repeated header replaces its value
            // but keeps its first position, so each distinct header gives exactly one section.
            Map<String, PointCourseInfosBean> map = new LinkedHashMap<>();

            for (PointCourseInfosBean pointCourse : dateSortList) {
                // Only this bean's header string is read later. A new bean is made per entry, and
                // the last one made for each header is what stays in the map.
                PointCourseInfosBean infos = new PointCourseInfosBean();

                // Entries with exactly this placeholder date get no header from this loop. They
                // join a section only if a header they already held equals one of the keys.
                if (!"0001-01-01T00:00:00".equals(pointCourse.getCreateDate())) {
                    String dateHeader = FunctionUtil.getInstance().dateParseYearMonth(pointCourse.getCreateDate());
                    infos.setHeader(dateHeader);
                    // The entry itself also gets the header, because the second loop matches
                    // entries by it.
                    pointCourse.setHeader(dateHeader);
                    map.put(dateHeader, infos);
                }
            }

            // Example: for four sorted entries where the first two share header A and the last two
            // header B, the map holds A then B. The adapter then receives A with two items,
            // followed by B with two items.
            for (Map.Entry<String, PointCourseInfosBean> entry : map.entrySet()) {
                ArrayList<PointCourseInfosBean> list = new ArrayList<>();
                HeaderDataImpl headerData = new HeaderDataImpl(1, R.layout.item_my_point_headers);

                final String key = entry.getKey();
                final PointCourseInfosBean value = entry.getValue();

                headerData.setHeader(value.getHeader());

                // Each header rescans the whole sorted list, so the work grows with headers times
                // entries, and each section keeps the sorted order.
                for (PointCourseInfosBean item : dateSortList) {
                    if (key.equals(item.getHeader())) {
                        list.add(item);
                    }
                }
                adapter.setHeaderAndData(list, headerData);
            }
        } catch (Exception e) {
            // Any exception ends the grouping. Sections already passed to the adapter stay there,
            // and later ones are not added.
            e.printStackTrace();
        }
    }

    /**
     * 資料排序
     */
    private ArrayList<PointCourseInfosBean> dateSort(ArrayList<PointCourseInfosBean> dataList) {

        //將list轉成array
        PointCourseInfosBean[] array = new PointCourseInfosBean[dataList.size()];
        // A copy is sorted, so the caller's list keeps its order. Arrays.sort on objects is
        // stable, so entries with equal times, including every unparsable one, keep their input
        // order.
        dataList.toArray(array);

        //利用 Arrays.sort() 排序
        Arrays.sort(array, comparator);
        ArrayList<PointCourseInfosBean> myPointList = new ArrayList<>();

        //將array加入到list
        Collections.addAll(myPointList, array);
        return myPointList;
    }

    /**
     * 設定幣點顏色
     */
    public int getMyPointStatusResColor(Activity activity, int statusType) {
        // Codes up to 17, including zero and negatives, get the swapub color; every higher code
        // gets c60d6c4.
        if (statusType <= 17) {
            return activity.getResources().getColor(R.color.swapub);
        } else if (statusType >= 100) {
            return activity.getResources().getColor(R.color.c60d6c4);
        } else {
            return activity.getResources().getColor(R.color.c60d6c4);
        }
    }

    /**
     * 設定扣點文字
     */
    public String getMyPointStatus(int statusType) {
        // Uses the same threshold of 17 as the color: 17 gives "+" and 18 gives "-".
        if (statusType <= 17) {
            return "+";
        } else {
            return "-";
        }
    }

    /**
     * 算出剩餘點數
     */
    public String getPoint(int totalPoint, int point) {
        // Example: totalPoint 500 and point 120 give "380". A point larger than the total gives a
        // negative string, and the int subtraction wraps on overflow.
        int exchangePoint = totalPoint - point;
        return String.valueOf(exchangePoint);
    }

    public int getCurrentPosinction() {
        return currentPosinction;
    }

    /**
     * 取得幣點事件描述
     */
    public String getMyPointMessage(int serviceType) {
        // The code is mapped to a Config.MyPoint constant. Each case returns either fixed text or
        // a field read from the LanguageConfig instance at each call.
        Config.MyPoint item = Config.MyPoint.getValue(serviceType);
        switch (item) {
            case AutoDealWithAI:
                return "自動接受AI換物";
            case ManualDealWithAI:
                return LanguageConfig.getInstance().AI_swap;
            case DirectPurchaseDeal:
                return "直購成功";
            case ChangeDeal:
                return "換物成功";
            case Rating:
                return "完成評價";
            case UsedDelivery:
                return "使用平台物流";
            case AdReword:
                return LanguageConfig.getInstance().View_Ads;
            case MGMBeInvite:
                return "受邀加入成功";
            case MGM:
                return "推薦好友成功";
            case BindDorlelio:
                return LanguageConfig.getInstance().DorleLio_Bound;
            case SupplySexAndBirth:
                return "完成資訊補填";
            case OpenMypayFunction:
                return "成功開通收款";
            case VerifyEmail:
                return LanguageConfig.getInstance().Email_verification;
            case VerifyOTP:
                return LanguageConfig.getInstance().Mobile_number_verification;
            case MarketingCampaignFeedback:
                return LanguageConfig.getInstance().Sales;
            case CustomerCompensate:
                return LanguageConfig.getInstance().Reimbursement;
            // COPY and EDIT share the View_Ads text used by AdReword.
            case COPY:
            case EDIT:
                return LanguageConfig.getInstance().View_Ads;
            case Exchange_goods:
                return "AI配對交換";
            case Edit_Product:
                return "編輯物品";
            case Super_quarter_fee_card:
                return "兌換商品";
            case Increase_exposure:
                return "加強曝光";
            case Purchase_goods_at_a_premium:
                return LanguageConfig.getInstance().CopyV2;
            case Logistics_fee_discount:
                return "平台物流費折抵";
            // Constants without a case of their own return this fallback text.
            default:
                return "其他服務";
        }

    }
}
