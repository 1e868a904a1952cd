// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: metadata of a live stream.
package com.gridsum.videotracker.entity;

public class LiveMetaInfo {
    private int bitrateKbps;
    private boolean isBitrateChangeable;

    public void setBitrateKbps(int bitrateKbps) {
        this.bitrateKbps = bitrateKbps;
    }

    public void setIsBitrateChangeable(boolean isBitrateChangeable) {
        this.isBitrateChangeable = isBitrateChangeable;
    }
}
