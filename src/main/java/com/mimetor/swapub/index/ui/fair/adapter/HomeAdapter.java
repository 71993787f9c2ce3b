/*
 * Builds a two-row list: row 0 is a banner carousel over the shared BannerInfo list and row 1 is
 * an empty placeholder view. onBindViewHolder does nothing, so all banner wiring runs once, in
 * BannerViewHolder's constructor. That constructor puts a BannerAdapter on a ViewPager2, links a
 * TabLayout to it, tracks the selected page, and sends a one-time exposure event per banner as
 * pages are selected. Auto-advance uses the static handler and runnable of BannerPollingUtil,
 * which are scheduled and cancelled here and in YouTubePlayerUtil listener callbacks.
 */
package com.mimetor.swapub.index.ui.fair.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mimetor.swapub.R;
import com.mimetor.swapub.adapter.BannerAdapter;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.YouTubePlayerUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = HomeAdapter.class.getSimpleName();
    private final MainActivity mainActivity;
    /**
     * The same list instance is handed to BannerAdapter, and the exposure flags this class sets on
     * its entries stay set, so this code reports each entry at most once.
     */
    private final ArrayList<BannerInfo> mBannerInfoList;
    private static final int BANNER_VIEW = 0;
    private static final int CONTENT_VIEW = 1;

    public HomeAdapter(MainActivity mainActivity, ArrayList<BannerInfo> bannerInfoList) {
        this.mainActivity = mainActivity;
        this.mBannerInfoList = bannerInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_v2, parent, false);
            ViewGroup.LayoutParams bannerLayoutParams = view.getLayoutParams();
            // Sizes the banner at 0.5625 of the parent's width, a 16:9 frame; for example a 1080
            // px parent gives (int) 607.5 = 607 px. The value comes from the parent's current
            // width, so a parent with width 0 yields height 0.
            bannerLayoutParams.height = (int) (parent.getWidth() * 0.5625f);
            view.setLayoutParams(bannerLayoutParams);
            return new BannerViewHolder(view);
        } else {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

    }

    /**
     * Does nothing: the banner holder wires itself when created, so a changed banner list is not
     * picked up by rebinding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, banner plus placeholder, however many banners the list holds,
        // including zero.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER_VIEW;
        }
        return CONTENT_VIEW;
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        private final ViewPager2 viewPager2;
        /**
         * Index of the page last reported by onPageSelected; the auto-advance callback reads it to
         * choose the next page.
         */
        private int currentPosition = 0;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            YouTubePlayerUtil youTubePlayerUtil = new YouTubePlayerUtil();
            viewPager2 = itemView.findViewById(R.id.viewpager2);
            TabLayout tabLayout = itemView.findViewById(R.id.tabLayout);
            BannerAdapter bannerAdapter = new BannerAdapter(mainActivity, mBannerInfoList);
            viewPager2.setAdapter(bannerAdapter);
            viewPager2.setCurrentItem(currentPosition);
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Stored before the exposure call so the next auto-advance step starts from
                    // the shown page, whether it was reached by swipe or by code.
                    currentPosition = position;
                    //Youtube埋點事件
                    youtubePlayEvent(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
            // The empty strategy leaves each tab blank; attach() creates one tab per page of the
            // pager's adapter and keeps the selected tab in step with the pager.
            new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {

                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                }
            }).attach();

            youTubePlayerUtil.setYouTubePlayerListener(new YouTubePlayerUtil.YouTubePlayerListener() {
                @Override
                public void setCurrentItem() {
                    // 輪播設定
                    if (mBannerInfoList.size() > 1) {
                        // Wraps from the last page to the first: with 3 banners and
                        // currentPosition 2, 3 - 1 == 2 so page 0 is shown; with currentPosition 1
                        // it moves to page 2.
                        if (mBannerInfoList.size() - 1 == currentPosition) { // 判斷是否到末端
                            viewPager2.setCurrentItem(0);
                        } else {
                            viewPager2.setCurrentItem(currentPosition + 1);
                        }
                    }
                    // 每5秒執行一次輪播
                    BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5 * 1000);
                }

                @Override
                public void pollingStart() {
                    // 輪播start
                    if (mBannerInfoList.size() > 1) {
                        // Removing before posting keeps at most one pending runnable on the shared
                        // handler, so repeated start calls restart the 5 second delay instead of
                        // stacking runs.
                        BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                        BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5 * 1000);
                        Log.e(TAG, "run: ");
                    }
                }

                @Override
                public void pollingStop() {
                    //輪播STOP
                    if (mBannerInfoList.size() > 1) {
                        BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                        Log.e(TAG, "end: ");
                    }
                }
            });

            // 輪播設定
            if (mBannerInfoList.size() > 1) {
                YouTubePlayerUtil.setPolling();
                // Same cancel-then-post pattern, so creating another banner holder does not queue
                // a second runnable on the static handler; with 0 or 1 banner nothing is
                // scheduled.
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5 * 1000);
            }
        }

        private void youtubePlayEvent(int position) {
            try {
                if (!mBannerInfoList.isEmpty()) {
                    BannerInfo bannerInfo = mBannerInfoList.get(position);
                    if (bannerInfo.getCustomAdInfo() != null) { //廣告
                        if (!bannerInfo.getCustomAdInfo().getIsExposure()) {
                            // The flag is set before posting, so this banner is not reported again
                            // even if the post throws.
                            bannerInfo.getCustomAdInfo().setIsExposure(true);
                            AddClickEventUtil.getInstance().postBannerNativeExposureEvent(mainActivity, bannerInfo.getCustomAdInfo());
                        }
                    } else {
                        if (!bannerInfo.isCTRRecord()) {
                            bannerInfo.setCTRRecord(true);
                            DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                            Uri uri = Uri.parse(bannerInfo.getRedirectUrl());
                            if ("YoutubePlay".equals(deepLinkUtil.getKey(uri))) { //埋活躍度
                                // The video id comes from the query parameter named like the key;
                                // for example a redirect URL with ?YoutubePlay=abc sends "abc".
                                String youtubeId = uri.getQueryParameter("YoutubePlay");
                                AddClickEventUtil.getInstance().postYoutubePlayExposure(mainActivity, youtubeId);
                            } else { // 其他
                                AddClickEventUtil.getInstance().bannerExposureEvent(mainActivity, mBannerInfoList.get(position));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a position outside the list, is caught and printed, so
                // a tracking error never escapes the page-change callback.
                e.printStackTrace();
            }
        }
    }
}
