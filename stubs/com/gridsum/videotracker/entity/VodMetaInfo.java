// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: metadata of an on-demand video.
package com.gridsum.videotracker.entity;

public class VodMetaInfo {
    /** Length in seconds. */
    public float videoDuration;
    private int bitrateKbps;
    private boolean isBitrateChangeable;

    public void setBitrateKbps(int bitrateKbps) {
        this.bitrateKbps = bitrateKbps;
    }

    public void setIsBitrateChangeable(boolean isBitrateChangeable) {
        this.isBitrateChangeable = isBitrateChangeable;
    }
}
