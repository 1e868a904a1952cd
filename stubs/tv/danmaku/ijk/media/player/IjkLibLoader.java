// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: loader of the native libraries (there are none here).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
