/*
 * Lets the user pick a category or a location in one screen. Four fragments share one container,
 * and changeFragment shows exactly one of them inside a single transaction. The header row
 * (location text, arrow and bookmark button) switches between the category screen and the location
 * screens. Picking a category or a location writes the choice into UserProfile. The activity then
 * closes after the platform's short animation time, using mCloseActivityHandler. Fragments reach
 * the two selection listeners through their public getters, and initFragment must run before the
 * first changeFragment call.
 */
package com.mimetor.swapub.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.fragment.CategorySelectFragment;
import com.mimetor.swapub.fragment.LocationBookmarkFragment;
import com.mimetor.swapub.fragment.LocationSearchFragment;
import com.mimetor.swapub.fragment.LocationSelectorFragment;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;

public class CategoryLocationActivity extends AppCompatActivity
{
    private final String TAG = CategoryLocationActivity.class.getSimpleName();

    // Toolbar
    private Toolbar mToolbar;

    // Location interface
    private EmojiAppCompatTextView mLocationText;
    private ImageView mLocationArrow;
    private ImageButton mBookmarkButton;

    // Fragments
    private int mPreviousFragment = FRAGMENT_CATEGORY;
    /**
     * Holds the id of the fragment now shown; changeFragment copies it into mPreviousFragment
     * before overwriting it, so the pair of ids can pick the slide animation.
     */
    private int mCurrentFragment = FRAGMENT_CATEGORY;
    /**
     * Ids accepted by changeFragment. Any other value matches no case in either switch, so all
     * four fragments end up hidden and no animation is set.
     */
    public static final int FRAGMENT_CATEGORY = 1;
    public static final int FRAGMENT_LOCATION_SEARCH = 2;
    public static final int FRAGMENT_LOCATION_SELECTOR = 3;
    public static final int FRAGMENT_LOCATION_BOOKMARK = 4;

    private Context mContext;
    private GATracker mTracker;

    /**
     * Read from the FOR_WISH_WALL extra. It chooses the wish-wall category slot in UserProfile and
     * keeps the location header in its normal white look.
     */
    private boolean mForWishWall = false;

    private FrameLayout mDivider;
    private RelativeLayout mLocationTextLayout = null;

    private CategorySelectFragment mCategorySelectFragment;
    private LocationSearchFragment mLocationSearchFragment;
    private LocationSelectorFragment mLocationSelectorFragment;
    private LocationBookmarkFragment mLocationBookmarkFragment;

    /**
     * Starts from the IS_DEFAULT extra; toolbarConfigure clears it whenever the selected category
     * key is not the latest-title key.
     */
    private boolean isDefault = true;

    /**
     * Holds at most one hint bubble per creation; which one is shown depends on the stored
     * reminder flags.
     */
    private SwapubSpeechBubble mSwapubSpeechBubble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DKLog.d(TAG, Trace.getCurrentMethod());

        mContext = this;

        // Extras may be null; the field defaults (not wish wall, default true) then stay in force.
        Bundle extras = getIntent().getExtras();

        if(extras != null)
        {
            mForWishWall = extras.getBoolean("FOR_WISH_WALL", false);
            isDefault = extras.getBoolean("IS_DEFAULT", true);
        }
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        // The extras are read first because toolbarConfigure branches on mForWishWall and
        // isDefault, and toolbarConfigure must follow setContentView so the toolbar view exists.
        setContentView(R.layout.activity_category_location);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbarConfigure();

        mLocationTextLayout = (RelativeLayout) findViewById(R.id.location_text_layout);
        mBookmarkButton = (ImageButton) findViewById(R.id.bookmark_btn);
        mLocationArrow = (ImageView) findViewById(R.id.location_icon);

