/*
 * Forwards resume, pause and destroy events to registered IAndroidLittleLife objects, which are
 * held by weak references and keyed by class name plus hex hash code, so one instance is
 * registered once. add and remove lock on syncObj. onResume, onPause and onDestory walk the map by
 * index and skip entries whose object is gone. Adding calls onIResume by default, and removing
 * calls onIDestory by default. onDestory empties the map after notifying every live entry.
 */
package com.briberen.generalibrary.ui.util;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.jiongbull.jlog.JLog;

import java.lang.ref.WeakReference;

/**
 * des: 这是个代理类，专门用来管理各种类的生命周期
 */
public class LittleLifeManager {
    /**
     * Keys come from getStringName; weak values let a registered object be collected without an
     * explicit remove.
     */
    private ArrayMap<String, WeakReference<IAndroidLittleLife>> members;
    /**
     * Lock shared by add and the remove methods.
     */
    private Object syncObj;

    public LittleLifeManager() {
        members = new ArrayMap<>();
        syncObj = new Object();
    }

    public void onResume() {
        JLog.e("nnan  m size=" + members.size());
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife iAndroidLittleLife = getLifeInf(i);
            if (iAndroidLittleLife != null)
                iAndroidLittleLife.onIResume();
        }
    }

    public void onPause() {
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife iAndroidLittleLife = getLifeInf(i);
            if (iAndroidLittleLife != null) {
                iAndroidLittleLife.onIPause();
            }
        }
    }

    public void onDestory() {
        for (int i = 0; i < members.size(); i++) {
            IAndroidLittleLife iAndroidLittleLife = getLifeInf(i);
            if (iAndroidLittleLife != null) {
                iAndroidLittleLife.onIDestory();
            }
        }
        // Cleared after the loop, so later events reach nobody until objects are added again.
        members.clear();
    }

    public <T extends IAndroidLittleLife> void addLifeInf(T m) {
        // Registers and calls onIResume right away; adding the same instance again neither
        // re-registers nor resumes it.
        add(m, true);
    }

    public <T extends IAndroidLittleLife> void addLifeInf(T m, boolean callResume) {
        add(m, callResume);
    }

    public <T extends IAndroidLittleLife> void removeLifeInf(T m, boolean callDestory) {
        // With callDestory false the entry is dropped silently and onIDestory is not called.
        remove(m, callDestory);
    }

    public <T extends IAndroidLittleLife> void removeLifeInf(T m) {
        remove(m, true);
    }

    private <T extends IAndroidLittleLife> void add(T m, boolean callResume) {
        synchronized (syncObj) {
            if (m != null) {
                String sName = getStringName(m);
                int index = members.indexOfKey(sName);
                // Existing key: the stored reference is replaced only when it is null or cleared,
                // and onIResume is not called on this path.
                if (index >= 0) {
                    WeakReference<IAndroidLittleLife> life = members.valueAt(index);
                    if (life == null) {
                        members.setValueAt(index, new WeakReference<>(m));
                    } else if (life.get() == null) {
                        members.setValueAt(index, new WeakReference<>(m));
                    }
                } else {
                    add(sName, m, callResume);
                }

            }
        }
    }

    private <T extends IAndroidLittleLife> void add(String sName, T m, boolean callResume) {
        // Runs with syncObj held by the caller; the object is resumed before it is put into the
        // map.
        if (callResume)
            m.onIResume();
        members.put(sName, new WeakReference<IAndroidLittleLife>(m));
    }

    private <T extends IAndroidLittleLife> void remove(T m, boolean callDestory) {
        synchronized (syncObj) {
            if (m != null) {
                String sName = getStringName(m);
                // Objects that were never added are ignored, so onIDestory only runs for
                // registered instances.
                if (members.containsKey(sName)) {
                    if (callDestory)
                        m.onIDestory();
                    members.remove(sName);
                }
            }
        }
    }

    private void remove(String sName) {
        synchronized (syncObj) {
            members.remove(sName);
        }
    }

    private String getStringName(@NonNull Object object) {
        // For an instance of Foo whose hashCode is 255 this gives "Foo-ff"; two instances
        // reporting the same hashCode share one key.
        return object.getClass().getName() + "-" + Integer.toHexString(object.hashCode());
    }


    private IAndroidLittleLife getLifeInf(int index) {
        IAndroidLittleLife life = null;
        // Returns null both for a null slot, which is removed here, and for a collected object,
        // whose entry stays.
        WeakReference<IAndroidLittleLife> wi = members.valueAt(index);
        if (wi != null) {
            life = wi.get();
        } else {
            members.removeAt(index);
        }
        return life;
    }
}
