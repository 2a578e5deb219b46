// Stand-in for the app's copy of ijkplayer's sample IjkVideoView (not in any library; ijkplayer is
// native): plays the path with the platform MediaPlayer on a surface and reports to the
// IMediaPlayer listeners. Background play is not offered.
package tv.danmaku.ijk.media.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {
    private final SurfaceView surfaceView;
    private MediaPlayer player;
    private AndroidMediaPlayer wrapper;
    private boolean prepared;
    private boolean startWhenPrepared;
    private long seekWhenPrepared;
    private float speed = 1f;
    private boolean audioOnly;
    private VodMediaController controller;
    private IMediaPlayer.OnPreparedListener onPrepared;
    private IMediaPlayer.OnCompletionListener onCompletion;
    private IMediaPlayer.OnErrorListener onError;
    private IMediaPlayer.OnInfoListener onInfo;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        release(true);
        player = new MediaPlayer();
        wrapper = new AndroidMediaPlayer(player);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPrepared != null) {
                    onPrepared.onPrepared(wrapper);
                }
                if (seekWhenPrepared > 0) {
                    mp.seekTo((int) seekWhenPrepared);
                }
                if (startWhenPrepared) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletion != null) {
                    onCompletion.onCompletion(wrapper);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return onError != null && onError.onError(wrapper, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfo != null && onInfo.onInfo(wrapper, what, extra);
            }
        });
        // The display is set only if the surface already exists; nothing attaches it later,
        // whereas the ijkplayer sample view binds the player when its render surface is created.
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (onError != null) {
                onError.onError(wrapper, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
            applySpeed();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(long msec) {
        if (player != null && prepared) {
            player.seekTo((int) msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : -1;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (player != null && prepared && player.isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void setAudioOnlyEnable(boolean audioOnly) {
        this.audioOnly = audioOnly;
        surfaceView.setVisibility(audioOnly ? INVISIBLE : VISIBLE);
    }

    /**
     * Always false here; the sample view reads this from its settings.
     */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * Only pauses; the sample view instead hands the player to its background service, which
     * stopBackgroundPlay clears, an empty method here.
     */
    public void enterBackground() {
        pause();
    }

    public void stopBackgroundPlay() {
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        release(true);
    }

    public void release(boolean clearTargetState) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
        if (clearTargetState) {
            startWhenPrepared = false;
            seekWhenPrepared = 0;
        }
    }

    /**
     * The controller is only stored; the sample view attaches it to the player and shows or hides
     * it on touch.
     */
    public void setMediaController(VodMediaController controller) {
        this.controller = controller;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfo = listener;
    }
}
