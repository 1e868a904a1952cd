// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: makes the play records of the
// videos watched; nothing is sent anywhere.
package com.gridsum.videotracker;

import android.content.Context;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class VideoTracker {
    private static VideoTracker instance;
    private static String mfrs;
    private static String device;
    private static String chip;

    private final String profileId;
    private final String viewTrackCode;

    private VideoTracker(String profileId, String viewTrackCode) {
        this.profileId = profileId;
        this.viewTrackCode = viewTrackCode;
    }

    /** One tracker per profile; a call with other codes replaces it. */
    public static synchronized VideoTracker getInstance(String profileId, String viewTrackCode, Context context) {
        if (instance == null || !instance.profileId.equals(profileId) || !instance.viewTrackCode.equals(viewTrackCode)) {
            instance = new VideoTracker(profileId, viewTrackCode);
        }
        return instance;
    }

    public static void setMfrs(String value) {
        mfrs = value;
    }

    public static void setDevice(String value) {
        device = value;
    }

    public static void setChip(String value) {
        chip = value;
    }

    public LivePlay newLivePlay(VideoInfo videoInfo, ILiveInfoProvider provider) {
        return new LivePlay(videoInfo, provider);
    }

    public VodPlay newVodPlay(VideoInfo videoInfo, IVodInfoProvider provider) {
        return new VodPlay(videoInfo, provider);
    }
}
