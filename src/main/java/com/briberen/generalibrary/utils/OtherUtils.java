/*
 * Small helpers: fragment tag names, IOException-swallowing close overloads, file size lookup and
 * weak reference reads. The close overloads all route through the single-Closeable version, so one
 * failed close never stops the rest.
 */
package com.briberen.generalibrary.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class OtherUtils {

    /**
     * Builds "android:switcher:<viewId>:<id>", e.g. (5, 2) gives "android:switcher:5:2", the tag
     * form FragmentPagerAdapter gives its fragments, so it can be used to look up an already added
     * page.
     */
    public static String makeFragmentName(int viewId, long id) {

        return "android:switcher:" + viewId + ":" + id;

    }


    /**
     * Null is ignored, and an IOException is printed rather than thrown, so callers can use this
     * inside finally blocks.
     */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes each entry in order and skips null entries; a null or empty array does nothing.
     */
    public static void close(Closeable... cs) {
        if (cs != null && cs.length > 0) {
            for (int i = 0; i < cs.length; i++) {
                close(cs[i]);
            }
        }
    }

    /**
     * Same as the varargs form, for a list; null or empty lists do nothing.
     */
    public static void close(List<Closeable> cs) {
        if (cs != null && cs.size() > 0) {
            for (int i = 0; i < cs.size(); i++) {
                close(cs.get(i));
            }
        }
    }


    /**
     * Returns 0 for null, a missing path or a directory. Otherwise it returns the channel size of a
     * newly opened stream, which is always closed.
     */
    public static long getFileSize(File f) {
        long size = 0;
        FileInputStream fis = null;
        try {
            if (f != null && f.exists() && f.isFile()) {
                fis = new FileInputStream(f);
                size = fis.getChannel().size();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            OtherUtils.close(fis);
        }
        return size;
    }


    /**
     * Returns null when the reference itself is null or its object has been cleared.
     */
    public static <T>T getReferenceObj(WeakReference<T> wf){
        T obj = null;
        if(wf != null){
            obj = wf.get();
        }
        return obj;
    }

}
