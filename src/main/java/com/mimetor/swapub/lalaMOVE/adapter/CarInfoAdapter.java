/*
 * Shows two parallel string arrays, car names and car descriptions, as clickable rows and reports
 * the tapped row's pair to a listener. The row count comes from carArray alone, so carInfoArray
 * needs at least as many entries.
 */
package com.mimetor.swapub.lalaMOVE.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;

public class CarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String[] carArray;
    private String[] carInfoArray;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onStringResult(String carName, String carInfo);
    }

    /**
     * The arrays are kept by reference, not copied, and index i of each describes the same row.
     */
    public CarInfoAdapter(String[] carArray, String[] carInfoArray) {
        this.carArray = carArray;
        this.carInfoArray = carInfoArray;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_carinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.car.setText(carArray[position]);
        viewHolder.info.setText(carInfoArray[position]);
        viewHolder.layoutCarInfo.setOnClickListener(v -> {
            // Sends the pair at the bound position. setOnItemClickListener has to be called before
            // any row is tapped, since the listener is used without a null check.
            onItemClickListener.onStringResult(carArray[position],carInfoArray[position]);
        });
    }

    @Override
    public int getItemCount() {
        return carArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutCarInfo;
        TextView car, info;

        /**
         * Looks up the row container and its two text views once for each inflated row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            layoutCarInfo = itemView.findViewById(R.id.layout_carInfo);
            car = itemView.findViewById(R.id.car);
            info = itemView.findViewById(R.id.info);
        }
    }
}
