/*
 * Shows a list of chat-style text lines in a RecyclerView, one row per string, with each row
 * inflated from a layout and bound through BarrageViewHolder. Blank strings become empty rows with
 * no background. Other strings get a background drawable and have the text before the first "="
 * tinted. addMessage appends to the shared list: it drops one blank entry at the front and trims
 * the oldest once past 100 entries, then redraws every row.
 */
package com.shuyu.gsyvideoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briberen.ijkplaylib.R;

import java.util.ArrayList;
import java.util.List;

public class BarrageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed to the constructor or setBarrageList replaces this one by reference, so
     * outside changes to it show up here.
     */
    private List<String> barrageList = new ArrayList<>();
    private Context ctx;
    public BarrageListAdapter(Context ctx,List<String> list){
        this.ctx = ctx;
        this.barrageList = list;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.barrage_list_view, parent, false);
        return new BarrageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Guards against a null list and against a position beyond the list, leaving the holder as
        // it was.
        if(barrageList == null || barrageList.size() <= position){
            return;
        }
        String barrage = barrageList.get(position);
        BarrageViewHolder barrageViewHolder = (BarrageViewHolder)holder;
        if(TextUtils.isEmpty(barrage)){
            barrageViewHolder.itemLayout.setBackground(null);
            barrageViewHolder.barrage.setText("");
        }else{
            barrageViewHolder.itemLayout.setBackground(ctx.getResources().getDrawable(R.drawable.gen_living_comment_bg));
            // The limit of -1 keeps trailing empty parts, so txa[0] is always the text before the
            // first "=", or the whole string if there is none.
            String[] txa = barrage.split("=", -1);
            // For example "Tom=hi" is shown as "Tomhi" with its first 3 characters coloured;
            // txa[0] holds no "=", so the span still fits the shorter text.
            barrage = barrage.replace("=","");
            SpannableString spannableString = new SpannableString(barrage);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF6D50"));
            spannableString.setSpan(colorSpan,0,txa[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            barrageViewHolder.barrage.setText(spannableString);
        }

    }

    static class BarrageViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView barrage;
        public BarrageViewHolder(View view) {
            super(view);
            itemLayout  = (LinearLayout) view.findViewById(R.id.item_layout);
            barrage= (TextView) view.findViewById(R.id.barrage_txt);
        }
    }

    public void addMessage(String barrage){
        // Removes at most one leading blank placeholder per call, so each new message uses up one
        // seeded empty row.
        if(barrageList.size() > 0 && TextUtils.isEmpty(barrageList.get(0))){
            barrageList.remove(0);
        }
        // With 101 entries the oldest is removed before the add, so the list stays at 101 entries
        // once it gets there.
        if(barrageList.size() > 100){
            barrageList.remove(0);
        }
        barrageList.add(barrage);
        notifyDataSetChanged();
    }

    /**
     * Calls no notify method, so the caller must refresh the view after swapping lists.
     */
    public void setBarrageList(List<String> list){
        this.barrageList = list;
    }

    public void clearData(){
        barrageList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return barrageList != null ? barrageList.size() : 0;
    }
}
