/*
 * Hosts two tabs, exchange records and the user's points, and switches between their fragments in
 * one container by hiding and showing them. onCreate requires the TAB_INDEX extra. It runs
 * loadFragment before initTabs, so both fragment fields and currentFragment exist before selecting
 * a tab fires addHomeFragment. Fragments are tagged with their simple class names, so after a
 * restore loadFragment finds the existing instances instead of adding duplicates. currentFragment
 * tracks which one is visible, so addFragment knows what to hide.
 */
package com.mimetor.swapub.point.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.point.ui.fragment.MyExchangeFragment;
import com.mimetor.swapub.point.ui.fragment.MyPointFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ExchangeActivity extends AppCompatActivity {

    /**
     * Extra key for the tab to open; the labels loop treats 0 as the exchange tab and 1 as the
     * points tab.
     */
    public static final String TAB_INDEX = "TAB_INDEX";
    /**
     * Each ExchangeActivity uses its own fragments, found again by tag when its state is restored.
     */
    private MyExchangeFragment exchangeFragment;
    private MyPointFragment pointFragment;
    private Fragment currentFragment;
    private TabLayout tabs;

    /**
     * getInt gives 0 when the key is missing from the bundle.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        Bundle receiveBundle = getIntent().getExtras();
        // Throws NullPointerException when the intent carries no extras at all.
        Objects.requireNonNull(receiveBundle);
        index = receiveBundle.getInt(TAB_INDEX);

        ImageView closeBtn = findViewById(R.id.close);
        closeBtn.setOnClickListener(v -> finish());
        // Order matters: initTabs selects a tab, and the listener uses the fragments and
        // currentFragment that loadFragment sets.
        loadFragment();
        initTabs();
    }


    private void initTabs() {
        ConstraintLayout toolbar = findViewById(R.id.toolbar);
        tabs = toolbar.findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(Color.parseColor("#FF7150"));
        tabs.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#FF7150"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                addHomeFragment(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting tab 1 fires onTabSelected and swaps in the points fragment. For index 0, the
        // exchange fragment is already visible from loadFragment.
        tabs.getTabAt(index).select();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (i == 0) {
                tab.setText(LanguageConfig.getInstance().Exchange);
            } else if (i == 1) {
                tab.setText(LanguageConfig.getInstance().My_PubCoin);
            }
        }
    }

    private void loadFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Lookups use the same simple-name tags passed to add, so fragments restored with the
        // activity are reused.
        exchangeFragment = (MyExchangeFragment) fragmentManager.findFragmentByTag(MyExchangeFragment.class.getSimpleName());
        pointFragment = (MyPointFragment) fragmentManager.findFragmentByTag(MyPointFragment.class.getSimpleName());
        // The points fragment is only created here; it is added to the container the first time
        // its tab is selected, through addFragment.
        if (pointFragment == null) {
            pointFragment = new MyPointFragment();
        }
        if (exchangeFragment == null) {
            exchangeFragment = new MyExchangeFragment();
            fragmentManager.beginTransaction().add(R.id.point_container, exchangeFragment, exchangeFragment.getClass().getSimpleName()).commit();
        } else {
            // On restore, the exchange fragment is shown and the points fragment hidden if it was
            // added, matching currentFragment below.
            FragmentTransaction transaction = fragmentManager.beginTransaction().show(exchangeFragment);
            if (pointFragment.isAdded()) {
                transaction.hide(pointFragment);
            }
            transaction.commit();
        }
        currentFragment = exchangeFragment;
    }

    private void addHomeFragment(TabLayout.Tab tab) {
        // Compares tab objects: only the first tab maps to the exchange fragment, and any other
        // tab maps to points.
        if (tabs.getTabAt(0) == tab) {
            addFragment(exchangeFragment, exchangeFragment.getClass().getSimpleName());
        } else {
            addFragment(pointFragment, pointFragment.getClass().getSimpleName());
        }
    }

    /**
     * A null fragment is ignored. Otherwise currentFragment is hidden, and the target is either
     * shown again or added with the given tag.
     */
    public void addFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            // Re-showing needs the fragment to be both added and findable by its own tag; failing
            // either check adds it to the container.
            if (fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getTag()) != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.point_container, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }
}
