/*
 * Shows the user's notifications in four tabs (trade, feed, official and AI matching) that share
 * one RecyclerView, one current-tab field and one loading flag. Tab clicks, and the badge counts
 * on first display, set mTab; setSelectedTab then either rebinds that tab's cached list or starts
 * a refresh request. Each tab has an ApiCallback that parses a page, inserts null placeholder
 * entries every six rows, appends the page to that tab's list and rebuilds the adapter only if its
 * tab is still showing. Scrolling near the end requests further pages, keyed by the last entry's
 * update date. A broadcast receiver, registered from onResume to onPause, refreshes the count
 * badges.
 */
package com.mimetor.swapub.index.ui.notify;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.NotifyRecyclerAdapter;
import com.mimetor.swapub.ai.model.AiNotifyDatas;
import com.mimetor.swapub.ai.ui.adapter.AIMatchNotifyAdapter;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.message.PrivateMessageListFragment;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetListByType;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMoreListByType;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMoreNotify;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNotifyList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Must be hosted by MainActivity, because several methods cast getActivity() to it; mContext is
 * that activity and is set in onViewCreated.
 */
public class NotifyFragment extends Fragment {

    private static final String TAG = "NotifyFragment";

    /**
     * Tab indices. The value is stored in mTab and is also handed to NotifyRecyclerAdapter along
     * with each list.
     */
    public static final int TRADE_TAB = 0;
    public static final int FEED_TAB = 1;
    public static final int OFFICIAL_TAB = 2;
    public static final int AI_TAB = 3;

    private View mView;
    private TextView mTradeTab;
    private TextView mFeedTab;
    private TextView mOfficialTab;
    private TextView aiTab;

