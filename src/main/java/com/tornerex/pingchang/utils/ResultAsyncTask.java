/*
 * AsyncTask base with no progress or input, carrying up to two caller objects and a log tag for
 * subclasses to use in doInBackground.
 */
package com.tornerex.pingchang.utils;

import android.os.AsyncTask;

public abstract class ResultAsyncTask<Result> extends AsyncTask<Void,Void,Result> {
    protected Object obj;
    protected Object obj2;
    protected String logTag = "";
    public ResultAsyncTask(Object obj){
        this.obj=obj;
    }
    public ResultAsyncTask(Object obj,Object obj2){
        this.obj=obj;
        this.obj2=obj2;
    }
    public ResultAsyncTask(){
    }
    /**
     * A null tag leaves logTag as the empty string, so subclasses can use it without a null check.
     */
    public ResultAsyncTask(String logTag){
        super();
        if(logTag!=null) {
            this.logTag=logTag;
        }
    }
    public ResultAsyncTask(Object obj,String logTag){
        super();
        this.obj=obj;
        if(logTag!=null) {
            this.logTag=logTag;
        }
    }
    /**
     * Runs on the shared thread pool, so several tasks can run at once instead of queuing on the
     * default serial executor.
     */
    public void ex(){
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }
}
