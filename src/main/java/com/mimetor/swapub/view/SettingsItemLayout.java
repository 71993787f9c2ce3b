package com.mimetor.swapub.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the settings list: the item's name, an optional grey subtitle beside it (such as the
 * current language), a "›" at the end, and a thin divider along the bottom that enableDivider can
 * turn off (for the last row of a group). The row is clickable; the screen handles the click.
 */
public class SettingsItemLayout extends LinearLayout {

    private static final int DIVIDER_COLOR = Color.parseColor("#DDDDDD");

    private TextView mItemTextView;
    private TextView mSubTitleTextView;
    private View mSpacer;
    private boolean mDividerEnabled = true;
    private final Paint mDividerPaint = new Paint();

    public SettingsItemLayout(Context context) {
        super(context);
        init(context);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setWillNotDraw(false);
        setPadding(dp(16), getPaddingTop(), dp(16), getPaddingBottom());
        setMinimumHeight(dp(48));

        mItemTextView = new TextView(context);
        mItemTextView.setTextColor(Color.parseColor("#222222"));
        mItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mItemTextView.setSingleLine(true);
        mItemTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mItemTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSubTitleTextView = new TextView(context);
        mSubTitleTextView.setTextColor(Color.parseColor("#888888"));
        mSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSubTitleTextView.setSingleLine(true);
        mSubTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mSubTitleTextView.setVisibility(View.GONE);
        LayoutParams subTitleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        subTitleParams.leftMargin = dp(8);
        addView(mSubTitleTextView, subTitleParams);

        // Takes the rest of the row when there is no subtitle, so the arrow stays at the end.
        mSpacer = new View(context);
        addView(mSpacer, new LayoutParams(0, 0, 1f));

        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextColor(Color.parseColor("#AAAAAA"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mDividerPaint.setColor(DIVIDER_COLOR);
        mDividerPaint.setStrokeWidth(Math.max(1, dp(1) / 2));
    }

    public void setItemText(String text) {
        mItemTextView.setText(text);
    }

    /**
     * An empty or null subtitle hides it.
     */
    public void setSubTitle(String subTitle) {
        mSubTitleTextView.setText(subTitle);
        boolean show = !TextUtils.isEmpty(subTitle);
        mSubTitleTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        mSpacer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void enableDivider(boolean enable) {
        mDividerEnabled = enable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerEnabled) {
            float y = getHeight() - mDividerPaint.getStrokeWidth() / 2f;
            canvas.drawLine(getPaddingLeft(), y, getWidth(), y, mDividerPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
