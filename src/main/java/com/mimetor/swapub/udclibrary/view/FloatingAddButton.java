/*
 * Builds a floating action menu: a main button that, when tapped, rotates and fans out a left, a
 * right and an optional center action button, each with a text label. Expanding measures the
 * on-screen centers of the buttons and stores each action button's offset to the main button, and
 * the action buttons' slide animations run from or toward those offsets. Showing and hiding the
 * main button goes through messages on mScrollIdleHandler, and each of the four public posting
 * methods clears pending messages first, so only the latest request runs. Each action click sends
 * a tracker event for a positive user id, opens a page chosen from the activity given to
 * bindActivity, then hides the whole widget. The center button and label appear only when the
 * server config flag read by recheckServerConfig is true.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMakeWishPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class FloatingAddButton extends RelativeLayout {

    private final String TAG = "FloatingAddButton";

    /**
     * Message codes handled by mScrollIdleHandler.
     */
    private final int SHOW_MAIN_FAB = 1000;
    private final int HIDE_MAIN_FAB = 1001;
    private final int SHOW_TEXT = 1002;
    private final int ONLY_HIDE_MAIN_FAB = 1003;
    /**
     * Default offsets in pixels from each action button's resting spot to the main button's center
     * (main minus action). scrollerProcess replaces them with measured values only after that
     * call's animations are already built, so the first expansion always animates with these
     * defaults.
     */
    private int mLeftTranslateX = 120;
    private int mLeftTranslateY = 168;
    private int mRightTranslateX = -120;
    private int mRightTranslateY = 168;
    private int mCenterTranslateX = 0;
    private int mCenterTranslateY = 168;
    /**
     * In this class it acts only as a 500-pixel bound on the measured and stored offsets, never as
     * a time.
     */
    public static final long SCROLL_IDOL_INTERVAL = 500;

    private Context mContext;
    private Activity mActivity;

    private ImageView mMainButton;
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private ImageView mCenterButton;
    private TextView mLeftText;
    private TextView mRightText;
    private TextView mCenterText;

    private GATracker mTracker;

    /**
     * Stays false unless recheckServerConfig reads the text "true" in any letter case; a null or
     * any other value yields false.
     */
    private boolean isInviteEnable = false;

    /**
     * Toggles the menu open or closed.
     */
    private View.OnClickListener mainButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            scrollerProcess();
        }
    };

    /**
     * Sends the tracker event only for a positive user id. When no activity is bound, nothing
     * opens, but the widget is still hidden.
     */
    private View.OnClickListener leftButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            UdcApplication udcApplication = ((UdcApplication) mContext.getApplicationContext());
            udcApplication.getMyAccount();
            int user_id = UserProfile.getMyUserId(mContext);
            if (user_id > 0){
                mTracker.sendEvents("FastLinkMenu_Add_Product", String.valueOf(user_id), "", true);
            }

            if(mActivity != null) {
                // The activity's class-name suffix picks the extra arguments: -1 with 1 on an
                // activity ending in "FairActivity", -1 with 2 on one ending in "ProfileActivity",
                // and the one-argument form otherwise.
                if(mActivity.getLocalClassName().endsWith("FairActivity")) {
                    new TransferCameraPage(mActivity, -1, 1);
                } else if(mActivity.getLocalClassName().endsWith("ProfileActivity")){
                    new TransferCameraPage(mActivity, -1, 2);
                } else {
                    new TransferCameraPage(mActivity);
                }
            }
            forceHideMainButton();
        }
    };
    /**
     * Mirrors the left listener: a name ending in "WishWallActivity" passes 1, one ending in
     * "ProfileActivity" passes 2, and any other name uses the two-argument form.
     */
    private View.OnClickListener rightButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int user_id = UserProfile.getMyUserId(mContext);
            if (user_id > 0){
                mTracker.sendEvents("FastLinkMenu_Add_Wish", String.valueOf(user_id), "", true);
            }

            if(mActivity != null) {
                if(mActivity.getLocalClassName().endsWith("WishWallActivity")) {
                    new TransferMakeWishPage(mActivity, null, 1);
                }else if(mActivity.getLocalClassName().endsWith("ProfileActivity")){
                    new TransferMakeWishPage(mActivity, null, 2);
                } else {
                    new TransferMakeWishPage(mActivity, null);
                }
            }
            forceHideMainButton();
        }
    };

    /**
     * Unlike the left and right listeners, this one builds the invite page with mActivity without
     * first checking that an activity was bound.
     */
    private View.OnClickListener centerButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int user_id = UserProfile.getMyUserId(mContext);

            if (user_id > 0){
                mTracker.sendEvents("FastLinkMenu_Invite", String.valueOf(user_id), "", true);
            }
            new TransferInvitePage(mActivity);
            forceHideMainButton();
        }
    };

    /**
     * Filled only by the attribute constructor and null when an attribute is absent; init applies
     * each one only when it is non-null, so the inflated layout's defaults otherwise stay.
     */
    private Drawable mMainButtonDrawable, mMainButtonBackground, mLeftButtonDrawable, mRightButtonDrawable, mCenterButtonDrawable;
    /**
     * Left and right labels come from LanguageConfig, while the center label comes from the XML
     * attribute.
     */
    private String mLeftButtonTextKey, mRightButtonTextKey, mCenterButtonTextKey;


    /**
     * Reads the custom attributes before calling init, because init is what applies them to the
     * inflated children.
     */
    public FloatingAddButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Get Style Attribute
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FloatingAddButton, 0, 0);
        try {
            mMainButtonDrawable = a.getDrawable(R.styleable.FloatingAddButton_mainButtonDrawable);
            mMainButtonBackground = a.getDrawable(R.styleable.FloatingAddButton_mainButtonBackground);
            mLeftButtonDrawable = a.getDrawable(R.styleable.FloatingAddButton_leftButtonDrawable);
            mRightButtonDrawable = a.getDrawable(R.styleable.FloatingAddButton_rightButtonDrawable);
            mCenterButtonDrawable = a.getDrawable(R.styleable.FloatingAddButton_centerButtonDrawable);

            mLeftButtonTextKey = LanguageConfig.getInstance().FastLinkMenu_ButtonTitle_1;
            mRightButtonTextKey = LanguageConfig.getInstance().FastLinkMenu_ButtonTitle_2;
            mCenterButtonTextKey = a.getString(R.styleable.FloatingAddButton_centerButtonText);

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
        init(context);
    }

    /**
     * Skips attribute reading, so all drawables and label texts stay null and the layout's own
     * images and texts remain.
     */
    public FloatingAddButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Must be called before the left and right actions can open anything, because their listeners
     * open pages only when mActivity is non-null.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Inflates the layout into this view, looks up the children, starts with every action button
     * and label GONE, applies the custom drawables and texts, wires the listeners and reads the
     * invite flag.
     */
    private void init(Context context) {
        mContext = context;
        UdcApplication udcApplication = ((UdcApplication) mContext.getApplicationContext());
        mTracker = udcApplication.getDefaultTracker();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.floating_add_button_layout, this);
        mMainButton = (ImageView)findViewById(R.id.fab_main);
        mLeftButton = (ImageView)findViewById(R.id.fab_left);
        mRightButton = (ImageView)findViewById(R.id.fab_right);
        mCenterButton = (ImageView)findViewById(R.id.fab_center);

        mLeftText = (TextView)findViewById(R.id.fab_left_text);
        mRightText = (TextView)findViewById(R.id.fab_right_text);
        mCenterText = (TextView)findViewById(R.id.fab_center_text);

        // Keeps the main button drawn above the action buttons, which slide out from beneath its
        // center.
        mMainButton.bringToFront();
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setVisibility(View.GONE);
        mCenterButton.setVisibility(View.GONE);

        mLeftText.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mCenterText.setVisibility(View.GONE);

        if (null != mMainButtonDrawable)
        {
            mMainButton.setImageDrawable(mMainButtonDrawable);
            int padding = Utilities.dpToPx(context, 10);
            // A custom main icon gets 10 dp of padding on every side, so it is inset within its
            // background.
            mMainButton.setPadding(padding, padding, padding, padding);
        }

        if (null != mMainButtonBackground)
        {
            mMainButton.setBackground(mMainButtonBackground);
        }

        if (null != mLeftButtonDrawable)
        {
            // A custom action drawable becomes the background and the image is cleared, so only
            // the custom drawable shows.
            mLeftButton.setBackground(mLeftButtonDrawable);
            mLeftButton.setImageDrawable(null);
        }

        if (null != mRightButtonDrawable)
        {
            mRightButton.setBackground(mRightButtonDrawable);
            mRightButton.setImageDrawable(null);
        }

        if (null != mCenterButtonDrawable)
        {
            mCenterButton.setBackground(mCenterButtonDrawable);
            mCenterButton.setImageDrawable(null);
        }

        if (null != mLeftButtonTextKey)
        {
            mLeftText.setText(mLeftButtonTextKey);
        }

        if (null != mRightButtonTextKey)
        {
            mRightText.setText(mRightButtonTextKey);
        }

        if (null != mCenterButtonTextKey)
        {
            mCenterText.setText(mCenterButtonTextKey);
        }

        mMainButton.setOnClickListener(mainButtonOnClickListener);
        mLeftButton.setOnClickListener(leftButtonOnClickListener);
        mRightButton.setOnClickListener(rightButtonOnClickListener);
        mCenterButton.setOnClickListener(centerButtonOnClickListener);

        // The flag is read here once; call recheckServerConfig again after the server config
        // changes, or the center button keeps the old setting.
        recheckServerConfig();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DKLog.d(TAG, Trace.getCurrentMethod());
    }

    public void recheckServerConfig() {
        String isInviteEnableStr = UserProfile.getServerConfig("launch_fastlinkmenu_invite");
        try {
            isInviteEnable = Boolean.parseBoolean(isInviteEnableStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-button visibility serves as the open or closed state. Closing rotates the main button
     * back and hides the three action buttons. Opening sends the tracker event, rotates it, shows
     * the buttons, and schedules the labels for when the slide-out finishes.
     */
    public void scrollerProcess() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        UdcApplication udcApplication = ((UdcApplication) mContext.getApplicationContext());
        udcApplication.getMyAccount();

        if (mLeftButton.isShown()) {
            //hide
            mScrollIdleHandler.removeMessages(SHOW_TEXT);
            mMainButton.startAnimation(createRotateAnimation(true));
            hideLeftButton();
            hideRightButton();
            hideCenterButton();
        } else {
            //show
            int user_id = UserProfile.getMyUserId(mContext);
            if (user_id > 0){
                mTracker.sendEvents("FastLinkMenu_Click_Open", String.valueOf(user_id), "", true);
            }

            mMainButton.startAnimation(createRotateAnimation(false));
            showLeftButton();
            showRightButton();
            showCenterButton();

            // Clears every pending message, which also cancels any delayed show or hide of the
            // main button.
            mScrollIdleHandler.removeCallbacksAndMessages(null);
            mScrollIdleHandler.sendEmptyMessageDelayed(SHOW_TEXT, getResources().getInteger(android.R.integer.config_shortAnimTime));

            int[] main_center = getMainButtonCenter();
            int[] left_center = getLeftButtonCenter();
            int[] right_center = getRightButtonCenter();
            int[] center_center = getCenterButtonCenter();

            // Each offset is main center minus action center, for example main (900,1600) minus
            // left (780,1432) gives dx 120 and dy 168.
            int left_dx = main_center[0] - left_center[0];
            int left_dy = main_center[1] - left_center[1];
            int right_dx = main_center[0] - right_center[0];
            int right_dy = main_center[1] - right_center[1];
            int center_dx = main_center[0] - center_center[0];
            int center_dy = main_center[1] - center_center[1];

            // Accepted ranges: the left dx and dy and the right dy must be in 1..499. The right dx
            // must be in -499..-1. The center dx and dy accept -499..499, including zero. A
            // measurement outside its range leaves the previous value.
            if (left_dx < SCROLL_IDOL_INTERVAL && left_dx > 0) {
                mLeftTranslateX = left_dx;
            }
            if (left_dy < SCROLL_IDOL_INTERVAL && left_dy > 0) {
                mLeftTranslateY = left_dy;
            }
            if (right_dx < 0 && right_dx > -SCROLL_IDOL_INTERVAL) {
                mRightTranslateX = right_dx;
            }
            if (right_dy < SCROLL_IDOL_INTERVAL && right_dy > 0) {
                mRightTranslateY = right_dy;
            }
            if (center_dx < SCROLL_IDOL_INTERVAL && center_dx > -SCROLL_IDOL_INTERVAL) {
                mCenterTranslateX = center_dx;
            }
            if (center_dy < SCROLL_IDOL_INTERVAL && center_dy > -SCROLL_IDOL_INTERVAL) {
                mCenterTranslateY = center_dy;
            }
        }
    }

    /**
     * createTranslateAnimation is called while the button is still hidden, so it builds the
     * slide-up-from-300 form before the button is made visible.
     */
    private void showMainButton() {
        if(mMainButton != null) {
            mMainButton.startAnimation(createTranslateAnimation());
            mMainButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the menu is open, it first rotates the main button back and posts ONLY_HIDE_MAIN_FAB
     * after the short animation time to slide it out. Otherwise it slides down and is gone at
     * once.
     */
    private void hideMainButton() {
        if(mMainButton != null) {
            if(mLeftButton != null && mLeftButton.isShown()) {
                mMainButton.startAnimation(createRotateAnimation(true));
                mScrollIdleHandler.sendEmptyMessageDelayed(ONLY_HIDE_MAIN_FAB, getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                mMainButton.startAnimation(createTranslateAnimation());
                mMainButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility is set before the animation is built, so isShown is true and the button travels
     * from the main button's center (the stored offset) to its resting spot.
     */
    private void showLeftButton() {
        if(mLeftButton != null) {
            mLeftButton.setVisibility(View.VISIBLE);
            mLeftButton.startAnimation(leftButtonTranslateAnimation());
        }
    }

    /**
     * Does nothing when the button is already hidden. Setting GONE first makes the animation run
     * from the resting spot toward the offset. The label is hidden with it.
     */
    private void hideLeftButton() {
        if(mLeftButton != null && mLeftButton.isShown()) {
            mLeftButton.setVisibility(View.GONE);
            mLeftButton.startAnimation(leftButtonTranslateAnimation());
            mLeftText.setVisibility(GONE);
        }
    }

    private void showRightButton() {
        if(mRightButton != null) {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.startAnimation(rightButtonTranslateAnimation());
        }
    }

    private void hideRightButton() {
        if(mRightButton != null && mRightButton.isShown()) {
            mRightButton.setVisibility(View.GONE);
            mRightButton.startAnimation(rightButtonTranslateAnimation());
            mRightText.setVisibility(GONE);
        }
    }

    /**
     * The center button is shown only when the invite flag is on.
     */
    private void showCenterButton() {
        if(mCenterButton != null && isInviteEnable) {
            mCenterButton.setVisibility(View.VISIBLE);
            mCenterButton.startAnimation(centerButtonTranslateAnimation());
        }
    }

    private void hideCenterButton() {
        if(mCenterButton != null && mCenterButton.isShown()) {
            mCenterButton.setVisibility(View.GONE);
            mCenterButton.startAnimation(centerButtonTranslateAnimation());
            mCenterText.setVisibility(GONE);
        }
    }

    /**
     * Even the immediate form runs asynchronously, when the handler processes SHOW_MAIN_FAB on the
     * looper of the thread that built the view.
     */
    public void showMainButtonImmediately(){
        DKLog.d(TAG, Trace.getCurrentMethod());
        mScrollIdleHandler.removeCallbacksAndMessages(null);
        mScrollIdleHandler.sendEmptyMessage(SHOW_MAIN_FAB);
    }

    /**
     * Each call cancels the previous pending message, so repeated calls restart the delay. Calling
     * with 500 on every scroll event shows the button 500 ms after the last call.
     */
    public void showMainButtonPostDelayed(long ms){
        DKLog.d(TAG, Trace.getCurrentMethod());
        mScrollIdleHandler.removeCallbacksAndMessages(null);
        mScrollIdleHandler.sendEmptyMessageDelayed(SHOW_MAIN_FAB, ms);
    }

    public void hideMainButtonImmediately(){
        mScrollIdleHandler.removeCallbacksAndMessages(null);
        mScrollIdleHandler.sendEmptyMessage(HIDE_MAIN_FAB);
    }

    /**
     * Hides everything instantly without animation and without clearing pending handler messages,
     * so an already posted SHOW_TEXT or SHOW_MAIN_FAB still runs afterwards.
     */
    public void forceHideMainButton(){
        mMainButton.setVisibility(View.GONE);
        mLeftButton.setVisibility(View.GONE);
        mRightButton.setVisibility(View.GONE);
        mCenterButton.setVisibility(View.GONE);

        mLeftText.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
        mCenterText.setVisibility(View.GONE);
    }

    /**
     * Like showMainButtonPostDelayed, a new call replaces any pending message, so only the latest
     * delay counts.
     */
    public void hideMainButtonPostDelayed(long ms){
        mScrollIdleHandler.removeCallbacksAndMessages(null);
        mScrollIdleHandler.sendEmptyMessageDelayed(HIDE_MAIN_FAB, ms);
    }

    /**
     * bUp true rotates from 45 to 0 degrees and false from 0 to 45, both about the view's center.
     * fillAfter keeps the final angle, so the main button stays turned 45 degrees while the menu
     * is open.
     */
    private Animation createRotateAnimation(boolean bUp){
        RotateAnimation rotate = null;
        if (bUp){
            rotate = new RotateAnimation(45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        else{
            rotate = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotate.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setFillAfter(true);

        return  rotate;
    }

    /**
     * A visible button slides 300 pixels down from 0 and a hidden one slides up from 300 to 0, so
     * callers must build this before changing visibility.
     */
    private Animation createTranslateAnimation() {
        boolean isShown = mMainButton.isShown();

        Animation translateAnim = new TranslateAnimation(
                0, 0, // fromXDelta, toXDelta
                isShown ? 0 : 300, !isShown ? 0 : 300 // fromYDelta, toYDelta
        );

        translateAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return translateAnim;
    }

    /**
     * Both components fall back to 0 when the stored X offset lies outside ±500; the Y offset is
     * not range-checked itself. A shown button animates from (x,y) to (0,0) and a hidden one from
     * (0,0) to (x,y).
     */
    private Animation leftButtonTranslateAnimation() {
        boolean isShown = mLeftButton.isShown();

        int x = mLeftTranslateX < SCROLL_IDOL_INTERVAL && mLeftTranslateX > -SCROLL_IDOL_INTERVAL ? mLeftTranslateX : 0;
        int y = mLeftTranslateX < SCROLL_IDOL_INTERVAL && mLeftTranslateX > -SCROLL_IDOL_INTERVAL ? mLeftTranslateY : 0;
        Animation translateAnim = new TranslateAnimation(
                isShown ? x : 0, isShown ? 0 : x, // fromXDelta, toXDelta
                isShown ? y : 0, !isShown ? y : 0 // fromYDelta, toYDelta
        );

        translateAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return translateAnim;
    }

    /**
     * Same rule as the left animation, using the right offsets, whose X is normally negative.
     */
    private Animation rightButtonTranslateAnimation() {
        boolean isShown = mRightButton.isShown();

        int x = mRightTranslateX < SCROLL_IDOL_INTERVAL && mRightTranslateX > -SCROLL_IDOL_INTERVAL ? mRightTranslateX : 0;
        int y = mRightTranslateX < SCROLL_IDOL_INTERVAL && mRightTranslateX > -SCROLL_IDOL_INTERVAL ? mRightTranslateY : 0;
        Animation translateAnim = new TranslateAnimation(
                isShown ? x : 0, isShown ? 0 : x,
                isShown ? y : 0, !isShown ? y : 0 // fromYDelta, toYDelta
        );

        translateAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return translateAnim;
    }

    /**
     * Same rule with the center offsets; an X of 0 keeps the Y offset, so the button can move
     * purely vertically.
     */
    private Animation centerButtonTranslateAnimation() {
        boolean isShown = mCenterButton.isShown();

        int x = mCenterTranslateX < SCROLL_IDOL_INTERVAL && mCenterTranslateX > -SCROLL_IDOL_INTERVAL ? mCenterTranslateX : 0;
        int y = mCenterTranslateX < SCROLL_IDOL_INTERVAL && mCenterTranslateX > -SCROLL_IDOL_INTERVAL ? mCenterTranslateY : 0;
        Animation translateAnim = new TranslateAnimation(
                isShown ? x : 0, isShown ? 0 : x,
                isShown ? y : 0, !isShown ? y : 0 // fromYDelta, toYDelta
        );

        translateAnim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        return translateAnim;
    }

    /**
     * Returns true for the four known codes and false for any other, which leaves unknown messages
     * unhandled.
     */
    private Handler mScrollIdleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean isHandle = false;
            switch (msg.what) {
                case SHOW_MAIN_FAB:
                    // Skips a button that is already visible, so a repeated show request does not
                    // replay the slide-in.
                    if (!mMainButton.isShown()) {
                        showMainButton();
                    }
                    isHandle = true;
                    break;

                case HIDE_MAIN_FAB:
                    if (mMainButton.isShown()) {
                        // hideMainButton runs before the action buttons are hidden because it
                        // checks whether the left button is still shown to choose between rotating
                        // back first and sliding away at once.
                        hideMainButton();
                        hideLeftButton();
                        hideRightButton();
                        hideCenterButton();
                    }
                    isHandle = true;
                    break;

                // Left and right labels always appear; the center label appears only with the
                // invite flag on.
                case SHOW_TEXT:
                    mLeftText.setVisibility(VISIBLE);
                    mRightText.setVisibility(VISIBLE);
                    if (isInviteEnable) {
                        mCenterText.setVisibility(VISIBLE);
                    }
                    isHandle = true;
                    break;

                case ONLY_HIDE_MAIN_FAB:
                    // The button is still visible here, so the translate animation slides it down
                    // before it goes GONE.
                    mMainButton.startAnimation(createTranslateAnimation());
                    mMainButton.setVisibility(View.GONE);
                    isHandle = true;
                    break;
                default:
                    break;
            }
            return isHandle;
        }
    });

    /**
     * Screen position of the top-left corner plus half the size, using integer division. At
     * (840,1540) with a 120x120 size, it returns (900,1600).
     */
    private int[] getMainButtonCenter(){
        int location[] = new int[2];
        mMainButton.getLocationOnScreen(location);
        DKLog.d(TAG, Trace.getCurrentMethod() + "(" + location[0] + ", " + location[1] + ")");
        DKLog.d(TAG,  Trace.getCurrentMethod() + "mMainButton.getWidth() = " + mMainButton.getWidth() +
                ", mMainButton.getHeight() = " + mMainButton.getHeight());
        location[0] += mMainButton.getWidth()/2;
        location[1] += mMainButton.getHeight()/2;
        return location;
    }

    /**
     * Same computation for the left button, read in scrollerProcess after it has just been made
     * visible.
     */
    private int[] getLeftButtonCenter(){
        int location[] = new int[2];
        mLeftButton.getLocationOnScreen(location);
        DKLog.d(TAG, Trace.getCurrentMethod() + "(" + location[0] + ", " + location[1] + ")");
        DKLog.d(TAG,  Trace.getCurrentMethod() + "mLeftButton.getWidth() = " + mLeftButton.getWidth() +
                ", mLeftButton.getHeight() = " + mLeftButton.getHeight());
        location[0] += mLeftButton.getWidth()/2;
        location[1] += mLeftButton.getHeight()/2;
        return location;
    }

    /**
     * Same computation for the right button.
     */
    private int[] getRightButtonCenter(){
        int location[] = new int[2];
        mRightButton.getLocationOnScreen(location);
        DKLog.d(TAG, Trace.getCurrentMethod() + "(" + location[0] + ", " + location[1] + ")");
        DKLog.d(TAG,  Trace.getCurrentMethod() + "mRightButton.getWidth() = " + mRightButton.getWidth() +
                ", mRightButton.getHeight() = " + mRightButton.getHeight());
        location[0] += mRightButton.getWidth()/2;
        location[1] += mRightButton.getHeight()/2;
        return location;
    }

    /**
     * Same computation for the center button, measured even when the invite flag keeps it hidden.
     */
    private int[] getCenterButtonCenter(){
        int location[] = new int[2];
        mCenterButton.getLocationOnScreen(location);
        DKLog.d(TAG, Trace.getCurrentMethod() + "(" + location[0] + ", " + location[1] + ")");
        DKLog.d(TAG,  Trace.getCurrentMethod() + "mCenterButton.getWidth() = " + mCenterButton.getWidth() +
                ", mCenterButton.getHeight() = " + mCenterButton.getHeight());
        location[0] += mCenterButton.getWidth()/2;
        location[1] += mCenterButton.getHeight()/2;
        return location;
    }
}
