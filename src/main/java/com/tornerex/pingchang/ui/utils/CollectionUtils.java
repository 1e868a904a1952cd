/*
 * Stores favourited items as FCollect rows through DBUtils and can mirror them in an in-memory
 * list that is loaded once, when the first getInstance call creates the shared instance. Each read
 * or change works on that cached list when caching is on, and otherwise on a fresh read of the
 * table. Writes hand the whole list to replaceListAxync instead of saving single rows. The static
 * converters map NewsItem and FProgram into FCollect and map an FCollect back into a NewsItem.
 */
package com.tornerex.pingchang.ui.utils;

import android.text.TextUtils;

import com.briberen.generalibrary.db.DBUtils;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏管理类
 */
public class CollectionUtils {

    /**
     * Shared instance, created lazily by the first getInstance call.
     */
    private static CollectionUtils mUtils;
    private boolean enableCache = false;
    /**
     * Filled only when enableCache is true and stays null otherwise, so every use checks
     * enableCache first.
     */
    private List<FCollect> mList;

    public static CollectionUtils getInstance() {
        return getInstance(false);
    }

    /**
     * Only the first call's flag takes effect; getInstance(false) followed by getInstance(true)
     * returns the same instance with no cache.
     */
    public static CollectionUtils getInstance(boolean enableCache) {
        if (mUtils == null) {
            mUtils = new CollectionUtils();
            mUtils.enableCache = enableCache;
            if (enableCache) {
                mUtils.mList = mUtils.getCollectionListFromDB();
            }
        }
        return mUtils;
    }

    public List<FCollect> getCollectionList() {
        // Works on a copy so that reversing never reorders the cache; since addCollection appends,
        // the newest item comes first.
        List<FCollect> list = new ArrayList<FCollect>();
        List<FCollect> tmp = enableCache ? mList : getCollectionListFromDB();
        list.addAll(tmp);
        Collections.reverse(list);//逆序排列收藏列表
        return list;
    }

    /**
     * A failure while deleting rows is ignored, and the cache is still emptied, so cache and table
     * can differ afterwards.
     */
    public void clearCollectionList() {
        try {
            DBUtils.getInstance().deleteAll(FCollect.class);
        } catch (Exception e) {
        }
        if (enableCache) {
            mList.clear();
        }
    }

    /**
     * With the cache on, the cached list itself gets the new entry. Ids are not checked, so adding
     * the same item twice stores two entries.
     */
    public void addCollection(FCollect collect) {
        collect.setCollectionTime(System.currentTimeMillis());
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        list.add(collect);
        DBUtils.getInstance().replaceListAxync(list);
    }

    /**
     * Removes only the first entry whose data id matches. Because the table is wiped before the
     * rest is written back, a failed wipe puts the removed item back at its old index so the list
     * still matches the table.
     */
    public void removeCollection(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        int i = findCollectionById(list, id);
        if (i != -1) {
            FCollect removed = list.remove(i);
            // Removing the last entry empties both the table and the cache through
            // clearCollectionList.
            if (list.size() == 0) {
                clearCollectionList();
            } else {
                // 缓存列表与list为同一对象，清空前先复制
                List<FCollect> remaining = new ArrayList<>(list);
                try {
                    DBUtils.getInstance().deleteAll(FCollect.class);//清空表
                } catch (Exception e) {
                    list.add(i, removed);
                    return;
                }
                if (enableCache) {
                    // The cache is pointed at the copy, which is the list written back.
                    mList = remaining;
                }
                DBUtils.getInstance().replaceListAxync(remaining);
            }
        }
    }

    /**
     * True when any entry's data id equals id; a null or empty id gives false without reading
     * anything.
     */
    public boolean isCollected(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        List<FCollect> list = enableCache ? mList : getCollectionListFromDB();
        int i = findCollectionById(list, id);
        if (i != -1) {
            return true;
        }
        return false;
    }

    /**
     * Linear scan that returns the index of the first match, or -1 when nothing matches or the
     * list is empty.
     */
    private int findCollectionById(List<FCollect> list, String newsId) {
        int i = -1;
        for (int j = 0; j < list.size(); j++) {
            FCollect collect = list.get(j);
            if (newsId.equals(collect.getDataId())) {
                i = j;
                break;
            }
        }
        return i;
    }

    /**
     * A failed query or a null result becomes an empty list, so callers never get null.
     */
    private List<FCollect> getCollectionListFromDB() {
        List<FCollect> list = null;
        try {
            list = DBUtils.getInstance().findAll(FCollect.class);
        } catch (Exception e) {
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns null for null input; the collection time is left unset because addCollection stamps
     * it.
     */
    public static FCollect convertData(NewsItem newsItem) {
        if (newsItem == null) {
            return null;
        }
        FCollect collect = new FCollect();
        collect.setId(newsItem.getNewsId());
        collect.setUrl(newsItem.getNewsUrl());
        collect.setTitle(newsItem.getNewsTitle());
        collect.setImg(newsItem.getNewsImage());
        collect.setTime(newsItem.getPubTime());
        collect.setDataType(newsItem.getNewsType());
        collect.setNewsMediaLength(newsItem.getNewsMediaLength());
        collect.setLable(newsItem.getLable());
        return collect;
    }

    /**
     * Unlike the NewsItem version, this copies no media length or label.
     */
    public static FCollect convertData(FProgram reserve) {
        if (reserve == null) {
            return null;
        }
        FCollect collect = new FCollect();
        collect.setId(reserve.getProgrammeId());
        collect.setUrl(reserve.getProgrammeUrl());
        collect.setTitle(reserve.getProgrammeTitle());
        collect.setImg(reserve.getProgrammeImage());
        collect.setTime(reserve.getPubTime());
        collect.setDataType(reserve.getDataType());
        return collect;
    }

    /**
     * The image is read from getDataImg, and the sub-news URL is copied only when it is non-empty,
     * so otherwise the NewsItem keeps its default.
     */
    public static NewsItem recoveryData(FCollect coll) {
        if (coll == null) {
            return null;
        }
        NewsItem newsItem = new NewsItem();
        newsItem.setNewsId(coll.getId());
        newsItem.setNewsUrl(coll.getUrl());
        newsItem.setNewsTitle(coll.getTitle());
        newsItem.setNewsImage(coll.getDataImg());
        newsItem.setPubTime(coll.getTime());
        newsItem.setNewsType(coll.getDataType());
        if(!TextUtils.isEmpty(coll.getSub_news_url())){
            newsItem.setSub_news_url(coll.getSub_news_url());
        }
        return newsItem;
    }

}
