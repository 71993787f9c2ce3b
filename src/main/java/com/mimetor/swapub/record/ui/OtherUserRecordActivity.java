/*
 * Shows the finished deals of the user whose ID comes in the "UserId" intent extra, paged by
 * updated date in the same way as the received-orders list. The first request uses the current
 * time, and each later page starts from the updated date of the last item held. Pages pile up in
 * datas, while datasMapping holds only the newest page and decides whether scrolling may load
 * more.
 */
package com.mimetor.swapub.record.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityOtherUserRecordBinding;
import com.mimetor.swapub.record.ui.adapter.OtherUserRecordAdapter;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.Objects;

public class OtherUserRecordActivity extends AppCompatActivity {

    /**
     * All pages loaded so far, shown by the adapter.
     */
    private final ArrayList<OfferEntity> datas = new ArrayList<>();
    /**
     * The latest page only; a size of 20 or more means another page may exist.
     */
    private ArrayList<OfferEntity> datasMapping = new ArrayList<>();
    private RecordViewModel recordViewModel;
    private OtherUserRecordAdapter adapter;
    /**
     * Blocks a second next-page request until the pending one has returned.
     */
    private boolean isMoreProcess = true;
    private ActivityOtherUserRecordBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtherUserRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(this);

        Bundle extras = getIntent().getExtras();
        // Fails at once if the activity was started without any extras. A missing "UserId" key
        // still reads as 0, since getInt falls back to 0.
        Objects.requireNonNull(extras);
        int userId = extras.getInt("UserId");


        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new OtherUserRecordAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        viewInit();

        // The first page is requested after the adapter is attached, so its result has a list to
        // fill.
        getDealedLists(FunctionUtil.getInstance().getNowDateTime(), userId);
        RecyclerViewScrollListener recyclerViewScrollListener = new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // For example, after a 20-item page the next request starts from the updated date
                // of the 20th held item; a shorter page ends paging.
                if (datasMapping.size() >= 20 && isMoreProcess) {
                    isMoreProcess = false;
                    String updateTime = datas.get(datas.size() - 1).getUpdatedDate();
                    getDealedLists(updateTime, userId);
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        };
        binding.recyclerView.addOnScrollListener(recyclerViewScrollListener);
    }

    private void viewInit() {
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());

        binding.toolbar.title.setText(LanguageConfig.getInstance().MenuView_My_Deal);
    }

    /**
     * Appends one page older than updatedDate for userId and shows either the list or the empty
     * layout, based on the total count. The loading indicator is dismissed when the result
     * arrives.
     */
    public void getDealedLists(String updatedDate, int userId) {
        LoadingUtil.getInstance().process(this);
        recordViewModel.getDealedLists(updatedDate, userId).observe(this, datasMapping -> {
            LoadingUtil.getInstance().dismiss();
            this.isMoreProcess = true;
            // Qualified with this because the lambda parameter shadows the field.
            this.datasMapping = datasMapping;
            datas.addAll(datasMapping);
            if (datas.size() == 0) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
