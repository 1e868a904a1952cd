/*
 * Base RecyclerView holder that binds annotated view fields with xUtils injection when it is
 * built, and sends every setData overload to the single abstract setData(item). The position-aware
 * overload then reports selection through onHolderSelect or onHolderUnSelect. Child clicks go out
 * through the listener set with setInternalClick. Listener setters return the holder so they can
 * be chained, and onDestory marks the holder finished and drops the item click listener.
 */
package com.briberen.generalibrary.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberen.generalibrary.ui.util.IHolderClick;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;

import org.xutils.x;

/**
 * Recyler基础ViewHolder
 */

public abstract class BaseRecylerHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected boolean isDestoried;

    protected OnItemInternalClick internalClick;
    protected OnItemInternalCheckChangedListener internalCheckChangedListener;
    protected IHolderClick holderClick;
    protected int type;

    public BaseRecylerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // initInject is called from the base constructor, so an override runs before the
        // subclass's own field initializers and constructor body.
        initInject();
    }

    protected void initInject() {
        x.view().inject(this, itemView);
    }

    public abstract void setData(T item);

    public void setData(T item, boolean isEditing) {
        setData(item);
    }

    /**
     * Binds the item first, then fires a selection callback: true calls onHolderSelect, false
     * calls onHolderUnSelect with -1 as the current selection and this position as the old one.
     */
    public void setData(T item, int position, boolean isSelectedRecordPos) {
        setData(item);
        if (isSelectedRecordPos == true) {
            onHolderSelect();
        } else {
            onHolderUnSelect(-1, position);
        }
    }

    /**
     * isEditing is not passed on here; a subclass that needs it must override this overload.
     */
    public void setData(T item, int position, boolean isSelectedRecordPos, boolean isEditing) {
        setData(item, position, isSelectedRecordPos);
    }


    protected boolean isAct = false;

    public void setAct(boolean act) {
        isAct = act;
    }

    public void onDetached() {
    }

    /**
     * isDestoried stays true afterwards, since nothing in this class resets it.
     */
    public void onDestory() {
        isDestoried = true;
        itemView.setOnClickListener(null);
    }

    /**
     * holder取消选中时回调
     *
     * @param currentSelectedPos 当前选中的位置
     * @param oldSelectedPos     当前Holder的位置
     */
    public void onHolderUnSelect(int currentSelectedPos, int oldSelectedPos) {

    }

    /**
     * holder选中时回调
     */
    public void onHolderSelect() {
    }

    public BaseRecylerHolder setInternalClick(OnItemInternalClick internalClick) {
        this.internalClick = internalClick;
        return this;
    }

    public BaseRecylerHolder setInternalCheckChangedListener(OnItemInternalCheckChangedListener internalCheckChangedListener) {
        this.internalCheckChangedListener = internalCheckChangedListener;
        return this;
    }

    public BaseRecylerHolder setHolderClick(IHolderClick holderClick) {
        this.holderClick = holderClick;
        return this;
    }

    public boolean isEditing() {
        return false;
    }

    /**
     * 设置选中状态
     *
     * @param isSelected
     * @param callListener 是否同时回调当前位置的holder选中状态
     */
    public void setSelected(boolean isSelected, boolean callListener) {
    }

    /**
     * 设置选中状态
     *
     * @param isSelected
     */
    public void setSelected(boolean isSelected) {
        // Shorthand that always asks for the callback by passing callListener as true.
        setSelected(isSelected, true);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Does nothing without a listener; otherwise passes itemView, the clicked child v and the
     * current adapter position, which can be RecyclerView.NO_POSITION (-1) while the holder has no
     * valid position.
     */
    protected void doInternalClick(View v) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
