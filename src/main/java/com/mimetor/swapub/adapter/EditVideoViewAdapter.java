/*
 * Lists video cover images by file path, each loaded with Glide into a cell one fifth of the
 * screen wide. One position is marked as selected with a highlight background. A tap moves the
 * selection, tells the listener the tapped position and rebinds every item so only the new
 * selection is highlighted.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

public class EditVideoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "EditVideoViewAdapter";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> mCoverArrayList;
    /**
     * Index of the highlighted cover, starting at the first item.
     */
    private int mSelectedItem = 0;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public EditVideoViewAdapter(Context context, ArrayList<String> coverList, OnRecyclerViewItemClickListener itemClickListener) {
        mContext = context;
        mCoverArrayList = coverList;
        mItemClickListener = itemClickListener;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list for the new highlight to
     * show.
     */
    public void setmSelectedItem(int mSelectedItem) {
        this.mSelectedItem = mSelectedItem;
    }

    @Override
    public CoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_edit_video_layout, parent, false);
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CoverViewHolder coverViewHolder = (CoverViewHolder) viewHolder;
        String imagePath = mCoverArrayList.get(position);

        // Both the disk and memory caches are skipped, so a cover rewritten at the same path is
        // read again instead of showing the old image.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(mContext)
                .load(Utilities.getImagePath(imagePath))
                .apply(requestOptions)
                .into(coverViewHolder.mCoverImageView);

        // Every bind resets the background, so a recycled cell does not keep a stale highlight.
        if (mSelectedItem == position) {
            coverViewHolder.mCoverImageView.setBackgroundResource(R.drawable.background_photo_selected);
        } else {
            coverViewHolder.mCoverImageView.setBackgroundResource(R.color.transparent);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            // When no listener is set, taps neither change the selection nor refresh the list.
            if (mItemClickListener != null) {
                mSelectedItem = position;
                mItemClickListener.onItemClick(position);
                // A full refresh is needed because both the old and the new selected cells must
                // redraw their backgrounds.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCoverArrayList.size();
    }

    private class CoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCoverImageView;

        public CoverViewHolder(View view) {
            super(view);
            mCoverImageView = view.findViewById(R.id.imageView_cover_picture);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Width is 20% of the screen width, for example 216 px on a 1080 px screen; the height
            // stays as the layout defines it.
            layoutParams.width = (int) (0.2 * (double) Utilities.getScreenWidth(mContext.getApplicationContext()));
            view.setLayoutParams(layoutParams);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }
}
