/*
 * Merges incoming ILocalDB items with rows already stored under the same key, and writes lists or
 * single objects to the database through the DBUtils singleton's DbManager, either inline or on
 * ResultAsyncTask. cacheForResultAsyc is the merging path. In the background it calls mappingLocal
 * on each item, then cache once on the merged list, and afterwards reports through an
 * ICacheCallBack. The three abstract callback classes give empty bodies to two of the three
 * callback methods, so a caller overrides only the one it needs.
 */
package com.briberen.generalibrary.db;

import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.utils.ResultAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class CacheUtils {

    /**
     * 异步回调缓存完成的结果
     *
     * @param list
     * @param cacheCallBack 用于联动更新其他页面
     * @param <T>
     */
    public static <T extends ILocalDB> void cacheForResultAsyc(final List<T> list, final ICacheCallBack<T> cacheCallBack) {
        // A null or empty list returns at once, so neither callback method is called.
        if (list == null || list.size() == 0)
            return;
        new DataFreshAsyncTask<List<T>>(list) {

            @Override
            protected void dataFresh() {
                List<T> merged = new ArrayList<T>();
                // data is the list handed to the DataFreshAsyncTask constructor.
                for (int i = 0; i < data.size(); i++) {
                    T item = data.get(i);
                    // A failure on one item is printed and skipped, so the rest are still merged;
                    // the failed item is not written by cache below.
                    try {
                        mappingLocal(item);
                        merged.add(item);
                        if (cacheCallBack != null) {
                            cacheCallBack.anotherFresh(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Only items whose mapping succeeded are written, and one replace call covers
                    // all of them. A DbException here is printed and onPostExecute still runs.
                    cache(merged);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                // ts is the value doInBackground returned, which is the input list itself, so it
                // still contains items whose mapping threw and were not written.
                if (cacheCallBack != null) {
                    cacheCallBack.onCacheListFinished(ts);
                }
            }
        }.ex();
    }

    public static <T extends ILocalDB> void mappingLocal(T item) throws Exception {
        // The stored row is looked up in the table of the item's runtime class, using getKey as
        // the primary key. A lookup failure propagates to the caller, and cacheForResultAsyc then
        // drops the item.
        T localItem = (T) DBUtils.getInstance().getDbManager().findById(item.getClass(), item.getKey());
        // With a stored row, its collect data and history time are copied onto the incoming item,
        // and initLocal receives the stored row as well. Without one, both fields are set to null,
        // so the item carries only what the database holds.
        if (localItem != null) {
            item.setCollectData(localItem.getCollectData());
            item.setHistory(localItem.getHistoryTime());
            item.initLocal(localItem);
        } else {
            item.setHistory(null);
            item.setCollectData(null);
        }
    }

    public static <T> void cache(List<T> list) throws DbException {
        if (list != null && list.size() != 0) {
            // replace inserts new rows and overwrites rows whose primary key already exists.
            DBUtils.getInstance().getDbManager().replace(list);
        }
    }

    public static <T> void cache(T t) throws DbException {
        if (t != null) {
            DBUtils.getInstance().getDbManager().replace(t);
        }
    }

    public static <T> void cacheAsync(final List<T> list) {
        if (list != null && list.size() != 0) {
            ResultAsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        cache(list);
                    } catch (DbException e) {
                        e.printStackTrace();
                        // get(0) is in range because the outer check required a non-empty list.
                        // The class name shows which table the failed write was for.
                        JLog.e("" + list.get(0).getClass().getName());
                    }
                }
            });
        }
    }

    public static <T> void cacheAsync(final T t) {
        if (t != null)
            ResultAsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        cache(t);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    public static <T> void cacheAsynAdinfo(final List<T> list) {
        if (list != null && list.size() != 0) {
            ResultAsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JLog.e("---info--" + list.toString());
                        if (list != null && list.size() != 0) {
                            DBUtils.getInstance().getDbManager().replace(list);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Within CacheUtils only cacheForResultAsyc calls an ICacheCallBack, and it calls anotherFresh
     * and onCacheListFinished but never onCacheObjFinished.
     */
    public static abstract class CacheListCallBack<E> implements ICacheCallBack<E> {

        @Override
        public void anotherFresh(E e) {
        }

        @Override
        public void onCacheObjFinished(E e) {
        }
    }

    public static abstract class CacheObjCallBack<E> implements ICacheCallBack<E> {

        @Override
        public void onCacheListFinished(List<E> eList) {
        }

        @Override
        public void anotherFresh(E e) {
        }
    }

    public static abstract class CacheAnotherCallBack<E> implements ICacheCallBack<E> {

        @Override
        public void onCacheListFinished(List<E> eList) {
        }

        @Override
        public void onCacheObjFinished(E e) {
        }
    }

    public interface ICacheCallBack<E> {

        void onCacheListFinished(List<E> eList);

        void onCacheObjFinished(E e);

        /**
         * 刷新其它页面使用对象，不必作过多操作
         *
         * @param e
         */
        void anotherFresh(E e);
    }
}
