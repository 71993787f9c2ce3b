/*
 * Stand-in for com.saber.stickyheader.stickyView.StickHeaderRecyclerView (library not served),
 * written from this app's callers (MyPointAdapter, PointsMallViewModel): a RecyclerView adapter
 * whose items are sections, each a header followed by its rows, added with setHeaderAndData.
 * Header rows have the header's getHeaderType() as view type and data rows DATA_TYPE. Once attached
 * it pins the header of the section at the top of the list over the rows (an ItemDecoration),
 * filled through bindHeaderData and pushed up by the next section's header.
 */
package com.saber.stickyheader.stickyView;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.saber.stickyheader.stickyData.HeaderData;
import com.saber.stickyheader.stickyData.StickyMainData;

import java.util.ArrayList;
import java.util.List;

public abstract class StickHeaderRecyclerView<D extends StickyMainData, H extends HeaderData>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int DATA_TYPE = 0;

    private final List<Object> mItems = new ArrayList<>();
    private StickyHeaderDecoration mDecoration;

    public abstract void bindHeaderData(View header, int headerPosition);

    public void setHeaderAndData(@NonNull List<D> data, H header) {
        int start = mItems.size();
        if (header != null) {
            mItems.add(header);
        }
        mItems.addAll(data);
        notifyItemRangeInserted(start, mItems.size() - start);
    }

    @SuppressWarnings("unchecked")
    public D getDataInPosition(int position) {
        return (D) mItems.get(position);
    }

    @SuppressWarnings("unchecked")
    public H getHeaderDataInPosition(int position) {
        return (H) mItems.get(position);
    }

    private boolean isHeader(int position) {
        return mItems.get(position) instanceof HeaderData;
    }

    /** The position of the header of the section holding position, or -1 before any header. */
    private int getHeaderPositionFor(int position) {
        for (int i = position; i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ((HeaderData) mItems.get(position)).getHeaderType() : DATA_TYPE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mDecoration = new StickyHeaderDecoration();
        recyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mDecoration);
        mDecoration = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
        private View mHeader;
        private int mHeaderLayout;
        private int mBoundPosition = -1;

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
            View top = parent.getChildAt(0);
            if (top == null) {
                return;
            }
            int topPosition = parent.getChildAdapterPosition(top);
            if (topPosition == RecyclerView.NO_POSITION || topPosition >= mItems.size()) {
                return;
            }
            int headerPosition = getHeaderPositionFor(topPosition);
            if (headerPosition < 0) {
                return;
            }
            View header = getHeader(parent, headerPosition);
            // The next section's header pushes the pinned one up as it reaches it.
            float offset = 0;
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position < mItems.size()
                        && isHeader(position)) {
                    if (child.getTop() < header.getHeight() && child.getTop() > 0) {
                        offset = child.getTop() - header.getHeight();
                    }
                    break;
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
            header.draw(c);
            c.restore();
        }

        private View getHeader(RecyclerView parent, int headerPosition) {
            int layout = getHeaderDataInPosition(headerPosition).getHeaderLayout();
            if (mHeader == null || layout != mHeaderLayout) {
                mHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                mHeaderLayout = layout;
                mBoundPosition = -1;
            }
            if (mBoundPosition != headerPosition) {
                bindHeaderData(mHeader, headerPosition);
                mBoundPosition = headerPosition;
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
                int heightSpec = lp != null && lp.height > 0
                        ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mHeader.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        heightSpec);
                mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
            }
            return mHeader;
        }
    }
}
