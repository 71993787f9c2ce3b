/*
 * Shows the user's redeemed point-mall coupons in a paged list, filtered by one of three tabs: not
 * used, used and expired. Choosing a tab stores its type in mType, clears the collected rows and
 * requests page 1. Scrolling to the bottom requests the next page, and each reply is appended to
 * datas and handed to MyExchangeAdapter. Marking a coupon used or unused through the adapter, or
 * resuming while BarCodeActivity's reload flag is set, switches tabs through setReloadView. A
 * generation counter, advanced by clearData and checked in the reply callback, drops replies to
 * requests made before the last reset.
 */
package com.mimetor.swapub.point.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.model.PointMallStock;
import com.mimetor.swapub.point.ui.BarCodeActivity;
import com.mimetor.swapub.point.ui.adapter.MyExchangeAdapter;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class MyExchangeFragment extends Fragment {
    /**
     * Rows from every page received since the last clearData, in arrival order; this is the list
     * given to the adapter.
     */
    private final ArrayList<PointMallStock> datas = new ArrayList<>();
    /**
     * Rows from the most recent reply only. When this list is empty, bottom-of-list paging stops;
     * that happens after clearData and after a reply with no rows.
     */
    private ArrayList<PointMallStock> datasMapping = new ArrayList<>();
    private MyExchangeAdapter myExchangeAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private LinearLayout emptyLayout;
    private TextView notUsed, used, expired;
    private PointsMallViewModel pointsMallViewModel;
    /**
     * False while a page request started by scrolling is outstanding, so repeated bottom-reached
     * events send only one request; each accepted reply sets it back to true.
     */
    private boolean isMoreProcess = true;
    /**
     * Type of the selected tab, sent with every request and passed to the adapter; it starts as
     * the not-used type.
     */
    private int mType = Config.MyCouponType.unUsed.getValue();
    /**
     * Next page to request, starting at 1; it advances only when a reply brings at least one row.
     */
    private int pageCount = 1;
    /**
     * Advanced by clearData, so replies to requests made before it are ignored.
     */
    private int loadGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_exchange, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and gets the activity as its context here,
        // before onResume makes the first request.
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(getActivity());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayout top = view.findViewById(R.id.top);
        emptyLayout = view.findViewById(R.id.empty_layout);
        notUsed = view.findViewById(R.id.not_Used);
        used = view.findViewById(R.id.used);
        expired = view.findViewById(R.id.expired);
        TextView empty = view.findViewById(R.id.empty);
        notUsed.setText("未使用");
        used.setText(LanguageConfig.getInstance().Used);
        expired.setText("過期");
        empty.setText(LanguageConfig.getInstance().No_listing);
        linearLayoutManager =
                new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        myExchangeAdapter = new MyExchangeAdapter(getActivity());
        recyclerView.setAdapter(myExchangeAdapter);
        // Snaps the target item to the top edge, so the top button below brings row 0 flush with
        // the start of the list.
        smoothScroller = new LinearSmoothScroller(requireActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Paging runs only after a non-empty reply: if the previous page came back empty,
                // or clearData has just run, reaching the bottom requests nothing.
                if (datasMapping.size() != 0 && isMoreProcess) {
                    isMoreProcess = false;
                    getPointMallStockList();
                }
            }

            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        top.setOnClickListener(v -> {
            smoothScroller.setTargetPosition(0);
            linearLayoutManager.startSmoothScroll(smoothScroller);
        });
        // When the server call that marks a coupon used or unused replies, the list switches tabs
        // through setReloadView; from the not-used tab that means the used tab shows next.
        myExchangeAdapter.setUsedListener(new MyExchangeAdapter.UsedListener() {
            @Override
            public void usedResult(String pkId) {
                pointsMallViewModel.usedPointMallStock(pkId).observe(requireActivity(), response -> {
                    setReloadView();
                });
            }

            @Override
            public void unUsedResult(String pkId) {
                pointsMallViewModel.unUsedPointMallStock(pkId).observe(requireActivity(), response -> {
                    setReloadView();
                });
            }
        });
        onClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // BarCodeActivity.isReload is a static flag, reset before the reload so the tab switch
        // happens once each time it is set. Otherwise each resume reloads the current tab from
        // page 1.
        if (BarCodeActivity.isReload) {
            BarCodeActivity.isReload = false;
            setReloadView();
        } else {
            clearData();
            getPointMallStockList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageCount = 1;
        mType = Config.MyCouponType.unUsed.getValue();
    }

    private void onClick() {
        notUsed.setOnClickListener(v -> {
            setUnUsedView();
        });
        used.setOnClickListener(v -> {
            setUsedView();
        });
        // The expired tab is styled inline the same way the other two setters style theirs: the
        // chosen tab gets the swapub background and ffffff text, the others get an ffffff
        // background and c808080 text.
        expired.setOnClickListener(v -> {
            notUsed.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            used.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            expired.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
            notUsed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            used.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            expired.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mType = Config.MyCouponType.expired.getValue();
            clearData();
            getPointMallStockList();
        });
    }

    private void setUnUsedView() {
        notUsed.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
        used.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        expired.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        notUsed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        used.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
        expired.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
        mType = Config.MyCouponType.unUsed.getValue();
        clearData();
        getPointMallStockList();
    }

    private void setUsedView() {
        notUsed.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        used.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
        expired.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        notUsed.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
        used.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
        expired.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
        mType = Config.MyCouponType.used.getValue();
        clearData();
        getPointMallStockList();
    }

    /**
     * Switches to the used tab when the not-used tab is showing, and to the not-used tab from
     * either the used or the expired tab; either way the list is cleared and page 1 reloaded.
     */
    private void setReloadView() {
        if (mType == Config.MyCouponType.unUsed.getValue()) {
            setUsedView();
        } else {
            setUnUsedView();
        }
    }

    private void getPointMallStockList() {
        // Shows the loading indicator; a reply that passes the generation check dismisses it.
        LoadingUtil.getInstance().process(requireActivity());
        // Captures the counter at request time. If clearData runs before the reply arrives, the
        // values differ and the reply is dropped, so a page from an old tab is never appended to a
        // new tab's list.
        final int generation = loadGeneration;
        pointsMallViewModel.getMyCoupon(mType, pageCount)
                .observe(requireActivity(), datasMapping -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    isMoreProcess = true;
                    // The reply becomes the latest page and is appended to the collected rows.
                    this.datasMapping = datasMapping;
                    this.datas.addAll(datasMapping);
                    // Example: with pageCount at 3 and 20 rows shown, a reply of 10 rows gives 30
                    // rows and sets pageCount to 4. A reply of 0 rows leaves pageCount at 3 and
                    // the adapter untouched, and through the empty datasMapping it halts further
                    // paging. The empty layout shows only when nothing has been received since the
                    // reset.
                    if (this.datas != null && this.datas.size() != 0) {
                        if (this.datasMapping.size() != 0) {
                            pageCount++;
                            emptyLayout.setVisibility(View.GONE);
                            myExchangeAdapter.setPointMallList(this.datas);
                            myExchangeAdapter.setType(mType);
                            myExchangeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    LoadingUtil.getInstance().dismiss();
                });
    }

    /**
     * Resets to a fresh first page. Advancing loadGeneration voids replies still in flight, and
     * clearing datasMapping blocks scroll paging until a new reply arrives; this clears the list
     * object received in the last reply itself.
     */
    private void clearData() {
        loadGeneration++;
        pageCount = 1;
        datas.clear();
        datasMapping.clear();
        myExchangeAdapter.notifyDataSetChanged();
    }
}
