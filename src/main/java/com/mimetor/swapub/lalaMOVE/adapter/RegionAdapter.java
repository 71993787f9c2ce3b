/*
 * Binds each string of the given array to a row of the adapter_country layout, the same row
 * CountryAdapter uses. On a click it passes the listener the string itself, found through the
 * row's current adapter position. The array is held as given and its length is the item count, so
 * it must not be null.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;

/**
 * Lists district names, one row each, and reports the clicked row's name.
 */
public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] regionArray;
    /**
     * May stay unset; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    public RegionAdapter(String[] regionArray) {
        this.regionArray = regionArray;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(regionArray[position]);
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The name is looked up again when the click happens, so it matches the row as it
                // now stands; e.g. with {"A", "B"} a click on the second row passes "B".
                onItemClickListener.onItemClick(regionArray[viewHolder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return regionArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The row layout must hold a TextView with the id textView.
            name = itemView.findViewById(R.id.textView);
        }
    }
}
