package com.briberen.generalibrary.db;

/**
 * An item stored in the local database whose collect state and history time are kept locally and
 * merged into fresh copies from the network (see CacheUtils.mappingLocal).
 */
public interface ILocalDB {
    /**
     * The primary key the stored row is found by.
     */
    Object getKey();

    Object getCollectData();

    void setCollectData(Object collectData);

    Long getHistoryTime();

    void setHistory(Long historyTime);

    /**
     * Copies any other local state from the stored row.
     */
    void initLocal(ILocalDB local);
}
