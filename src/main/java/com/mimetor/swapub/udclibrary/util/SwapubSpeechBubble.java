/*
 * Shows a full-screen floating dialog with a speech bubble whose arrow points at a screen
 * coordinate, either given directly or worked out from a target view. Construction inflates the
 * layout, leaves exactly one of eight arrows visible, and resolves the point from the view's
 * on-screen bounds. If the view is not yet shown, that work waits for its next global layout.
 * Text, button text and listeners are stored by chained setters and applied only in show(). show()
 * retries every 200 ms until the point exists, then sets the bubble's margins and width from the
 * point and opens the window at screen size.
 */
package com.mimetor.swapub.udclibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public class SwapubSpeechBubble extends Dialog {

    public static final String TAG = "SwapubSpeechBubble";

    public enum PointLocation {
        TOP, BOTTOM, LEFT, RIGHT, CENTER, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    public enum ArrowDirection {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT_UP, LEFT_DOWN, RIGHT_UP, RIGHT_DOWN
    }

    private Activity mActivity;

    /**
     * Chooses which spot of the pointed view's bounds becomes mPoint; only findPoint reads it, so
     * it has no effect when a raw Point is passed.
     */
    private PointLocation mPointLocation = PointLocation.CENTER;

    /**
     * Every constructor overwrites this default. It decides which arrow is visible and which
     * parent edges the bubble is anchored to.
     */
    private ArrowDirection mArrowDirection = ArrowDirection.BOTTOM_LEFT;

    private RelativeLayout mBubbleOutside;

    private RemoteTextView mBubbleTextView;

    private ImageView mTopLeftArrow;

    private ImageView mTopRightArrow;

    private ImageView mBottomLeftArrow;

    private ImageView mBottomRightArrow;

    private ImageView mLeftUpArrow;

    private ImageView mLeftDownArrow;

    private ImageView mRightUpArrow;

    private ImageView mRightDownArrow;

    private AutoFitTextView mGotItTextView;

    private RelativeLayout mBubbleLayout;

    private RelativeLayout mTopArrows;

    private RelativeLayout mBottomArrows;

    private RelativeLayout mLeftArrows;

    private RelativeLayout mRightArrows;

    private String mText;

    private String mTextKey;

    private String mButtonText;

    private String mButtonTextKey;

    private View.OnClickListener mOnClickListener;

    private View.OnClickListener mOnClickOutside;

    /**
     * Target in screen pixels. It stays null until findPoint has measured the pointed view, and
     * show() polls on exactly this.
     */
    private Point mPoint = null;

    /**
     * Pixel offsets added to the chosen spot on both axes after the location is picked.
     */
    private int mOffsetX = 0;

    private int mOffsetY = 0;

    private View mPointedView;

    public SwapubSpeechBubble(Activity activity, View pointedView, PointLocation pointLocation, ArrowDirection arrowDirection) {
        this(activity, pointedView, pointLocation, arrowDirection, 0, 0);
    }

    public SwapubSpeechBubble(Activity activity, View pointedView, PointLocation pointLocation, ArrowDirection arrowDirection, int offsetX, int offsetY) {
        super(activity, R.style.FloatDialog);
        mActivity = activity;
        mPointedView = pointedView;
        mPointLocation = pointLocation;
        mArrowDirection = arrowDirection;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        // With a null view, initView never runs and mPoint stays null. show() then skips its
        // retry, and calculateBubbleLocation throws a NullPointerException that show() catches, so
        // nothing appears.
        if (pointedView != null) {
            // A view already shown is measured at once; otherwise inflation and measuring wait for
            // the next layout pass so that getLocationOnScreen and getWidth return laid-out
            // values.
            if (pointedView.isShown()) {
                initView();
            } else {
                mPointedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so it runs only once; left attached, every
                        // later layout pass would inflate the layout again and reset the content
                        // view.
                        mPointedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initView();
                    }
                });
            }
        }
    }

    /**
     * The point is used as given: findPoint returns early because mPointedView is null.
     */
    public SwapubSpeechBubble(Activity activity, Point point, ArrowDirection arrowDirection) {
        super(activity, R.style.FloatDialog);
        mActivity = activity;
        mPoint = point;
        mArrowDirection = arrowDirection;
        initView();
    }

    /**
     * Replaces the dialog's content view, so a second call resets every view reference below and
     * drops text set on the old views.
     */
    private void initView() {

        DKLog.d(TAG, Trace.getCurrentMethod());

        mBubbleLayout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.common_remind_bubble, null);
        setContentView(mBubbleLayout);

        mBubbleOutside = (RelativeLayout) mBubbleLayout.findViewById(R.id.bubble_outside);

        mBubbleTextView = (RemoteTextView) mBubbleLayout.findViewById(R.id.bubble_text_view);

        mTopArrows = (RelativeLayout) mBubbleLayout.findViewById(R.id.top_arrows);
        mBottomArrows = (RelativeLayout) mBubbleLayout.findViewById(R.id.bottom_arrows);
        mLeftArrows = (RelativeLayout) mBubbleLayout.findViewById(R.id.left_arrows);
        mRightArrows = (RelativeLayout) mBubbleLayout.findViewById(R.id.right_arrows);

        mTopLeftArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_top_left);
        mTopRightArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_top_right);
        mBottomLeftArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_bottom_left);
        mBottomRightArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_bottom_right);

        mLeftUpArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_left_up);
        mLeftDownArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_left_down);
        mRightUpArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_right_up);
        mRightDownArrow = (ImageView) mBubbleLayout.findViewById(R.id.remind_arrow_right_down);

        mGotItTextView = (AutoFitTextView) mBubbleLayout.findViewById(R.id.got_it_button);
        // Adds underlining to the button text while keeping the view's existing paint flags.
        mGotItTextView.setPaintFlags(mGotItTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // All four arrow groups start hidden so that only the group matching the direction is
        // visible after the switch; inside that group the sibling arrow is hidden explicitly.
        mTopArrows.setVisibility(View.GONE);
        mBottomArrows.setVisibility(View.GONE);
        mLeftArrows.setVisibility(View.GONE);
        mRightArrows.setVisibility(View.GONE);
        switch (mArrowDirection) {
            case TOP_LEFT:
                mTopLeftArrow.setVisibility(View.VISIBLE);
                mTopRightArrow.setVisibility(View.GONE);
                mTopArrows.setVisibility(View.VISIBLE);
                break;
            case TOP_RIGHT:
                mTopLeftArrow.setVisibility(View.GONE);
                mTopRightArrow.setVisibility(View.VISIBLE);
                mTopArrows.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_LEFT:
                mBottomLeftArrow.setVisibility(View.VISIBLE);
                mBottomRightArrow.setVisibility(View.GONE);
                mBottomArrows.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_RIGHT:
                mBottomLeftArrow.setVisibility(View.GONE);
                mBottomRightArrow.setVisibility(View.VISIBLE);
                mBottomArrows.setVisibility(View.VISIBLE);
                break;
            case LEFT_UP:
                mLeftUpArrow.setVisibility(View.VISIBLE);
                mLeftDownArrow.setVisibility(View.GONE);
                mLeftArrows.setVisibility(View.VISIBLE);
                break;
            case LEFT_DOWN:
                mLeftUpArrow.setVisibility(View.GONE);
                mLeftDownArrow.setVisibility(View.VISIBLE);
                mLeftArrows.setVisibility(View.VISIBLE);
                break;
            case RIGHT_UP:
                mRightUpArrow.setVisibility(View.VISIBLE);
                mRightDownArrow.setVisibility(View.GONE);
                mRightArrows.setVisibility(View.VISIBLE);
                break;
            case RIGHT_DOWN:
                mRightUpArrow.setVisibility(View.GONE);
                mRightDownArrow.setVisibility(View.VISIBLE);
                mRightArrows.setVisibility(View.VISIBLE);
                break;
        }

        // For right-side arrows, the arrow group is pinned to the parent's right edge and the
        // content is placed to its left, so the arrow ends up on the bubble's right side.
        if (mArrowDirection == ArrowDirection.RIGHT_UP || mArrowDirection == ArrowDirection.RIGHT_DOWN) {
            RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) mRightArrows.getLayoutParams();
            RelativeLayout bubbleMain = (RelativeLayout) mBubbleLayout.findViewById(R.id.remind_main);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) bubbleMain.getLayoutParams();
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRightArrows.setLayoutParams(arrowParams);
            contentParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.right_arrows);
            bubbleMain.setLayoutParams(contentParams);
        }

        // Runs last, after inflation, so the point is measured in the same layout pass that made
        // initView run.
        findPoint();
    }

    /**
     * Stored only; the value takes effect at the next show(), where a non-empty key wins over this
     * literal text.
     */
    public SwapubSpeechBubble setText(String text) {
        mText = text;
        return this;
    }

    public SwapubSpeechBubble setTextKey(String textKey) {
        mTextKey = textKey;
        return this;
    }

    public SwapubSpeechBubble setButtonText(String text) {
        mButtonText = text;
        return this;
    }

    public SwapubSpeechBubble setButtonTextKey(String textKey) {
        mButtonTextKey = textKey;
        return this;
    }

    public SwapubSpeechBubble setButtonOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public SwapubSpeechBubble setOnClickOutSideListener(View.OnClickListener onClickListener) {
        mOnClickOutside = onClickListener;
        return this;
    }

    /**
     * Builds mPoint from the view's screen position and size. Example: a view at (100, 400), 200
     * by 80 px, with BOTTOM and zero offsets gives (100 + 100, 400 + 80) = (200, 480).
     */
    private void findPoint() {

        DKLog.d(TAG, Trace.getCurrentMethod());

        // No view means mPoint came straight from the constructor and must not be overwritten.
        if (mPointedView == null) return;

        int pointedViewLocationX, pointedViewLocationY;
        int pointedViewWidth, pointedViewHeight;

        int[] pointedViewLocation = new int[2];
        mPointedView.getLocationOnScreen(pointedViewLocation);

        pointedViewLocationX = pointedViewLocation[0];
        pointedViewLocationY = pointedViewLocation[1];
        pointedViewWidth = mPointedView.getWidth();
        pointedViewHeight = mPointedView.getHeight();
        if (mPointLocation == PointLocation.CENTER) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth / 2 + mOffsetX, pointedViewLocationY + pointedViewHeight / 2 + mOffsetY);
        } else if (mPointLocation == PointLocation.BOTTOM) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth / 2 + mOffsetX, pointedViewLocationY + pointedViewHeight + mOffsetY);
        } else if (mPointLocation == PointLocation.TOP) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth / 2 + mOffsetX, pointedViewLocationY + mOffsetY);
        } else if (mPointLocation == PointLocation.LEFT) {
            mPoint = new Point(pointedViewLocationX + mOffsetX, pointedViewLocationY + pointedViewHeight / 2 + mOffsetY);
        } else if (mPointLocation == PointLocation.RIGHT) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth + mOffsetX, pointedViewLocationY + pointedViewHeight / 2 + mOffsetY);
        } else if (mPointLocation == PointLocation.TOP_LEFT) {
            mPoint = new Point(pointedViewLocationX + mOffsetX, pointedViewLocationY + mOffsetY);
        } else if (mPointLocation == PointLocation.TOP_RIGHT) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth + mOffsetX, pointedViewLocationY + mOffsetY);
        } else if (mPointLocation == PointLocation.BOTTOM_LEFT) {
            mPoint = new Point(pointedViewLocationX + mOffsetX, pointedViewLocationY + pointedViewHeight + mOffsetY);
        } else if (mPointLocation == PointLocation.BOTTOM_RIGHT) {
            mPoint = new Point(pointedViewLocationX + pointedViewWidth + mOffsetX, pointedViewLocationY + pointedViewHeight + mOffsetY);
        }

    }

    /**
     * Sets margins and width on whole_bubble inside the full-screen window so that the arrow's
     * side meets mPoint. The bubble's near edge is set offset pixels (36 dp) before the point
     * along the arrow's edge.
     */
    private void calculateBubbleLocation() {

        final int TOP_MARGIN_OF_ARROW = 36;

        RelativeLayout wholeBubble = (RelativeLayout) mBubbleLayout.findViewById(R.id.whole_bubble);

        RelativeLayout.LayoutParams wholeBubbleParams = (RelativeLayout.LayoutParams) wholeBubble.getLayoutParams();

        int bubbleWidth = 0;

        DKLog.d(TAG, Trace.getCurrentMethod() + "(" + mPoint.x + ", " + mPoint.y + ")");

        final int screenWidth = Utilities.getScreenWidth(mActivity.getApplicationContext());
        final int screenHeight = Utilities.getScreenHeight(mActivity.getApplicationContext());
        final int offset = Utilities.dpToPx(mActivity.getApplicationContext(), TOP_MARGIN_OF_ARROW);
        // mPoint is in screen coordinates. The status bar height is taken off top margins and
        // added to bottom margins to turn the point into margins in the layout.
        final int statusBarHeight = Utilities.getStatusBarHeight(mActivity.getApplicationContext());

        // Width for a bubble growing rightward: the room from the point to the right screen edge,
        // minus 20 dp, plus the offset the bubble starts left of the point. At 3x density with
        // screen 1080 and x = 300, this is 1080 - 300 - 60 + 108 = 828, capped below to 540.
        bubbleWidth = screenWidth - mPoint.x - Utilities.dpToPx(mActivity.getApplicationContext(), 20) + offset;

        // Width for a bubble growing leftward, used by the right-anchored cases: at x = 900 with
        // the same density, 900 - 60 + 108 = 948, later capped to 540.
        int reverseBubbleWidth = mPoint.x - Utilities.dpToPx(mActivity.getApplicationContext(), 20) + offset;

        // The bubble never takes more than half of the screen width
        if (bubbleWidth > screenWidth / 2) {
            bubbleWidth = screenWidth / 2;
        }

        switch (mArrowDirection) {
            case TOP_LEFT:
                // The arrow is on the bubble's top, so the bubble hangs below the point; its left
                // edge sits offset pixels left of x.
                wholeBubbleParams.topMargin = mPoint.y - statusBarHeight;
                wholeBubbleParams.leftMargin = mPoint.x - offset;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case TOP_RIGHT:
                wholeBubbleParams.topMargin = mPoint.y - statusBarHeight;
                // The right margin is measured from the right screen edge: 1080 - 900 - 108 = 72
                // px, putting the bubble's right edge offset pixels past x.
                wholeBubbleParams.rightMargin = screenWidth - mPoint.x - offset;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bubbleWidth = reverseBubbleWidth;
                if (bubbleWidth > screenWidth / 2) {
                    bubbleWidth = screenWidth / 2;
                }
                break;
            case BOTTOM_LEFT:
                // The bubble's bottom is placed at the point. Example: height 1920, y = 1000,
                // status bar 72 gives 1920 - 1000 + 72 = 992, so the bottom lands at window y 928
                // = 1000 - 72, matching the top cases.
                wholeBubbleParams.bottomMargin = screenHeight - mPoint.y + statusBarHeight;
                wholeBubbleParams.leftMargin = mPoint.x - offset;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case BOTTOM_RIGHT:
                wholeBubbleParams.bottomMargin = screenHeight - mPoint.y + statusBarHeight;
                wholeBubbleParams.rightMargin = screenWidth - mPoint.x - offset;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bubbleWidth = reverseBubbleWidth;
                if (bubbleWidth > screenWidth / 2) {
                    bubbleWidth = screenWidth / 2;
                }
                break;
            case LEFT_UP:
                // Side arrows place the bubble's edge exactly at x. The vertical margin moves the
                // bubble's edge offset pixels past the point along the side that carries the
                // arrow.
                wholeBubbleParams.topMargin = mPoint.y - statusBarHeight - offset;
                wholeBubbleParams.leftMargin = mPoint.x;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case LEFT_DOWN:
                wholeBubbleParams.bottomMargin = screenHeight - mPoint.y + statusBarHeight - offset;
                wholeBubbleParams.leftMargin = mPoint.x;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT_UP:
                wholeBubbleParams.topMargin = mPoint.y - statusBarHeight - offset;
                wholeBubbleParams.rightMargin = screenWidth - mPoint.x;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bubbleWidth = reverseBubbleWidth;
                if (bubbleWidth > screenWidth / 2) {
                    bubbleWidth = screenWidth / 2;
                }
                break;
            case RIGHT_DOWN:
                wholeBubbleParams.bottomMargin = screenHeight - mPoint.y + statusBarHeight - offset;
                wholeBubbleParams.rightMargin = screenWidth - mPoint.x;
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                wholeBubbleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bubbleWidth = reverseBubbleWidth;
                if (bubbleWidth > screenWidth / 2) {
                    bubbleWidth = screenWidth / 2;
                }
                break;
        }

        // The width is applied for every direction; the height stays as the layout defines it.
        wholeBubbleParams.width = bubbleWidth;

        wholeBubble.setLayoutParams(wholeBubbleParams);
    }

    @Override
    public void show() {

        // Do not show over a finishing activity
        if (mActivity.isFinishing()) return;

        DKLog.d(TAG, Trace.getCurrentMethod());

        // The point is still unknown because initView is waiting for layout. show() is reposted
        // every 200 ms until findPoint has run; a view that never lays out keeps this retrying
        // while the activity is not finishing.
        if (mPointedView != null && mPoint == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SwapubSpeechBubble.this.show();
                }
            }, 200);
            return;
        }

        // A non-empty key wins over literal text; if both are empty, the layout's own text stays.
        if (mBubbleTextView != null) {
            if (!TextUtils.isEmpty(mTextKey)) {
                mBubbleTextView.setTextKey(mTextKey);
            } else if (!TextUtils.isEmpty(mText)) {
                mBubbleTextView.setText(mText);
            }
        }

        if (mGotItTextView != null) {
            if (!TextUtils.isEmpty(mButtonTextKey)) {
                mGotItTextView.setTextKey(mButtonTextKey);
            } else if (!TextUtils.isEmpty(mButtonText)) {
                mGotItTextView.setText(mButtonText);
            }

            // The bubble is dismissed before the caller's listener runs, for both the button and
            // the outside area.
            mGotItTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Click button");
                    dismiss();
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
        }

        if (mBubbleOutside != null) {
            // The outside listener is attached after one second, so taps in the first second
            // cannot dismiss the bubble; each show() call posts another attachment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBubbleOutside.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Click outside");
                            dismiss();
                            if (mOnClickOutside != null) {
                                mOnClickOutside.onClick(view);
                            }
                        }
                    });
                }
            }, 1000);
        }

        // A BadTokenException or NullPointerException, such as one from a null mPoint, is only
        // printed and leaves the dialog hidden.
        try {
            calculateBubbleLocation();

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.windowAnimations = R.style.CategoryDialogAnimation;
            // The window is anchored at the top-left and sized to the full screen, so the margins
            // computed above map onto screen positions.
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.width = Utilities.getScreenWidth(mActivity);
            lp.height = Utilities.getScreenHeight(mActivity);
            lp.x = 0;
            lp.y = 0;
            getWindow().setAttributes(lp);

            if (mActivity != null && !mActivity.isFinishing()) {
                super.show();
            }

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
