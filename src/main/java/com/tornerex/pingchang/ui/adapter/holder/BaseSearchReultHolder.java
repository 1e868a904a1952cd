/*
 * Generic base for search-page rows over any IListShowData type; setData and setItemMode do
 * nothing here, so subclasses supply both the binding and the first, last or normal styling.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

/**
 * 搜索相关页 ViewHolder
 */
public class BaseSearchReultHolder<T extends IListShowData> extends BaseRecylerHolder<T> {
    public BaseSearchReultHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public static final int ITEMMODE_FIRST = -10;// 第一位
    public static final int ITEMMODE_LAST = -11;// 最后一位
    public static final int ITEMMODE_NORMAL = 0;// 普通

    /**
     * A subclass that does not override this leaves its views unbound.
     */
    @Override
    public void setData(T t) {

    }


    /**
     * @param itemMode 见静态 ITEMMODE_？
     */
    public void setItemMode(int itemMode) {

    }
}
