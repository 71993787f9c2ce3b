/*
 * Reserves a headerOffset-high gap above each row that starts a section, then paints one shared,
 * lazily inflated header view into those gaps after the rows are drawn. The same view is rebound,
 * measured and drawn for every header, so it is never attached to the list. In sticky mode one
 * more copy is drawn last, over the top rows.
 */
package com.mimetor.swapub.udclibrary.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.databinding.RecyclerSectionHeaderBinding;

/**
 * Draws a section header (recycler_section_header) headerOffset pixels high above every row that
 * starts a section, as the SectionCallback tells. When sticky, the header of the section at the
 * top stays pinned there until the next section's header pushes it up.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    /**
     * Inflated on the first draw and reused after that; drawHeader needs it, so getHeaderView must
     * run first, as it does at the start of onDrawOver.
     */
    private RecyclerSectionHeaderBinding headerBinding;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            // The header is drawn over this empty top offset, not over the row itself.
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View header = getHeaderView(parent);
        int pinnedTop = 0;
        boolean pushed = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !sectionCallback.isSection(position)) {
                continue;
            }
            int top = child.getTop() - headerOffset;
            drawHeader(c, parent, header, sectionCallback.getSectionHeader(position), top);
            // The first section header below the top pushes the pinned one up as it reaches it.
            if (!pushed && top > 0) {
                // Example with headerOffset 48: a header whose top is at 30 gives pinnedTop -18,
                // so the pinned header's bottom sits at 30 and meets it; at 100 the result stays
                // 0.
                pinnedTop = Math.min(0, top - headerOffset);
                pushed = true;
            }
        }
        if (sticky && parent.getChildCount() > 0) {
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            if (position != RecyclerView.NO_POSITION
                    && !(sectionCallback.isSection(position) && first.getTop() - headerOffset >= 0)) {
                drawHeader(c, parent, header, sectionCallback.getSectionHeader(position), pinnedTop);
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, View header, CharSequence title, int top) {
        headerBinding.dialogTitle.setText(title);
        fixLayoutSize(header, parent);
        c.save();
        // Shifted right by the list's left padding to match the width measured in fixLayoutSize.
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
    }

    private View getHeaderView(RecyclerView parent) {
        if (headerBinding == null) {
            headerBinding = RecyclerSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return headerBinding.getRoot();
    }

    /**
     * The header is never added to the list, so it is measured and laid out here: the list's
     * width and headerOffset high.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        // With MATCH_PARENT this yields an exact width of the list's width less its left and right
        // padding.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), ViewGroup.LayoutParams.MATCH_PARENT);
        view.measure(childWidth, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
