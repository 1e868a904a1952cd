/*
 * Lock-guarded counter of outstanding items: addOne raises it, and removeOne lowers it without
 * going below zero and returns true once nothing is left.
 */
package com.briberen.generalibrary.utils;

public class GroupOrderHelper {
    private Object syncObj = new Object();
    private int count;

    public void addOne(){
        synchronized (syncObj){
            count++;
        }
    }

    public boolean removeOne(){
        synchronized (syncObj){
            if (count>0){
                count--;
            }
            return count<=0;
        }
    }

    public int getCount(){
        return count;
    }
}
