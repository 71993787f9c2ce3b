/*
 * Runs the app's main screen: a top bar with fair and wish tabs and a custom bottom bar with home,
 * message, notify and profile entries, all of which switch fragments inside one container. The
 * five fragments are static instances, and static isAdd flags together with the currentFragment
 * field decide whether a switch adds the target fragment or only hides the current one and shows
 * the target. onCreate binds the views, starts emoji setup on a background thread and adds the
 * fair fragment. It then starts the update check, server config, point mission and deep-link work.
 * A broadcast receiver only records a pending jump in fairPage and actionPage, and onResume acts
 * on them before refreshing the notification badges.
 */
package com.mimetor.swapub.index.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.fragment.WishWallFragment;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.fair.FairWaterfallFragment;
import com.mimetor.swapub.index.ui.message.PrivateMessageListFragment;
import com.mimetor.swapub.index.ui.notify.NotifyFragment;
import com.mimetor.swapub.index.ui.profile.ProfileFragment;
import com.mimetor.swapub.index.viewmodel.LoginViewModel;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.search.ui.SearchActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNotifyCountWithType;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCategoryLocation;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so these instances outlive any one activity and are shared by every MainActivity in
     * the process; the add* methods check their isAdded state before switching.
     */
    private static final FairWaterfallFragment mFairWaterfallFragment = new FairWaterfallFragment();
    private static final WishWallFragment wishWallFragment = new WishWallFragment();
    private static final PrivateMessageListFragment privateMessageListFragment = new PrivateMessageListFragment();
    private static final NotifyFragment notifyFragment = new NotifyFragment();
    private static final ProfileFragment profileFragment = new ProfileFragment();
    /**
     * Cleared in onCreate, so it reads true only until the first MainActivity in the process is
     * created.
     */
    public static boolean isFirstStartApp = true;
    /**
     * Simple class name of the fragment shown under the top tabs; tabChangeFragment,
     * setFairFragment and loadFragment update it, and it is public and static, so any class can
     * read it.
     */
    public static String currentTabsPage = FairWaterfallFragment.class.getSimpleName();

    /**
     * Each flag is set once its fragment has been added to the container. Together with isAdded
     * and a tag lookup, the flags send later visits down the show path instead of the add path.
     * Being static, they keep their values across activity instances.
     */
    private static boolean isAddFair=false;
    private static boolean isAddWish=false;
    private static boolean isAddMsg=false;
    private static boolean isAddNotify=false;
    private static boolean isAddProfile=false;
    /**
     * Fragment currently visible in the container. Every add* method hides it before showing or
     * adding its target, so it must be set before the first switch, which loadFragment does.
     */
    private Fragment currentFragment;
    private TabLayout tabs;
    private ImageView search;
    private ImageView category;
    private ImageView homeIcon;
    private ImageView messageIcon;
    private ImageView notifyIcon;
    private ImageView aboutMeIcon;
    private TextView homeText;
    private TextView messageText;
    private TextView notifyText;
    private TextView notifyBadge;
    private TextView messageBadge;
    private TextView aboutMeText;
    private ConstraintLayout customBar;
    private ConstraintLayout bottomNavigationView;
    private ConstraintLayout homeLayout;
    private ConstraintLayout messageLayout;
    private ConstraintLayout emptyLayout;
    private ConstraintLayout notifyLayout;
    private ConstraintLayout aboutMeLayout;
    /**
     * Bound to this activity in onCreate, shown again after a 500 ms delay on every resume, and
     * hidden together with the bottom bar.
     */
    public FloatingAddButton mAddButton;
    /**
     * Highlighted bottom entry: 0 home, 1 message, 2 notify, 3 profile. onBackPressed reads 0 to
     * choose between the close prompt and going back home.
     */
    private int bottomLayoutCurrentIndex = 0;
    /**
     * Last chosen top tab, 0 fair or 1 wish; setHomeTab reopens the fragment of this tab.
     */
    private int tabsCurrentIndex = 0;
    private LoginViewModel viewModel;
    /**
     * Non-null once the receiver is registered; onResume registers only while it is null, so
     * registration happens on the first resume.
     */
    private IntentFilter filter;
    /**
     * Holds the receiver registered for FAIR_PAGE; unregistering clears it and sets it to null.
     */
    public WeakReference<Receiver> receiver;
    /**
     * Set by Receiver, then read and reset to false in onResume, so each broadcast causes one
     * jump.
     */
    private boolean fairPage;
    /**
     * actionPage extra of the last FAIR_PAGE broadcast: "wish" selects the wish tab, and any other
     * value, null included, selects the fair tab.
     */
    private String actionPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language config is set before the layout is inflated and before the bottom labels
        // below read their text from it.
        LanguageConfig.getInstance().setLanguageConfig(this);
        setContentView(R.layout.activity_main);
        isFirstStartApp = false;

        // Registers this activity in ActivityUtil.map under its simple class name.
        ActivityUtil.map.put(MainActivity.class.getSimpleName(), this);

        // ViewModelProvider returns the same LoginViewModel for this activity; getServerConfig
        // observes it later.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(LoginViewModel.class);
        viewModel.setContext(this);
        mAddButton = findViewById(R.id.add_button);
        mAddButton.bindActivity(this);
        // The invite menu config is requested through the application only when UserProfile does
        // not hold it yet, with the add button passed in for the result.
        if (!UserProfile.hasServerConfig("launch_fastlinkmenu_invite")) {
            ((UdcApplication) getApplication()).getServerConfig("launch_fastlinkmenu_invite", mAddButton);
        }
        mAddButton.showMainButtonPostDelayed(500);
        customBar = findViewById(R.id.customBar);
        tabs = customBar.findViewById(R.id.tabs);
        search = customBar.findViewById(R.id.search);
        category = customBar.findViewById(R.id.category);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        homeIcon = findViewById(R.id.homeIcon);
        messageIcon = findViewById(R.id.messageIcon);
        notifyIcon = findViewById(R.id.notifyIcon);
        aboutMeIcon = findViewById(R.id.aboutMeIcon);
        homeText = findViewById(R.id.homeText);
        messageText = findViewById(R.id.messageText);
        notifyText = findViewById(R.id.notifyText);
        aboutMeText = findViewById(R.id.aboutMeText);
        homeLayout = findViewById(R.id.homeLayout);
        messageLayout = findViewById(R.id.messageLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        notifyLayout = findViewById(R.id.notifyLayout);
        aboutMeLayout = findViewById(R.id.aboutMeLayout);
        messageBadge = findViewById(R.id.messageBadge);
        notifyBadge = findViewById(R.id.notifyBadge);
        homeText.setText(LanguageConfig.getInstance().MenuView_HomePage);
        messageText.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
        notifyText.setText(LanguageConfig.getInstance().NotificationView_Nav_Title);
        aboutMeText.setText(LanguageConfig.getInstance().ProfileView_Nav_Title);

        // Emoji setup runs off the main thread. Any exception while building the config is printed
        // and dropped, and a failure during loading is reported to onFailed instead.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Asks a downloadable-font provider for the emoji font; the certificate array
                    // identifies that provider.
                    FontRequest emojiCompatRequest = new FontRequest(
                            "com.google.android.gms.fonts",
                            "com.google.android.gms",
                            "Noto Color Emoji Compat",
                            R.array.com_google_android_gms_fonts_certs
                    );

                    // setReplaceAll(false) leaves emoji the system font can already draw to the
                    // system; both callbacks only log.
                    EmojiCompat.Config config = new FontRequestEmojiCompatConfig(MainActivity.this, emojiCompatRequest)
                            .setReplaceAll(false)
                            .registerInitCallback(new EmojiCompat.InitCallback() {
                                @Override
                                public void onInitialized() {
                                    DKLog.i("onInitialized", "EmojiCompat initialized");
                                }

                                @Override
                                public void onFailed(Throwable throwable) {
                                    Log.e("onFailed", "EmojiCompat initialization failed", throwable);
                                }
                            });
                    // EmojiCompat.init sets the process-wide instance; loading continues
                    // asynchronously and ends in one of the callbacks above.
                    EmojiCompat.init(config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

        setOnClick();
        // loadFragment runs before any tab or bottom click can arrive, so currentFragment is set
        // before the first switch.
        loadFragment();
        initTabs();
        checkUpdateApp();
        getServerConfig();
        getPointMissionList();
        DialogUtil.getInstance().showExposureIncreaseAlert(this);
        // Links in the launch intent are opened only on a fresh start; after recreation
        // savedInstanceState is non-null, so the same link is not opened a second time.
        if (savedInstanceState == null) openLink(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAddButton != null)
            mAddButton.showMainButtonPostDelayed(500);

        //廣播註冊
        if (filter == null)
            registerBroadcastReceiver();

        //深層跳轉集鑽願牆頁面
        if (fairPage) {
            // Reset first, so this broadcast causes only one jump.
            fairPage = false;
            if ("wish".equals(actionPage)) {
                // Selecting tab 1 fires onTabSelected, which shows the wish fragment. If tab 1 is
                // already selected, TabLayout calls the empty onTabReselected instead and no
                // switch happens. mUpdateAction 5 is left for WishWallFragment to read.
                tabs.getTabAt(1).select();
                WishWallFragment.mUpdateAction = 5;
            } else {
                // Calling setHomeTab after select highlights the home entry and reshows the fair
                // fragment even when tab 0 was already selected and no select event fires.
                tabs.getTabAt(0).select();
                setHomeTab();
            }

            // Runs in both branches, refreshing the fair list with the current time.
            mFairWaterfallFragment.updateProductInfo(Utilities.getNowDateTimeV2());
        }

        //取得系統通知數量
        getNotificationCount();

        // The top bar is shown again on every resume, whichever bottom entry is active.
        setCustomBarVisibility(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Does nothing if the receiver was never registered or has already been cleared.
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Any exception below is printed and swallowed.
            openLink(intent);
            // Besides links, an IsOpenType extra equal to Wish selects the wish tab.
            if (intent.getExtras() != null) {
                String isOpenType = intent.getExtras().getString("IsOpenType");
                if ("Wish".equals(isOpenType)) {
                    tabs.getTabAt(1).select();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the page of a linkSwapub:// link that the intent carries. */
    private void openLink(Intent intent) {
        // A null URI skips the check. contains matches the scheme text anywhere in the URI string
        // and is case-sensitive.
        if (intent.getData() != null && intent.getData().toString().contains("linkSwapub://")) {
            DeepLinkUtil.getInstance().setDeepLinkInfoV2(intent.getData(), MainActivity.this, 0);
        }
    }

    private void initTabs() {
        // Selected text and the indicator share one color, and unselected text is grey.
        tabs.setSelectedTabIndicatorColor(Color.parseColor("#FF7150"));
        tabs.setTabTextColors(Color.parseColor("#aaaaaa"), Color.parseColor("#FF7150"));
        // Tab titles come from string resources, while the bottom labels come from LanguageConfig.
        tabs.getTabAt(0).setText(getApplicationContext().getString(R.string.WelcomeView_Tutorial_Fair_Title));
        tabs.getTabAt(1).setText(getApplicationContext().getString(R.string.WishView_Title));
        // Only selection switches fragments; unselect and reselect do nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabChangeFragment(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        homeLayout.setOnClickListener(v -> setHomeTab());
        messageLayout.setOnClickListener(v -> setMessageTab());
        // The middle entry switches no fragment; it passes the click to the add button's
        // scrollerProcess.
        emptyLayout.setOnClickListener(v -> mAddButton.scrollerProcess());
        notifyLayout.setOnClickListener(v -> setNotifyTab());
        aboutMeLayout.setOnClickListener(v -> setAboutMeTab());

    }

    /**
     * Highlights home and greys the other three entries, then shows the top bar and reopens the
     * last chosen top tab. Each set*Tab method repeats this coloring with a different highlighted
     * entry, so adding an entry means editing all four methods.
     */
    private void setHomeTab() {
        homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.swapub), android.graphics.PorterDuff.Mode.SRC_IN);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.swapub));
        messageIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        messageText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        notifyIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        notifyText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        aboutMeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        aboutMeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        bottomLayoutCurrentIndex = 0;
        setCustomBarVisibility(true);
        try{
            // tabChangeFragment is called directly rather than through tab selection, so the
            // fragment switches even though the selected tab stays the same; any exception is
            // printed and ignored.
            tabChangeFragment(tabs.getTabAt(tabsCurrentIndex));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike setHomeTab, this leaves the top bar visibility unchanged.
     */
    private void setMessageTab() {
        homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        messageIcon.setColorFilter(ContextCompat.getColor(this, R.color.swapub), android.graphics.PorterDuff.Mode.SRC_IN);
        messageText.setTextColor(ContextCompat.getColor(this, R.color.swapub));
        notifyIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        notifyText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        aboutMeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        aboutMeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        bottomLayoutCurrentIndex = 1;
        addMsgFragment();
    }

    private void setNotifyTab() {
        homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        messageIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        messageText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        notifyIcon.setColorFilter(ContextCompat.getColor(this, R.color.swapub), android.graphics.PorterDuff.Mode.SRC_IN);
        notifyText.setTextColor(ContextCompat.getColor(this, R.color.swapub));
        aboutMeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        aboutMeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        bottomLayoutCurrentIndex = 2;
        // Badges are refreshed on every visit to the notify entry, before the fragment is shown.
        getNotificationCount();
        addNotifyFragment();
    }

    private void setAboutMeTab() {
        homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        messageIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        messageText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        notifyIcon.setColorFilter(ContextCompat.getColor(this, R.color.c808080), android.graphics.PorterDuff.Mode.SRC_IN);
        notifyText.setTextColor(ContextCompat.getColor(this, R.color.c808080));
        aboutMeIcon.setColorFilter(ContextCompat.getColor(this, R.color.swapub), android.graphics.PorterDuff.Mode.SRC_IN);
        aboutMeText.setTextColor(ContextCompat.getColor(this, R.color.swapub));
        bottomLayoutCurrentIndex = 3;
        // The profile arguments are rebuilt on every visit, from the current account info and the
        // product tab focus, before addProfileFragment runs.
        Bundle bundle = new Bundle();
        bundle.putParcelable("AccountInfo", UserProfile.getMyAccountInfo(this));
        bundle.putSerializable("KEY_TAB_FOCUS", TransferProfilePage.TabFocus.Product);
        profileFragment.setArguments(bundle);
        addProfileFragment();
    }

    private void setFairFragment(){
        // The fair fragment is recorded as the current top page before the switch.
        currentTabsPage = mFairWaterfallFragment.getClass().getSimpleName();
        addFairFragment();
    }

    /**
     * Fragments restored into the container are removed, so the fair fragment is added without
     * hiding anything. Its flag is set
     * so later visits take the show path, and it is the current tab, as setFairFragment makes it.
     */
    private void loadFragment() {
        isAddFair = true;
        currentTabsPage = mFairWaterfallFragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only fragments whose id is the container id are removed; any other fragment the manager
        // holds stays.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container) transaction.remove(fragment);
        }
        // The remove and add go into one transaction, which commit runs asynchronously, so
        // currentFragment is set before the transaction actually executes.
        transaction.add(R.id.fragment_container, mFairWaterfallFragment, mFairWaterfallFragment.getClass().getSimpleName()).commit();
        currentFragment = mFairWaterfallFragment;
    }

    /**
     * Each add* method follows one pattern. If the fragment is added, found by its tag and
     * flagged, the current fragment is hidden and the target shown; otherwise the flag is set and
     * the target is added with its simple class name as tag, still hiding the current fragment.
     * Example: the first wish visit finds isAddWish false and adds; the second finds all three
     * conditions true and only shows.
     */
    public void addWishFragment() {
        if (wishWallFragment != null){
            // getTag() stays null until the fragment is added with a tag, and isAdded is tested
            // first, so the tag lookup runs only for an added fragment.
            if(wishWallFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(wishWallFragment.getTag()) != null && isAddWish)//fragment已被add過
            {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(wishWallFragment).commit();
            } else {
                isAddWish = true;
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, wishWallFragment, wishWallFragment.getClass().getSimpleName()).commit();
            }
            // currentFragment moves to the target on both paths, so the next switch hides it.
            currentFragment = wishWallFragment;
        }
    }

    public void addFairFragment() {
        if (mFairWaterfallFragment != null){
            if(mFairWaterfallFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(mFairWaterfallFragment.getTag()) != null && isAddFair)//fragment已被add過
            {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(mFairWaterfallFragment).commit();
            } else {
                isAddFair = true;
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, mFairWaterfallFragment, mFairWaterfallFragment.getClass().getSimpleName()).commit();
            }
            currentFragment = mFairWaterfallFragment;
        }
    }

    /**
     * Reached from setMessageTab; same add-or-show pattern as addWishFragment.
     */
    public void addMsgFragment() {
        if (privateMessageListFragment != null){
            if(privateMessageListFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(privateMessageListFragment.getTag()) != null && isAddMsg)//fragment已被add過
            {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(privateMessageListFragment).commit();
            } else {
                isAddMsg = true;
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, privateMessageListFragment, privateMessageListFragment.getClass().getSimpleName()).commit();
            }
            currentFragment = privateMessageListFragment;
        }
    }

    /**
     * Reached from setNotifyTab after the badge refresh; same add-or-show pattern.
     */
    public void addNotifyFragment() {
        if (notifyFragment != null){
            if(notifyFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(notifyFragment.getTag()) != null && isAddNotify)//fragment已被add過
            {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(notifyFragment).commit();
            } else {
                isAddNotify = true;
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, notifyFragment, notifyFragment.getClass().getSimpleName()).commit();
            }
            currentFragment = notifyFragment;
        }
    }


    /**
     * setAboutMeTab sets profileFragment's arguments just before calling this.
     */
    public void addProfileFragment() {
        if (profileFragment != null){
            if(profileFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(profileFragment.getTag()) != null && isAddProfile)//fragment已被add過
            {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(profileFragment).commit();
            } else {
                isAddProfile = true;
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_container, profileFragment, profileFragment.getClass().getSimpleName()).commit();
            }
            currentFragment = profileFragment;
        }
    }

    /**
     * The tab is compared by identity with tab 0, so any other tab, null included, takes the wish
     * branch. The two icons swap between highlighted and plain drawables to mark the chosen tab.
     */
    private void tabChangeFragment(TabLayout.Tab tab) {
        if (tabs.getTabAt(0) == tab) {
            tabsCurrentIndex = 0;
            setFairFragment();
            tabs.getTabAt(0).setIcon(R.drawable.market_orage);
            tabs.getTabAt(1).setIcon(R.drawable.group_gary_239);
        } else {
            tabsCurrentIndex = 1;
            currentTabsPage = wishWallFragment.getClass().getSimpleName();
            addWishFragment();
            tabs.getTabAt(0).setIcon(R.drawable.market);
            tabs.getTabAt(1).setIcon(R.drawable.group_239);
        }
    }

    /**
     * Required by the implemented listener; returning false reports the item as not selected. The
     * bottom bar here is a ConstraintLayout with its own click handlers, so this path does no
     * switching.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public void setCustomBarVisibility(boolean visible) {
        if (visible) {
            customBar.setVisibility(View.VISIBLE);
        } else {
            customBar.setVisibility(View.GONE);
        }
    }

    /**
     * The add button and the bottom bar are always shown or hidden together.
     */
    public void setBottomBarVisibility(boolean visible) {
        if (visible) {
            mAddButton.setVisibility(View.VISIBLE);
            bottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            mAddButton.setVisibility(View.GONE);
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    private void setOnClick() {
        search.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing SearchActivity in the task is brought
            // forward and the activities above it are cleared, instead of a second one being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Each click constructs a new TransferCategoryLocation, and the construction is the whole
        // action.
        category.setOnClickListener(v -> new TransferCategoryLocation(this, false, true));
    }

    public void getNotificationCount() {
        // Results arrive in onRespond, and onRefresh routes to the same handler.
        new GetNotifyCountWithType(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String respData) {
                onRespond(apiName, respData);
            }

            @Override
            public void onRespond(String apiName, String respData) {
                try {
                    // The whole count is stored in UserProfile and its total sent to the launcher
                    // before the per-type fields are read, so a missing field makes getInt throw
                    // and stops only the tab badges.
                    JSONObject object = new JSONObject(respData);
                    NotificationCount notificationCount = new NotificationCount(object);
                    UserProfile.setNotificationCount(notificationCount);
                    Utilities.sendNotificationCountToLauncher(MainActivity.this,notificationCount.getTotalCount());
                    // Example: Official 2, Feed 1, Trade 0 and AIMatch 4 give a notify badge of 7,
                    // while Comment alone drives the message badge.
                    int Comment = object.getInt("Comment");
                    int Official = object.getInt("Official");
                    int Feed = object.getInt("Feed");
                    int Trade = object.getInt("Trade");
                    int AIMatch = object.getInt("AIMatch");
                    //Tab Badge設定
                    setBadge(Official + Feed + Trade + AIMatch, notifyBadge);
                    setBadge(Comment, messageBadge);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both error callbacks are ignored, so the badges keep their last values.
            @Override
            public void onError(String apiName, int statusCode) {

            }

            @Override
            public void onError(String s, Exception e) {

            }
        }).startExecute();
    }

    /**
     * Shows counts up to 99 and caps larger ones: 5 shows "5", 150 shows "99+". Zero or a negative
     * count hides the badge.
     */
    private void setBadge(int count, TextView badge) {
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            if (count <= 99)
                badge.setText(String.valueOf(count));
            else
                badge.setText("99+");
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    private void checkUpdateApp() {
        try {
            // A separate ProfileViewModel from the LoginViewModel field; observing with this
            // activity as owner ties the observer to the activity lifecycle.
            ProfileViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
            viewModel.setContext(this);
            viewModel.getVersionControlInfoNew().observe(this, versionControlInfo -> {
                // Status 1 shows the version alert, and any value it emits opens the store. Status
                // 2 shows the update alert only when no time is stored yet (0) or at least one
                // whole day has passed since the stored time. Example: a time stored 36 hours ago
                // gives 1 and the alert pops, while 20 hours gives 0 and it waits. Other statuses
                // show nothing.
                if (versionControlInfo.getStatus() == 1) {
                    DialogUtil.getInstance().showVersionAlert(this,
                            LanguageConfig.getInstance().SwapubAlertView_Title,
                            LanguageConfig.getInstance().SwapubAlertView_NewVersion_Content,
                            false
                    ).observe(this, it -> {
                        goToGooglePlay();
                    });
                } else if (versionControlInfo.getStatus() == 2) {
                    if (SharedPrefsData.getCurrentTimeMillis(this) == 0) {
                        popUpdateAlert();
                    } else {
                        if (verificationDate() >= 1) {
                            popUpdateAlert();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts whole days since the stored time by integer division of the millisecond gap by
     * 86,400,000, truncating toward zero, so 47 hours gives 1. checkUpdateApp tests the stored
     * time for 0 before calling this.
     */
    public int verificationDate() {
        int currentDay = 0;
        try {
            long currentTimeMillis = SharedPrefsData.getCurrentTimeMillis(this);
            long now = System.currentTimeMillis();
            currentDay = (int) ((now - currentTimeMillis) / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDay;
    }

    private void popUpdateAlert() {
        DialogUtil.getInstance().showAlert(this, LanguageConfig.getInstance().SwapubAlertView_Title,
                LanguageConfig.getInstance().SwapubAlertView_NewVersion_Content,
                true
        ).observe(this, it -> {
            // Choice 0 opens the store. Any choice stores the current time, which starts a new
            // one-day wait before status 2 alerts again.
            if (it == 0) {
                goToGooglePlay();
            }
            SharedPrefsData.setCurrentTimeMillis(this, System.currentTimeMillis());
        });
    }

    private void goToGooglePlay() {
        // DevelopeConsts.isChinaVersion picks which store page is opened.
        String storeUrl = DevelopeConsts.isChinaVersion ?
                "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub" :
                "https://play.google.com/store/apps/details?id=com.mimetor.swapub";
        // A failure to start an activity for the URL, such as no handler for ACTION_VIEW, is
        // printed and ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by onBackPressed on the home entry, with texts looked up by key through
     * RemoteGetString. Confirm dismisses the dialog and finishes the activity, and cancel only
     * dismisses.
     */
    public void closeAppAlert() {
        final SwapubAlertDialog mAlertDialog = new SwapubAlertDialog(this);
        mAlertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Close_App_Confirm"));
        mAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"), v -> {
            mAlertDialog.dismiss();
            finish();
        });
        mAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Cancel_Button"), v -> mAlertDialog.dismiss());
        mAlertDialog.show();
    }

    private void getServerConfig() {
        // Every emission replaces the data held by the ServerConfig singleton, and each value is
        // kept in UserProfile, which the screens read.
        viewModel.getServerConfig().observe(this, serverConfigMap -> {
            ServerConfig.getInstance().setDatas(serverConfigMap);
            serverConfigMap.forEach((key, value) -> UserProfile.addServerConfig(new ServerConfigInfo(key, value)));
        });
    }

    public void getPointMissionList() {
        // A separate PointsMallViewModel; each emission replaces the data of the
        // GetPointMissionList singleton.
        PointsMallViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        viewModel.setContext(this);
        viewModel.getPointMissionList().observe(this, missionListMap -> GetPointMissionList.getInstance().setDatas(missionListMap));
    }

    private void registerBroadcastReceiver() {
        // A new receiver is created only when none is held or the weak reference has been cleared,
        // and the filter listens for FAIR_PAGE only.
        if (receiver == null || receiver.get() == null) {
            receiver = new WeakReference<>(new Receiver());

            filter = new IntentFilter();
            filter.addAction("FAIR_PAGE");
            registerReceiver(receiver.get(), filter);
        }
    }

    private void unregisterBroadcastReceiver() {
        // Skips when nothing is held. Otherwise it unregisters, then clears and drops the
        // reference, so a later register creates a new receiver.
        if (receiver != null && receiver.get() != null) {
            unregisterReceiver(receiver.get());

            receiver.clear();
            receiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on home asks whether to close the app; on any other entry it returns to home
        // instead of leaving.
        if (bottomLayoutCurrentIndex == 0) {
            closeAppAlert();
        } else {
            setHomeTab();
        }
    }

    // Marks a pending jump to the fair or wish page, handled in onResume
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only records the request, and onResume performs the jump. The broadcast must carry
            // extras, since getExtras() is dereferenced directly.
            fairPage = true;
            actionPage = intent.getExtras().getString("actionPage");
        }
    }

    /**
     * Returns this activity itself.
     */
    public MainActivity getMainActivity() {
        return this;
    }
}
