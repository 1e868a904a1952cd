// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the player figures a play record reads.
package com.gridsum.videotracker.provider;

public interface IInfoProvider {
    double getFramesPerSecond();

    double getBitrate();
}