    private TextView mTradeCountTextView;
    private TextView mFeedCountTextView;
    private TextView mOfficialCountTextView;
    private TextView aiNotifyCount;
    private FloatingAddButton mAddButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    private RecyclerView mNotifyRecyclerView;
    private WrapContentLinearLayoutManager wrapContentLinearLayoutManager;
    private NotifyRecyclerAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Per-tab caches. They change only through clear() in a callback's onRefresh and addAll of
     * parsed pages. A non-empty cached list lets setSelectedTab rebind it without sending a
     * request.
     */
    private final ArrayList<NotificationInfoBase> mTradeNotifyList = new ArrayList<>();
    private final ArrayList<NotificationInfoBase> mFeedNotifyList = new ArrayList<>();
    private final ArrayList<NotificationInfoBase> mOfficialNotifyList = new ArrayList<>();
    /**
     * Current tab. It defaults to trade and may move to feed or official in onViewCreated, based
     * on badge counts. The callbacks compare against it to decide whether their results may touch
     * the shared RecyclerView.
     */
    private int mTab = TRADE_TAB;
    /**
     * Set when a page returns fewer than 20 entries (for AI, when a page is empty), and cleared at
     * the start of each refresh. While a flag is set, load-more for that tab does nothing.
     */
    private boolean mIsEndOfTradeList = false;
    private boolean mIsEndOfFeedList = false;
    private boolean mIsEndOfOfficialList = false;
    private boolean mIsEndOfAiList = false;
    /**
     * One flag for all four tabs. It is set when any request starts and cleared by each callback
     * on success or error. Load-more on every tab is skipped while it is true.
     */
    private boolean mIsLoading = false;
    /**
     * Badge values, -1 until updateCount first copies them from UserProfile.
     */
    private int mTradeCount = -1;
    private int mFeedCount = -1;
    private int mOfficialCount = -1;
    private int mAiNotifyCount;
    /**
     * Held weakly. A null reference or a cleared one means no receiver is registered, and both
     * registerBroadcastReceiver and unregisterBroadcastReceiver test for that.
     */
    private WeakReference<UpdateBadgeBroadcastReceiver> mUpdateBadgeBroadcastReceiver;
    private ProductDetallViewModel productDetallViewModel;
    private AIMatchNotifyAdapter aiMatchNotifyAdapter;
    /**
     * Entries for the AI tab, null placeholders included. They are bound to aiMatchNotifyAdapter,
     * not to NotifyRecyclerAdapter.
     */
    private ArrayList<AiNotifyDatas> datas = new ArrayList<>();
    /**
     * Cached so onHiddenChanged can restore the toolbar title without reading LanguageConfig
     * again.
     */
    private String title;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PrivateMessageListFragment.isCurrentPage = false;
            setTitle(title);
            ((MainActivity) getActivity()).setCustomBarVisibility(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and attachToRoot false, because the fragment
        // manager attaches the returned view. The container is dereferenced, so this expects a
        // non-null parent.
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_notify, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. Views and listeners are bound, the starting tab is chosen, badges
        // are filled, and view models and the adapter are built. Only then does setSelectedTab
        // run, because it touches every tab view, the layout manager and mAdapter.
        super.onViewCreated(view, savedInstanceState);
        PrivateMessageListFragment.isCurrentPage = false;
        title = LanguageConfig.getInstance().notifyTitle;
        setTitle(title);
        ((MainActivity) getActivity()).setCustomBarVisibility(false);
        // mContext is the activity. The layout manager, the refresh requests and setCountPosition
        // all read it, so it must be set before any of them.
        mContext = getActivity();
        aiMatchNotifyAdapter = new AIMatchNotifyAdapter(requireActivity());
        UdcApplication application = null;
        try {
            application = (UdcApplication) Objects.requireNonNull(getActivity()).getApplicationContext();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        mTradeTab = mView.findViewById(R.id.trade_tab);
        mFeedTab = mView.findViewById(R.id.feed_tab);
        mOfficialTab = mView.findViewById(R.id.official_tab);
        aiTab = mView.findViewById(R.id.ai_tab);
        aiTab.setText(LanguageConfig.getInstance().ai_matching);

        mTradeTab.setOnClickListener(onClickListener);
        mFeedTab.setOnClickListener(onClickListener);
        mOfficialTab.setOnClickListener(onClickListener);
        aiTab.setOnClickListener(onClickListener);

        // First time enter this page
        NotificationCount notificationCount = UserProfile.getNotificationCount();
        // Stay on trade unless it has no unread items while feed or official has some; then take
        // the larger of those two, with ties going to feed. Example: trade 0, feed 2, official 5
        // gives OFFICIAL_TAB. Trade 1 keeps TRADE_TAB whatever the others hold, and a null count
        // also keeps TRADE_TAB.
        if (notificationCount != null) {
            if (notificationCount.getTradeCount() == 0) {
                if (notificationCount.getFeedCount() > 0 || notificationCount.getOfficialCount() > 0) {
                    if (notificationCount.getFeedCount() >= notificationCount.getOfficialCount()) {
                        mTab = FEED_TAB;
                    } else {
                        mTab = OFFICIAL_TAB;
                    }
                }
            }
        }

        mTradeCountTextView = mView.findViewById(R.id.trade_count_text_view);
        mFeedCountTextView = mView.findViewById(R.id.feed_count_text_view);
        mOfficialCountTextView = mView.findViewById(R.id.official_count_text_view);
        aiNotifyCount = mView.findViewById(R.id.ai_notify_count);

        mAddButton = mView.findViewById(R.id.add_button);
        mAddButton.bindActivity(getActivity());
        // The add button is shown again 500 ms later, both here and on every onResume.
        mAddButton.showMainButtonPostDelayed(500);

        mSwipeRefreshLayout = mView.findViewById(R.id.SwipeRefreshLayout_notify);
        // The swipe spinner is turned off at once. Progress is shown instead by the loading dialog
        // or the LoadingUtil indicator that the refresh methods open.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshNotify();
            mSwipeRefreshLayout.setRefreshing(false);
        });

        mNotifyRecyclerView = mView.findViewById(R.id.notify_recycler_view);
        // This manager is shared by the trade, feed and official tabs, and it is the one the
        // callbacks use for smooth scrolling. The AI tab swaps in a fresh LinearLayoutManager
        // instead.
        wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        mNotifyRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        mNotifyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mNotifyRecyclerView.addOnScrollListener(onScrollListener);
        mLoadingDialog = new LoadingDialog(getActivity());
        // Needs the count TextViews found above.
        updateCount();
        // Both view models are scoped to this fragment and given the activity as their context.
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(requireActivity());

