/*
 * Supplies the pages of a ViewPager on a welcome screen: in tutorial mode, a run of picture pages
 * followed by one login page; otherwise, the login page alone. The constructor fills the tutorial
 * page list once, from remote strings and drawables. instantiateItem later reads that list by
 * position and inflates either a tutorial layout or the login layout. The login layout's buttons
 * pass each click to the LoginCallback set through setCallback, so that setter must run before any
 * button is pressed. Views are added to the container on creation and removed on destroy, and the
 * view itself serves as the page key.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.DeveloperActivity;
import com.mimetor.swapub.activity.WelcomeActivity;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.sdk.LoginCallback;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class TutorialPagerAdapter extends PagerAdapter {

    public static final String TAG = "TutorialPagerAdapter";
    /**
     * Filled once by initTutorialPages and never cleared; in tutorial mode its size plus one login
     * page gives the page count.
     */
    private ArrayList<TutorialPage> mTutorialPages = new ArrayList<TutorialPage>();
    /**
     * Read by both getCount and instantiateItem on each call, so positions map to pages only while
     * both see the same value.
     */
    private boolean isTutorialMode = false;
    /**
     * Also used to start DeveloperActivity through a cast to Activity, so it must be an Activity
     * for the developer button to work.
     */
    private Context mContext;
    private LoginCallback mLoginCallback;
    private GATracker mTracker;

    /**
     * Builds the tutorial pages right away; a null context leaves the list empty, so tutorial mode
     * then counts 0 + 1 = 1 page, the login page.
     */
    public TutorialPagerAdapter(Context context) {
        mContext = context;
        initTutorialPages(mContext);
    }

    /**
     * Every login button listener calls this callback without a null check, so a click before it
     * is set throws NullPointerException.
     */
    public void setCallback(LoginCallback callback) { mLoginCallback = callback; }

    /**
     * Shows the page dots only in tutorial mode, since the single login page needs none; the
     * indicator must not be null.
     */
    public void setTutorialMode(boolean mode, CircleIndicator indicator) {
        isTutorialMode = mode;
        if (isTutorialMode == true) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    public void setTracker(GATracker tracker) { mTracker = tracker; }

    /**
     * With five tutorial pages, tutorial mode gives 6: positions 0 to 4 are tutorial pages and
     * position 5 is the login page; otherwise position 0, the only page, is the login page.
     */
    @Override
    public int getCount() {
        if (isTutorialMode) {
            return mTutorialPages.size()+1;
        }
        return 1;
    }
    /**
     * Works because instantiateItem returns the inflated view itself as the page key.
     */
    public boolean isViewFromObject(View view, Object object) { return view == object; }

    /**
     * The key is cast to View because instantiateItem returned the view it added to the container.
     */
    public void destroyItem(ViewGroup container, int position, Object object)     {
        container.removeView((View) object);
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        LayoutInflater li = (LayoutInflater) container.getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // Positions past the last tutorial page, and every position outside tutorial mode, fall
        // through to the login layout.
        if (isTutorialMode && position < mTutorialPages.size()) {

            // Inflated without a parent, because the view is added to the container by hand at the
            // end of this method.
            view = li.inflate(R.layout.fragment_tutorial_layout, null);

            ImageView background = (ImageView) view.findViewById(R.id.imageView_tutorial_background);

            TextView title = (TextView) view.findViewById(R.id.textView_tutorial_title);
            TextView content = (TextView) view.findViewById(R.id.textView_tutorial_content);

            // The drawable, title and text all come from the list entry at the same index as the
            // page position.
            background.setImageResource(mTutorialPages.get(position).getBackgroundResId());
            title.setText(mTutorialPages.get(position).getTitle());
            content.setText(mTutorialPages.get(position).getContent());
        } else {

            view = li.inflate(R.layout.fragment_login_layout, null);

            RemoteTextView textViewLogin = (RemoteTextView)view.findViewById(R.id.textView_login);
            RemoteTextView textViewJoin = (RemoteTextView)view.findViewById(R.id.textView_join);

            RemoteTextView textViewFB = (RemoteTextView)view.findViewById(R.id.textView_fb);
            RemoteTextView textViewTwitter = (RemoteTextView)view.findViewById(R.id.textView_twitter);

            RemoteTextView textViewFb2 = (RemoteTextView)view.findViewById(R.id.textView_fb2);
            RemoteTextView textViewGoogle = (RemoteTextView)view.findViewById(R.id.textView_google);

            RemoteTextView textViewDorlelioLogin = (RemoteTextView)view.findViewById(R.id.bfLogin);
            ConstraintLayout bfLayout = (ConstraintLayout)view.findViewById(R.id.bfLayout);

            ConstraintLayout layoutChinaVersionButtons = (ConstraintLayout)view.findViewById(R.id.china_version_buttons);

            ConstraintLayout layoutChinaVersionGoogle = (ConstraintLayout)view.findViewById(R.id.china_version_google);

            LinearLayout layoutButtons = (LinearLayout)view.findViewById(R.id.login_buttons);
            TextView textViewDeveloperMode = (TextView)view.findViewById(R.id.textView_developer_mode);

            // Runs before the region checks below; what it does to bfLayout is decided inside
            // FunctionUtil.
            FunctionUtil.getInstance().userLocationCheck(mContext, "TW", bfLayout, View.GONE);

            // The country code is fetched for each comparison and matched case-insensitively
            // against cn, hk and mo; either branch leaves the button container visible.
            if (DevelopeConsts.isChinaVersion || GlobalConst.getCountryCode(mContext.getApplicationContext()).equalsIgnoreCase("cn") || GlobalConst.getCountryCode(mContext.getApplicationContext()).equalsIgnoreCase("hk") || GlobalConst.getCountryCode(mContext.getApplicationContext()).equalsIgnoreCase("mo")) {
                layoutChinaVersionButtons.setVisibility(View.VISIBLE);
                // Only the build flag hides the second Facebook button and the Google button; a
                // matching country code alone leaves them visible.
                if (DevelopeConsts.isChinaVersion) {
                    textViewFb2.setVisibility(View.GONE);
                    textViewGoogle.setVisibility(View.GONE);
                } else {
                    textViewFb2.setVisibility(View.VISIBLE);
                    textViewGoogle.setVisibility(View.VISIBLE);
                }
            } else {
                layoutChinaVersionButtons.setVisibility(View.VISIBLE);
                textViewFb2.setVisibility(View.VISIBLE);
                textViewGoogle.setVisibility(View.VISIBLE);
            }

            // Prefers the locale held by GlobalConst and falls back to the resource
            // configuration's locale when that one is null.
            Locale sysLocal = GlobalConst.getSystemLocale();
            if (sysLocal == null) {
                sysLocal = mContext.getResources().getConfiguration().locale;
            }

            // WelcomeActivity decides from the locale whether the login_buttons row is shown.
            if(WelcomeActivity.isSupportTwitterLogin(sysLocal)) {
                layoutButtons.setVisibility(View.VISIBLE);
            } else {
                layoutButtons.setVisibility(View.GONE);
            }

            // Each listener reads mLoginCallback when clicked, not when created, so a callback set
            // after the page is built still takes effect.
            textViewLogin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onNormalLogin();
                }});

            textViewJoin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onNormalJoin();
                }});

            textViewFB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onFacebookLogin();
                }});

            textViewTwitter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onTwitterLogin();
                }});

            // This second Facebook button, shown or hidden together with the Google one, fires the
            // same callback as textViewFB.
            textViewFb2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onFacebookLogin();
                }});

            textViewGoogle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onGoogleLogin();
                }});

            textViewDorlelioLogin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mLoginCallback.onDorlelioLogin();
                }});

            //Hide or show developer mode button
            if (DevelopeConsts.isDebug) {
                textViewDeveloperMode.setVisibility(View.VISIBLE);
            } else {
                textViewDeveloperMode.setVisibility(View.GONE);
            }

            // The listener is attached in every build; while the button is GONE it cannot receive
            // clicks.
            textViewDeveloperMode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startDeveloperActivity();
                }});
        }

        // Index 0 puts the new page first among the container's children; the returned view is the
        // key that isViewFromObject and destroyItem later receive.
        container.addView(view, 0);
        return view;
    }

    /**
     * Opens DeveloperActivity with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is
     * brought forward and the activities above it are finished. The transition override then casts
     * mContext to Activity and throws ClassCastException if it is not one.
     */
    private void startDeveloperActivity() {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(mContext, DeveloperActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

    /**
     * Returns the list untouched when the context is null or the list already has entries, so
     * repeated calls never add duplicates; otherwise it adds five pages in a fixed order.
     */
    private ArrayList<TutorialPage> initTutorialPages(Context context) {
        if (context == null) return mTutorialPages;
        if (mTutorialPages.isEmpty() == false) {
            return mTutorialPages;
        }
        // The drawable set depends on whether the remote fair title equals a fixed literal; both
        // branches read the same ten remote string keys, so only the images differ.
        if ("市集".equals(RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Fair_Title"))) {
            TutorialPage page1 = new TutorialPage(R.drawable.tutorial1_tw, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Fair_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Fair_Content"));
            TutorialPage page2 = new TutorialPage(R.drawable.tutorial2_tw, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Profile_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Profile_Content"));
            TutorialPage page3 = new TutorialPage(R.drawable.tutorial3_tw, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Wishwall_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Wishwall_Content"));
            TutorialPage page4 = new TutorialPage(R.drawable.tutorial4_tw, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Categories_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Categories_Content"));
            TutorialPage page5 = new TutorialPage(R.drawable.tutorial5_tw, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Creative_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Creative_Content"));

            mTutorialPages.add(page1);
            mTutorialPages.add(page2);
            mTutorialPages.add(page3);
            mTutorialPages.add(page4);
            mTutorialPages.add(page5);
        } else {
            // Uses the _en drawables whenever the remote title differs from the literal, including
            // when it is null, since equals on the literal returns false for null.
            TutorialPage page1 = new TutorialPage(R.drawable.tutorial1_en, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Fair_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Fair_Content"));
            TutorialPage page2 = new TutorialPage(R.drawable.tutorial2_en, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Profile_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Profile_Content"));
            TutorialPage page3 = new TutorialPage(R.drawable.tutorial3_en, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Wishwall_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Wishwall_Content"));
            TutorialPage page4 = new TutorialPage(R.drawable.tutorial4_en, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Categories_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Categories_Content"));
            TutorialPage page5 = new TutorialPage(R.drawable.tutorial5_en, RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Creative_Title"), RemoteGetString.getRemoteString(context.getApplicationContext(), "WelcomeView_Tutorial_Creative_Content"));

            mTutorialPages.add(page1);
            mTutorialPages.add(page2);
            mTutorialPages.add(page3);
            mTutorialPages.add(page4);
            mTutorialPages.add(page5);
        }
        return mTutorialPages;
    }

    /**
     * Reads the language of the configuration locale and returns true when it ends with zh, so zh
     * gives true and en gives false.
     */
    public static boolean isZh(Context context)
    {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * Holds one tutorial page: a drawable resource id for the background plus the title and
     * content shown over it; the adapter only reads these through the getters.
     */
    private class TutorialPage {

        private int backgroundResId;

        private String title;
        private String content;

        TutorialPage(int res, String title, String content) {
            backgroundResId = res;
            this.title = title;
            this.content = content;
        }

        int getBackgroundResId() {
            return backgroundResId;
        }

        public void setBackgroundResId(int backgroundResId) {
            this.backgroundResId = backgroundResId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
