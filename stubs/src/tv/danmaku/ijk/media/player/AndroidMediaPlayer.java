// Stand-in for ijkplayer's AndroidMediaPlayer (not served): the platform MediaPlayer as an
// IMediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

public class AndroidMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player;

    public AndroidMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public MediaPlayer getInternalMediaPlayer() {
        return player;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }
}