        // A tap on the header opens location search from the category screen. From any other
        // screen it returns to categories and clears the bookmark button highlight.
        mLocationTextLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mCurrentFragment == FRAGMENT_CATEGORY)
                    changeFragment(FRAGMENT_LOCATION_SEARCH);
                else
                {
                    mBookmarkButton.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    changeFragment(FRAGMENT_CATEGORY);
                }
            }
        });
        mDivider = (FrameLayout) findViewById(R.id.divider);
        mLocationText = (EmojiAppCompatTextView) findViewById(R.id.location_textview);
        // The header starts with the stored selected location; mOnLocationSelectedListener
        // replaces this text when a new location is picked.
        mLocationText.setText(UserProfile.getSelectedLocation(mContext).getFullString());

        mBookmarkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A NoClassDefFoundError from the transition classes is printed and swallowed, so
                // the click still switches fragments, only without the layout animation.
                try {
                    TransitionManager.beginDelayedTransition(mLocationTextLayout, new AutoTransition());
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }

                // The bookmark button toggles: from categories it highlights itself with the
                // category background and opens bookmarks; from anywhere else it turns transparent
                // and goes back to categories.
                if(mCurrentFragment == FRAGMENT_CATEGORY)
                {
                    mBookmarkButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.BG_CATEGORY_BG));
                    changeFragment(FRAGMENT_LOCATION_BOOKMARK);
                }
                else
                {
                    mBookmarkButton.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    changeFragment(FRAGMENT_CATEGORY);
                }
            }
        });

        // changeFragment hides and shows all four fragment fields, so initFragment has to assign
        // them first. The first call is category-to-category, so no custom animation is set.
        initFragment();
        changeFragment(FRAGMENT_CATEGORY);

        // Only one hint can appear. The location-select hint comes first; the bookmark hint
        // appears only once that one is known and the bookmark button is visible. Tapping a
        // bubble's button stores 1, and tapping outside it stores 0.
        boolean isKnownLocationSelect = SwapubSpeechRemind.getKnownLocationSelect(getApplicationContext());
        boolean isKnownLocationBookmarkOpen = SwapubSpeechRemind.getKnownLocationBookmarkOpen(getApplicationContext());;

        if (mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing())
        {
            if (!isKnownLocationSelect)
            {
                mSwapubSpeechBubble = new SwapubSpeechBubble(this, mLocationText, SwapubSpeechBubble.PointLocation.LEFT, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 80, 0);
                mSwapubSpeechBubble.setTextKey("BubbleView_Location_Select");
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        SwapubSpeechRemind.saveKnownLocationSelect(getApplicationContext(), 1);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        SwapubSpeechRemind.saveKnownLocationSelect(getApplicationContext(), 0);
                    }
                });

                mSwapubSpeechBubble.show();
            }
            else if (!isKnownLocationBookmarkOpen)
            {
                // changeFragment(FRAGMENT_CATEGORY) above leaves the bookmark button visible
                // unless a later call hides it.
                if (mBookmarkButton.getVisibility() == View.VISIBLE)
                {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(this, mBookmarkButton, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT);
                    mSwapubSpeechBubble.setTextKey("BubbleView_Location_Bookmark_Open");

                    mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            SwapubSpeechRemind.saveKnownLocationBookmarkOpen(getApplicationContext(), 1);
                        }
                    });
                    mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            SwapubSpeechRemind.saveKnownLocationBookmarkOpen(getApplicationContext(), 0);
                        }
                    });

                    mSwapubSpeechBubble.show();
                }

            }
        }
    }

    /**
     * Sets the header title from the category slot that matches the mode. An empty category value
     * shows the latest-title key instead. It also hides the side buttons and shows the current
     * location as a subtitle with its icon.
     */
    private void toolbarConfigure()
    {
        if(!mForWishWall)
        {
            if(UserProfile.getSelectedCategory().getValue().equals(""))
                ToolbarController.setHeaderTitleCategory(mToolbar, "MainView_Nav_Latest_Title");
            else
                ToolbarController.setHeaderTitleCategory(mToolbar, UserProfile.getSelectedCategory().getKey());
        }
        else
        {
            if(UserProfile.getSelectedCategoryWishWall().getValue().equals(""))
                ToolbarController.setHeaderTitleCategory(mToolbar, "MainView_Nav_Latest_Title");
            else
                ToolbarController.setHeaderTitleCategory(mToolbar, UserProfile.getSelectedCategoryWishWall().getKey());
        }
        ToolbarController.hideBothSideButton(mToolbar);
        // Set the subtitle click listener only after the short animation delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tapping the subtitle flips its icon and then closes through the same delayed
                // handler used by back and by the selection listeners.
                ToolbarController.setSubtitleClickListener(mToolbar, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        ToolbarController.setSubtitleIcon(mToolbar, false);
                        mCloseActivityHandler.sendEmptyMessageDelayed(0, getApplicationContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

                    }
                });
            }
        },getApplicationContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

        ToolbarController.setSubtitleText(mToolbar, UserProfile.getSelectedLocation(mContext).getFullString());
        ToolbarController.setSubtitleIcon(mToolbar, true);
        // Only the normal category slot is checked here, even in wish-wall mode. For example, with
        // key "MainView_Nav_Latest_Title" and IS_DEFAULT true, the title is reset to the latest
        // title. Any other key clears isDefault and leaves the title set above.
        if(!UserProfile.getSelectedCategory().getKey().equals("MainView_Nav_Latest_Title"))
            isDefault = false;

        if(isDefault)
        {
            ToolbarController.setHeaderTitleCategory(mToolbar, "MainView_Nav_Latest_Title");
        }

    }

    /**
     * After the activity is recreated, the fragment manager already holds the fragments under
     * their class-name tags. If the category fragment is found, all four are looked up again by
     * tag and the listener is re-attached, because the listener belongs to the new activity
     * instance. Otherwise all four are created and added in one transaction, which is why the
     * restore path expects the other three to exist too.
     */
    private void initFragment()
    {
        CategorySelectFragment restored = (CategorySelectFragment) getSupportFragmentManager().findFragmentByTag(CategorySelectFragment.class.getSimpleName());
        if(restored != null)
        {
            mCategorySelectFragment = restored;
            mLocationSearchFragment = (LocationSearchFragment) getSupportFragmentManager().findFragmentByTag(LocationSearchFragment.class.getSimpleName());
            mLocationSelectorFragment = (LocationSelectorFragment) getSupportFragmentManager().findFragmentByTag(LocationSelectorFragment.class.getSimpleName());
            mLocationBookmarkFragment = (LocationBookmarkFragment) getSupportFragmentManager().findFragmentByTag(LocationBookmarkFragment.class.getSimpleName());
            mCategorySelectFragment.setOnCategorySelectedListener(getCategorySelectedListener());
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        mCategorySelectFragment = CategorySelectFragment.newInstance();

        Bundle bundle = new Bundle();
        // The category fragment gets the wish-wall mode as an argument under the key
        // "mForWishWall".
        bundle.putBoolean("mForWishWall", mForWishWall);
        mCategorySelectFragment.setArguments(bundle);

        mLocationSearchFragment = LocationSearchFragment.newInstance();
        mLocationSelectorFragment = LocationSelectorFragment.newInstance();
        mLocationBookmarkFragment = LocationBookmarkFragment.newInstance();

        mCategorySelectFragment.setOnCategorySelectedListener(getCategorySelectedListener());

        // All four fragments share fragment_layout, and each tag is its class simple name,
        // matching the lookups in the restore branch.
        ft.add(R.id.fragment_layout, mCategorySelectFragment, CategorySelectFragment.class.getSimpleName());
        ft.add(R.id.fragment_layout, mLocationSearchFragment, LocationSearchFragment.class.getSimpleName());
        ft.add(R.id.fragment_layout, mLocationSelectorFragment, LocationSelectorFragment.class.getSimpleName());
        ft.add(R.id.fragment_layout, mLocationBookmarkFragment, LocationBookmarkFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    /**
     * Only adds hide operations to the caller's transaction; nothing is committed here.
     */
    private void hideAllFragment(FragmentTransaction ft)
    {
        ft.hide(mCategorySelectFragment);
        ft.hide(mLocationSearchFragment);
        ft.hide(mLocationSelectorFragment);
        ft.hide(mLocationBookmarkFragment);
    }

    /**
     * Records the previous id and then picks animations from the pair. For example, going from
     * selector (3) to search (2) slides in from the top and out to the bottom. Going from category
     * (1) to search fades in instead, and any move to the selector slides in from the bottom and
     * out to the top.
     */
    public void changeFragment(int fragmentId)
    {
        mPreviousFragment = mCurrentFragment;
        mCurrentFragment = fragmentId;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (mCurrentFragment)
        {
            case FRAGMENT_CATEGORY:
                if(mPreviousFragment != FRAGMENT_CATEGORY)
                    ft.setCustomAnimations(R.anim.category_slide_in_from_bottom, R.anim.fade_out);
                break;
            case FRAGMENT_LOCATION_BOOKMARK:
            case FRAGMENT_LOCATION_SEARCH:
                if(mPreviousFragment == FRAGMENT_LOCATION_SELECTOR)
                    ft.setCustomAnimations(R.anim.category_slide_in_from_top, R.anim.category_slide_out_to_bottom);
                else
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.category_slide_out_to_bottom);
                break;
            case FRAGMENT_LOCATION_SELECTOR:
                ft.setCustomAnimations(R.anim.category_slide_in_from_bottom, R.anim.category_slide_out_to_top);
                break;
        }

        // All fragments are hidden, then the target is shown, in the same transaction, so a known
        // id leaves exactly one fragment visible.
        hideAllFragment(ft);

        switch (fragmentId)
        {
            case FRAGMENT_CATEGORY:
                ft.show(mCategorySelectFragment);
                break;
            case FRAGMENT_LOCATION_SEARCH:
                ft.show(mLocationSearchFragment);
                break;
            case FRAGMENT_LOCATION_SELECTOR:
                ft.show(mLocationSelectorFragment);
                break;
            case FRAGMENT_LOCATION_BOOKMARK:
                ft.show(mLocationBookmarkFragment);
                break;
        }
        ft.commitAllowingStateLoss();

        // The delayed transition starts before the header's color, icon and visibility change, so
        // those changes animate.
        try {
            TransitionManager.beginDelayedTransition(mLocationTextLayout, new AutoTransition());
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        // The orange text, upward arrow and hidden bookmark button apply only to the search and
        // selector screens outside wish-wall mode. Every other case restores the white text, the
        // normal arrow and a visible button.
        if((mCurrentFragment == FRAGMENT_LOCATION_SELECTOR || mCurrentFragment == FRAGMENT_LOCATION_SEARCH) && !mForWishWall)
        {
            mLocationText.setTextColor(ContextCompat.getColor(mContext, R.color.TEXT_ORANGE));
            mLocationArrow.setImageResource(R.drawable.location_arrow_placeholder_up);
            mBookmarkButton.setVisibility(View.GONE);
        }
        else
        {
            mLocationText.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            mLocationArrow.setImageResource(R.drawable.location_arrow);
            mBookmarkButton.setVisibility(View.VISIBLE);
        }

        // The divider is hidden only for the selector. On the bookmark screen it takes the
        // category background color and the button shows its rollover icon; otherwise the grey
        // divider and plain icon are used.
        if(mCurrentFragment == FRAGMENT_LOCATION_SELECTOR)
        {
            mDivider.setVisibility(View.INVISIBLE);
        }
        else
        {
            if(mCurrentFragment == FRAGMENT_LOCATION_BOOKMARK)
            {
                mDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.BG_CATEGORY_BG));
                mBookmarkButton.setImageResource(R.drawable.list_rollover);
            }
            else
            {
                mDivider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.BG_888_GREY));
                mBookmarkButton.setImageResource(R.drawable.list);
            }
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Bookmark history is saved on every pause; the fragment field is assigned during onCreate
        // through initFragment.
        mLocationBookmarkFragment.saveHistory();
    }

    public interface OnCategorySelectedListener
    {
        public void onCategorySelected(CategoryInfo categoryInfo) ;
    }

    /**
     * Stores the category in the wish-wall slot or the normal slot and raises the matching changed
     * flag. It then sends a "SelectCategory" tracker event with the category key and closes after
     * the short animation time.
     */
    private OnCategorySelectedListener mCategorySelectedListener = new OnCategorySelectedListener()
    {
        @Override
        public void onCategorySelected(CategoryInfo categoryInfo)
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + categoryInfo);

            if(mForWishWall)
            {
                UserProfile.setSelectedCategoryWishWall(categoryInfo);
                UserProfile.setCategoryOrLocationChangedWishWall(true);
            }
            else
            {
                UserProfile.setSelectedCategory(categoryInfo);
                UserProfile.setCategoryOrLocationChanged(true);
            }

            mTracker.sendEvents("SelectCategory", String.valueOf(categoryInfo.getKey()), "", true);

            ToolbarController.setSubtitleIcon(mToolbar, false);
            mCloseActivityHandler.sendEmptyMessageDelayed(0, mContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    };

    public OnCategorySelectedListener getCategorySelectedListener()
    {
        return mCategorySelectedListener;
    }

    public interface OnLocationSelectedListener
    {
        public void onLocationSelected(PoliticalSet politicalSet, boolean needclose);
    }

    /**
     * A location applies to both modes, so both changed flags are raised. The selector is reset
     * and the location is added to bookmark history. The header text and toolbar subtitle are
     * refreshed, and the activity closes only when needclose is true; otherwise the user stays on
     * the current screen.
     */
    private OnLocationSelectedListener mOnLocationSelectedListener = new OnLocationSelectedListener()
    {
        @Override
        public void onLocationSelected(PoliticalSet politicalSet, boolean needclose)
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + politicalSet);

            UserProfile.setSelectedLocation(mContext, politicalSet);
            UserProfile.setCategoryOrLocationChanged(true);
            UserProfile.setCategoryOrLocationChangedWishWall(true);
            mLocationSelectorFragment.resetSelectedLocation();
            mLocationBookmarkFragment.addHistory(politicalSet);

            mLocationText.setText(politicalSet.getFullString());
            ToolbarController.setSubtitleText(mToolbar, UserProfile.getSelectedLocation(mContext).getFullString());

            if(needclose)
            {
                ToolbarController.setSubtitleIcon(mToolbar, false);
                mCloseActivityHandler.sendEmptyMessageDelayed(0, mContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
            }

        }
    };

    public OnLocationSelectedListener getOnLocationSelectedListener()
    {
        return mOnLocationSelectedListener;
    }

    /**
     * super is not called, so back never finishes at once: the subtitle icon flips first and the
     * close follows after the short animation time.
     */
    @Override
    public void onBackPressed()
    {
        ToolbarController.setSubtitleIcon(mToolbar, false);
        mCloseActivityHandler.sendEmptyMessageDelayed(0, mContext.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * Every delayed close lands here: it finishes the activity and replaces the exit animation
     * with a fade-out.
     */
    private Handler mCloseActivityHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg)
        {
            finish();
            overridePendingTransition(R.anim.null_animation, R.anim.fade_out);
            return true;
        }
    });
}
