/*
 * Lays out a row of profile shortcuts, each a text label with an icon drawn above it, and reports
 * taps by position to an optional listener. The constructor fixes the data, whether widths are
 * computed, and the count used to divide the screen. Each FunctionViewHolder sizes itself once
 * when it is created, and onBindViewHolder sets the text, icon and click handler for each
 * position. The listener is read at click time, so it may be set before or after binding.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.index.model.ProfileVIewData;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private boolean isWidthCustom;
    /**
     * Number of cells the screen width is shared among when isWidthCustom is true; it must be
     * non-zero then, or the width division throws ArithmeticException.
     */
    private int itemCount;
    private ArrayList<ProfileVIewData> datas;
    private FunctionAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(FunctionAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public FunctionAdapter(Activity activity, ArrayList<ProfileVIewData>  data, boolean isWidthCustom, int itemCount) {
        mActivity = activity;
        datas = data;
        this.isWidthCustom = isWidthCustom;
        this.itemCount = itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_function, parent, false);

        return new FunctionAdapter.FunctionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FunctionAdapter.FunctionViewHolder) {
            try {
                ((FunctionViewHolder) holder).item.setText(datas.get(position).getName());
                Drawable drawable = ContextCompat.getDrawable(mActivity, datas.get(position).getIcon());
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is fixed
                // to the box from (1,1) to (100,100), 99 by 99 pixels, regardless of its intrinsic
                // size.
                drawable.setBounds(1, 1, 100, 100);
                ((FunctionViewHolder) holder).item.setCompoundDrawables(null, drawable, null, null);
                ((FunctionViewHolder) holder).setOnClick(position);
            } catch (Exception e) {
                // Any failure, such as ContextCompat returning null for a missing icon id and
                // setBounds then throwing, is only logged, leaving that row partly bound.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private final class FunctionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView item;

        private FunctionViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            item = itemView.findViewById(R.id.item);

            if (isWidthCustom) {
                DisplayMetrics metrics = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int px = metrics.widthPixels;
                // 把px轉成dp
                int dp = (int) Utilities.pxToDp(mActivity, px);

                ViewGroup.LayoutParams param = layout.getLayoutParams();
                // The cast applies to dp * 0.9 before the division, so the division is on
                // integers: with a 360 dp wide screen and itemCount 4, (int) 324.0 / 4 gives 81 dp
                // per cell, which is converted back to pixels. Only 90% of the width is shared
                // out.
                param.width = Utilities.dpToPx(mActivity, (int) (dp * 0.9) / itemCount);
                layout.setLayoutParams(param);
            }
        }

        /**
         * Replaces the layout's listener on every bind and captures this position, so a recycled
         * holder reports its current row.
         */
        public void setOnClick(int position) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and register through
     * setOnItemClickListener.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}
