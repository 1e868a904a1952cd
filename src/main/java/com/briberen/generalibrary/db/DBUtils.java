/*
 * Wraps one shared xUtils DbManager, opened on first use with a fixed database name and version,
 * and offers replace, find and delete helpers on top of it. Synchronous finders build a Selector
 * through the getColumnSelector overloads, print any exception and return null instead of
 * throwing. The asynchronous variants run those finders on AsyncTask.THREAD_POOL_EXECUTOR. Apart
 * from findAllAsync, they call doOther on the worker thread with the raw result, then deliver
 * findListInDB or findObjInDB followed by onEnd in onPostExecute. DBObjAsyncCallBack and
 * DBListAsyncCallBack give final empty bodies to one kind of result method, so a subclass
 * implements only the other kind.
 */
package com.briberen.generalibrary.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtils {

    /**当前数据库版本*/
    private static final int CURRENT_DB_VERSION=1;

    private static DBUtils instance;

    private DbManager dbManager;

    /**
     * On a version change the listener only logs the old and new version numbers and makes no
     * change to tables.
     */
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("scfocus2.db")
            .setDbVersion(CURRENT_DB_VERSION)
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    JLog.e(" in db upload old v " + oldVersion + "  new v " + newVersion);

                }
            });

    /**
     * Lazily creates the one instance. The first call opens the database through x.getDb with
     * daoConfig.
     */
    public static DBUtils getInstance() {
        if (instance == null)
            instance = new DBUtils();
        return instance;
    }

    private DBUtils() {
        // daoConfig is a field initializer, so it is already built when the constructor runs.
        dbManager = x.getDb(daoConfig);
    }

    public DbManager getDbManager() {
        return dbManager;
    }

    /**
     * The static AsyncTask.execute(Runnable) uses the serial executor, so these writes run one
     * after another in submission order. The callback overload below uses the thread pool instead.
     */
    public <T> void replaceAxync(T t) {
        if (t != null)
            AsyncTask.execute(new DbRunable<T>(t) {
                @Override
                public void run() {
                    try {
                        // t here is the field inherited from DbRunable, which shadows the method
                        // parameter.
                        JLog.e("replace data is \n" + t);
                        dbManager.replace(t);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * callBack must not be null when t is non-null, because onPostExecute calls it without a
     * check. When t is null nothing runs and callBack is never called.
     */
    public <T> void replaceAxync(final T t, final IDBAsyncCallBack<T> callBack) {
        if (t != null)
            new AsyncTask<Void, Void, Void>() {

                String msg = null;

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        dbManager.replace(t);
                    } catch (DbException e) {
                        e.printStackTrace();
                        // msg stays null on success, and that is how onEnd tells success from
                        // failure.
                        msg = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    callBack.onEnd(msg);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Blank column names are skipped, and a failed addColumn is printed rather than thrown.
     */
    private <T> void addColumn(DbManager db, Class<T> tClass, String columnName){
        if(!TextUtils.isEmpty(columnName)){
            try {
                db.addColumn(tClass,columnName);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public <T> void replaceListAxync(final List<T> t) {
        if (t != null)
            AsyncTask.execute(new DbListRunable<T>(t) {
                @Override
                public void run() {
                    try {
                        // ts is the list held by DbListRunable and passed in as t.
                        dbManager.replace(ts);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * 分页查询
     *
     * @param entityType the entity type
     * @param order      根据某一条件排序
     * @param columns    the column names
     * @param values     the values to equals
     * @param callBack
     * @param <T>
     */
    public <T> void findPageListByColumnAsycn(final Class<T> entityType, final String[] columns, final String[] ops, final String[] values, final String order, final int offset, final int limit, final boolean desc, final IDBAsyncCallBack<T> callBack) {
        // Without an entity type or a callback, nothing is queried and no callback fires.
        if (entityType != null && callBack != null) {

            new AsyncTask<Void, Void, List<T>>() {

                @Override
                protected List<T> doInBackground(Void... voids) {
                    List<T> re = findPageListByColumn(entityType, columns, ops, values, order, offset, limit, desc);
                    // doOther runs on the worker thread before delivery, so it can do slow work on
                    // the result but not touch views. The result is null when the query threw.
                    callBack.doOther(re);
                    return re;
                }

                @Override
                protected void onPostExecute(List<T> ts) {
                    if (callBack != null) {
                        callBack.findListInDB(ts);
                        // onEnd always receives null here, because findPageListByColumn swallows
                        // its errors and returns null instead.
                        callBack.onEnd(null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void findListByColumnAsycn(final Class<T> entityType, final String[] columns, final String[] ops, final String[] values, final String order, final boolean desc, final IDBAsyncCallBack<T> callBack) {
        if (entityType != null && callBack != null) {

            new AsyncTask<Void, Void, List<T>>() {

                @Override
                protected List<T> doInBackground(Void... voids) {
                    // Same flow as the paged variant, with no limit or offset applied.
                    List<T> re = findListByColumn(entityType, columns, ops, values, order, desc);
                    callBack.doOther(re);
                    return re;
                }

                @Override
                protected void onPostExecute(List<T> ts) {
                    if (callBack != null) {
                        callBack.findListInDB(ts);
                        callBack.onEnd(null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void findObjByColumnAsync(final Class<T> entityType, final String[] columns, final String[] values, final IDBAsyncCallBack<T> callBack) {
        if (entityType != null && callBack != null) {

            new AsyncTask<Void, Void, T>() {

                @Override
                protected T doInBackground(Void... voids) {
                    // Returns null both when no row matches and when the query threw.
                    T t = findFirstByColumn(entityType, columns, values);
                    callBack.doOther(t);
                    return t;
                }

                @Override
                protected void onPostExecute(T t) {
                    if (callBack != null) {
                        callBack.findObjInDB(t);
                        callBack.onEnd(null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void findObjByColumnAsync(final Class<T> tClass, final String[] columnsForCom, final String[] compareForCom, final String[] values, final IDBAsyncCallBack<T> callBack) {
        if (tClass != null && callBack != null) {

            new AsyncTask<Void, Void, T>() {

                @Override
                protected T doInBackground(Void... voids) {
                    // Conditions come from the compare-aware getColumnSelector, so missing
                    // operators reuse the previous one.
                    T t = findFirstByColumn(tClass, columnsForCom, compareForCom, values);
                    callBack.doOther(t);
                    return t;
                }

                @Override
                protected void onPostExecute(T t) {
                    if (callBack != null) {
                        callBack.findObjInDB(t);
                        callBack.onEnd(null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void findObjByIdAsync(final Class<T> entityType, final Object idValue, final IDBAsyncCallBack<T> callBack) {
        if (entityType != null && callBack != null) {

            new AsyncTask<Void, Void, T>() {

                String msg;

                @Override
                protected T doInBackground(Void... voids) {
                    T t = null;
                    try {
                        // When findById throws, doOther is skipped, msg holds the exception text
                        // and the callback receives null.
                        t = getDbManager().findById(entityType, idValue);
                        callBack.doOther(t);
                    } catch (Exception e) {
                        msg = e.toString();
                        e.printStackTrace();
                        t = null;
                    }
                    return t;
                }

                @Override
                protected void onPostExecute(T t) {
                    if (callBack != null) {
                        callBack.findObjInDB(t);
                        callBack.onEnd(msg);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void findAllAsync(final Class<T> entityType, final IDBAsyncCallBack<T> callBack) {
        if (entityType != null && callBack != null) {

            new AsyncTask<Void, Void, List<T>>() {

                String msg = null;

                @Override
                protected List<T> doInBackground(Void... voids) {
                    List<T> ts = null;
                    try {
                        // This path makes no doOther call. callBack was checked non-null on entry,
                        // so onPostExecute calls it directly.
                        ts = findAll(entityType);
                        JLog.e("info", "----2" + ts);
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = e.toString();
                        ts = null;
                    }
                    return ts;
                }

                @Override
                protected void onPostExecute(List<T> ts) {

                    callBack.findListInDB(ts);
                    callBack.onEnd(msg);

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    public <T> void deleteAllAsync(final Class<T> entityType) {
        if (entityType != null) {

            new AsyncTask<Void, Void, Void>() {

                String msg = null;

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // Errors are only printed, and no caller is told whether the delete
                        // happened.
                        deleteAll(entityType);
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg = e.toString();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * 按条件查询多个对象
     *
     * @param entityType
     * @param columns
     * @param ops
     * @param values
     * @param order
     * @param desc
     * @param <T>
     * @return
     */
    public <T> List<T> findListByColumn(Class<T> entityType, String[] columns, String[] ops, String[] values, String order, boolean desc) {
        try {
            // Offset 0 and limit -1 mean no paging, because getColumnSelector applies limit and
            // offset only when limit is above 0.
            Selector<T> selector = getColumnSelector(entityType, columns, ops, values, order, 0, -1, desc);
            if (selector != null) {
                JLog.e("url=" + selector.toString());
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页查询
     *
     * @param entityType
     * @param columns
     * @param ops
     * @param values
     * @param order
     * @param offset     从第offset个数据开始
     * @param limit      大于0则限制从offset开始有limit个
     * @param desc
     * @param <T>
     * @return
     */
    public <T> List<T> findPageListByColumn(Class<T> entityType, String[] columns, String[] ops, String[] values, String order, int offset, int limit, boolean desc) {
        try {
            // Example: offset 40 and limit 20 return rows 41 to 60 of the filtered, ordered set,
            // while limit 0 returns every matching row.
            Selector<T> selector = getColumnSelector(entityType, columns, ops, values, order, offset, limit, desc);
            if (selector != null) {
                JLog.e("sql->" + selector.toString());
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询多个
     *
     * @param cls
     * @param columns
     * @param values
     * @param <T>
     * @return
     */
    public <T> List<T> findListByColumn(Class<T> cls, String[] columns, String[] values) {
        try {
            // Every condition here uses "=", paired by index up to the shorter of the two arrays.
            Selector<T> selector = getColumnSelector(cls, columns, values);
            if (selector != null) {
                return selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T findFirstByColumn(Class<T> cls, String[] columns, String[] values) {
        try {
            Selector<T> selector = getColumnSelector(cls, columns, values);
            if (selector != null) {
                // findFirst yields the first matching row, or null when none matches.
                return selector.findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T findFirstByColumn(Class<T> cls, String[] columns, String[] ops, String[] values) {
        try {
            Selector<T> selector = getColumnSelector(cls, columns, ops, values);
            if (selector != null) {
                return selector.findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取全部对象
     *
     * @param cls
     * @return
     */
    public <T> List<T> findAll(Class<T> cls) throws Exception {
        // A null class returns null without querying.
        if (cls == null)
            return null;
        return dbManager.findAll(cls);
    }

    /**
     * 删除全部对象
     *
     * @param cls
     */
    public <T> void deleteAll(Class<T> cls) throws Exception {
        if (cls == null)
            return;
        // delete with only a class and no condition removes every row of that table.
        dbManager.delete(cls);
    }

    public <T> Selector<T> getColumnSelector(Class<T> cls, String[] columns, String[] values) throws Exception {
        if (cls == null)
            return null;
        // Pairs past the shorter array are ignored, and a null array gives no conditions, so the
        // selector then matches every row.
        int len = getMinLength(columns, values);
        Selector<T> selector = dbManager.selector(cls);

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(columns[i])) {
                    // The first index uses where and every later index uses and.
                    if (i == 0) {
                        selector.where(columns[i], "=", values[i]);
                    } else {
                        selector.and(columns[i], "=", values[i]);
                    }
                } else {
                    // An empty column name adds no condition for that index and is only logged.
                    JLog.e("add selector where has wrong -> columns:" + columns[i] + "  value:" + values[i]);
                }
            }
        }

        return selector;
    }

    public <T> Selector<T> getColumnSelector(Class<T> cls, String[] columns, String[] compare, String[] values) throws Exception {
        if (cls == null)
            return null;
        // Only columns decides how many conditions are added, and values or compare may be shorter
        // or null.
        int len = 0;

        if (columns != null)
            len = columns.length;

        Selector<T> selector = dbManager.selector(cls);

        if (len > 0) {
            // 未给出比较符时沿用上一个，初始为 "="
            String condition = "=";
            String value = null;
            // Example: columns {a,b,c}, compare {">", null} and values {"1","2"} give a > 1, then
            // b > 2 because the empty operator keeps ">", then c > null because values has no
            // third entry.
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(columns[i])) {

                    if (values != null && i < values.length)
                        value = values[i];
                    else
                        value = null;

                    if (compare != null && i < compare.length && !TextUtils.isEmpty(compare[i]))
                        condition = compare[i];

                    if (i == 0) {
                        selector.where(columns[i], condition, value);
                    } else {
                        selector.and(columns[i], condition, value);
                    }
                } else {

                    JLog.e("add selector where has wrong -> columns:" + columns[i] + "  op:" + condition + "  value:" + value);
                }
            }
        }

        return selector;
    }

    /**
     * @param cls    the transformed class type
     * @param order  by which orderby of query
     * @param desc   the order is desc or not
     * @param offset offset of result
     * @param limit  limit of result
     * @param <T>
     * @return
     * @throws Exception
     */
    public <T> Selector<T> getColumnSelector(Class<T> cls, String[] columns, String[] compares, String[] values, String order, int offset, int limit, boolean desc) throws Exception {
        if (cls == null)
            return null;

        // This overload returns null only for a null class, which was checked above, so selector
        // is not null here.
        Selector<T> selector = getColumnSelector(cls, columns, compares, values);
        // Offset is ignored unless limit is above 0, and a negative offset becomes 0. So limit 20
        // with offset -5 reads the first 20 rows.
        if (limit > 0) {

            if (offset < 0)
                offset = 0;

            selector.limit(limit).offset(offset);
        }


        // Without an order column, no orderBy is added and the row order is whatever the database
        // returns.
        if (!TextUtils.isEmpty(order))
            selector.orderBy(order, desc);

        return selector;
    }

    /**
     * 创建一个回调函数
     *
     * @param <T>
     */
    public static abstract class DBObjAsyncCallBack<T> implements IDBAsyncCallBack<T> {

        /**
         * The list methods are final and empty, so a subclass implements only findObjInDB and may
         * override doOther(T) and onEnd.
         */
        @Override
        public final void findListInDB(List<T> result) {

        }

        @Override
        public final void doOther(List<T> result) {

        }

        @Override
        public void doOther(T result) {

        }

        @Override
        public void onEnd(String msg) {

        }
    }

    /**
     * 创建一个回调函数
     *
     * @param <T>
     */
    public static abstract class DBListAsyncCallBack<T> implements IDBAsyncCallBack<T> {

        protected long i1;

        /**
         * The single-object methods are final and empty, so findListInDB is the only method left
         * abstract.
         */
        @Override
        public final void findObjInDB(T result) {

        }

        @Override
        public final void doOther(T result) {

        }

        @Override
        public void doOther(List<T> result) {

        }

        @Override
        public void onEnd(String msg) {

        }

        public void setI1(long i1) {
            this.i1 = i1;
        }
    }

    /**
     * Every async finder except findAllAsync calls doOther on the worker thread first. Then, in
     * onPostExecute, it calls findListInDB or findObjInDB, followed by onEnd.
     */
    public interface IDBAsyncCallBack<T> {

        /**
         * 查询多条数据的回调，如果你的查询是根据incrementId，那么这个值就是一个id倒序的list，取头部就行
         *
         * @param result
         */
        void findListInDB(List<T> result);

        /**
         * 拿到查询到的数据后可以做一些额外的数据处理
         *
         * @param result
         */
        void doOther(List<T> result);

        /**
         * 查询单条数据的回调
         *
         * @param result
         */
        void findObjInDB(T result);

        /**
         * 拿到查询到的数据后可以做一些额外的数据处理
         *
         * @param result
         */
        void doOther(T result);

        /**
         * 此方法是在查询数据或缓存数据查询结束的回调
         *
         * @param err 不为null表示出事了
         */
        void onEnd(String err);
    }

    /**
     * Carries the value into run, where the subclass reads it through the field t.
     */
    public abstract static class DbRunable<T> implements Runnable {

        protected T t;

        public DbRunable(T t) {
            this.t = t;
        }
    }

    public abstract static class DbListRunable<T> implements Runnable {

        protected List<T> ts;

        public DbListRunable(List<T> ts) {
            this.ts = ts;
        }
    }

    /**
     * Returns 0 when either array is null, otherwise the shorter length. For lengths 3 and 2 it
     * returns 2.
     */
    public static int getMinLength(String[] p1, String[] p2) {
        int l1, l2;
        if (p1 == null || p2 == null) {
            return 0;
        }
        l1 = p1.length;
        l2 = p2.length;
        return l1 < l2 ? l1 : l2;
    }

}
