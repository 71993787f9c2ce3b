/*
 * Binds each UriModel to a Glide-loaded thumbnail. A tap opens a square crop screen for that
 * image, using the fixed settings below. The crop is started from the activity passed in, so its
 * result arrives in that activity's onActivityResult. Taps do nothing unless AlbumActivity's
 * static listener is set.
 */
package com.mimetor.swapub.album;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.activity.SwapubImageCropperActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

/*
 * 相簿圖片列表，點選後進入裁切畫面
 */
public class OfferProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<UriModel> datas; // 相簿圖片資料

    /**
     * Fixed 1:1 crop frame and a requested output size of 1024 by 1024.
     */
    private final int mAspectRatioX = 1;
    private final int mAspectRatioY = 1;
    private final int mReqWidth = 1024;
    private final int mReqHeight = 1024;


    private final Activity mActivity;

    public OfferProcessAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the reference only, with no notify call. setDatas must run before the adapter is
     * attached, because getItemCount reads datas directly and would throw on null.
     */
    public void setDatas(ArrayList<UriModel> data) { this.datas = data; }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new OfferProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfferProcessViewHolder offerProcessViewHolder = (OfferProcessViewHolder) holder;
        Uri uri = datas.get(position).getUri();

        Glide.with(mActivity).load(uri).into(offerProcessViewHolder.productImage);
        // The click lambda captures position at bind time. It matches the right item only while
        // the list is not changed after binding.
        offerProcessViewHolder.productImage.setOnClickListener(v -> {
            Log.e("TAG", datas.get(position).getFilePath());
            try {
                if (AlbumActivity.mOnPickCropListener!=null) {
                    // Builds the crop request with guidelines shown, rotation allowed and the
                    // ratio locked. It is started on the custom cropper activity so the result
                    // returns to mActivity.
                    CropImage.activity(uri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setAspectRatio(mAspectRatioX, mAspectRatioY)
                            .setAllowRotation(true)
                            .setFixAspectRatio(true)
                            .setRequestedSize(mReqWidth, mReqHeight)
                            .start(mActivity, SwapubImageCropperActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class OfferProcessViewHolder extends RecyclerView.ViewHolder {
        private final ImageView productImage;

        public OfferProcessViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
        }
    }
}
