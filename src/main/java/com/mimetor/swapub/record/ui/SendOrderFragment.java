/*
 * Shows the paged list of records that the record view model returns for the current type, and
 * sends each row action to an edit, cancel, delivery-detail or rating page. The first page is
 * requested from the current time. Scrolling to the bottom asks for the next page, using the last
 * row's updated date. Each response is appended to datas, while datasMapping keeps only the latest
 * page. A reload clears both lists and fetches again from the current time; it happens when the
 * fragment becomes visible, on resume when the static isChange flag is set, and after a delete.
 * Row clicks go through the adapter callback to view model calls, and their results open transfer
 * pages under the shared loading indicator.
 */
package com.mimetor.swapub.record.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.FragmentSendOrderBinding;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.record.model.RecordData;
import com.mimetor.swapub.record.ui.adapter.RecordAdapter;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOfferPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class SendOrderFragment extends Fragment {
    private FragmentSendOrderBinding binding;
    private RecordViewModel recordViewModel;
    private ProductDetallViewModel productDetallViewModel;
    /**
     * Every page received since the last clear, in arrival order; the adapter is handed this same
     * list object.
     */
    private final ArrayList<RecordData> datas = new ArrayList<>();
    /**
     * Holds only the most recent page, so its size tells whether another page may exist.
     */
    private ArrayList<RecordData> datasMapping = new ArrayList<>();
    private RecordAdapter recordAdapter;
    /**
     * Cleared just before a next-page request and set back to true when any response arrives.
     */
    private boolean isMoreProcess = true;//避免重複滾動到底無限進scrollListener
    /**
     * Passed to every list request and to the adapter; setType changes it only for later loads.
     */
    private int type = Config.ChangeOrderUIStatus.ToBeAgreed.getValue();
    /**
     * Static, so it is shared by all instances; onResume reads it and resets it, which triggers at
     * most one reload per set.
     */
    public static boolean isChange;

    private COfferStatus mCOfferStatus;
    private ProductInfo mProductInfo;
    private MessageInfo mMessageInfo;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // fragment 隱藏或顯示會呼叫 onHiddenChanged()，顯示時onHiddenChanged()會回傳參數hidden為false
        if (!hidden) {
            // The adapter is created in onViewCreated, so becoming visible before the view exists
            // does nothing.
            if (recordAdapter != null) {
                clearDatas();
                // Re-applies page type 2, the same value set in onViewCreated.
                recordAdapter.setPageType(2);
                getOrderSend(FunctionUtil.getInstance().getNowDateTime());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSendOrderBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.empty.setText(LanguageConfig.getInstance().No_Orders_Yet);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        recordAdapter = new RecordAdapter(getActivity());
        recordAdapter.setPageType(2);
        binding.recyclerView.setAdapter(recordAdapter);

        onItemClick();

        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(requireActivity());

        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(requireActivity());

        getOrderSend(FunctionUtil.getInstance().getNowDateTime());
        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrollToBottom() {//滾動到最底部
                // A page shorter than 20 rows is taken as the last one. For example, if the last
                // response held 13 rows, no further request is made. When the size is 20 or more,
                // datas is non-empty, so reading its last element cannot go out of range.
                if (datasMapping.size() >= 20) {
                    if (isMoreProcess) {
                        isMoreProcess = false;
                        // The last row's updated date is the cursor for the next page.
                        getOrderSend(datas.get(datas.size() - 1).getUpdatedDate());
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isChange) {
            isChange = false;
            clearDatas();
            // Reloads from the current time so that changes made on other screens show up.
            getOrderSend(FunctionUtil.getInstance().getNowDateTime());
        }
    }

    private void onItemClick() {
        recordAdapter.setRecordCallBackListener(new RecordAdapter.RecordCallBackListener() {//確認付款
            @Override
            public void order(String offerId, String updateDate, boolean isGroup) {
            }

            @Override
            public void changeOffer(String offerId, String changeOfferId) {//修改Offer
                getMessage(offerId, changeOfferId);
            }

            @Override
            public void cancelOffer(String offerId) { //取消Offer
                SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(requireActivity());
                swapubAlertDialog.init(LanguageConfig.getInstance().SwapubAlertView_Title, LanguageConfig.getInstance().Order_cancellation_cannot_);
                swapubAlertDialog.setConfirmButtonOnClickListener(LanguageConfig.getInstance().SwapubAlertView_Confirm_Button, view -> {
                    swapubAlertDialog.dismiss();
                    deleteOffer(offerId);
                });
                swapubAlertDialog.setCancelButtonOnClickListener(LanguageConfig.getInstance().Maybe_next_time, view -> swapubAlertDialog.dismiss());
                swapubAlertDialog.show();
            }

            @Override
            public void freight(String offerId, String total) {//運費明細
                getProductDeal(offerId, total, 0);
            }

            @Override
            public void rating(String offerId) {//給予評價
                getProductDeal(offerId, "", 1);
            }

            @Override
            public void refuseOffer(String offerId) {

            }
        });
    }

    /**
     * Each call observes a new result with this fragment as the lifecycle owner. updateDate is the
     * current time for a fresh load, or the last row's date when continuing a page.
     */
    public void getOrderSend(String updateDate) {
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.getOrderSend(updateDate, type).observe(this, datas -> {
            LoadingUtil.getInstance().dismiss();
            isMoreProcess = true;
            // Only the latest page is kept here, while the line below appends that page to the
            // running list.
            this.datasMapping = datas;
            this.datas.addAll(datas);
            // The empty view depends on the accumulated list, so an empty later page leaves the
            // rows already shown in place.
            if (this.datas.size() == 0) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                recordAdapter.setType(type);
                recordAdapter.setDatas(this.datas);
                recordAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the offer's messages and opens the edit page for the message whose change ID equals
     * changeId.
     */
    public void getMessage(String offerId, String changeId) {
        LoadingUtil.getInstance().process(requireActivity());
        productDetallViewModel.getMessage(offerId).observe(this, messageInfoList -> {
            for (MessageInfo messageInfo : messageInfoList) {
                // Only the first message whose change ID matches opens the edit page. When one
                // matches, the loading indicator is dismissed in getProduct.
                if (messageInfo.getChangeID().equals(changeId)) {
                    getProduct(offerId, messageInfo);
                    return;
                }
            }
            LoadingUtil.getInstance().dismiss();
        });
    }

    /**
     * Does not show the loading indicator itself; it dismisses the one started in getMessage. It
     * opens TransferOfferPage in EditOffer mode, passing the product and the matched message as
     * parcelables.
     */
    public void getProduct(String offerId, MessageInfo messageInfo) {
        productDetallViewModel.getProduct(offerId).observe(this, productInfo -> {
            LoadingUtil.getInstance().dismiss();
            mProductInfo = productInfo;
            mMessageInfo = messageInfo;

            Bundle bundle = new Bundle();
            bundle.putParcelable("ProductInfo", mProductInfo);
            bundle.putParcelable("MessageInfo", mMessageInfo);
            bundle.putSerializable("Mode", TransferConfirmationPageV2.Mode.EditOffer);
            new TransferOfferPage(requireActivity(), bundle);
        });
    }

    /**
     * The list is reloaded from the current time whatever the delete result holds.
     */
    public void deleteOffer(String offerId) {
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.deleteOffer(offerId).observe(this, datas -> {
            LoadingUtil.getInstance().dismiss();
            clearDatas();
            getOrderSend(FunctionUtil.getInstance().getNowDateTime());
        });
    }

    /**
     * A pageType of 0 opens the delivery page with total. Any other value opens the rating page,
     * and total is not used.
     */
    public void getProductDeal(String productDealId, String total, int pageType) {//0查看運費明細 1給予評價
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.getProductDeal(productDealId).observe(this, cOfferStatus -> {
            LoadingUtil.getInstance().dismiss();
            mCOfferStatus = cOfferStatus;
            if (pageType == 0) {
                new TransferDeliveryPage(requireActivity(), mCOfferStatus, total);
            } else {
                new TransferRatingPage(requireActivity(), mCOfferStatus);
            }
        });
    }

    /**
     * Takes effect on the next request; rows already loaded keep the old type until a non-empty
     * response arrives.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Can run before onViewCreated because the adapter is checked for null, and any exception from
     * the notify call is printed rather than thrown.
     */
    public void clearDatas() {
        datas.clear();
        datasMapping.clear();
        if (recordAdapter != null) {
            try {
                recordAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
