/*
 * Abstract holder base for list rows of any IListShowData type; it passes context and view to
 * BaseAbsHolder and adds mode constants for first, last and normal rows.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tornerex.pingchang.ui.util.IListShowData;

/**
 * 主播相关列表viewholder父类
 */
public abstract class BaseAnchorHolder<T extends IListShowData> extends BaseAbsHolder<T> {
    public BaseAnchorHolder(Context mContext, View itemView) {
        super(mContext, itemView);
    }

    public static final int ITEMMODE_FIRST = -10;// 第一位
    public static final int ITEMMODE_LAST = -11;// 最后一位
    public static final int ITEMMODE_NORMAL = 0;// 普通

}