        RecordViewModel recordViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RecordViewModel.class);
        recordViewModel.setContext(requireActivity());


        try {
            // Built on the trade list whatever tab was chosen. setSelectedTab below, or the chosen
            // tab's callback, replaces it. The click callback routes a product ID and change ID to
            // getMessage.
            mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mTradeNotifyList, mTab);
            mAdapter.setRecordViewModel(recordViewModel);
            mAdapter.setNotifyCallBack(new NotifyRecyclerAdapter.OnclickCallBack() {
                @Override
                public void OnClick(String productId, String changeId) {
                    getMessage(productId, changeId);
                }
            });
            mNotifyRecyclerView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSelectedTab();

        // userLocationCheck is given the code "TW", the AI tab and View.GONE. When it returns
        // false, the trade tab gets the right-side drawable as its background.
        if (!FunctionUtil.getInstance().userLocationCheck(requireActivity(), "TW", aiTab, View.GONE)) {
            mTradeTab.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.button_notify_rightside));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the badge receiver listens only while this fragment is resumed.
        registerBroadcastReceiver();
        if (mAddButton != null) {
            mAddButton.showMainButtonPostDelayed(500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBroadcastReceiver();
    }

    /**
     * Looks the toolbar up in this fragment's own view, so it can only run after onCreateView. The
     * back icon is INVISIBLE, which keeps its space in the layout.
     */
    public void setTitle(String title) {
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        ImageView back = toolbar.findViewById(R.id.back);
        back.setVisibility(View.INVISIBLE);
        ToolbarController.setTabTitle(toolbar, title);
    }

    /**
     * A click on the tab already showing returns early, so it neither rebinds nor reloads;
     * pull-to-refresh is the way to reload the current tab.
     */
    private View.OnClickListener onClickListener = v -> {
        if (v.getId() == R.id.trade_tab) {
            if (mTab == TRADE_TAB) {
                return;
            }
            mTab = TRADE_TAB;
            setSelectedTab();
        } else if (v.getId() == R.id.feed_tab) {
            if (mTab == FEED_TAB) {
                return;
            }
            mTab = FEED_TAB;
            setSelectedTab();
        } else if (v.getId() == R.id.official_tab) {
            if (mTab == OFFICIAL_TAB) {
                return;
            }
            mTab = OFFICIAL_TAB;
            setSelectedTab();
        } else if (v.getId() == R.id.ai_tab) {
            if (mTab == AI_TAB) {
                return;
            }
            mTab = AI_TAB;
            setSelectedTab();
        }
    };

    public void refreshNotify() {
        // Closes any open items in the current adapter, then refreshes only the visible tab. The
        // other tabs keep their cached lists.
        mAdapter.closeAllItems();
        if (mTab == TRADE_TAB) {
            refreshTradeList();
        } else if (mTab == FEED_TAB) {
            refreshFeedList();
        } else if (mTab == OFFICIAL_TAB) {
            refreshOfficialList();
        } else if (mTab == AI_TAB) {
            refreshAiList();
        }
    }

    /**
     * The loading indicator opened here is dismissed in getProduct, or here when no message
     * matches. getChangeID() must be non-null
     * on each returned message, because equals is called on it. Only the first message with a
     * matching change ID is used.
     */
    public void getMessage(String productId, String changeId) {
        LoadingUtil.getInstance().process(requireActivity());
        // The callback is registered with this fragment as its lifecycle owner, and a new one is
        // registered on every call.
        productDetallViewModel.getMessage(productId).observe(this, messages -> {
            for (MessageInfo messageInfo : messages) {
                if (messageInfo.getChangeID().equals(changeId)) {
                    getProduct(productId, messageInfo);
                    return;
                }
            }
            LoadingUtil.getInstance().dismiss();
        });
    }

    public void getProduct(String productID, MessageInfo messageInfo) {
        // Dismisses the indicator opened by getMessage before the product request starts. Each
        // delivered product goes into a bundle with the message under the keys MessageInfo and
        // ProductInfo, and constructing TransferPrivateMessage with that bundle is the whole
        // hand-off.
        LoadingUtil.getInstance().dismiss();
        productDetallViewModel.getProduct(productID).observe(this, productInfo -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("MessageInfo", messageInfo);
            bundle.putParcelable("ProductInfo", productInfo);
            new TransferPrivateMessage(requireActivity(), bundle);
        });
    }


    private void setSelectedTab() {
        // For trade, feed and official, a tab whose list is non-empty, or empty but already marked
        // as ended, gets a fresh NotifyRecyclerAdapter over the cached list; otherwise a refresh
        // fetches it. Example: a feed refresh that returned 0 entries sets the end flag, so later
        // visits show the empty list without a new request. The AI branch has no end-flag check.
        if (mTab == TRADE_TAB) {
            mTradeTab.setSelected(true);
            mFeedTab.setSelected(false);
            mOfficialTab.setSelected(false);
            aiTab.setSelected(false);

            // Restores the shared manager in case the AI tab replaced it.
            mNotifyRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            if ((mTradeNotifyList != null && !mTradeNotifyList.isEmpty()) || mIsEndOfTradeList) {
                mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mTradeNotifyList, mTab);
                mNotifyRecyclerView.setAdapter(mAdapter);
                mAdapter.setIsEndOfList(mIsEndOfTradeList);
                mAdapter.notifyDataSetChanged();
            } else {
                refreshTradeList();
            }

            // The selected tab gets the swapub background and ffffff text; the other three get the
            // ffffff background and c808080 text.
            mTradeTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
            mFeedTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mOfficialTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            aiTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));

            mTradeTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mFeedTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mOfficialTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            aiTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            // Every branch resets the shared static NotifyRecyclerAdapter.isCTRRecord, so the flag
            // never carries across a tab change.
            NotifyRecyclerAdapter.isCTRRecord = false;
        } else if (mTab == FEED_TAB) {
            mTradeTab.setSelected(false);
            mFeedTab.setSelected(true);
            mOfficialTab.setSelected(false);
            aiTab.setSelected(false);

            mNotifyRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            if ((mFeedNotifyList != null && !mFeedNotifyList.isEmpty()) || mIsEndOfFeedList) {
                mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mFeedNotifyList, mTab);
                mNotifyRecyclerView.setAdapter(mAdapter);
                mAdapter.setIsEndOfList(mIsEndOfFeedList);
                mAdapter.notifyDataSetChanged();
            } else {
                refreshFeedList();
            }

            mTradeTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mFeedTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
            mOfficialTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            aiTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));

            mTradeTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mFeedTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mOfficialTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            aiTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            NotifyRecyclerAdapter.isCTRRecord = false;

        } else if (mTab == OFFICIAL_TAB) {
            mTradeTab.setSelected(false);
            mFeedTab.setSelected(false);
            mOfficialTab.setSelected(true);
            aiTab.setSelected(false);
            mNotifyRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            if ((mOfficialNotifyList != null && !mOfficialNotifyList.isEmpty()) || mIsEndOfOfficialList) {
                mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mOfficialNotifyList, mTab);
                mNotifyRecyclerView.setAdapter(mAdapter);
                mAdapter.setIsEndOfList(mIsEndOfOfficialList);
                mAdapter.notifyDataSetChanged();
            } else {
                refreshOfficialList();
            }

            mTradeTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mFeedTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mOfficialTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));
            aiTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));

            mTradeTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mFeedTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mOfficialTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            aiTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            NotifyRecyclerAdapter.isCTRRecord = false;
        } else if (mTab == AI_TAB) {
            mTradeTab.setSelected(false);
            mFeedTab.setSelected(false);
            mOfficialTab.setSelected(false);
            aiTab.setSelected(true);

            // An empty AI list is fetched again on each visit. A cached one goes through
            // aiMatchNotifyAdapter with a new vertical LinearLayoutManager each time.
            if ((datas != null && datas.size() != 0)) {
                aiMatchNotifyAdapter.setAIMatchChangeList(datas);
                LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mNotifyRecyclerView.setLayoutManager(manager);
                mNotifyRecyclerView.setAdapter(aiMatchNotifyAdapter);
            } else {
                refreshAiList();
            }

            mTradeTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mFeedTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            mOfficialTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            aiTab.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.swapub));

            mTradeTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mFeedTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            mOfficialTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.c808080));
            aiTab.setTextColor(ContextCompat.getColor(requireActivity(), R.color.ffffff));
            NotifyRecyclerAdapter.isCTRRecord = false;
        }
    }

    private void setCountPosition() {
        // Sets the left margins of three count badges from the screen width; the AI badge is not
        // moved. Integer division runs before the multiplication: on a 1000 px screen the trade
        // margin is 1000 / 3 = 333, times 2, giving 666. The feed margin is 333 plus 5 dp plus 10
        // dp, and the official margin is the search_tab_padding dimension plus 5 dp.
        int margin1 = getResources().getDimensionPixelOffset(R.dimen.search_tab_padding) + Utilities.dpToPx(mContext, 5);
        int margin2 = Utilities.getScreenWidth(mContext) / 3 + Utilities.dpToPx(mContext, 5) + Utilities.dpToPx(mContext, 10);
        int margin3 = Utilities.getScreenWidth(mContext) / 3 * 2;
        ViewGroup.MarginLayoutParams marginParams1 = (ViewGroup.MarginLayoutParams) mOfficialCountTextView.getLayoutParams();
        marginParams1.leftMargin = margin1;
        mOfficialCountTextView.setLayoutParams(marginParams1);

        ViewGroup.MarginLayoutParams marginParams2 = (ViewGroup.MarginLayoutParams) mFeedCountTextView.getLayoutParams();
        marginParams2.leftMargin = margin2;
        mFeedCountTextView.setLayoutParams(marginParams2);

        ViewGroup.MarginLayoutParams marginParams3 = (ViewGroup.MarginLayoutParams) mTradeCountTextView.getLayoutParams();
        marginParams3.leftMargin = margin3;
        mTradeCountTextView.setLayoutParams(marginParams3);
    }

    public void updateCount() {
        // Copies all four counts from UserProfile and shows each badge only when its count is
        // non-zero. INVISIBLE keeps the badge's space, so the tab layout does not shift. Does
        // nothing when the profile holds no count. Called from onViewCreated and from the badge
        // receiver.
        NotificationCount notificationCount = UserProfile.getNotificationCount();
        if (notificationCount != null) {
            // Logs the values held before this update, not the new ones.
            Log.e("NotifyFragment", "Trade count = " + mTradeCount + ", feed count = " + mFeedCount + ", official count = " + mOfficialCount + ", mOfficialCount = " + mOfficialCount);
            mTradeCount = UserProfile.getNotificationCount().getTradeCount();
            mFeedCount = UserProfile.getNotificationCount().getFeedCount();
            mOfficialCount = UserProfile.getNotificationCount().getOfficialCount();
            mAiNotifyCount = UserProfile.getNotificationCount().getmAIMatchCount();

            if (mTradeCount == 0) {
                mTradeCountTextView.setVisibility(View.INVISIBLE);
            } else {
                mTradeCountTextView.setVisibility(View.VISIBLE);
                mTradeCountTextView.setText(String.valueOf(mTradeCount));
            }

            if (mFeedCount == 0) {
                mFeedCountTextView.setVisibility(View.INVISIBLE);
            } else {
                mFeedCountTextView.setVisibility(View.VISIBLE);
                mFeedCountTextView.setText(String.valueOf(mFeedCount));
            }

            if (mOfficialCount == 0) {
                mOfficialCountTextView.setVisibility(View.INVISIBLE);
            } else {
                mOfficialCountTextView.setVisibility(View.VISIBLE);
                mOfficialCountTextView.setText(String.valueOf(mOfficialCount));
            }
            if (mAiNotifyCount == 0) {
                aiNotifyCount.setVisibility(View.INVISIBLE);
            } else {
                aiNotifyCount.setVisibility(View.VISIBLE);
                aiNotifyCount.setText(String.valueOf(mAiNotifyCount));
            }
        }
    }

    /**
     * Drives paging. On each scroll event it compares the last fully visible position with the
     * size of the current tab's list, which includes the null placeholder rows.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast requires every layout manager set on this list to be a LinearLayoutManager.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Either test can fire: reaching the last entry, or coming within the last nine.
            // Example: with 40 entries, position 31 passes, since 31 > 30. Both tests can hold on
            // the same event, and scroll events come in bursts; the mIsLoading check inside each
            // load-more method keeps this to one request.
            if (mTab == TRADE_TAB) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mTradeNotifyList.size() - 1) {
                    DKLog.d(TAG, "Bottom");
                    tradeListLoadMore();
                }
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() > mTradeNotifyList.size() - 10) {
                    tradeListLoadMore();
                }
            } else if (mTab == FEED_TAB) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mFeedNotifyList.size() - 1) {
                    DKLog.d(TAG, "Bottom");
                    feedListLoadMore();
                }
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() > mFeedNotifyList.size() - 10) {
                    feedListLoadMore();
                }
            } else if (mTab == OFFICIAL_TAB) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mOfficialNotifyList.size() - 1) {
                    DKLog.d(TAG, "Bottom");
                    officialListLoadMore();
                }
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() > mOfficialNotifyList.size() - 10) {
                    officialListLoadMore();
                }
            } else if (mTab == AI_TAB) {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == datas.size() - 1) {
                    DKLog.d(TAG, "Bottom");
                    aiListLoadMore();
                }
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() > datas.size() - 10) {
                    aiListLoadMore();
                }
            }
        }
    };

    public void refreshTradeList() {
        // Starts a reload of the trade list. It clears the end flag, blocks load-more through
        // mIsLoading and sends a GetListByType marked as a refresh call, answered by
        // mTradeNotifyCallback. The list is not cleared here; the callback's onRefresh clears it
        // before appending. It also asks UdcApplication for fresh notification counts.
        mLoadingDialog.show();
        mIsEndOfTradeList = false;
        mIsLoading = true;
        GetListByType getListByType = new GetListByType(mContext, mTradeNotifyCallback, NotificationInfoBase.TRADE_NOTIFY);
        getListByType.setIsRefreshCall(true);
        getListByType.startExecute();
        ((UdcApplication) mContext.getApplicationContext()).getNotificationCount();
    }

    public void refreshFeedList() {
        // The same steps as refreshTradeList, for the feed tab, answered by mFeedNotifyCallback.
        mIsLoading = true;
        mIsEndOfFeedList = false;
        mLoadingDialog.show();
        GetListByType getListByType = new GetListByType(mContext, mFeedNotifyCallback, NotificationInfoBase.FEED_NOTIFY);
        getListByType.setIsRefreshCall(true);
        getListByType.startExecute();
        ((UdcApplication) mContext.getApplicationContext()).getNotificationCount();
    }

    public void refreshOfficialList() {
        // The same steps as the feed refresh, for the official tab, and it also resets
        // isCTRRecord.
        NotifyRecyclerAdapter.isCTRRecord = false;
        mIsLoading = true;
        mIsEndOfOfficialList = false;
        mLoadingDialog.show();
        GetListByType getListByType = new GetListByType(mContext, mOfficialNotifyCallback, NotificationInfoBase.OFFICIAL_NOTIFY);
        getListByType.setIsRefreshCall(true);
        getListByType.startExecute();
        ((UdcApplication) mContext.getApplicationContext()).getNotificationCount();
    }

    public void refreshAiList() {
        // The AI refresh shows LoadingUtil's indicator instead of mLoadingDialog; aiNotifyCallback
        // dismisses it on both success and error.
        LoadingUtil.getInstance().process(requireActivity());
        NotifyRecyclerAdapter.isCTRRecord = false;
        mIsLoading = true;
        mIsEndOfAiList = false;

        GetListByType getListByType = new GetListByType(mContext, aiNotifyCallback, NotificationInfoBase.AI_NOTIFY);
        getListByType.setIsRefreshCall(true);
        getListByType.startExecute();
        ((UdcApplication) mContext.getApplicationContext()).getNotificationCount();
    }

    private void tradeListLoadMore() {
        // Requests the next trade page, keyed by the last entry's update date. The last entry is
        // never a placeholder, because addGoogleAds inserts each null before an existing entry and
        // pages are only appended. Skipped once the list has ended, or while a request on any tab
        // is in flight.
        if (!mIsEndOfTradeList && !mIsLoading) {
            mIsLoading = true;
            DKLog.d(TAG, "Do trade notify list load more, list count = " + mTradeNotifyList.size());
            if (!mTradeNotifyList.isEmpty()) {
                new GetMoreListByType(mContext, mTradeNotifyCallback, mTradeNotifyList.get(mTradeNotifyList.size() - 1).getLastUpdatedDate(), NotificationInfoBase.TRADE_NOTIFY).startExecute();
            }
        }
    }

    private void feedListLoadMore() {
        if (!mIsEndOfFeedList && !mIsLoading) {
            mIsLoading = true;
            DKLog.d(TAG, "Do feed notify list load more, list count = " + mFeedNotifyList.size());
            if (!mFeedNotifyList.isEmpty()) {
                new GetMoreListByType(mContext, mFeedNotifyCallback, mFeedNotifyList.get(mFeedNotifyList.size() - 1).getLastUpdatedDate(), NotificationInfoBase.FEED_NOTIFY).startExecute();
            }
        }
    }

    private void officialListLoadMore() {
        if (!mIsEndOfOfficialList && !mIsLoading) {
            mIsLoading = true;
            DKLog.d(TAG, "Do official notify list load more, list count = " + mOfficialNotifyList.size());
            if (!mOfficialNotifyList.isEmpty()) {
                new GetMoreListByType(mContext, mOfficialNotifyCallback, mOfficialNotifyList.get(mOfficialNotifyList.size() - 1).getLastUpdatedDate(), NotificationInfoBase.OFFICIAL_NOTIFY).startExecute();
            }
        }
    }

    private void aiListLoadMore() {
        // The AI version uses the same date cursor on datas. Its placeholders are inserted the
        // same way, so the last entry is a real item.
        if (!mIsEndOfAiList && !mIsLoading) {
            mIsLoading = true;
            DKLog.d(TAG, "Do official notify list load more, list count = " + datas.size());
            if (!datas.isEmpty()) {
                new GetMoreListByType(mContext, aiNotifyCallback, datas.get(datas.size() - 1).getLastUpdatedDate(), NotificationInfoBase.AI_NOTIFY).startExecute();
            }
        }
    }

    /**
     * Handles replies for the trade tab. onRefresh clears the list and then appends, while
     * onRespond only appends. Both accept the four list request names, so refresh and load-more
     * replies go through the same parser.
     */
    private ApiCallback mTradeNotifyCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    mTradeNotifyList.clear();
                    updateTradeList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    updateTradeList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            // Error paths close the dialog at once, while success closes it after 500 ms. Both
            // error paths clear mIsLoading, so paging can resume.
            mLoadingDialog.close();
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            mLoadingDialog.close();
        }

        // Parses one page. A page of fewer than 20 entries marks the list as ended: 20 entries
        // leave paging open, 7 close it. Each element becomes a NotificationInfoBase, placeholders
        // are inserted, and the page is appended after the existing entries. Any exception in here
        // is caught and printed here.
        private void updateTradeList(String response) throws JSONException {
            try {
                JSONArray jsonArray = new JSONArray(response);

                if (jsonArray.length() < 20) {
                    mIsEndOfTradeList = true;
                    DKLog.d(TAG, "Is end of trade list");
                }

                // mIsLoading is cleared before the list changes.
                mLoadingDialog.closePostDelayed(500);
                mIsLoading = false;
                // The scroll target is the previous last entry, snapped to the top, so the new
                // page appears below it. After a refresh the list was just cleared, so its size is
                // 0 and no scroll happens; nor does it while another tab is showing.
                if (mTab == TRADE_TAB && mTradeNotifyList.size() > 0) {
                    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    smoothScroller.setTargetPosition(mTradeNotifyList.size() - 1);
                    wrapContentLinearLayoutManager.startSmoothScroll(smoothScroller);
                }

                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to the NotificationInfoBase constructor as it is.
                ArrayList<NotificationInfoBase> notificationInfoBaseArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NotificationInfoBase notificationInfoBase = new NotificationInfoBase(jsonArray.optJSONObject(i));
                    notificationInfoBaseArrayList.add(notificationInfoBase);
                    DKLog.d(TAG, "NotificationInfoBase #" + i + ": " + notificationInfoBase.toString());
                }

                // The adapter is rebuilt only while the trade tab is showing.
                ArrayList<NotificationInfoBase> results = addGoogleAds(notificationInfoBaseArrayList);
                mTradeNotifyList.addAll(results);
                if (mTab == TRADE_TAB) {
                    mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mTradeNotifyList, mTab);
                    mNotifyRecyclerView.setAdapter(mAdapter);
                    mAdapter.setIsEndOfList(mIsEndOfTradeList);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The same flow as mTradeNotifyCallback, for the feed tab and mFeedNotifyList.
     */
    private ApiCallback mFeedNotifyCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    mFeedNotifyList.clear();
                    updateFeedList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    updateFeedList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            mLoadingDialog.close();
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            mLoadingDialog.close();
        }

        // The same parsing as updateTradeList, but without its own try block: a JSONException
        // propagates to the catch in onRefresh or onRespond.
        private void updateFeedList(String response) throws JSONException {
            JSONArray jsonArray = new JSONArray(response);

            if (jsonArray.length() < 20) {
                mIsEndOfFeedList = true;
                DKLog.d(TAG, "Is end of feed list");
            }

            mLoadingDialog.closePostDelayed(500);
            mIsLoading = false;
            // Scrolls to the previous last entry before the new page is added, and only while the
            // feed tab is showing.
            if (mTab == FEED_TAB && mFeedNotifyList.size() > 0) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(mFeedNotifyList.size() - 1);
                wrapContentLinearLayoutManager.startSmoothScroll(smoothScroller);
            }

            ArrayList<NotificationInfoBase> notificationInfoBaseArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                NotificationInfoBase notificationInfoBase = new NotificationInfoBase(jsonArray.optJSONObject(i));
                notificationInfoBaseArrayList.add(notificationInfoBase);
                DKLog.d(TAG, "NotificationInfoBase #" + i + ": " + notificationInfoBase.toString());
            }

            ArrayList<NotificationInfoBase> results = addGoogleAds(notificationInfoBaseArrayList);
            mFeedNotifyList.addAll(results);
            if (mTab == FEED_TAB) {
                mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mFeedNotifyList, mTab);
                mNotifyRecyclerView.setAdapter(mAdapter);
                mAdapter.setIsEndOfList(mIsEndOfFeedList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The same flow again, for the official tab and mOfficialNotifyList.
     */
    private final ApiCallback mOfficialNotifyCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    mOfficialNotifyList.clear();
                    updateOfficialList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                if (apiName.equals(GetNotifyList.class.getSimpleName()) || apiName.equals(GetMoreNotify.class.getSimpleName()) || apiName.equals(GetListByType.class.getSimpleName()) || apiName.equals(GetMoreListByType.class.getSimpleName())) {
                    updateOfficialList(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            mLoadingDialog.close();
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            mLoadingDialog.close();
        }

        // The official counterpart of updateFeedList; here too a page of fewer than 20 entries
        // ends the list.
        private void updateOfficialList(String response) throws JSONException {
            JSONArray jsonArray = new JSONArray(response);

            if (jsonArray.length() < 20) {
                mIsEndOfOfficialList = true;
                DKLog.d(TAG, "Is end of official list");
            }

            mLoadingDialog.closePostDelayed(500);
            mIsLoading = false;
            if (mTab == OFFICIAL_TAB && mOfficialNotifyList.size() > 0) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(mOfficialNotifyList.size() - 1);
                wrapContentLinearLayoutManager.startSmoothScroll(smoothScroller);
            }

            ArrayList<NotificationInfoBase> notificationInfoBaseArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                NotificationInfoBase notificationInfoBase = new NotificationInfoBase(jsonArray.optJSONObject(i));
                notificationInfoBaseArrayList.add(notificationInfoBase);
                DKLog.d(TAG, "NotificationInfoBase #" + i + ": " + notificationInfoBase.toString());
            }


            ArrayList<NotificationInfoBase> results = addGoogleAds(notificationInfoBaseArrayList);
            mOfficialNotifyList.addAll(results);
            if (mTab == OFFICIAL_TAB) {
                mAdapter = new NotifyRecyclerAdapter(((MainActivity) getActivity()).getMainActivity(), mOfficialNotifyList, mTab);
                mNotifyRecyclerView.setAdapter(mAdapter);
                mAdapter.setIsEndOfList(mIsEndOfOfficialList);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * onRefresh clears datas and then goes through onRespond, which appends the results.
     */
    private final ApiCallback aiNotifyCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) {
            datas.clear();
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                // The indicator is dismissed and mIsLoading cleared first, so a parse failure
                // below cannot leave either one open.
                LoadingUtil.getInstance().dismiss();
                mIsLoading = false;
                Gson gson = new Gson();
                // 解析 JSON 資料
                ArrayList<AiNotifyDatas> dataList = gson.fromJson(response, new TypeToken<ArrayList<AiNotifyDatas>>() {
                }.getType());
                if (dataList == null || dataList.isEmpty()) {
                    mIsEndOfAiList = true;
                }
                ArrayList<AiNotifyDatas> results = addGoogleAdsByAi(dataList);
                datas.addAll(results);
                aiMatchNotifyAdapter.setAIMatchChangeList(datas);
                if (mTab == AI_TAB) {
                    LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    mNotifyRecyclerView.setLayoutManager(manager);
                    mNotifyRecyclerView.setAdapter(aiMatchNotifyAdapter);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            mIsLoading = false;
            mLoadingDialog.close();
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            mLoadingDialog.close();
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Inserts null into the given list itself, at every index divisible by 6 that the growing list
     * reaches, and returns that same list. Example: six items a to f become null, a, b, c, d, e,
     * null, f. Each null goes before an existing item, so the last item stays real.
     */
    public ArrayList<AiNotifyDatas> addGoogleAdsByAi(ArrayList<AiNotifyDatas> checkList) {
        if (checkList.size() > 0) {
            for (int i = 0; i < checkList.size(); i++) {
                if (i % 6 == 0) {
                    checkList.add(i, null);
                }
            }
        }
        return checkList;
    }


    /**
     * The same insertion for notification pages. Three items a, b, c become null, a, b, c, and an
     * empty list is returned unchanged.
     */
    public ArrayList<NotificationInfoBase> addGoogleAds(ArrayList<NotificationInfoBase> checkList) {
        if (checkList.size() > 0) {
            for (int i = 0; i < checkList.size(); i++) {
                if (i % 6 == 0) {
                    checkList.add(i, null);
                }
            }
        }
        return checkList;
    }

    /**
     * Creates and registers a receiver for the com.mimetor.swapub.UpdateBadge action only if none
     * is held, so repeated registration calls do not register twice.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBadgeBroadcastReceiver == null || mUpdateBadgeBroadcastReceiver.get() == null) {
            mUpdateBadgeBroadcastReceiver = new WeakReference<>(new UpdateBadgeBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mimetor.swapub.UpdateBadge");
            getActivity().registerReceiver(mUpdateBadgeBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * Unregisters the held receiver and drops the reference, so the next onResume registers a new
     * one.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBadgeBroadcastReceiver != null && mUpdateBadgeBroadcastReceiver.get() != null) {
            getActivity().unregisterReceiver(mUpdateBadgeBroadcastReceiver.get());
            mUpdateBadgeBroadcastReceiver.clear();
            mUpdateBadgeBroadcastReceiver = null;
        }
    }

    /**
     * Receives the badge-update broadcast while registered and reloads the count badges.
     */
    class UpdateBadgeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateCount();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            refreshFeedList();
        }
    }
}
