// Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: media length as text.
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** A length in ms as "mm:ss", seconds rounded, e.g. 90500 gives "01:31". */
    public static String timeParse(long duration) {
        long totalSeconds = Math.round(Math.max(0, duration) / 1000f);
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
