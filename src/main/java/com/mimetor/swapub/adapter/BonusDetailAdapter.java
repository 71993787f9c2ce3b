/*
 * RecyclerView adapter that keeps the activity and an inflater from its LAYOUT_INFLATER_SERVICE
 * but reports zero items.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BonusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Activity mActivity;
    private final String TAG = "RecordRecyclerViewAdapter";
    private final int BONUS_HEADER = 20;
    private final int BONUS_ = 11;
    public BonusDetailAdapter( Activity activity){
        mActivity = activity;
        mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
    @Override
    public int getItemCount() {
        // Because the count is 0, RecyclerView never calls onCreateViewHolder or onBindViewHolder
        // on this adapter.
        return 0;
    }
}
