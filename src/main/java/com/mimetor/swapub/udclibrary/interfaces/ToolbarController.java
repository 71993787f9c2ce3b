/*
 * Static helpers that find a toolbar's child views by fixed resource ids and set their text,
 * colour, icons, visibility, click listeners and size. Each method looks its child up again on
 * every call, so no view references are held, and many methods return early with null, an empty
 * string or nothing when the inflated layout lacks that child. The only shared state is the static
 * notification count. The two-argument setNotifyCount writes it and the one-argument form reads
 * it, so one value applies to every toolbar in the process. Several title setters also resize the
 * toolbar so that its content starts below the status bar.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * <p>
 * ToolbarController
 * <p>
 * 1. Configure titles, buttons and indicators of a toolbar. <p>
 */

public class ToolbarController {
    /**
     * Unread count shared by all toolbars. Starting at -1 keeps the badge hidden until a count is
     * supplied, since only values above zero show it.
     */
    private static int mNotifyCount = -1;
    /**
     * Values for the portal argument of setRightPortalButton. Any other value leaves the button's
     * icon and listener as they were, and the button is still returned.
     */
    public static final int FAIR_PORTAL = 0;
    public static final int WISH_PORTAL = 1;

    /**
     * Sets the title from a string key through setTextKey and leaves the toolbar's size alone. A
     * null or empty key blanks the title instead of being passed on.
     */
    public static RemoteTextView setHeaderTitleStringKey
            (Toolbar mToolbar, String Title) {

        Context mContext = mToolbar.getContext();

        RemoteTextView mTitle = (RemoteTextView) mToolbar.findViewById(R.id.toolbar_title);

        if (mTitle == null)
            return null;

        if (Title != null && !Title.isEmpty())
            mTitle.setTextKey(Title);
        else
            mTitle.setText("");

        return mTitle;
    }

    /**
     * Handles the title like the two-parameter setHeaderTitleStringKey, but first sets the toolbar
     * height to the status bar height plus header_height and pads the top by the status bar
     * height, so the title row sits below the status bar.
     */
    public static RemoteTextView setHeaderTitleCategory
            (Toolbar mToolbar, String Title) {

        Context mContext = mToolbar.getContext();

        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        // Example: a 24 px status bar and a 56 px header_height give an 80 px toolbar. The 24 px
        // top padding leaves 56 px for the content.
        params.height = Utilities.getStatusBarHeight(mContext) +
                mContext.getResources().getDimensionPixelSize(R.dimen.header_height);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, Utilities.getStatusBarHeight(mContext), 0, 0);

        RemoteTextView mTitle = (RemoteTextView) mToolbar.findViewById(R.id.toolbar_title);

        if (mTitle == null)
            return null;

        if (Title != null && !Title.isEmpty())
            mTitle.setTextKey(Title);
        else
            mTitle.setText("");

