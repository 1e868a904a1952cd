// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the player figures of an on-demand video.
package com.gridsum.videotracker.provider;

public interface IVodInfoProvider extends IInfoProvider {
    /** Played position. */
    double getPosition();
}
