/*
 * Updates a product header's video controls as a video download progresses. On completion it hides
 * the play button, preview and spinner and hands the file to the holder's replay method. If replay
 * returns false, the play button and preview come back. On failure the spinner is hidden and the
 * play button and preview are shown.
 */
package com.mimetor.swapub.adapter;

import android.view.View;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.DownloadCallback;

import java.io.File;

/**
 * Keeps the header holder whose views each callback changes.
 */
class VideoDownloadCallback implements DownloadCallback {
    final ProductViewAdapter adapter;
    final ProductViewAdapter.HeaderViewHolder headerViewHolder;

    VideoDownloadCallback(final ProductViewAdapter adapter, final ProductViewAdapter.HeaderViewHolder headerViewHolder) {
        this.adapter = adapter;
        this.headerViewHolder = headerViewHolder;
    }

    @Override
    public void onStarted() {
        DKLog.d("ProductViewAdapter", Trace.getCurrentMethod());
    }

    @Override
    public void onCompleted(File result) {
        DKLog.d("ProductViewAdapter", Trace.getCurrentMethod() + result.getAbsolutePath());

        // Hides all three controls before replay, so only the playing video is visible while it
        // succeeds.
        headerViewHolder.playVideoImageView.setVisibility(View.GONE);
        headerViewHolder.videoPreviewImageView.setVisibility(View.GONE);
        headerViewHolder.loadingProgressBar.setVisibility(View.GONE);
        boolean replayed = headerViewHolder.replay(result);
        // Replay did not start, so the header goes back to its idle look with the play button over
        // the preview.
        if (replayed == false) {
            headerViewHolder.playVideoImageView.setVisibility(View.VISIBLE);
            headerViewHolder.loadingProgressBar.setVisibility(View.GONE);
            headerViewHolder.videoPreviewImageView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onFailed(String errorMessage) {
        DKLog.d("ProductViewAdapter", Trace.getCurrentMethod() + errorMessage);

        // Shows the same idle header as a failed replay, with the spinner hidden.
        headerViewHolder.playVideoImageView.setVisibility(View.VISIBLE);
        headerViewHolder.loadingProgressBar.setVisibility(View.GONE);
        headerViewHolder.videoPreviewImageView.setVisibility(View.VISIBLE);
    }
}