        return mTitle;
    }

    /**
     * Resizes the toolbar like setHeaderTitleCategory and forwards args to setTextKey with the
     * key. A call with no extra arguments binds to the fixed two-parameter overload, which does
     * not resize, because Java picks fixed-arity methods before varargs ones.
     */
    public static RemoteTextView setHeaderTitleStringKey
            (Toolbar mToolbar, String Title, Object... args) {

        Context mContext = mToolbar.getContext();

        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        params.height = Utilities.getStatusBarHeight(mContext) +
                mContext.getResources().getDimensionPixelSize(R.dimen.header_height);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, Utilities.getStatusBarHeight(mContext), 0, 0);

        RemoteTextView mTitle = (RemoteTextView) mToolbar.findViewById(R.id.toolbar_title);

        if (mTitle == null)
            return null;

        if (Title != null && !Title.isEmpty())
            mTitle.setTextKey(Title, args);
        else
            mTitle.setText("");

        return mTitle;
    }

    /**
     * A null listener is passed straight through, which removes any earlier listener from the
     * title.
     */
    public static void setHeaderTitleClickListener
            (Toolbar mToolbar, View.OnClickListener listener) {
        RemoteTextView mTitle = (RemoteTextView) mToolbar.findViewById(R.id.toolbar_title);

        if (mTitle == null)
            return;

        mTitle.setOnClickListener(listener);
    }

    /**
     * Writes to the child with id title, a different view from the toolbar_title used by the
     * header setters.
     */
    public static void setTabTitle(Toolbar mToolbar, String title) {

        TextView LeftTitle = (TextView) mToolbar.findViewById(R.id.title);
        LeftTitle.requestFocus();
        LeftTitle.setText(title);
    }

    /**
     * Sets plain text rather than a key, in the BG_444_GREY colour resource.
     */
    public static TextView setHeaderTitle(Toolbar mToolbar, String title) {

        Context mContext = mToolbar.getContext();

        TextView LeftTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        if (LeftTitle == null)
            return null;

        LeftTitle.requestFocus();
        LeftTitle.setText(title);
        LeftTitle.setTextColor(mContext.getResources().getColor(R.color.BG_444_GREY));

        return LeftTitle;
    }

    /**
     * Same as setHeaderTitle but with the TEXT_FFF colour resource.
     */
    public static TextView setHeaderTitleV2(Toolbar mToolbar, String title) {

        Context mContext = mToolbar.getContext();

        TextView LeftTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        if (LeftTitle == null)
            return null;

        LeftTitle.requestFocus();
        LeftTitle.setText(title);
        LeftTitle.setTextColor(mContext.getResources().getColor(R.color.TEXT_FFF));

        return LeftTitle;
    }

    /**
     * 沒有背景圖片的使用此方法
     */
    public static TextView setHeaderTitleV3(Toolbar mToolbar, String title) {

        Context mContext = mToolbar.getContext();

        TextView LeftTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        if (LeftTitle == null)
            return null;

        LeftTitle.requestFocus();
        LeftTitle.setText(title);
        // The colour is parsed from a literal at each call, not read from a resource.
        LeftTitle.setTextColor(Color.parseColor("#444444"));

        return LeftTitle;
    }

    /**
     * Applies only the status-bar sizing step of the title setters and leaves the title untouched.
     */
    public static void setToolbarPadding(Toolbar mToolbar) {

        Context mContext = mToolbar.getContext();

        ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
        params.height = Utilities.getStatusBarHeight(mContext) +
                mContext.getResources().getDimensionPixelSize(R.dimen.header_height);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, Utilities.getStatusBarHeight(mContext), 0, 0);
    }

    public static void setToolbarBackground(Toolbar mToolbar, int imgResourceId) {
    }

    /**
     * Get header title text
     */
    public static String getHeaderTitle(Toolbar mToolbar) {

        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);

        // Returns an empty string instead of null, so callers can use the result without a null
        // check.
        if (mTitle == null)
            return "";

        return mTitle.getText().toString();
    }

    /**
     * Get search text
     */
    public static String getSearchText(Toolbar mToolbar) {

        RemoteEditText searchEditText = (RemoteEditText) mToolbar.findViewById(R.id.toolbar_search_text);

        // Layouts without a search field fall back to the header title, so callers still get text.
        if (searchEditText == null)
            return getHeaderTitle(mToolbar);

        // TextUtils.isEmpty also treats a null Editable as empty, so the result is never null.
        return (TextUtils.isEmpty(searchEditText.getText())) ? "" : searchEditText.getText().toString();
    }

    public static RemoteEditText getSearchEditText(Toolbar mToolbar) {

        RemoteEditText searchEditText = (RemoteEditText) mToolbar.findViewById(R.id.toolbar_search_text);

        // findViewById gives null when the layout has no search field.
        return searchEditText;
    }


    /**
     * Show search clean button.
     *
     * @return This will return ImageView object so we can do some extra control and change layout's visibility.
     */
    public static ImageView showSearchClearButton(Toolbar mToolbar) {

        ImageView clearImage = (ImageView) mToolbar.findViewById(R.id.clean_search_text_button);

        clearImage.setVisibility(View.VISIBLE);

        return clearImage;
    }

    /**
     * Hide search clean button.
     *
     * @return This will return ImageView object so we can do some extra control and change layout's visibility.
     */
    public static ImageView hideSearchClearButton(Toolbar mToolbar) {

        ImageView clearImage = (ImageView) mToolbar.findViewById(R.id.clean_search_text_button);

        // GONE takes the button out of layout, so its neighbours can use the space.
        // hideRightButton instead uses INVISIBLE, which keeps the space.
        clearImage.setVisibility(View.GONE);

        return clearImage;
    }


    public static void hideRightButton(Toolbar mToolbar) {

        ImageButton rightButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_right_button);

        if (rightButton == null)
            return;

        // INVISIBLE keeps the button's space, so the title does not shift when the button hides.
        rightButton.setVisibility(View.INVISIBLE);
        // Clearing the listener drops it, so showRightButton has to be given a listener again.
        rightButton.setOnClickListener(null);
    }

    public static void showRightButton(Toolbar mToolbar, View.OnClickListener listener) {

        ImageButton rightButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_right_button);

        if (rightButton == null)
            return;

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    /**
     * Returns the button so the caller can attach its own listener.
     */
    public static ImageButton setLeftButtonResource(Toolbar mToolbar, int imgResourceId) {

        ImageButton backButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_left_button);

        if (backButton == null)
            return null;

        backButton.setImageResource(imgResourceId);

        return backButton;
    }

    public static ImageButton setRightButtonResource(Toolbar mToolbar, int imgResourceId) {

        ImageButton rightButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_right_button);

        if (rightButton == null)
            return null;

        rightButton.setImageResource(imgResourceId);

        return rightButton;
    }

    /**
     * 轉場按鈕
     */
    public static ImageButton setRightPortalButton(final Activity activity, final Toolbar mToolbar, int portal) {

        final Context mContext = mToolbar.getContext();

        ImageButton rightButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_right_button);

        if (rightButton == null)
            return null;

        // The fair portal restarts the main activity. The wish portal hands off to
        // TransferFairPage.
        if (portal == FAIR_PORTAL) {
            rightButton.setImageResource(R.drawable.sidebar_fair);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent rootIntent = new Intent();
                        // The target is named by a string, so a renamed activity is not caught at
                        // compile time.
                        rootIntent.setClassName(activity, "com.mimetor.swapub.index.ui.MainActivity");
                        // CLEAR_TASK with NEW_TASK finishes every activity in the current task
                        // before the launch. Back from the main activity then leaves the app
                        // rather than returning here.
                        rootIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(rootIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (portal == WISH_PORTAL) {
            rightButton.setImageResource(R.drawable.sidebar_wishwall);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instance is not kept, so only its construction takes effect, with an
                    // empty bundle and true.
                    new TransferFairPage(activity, new Bundle(), true);
                }
            });
        }

        return rightButton;
    }

    public static AutoFitTextView setRightButtonAndTextResource(Context context, Toolbar mToolbar, int imgResourceId, String nameKey) {

        // The text is looked up by key before the view is found, so the lookup runs even when the
        // view is absent.
        String text = RemoteGetString.getRemoteString(context, nameKey);

        AutoFitTextView rightButton = (AutoFitTextView) mToolbar.findViewById(R.id.toolbar_right_button);

        if (rightButton == null)
            return null;

        // The image goes on the background rather than the content, so the text draws over it.
        rightButton.setBackgroundResource(imgResourceId);
        rightButton.setText(text);

        return rightButton;
    }

    /**
     * Renders the shared count. Above 99 shows "99+", 1 to 99 shows the digits, and zero or less
     * hides the badge. Example: 150 shows "99+", 7 shows "7", and -1 hides it.
     */
    public static void setNotifyCount(Toolbar mToolbar) {

        TextView notificationCountTextView = (TextView) mToolbar.findViewById(R.id.toolbar_notification_count);

        if (mNotifyCount > 0) {
            String count = "";

            if (mNotifyCount > 99)
                count = "99+";
            else
                count = "" + mNotifyCount;

            notificationCountTextView.setText(count);
            notificationCountTextView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the other toolbar items don't move when the
            // count drops to zero.
            notificationCountTextView.setVisibility(View.INVISIBLE);
        }
    }

    public static void setNotifyCount(Toolbar mToolbar, int count) {
        // The count is stored before rendering, so later one-argument calls on any toolbar show
        // the same value.
        mNotifyCount = count;
        setNotifyCount(mToolbar);
    }

    public static EmojiAppCompatTextView setSubtitleText(Toolbar mToolbar, String text) {
        EmojiAppCompatTextView mSubTitleText = (EmojiAppCompatTextView) mToolbar.findViewById(R.id.textView_subtitle);

        if (mSubTitleText == null)
            return null;

        mSubTitleText.setText(text);

        return mSubTitleText;
    }

    /**
     * The listener goes on the dropdown_click_area frame, not on the subtitle text, so taps
     * anywhere in that frame reach it.
     */
    public static void setSubtitleClickListener(Toolbar mToolbar, View.OnClickListener Listener) {
        FrameLayout click_control = (FrameLayout) mToolbar.findViewById(R.id.dropdown_click_area);

        if (click_control == null)
            return;

        click_control.setOnClickListener(Listener);
    }

    /**
     * Each of the three views is checked on its own, so a layout with only some of them is still
     * handled.
     */
    public static void hideBothSideButton(Toolbar mToolbar) {

        ImageButton rightButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_right_button);
        ImageButton settingButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_left_button);
        TextView notificationCountTextView = (TextView) mToolbar.findViewById(R.id.toolbar_notification_count);

        if (rightButton != null)
            rightButton.setVisibility(View.GONE);

        if (notificationCountTextView != null)
            notificationCountTextView.setVisibility(View.GONE);

        if (settingButton != null)
            settingButton.setVisibility(View.GONE);
    }

    /**
     * Rotates the arrow 179 degrees about its centre over the system short animation time, then
     * swaps its image when the animation ends.
     */
    public static void setSubtitleIcon(Toolbar mToolbar, final boolean isFloatCategoryOn) {
        final ImageView arrowImageView = (ImageView) mToolbar.findViewById(R.id.imageView_arrow_search);
        if (arrowImageView != null) {
            RotateAnimation rotateDown = new RotateAnimation(0f, 179f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            LinearInterpolator lin = new LinearInterpolator();
            rotateDown.setInterpolator(lin);
            // fillAfter stays false, so the rotation is not kept after it ends and the swapped
            // image shows unrotated.
            rotateDown.setFillEnabled(true);
            rotateDown.setDuration(mToolbar.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
            rotateDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFloatCategoryOn) {
                        // The original drawable is saved under a tag keyed by the arrow's id, but
                        // only if the tag is empty. Repeated on calls then keep the first drawable
                        // instead of overwriting it with the up arrow.
                        if (arrowImageView.getTag(R.id.imageView_arrow_search) == null)
                            arrowImageView.setTag(R.id.imageView_arrow_search, arrowImageView.getDrawable());
                        arrowImageView.setImageResource(R.drawable.location_arrow_up);
                    } else if (arrowImageView.getTag(R.id.imageView_arrow_search) instanceof Drawable)
                        arrowImageView.setImageDrawable((Drawable) arrowImageView.getTag(R.id.imageView_arrow_search));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            arrowImageView.startAnimation(rotateDown);
        }
    }

}
