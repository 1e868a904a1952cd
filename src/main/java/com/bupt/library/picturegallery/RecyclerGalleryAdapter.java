/*
 * Abstract RecyclerView adapter whose binding step makes each item view match its parent in width
 * and height; subclasses supply holders and item counts.
 */
package com.bupt.library.picturegallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerGalleryAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onBindViewHolder(VH holder, int position) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams lp;
        // Missing parameters are created full-size; existing ones are edited in place and
        // reassigned so the change takes effect.
        if (itemView.getLayoutParams() == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp = itemView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemView.setLayoutParams(lp);
    }


}
