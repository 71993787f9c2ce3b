/*
 * Runs a keyword search across three tabs (products, wishes, users), each a fragment in one
 * container, and shows a list of hot and history tags when no search is active. onCreate binds
 * views, sets localized labels, builds the view model and tag adapter, attaches the product
 * fragment and wires the listeners. onResume reloads both tag groups and runs the intent keyword
 * once. Typed text, editor actions and tag taps all lead to searchProcess, which sends the search
 * only to the fragment held in currentFragment. clearDatas switches back to the tag list. The
 * camera button depends on a server flag and on runtime permissions.
 */
package com.mimetor.swapub.search.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.Camera2.SearchCameraActivity;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivitySearchBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.search.ui.adapter.TagSearchAdapter;
import com.mimetor.swapub.search.ui.tabs.ProductSearchFragment;
import com.mimetor.swapub.search.ui.tabs.UserSearchFragment;
import com.mimetor.swapub.search.ui.tabs.WishSearchFragment;
import com.mimetor.swapub.search.viewmodel.SearchViewModel;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.android.gms.ads.AdSize;

import java.util.HashSet;
import java.util.Set;

public class SearchActivity extends AppCompatActivity {

    private ActivitySearchBinding binding;
    private SearchViewModel searchViewModel;
    /**
     * The three tab fragments are created once with the activity and reused; addFragment hides and
     * shows these same instances, so a hidden tab keeps its keyword and results.
     */
    private final ProductSearchFragment productSearchFragment = new ProductSearchFragment();
    private final WishSearchFragment wishSearchFragment = new WishSearchFragment();
    private final UserSearchFragment userSearchFragment = new UserSearchFragment();
    /**
     * searchProcess and clearDatas call getClass on this field, so it must not be null;
     * loadFragment sets it to the product fragment in onCreate, before onResume or any listener
     * can run.
     */
    private Fragment currentFragment;
    /**
     * Holds the "keyword" intent extra. It stays null when there are no extras or the key is
     * absent, and onResume consumes it once.
     */
    private String keyword;

    private TagSearchAdapter mTagSearchAdapter;

    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // data
        if (getIntent().getExtras() != null) {
            keyword = getIntent().getExtras().getString("keyword");
        }

        // 多國語
        binding.toolbar.textInput.setHint(LanguageConfig.getInstance().SearchBar_placeholder);
        binding.product.setText(LanguageConfig.getInstance().SearchView_items_title);
        binding.wish.setText(LanguageConfig.getInstance().SearchView_wish_title);
        binding.people.setText(LanguageConfig.getInstance().SearchView_people_title);

        // view model
        searchViewModel = new ViewModelProvider(
                SearchActivity.this, new ViewModelFactory())
                .get(SearchViewModel.class);
        searchViewModel.setContext(this);

        // recycler view - tag
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        mTagSearchAdapter = new TagSearchAdapter(this);
        binding.recyclerView.setAdapter(mTagSearchAdapter);

        // load fragment
        loadFragment();

        // onClick
        onClick();

        // google ad
        loadGoogleAds();

        // toolbar - 相機 camera
        cameraShow(true);

        // 下拉選單
        binding.countryCode.setText(UserProfile.getSelectedLocation(getApplicationContext()).getFullString());

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 如果返回有前一次資料,則維持顯示資料列表
        if (ProductSearchFragment.mResponse != null) {
            binding.fragmentContainer.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        // tag
        getSearchHotTags();
        getSearchHistoryTags();


        // keyword passed in the intent extras
        if (keyword != null) {
            // keyword is cleared after its first use, so a later resume, including a return from
            // the camera screen, keeps the current input text and results.
            searchProcess(keyword);
            // setText fires the text watcher, which copies the keyword to all three fragments and
            // keeps the results container visible with the clear button shown.
            binding.toolbar.textInput.setText(keyword);
            keyword = null;
        }
    }

