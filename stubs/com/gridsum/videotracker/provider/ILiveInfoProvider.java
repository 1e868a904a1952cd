// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the player figures of a live stream.
package com.gridsum.videotracker.provider;

public interface ILiveInfoProvider extends IInfoProvider {
}
