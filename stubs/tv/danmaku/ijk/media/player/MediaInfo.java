// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: what the player reports about the opened media.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public IjkMediaMeta mMeta;
}
