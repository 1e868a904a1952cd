/*
 * Shows chat items in a list, building one ChatHolder per row from the item_chat layout and
 * leaving binding to the base adapter. The items live in the base class's data list: setDatas
 * replaces them, addDatas prepends a batch and re-sorts the whole list by date, and addDatasToTop
 * prepends without sorting. The sort direction comes from isLiving, so setLiving has to be called
 * before addDatas for the wanted order; changing it later does not reorder rows already shown.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ChatItem;
import com.tornerex.pingchang.ui.adapter.holder.ChatHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 对话的Adapter
 */

public class ChatRoomAdapter extends BaseHolderAbsAdapter<ChatItem, ChatHolder> {

    /**
     * Chooses the direction used by dyComparator: true sorts newest date first, false sorts oldest
     * date first.
     */
    private boolean isLiving = false;

    /**
     * Compares the dates DateUtils.getDataDate returns for the two items; when either item is null
     * it returns 0, so such items are left where the sort puts them.
     */
    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>() {
        @Override
        public int compare(ChatItem o1, ChatItem o2) {
            if (o1 != null && o2 != null) {
                if (isLiving) {
                    return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
                } else {
                    return DateUtils.getDataDate(o1).compareTo(DateUtils.getDataDate(o2));
                }
            }
            return 0;
        }
    };

    public ChatRoomAdapter(Context context, List<ChatItem> Data) {
        super(context, Data);
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
        return new ChatHolder(context, itemView);
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    /**
     * Clears and refills the existing list object instead of replacing it; ds must not be null,
     * since addAll throws on a null collection.
     */
    public void setDatas(List<ChatItem> ds) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(ds);
        notifyDataSetChanged();
    }

    @Override
    public void addDatas(List<ChatItem> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(0, list);
        // Collections.sort is stable, and the new batch was put at the front, so new items with
        // the same date as older ones stay ahead of them.
        Collections.sort(data, dyComparator);
        notifyDataSetChanged();
    }

    /**
     * 添加进队首
     *
     * @param list
     */
    public void addDatasToTop(List<ChatItem> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(0, list);
        notifyDataSetChanged();
    }

}
