/*
 * Shows wish search results for a keyword in a two-column staggered grid, loading them page by
 * page through SearchViewModel. Each page arrives through LiveData and is stored in datasMapping.
 * It may be padded with null ad slots, then appended to datas, the list the adapter draws. Later
 * pages use the date of the last loaded wish as the cursor. The first load and every reshow clear
 * the list and start from the current date-time. A keyword set with setKeyword is only used on the
 * next load, and a null or empty keyword sends no request at all.
 */
package com.mimetor.swapub.search.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.FragmentWishSearchBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.profile.adapter.MyWishByMoreAdapter;
import com.mimetor.swapub.search.viewmodel.SearchViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class WishSearchFragment extends Fragment {

    private SearchViewModel searchViewModel;
    private FragmentWishSearchBinding binding;
    private MyWishByMoreAdapter wishAdapter;
    private String keyword ;
    /**
     * Accumulated rows across all loaded pages, including any null ad placeholders; only
     * clearDatas empties it.
     */
    private final ArrayList<Wish2Info> datas = new ArrayList<>();
    /**
     * The most recent page as delivered; it is the same list addGoogleAds pads in place, so its
     * size counts placeholders too, e.g. 18 wishes plus 3 slots give 21 and allow another page.
     */
    private ArrayList<Wish2Info> datasMapping = new ArrayList<>();
    /**
     * Paging gate: cleared when a next-page request is sent and set again when any result arrives,
     * so repeated bottom scrolls send one request at a time.
     */
    private boolean isMoreProcess = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the results are rebuilt from scratch instead of
        // appended.
        if(!hidden) {
            clearDatas();
            getSearchWish(keyword , FunctionUtil.getInstance().getNowDateTime());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = FragmentWishSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        // SearchViewModel takes its repository through its constructor, so the provider needs the
        // factory; the context is set before initView and the first query run.
        searchViewModel = new ViewModelProvider( this,viewModelFactory).get(SearchViewModel.class);
        searchViewModel.setContext(requireActivity());
        initView();
        getSearchWish(keyword , FunctionUtil.getInstance().getNowDateTime());
    }

    private void initView(){
        binding.emptyText.setText(LanguageConfig.getInstance().SearchView_noSearch_title);

        WrapContentStaggeredGridLayoutManager layoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        wishAdapter = new MyWishByMoreAdapter(requireActivity());
        wishAdapter.setGoogleAdsCode(Config.GoogleAdsCode.search_wish_other.getValue() , Config.ServerConfigType.AD_Search_WishList.getValue());
        binding.recyclerView.setAdapter(wishAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrollToBottom() {
                // Only page on when the last delivered page held at least 20 rows and no page
                // request is outstanding.
                if( datasMapping.size() >= 20  && isMoreProcess) {
                    isMoreProcess = false;
                    // Placeholders are inserted only before existing positions, so the last entry
                    // appended is a wish, and its date serves as the next-page cursor.
                    getSearchWish(keyword,datas.get(datas.size()-1).getDate());
                }
            }
        });
    }

    public void getSearchWish(String keyword ,String date ){
        // Null or empty keyword: nothing is requested and the loading indicator is not shown.
        if(keyword != null && !"".equals(keyword) ) {
            LoadingUtil.getInstance().process(requireActivity());
            // The lambda parameter shadows the field, hence the explicit this below; the observer
            // runs on the main thread for each result.
            searchViewModel.getSearchWish(keyword, date, UserProfile.getSelectedLocation(requireActivity().getApplicationContext())).observe(this, datasMapping -> {
                isMoreProcess = true;
                this.datasMapping = datasMapping;
                // Boolean.parseBoolean yields false for a missing key or any value other than
                // "true" (ignoring case), so ads stay off unless the server config enables them.
                boolean isLoadGoogleAds = Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Search_WishList.getValue()));
                ArrayList<Wish2Info> list = this.datasMapping;
                if(isLoadGoogleAds){
                    list = addGoogleAds(this.datasMapping);
                }
                // Appends rather than replaces, so pages accumulate until clearDatas runs.
                datas.addAll(list);
                // Empty after appending means nothing has been found for this keyword since the
                // last clear, so the empty-state layout is shown.
                if (datas.size() == 0) {
                    LoadingUtil.getInstance().dismiss();
                    binding.layout.setVisibility(View.VISIBLE);
                } else {
                    LoadingUtil.getInstance().dismiss();
                    binding.layout.setVisibility(View.GONE);
                    wishAdapter.setWishList(datas);
                    wishAdapter.notifyDataSetChanged();
                }


            });
        }
    }

    // Inserts a null placeholder (an ad slot) at every sixth position
    public ArrayList<Wish2Info> addGoogleAds(ArrayList<Wish2Info> wishInfos){
        // The list is changed in place and grows while looping, so with 12 wishes nulls land at
        // indices 0, 6 and 12, giving 15 entries; an empty list is returned unchanged.
        if(wishInfos.size() > 0 ){
            for (int i = 0; i < wishInfos.size(); i++) {
                if(i % 6 == 0){
                    wishInfos.add(i,null);
                }
            }
        }
        return wishInfos;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Hides the empty-state view and empties the displayed rows; datasMapping still holds the
     * previous page.
     */
    public void clearDatas(){
        binding.layout.setVisibility(View.GONE);
        datas.clear();
        if(wishAdapter != null) wishAdapter.notifyDataSetChanged();
    }
}
