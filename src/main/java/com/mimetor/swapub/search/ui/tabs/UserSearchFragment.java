/*
 * Runs the user tab of a search: after setKeyword gives it a query, it asks SearchViewModel for
 * matching users and shows them in a two-column staggered grid through UserSearchAdapter. Each
 * response is appended to datas, with a null ad placeholder at every sixth slot when the
 * AD_Search_ProFileList config value is true. A scroll to the bottom asks for more only if the
 * last response had at least 20 entries and no request is pending. Showing the fragment again
 * clears the list and searches from page 0.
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
import com.mimetor.swapub.databinding.FragmentUserSearchBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.search.ui.adapter.UserSearchAdapter;
import com.mimetor.swapub.search.viewmodel.SearchViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;

public class UserSearchFragment extends Fragment {
    private FragmentUserSearchBinding binding;
    /**
     * Final list handed to the adapter with setUserList, so the adapter reads this same list and
     * sees each append after notifyDataSetChanged.
     */
    private final ArrayList<UserInfo> datas = new ArrayList<>();
    private UserSearchAdapter adapter;
    /**
     * The last response, placeholders included when ads are on; a size of at least 20 is what
     * allows a further page.
     */
    private ArrayList<UserInfo> datasMapping = new ArrayList<>();
    private SearchViewModel searchViewModel;
    private String keyword;
    /**
     * Cleared when a load-more request goes out and set back when any response arrives, so
     * repeated bottom scrolls send only one request.
     */
    private boolean isMoreProcess = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment runs the search again from scratch; nothing is fetched while the
        // keyword is null or empty.
        if (!hidden) {
            clearDatas();
            getSearchUser(keyword, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(SearchViewModel.class);
        searchViewModel.setContext(requireActivity());
        initView();
        // Loads only if setKeyword ran before the view was created.
        getSearchUser(keyword, 0);
    }

    private void initView() {
        binding.emptyText.setText(LanguageConfig.getInstance().SearchView_noSearch_title);
        WrapContentStaggeredGridLayoutManager mStaggeredGridLayoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mStaggeredGridLayoutManager);

        adapter = new UserSearchAdapter(requireActivity());
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {/*
                下拉方法，若是一開始資料量爲空的話，就可能會出現
                重複的取得資料的狀態
                 */
                if (datasMapping.size() >= 20 && isMoreProcess) {
                    // With 18 users and 4 placeholders in datas, the page sent is 22 − 4 − 1 = 17.
                    isMoreProcess = false;
                    // The page argument is the index of the last loaded row, ad placeholders
                    // not counted.
                    getSearchUser(keyword, datas.size() - Collections.frequency(datas, null) - 1);
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

    }

    public void getSearchUser(String keyword, int page) {
        // A null or empty keyword means no loading indicator and no request.
        if (keyword != null && !"".equals(keyword)) {
            LoadingUtil.getInstance().process(requireActivity());

            // The page and the false flag go to the view model as given; the result list is
            // observed with this fragment as the lifecycle owner.
            searchViewModel.getSearchUser(keyword, page, false).observe(this, datasMapping -> {
                isMoreProcess = true;
                this.datasMapping = datasMapping;

                // Boolean.parseBoolean gives false for a missing value, so ads stay off unless the
                // config says "true"; addGoogleAds edits the response list itself.
                ArrayList<UserInfo> list = Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Search_ProFileList.getValue())) ?
                        addGoogleAds(this.datasMapping) :
                        this.datasMapping;

                datas.addAll(list);
                // Tests the total across pages, so an empty later page leaves earlier users on
                // screen; the loading indicator is dismissed in either branch.
                if (datas.size() == 0) {
                    LoadingUtil.getInstance().dismiss();
                    binding.layout.setVisibility(View.VISIBLE);
                } else {
                    LoadingUtil.getInstance().dismiss();
                    binding.layout.setVisibility(View.GONE);
                    adapter.setUserList(datas);
                    adapter.notifyDataSetChanged();
                }

            });
        }
    }

    // Inserts a null placeholder (ad slot) at every sixth position
    public ArrayList<UserInfo> addGoogleAds(ArrayList<UserInfo> list) {
        // The list grows as nulls go in, so the loop also covers the shifted entries: 3 users
        // become [null, u1, u2, u3], and 7 users get nulls at indexes 0 and 6.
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
     * Hides the no-results view and empties datas; the adapter is null before initView, so it is
     * notified only once it exists.
     */
    public void clearDatas() {
        binding.layout.setVisibility(View.GONE);
        datas.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
