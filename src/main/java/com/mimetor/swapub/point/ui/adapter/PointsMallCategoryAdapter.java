/*
 * Shows point-mall categories as selectable keywords, highlighting each item whose selected flag
 * is set. Tapping an item passes the whole list and the tapped position to CategoryListener, then
 * redraws every row with notifyDataSetChanged. Because the listener receives the same list objects
 * the adapter draws, any selection flags it changes appear on that redraw. setCategoryListener
 * must be called before the first tap.
 */
package com.mimetor.swapub.point.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.point.model.PointsMallCategory;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;

import java.util.ArrayList;

public class PointsMallCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    /**
     * Starts empty; setPointMallList swaps in the caller's list without copying it or notifying
     * the adapter.
     */
    private ArrayList<PointsMallCategory> datas = new ArrayList<>();
    private CategoryListener listener;
    private final PointsMallViewModel pointsMallViewModel;

    public PointsMallCategoryAdapter(Activity activity, PointsMallViewModel viewModel) {
        this.mActivity = activity;
        pointsMallViewModel = viewModel;
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        listener = categoryListener;
    }

    public void setPointMallList(ArrayList<PointsMallCategory> list) {
        datas = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_point_mall_category, parent, false);

        return new PointMallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointMallViewHolder viewHolder = (PointMallViewHolder) holder;
        viewHolder.keyword.setText(datas.get(position).getName());
        // Both branches set background and colour because holders are recycled and would otherwise
        // keep the previous row's highlight.
        if (datas.get(position).isSecleted()) {
            viewHolder.keyword.setBackgroundResource(R.drawable.keyword_history_rectangle_v2);
            viewHolder.keyword.setTextColor(mActivity.getApplicationContext().getResources().getColor(R.color.swapub));
        } else {
            viewHolder.keyword.setBackground(null);
            viewHolder.keyword.setTextColor(mActivity.getApplicationContext().getResources().getColor(R.color.c44444));
        }
        viewHolder.keyword.setOnClickListener(view -> {
            // The listener runs first so its changes to the selection flags are in place before
            // the full redraw on the next line.
            listener.setCategoryFocus(datas, position);
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class PointMallViewHolder extends RecyclerView.ViewHolder {
        TextView keyword;

        public PointMallViewHolder(@NonNull final View itemView) {
            super(itemView);
            keyword = itemView.findViewById(R.id.keyword);
        }
    }

    /**
     * Receives the adapter's own list, so edits made to its items are reflected directly in the
     * displayed rows.
     */
    public interface CategoryListener {
        void setCategoryFocus(ArrayList<PointsMallCategory> datas, int position);
    }

}
