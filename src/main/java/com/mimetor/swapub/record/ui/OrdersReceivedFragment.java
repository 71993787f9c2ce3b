/*
 * Shows the offers this user has received, loaded page by page from RecordViewModel into a
 * RecordAdapter list. A first load asks for items older than the current time. Each later page
 * uses the updated date of the last item already held, so results pile up in datas while
 * datasMapping keeps only the newest page. Adapter callbacks open the deal-confirm screen, a
 * reject dialog, or the delivery or rating page. Clearing the lists and reloading from the current
 * time is how the view refreshes after a rejection, after being shown again, or after the static
 * isOrder flag is set.
 */
package com.mimetor.swapub.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.FragmentOrdersReceivedBinding;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.record.model.RecordData;
import com.mimetor.swapub.record.ui.adapter.RecordAdapter;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class OrdersReceivedFragment extends Fragment {

    /**
     * Every page loaded since the last clear; this is the list handed to the adapter, so clearing
     * it empties the view.
     */
    private final ArrayList<RecordData> datas = new ArrayList<>();
    /**
     * Only the most recent page; its size decides whether another page may exist.
     */
    private ArrayList<RecordData> datasMapping = new ArrayList<>();
    private RecordViewModel recordViewModel;
    private ProductDetallViewModel productDetallViewModel;
    private RecordAdapter recordAdapter;
    /**
     * Set to false when a next-page request starts and back to true when its result arrives, so
     * repeated bottom-scroll events cannot send duplicate requests.
     */
    private boolean isMoreProcess = true;
    private FragmentOrdersReceivedBinding binding;
    private COfferStatus mCOfferStatus;
    private ProductInfo mProductInfo;
    private MessageInfo mMessageInfo;
    /**
     * Status filter sent with every order query and passed to the adapter; it can be changed
     * through setType.
     */
    private int type = Config.ChangeOrderUIStatus.ToBeAgreed.getValue();
    /**
     * Static so other screens can ask for a refresh; onResume reloads when it is true, and
     * onViewCreated resets it.
     */
    public static boolean isOrder = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The adapter is null until onViewCreated has run, so a hide/show change before then
            // does nothing.
            if (recordAdapter != null) {
                clearDatas();
                recordAdapter.setPageType(1);
                getOrderReceived(FunctionUtil.getInstance().getNowDateTime());
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrdersReceivedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.empty.setText(LanguageConfig.getInstance().No_Orders_Yet);
        // The adapter must be in place and its click callbacks set before the first load fills it.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        recordAdapter = new RecordAdapter(getActivity());
        recordAdapter.setPageType(1);
        binding.recyclerView.setAdapter(recordAdapter);
        onItemClick();

        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(requireActivity());
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(requireActivity());
        getOrderReceived(FunctionUtil.getInstance().getNowDateTime());
        RecyclerViewScrollListener recyclerViewScrollListener = new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // A page smaller than 20 is taken as the last one. A 20-item page makes the next
                // request start from the updated date of item 19 of datas; a 15-item page stops
                // paging.
                if (datasMapping.size() >= 20 && isMoreProcess) {
                    isMoreProcess = false;
                    int listSize = datas.size() - 1;
                    String updateTime = datas.get(listSize).getUpdatedDate();
                    getOrderReceived(updateTime);
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        };
        binding.recyclerView.addOnScrollListener(recyclerViewScrollListener);
        // Any refresh request made before this view existed is dropped, since the load above has
        // just fetched fresh data.
        isOrder = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so a later resume does not fetch again unless the
        // flag is set anew.
        if (isOrder) {
            isOrder = false;
            clearDatas();
            getOrderReceived(FunctionUtil.getInstance().getNowDateTime());
        }
    }

    private void onItemClick() {
        recordAdapter.setRecordCallBackListener(new RecordAdapter.RecordCallBackListener() {
            // Changing and cancelling an offer are ignored on this screen.
            @Override
            public void changeOffer(String offerID, String changeID) {

            }

            @Override
            public void cancelOffer(String offerID) {

            }

            @Override
            public void order(String offerID, String changeID, boolean isProductEmpty) {
                // Only changeID and isProductEmpty are passed to the confirm screen; offerID is
                // not sent.
                Intent it = new Intent(getActivity(), DealInfoConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("changeID", changeID);
                bundle.putBoolean("isProductEmpty", isProductEmpty);
                it.putExtras(bundle);
                startActivity(it);
            }

            @Override
            public void refuseOffer(String offerID) {
                SwapubAlertDialog mSwapubAlertDialog = new SwapubAlertDialog(requireActivity());
                mSwapubAlertDialog.init(LanguageConfig.getInstance().SwapubAlertView_Title, LanguageConfig.getInstance().offer_rejection_cannot);
                mSwapubAlertDialog.setConfirmButtonOnClickListener(LanguageConfig.getInstance().SwapubAlertView_Confirm_Button, view -> {
                    mSwapubAlertDialog.dismiss();
                    // The reject request runs only after the user confirms; the cancel button just
                    // closes the dialog.
                    ownerRejectChange(offerID);
                });
                mSwapubAlertDialog.setCancelButtonOnClickListener(LanguageConfig.getInstance().Maybe_next_time, view -> {
                    mSwapubAlertDialog.dismiss();
                });
                mSwapubAlertDialog.show();
            }

            @Override
            public void rating(String offerID) {
                // A mode of 1 opens the rating page, and the change ID is not needed there.
                getProductDeal(offerID, "", 1);
            }

            @Override
            public void freight(String ID, String changeID) {
                // A mode of 0 opens the delivery page, which also gets the change ID.
                getProductDeal(ID, changeID, 0);
            }
        });
    }

    /**
     * Fetches one page older than updatedDate and appends it to datas, so callers wanting a fresh
     * list must call clearDatas first. A loading indicator stays up until the result arrives, and
     * the observer is bound to this fragment's lifecycle.
     */
    public void getOrderReceived(String updatedDate) {
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.getOrderReceived(updatedDate, type).observe(OrdersReceivedFragment.this, datasMapping -> {
            LoadingUtil.getInstance().dismiss();
            try {
                this.isMoreProcess = true;
                // The lambda parameter shadows the field, so the qualified name is needed to store
                // the newest page.
                OrdersReceivedFragment.this.datasMapping = datasMapping;
                datas.addAll(datasMapping);
                // The emptiness check uses the accumulated list, so an empty later page leaves
                // earlier results on screen.
                if (datas.size() == 0) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    recordAdapter.setType(type);
                    recordAdapter.setDatas(datas);
                    recordAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void ownerRejectChange(String changeID) {
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.ownerRejectChange(changeID).observe(OrdersReceivedFragment.this, aBoolean -> {
            LoadingUtil.getInstance().dismiss();
            // True reloads the list from the current time, so the rejected item shows its new
            // state. False shows a notice asking the user to refresh.
            if (aBoolean) {
                clearDatas();
                getOrderReceived(FunctionUtil.getInstance().getNowDateTime());
            } else {
                DialogUtil.getInstance().showAlert(requireActivity(), "Swapub", LanguageConfig.getInstance().Order_expired_please_refresh_page, false);
            }
        });
    }

    /**
     * The type parameter hides the field of the same name and only picks which page opens: 0 for
     * delivery, any other value for rating. The fetched offer status is kept in mCOfferStatus
     * before the page opens.
     */
    public void getProductDeal(String ID, String changeID, int type) {
        LoadingUtil.getInstance().process(requireActivity());
        recordViewModel.getProductDeal(ID).observe(OrdersReceivedFragment.this, cOfferStatus -> {
            LoadingUtil.getInstance().dismiss();
            OrdersReceivedFragment.this.mCOfferStatus = cOfferStatus;
            if (type == 0) {
                new TransferDeliveryPage(requireActivity(), mCOfferStatus, changeID);
            } else {
                new TransferRatingPage(requireActivity(), mCOfferStatus);
            }
        });
    }

    /**
     * This only sets the filter for the next fetch; it does not reload by itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Empties both lists and redraws. The adapter check lets this run before the view has been
     * created.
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
