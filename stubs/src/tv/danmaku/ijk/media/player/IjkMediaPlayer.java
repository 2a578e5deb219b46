// Stand-in for ijkplayer's IjkMediaPlayer (native, not served): the view here plays through
// AndroidMediaPlayer, so this player is never handed out; it reports no network speed.
package tv.danmaku.ijk.media.player;

public abstract class IjkMediaPlayer implements IMediaPlayer {
    public long getTcpSpeed() {
        return 0;
    }
}
