/*
 * Shows a user's wish list in a two-column staggered grid, loaded in pages of 20 through
 * ProfileViewModel. Each page is requested with a time cursor: the current time at first, then the
 * date of the last loaded entry. The isMoreProcess flag keeps only one scroll-triggered request
 * open at a time. When the server config turns the profile-wish ad flag on, null placeholders are
 * mixed into each page before it joins the accumulated list. An empty result shows the empty-state
 * layout instead of the grid.
 */
package com.mimetor.swapub.index.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityMyWishBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.profile.adapter.MyWishByMoreAdapter;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class MyWishActivity extends AppCompatActivity {
    private ActivityMyWishBinding binding;
    private MyWishByMoreAdapter wishAdapter;
    private ProfileViewModel viewModel;
    /**
     * Holds every page loaded so far, including any null ad placeholders, and is the list handed
     * to the adapter.
     */
    private final ArrayList<Wish2Info> datas = new ArrayList<>();
    private int userID;
    /**
     * True while no scroll-triggered page request is waiting. It is cleared when such a request
     * starts and set again when any result arrives.
     */
    private boolean isMoreProcess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyWishBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        userID = getIntent().getExtras().getInt("UserID");

        viewModel = new ViewModelProvider(MyWishActivity.this, new ViewModelFactory()).get(ProfileViewModel.class);
        viewModel.setContext(this);

        initView();
        getMyWishs(FunctionUtil.getInstance().getNowDateTime());
    }

    private void initView(){
        if (userID == UserProfile.getMyUserId(this)) binding.toolbar.title.setText(LanguageConfig.getInstance().Want);
        else binding.toolbar.title.setText(LanguageConfig.getInstance().Wish_List);

        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());

        binding.emptyText.setText(LanguageConfig.getInstance().wish_more);

        WrapContentStaggeredGridLayoutManager gridLayoutManager = new WrapContentStaggeredGridLayoutManager(2, WrapContentStaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        wishAdapter = new MyWishByMoreAdapter(this);
        binding.recyclerView.setAdapter(wishAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Paging starts only once at least 20 entries (one page) have accumulated,
                // placeholders included. The next page uses the date of the last entry. That entry
                // is never a placeholder, because addGoogleAds inserts only in front of existing
                // items.
                if (datas.size() >= 20 && isMoreProcess) {
                    // Cleared before the request, so further bottom-scroll events do not start
                    // another page request while this one is pending.
                    isMoreProcess = false;
                    getMyWishs(datas.get(datas.size() - 1).getDate());
                }
            }

            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    private void getMyWishs(String time){
        LoadingUtil.getInstance().process(this);
        // Every result goes through this callback. It may add placeholders, then appends to datas
        // and dismisses the loading indicator in both branches.
        viewModel.getMyWishs(time, userID, 20).observe(this, data -> {
            ArrayList<Wish2Info> list;
            // parseBoolean is true only for "true", ignoring case. A missing config entry yields
            // null, which parses as false, so no ads are added.
            if (Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_ProfileWish.getValue())))
                list = addGoogleAds(data);
            else list = data;
            datas.addAll(list);
            isMoreProcess = true;
            // datas is empty only if no page has ever returned anything; in that case the
            // empty-state layout is shown.
            if (datas.size() == 0) {
                LoadingUtil.getInstance().dismiss();
                binding.layout.setVisibility(View.VISIBLE);
            } else {
                LoadingUtil.getInstance().dismiss();
                wishAdapter.setWishList(datas);
                wishAdapter.notifyDataSetChanged();
            }
        });
    }

    // Inserts a null placeholder (ad slot) at every sixth position
    public ArrayList<Wish2Info> addGoogleAds(ArrayList<Wish2Info> data) {
        // The list is changed in place and returned. Because each insert grows the list, the loop
        // also visits the shifted items. For example, six items a to f become
        // [null,a,b,c,d,e,null,f], and a page of 20 gains four placeholders, giving 24 entries.
        if (data.size() > 0){
            for (int i=0;i<data.size(); i++){
                if (i % 6 == 0){
                    data.add(i, null);
                }
            }
        }
        return data;
    }
}
