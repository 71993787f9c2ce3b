/*
 * Shows the user's exchange orders in two tabs, received and sent, each backed by its own fragment
 * that is created once and then hidden or shown in one container. A horizontal row of status
 * filters, driven by RecordTabAdapter, pushes the chosen status into both fragments and reloads
 * only the one whose tab is selected. The tab to open first comes from the launching intent. The
 * order of setup in onCreate matters: the first fragment is placed before tabs are selected, and
 * the filter callbacks are wired only after their adapter exists.
 */
package com.mimetor.swapub.record.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityRecordBinding;
import com.mimetor.swapub.record.model.RecordTabDatas;
import com.mimetor.swapub.record.ui.adapter.RecordTabAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class RecordActivity extends AppCompatActivity {

    /**
     * Extras key for the starting tab position. getInt returns 0 when the key is absent, and a
     * position with no matching tab makes getTabAt return null before select() is called.
     */
    public final static String TAB_INDEX = "TAB_INDEX";
    private ActivityRecordBinding binding;
    private RecordTabAdapter adapter;
    /**
     * The fragment instances are final and live as long as the activity. Switching tabs hides and
     * shows them rather than recreating them, so both keep the status type set on them.
     */
    public final OrdersReceivedFragment ordersReceivedFragment = new OrdersReceivedFragment();
    public final SendOrderFragment sendOrderFragment = new SendOrderFragment();
    private int index;
    /**
     * Fragment now visible in R.id.container. addFragment hides it before showing the next one, so
     * loadFragment must set it before any tab switch.
     */
    private Fragment currentFragment;    // 当前的Fragment对象
    /**
     * Reference to the tab last selected. reloadData compares it by identity with tab 0 to pick
     * which fragment to refresh.
     */
    private TabLayout.Tab selectedTab;
    /**
     * Counter shared by all instances. Each onCreate adds one, and any onDestroy sets it back to
     * zero.
     */
    public static int pageCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageCount+=1;
        binding = ActivityRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle bundle = getIntent().getExtras();
        // Launching without extras throws NullPointerException here, before any view is set up.
        Objects.requireNonNull(bundle);
        index = bundle.getInt(TAB_INDEX);
        binding.toBeConfirmed.setText(LanguageConfig.getInstance().Waiting_for_Acceptance);
        binding.completed.setText(LanguageConfig.getInstance().Completed);
        binding.cancel.setText(LanguageConfig.getInstance().Cancelled);
        // loadFragment runs first because selecting a tab in initTabs can call addFragment, which
        // hides currentFragment. onClick runs last because it registers on the adapter that
        // initTabs creates.
        loadFragment();
        initTabs();
        onClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageCount=0;
    }

    private void initTabs(){
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener((v -> finish()));
        binding.toolbar.close.setVisibility(View.INVISIBLE);
        binding.toolbar.tabs.setSelectedTabIndicatorColor(Color.parseColor("#FF7150"));
        binding.toolbar.tabs.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#FF7150"));
        // The listener is registered before the initial select() so that a start index of 1 goes
        // through addTabFragment.
        binding.toolbar.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                addTabFragment(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayout.Tab tab = binding.toolbar.tabs.getTabAt(index);
        // When index is 1, onTabSelected fires, and addTabFragment hides the received fragment and
        // adds the sent one. When index is 0 and TabLayout has already selected its first tab,
        // only the empty onTabReselected runs, so the fragment from loadFragment stays.
        tab.select();
        selectedTab = tab;

        // Only positions 0 and 1 get localized text. Any further tab keeps whatever text the
        // layout gave it.
        for (int i = 0; i < binding.toolbar.tabs.getTabCount(); i++) {
            TabLayout.Tab itemTab = binding.toolbar.tabs.getTabAt(i);
            if(i==0){
                itemTab.setText(LanguageConfig.getInstance().Received_Offer);
            }else if(i==1){
                itemTab.setText(LanguageConfig.getInstance().Issued_Offer);
            }
        }
        adapter = new RecordTabAdapter(this);
        adapter.setDatas(getTabList());
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewTab.setLayoutManager(layoutManager);
        binding.recyclerViewTab.setAdapter(adapter);
    }

    private void onClick() {
        // Every callback sets the same status value on both fragments, so switching tabs
        // afterwards keeps the filter. Only the visible fragment is reloaded.
        adapter.setOnClickResult(new RecordTabAdapter.OnClickResult() {
            @Override
            public void toBeAgreed() {
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.ToBeAgreed.getValue());
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.ToBeAgreed.getValue());
                reloadData();
            }
            @Override
            public void pendingpayment() {
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.Pendingpayment.getValue());
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.Pendingpayment.getValue());
                reloadData();
            }
            @Override
            public void toBeProduct() {
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.ToBeProduct.getValue());
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.ToBeProduct.getValue());
                reloadData();
            }
            @Override
            public void toBeGetProduct() {
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.ToBeGetProduct.getValue());
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.ToBeGetProduct.getValue());
                reloadData();
            }
            @Override
            public void completed() {
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.Completed.getValue());
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.Completed.getValue());
                reloadData();
            }
            @Override
            public void cancelled() {
                ordersReceivedFragment.setType(Config.ChangeOrderUIStatus.Cancelled.getValue());
                sendOrderFragment.setType(Config.ChangeOrderUIStatus.Cancelled.getValue());
                reloadData();
            }
        });
    }

    private void reloadData(){
        // 第一個分頁: 收到的
        if(binding.toolbar.tabs.getTabAt(0) == selectedTab){
            ordersReceivedFragment.clearDatas();
            // Old rows are cleared first, so the fetch, keyed by the current date-time, fills an
            // empty list.
            ordersReceivedFragment.getOrderReceived(FunctionUtil.getInstance().getNowDateTime());
        }else{ // 第二個分頁: 送出的
            sendOrderFragment.clearDatas();
            sendOrderFragment.getOrderSend(FunctionUtil.getInstance().getNowDateTime());
        }
    }

    // 加載当前需要显示的Fragment
    private void loadFragment() {
        currentFragment = ordersReceivedFragment;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments restored after recreation are removed so only this activity's instances stay.
        for (String tag : new String[]{OrdersReceivedFragment.class.getSimpleName(), SendOrderFragment.class.getSimpleName()}) {
            // Each tag is the fragment's simple class name, the same tag used when adding
            // fragments below and in addTabFragment.
            Fragment restored = fm.findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        // The tag is set here so that a later addFragment call can find this fragment with
        // findFragmentByTag.
        transaction.add(R.id.container,ordersReceivedFragment,ordersReceivedFragment.getClass().getSimpleName()).commit();
    }

    // 添加要显示的Fragment
    private void addTabFragment(TabLayout.Tab tab) {
        selectedTab = tab;
        // 第一個分頁: 收到的
        if(binding.toolbar.tabs.getTabAt(0) == tab){
            // The tab's fragment is emptied before it is shown again. Selecting a tab clears the
            // list but does not refetch it here.
            ordersReceivedFragment.clearDatas();
            addFragment(ordersReceivedFragment,ordersReceivedFragment.getClass().getSimpleName());
        }else{ // 第二個分頁: 送出的
            sendOrderFragment.clearDatas();
            addFragment(sendOrderFragment,sendOrderFragment.getClass().getSimpleName());
        }
    }

    /**
     * A null fragment is ignored and leaves currentFragment unchanged. Otherwise one transaction
     * hides the current fragment, then either shows the given one or adds it under TAG.
     */
    public void addFragment(Fragment fragment,String TAG){
        if (fragment != null) {
            //如果需要添加的 Fragment 已经被 Add 过了，这里重新显示，且不会像 replace 一样重新加载数据
            if (fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getTag()) != null) {
                // Hiding keeps the fragment's views and state, so the list it held is not rebuilt.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                // 下面创建并“添加”的 fragment，就能通过 fragment.isAdded() 来判断其添加状态
                getSupportFragmentManager().beginTransaction().hide(currentFragment)
                                            .add(R.id.container, fragment,TAG)
                                            .commit();
            }
            // Updated after the commit call so that the next switch hides this fragment.
            currentFragment= fragment;
        }
    }

    /**
     * Six filter entries, in the order the adapter displays them. Only the first is built with
     * true, and entries 2 to 4 use fixed text rather than LanguageConfig strings.
     */
    private ArrayList<RecordTabDatas> getTabList(){
        ArrayList<RecordTabDatas> arrayList = new ArrayList<>();
        arrayList.add(new RecordTabDatas(LanguageConfig.getInstance().Waiting_for_Acceptance,true));
        arrayList.add(new RecordTabDatas("待付款",false));
        arrayList.add(new RecordTabDatas("待出貨",false));
        arrayList.add(new RecordTabDatas("待收貨",false));
        arrayList.add(new RecordTabDatas(LanguageConfig.getInstance().Completed,false));
        arrayList.add(new RecordTabDatas(LanguageConfig.getInstance().Cancelled,false));
        return arrayList;
}
}
