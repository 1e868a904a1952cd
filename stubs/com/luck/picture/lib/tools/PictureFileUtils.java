// Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: file places for saved pictures.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {
    /**
     * Makes the folder dir under the external storage (the app's files folder when there is none)
     * and returns the path of fileName in it.
     */
    public static String createDir(Context context, String fileName, String dir) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File folder = new File(root, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }
}
