/*
 * Runs the product tab of a search: after setKeyword gives it a query, it asks SearchViewModel for
 * matching products and shows them in a two-column staggered grid through FairWaterfallAdapter.
 * Results build up in datas across pages. A scroll to the bottom asks for the next page only when
 * the last response held at least 20 entries and no request is pending. Showing the fragment again
 * clears datas and searches from page 0. When server config turns ads on, each response gets a
 * null placeholder at every sixth slot before it is appended, and a JSON list left in the static
 * mResponse replaces the grid's contents on the next resume.
 */
package com.mimetor.swapub.search.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.FragmentProductSearchBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.fair.adapter.FairWaterfallAdapter;
import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.search.viewmodel.SearchViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

public class ProductSearchFragment extends Fragment {
    /**
     * JSON array of FairData set from outside this class; onResume parses it once and then sets it
     * back to null.
     */
    public static String mResponse;
    private FragmentProductSearchBinding binding;
    /**
     * Final list shared with the adapter through setProductDatas, so results are appended in place
     * rather than swapped.
     */
    private final ArrayList<FairData> datas = new ArrayList<>();
    private FairWaterfallAdapter mFairWaterfallAdapter;
    /**
     * The last response list as returned, with placeholders included when ads are on; its size
     * decides whether more can be loaded.
     */
    private ArrayList<FairData> datasMapping = new ArrayList<>();
    private SearchViewModel searchViewModel;
    private String keyword;
    /**
     * False while a load-more request is out and set back to true when any response arrives, so
     * repeated bottom scrolls send only one request per page.
     */
    private boolean isMoreProcess = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again the grid is emptied and the current keyword is searched from page 0; a
        // null or empty keyword leaves the grid empty.
        if (!hidden) {
            clearDatas();
            getSearchProduct(keyword, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProductSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment and gets the activity as context before the
        // first search runs.
        searchViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(SearchViewModel.class);
        searchViewModel.setContext(requireActivity());
        initView();
        // Loads only if setKeyword was called before the view was created; otherwise nothing is
        // loaded until the fragment is shown again.
        getSearchProduct(keyword, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResponse != null) {
            ArrayList<FairData> list = new Gson().fromJson(mResponse, new TypeToken<ArrayList<FairData>>() {
            }.getType());

            // Hides the no-results view whatever the parsed list holds, even when it is empty.
            binding.layout.setVisibility(View.GONE);
            // datas takes the parsed list, so the next response appended to datas continues from
            // it and datas is handed back to the adapter.
            datas.clear();
            datas.addAll(list);
            mFairWaterfallAdapter.setProductDatas(datas);
            mFairWaterfallAdapter.notifyDataSetChanged();

            // Cleared so the same JSON is applied only once; datasMapping is left as it was, so
            // the load-more check still follows the last search response.
            mResponse = null;
        }
    }

    private void initView() {
        binding.emptyText.setText(LanguageConfig.getInstance().SearchView_noSearch_title);
        WrapContentStaggeredGridLayoutManager mStaggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        // With no item animator, notifyDataSetChanged redraws at once without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemViewCacheSize(20);
        binding.recyclerView.setDrawingCacheEnabled(true);
        binding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Keeps up to 10 spare views of view type 100 in the recycled view pool.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);
        mFairWaterfallAdapter = new FairWaterfallAdapter(requireActivity());
        // Gives the adapter the ad unit for product search and the server config key that it
        // checks to decide whether ads are on.
        mFairWaterfallAdapter.setGoogleAdsCode(Config.GoogleAdsCode.search_product_other.getValue(), Config.ServerConfigType.AD_Search_Product.getValue());
        binding.recyclerView.setAdapter(mFairWaterfallAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                /*
                下拉方法，若是一開始資料量爲空的話，就可能會出現
                重複的取得資料的狀態
                 */
                if (datasMapping.size() >= 20 && isMoreProcess) {
                    // With 20 products and 4 placeholders in datas, the page sent is 24 − 4 − 1 =
                    // 19; the flag stays false until a response arrives.
                    isMoreProcess = false;
                    // The page argument is the index of the last loaded row, ad placeholders
                    // not counted.
                    getSearchProduct(keyword, datas.size() - Collections.frequency(datas, null) - 1);
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    public void getSearchProduct(String keyword, int page) {
        // A null or empty keyword skips both the request and the loading indicator.
        if (keyword != null && !"".equals(keyword)) {
            LoadingUtil.getInstance().process(requireActivity());

            // The search takes the keyword, the page, and the selected location and category from
            // UserProfile; its results arrive through LiveData observed with this fragment as the
            // lifecycle owner.
            searchViewModel.getSearchProduct(keyword,
                            page,
                            UserProfile.getSelectedLocation(requireActivity().getApplicationContext()),
                            UserProfile.getSelectedCategory().getValue(),
                            false)
                    .observe(this, datasMapping -> {
                        isMoreProcess = true;
                        this.datasMapping = datasMapping;
                        // Ads are added only when the AD_Search_Product value parses as "true";
                        // addGoogleAds changes the response list in place, so datasMapping also
                        // holds the placeholders.
                        ArrayList<FairData> list = Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Search_Product.getValue())) ?
                                addGoogleAds(this.datasMapping) :
                                this.datasMapping;

                        datas.addAll(list);
                        // Tests the running total, not this page: an empty later page keeps
                        // earlier results on screen, and the no-results view appears only when
                        // nothing has been loaded. Both branches dismiss the loading indicator.
                        if (datas.size() == 0) {
                            LoadingUtil.getInstance().dismiss();
                            binding.layout.setVisibility(View.VISIBLE);
                        } else {
                            LoadingUtil.getInstance().dismiss();
                            binding.layout.setVisibility(View.GONE);
                            mFairWaterfallAdapter.setProductDatas(datas);
                            mFairWaterfallAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    // Inserts a null placeholder (ad slot) at every sixth position
    public ArrayList<FairData> addGoogleAds(ArrayList<FairData> list) {
        // Inserting at i during the loop makes the list grow, so the loop also reaches the shifted
        // items: 8 products get nulls at indexes 0 and 6, ending with 10 entries and five products
        // between the slots. An empty list comes back unchanged.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i % 6 == 0) {
                    list.add(i, null);
                }
            }
        }
        return list;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Empties the accumulated results and hides the no-results view; the adapter is null until
     * initView runs, hence the check. datasMapping and isMoreProcess keep their values.
     */
    public void clearDatas() {
        binding.layout.setVisibility(View.GONE);
        datas.clear();
        if (mFairWaterfallAdapter != null)
            mFairWaterfallAdapter.notifyDataSetChanged();
    }

}
