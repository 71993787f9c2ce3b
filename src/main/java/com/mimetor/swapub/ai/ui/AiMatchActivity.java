/*
 * Shows the AI matching change list in a recycler view. onCreate binds the layout, gets
 * ExchangeAiViewModel through ViewModelFactory, gives it this activity as context, reads the
 * FilterDate and notificationId extras and requests the list. A loading indicator shows until the
 * observed list arrives; the list then goes to the adapter and the recycler view is configured.
 */
package com.mimetor.swapub.ai.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimetor.swapub.ai.ui.adapter.AiMatchAdapter;
import com.mimetor.swapub.ai.viewmodel.ExchangeAiViewModel;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityAiMatchBinding;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.Objects;

public class AiMatchActivity extends AppCompatActivity {

    private ActivityAiMatchBinding binding;
    private AiMatchAdapter aiMatchAdapter;
    private ExchangeAiViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiMatchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewModelFactory factory = new ViewModelFactory();
        viewModel = new ViewModelProvider(this, factory).get(ExchangeAiViewModel.class);
        // Set before getAIMatchChangeList is called further down in this method.
        viewModel.setContext(this);

        // requireNonNull throws NullPointerException when the activity is started without any
        // extras; a missing key only yields null.
        String filterDate = Objects.requireNonNull(getIntent().getExtras()).getString("FilterDate");
        // Passed as the second argument of the view model's getAIMatchChangeList.
        String notificationId = Objects.requireNonNull(getIntent().getExtras()).getString("notificationId");

        // The adapter is created before the request, so the observer always has one to fill.
        aiMatchAdapter = new AiMatchAdapter(this);
        getAIMatchChangeList(filterDate, notificationId);
        viewInit();
    }

    private void viewInit() {
        binding.toolbar.close.setVisibility(View.VISIBLE);
        binding.toolbar.close.setOnClickListener(v -> finish());
        binding.toolbar.title.setText(LanguageConfig.getInstance().ai_matching);
    }

    public void getAIMatchChangeList(String filterDate, String notificationId) {
        // The indicator is dismissed only inside the observer, that is, once a list is emitted.
        LoadingUtil.getInstance().process(this);
        // The observer is tied to this activity's lifecycle; each emission replaces the adapter
        // data and attaches a new vertical layout manager and the adapter again.
        viewModel.getAIMatchChangeList(filterDate, notificationId).observe(this, aiMatchChangeLists -> {
            LoadingUtil.getInstance().dismiss();
            aiMatchAdapter.setAIMatchChangeList(aiMatchChangeLists);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(aiMatchAdapter);
        });
    }
}
