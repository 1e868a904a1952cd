// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: the stream metadata (duration in microseconds, bit rate in bit/s).
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public long mDurationUS;
    public long mBitrate;
}
