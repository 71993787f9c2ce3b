/*
 * Shows one user's products in a three-column grid, paged 20 at a time through ProfileViewModel
 * with 2 as the final argument. On each view creation the list is emptied and the first page is
 * requested with the current date-time. At the bottom of the grid, the last item's update date is
 * sent as the cursor for the next page, as long as the previous page was full and none is pending.
 */
package com.mimetor.swapub.index.ui.profile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.FragmentProductOffShelfBinding;
import com.mimetor.swapub.index.ui.profile.adapter.MyProductAdapter;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

public class ProductOffShelfFragment extends Fragment {

    private ProfileViewModel viewModel;
    private FragmentProductOffShelfBinding binding;
    private MyProductAdapter myProductAdapter;
    /**
     * Every item received so far; pages are appended.
     */
    private final ArrayList<ProductInfo> datas = new ArrayList<>();
    /**
     * Holds just the newest page, whose size of 20 or more allows another request.
     */
    private ArrayList<ProductInfo> datasMapping = new ArrayList<>();
    private int userID;
    /**
     * Set false while a next-page request waits for its result.
     */
    private boolean isMoreProcess = true;

    public ProductOffShelfFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentProductOffShelfBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs arguments; getInt gives 0 if the key is missing.
        userID = getArguments().getInt("UserID");

        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        viewModel.setContext(requireActivity());

        // Fields survive the view being destroyed, so this keeps a recreated view from appending
        // to items loaded before.
        datas.clear();
        initView();
        getMyProducts(FunctionUtil.getInstance().getNowDateTime());
    }

    private void initView() {
        binding.emptyText.setText(LanguageConfig.getInstance().empty_product);

        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 3);
        binding.recyclerView.setLayoutManager(manager);
        myProductAdapter = new MyProductAdapter(requireActivity(), false, "");
        binding.recyclerView.setAdapter(myProductAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Example: 20 items on page one allow a request with item 19's update date; a
                // reply of 3 gives 23 items, and 3 < 20 ends paging.
                if (datasMapping.size() >= 20 && isMoreProcess) {
                    isMoreProcess = false;
                    String time = datas.get(datas.size() - 1).getLastUpdateDate();
                    getMyProducts(time);
                }
            }

            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // Overwrites the earlier empty_product text.
        binding.emptyText.setText(LanguageConfig.getInstance().CoachMarkView_AddProduct);
    }

    public void getMyProducts(String nowDateTime) {
        LoadingUtil.getInstance().process(requireActivity());

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and results do not reach a binding whose view is gone.
        viewModel.getMyProducts(
                userID,
                nowDateTime,
                20,
                2)
                .observe(
                        getViewLifecycleOwner(),
                        datasMapping -> {
                            isMoreProcess = true;
                            // The lambda parameter hides the field, so this. is needed.
                            this.datasMapping = datasMapping;
                            datas.addAll(datasMapping);

                            // Uses the full list, so only a user with no matching products sees
                            // the empty layout.
                            if (datas.size() == 0) {
                                LoadingUtil.getInstance().dismiss();
                                binding.layout.setVisibility(View.VISIBLE);
                            } else {
                                LoadingUtil.getInstance().dismiss();
                                binding.layout.setVisibility(View.GONE);
                                myProductAdapter.setProductList(datas);
                                myProductAdapter.notifyDataSetChanged();
                            }
                        });
    }

    /**
     * Empties both lists and notifies the adapter.
     */
    public void clear() {
        datas.clear();
        datasMapping.clear();
        myProductAdapter.notifyDataSetChanged();
    }
}
