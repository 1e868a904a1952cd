// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: turns the activity between portrait and
// landscape for a player, by click and, while enabled, by the device's orientation sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

public class OrientationUtils {
    private final Activity activity;
    private OrientationEventListener orientationEventListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int screenType = 0;
    private boolean isLand;
    private boolean isClick;
    private boolean isClickLand;
    private boolean isClickPort;
    private boolean isEnable = true;
    private boolean rotateWithSystem = true;

    public OrientationUtils(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                boolean autoRotateOn = Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                if (!autoRotateOn && rotateWithSystem) {
                    return;
                }
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // A click wins until the device is turned the same way by hand.
                if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
                    if (isClick) {
                        if (isLand && !isClickPort) {
                            return;
                        }
                        isClickLand = true;
                        isClick = false;
                        isLand = false;
                    } else if (isLand) {
                        toPortrait();
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    if (isClick) {
                        if (!isLand && !isClickLand) {
                            return;
                        }
                        isClickPort = true;
                        isClick = false;
                        isLand = true;
                    } else if (!isLand || screenType != 1) {
                        toLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 1);
                    }
                } else if (rotation > 30 && rotation < 95) {
                    if (isClick) {
                        if (!isLand && !isClickLand) {
                            return;
                        }
                        isClickPort = true;
                        isClick = false;
                        isLand = true;
                    } else if (!isLand || screenType != 2) {
                        toLandscape(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, 2);
                    }
                }
            }
        };
        orientationEventListener.enable();
    }

    private void toPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLand = false;
        isClickLand = false;
        screenType = 0;
    }

    private void toLandscape(int orientation, int type) {
        activity.setRequestedOrientation(orientation);
        isLand = true;
        isClickPort = false;
        screenType = type;
    }

    /** The full-screen button: portrait turns to landscape and back. */
    public void resolveByClick() {
        isClick = true;
        if (!isLand) {
            toLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, 1);
        } else {
            toPortrait();
        }
    }

    /** Back to portrait if the activity is in landscape. */
    public void backToProtVideo() {
        if (isLand) {
            isClick = true;
            toPortrait();
        }
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * There is no setter, so rotateWithSystem stays true and sensor turns are always skipped while
     * the system's auto-rotate setting is off. The library's class offers setRotateWithSystem to
     * change this.
     */
    public boolean isRotateWithSystem() {
        return rotateWithSystem;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }
}
