/*
 * Lists voice templates in a RecyclerView, one row per VoiceTemplateBean showing its getChName
 * text, and passes the tapped bean to the OnItemBtnClick listener given at construction.
 * setDataList replaces the list and refreshes every row.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.VoiceTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VoiceTemplateBean> templateBeansList = new ArrayList<>();
    private Context ctx;
    private OnItemBtnClick listener;

    public interface OnItemBtnClick{
        void onItemBtnClick(VoiceTemplateBean templateBean);
    }

    public VoiceAdapter(Context ctx, List<VoiceTemplateBean> lList, OnItemBtnClick listener) {
        this.ctx = ctx;
        this.templateBeansList = lList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the default type 0 for every row, so one layout and one holder kind serve all
        // items.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(ctx).inflate(R.layout.voice_list_item, parent, false);
        return new VoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds nothing if the list is null or too short for this position, which leaves the
        // recycled holder's previous content in place.
        if (templateBeansList != null && templateBeansList.size() > position) {
            final VoiceTemplateBean templateBean = templateBeansList.get(position);
            VoiceViewHolder h = (VoiceViewHolder) holder;
            h.name.setText(templateBean.getChName());
            // h.itemView is the holder's own field holding the LinearLayout found by
            // R.id.item_view, which hides the inherited RecyclerView.ViewHolder.itemView, so the
            // click is set on that view.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemBtnClick(templateBean);
                    }
                }
            });
        }
    }

    /**
     * Stores the caller's list itself and redraws every row; a null list shows as empty through
     * getItemCount.
     */
    public void setDataList(List<VoiceTemplateBean> list){
        this.templateBeansList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return templateBeansList != null ? templateBeansList.size() : 0;
    }

    static class VoiceViewHolder extends RecyclerView.ViewHolder{

        LinearLayout itemView;
        CustomFontTextView name;

        public VoiceViewHolder(View view) {
            super(view);
            itemView = (LinearLayout) view.findViewById(R.id.item_view);
            name = (CustomFontTextView) view.findViewById(R.id.voice_template_chname);
        }
    }
}
