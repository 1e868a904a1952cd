/*
 * Records the last reported lifecycle state of each Activity and Fragment in one process-wide map,
 * keyed by the object's string form, so code holding only that string can ask whether its owner is
 * still alive. Fragment states are stored with 100 added, which lets isOwnerLife tell them apart
 * from activity states. An entry stays in the map until a removeLife call drops it.
 */
package com.briberen.generalibrary.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class GeneraLifeObser {
    private ArrayMap<String,Integer> lifeStates = new ArrayMap<>();
    public static final int STATE_ATTACH = 1;
    public static final int STATE_CREATED = 2;
    public static final int STATE_CREATED_V = 3;
    public static final int STATE_START = 4;
    public static final int STATE_RESUME = 5;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_STOP = 7;
    public static final int STATE_DESTORY_V = 8;
    public static final int STATE_DESTORY = 9;
    public static final int STATE_DETACH = 10;
    private static GeneraLifeObser instance;

    private GeneraLifeObser() {
    }

    public void changeLifeState(String name,int state){
        lifeStates.put(name,state);
    }

    public Integer getLifeStates(String name){
        return lifeStates.get(name);
    }

    public void removeLifes(String name){
        lifeStates.remove(name);
    }

    public static GeneraLifeObser getInstance(){
        // Created lazily on the first call, without locking.
        if (instance == null){
            instance = new GeneraLifeObser();
        }
        return instance;
    }

    public static void changeLifeState(Activity activity,int state){
        // The key is the object's toString result, so callers of isOwnerLife must pass that same
        // string.
        getInstance().changeLifeState(""+activity,state);
    }

    public static void changeLifeState(Fragment fragment,int state){
        getInstance().changeLifeState(""+fragment,state+100);
    }

    public static Integer getLifeState(String name){
        return getInstance().getLifeStates(name);
    }

    public static void removeLife(Fragment fragment){
        getInstance().removeLifes(""+fragment);
    }
    public static void removeLife(AppCompatActivity activity){
        getInstance().removeLifes(""+activity);
    }

    public static void removeLife(FragmentActivity activity){
        getInstance().removeLifes(""+activity);
    }

    public static boolean isOwnerLife(String owner){
        if (!TextUtils.isEmpty(owner)){
            Integer i = getLifeState(owner);
            if (i == null){
                return false;
            }else{
                // fragment states are stored offset by 100
                if (i>100){
                    i = i - 100;
                    // A fragment counts as alive from STATE_ATTACH up to, but not including,
                    // STATE_DESTORY_V; e.g. a stored 105 (resume) is alive and 108 is not.
                    if (i<STATE_ATTACH||i>=STATE_DESTORY_V){
                        return false;
                    }
                }else{
                    // An activity counts as alive from STATE_CREATED up to, but not including,
                    // STATE_DESTORY, so 8 still passes and 9 does not.
                    if (i<STATE_CREATED||i>=STATE_DESTORY){
                        return false;
                    }
                }
            }
        }else{
            return false;
        }
        return true;
    }

}
