/*
 * Connects a YouTube player view to the app's banner carousel and click reporting. After init
 * registers this object on the view, the player callbacks arrive here: onReady mutes and loads the
 * video, the time callbacks record position and length, and state changes pause or resume banner
 * polling through a listener held in a static field. Pausing or ending playback also posts a play
 * event with the stored position and duration. Because the listener and the polling singleton are
 * static, every instance and setPolling share the most recently set listener.
 */
package com.mimetor.swapub.utility;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YouTubePlayerUtil extends AbstractYouTubePlayerListener {
    private Activity mActivity;
    private YouTubePlayerView mYouTubePlayerView;
    private YouTubePlayer mYouTubePlayer;
    private float mDuration;
    private float mSecond;
    private String videoId;
    public final static int DELAY_MILLIS = 5000;
    private PlayerConstants.PlayerState playerState;
    private static final BannerPollingUtil bannerPollingUtil = BannerPollingUtil.getInstance();
    /**
     * Static, so a later setYouTubePlayerListener call on any instance replaces the listener that
     * every instance and the polling callback use.
     */
    private static YouTubePlayerListener listener;

    public interface YouTubePlayerListener {
        void pollingStart();

        void pollingStop();

        void setCurrentItem();
    }

    public void setYouTubePlayerListener(YouTubePlayerListener youTubePlayerListener) {
        listener = youTubePlayerListener;
    }

    /**
     * Call this before the player becomes ready: onReady loads the videoId stored here, and the
     * player only calls back here once the view has registered this object.
     */
    public void init(Activity activity, YouTubePlayerView playerView, String videoId) {
        mYouTubePlayerView = playerView;
        mActivity = activity;
        this.videoId = videoId;
        mYouTubePlayerView.addYouTubePlayerListener(this);
    }

    /**
     * Routes the polling singleton's setCurrentItem to whichever listener was last set, not one
     * bound to a particular instance.
     */
    public static void setPolling() {
        bannerPollingUtil.setBannerPollingListener(new BannerPollingUtil.BannerPollingListener() {
            @Override
            public void setCurrentItem() {
                listener.setCurrentItem();
            }
        });
    }

    /**
     * Sends the last second and duration reported by the player, which stay 0 if no time callback
     * has arrived yet; any exception is printed and swallowed so that player callbacks keep
     * running.
     */
    private void youtubePlayEvent() {
        try {
            AddClickEventUtil.getInstance().postYoutubePlayClick(mActivity, videoId, mSecond, mDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReady(@NonNull YouTubePlayer youTubePlayer) {
        super.onReady(youTubePlayer);
        mYouTubePlayer = youTubePlayer;
        mYouTubePlayer.mute();
        // Starts from 0 seconds; loadVideo begins playback, which then comes back through
        // onStateChange as PLAYING.
        mYouTubePlayer.loadVideo(videoId, 0f);
    }

    @Override
    public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
        super.onCurrentSecond(youTubePlayer, second);
        mSecond = second;
    }

    @Override
    public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
        super.onVideoDuration(youTubePlayer, duration);
        mDuration = duration;
    }

    @Override
    public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
        super.onApiChange(youTubePlayer);
    }

    @Override
    public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
        super.onError(youTubePlayer, error);
    }

    @Override
    public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackQuality playbackQuality) {
        super.onPlaybackQualityChange(youTubePlayer, playbackQuality);
        // Without a listener there is nothing to start or stop, so quality changes are ignored.
        if (listener == null) {
            return;
        }
        // Re-applies the state recorded by the most recent onStateChange, so polling matches that
        // state.
        switch (playerState.name()) {
            case "PAUSED": {
                listener.pollingStart();
                break;
            }
            case "PLAYING": {
                listener.pollingStop();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlaybackRate playbackRate) {
        super.onPlaybackRateChange(youTubePlayer, playbackRate);
    }

    @Override
    public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
        super.onStateChange(youTubePlayer, state);
        // Recorded before the listener check so that onPlaybackQualityChange can read it even
        // while no listener is set.
        playerState = state;
        if (listener == null) {
            return;
        }
        switch (state.name()) {
            case "PAUSED": //暫停
            case "ENDED": { //暫停或結束時恢復輪播並送出播放事件
                listener.pollingStart();
                youtubePlayEvent();
                break;
            }
            case "UNSTARTED": {
                break;
            }
            case "PLAYING": {
                listener.pollingStop();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
        super.onVideoId(youTubePlayer, videoId);
    }

    @Override
    public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
        super.onVideoLoadedFraction(youTubePlayer, loadedFraction);
    }

    // time in milliseconds, formatted as [h:]mm:ss
    private String formatTime(int time) {
        // For example, 3725000 ms gives 3725 seconds, 62 minutes and 1 hour, formatted as
        // "1:02:05"; 65000 ms gives hours 0, so only "01:05".
        int totalSeconds = time / 1000;
        int minutes = totalSeconds / 60;
        int hours = minutes / 60;
        return (hours == 0 ? "" : hours + ":")
                + String.format("%02d:%02d", Integer.valueOf(minutes % 60), Integer.valueOf(totalSeconds % 60));
    }

    public YouTubePlayerView getmYouTubePlayerView() {
        return mYouTubePlayerView;
    }

    public YouTubePlayer getmYouTubePlayer() {
        return mYouTubePlayer;
    }
}
