/*
 * Base RecyclerView adapter that owns its item list and pairs each edit with the narrowest change
 * notice. setData and clean redraw everything, while appends, inserts, replacements and removals
 * report just the rows they touch. It also drives auto load-more: callLoadMore, given a bound
 * position, asks matchLoadMore whether the position is near the end and then asks the listener to
 * fetch. A true result from the listener sets isLoadingMore and blocks further calls until
 * setLoadingMore(false); setHasMore(false) stops them altogether. Internal click and check events
 * are forwarded to listeners set from outside.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IAutoLoadMore;
import com.briberen.generalibrary.ui.util.IAutoLoadMoreConditions;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  recycler规范化adapter，减少高度雷同重复，
 */
public abstract class BaseRecylerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements
        OnItemInternalClick, OnItemInternalCheckChangedListener {
    protected Context context;
    protected List<T> data;

    //loadmore接口回调
    protected IAutoLoadMore<T> loadMoreListener;
    protected IAutoLoadMoreConditions<T> loadMoreConditions;
    protected boolean hasMore = true;
    protected boolean isLoadingMore;//默认为false

    protected int loadLimitLess = 3;
    protected int loadLimitMore = 9;
    protected int moreOrLessLimit = 15;

    protected OnItemInternalClick itemInternalClick;
    protected OnItemInternalCheckChangedListener itemInternalCheckChangedListener;

    
    /**
     * The incoming list is copied into a fresh list, so later changes to the caller's list do not
     * show up here. setData can be overridden, and the override runs here before subclass fields
     * are set.
     */
    public BaseRecylerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = new ArrayList<>();
        setData(data);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
    }

    protected int getDataSize(){
        return data != null ? data.size() : 0;
    }


   

    /**
     * Copies the elements rather than keeping newData; null just empties the list.
     */
    public BaseRecylerAdapter setData(List<T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecylerAdapter setDataEx(List<? extends T> datas) {
        if (data!=null) {
            data.clear();
        }else {
            data = new ArrayList<>();
        }
        data.addAll(datas);
        notifyDataSetChanged();
        return this;
    }

    public T getItem(int pos){
        // Returns null for an out-of-range position instead of throwing.
        return pos >= 0 && pos<getItemCount()? data.get(pos) : null;
    }

    public List<T> getData() {
        return data;
    }
    
    protected  synchronized void callLoadMore(int postion){
        if (hasMore && !isLoadingMore
                && loadMoreListener!=null
                && matchLoadMore(postion)) {
            // The listener's return value becomes the loading flag: true means a load started, and
            // later triggers are ignored until setLoadingMore(false).
            isLoadingMore = loadMoreListener.OnAutoLoadMore(this,data);
        }
       
    }

    //isOnlyThis时只用定制条件判断，否则定制条件与默认条件任一满足即可
    protected boolean matchLoadMore(int postion){
        if (loadMoreConditions!=null) {
            return loadMoreConditions.isOnlyThis()?loadMoreConditions.matchLoadMore(data,postion)
                    :loadMoreConditions.matchLoadMore(data,postion) || defaultMatchLoadMore(postion) ;
        }
        return defaultMatchLoadMore(postion);
    }

    protected boolean defaultMatchLoadMore(int postion){
        // Example: 20 items (more than 15) use margin 9, so positions 10 and up match; 10 items
        // use margin 3, so positions 6 and up match.
        int limitLoad = data.size()>moreOrLessLimit? loadLimitMore:loadLimitLess;
        if (postion>=(data.size()-limitLoad-1)) {
            return  true;
        }
        return false;
    }



    /**
     * 清除数据
     */
   
    public void clean() {
        // An empty list sends no notification.
        if (getItemCount()>0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> lists) {
        if (data==null) {
            if (!ListUtils.isListValued(lists)) {
                return;
            }
            data = new ArrayList<T>();
            data.addAll(lists);
            notifyDataSetChanged();
        }else {
            if (lists!=null && lists.size()>0) {
                // New rows start at the old count; e.g. 5 items plus 3 new ones gives
                // notifyItemRangeInserted(5, 3).
                int oldpos = getItemCount()  ;
                if (oldpos<0) {
                    oldpos = 0;
                }
                data.addAll(lists);
                this.notifyItemRangeInserted(oldpos, lists.size());
            }
        }

    }

    public void addDatasEx(List<? extends T> lists) {
        if (data==null) {
            data = new ArrayList<T>();
            data.addAll(lists);
            if (!ListUtils.isListValued(lists)) {
                return;
            }
            notifyDataSetChanged();
        }else {
            if (lists!=null && lists.size()>0) {
                int oldpos = getItemCount()  ;
                if (oldpos<0) {
                    oldpos = 0;
                }
                data.addAll(lists);
                this.notifyItemRangeInserted(oldpos, lists.size());
            }
        }

    }

    /**
     *
     * <desc>add to tail</desc>
     *
     * @return 当前数据，添加节点的索引即index
     */
   
    public int addData(T t) {
        // For a null item nothing changes and -1 is returned; otherwise the result is the index of
        // the new last row.
        int index = -1;
        if (t!=null) {
            if (data==null) {
                data = new ArrayList<T>();
            }
            index = data.size();//当前保存的数据，添加节点的index
            data.add(t);
            notifyItemInserted(index);
        }
        return index;
    }

    /**
     *
     *
     * <desc>指定下标插入数据，当下标数值非法时，插入队尾</desc>
     *
     * @return 当前数据，添加节点的索引即index
     */
   
    synchronized
    public int addData(T t, int pos) {
        int index = -1;
        if (t!=null) {
            if (data==null) {
                data = new ArrayList<T>();
            }
            int size = data.size();
            // Only a position inside the list inserts in place. A position equal to the size, or
            // out of range, appends: with size 4 and pos 9 the item goes to index 4.
            if (pos>=0 && pos<size) {
                JLog.e("ADD!!!!!!!!!!!!!!!!!","pos:"+pos+"  list:"+t.toString());
                data.add(pos,t);
                index = pos;
            }else {
                data.add(t);
                index = size;
            }
            
            notifyItemInserted(index);
        }
        return index;
    }

    /**
     *
     * @return >=0: the target pos has add
     */
    
    public int setDataInPos(T t,int targetPos,boolean isforceAdd){
        // Returns the row written to, or -1 when t is null, or when the position is out of range
        // and isforceAdd is not set.
        int resultPos = -1;
        if (t==null) {
            return resultPos;
        }
        int size = getItemCount();
        // An in-range position replaces that row and sends a change notice, not an insert.
        if (targetPos>=0 && targetPos<size) {
            data.set(targetPos,t);
            notifyItemChanged(targetPos);
            resultPos = targetPos;
        }else if (isforceAdd) {
            if (data==null) {
                data = new ArrayList<T>();
            }
            data.add(t);
            notifyItemInserted(size);
            resultPos = size;
        }
        return resultPos;
    }

    /**
     *
     *
     *<desc>
     *  保留[0,pos)部分，并将targetdatas追加
     * </desc>
     * @param targetdatas listdatas
     */
   
    public void resetDatasFrom(int pos,List<T> targetdatas,boolean isForceAdd){
        if (targetdatas==null || targetdatas.size()==0) {
            return;
        }
        // A negative pos appends only when isForceAdd is set; a pos at or past the end always
        // appends.
        if (pos < 0) {
            if (isForceAdd) {
                addDatas(targetdatas);
            }
            return ;
        }
        int oldSize = getItemCount();
        if (pos<oldSize) {
            // data now refers to a view of rows 0..pos-1. The new items are appended through that
            // view, so data reads as the kept head followed by targetdatas.
            data = data.subList(0,pos);
            JLog.e("after sub size is "+data.size());
            data.addAll(targetdatas);
            // Example: 10 items, pos 4, 3 new items. Items 0 to 3 are kept, giving 7 in all: the
            // old 6 rows from 4 are removed and the 3 new ones inserted there.
            notifyItemRangeRemoved(pos,oldSize-pos);
            notifyItemRangeInserted(pos,targetdatas.size());
        }else {
            addDatas(targetdatas);
        }
    }

   

    public boolean removeByPostion(int removePos) {
        // An out-of-range position returns false and leaves the list unchanged.
        if (removePos >= 0 && removePos < getItemCount()) {
            data.remove(removePos);
            notifyItemRemoved(removePos);
            return true;
        }
        return false;
    }

    /**
     *
     * <desc>通过索引，整理集合，并触发更新通知</desc>
     *
     * @return false:表示目标索引不在数据集合内
     */
    public boolean removeFrom(int index) {
        if (index < 0 || index >= getItemCount()) {
            return false;
        }else if (index==0) {
            clean();
        }else {
            int count = getItemCount() - index;
            if (count==1) {
                data.remove(index);
                notifyItemRemoved(index);
            }else {
                // Each removal at the same index shifts the following rows down, so the loop stops
                // once the size equals index. For example, 10 items from index 6 removes 4 rows
                // and reports the range (6, 4).
                while (index<getItemCount()) {
                    data.remove(index);
                }
                notifyItemRangeRemoved(index,count);
            }
        }
        return true;
    }
    

    /**
     * These lifecycle hooks have no behaviour here; subclasses may override them.
     */
    public void onDestory() {
        //do nothing
    }

   
    public void onPause() {
        //do nothing
    }

   
    public void onResume() {
        //do nothing
    }

    /**
     * 设置loadmore回调
     */
    public BaseRecylerAdapter<T, VH> setLoadMoreListener(IAutoLoadMore<T> loadmore) {
        loadMoreListener = loadmore;
        return this;
    }

    public BaseRecylerAdapter setLoadMoreConditions(IAutoLoadMoreConditions<T> conditions) {
        this.loadMoreConditions = conditions;
        return this;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * 标识adapterdatas的load创建状态，避免多个加载线程叠加拉取数据
     */
    public BaseRecylerAdapter<T, VH> setLoadingMore(boolean isLoadingLoadMore) {
        this.isLoadingMore = isLoadingLoadMore;
        return this;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public BaseRecylerAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

   
    public BaseRecylerAdapter setItemInternalCheckChangedListener(OnItemInternalCheckChangedListener itemInternalCheckChangedListener) {
        this.itemInternalCheckChangedListener = itemInternalCheckChangedListener;
        return this;
    }

    @Override
    public void onItemInternalClick(View view, View subView, int pos) {
        // The adapter itself serves as the callback; an event is dropped when no listener is set.
        if (itemInternalClick!=null) {
            itemInternalClick.onItemInternalClick(view,subView,pos);
        }
    }

    @Override
    public void onItemInternalCheckedChanged(View view, View checkView, int pos, boolean isChecked) {
        if (itemInternalCheckChangedListener!=null) {
            itemInternalCheckChangedListener.onItemInternalCheckedChanged(view, checkView, pos, isChecked);
        }
    }

    
}
