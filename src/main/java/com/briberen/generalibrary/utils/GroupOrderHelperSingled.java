package com.briberen.generalibrary.utils;

import android.util.SparseBooleanArray;

public class GroupOrderHelperSingled {
    private Object syncObj = new Object();
    private SparseBooleanArray count = new SparseBooleanArray();

    /**
     * Keys act as a set: true only when key was new, and duplicates do not raise the count.
     */
    public boolean addOne(int key) {
        synchronized (syncObj) {
            int index = count.indexOfKey(key);
            count.put(key, true);
            return index < 0 ? true : false;
        }
    }

    /**
     * True when no keys remain, even if key was not present.
     */
    public boolean removeOne(int key) {
        synchronized (syncObj) {
            count.delete(key);
            return count.size() <= 0;
        }
    }

    public int getCount() {
        return count.size();
    }
}
