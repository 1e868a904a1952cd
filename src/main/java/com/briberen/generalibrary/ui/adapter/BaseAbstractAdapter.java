/*
 * Backs an Android BaseAdapter with a list of items of type T and leaves getView to subclasses.
 * Every change to the list (setDatas, addDatas, clean, replaceData) is followed by
 * notifyDataSetChanged so the attached view redraws. Load-more state (hasMore, isLoadingMore, the
 * listener and the limits) is held here and set from outside through the chained setters.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.briberen.generalibrary.ui.util.IAutoLoadMore;

import java.util.List;

/**
 *
 *  抽象类
 *  通用数据model,方便外部使用
 * @param <T> 该adapter持有的数据model
 */
public abstract class BaseAbstractAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;

    //loadmore接口回调
    protected IAutoLoadMore<T> loadMoreListener;
    protected boolean hasMore = true;
    protected boolean isLoadingMore;

    /**
     * Rows before the end of the list that count as near the end: loadLimitLess applies to lists
     * of at most moreOrLessLimit items, loadLimitMore to longer ones.
     */
    protected int loadLimitLess = 3;
    protected int loadLimitMore = 6;

    protected int moreOrLessLimit = 8;

    public BaseAbstractAdapter(Context mContext) {
        context = mContext;
    }

    public BaseAbstractAdapter(Context mContext,List<T> datas) {
        context = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas!=null?datas.size():0;
    }

    @Override
    public T getItem(int position) {
        // Needs a list to be set and a position in range; unlike getCount there is no null guard
        // here.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list is kept by reference, not copied, so addDatas, clean and replaceData later change
     * the caller's list.
     */
    public  void setDatas(List<T> list){
        datas = list;
        notifyDataSetChanged();
    }
    protected void callLoad(int pos){
        if (hasMore && !isLoadingMore && loadMoreListener!=null) {
            final int limitLoad;
            // Example: 10 items is more than 8, so the margin is 6 and the check below holds for
            // positions 3 and up (10 - 6 - 1).
            if (datas.size() > moreOrLessLimit) {

                limitLoad = loadLimitMore;
            }else {
                limitLoad = loadLimitLess;

            }
            if (pos>=(datas.size()-limitLoad-1)) {
            }
        }
    }
    public void addDatas(List<T> list){
        if (list==null || list.size()==0) {
            return;
        }
        // With no list yet, the incoming list itself is adopted through setDatas.
        if (datas==null) {
            setDatas(list);
        }else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clean(){
        if (datas!=null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    public void replaceData(int pos,T t){
        // An out-of-range position or a null item leaves the list untouched.
        if (pos<0 || pos>=getCount() || t==null) {
            return;
        }
        datas.remove(pos);
        datas.add(pos,t);
        notifyDataSetChanged();
    }


    public BaseAbstractAdapter setLoadMoreListener(IAutoLoadMore<T> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }


    public BaseAbstractAdapter setLoadingMore(boolean mIsLoadingMore) {
        this.isLoadingMore = mIsLoadingMore;
        return this;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public  void setHasMore(boolean mHasMore) {
        this.hasMore = mHasMore;
    }
    
}
