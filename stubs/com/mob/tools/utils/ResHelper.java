// Stand-in for MobTools (com.mob.tools.utils), not served by any registry: looks up the app's resources by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    /** Id of the string resource of that name, 0 when there is none. */
    public static int getStringRes(Context context, String resName) {
        if (context == null || resName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, "string", context.getPackageName());
    }
}
