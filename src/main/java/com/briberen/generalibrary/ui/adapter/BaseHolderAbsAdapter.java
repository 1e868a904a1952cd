/*
 * Extends the RecyclerView base adapter with an edit mode, optional per-item selection state and a
 * pause/resume lifecycle passed on to holders. Binding hands each holder its model plus the edit
 * flag, and, when selection is enabled, also its position and the isSelected result.
 * defHolderClick forwards holder clicks to onVHolderClick, which remembers the last clicked
 * holder. The selection hooks (isSelected, resetSelectors, getSelectors and the like) return empty
 * defaults here for subclasses to override.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.IHolderClick;

import java.util.List;

public abstract class BaseHolderAbsAdapter<T,VH extends BaseRecylerHolder<T>> extends BaseRecylerAdapter<T,VH> {
    protected boolean canSelector = false;
    protected VH selectedHolder;
    protected boolean isEdting;

    protected boolean isReverse;

    protected  IHolderClick<VH> holderClick;
    protected IHolderClick<VH> defHolderClick = new IHolderClick<VH>() {
        @Override
        public void onHolderClick(VH holder, int postion) {
            onVHolderClick(holder, postion);
        }
    };

    public BaseHolderAbsAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T model = getItem(position);
        if (canSelector) {
            holder.setData(model, position, isSelected(model,position), isEdting);
        }else {
            holder.setData(model,isEdting);
        }
    }

    protected int getOldSelectPos(){
        return 0;
    }

    /**
     * Does nothing unless holderClick is set. A previously clicked holder, if it is a different
     * one, is told to unselect with the new position and getOldSelectPos (0 unless overridden).
     * Only then does the outside listener run and the clicked holder become selectedHolder.
     */
    protected void onVHolderClick(VH holder, int postion) {
        if (holderClick!=null) {
            if (selectedHolder!=null && holder!=selectedHolder) {
                selectedHolder.onHolderUnSelect(postion,getOldSelectPos());
            }
            holderClick.onHolderClick(holder, postion);
            selectedHolder = holder;
        }
    }

    protected boolean isSelected(T model,int pos){return false;}

    public BaseHolderAbsAdapter setCanSelector(boolean canSelector) {
        this.canSelector = canSelector;
        return this;
    }

    public BaseHolderAbsAdapter setHolderClick(IHolderClick<VH> holderClick) {
        this.holderClick = holderClick;
        return this;
    }
    
    /**
     * 设置是否处于编辑状态
     */
    public synchronized void setEdting(boolean edting) {
        // Only a real change triggers a refresh; leaving edit mode clears selections first, so the
        // rebind shows none.
        boolean isRefresh = false;
        if (isEdting != edting) {
            isRefresh = true;
        }
        isEdting = edting;
        if (isRefresh)
        {
            if (!edting) {
                resetSelectors();
            }
            notifyDataSetChanged();
        }
    }

    protected void resetSelectors(){}


    public int getSelectorCount(){
        return 0;
    }

    public SparseArray<?> getSelectors(){
        
        return null;
    }

    public List<T> getSelectList(){
        return null;
    }

    /**
     * Also runs from the base constructor, before this class's fields are set, when isEdting is
     * still false.
     */
    @Override
    public BaseHolderAbsAdapter setData(List<T> data) {
        // Edit mode is left before the data is replaced so stale selections are reset; this adds
        // its own full refresh before the one in super.setData.
        if (isEdting) {
            setEdting(false);
        }
        super.setData(data);
        return this;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        lifeAttach(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        lifeDettach(holder);
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Marks the holder active (mode 1). A holder already registered is resumed; otherwise it is
     * passed to addLife, which does nothing here.
     */
    protected void lifeAttach(VH holder){
        if (holder instanceof IAndroidLittleLife) {
            IAndroidLittleLife ia = (IAndroidLittleLife)holder;
            ia.setLifeMode(1);
            if (ia.hasInManager()) {
                ia.onIResume();
            }else {
                addLife(ia);
            }
        }
    }

    /**
     * Pauses only registered holders, then marks them inactive (mode 0); runs before super's
     * detach handling.
     */
    protected  void lifeDettach(VH holder){
        if (holder instanceof IAndroidLittleLife) {
            IAndroidLittleLife ia = (IAndroidLittleLife)holder;
            if (ia.hasInManager()) {
                ia.onIPause();
            }
            ia.setLifeMode(0);
        }
    }

    protected void addLife(IAndroidLittleLife ia){}

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }
}
