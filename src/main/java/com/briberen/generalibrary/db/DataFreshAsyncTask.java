/*
 * Runs the subclass's dataFresh in doInBackground and returns the same data object as the task
 * result.
 */
package com.briberen.generalibrary.db;

import com.tornerex.pingchang.utils.ResultAsyncTask;

public abstract class DataFreshAsyncTask<D> extends ResultAsyncTask<D> {

    protected D data;

    public DataFreshAsyncTask(D data) {
        this.data = data;
    }

    @Override
    protected D doInBackground(Void... voids) {
        dataFresh();
        return data;
    }

    protected abstract void dataFresh();
}
