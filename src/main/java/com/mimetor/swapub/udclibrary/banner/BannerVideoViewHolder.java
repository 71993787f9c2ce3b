/*
 * Plays a downloaded banner video inside a RecyclerView row. The row's TextureView supplies the
 * Surface, and downloadCallback hands over the finished file. replay then either rewinds the
 * existing MediaPlayer or builds a new one that prepares asynchronously. Once prepared, the row
 * animates to the video's aspect ratio over the screen width, the preview and spinner hide, and a
 * seek triggers playback. The stop button, completion, errors, failed downloads and surface
 * destruction all go through stopBannerVideoMode. That method restores banner height, drops audio
 * focus and, after its transition, reports onVideoStop. mMediaPlayer and mSurface may appear in
 * either order.
 */
package com.mimetor.swapub.udclibrary.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.DownloadCallback;
import com.mimetor.swapub.udclibrary.util.AsyncDownloadVideoTask;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.io.File;
import java.lang.ref.WeakReference;

public class BannerVideoViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = BannerVideoViewHolder.class.getSimpleName();

    public interface BannerVideoCallback{
        public void onVideoStop();
    }

    private BannerVideoCallback mBannerVideoCallback;

    private Activity mActivity;
    public SimpleDraweeView previewImageView;
    public ImageView loadingImageView;
    private ImageView stopImageView;

    private Surface mSurface;
    private MediaPlayer mMediaPlayer;

    private AudioManager mAudioManager;
    /**
     * Held weakly; when it has been cleared, requestAudioFocus and abandonAudioFocus rebuild it
     * through setAudioFocusChangeListener before using it.
     */
    private WeakReference<AudioManager.OnAudioFocusChangeListener> mFocusChangeListener;

    /**
     * Milliseconds passed to seekTo by onPrepared and replay; every path that ends playback
     * (completion, error, stop transition with a callback set) resets it to 0.
     */
    private int mCurrentVideoPosition = 0;

    public AsyncDownloadVideoTask mAsyncDownloadVideoTask;

    public void setBannerVideoCallback(final BannerVideoCallback callback){
        mBannerVideoCallback = callback;
    }

    /**
     * Full teardown: the Surface and the player are released and nulled, so the next replay must
     * build a new player and the TextureView must deliver a new surface; the row height is
     * restored last.
     */
    public void stopVideo(){
        if(mSurface != null){
            mSurface.release();
        }
        mSurface = null;
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopBannerVideoMode();
    }

    public BannerVideoViewHolder(final Activity activity, View view) {
        super(view);
        mActivity = activity;
        previewImageView = (SimpleDraweeView) view.findViewById(R.id.imageView_preview);
        loadingImageView = (ImageView) view.findViewById(R.id.imageView_loading);
        stopImageView = (ImageView) view.findViewById(R.id.imageView_stop);
        stopImageView.setVisibility(View.GONE);
        stopImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the player but keeps it in mMediaPlayer, unlike stopVideo, which also
                // releases the player and the Surface.
                if(mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                stopBannerVideoMode();
            }
        });
        TextureView textureView = (TextureView) view.findViewById(R.id.textureView_video);
        textureView.setSurfaceTextureListener(mSurfaceTextureListener);

        // Turns the spinner 0 to 359 degrees about its own centre every 1000 ms, at constant
        // speed, with no end; later code only hides the view.
        RotateAnimation anim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        loadingImageView.startAnimation(anim);

        // The focus listener is created here so that requestAudioFocus has one on its first call.
        mAudioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setAudioFocusChangeListener();
    }

    TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            DKLog.d(TAG, Trace.getCurrentMethod());
            // If the player already exists it is attached now; otherwise initMediaPlayer attaches
            // mSurface when it builds the player.
            mSurface = new Surface(surfaceTexture);

            if(mMediaPlayer != null){
                mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            DKLog.d(TAG, Trace.getCurrentMethod());
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            DKLog.d(TAG, Trace.getCurrentMethod());
            // Returning true lets the TextureView release its SurfaceTexture; stopVideo has
            // already released the Surface wrapping it and the player drawing into it.
            stopVideo();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Does nothing and returns true when a player already exists. Otherwise it configures a new
     * player, starts asynchronous preparation and installs the listeners. It returns false only
     * when setup throws; in that case the player is released, the field is cleared and the row is
     * restored.
     */
    private synchronized boolean initMediaPlayer(File apVideoFile){
        try {
            DKLog.d(TAG, Trace.getCurrentMethod());

            if(mMediaPlayer == null) {
                long startTime = System.currentTimeMillis();

                mMediaPlayer = new MediaPlayer();

                // AudioAttributes exist from API 21; older releases set the music stream type
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes.Builder aab = new AudioAttributes.Builder();
                    aab.setUsage(AudioAttributes.USAGE_MEDIA);
                    aab.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                    mMediaPlayer.setAudioAttributes(aab.build());
                }else{
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }

                mMediaPlayer.setDataSource(apVideoFile.getAbsolutePath());
                // mSurface can still be null at this point; the TextureView callback attaches the
                // surface when it becomes available.
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        DKLog.e(TAG, Trace.getCurrentMethod() + i);
                        // The field is cleared only if it still refers to the failing player, so
                        // an error from an older instance cannot null out a newer one.
                        if (mMediaPlayer == mediaPlayer) {
                            mMediaPlayer = null;
                        }
                        mediaPlayer.release();
                        stopBannerVideoMode();
                        mCurrentVideoPosition = 0;
                        // The released player has dropped its completion listener, so returning
                        // false runs no second stop.
                        return false;
                    }
                });
                // The player stays allocated after completion, so the next replay rewinds it with
                // seekTo and onSeekComplete starts it again.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        stopBannerVideoMode();
                        mCurrentVideoPosition = 0;
                    }
                });

                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "current pos : " + mediaPlayer.getCurrentPosition());

                        // start is posted 100 ms after each completed seek on the looper of the
                        // callback thread; the null check skips it if the player was released in
                        // the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.start();
                                }
                            }
                        }, 100);
                    }
                });

                // Measures only configuration time, since preparation continues asynchronously
                // after prepareAsync.
                DKLog.d(TAG, Trace.getCurrentMethod() + (System.currentTimeMillis() - startTime) + " ms");
            }
        }catch (Exception e){
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
            mMediaPlayer.release();
            mMediaPlayer = null;

            stopBannerVideoMode();
            return false;
        }

        return true;
    }

    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            DKLog.d(TAG, Trace.getCurrentMethod());

            // Height over width: a 1920x1080 video gives 1080/1920 = 0.5625, so on a 1080 px wide
            // screen the row becomes 1080 * 0.5625 = 607.5, cast to 607 px.
            float ratio = (float) mediaPlayer.getVideoHeight() / (float) mediaPlayer.getVideoWidth();
            startBannerVideoMode(ratio);

            loadingImageView.setVisibility(View.GONE);
            previewImageView.setVisibility(View.GONE);

            // Playback begins in onSeekComplete, not here, so this seek is what starts the video
            // even when the position is 0.
            mediaPlayer.seekTo(mCurrentVideoPosition);
        }
    };

    private void setAudioFocusChangeListener() {
        // Permanent or transient loss only abandons focus, and ducking is only logged; the player
        // is not paused by this listener.
        mFocusChangeListener = new WeakReference<>(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        DKLog.d(TAG, Trace.getCurrentMethod() + "AUDIOFOCUS_GAIN");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        DKLog.d(TAG, Trace.getCurrentMethod() + "AUDIOFOCUS_LOSS");
                        abandonAudioFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        DKLog.d(TAG, Trace.getCurrentMethod() + "AUDIOFOCUS_LOSS_TRANSIENT");
                        abandonAudioFocus();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        DKLog.d(TAG, Trace.getCurrentMethod() + "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

                        break;
                }
            }
        });
    }

    private boolean requestAudioFocus() {
        if(mFocusChangeListener == null || mFocusChangeListener.get() == null){
            setAudioFocusChangeListener();
        }

        // From API 26, the request object carries no listener, so this listener receives focus
        // changes only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder afr = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
            int res = mAudioManager.requestAudioFocus(afr.build());
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res;
        } else {
            int res = mAudioManager.requestAudioFocus(mFocusChangeListener.get(),
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res;
        }
    }

    /**
     * Mirrors requestAudioFocus per API level; stopBannerVideoMode calls it at every stop, and the
     * focus listener calls it on loss.
     */
    private boolean abandonAudioFocus() {
        if(mFocusChangeListener == null || mFocusChangeListener.get() == null){
            setAudioFocusChangeListener();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder afr = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
            int res = mAudioManager.abandonAudioFocusRequest(afr.build());
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res;
        } else {
            int res = mAudioManager.abandonAudioFocus(mFocusChangeListener.get());
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res;
        }
    }

    /**
     * Requests focus first, ignoring the result. It then either rewinds an existing player, which
     * restarts through onSeekComplete, or builds a new one. The result is true on the rewind path
     * and initMediaPlayer's result otherwise.
     */
    private synchronized boolean replay(File videoFile) {
        requestAudioFocus();
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(mCurrentVideoPosition);
            return true;
        } else {
            return initMediaPlayer(videoFile);
        }
    }
    private void startBannerVideoMode(final float ratio) {
        // The delayed transition must begin before the height change so that ChangeBounds animates
        // from the old bounds to the new ones.
        TransitionManager.beginDelayedTransition(((ViewGroup) itemView), new ChangeBounds());
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = (int) (Utilities.getScreenWidth(mActivity.getApplicationContext()) * ratio);
        itemView.setLayoutParams(params);
    }

    private void stopBannerVideoMode() {
        ChangeBounds changeBounds = new ChangeBounds();
        // onVideoStop fires only after the resize animation ends or is cancelled, and only with a
        // callback set; without one, mCurrentVideoPosition is not reset here.
        changeBounds.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if(mBannerVideoCallback != null){
                    mCurrentVideoPosition = 0;
                    mBannerVideoCallback.onVideoStop();
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                if(mBannerVideoCallback != null){
                    mCurrentVideoPosition = 0;
                    mBannerVideoCallback.onVideoStop();
                }
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        TransitionManager.go(new Scene(((ViewGroup) itemView)), changeBounds);
        // back to the 16:9 banner height
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // For example, a 1080 px wide screen gives 1080 * 0.5625 = 607.5, cast to 607 px.
        params.height = (int) (Utilities.getScreenWidth(mActivity.getApplicationContext()) * 0.5625f);
        itemView.setLayoutParams(params);
        abandonAudioFocus();
    }

    /**
     * Creates BannerVideos under the app's cache dir when nothing exists at that path, and returns
     * the File either way.
     */
    public File getVideoFolder(final Context context){
        String sTempDir = context.getCacheDir() + File.separator + "BannerVideos";
        File videoFolder = new File(sTempDir);

        if (!videoFolder.exists() && !videoFolder.isDirectory()) {
            videoFolder.mkdir();
        }
        return videoFolder;
    }

    public DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onStarted() {
            DKLog.d(TAG, Trace.getCurrentMethod());
        }

        @Override
        public void onCompleted(File file) {
            // A null file is treated as a failed download: the preview comes back, the spinner
            // hides and the row returns to banner height.
            if (file == null) {
                loadingImageView.setVisibility(View.GONE);
                previewImageView.setVisibility(View.VISIBLE);
                stopBannerVideoMode();
                return;
            }

            DKLog.d(TAG, Trace.getCurrentMethod() + file.getAbsolutePath());
            loadingImageView.setVisibility(View.GONE);
            previewImageView.setVisibility(View.GONE);
            // A false result means player setup threw, so the same restore as the null-file path
            // runs.
            boolean result = replay(file);
            if (!result) {
                loadingImageView.setVisibility(View.GONE);
                previewImageView.setVisibility(View.VISIBLE);
                stopBannerVideoMode();
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            // Only restores row height and audio focus; spinner and preview visibility are left as
            // they were.
            stopBannerVideoMode();
        }
    };
}
