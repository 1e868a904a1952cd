package com.briberen.generalibrary.ui.util;

/**
 * A Runnable that carries one object into run().
 */
public abstract class AbsRunnable implements Runnable {
    protected Object obj;

    public AbsRunnable(Object obj) {
        this.obj = obj;
    }
}