    private void onClick() {

        // finish
        binding.toolbar.back.setOnClickListener(v -> {
            finish();
        });

        // 商品
        binding.product.setOnClickListener(v -> {
            binding.product.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
            binding.wish.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.people.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));

            binding.product.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.wish.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.people.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            // On the product tab, blank input shows the camera and hides the clear button; any
            // text reverses both.
            if (binding.toolbar.textInput.getText().toString().trim().isEmpty()) {
                binding.toolbar.clear.setVisibility(View.GONE);
                cameraShow(true);
            } else {
                binding.toolbar.clear.setVisibility(View.VISIBLE);
                cameraShow(false);
            }
            // binding.layout is visible on the product and wish tabs and hidden on the people tab;
            // clearDatas keeps the same rule.
            binding.layout.setVisibility(View.VISIBLE);

            // Switching tabs only passes the current trimmed text; no search request is sent here,
            // only by searchProcess.
            productSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
            addFragment(productSearchFragment, productSearchFragment.getClass().getSimpleName());
        });

        // 願望
        binding.wish.setOnClickListener(v -> {
            binding.product.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.wish.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));
            binding.people.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));

            binding.product.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.wish.setTextColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.people.setTextColor(ContextCompat.getColor(this, R.color.c808080));

            cameraShow(false);
            binding.layout.setVisibility(View.VISIBLE);

            wishSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
            addFragment(wishSearchFragment, wishSearchFragment.getClass().getSimpleName());
        });

        // 用戶
        binding.people.setOnClickListener(v -> {
            binding.product.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.wish.setBackgroundColor(ContextCompat.getColor(this, R.color.ffffff));
            binding.people.setBackgroundColor(ContextCompat.getColor(this, R.color.BG_GREEN));

            binding.product.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.wish.setTextColor(ContextCompat.getColor(this, R.color.c808080));
            binding.people.setTextColor(ContextCompat.getColor(this, R.color.ffffff));

            cameraShow(false);
            binding.layout.setVisibility(View.GONE);

            userSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
            addFragment(userSearchFragment, userSearchFragment.getClass().getSimpleName());
        });

        // camera
        binding.toolbar.camera.setOnClickListener(view -> {
            // All three permissions are checked together. The camera screen opens only if every
            // one is already granted; otherwise this click just requests the missing ones.
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            askPermissions(this, permissions, PERMISSION_READ_EXTERNAL_STORAGE);
        });

        // 搜尋關鍵字 clear
        binding.toolbar.clear.setOnClickListener(view -> {
            // recyclerViewTag
            clearDatas();
            binding.toolbar.textInput.setText("");
            binding.toolbar.textInput.setHint(LanguageConfig.getInstance().SearchBar_placeholder);
        });

        binding.toolbar.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank text returns to the tag list; non-blank text only switches to the results
                // container and does not search. A search runs on an editor action or a tag tap.
                if (binding.toolbar.textInput.getText().toString().trim().isEmpty()) {
                    clearDatas();
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    cameraShow(false);
                    binding.toolbar.clear.setVisibility(View.VISIBLE);
                    binding.fragmentContainer.setVisibility(View.VISIBLE);
                }

                productSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
                wishSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
                userSearchFragment.setKeyword(binding.toolbar.textInput.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 搜尋內容 - key word search
        binding.toolbar.textInput.setOnEditorActionListener((v, actionId, event) -> {
            // Any action id is handled and true consumes the event. For input "  ", the trimmed
            // text is "", so searchProcess hides the tags and shows the container, but no fetch
            // runs because each branch needs non-empty text.
            String searchKeyword = binding.toolbar.textInput.getText().toString().trim();
            if (!"".equals(searchKeyword)) {
                cameraShow(false);
                binding.toolbar.clear.setVisibility(View.VISIBLE);
            }
            searchProcess(searchKeyword);

            return true;
        });
    }

    private void getSearchHotTags() {
        // Hot tags depend on the selected location and the current value of the selected category.
        searchViewModel.getSearchHotTags(UserProfile.getSelectedLocation(getApplicationContext()),
                UserProfile.getSelectedCategory().getValue())
                .observe(this, response -> {

                    mTagSearchAdapter.setHotDatas(response);
                    mTagSearchAdapter.notifyDataSetChanged();

                    // set key word listener
                    mTagSearchAdapter.hotAdapter.setKeyWordListener(keyWord -> {
                        productSearchFragment.setKeyword(keyWord);
                        wishSearchFragment.setKeyword(keyWord);
                        userSearchFragment.setKeyword(keyWord);

                        binding.toolbar.textInput.setText(keyWord);
                        searchProcess(keyWord);
                    });
                });
    }

    private void getSearchHistoryTags() {
        // History tags take no location or category and update the adapter's history group through
        // the same notify path as the hot tags.
        searchViewModel.getSearchHistoryTags().observe(this, mResponse -> {
            mTagSearchAdapter.setHistoryDatas(mResponse);
            mTagSearchAdapter.notifyDataSetChanged();

            // set key word listener
            mTagSearchAdapter.historyAdapter.setKeyWordListener(keyWord -> {

                productSearchFragment.setKeyword(keyWord);
                wishSearchFragment.setKeyword(keyWord);
                userSearchFragment.setKeyword(keyWord);

                binding.toolbar.textInput.setText(keyWord);
                searchProcess(keyWord);
            });
        });
    }

    /**
     * Picks the active tab by comparing simple class names with currentFragment. Only that
     * fragment clears and fetches; the others just hold their keyword until shown. Products and
     * users start from 0, and wishes are passed the current date-time from FunctionUtil.
     */
    private void searchProcess(String searchText) {
        binding.recyclerView.setVisibility(View.GONE);
        binding.fragmentContainer.setVisibility(View.VISIBLE);

        // 逐一檢查 Fragment
        if (ProductSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            if (!"".equals(searchText)) {
                productSearchFragment.clearDatas();
                productSearchFragment.getSearchProduct(searchText, 0);
            }

        } else if (WishSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            if (!"".equals(searchText)) {
                wishSearchFragment.clearDatas();
                wishSearchFragment.getSearchWish(searchText, FunctionUtil.getInstance().getNowDateTime());
            }

        } else if (UserSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            if (!"".equals(searchText)) {
                userSearchFragment.clearDatas();
                userSearchFragment.getSearchUser(searchText, 0);
            }
        }
    }

    /**
     * Brings back the tag list, hides the results container and the clear button, then applies the
     * tab rules: camera only on the product tab, binding.layout hidden only on the people tab. It
     * also clears the current fragment's data.
     */
    private void clearDatas() {

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.fragmentContainer.setVisibility(View.GONE);
        binding.toolbar.clear.setVisibility(View.GONE);

        // 逐一檢查 Fragment
        if (ProductSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            cameraShow(true);
            binding.layout.setVisibility(View.VISIBLE);
            productSearchFragment.clearDatas();

        } else if (WishSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            cameraShow(false);
            binding.layout.setVisibility(View.VISIBLE);
            wishSearchFragment.clearDatas();

        } else if (UserSearchFragment.class.getSimpleName().equals(currentFragment.getClass().getSimpleName())) {
            cameraShow(false);
            binding.layout.setVisibility(View.GONE);
            userSearchFragment.clearDatas();
        }
    }

    /**
     * Removes any fragment already in the container, such as one the FragmentManager restored
     * after recreation. Those copies are not the new field instances, so only the fresh product
     * fragment stays attached.
     */
    private void loadFragment() {
        currentFragment = productSearchFragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fragment_container) {
                transaction.remove(restored);
            }
        }
        transaction
                .add(R.id.fragment_container, productSearchFragment, productSearchFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * A null fragment is ignored. If the fragment is already added and its tag can be found, it is
     * shown and the current one hidden. Otherwise it is added under the given name. For example,
     * the first wish tap adds WishSearchFragment, and later taps only show it. The commits are
     * asynchronous, but currentFragment is updated at once.
     */
    public void addFragment(Fragment fragment, String name) {
        if (fragment != null) {
            if ((fragment.isAdded() == true) && getSupportFragmentManager().findFragmentByTag(fragment.getTag()) != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, fragment, name).commit();
            }
            currentFragment = fragment;
        }
    }

    // google ads
    public void loadGoogleAds() {
        // Boolean.parseBoolean returns false for a missing key or any value other than "true" (any
        // case), so ads are turned off unless the server config sets "true".
        FunctionUtil.getInstance().setGoogleAds(binding.adsLayout, SearchActivity.this, AdSize.BANNER,
                Config.GoogleAdsCode.search.getValue(), Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Search.getValue())));
    }

    public void askPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // A set drops duplicate permission names, and the order of the request array is not kept.
        Set<String> missingPermissions = new HashSet<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(p);
            }
        }

        if (!missingPermissions.isEmpty()) {

            // Only the missing permissions are requested, under the shared request code.
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[]{}), requestCode);

        } else {
            // Reached only when every listed permission is already granted.
            Intent intent = new Intent();
            intent.setClass(SearchActivity.this, SearchCameraActivity.class);
            startActivity(intent);
        }
    }

    private void cameraShow(boolean isShow) {
        // A missing or non-"true" server value gives false, and then the camera is hidden whatever
        // isShow is.
        boolean server_imagesearch_isenable = Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.server_imagesearch_isenable.getValue()));
        if (!server_imagesearch_isenable) {
            binding.toolbar.camera.setVisibility(View.GONE);
        } else {
            if (isShow)
                binding.toolbar.camera.setVisibility(View.VISIBLE);
            else
                binding.toolbar.camera.setVisibility(View.GONE);
        }
    }

    // 點畫面關閉鍵盤
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only gets touches that no child view consumed. On ACTION_DOWN it
        // hides the soft keyboard of the focused view's window, and the focus and token checks
        // avoid a null dereference. The super result is always returned.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
