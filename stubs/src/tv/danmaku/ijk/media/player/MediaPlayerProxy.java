// Stand-in for ijkplayer's MediaPlayerProxy (not served): a player wrapping another.
package tv.danmaku.ijk.media.player;

public abstract class MediaPlayerProxy implements IMediaPlayer {
    private final IMediaPlayer backend;

    protected MediaPlayerProxy(IMediaPlayer backend) {
        this.backend = backend;
    }

    public IMediaPlayer getInternalMediaPlayer() {
        return backend;
    }
}
