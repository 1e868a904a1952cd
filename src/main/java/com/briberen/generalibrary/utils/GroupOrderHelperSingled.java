/*
 * Tracks a set of distinct int keys under a lock. addOne returns true only when the key was not
 * already present. removeOne returns true when the set is empty afterwards, even if that key was
 * never added.
 */
package com.briberen.generalibrary.utils;

import android.util.SparseBooleanArray;

public class GroupOrderHelperSingled {
    private Object syncObj = new Object();
    private SparseBooleanArray keys = new SparseBooleanArray();

    public boolean addOne(int key) {
        synchronized (syncObj) {
            int index = keys.indexOfKey(key);
            keys.put(key, true);
            return index < 0 ? true : false;
        }
    }

    public boolean removeOne(int key) {
        synchronized (syncObj) {
            keys.delete(key);
            return keys.size() <= 0;
        }
    }

    public int getCount() {
        return keys.size();
    }
}
