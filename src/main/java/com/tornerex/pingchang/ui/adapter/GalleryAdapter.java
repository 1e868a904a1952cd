/*
 * Shows GalleryBean items, each in a GalleryHolder from the item_gallery layout, with the holder's
 * internal clicks reported to this adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GalleryBean;
import com.tornerex.pingchang.ui.adapter.holder.GalleryHolder;

import java.util.List;

public class GalleryAdapter extends BaseHolderAbsAdapter<GalleryBean,GalleryHolder>{

    /**
     * @param context      上下文
     * @param list         数据链表
     */
    public GalleryAdapter(Context context, List<GalleryBean> list) {
        super(context, list);
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery,parent,false);
        GalleryHolder holder = new GalleryHolder(context,view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public GalleryAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
