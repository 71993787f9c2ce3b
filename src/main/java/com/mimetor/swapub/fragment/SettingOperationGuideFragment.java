/*
 * Shows a swipeable help guide in a ViewPager, with a row of dot indicators and a back button that
 * waits for any swipe to settle. Pages are HelpPanelFrag instances, and their count is the length
 * of one of two GlobalConst layout arrays, chosen by DevelopeConsts.isChinaVersion. Selecting a
 * page redraws the dots with that page's dot highlighted. Dot size derives from screenWidth, so
 * initScreen must run before the first initDot. A back press during a scroll sets
 * isWaitingForClose, and the scroll-state listener closes the screen once the pager is idle.
 */
package com.mimetor.swapub.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Objects;

public class SettingOperationGuideFragment extends Fragment {
    private final String TAG = "SettingOperationGuideFragment";

    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private GATracker mTracker;
    private int screenWidth;
    private LinearLayout dotLayout;

    private CirclePageIndicator mCirclePageIndicator;
    ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * Tracks the latest scroll state reported by the pager listener; the back button reads it.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set only by a back press during a scroll; once set, the next idle state closes the screen.
     */
    private boolean isWaitingForClose = false;

    public static SettingOperationGuideFragment newInstance() {
        return new SettingOperationGuideFragment();
    }

    public SettingOperationGuideFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracker comes from the application, so the activity must already be attached.
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_operation_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Rebuilds every dot, not only the two that changed.
                initDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
                // close once the pending scroll has settled
                if (isWaitingForClose && state == ViewPager.SCROLL_STATE_IDLE) {
                    getActivity().onBackPressed();
                }
            }
        });

        dotLayout = view.findViewById(R.id.dot);
        // Must come before initDot; otherwise screenWidth is still 0 and every dot and margin is
        // zero-sized.
        initScreen();
        initDot(0);
        toolbarConfigure();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("HelpsView", false);
    }

    private void initDot(int position) {
        dotLayout.removeAllViews();

        // Always draws 11 dots; only the one whose index equals position is selected, so any
        // position above 10 selects none.
        for (int i = 0; i < 11; i++) {
            ImageView iv = new ImageView(getActivity());
            if (i == position) {
                iv.setBackgroundResource(R.drawable.tab_indicator_selected);
            } else {
                iv.setBackgroundResource(R.drawable.tab_indicator_default);
            }
            // The dot side is screenWidth / 48 in integer steps, e.g. 1080 px gives 1080 / 12 =
            // 90, then 90 / 4 = 22 px, with 1080 / 90 = 12 px margins on each side.
            int point = (screenWidth / 12) / 4;
            Log.e("TAG", "initDot: " + point);

            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(point, point);
            mParams.leftMargin = screenWidth / 90;
            mParams.rightMargin = screenWidth / 90;

            // The dot row is half the screen wide, 50 px high and centred with a 30 px top margin;
            // it is reapplied on every pass of the loop.
            LinearLayout.LayoutParams mParlin = new LinearLayout.LayoutParams(screenWidth / 2, 50);
            mParlin.topMargin = 30;
            mParlin.gravity = Gravity.CENTER;
            dotLayout.setLayoutParams(mParlin);
            dotLayout.addView(iv, mParams);
        }

    }

    private void initScreen() {

        DisplayMetrics dm = new DisplayMetrics();
        // requireNonNull throws if the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        Log.e("TAG", "initDot: " + screenWidth);


    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "HelpView_Nav_Title");

        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing in the middle of a swipe is deferred until the pager reports idle.
                    if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
                        isWaitingForClose = true;
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        ToolbarController.hideRightButton(mToolbar);
    }

    class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built from its position alone, with 0 as the second argument.
            return HelpPanelFrag.create(position, 0);
        }

        @Override
        public int getCount() {
            return (DevelopeConsts.isChinaVersion ? GlobalConst.china_help_layout : GlobalConst.help_layout).length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter is
            // notified of a change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
