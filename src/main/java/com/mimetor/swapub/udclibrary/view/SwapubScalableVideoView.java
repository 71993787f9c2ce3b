package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;

import com.yqritc.scalablevideoview.ScalableVideoView;

/**
 * ScalableVideoView that tells a DestroyedListener when its drawing surface is destroyed (the view
 * is scrolled away or detached), so the caller can put its still image back in place of the video.
 */
public class SwapubScalableVideoView extends ScalableVideoView {

    public interface DestroyedListener {
        void onDestroyed();
    }

    private DestroyedListener mDestroyedListener;

    public SwapubScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null removes it.
     */
    public void setDestroyedListener(DestroyedListener listener) {
        mDestroyedListener = listener;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        boolean released = super.onSurfaceTextureDestroyed(surface);
        if (mDestroyedListener != null) {
            mDestroyedListener.onDestroyed();
        }
        return released;
    }
}
