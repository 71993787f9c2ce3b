/*
 * Draws a row of record tabs from RecordTabDatas, showing the selected one in a highlighted layout
 * with focusTab and the rest as plain tab text. A tap on any tab, selected or not, goes through
 * the holder's setDatas, which marks only that entry selected, redraws every tab and reports the
 * choice to OnClickResult. The report is chosen by turning the tab's position into a 1-based
 * number and matching it against ChangeOrderUIStatus values, so tab order must follow those
 * values.
 */
package com.mimetor.swapub.record.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.record.model.RecordTabDatas;

import java.util.ArrayList;

public class RecordTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callback with one method per order status; at most one method fires per tap.
     */
    public interface OnClickResult {

        void toBeAgreed();

        void pendingpayment();

        void toBeProduct();

        void toBeGetProduct();

        void completed();

        void cancelled();
    }

    private final Activity mActivity;
    private ArrayList<RecordTabDatas> datas = new ArrayList<>();
    /**
     * Optional; when null, taps still change the selection but nothing is reported.
     */
    private OnClickResult onClickResult;

    public RecordTabAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setOnClickResult(OnClickResult onClickResult) {
        this.onClickResult = onClickResult;
    }

    /**
     * Keeps the caller's list itself, so the selection flags written by taps are visible to the
     * caller; it does not notify the RecyclerView.
     */
    public void setDatas(ArrayList<RecordTabDatas> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_tab, parent, false);
        return new RecordTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordTabViewHolder viewHolder = (RecordTabViewHolder) holder;

        // Each item shows exactly one of its two views based on the selected flag, and the
        // matching view gets a fresh click listener on every bind.
        if (datas.get(position).isSelected()) {
            viewHolder.tabLayout.setVisibility(View.VISIBLE);
            viewHolder.tab.setVisibility(View.GONE);
            viewHolder.focusTab.setText(datas.get(position).getName());
            // Tapping the already selected tab still reruns the selection and fires its callback
            // again.
            viewHolder.tabLayout.setOnClickListener(v -> {
                viewHolder.setDatas(position);
            });
        } else {
            viewHolder.tabLayout.setVisibility(View.GONE);
            viewHolder.tab.setVisibility(View.VISIBLE);
            viewHolder.tab.setText(datas.get(position).getName());
            viewHolder.tab.setOnClickListener(v -> viewHolder.setDatas(position));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private final class RecordTabViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tabLayout;
        TextView focusTab, tab;

        public RecordTabViewHolder(@NonNull View view) {
            super(view);
            tabLayout = view.findViewById(R.id.tabLayout);
            focusTab = view.findViewById(R.id.focus_tab);
            tab = view.findViewById(R.id.tab);
        }

        /**
         * Walks the whole list so that exactly one entry ends selected; dataReload runs inside the
         * loop when the tapped index is reached, before later entries are cleared.
         */
        private void setDatas(int position) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == position) {
                    datas.get(i).setSelected(true);
                    dataReload(position);
                } else {
                    datas.get(i).setSelected(false);
                }
            }
            // A full refresh is needed because the previously selected tab, possibly anywhere in
            // the list, must also be redrawn.
            notifyDataSetChanged();
        }

        private void dataReload(int position) {
            // For example, tapping the third tab gives position 2, so 3 is compared with each
            // status value in turn and the callback for the status whose value is 3 runs; if no
            // value matches, nothing is called.
            if (position + 1 == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                if (onClickResult != null) {
                    onClickResult.toBeAgreed();
                }
            } else if (position + 1 == Config.ChangeOrderUIStatus.Pendingpayment.getValue()) {
                if (onClickResult != null) {
                    onClickResult.pendingpayment();
                }
            } else if (position + 1 == Config.ChangeOrderUIStatus.ToBeProduct.getValue()) {
                if (onClickResult != null) {
                    onClickResult.toBeProduct();
                }
            } else if (position + 1 == Config.ChangeOrderUIStatus.ToBeGetProduct.getValue()) {
                if (onClickResult != null) {
                    onClickResult.toBeGetProduct();
                }
            } else if (position + 1 == Config.ChangeOrderUIStatus.Completed.getValue()) {
                if (onClickResult != null) {
                    onClickResult.completed();
                }
            } else if (position + 1 == Config.ChangeOrderUIStatus.Cancelled.getValue()) {
                if (onClickResult != null) {
                    onClickResult.cancelled();
                }
            }
        }
    }
}
