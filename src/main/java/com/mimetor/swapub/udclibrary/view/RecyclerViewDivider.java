/*
 * Draws solid-colour dividers between RecyclerView items and reserves room for them.
 * getItemOffsets adds mSize pixels after every item, on the right for HORIZONTAL and below it
 * otherwise, and onDraw paints the divider drawable into that gap. The padding set through
 * setPadding only narrows dividers in the non-HORIZONTAL case.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.udclibrary.util.Utilities;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;
    private final Context mContext;

    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * color and solid are resource ids, not raw values: solid is read as a dimension in whole
     * pixels and becomes the divider thickness.
     */
    public RecyclerViewDivider(Context context, int color, int solid, int orientation) {
        mContext = context;
        mDivider = new ColorDrawable(context.getResources().getColor(color));
        mSize = context.getResources().getDimensionPixelSize(solid);
        mOrientation = orientation;
    }

    /**
     * Each value goes through Utilities.dpToPx before it is stored; onDraw reads only left and
     * right, and only when the orientation is not HORIZONTAL.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = Utilities.dpToPx(mContext, left);
        mPaddingRight = Utilities.dpToPx(mContext, right);
        mPaddingTop = Utilities.dpToPx(mContext, top);
        mPaddingBottom = Utilities.dpToPx(mContext, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.HORIZONTAL) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            // Stops one short of childCount, so the last attached child gets no divider even
            // though getItemOffsets still reserves space after it.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just past the child's right margin and spans the parent's
                // height inside its top and bottom padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mSize;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            final int left = parent.getPaddingLeft() + mPaddingLeft;
            final int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child with bottom 300, bottomMargin 8 and mSize 2 gets a divider from
                // 308 to 310.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mSize;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (mOrientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, mSize, 0);
        } else {
            outRect.set(0, 0, 0, mSize);
        }
    }
}
