/*
 * Plays a local video file into a TextureView through a MediaPlayer that is built on demand.
 * replay either rewinds an existing player or builds one and prepares it asynchronously; the
 * prepared callback then scales the view and starts playback. The surface listener is registered
 * while the player is built. It stores a Surface when the texture appears, and when the texture is
 * destroyed it releases both the player and the Surface, so the next replay rebuilds them. The
 * caller's OnCompletionListener must be set first, because both of its callbacks are called
 * without a null check.
 */
package com.mimetor.swapub.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;

import java.io.File;

public class MediaPlayerUtil {
    private final Activity mActivity;
    private final TextureView textureView;
    private Surface mSurface;
    /**
     * Null until the first replay and again after the surface is destroyed; replay uses this to
     * choose between rewinding and rebuilding.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Cached screen width in pixels; 0 means it has not been read yet.
     */
    private int screenWidth = 0;
    private OnCompletionListener listener;

    public interface OnCompletionListener{
        void onCompletion();
        void onSurfaceTextureAvailable();
    }

    public MediaPlayerUtil(Activity mActivity, TextureView textureView) {
        this.mActivity = mActivity;
        this.textureView = textureView;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    //region init
    private synchronized void initMediaPlayer(final File videoFile) {
        // Does nothing while a player already exists. If setup throws, the half-built player is
        // released and the field cleared, so a later replay tries again.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(videoFile.getAbsolutePath());
                // mSurface is still null here if the texture has not appeared yet.
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                // Returning false makes MediaPlayer go on to call the completion listener after an
                // error.
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> false);
                mMediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
                textureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }
        } catch (Exception e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    //endregion

    public File getVideoFolder(Context context) {
        String path = context.getCacheDir() + File.separator + "ProductVideos";
        File folder = new File(path);
        // The folder is returned whether or not mkdir succeeded.
        if (!folder.exists() && !folder.isDirectory()) folder.mkdir();

        return folder;
    }

    /**
     * An existing player restarts from position 0 at once; a new one starts only after preparation
     * finishes.
     */
    public synchronized void replay(File videoFile) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
        } else {
            initMediaPlayer(videoFile);
        }
    }

    /**
     * 有限制顯示範圍為 Screen Width ^ 2
     */
    private void updateTextureViewSize(MediaPlayer mp) {
        try {
            float viewWidth = getScreenWidth(mActivity.getApplicationContext());
            // Both sides use the screen width, so the target area is a square.
            float viewHeight = getScreenWidth(mActivity.getApplicationContext());

            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            float sx;
            float sy;
            // Example with a 1080-pixel square: a 640x480 video takes the second branch, so sy =
            // 1.6875 and sx = 2.25, and the height scales by 0.75 to 810 pixels, keeping 4:3. A
            // 1920x720 video takes the last branch, so sx = 1.5 / 0.5625 ≈ 2.667 and sy = 1, and a
            // height scale of 0.375 gives 405 pixels.
            if (videoWidth > viewWidth && videoHeight > viewHeight) {
                sx = (float) videoWidth / viewWidth;
                sy = (float) videoHeight / viewHeight;
            } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
                sy = viewWidth / (float) videoWidth;
                sx = viewHeight / (float) videoHeight;
            } else if (viewWidth > videoWidth) {
                sy = (viewWidth / (float) videoWidth) / (viewHeight / (float) videoHeight);
                sx = 1;
            } else {
                sy = 1;
                sx = viewHeight > videoHeight
                        ? (viewHeight / (float) videoHeight) / (viewWidth / (float) videoWidth)
                        : 1;
            }

            Matrix matrix = new Matrix();
            // Only the vertical axis is scaled, around the view centre, so the picture shrinks or
            // grows evenly at top and bottom.
            matrix.setScale(1, sy / sx, viewWidth / 2, viewHeight / 2);

            this.textureView.setTransform(matrix);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenWidth(Context context) {
        // The display metrics are read once; after that the context argument is ignored.
        if (screenWidth != 0) return screenWidth;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return screenWidth = dm.widthPixels;
    }

    //region Listener
    private final MediaPlayer.OnPreparedListener mOnPreparedListener = mp -> {
        // The transform is applied before start, so the first frame already has the corrected
        // aspect.
        updateTextureViewSize(mp);
        mMediaPlayer.start();
    };

    public SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
            // Wrapping the texture gives the Surface that initMediaPlayer hands to the player.
            mSurface = new Surface(surfaceTexture);
            listener.onSurfaceTextureAvailable();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i1, int i2) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The player is stopped and released before the Surface, so it no longer draws into
            // it.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };
    //endregion
}
