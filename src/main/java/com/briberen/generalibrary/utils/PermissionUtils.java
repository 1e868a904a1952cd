/*
 * Finds which requested runtime permissions are not yet granted and can open this app's system
 * settings page, where the user can grant them by hand.
 */
package com.briberen.generalibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Returns null when no permissions are passed or all are granted, otherwise the missing ones
     * in input order. If canRequest is given, missing permissions for which the system advises
     * showing a rationale are also added to it. For example, CAMERA granted and STORAGE denied
     * once returns [STORAGE] and adds STORAGE to canRequest.
     */
    public static String[] checkPermissions(Activity context, List<String> canRequest, String... permissions) {
        String[] requestPermission = null;

        if (permissions != null && permissions.length != 0) {
            List<String> listRequest = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                int ret = ActivityCompat.checkSelfPermission(context, p);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    if (canRequest != null && ActivityCompat.shouldShowRequestPermissionRationale(context, p)) {
                        canRequest.add(permissions[i]);
                    }
                    listRequest.add(permissions[i]);
                }
            }

            if (listRequest.size() > 0) {
                requestPermission = new String[listRequest.size()];
                listRequest.toArray(requestPermission);
            }
        }

        return requestPermission;
    }

    /**
     * With a null canRequest the rationale check is skipped.
     */
    public static String[] checkPermissions(Activity context, String... permissions) {
        return checkPermissions(context,null,permissions);
    }


    public static void toSetting(Activity activity,int requestCode){
        // Opens the app details settings screen for this package; the result comes back to the
        // activity with requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
