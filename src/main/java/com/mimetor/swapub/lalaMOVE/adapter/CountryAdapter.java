/*
 * Binds each string of the given array to a row inflated from adapter_country. On a click it
 * passes the row's current adapter position to the listener set with setOnItemClickListener. The
 * array is held as given and its length is the item count, so it must not be null.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;

/**
 * Lists county names, one row each, and reports the clicked row's position.
 */
public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] countryArray;
    /**
     * May stay unset; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CountryAdapter(String[] countryArray) {
        this.countryArray = countryArray;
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
        viewHolder.name.setText(countryArray[position]);
        // The listener reads getAdapterPosition when the click happens rather than using the bound
        // position, so a row that moved since binding reports where it is now.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryArray.length;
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
