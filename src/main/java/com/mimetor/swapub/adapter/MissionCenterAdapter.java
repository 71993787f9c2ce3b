package com.mimetor.swapub.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.data.GetMissionCenterData;

import java.util.ArrayList;

/**
 * Grid of mission-centre entries. Each icon is loaded once and then cached as a drawable on its
 * data item.
 */
public class MissionCenterAdapter extends RecyclerView.Adapter<MissionCenterAdapter.ViewHolder>{

    private ArrayList<GetMissionCenterData> datas;

    private Context context;

    public MissionCenterAdapter(Context context, ArrayList<GetMissionCenterData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MissionCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_center_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.functionName.setText(datas.get(position).getTitle()); //顯示文字

        // 圖片/icon重複利用
        if(!datas.get(position).isReload()) {
            // submit() loads into a future, not into the view, so the listener has to set the icon
            // itself. Until then a recycled holder shows no icon rather than its last row's.
            viewHolder.taskIcon.setImageDrawable(null);
            Glide.with(context).asBitmap()
                    .load(datas.get(position).getImageUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failed load leaves isReload false, so the next bind of this row
                            // tries again.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // With submit() Glide calls this on a worker thread, so the icon and
                            // the cached item are set back on the UI thread; the icon only while
                            // the holder still shows this row.
                            viewHolder.taskIcon.post(() -> {
                                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                                if (viewHolder.getAdapterPosition() == position)
                                    viewHolder.taskIcon.setImageDrawable(drawable);

                                // Cache the drawable only after a successful load.
                                datas.get(position).setReload(true);
                                datas.get(position).setDrawable(drawable);
                            });

                            // Returning false lets Glide finish its normal handling.
                            return false;
                        }
                    }).submit();
        } else
            viewHolder.taskIcon.setImageDrawable(datas.get(position).getDrawable());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView taskIcon;
        TextView functionName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            taskIcon = (ImageView) itemView.findViewById(R.id.taskIcon);
            functionName = (TextView) itemView.findViewById(R.id.functionName);

        }

        @Override
        public void onClick(View v) {
            if (listener!=null) {
                // getLayoutPosition() is read at click time. Clicks are ignored until a listener
                // is set.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
