/*
 * Shows keyword rows that all use one layout chosen at construction, the history layout for type 0
 * and the hot layout for any other value. A tapped keyword's text is passed to an optional
 * listener. The list must be supplied through setKeywrodDatas before the RecyclerView asks for a
 * count, because getItemCount reads it directly.
 */
package com.mimetor.swapub.index.ui.fair.adapter.keyword;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.search.model.KeywrodDatas;

import java.util.ArrayList;

public class KeyWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<KeywrodDatas> datas;
    private final int viewType;
    private KeyWordListener listener;

    public void setKeyWordListener(KeyWordListener listener){
        this.listener = listener;
    }

    public KeyWordAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the list reference without notifying the adapter, so visible rows change only after
     * the caller triggers a refresh.
     */
    public void setKeywrodDatas(ArrayList<KeywrodDatas> datas){
        this.datas = datas;
    }

    public interface KeyWordListener{
        void keywordResult(String keyword);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_history,parent,false);
            return new KeyWordViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot,parent,false);
            return new KeyWordViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(holder instanceof KeyWordViewHolder){
            KeyWordViewHolder keywordViewHolder = (KeyWordViewHolder)holder;
            KeywrodDatas info = datas.get(position);
            keywordViewHolder.keyword.setText(info.getKeyword());
            keywordViewHolder.keyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; with none set the tap is ignored.
                    if(listener!=null) listener.keywordResult(info.getKeyword());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Every row reports the constructor's type, so onCreateViewHolder inflates the same layout for
     * all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    private final static class KeyWordViewHolder extends RecyclerView.ViewHolder{
        TextView keyword;
        LinearLayout keywordLayout;
        public KeyWordViewHolder(@NonNull View view) {
            super(view);
            keyword = view.findViewById(R.id.keyword);
            keywordLayout = view.findViewById(R.id.keywordLayout);
        }
    }
}
