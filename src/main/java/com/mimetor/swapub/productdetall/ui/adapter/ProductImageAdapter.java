/*
 * Shows a product's media as a list with one item per URL in getPictureUrls. When the first URL
 * ends with ".mp4", every item is bound as that video. Glide draws a preview from it, and tapping
 * play downloads the file into MediaPlayerUtil's video folder, then plays it on the holder's
 * TextureView. Otherwise each item shows the image at its own position, and tapping it opens
 * TransferPhotoViewPage with the whole URL list and that position. Each holder owns its own
 * MediaPlayerUtil, created together with its views.
 */
package com.mimetor.swapub.productdetall.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.DownloadCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.AsyncDownloadVideoTask;
import com.mimetor.swapub.utils.MediaPlayerUtil;

import java.io.File;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    private final ProductInfo mProductInfo;

    public ProductImageAdapter(Activity mActivity, ProductInfo productInfo) {
        this.mActivity = mActivity;
        this.mProductInfo = productInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detall_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder.
        final ImageViewHolder viewHolder = (ImageViewHolder) holder;
        final MediaPlayerUtil mediaPlayerUtil = viewHolder.playerUtil;
        // The check and the video URL both use index 0, so while the first URL is a video every
        // position binds that same video. getItemCount returns 0 for an empty list, so get(0) is
        // only reached when a URL exists.
        if (mProductInfo.getPictureUrls().get(0).endsWith(".mp4")) {
            Glide.with(mActivity).load(mProductInfo.getPictureUrls().get(0)).into(viewHolder.productImage);
            // The player's own listener follows the surface's lifecycle; its
            // onSurfaceTextureAvailable callback below shows the play button and preview again.
            viewHolder.textureView.setSurfaceTextureListener(mediaPlayerUtil.mSurfaceTextureListener);
            mediaPlayerUtil.setOnCompletionListener(new MediaPlayerUtil.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    viewHolder.playVideo.setVisibility(View.VISIBLE);
                    viewHolder.productImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSurfaceTextureAvailable() {
                    viewHolder.playVideo.setVisibility(View.VISIBLE);
                    viewHolder.productImage.setVisibility(View.VISIBLE);
                }
            });
            // Each tap shows the spinner and starts a new download task. On success the spinner,
            // play button and preview are hidden before replay plays the file. On failure only the
            // spinner is hidden, so the play button stays visible and can be tapped again.
            viewHolder.playVideo.setOnClickListener(view -> {
                viewHolder.progressBarLoading.setVisibility(View.VISIBLE);
                AsyncDownloadVideoTask asyncDownloadVideoTask = new AsyncDownloadVideoTask(mActivity, new DownloadCallback() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onCompleted(File result) {
                        viewHolder.progressBarLoading.setVisibility(View.GONE);
                        viewHolder.playVideo.setVisibility(View.GONE);
                        viewHolder.productImage.setVisibility(View.GONE);
                        mediaPlayerUtil.replay(result);
                    }

                    @Override
                    public void onFailed(String error) {
                        viewHolder.progressBarLoading.setVisibility(View.GONE);
                    }
                }, mProductInfo.getPictureUrls().get(0), mediaPlayerUtil.getVideoFolder(mActivity));

                asyncDownloadVideoTask.execute();
            });
        } else {
            // The image branch sets both visibilities on every bind, so a holder last used for a
            // video does not keep showing its play button.
            viewHolder.playVideo.setVisibility(View.GONE);
            viewHolder.productImage.setVisibility(View.VISIBLE);
            String mainImgUrl = mProductInfo.getPictureUrls().get(position);
            Glide.with(mActivity).load(mainImgUrl).into(viewHolder.productImage);
            // The listener captures this bind's position, so tapping the third image opens the
            // viewer at index 2.
            viewHolder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TransferPhotoViewPage(mActivity, "ProductPhotoView",
                            mProductInfo.getID(), mProductInfo.getPictureUrls(), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mProductInfo.getPictureUrls().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets any holder be recycled for any position.
        return 0;
    }

    /**
     * Holds the preview image, play button, spinner and texture surface for one item, plus the
     * player bound to that surface.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        final ImageView productImage, playVideo;
        private final TextureView textureView;
        final ProgressBar progressBarLoading;
        final MediaPlayerUtil playerUtil;

        ImageViewHolder(View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            playVideo = itemView.findViewById(R.id.play_video);
            textureView = itemView.findViewById(R.id.textureView);
            progressBarLoading = itemView.findViewById(R.id.progressBar_loading);
            // Each holder gets a player attached to its own TextureView.
            playerUtil = new MediaPlayerUtil(mActivity, textureView);
        }
    }
}
